package com.obsatro.online.sdk.common.rx;

import io.reactivex.Scheduler;

/**
 * The schedulers that a search works on and reports its result on.
 */
public interface RxContext {

    Scheduler getWorkingScheduler();

    Scheduler getResultScheduler();
}
