package com.obsatro.online.sdk.common.service;

import com.obsatro.online.sdk.common.functional.Try;

import io.reactivex.Single;

/**
 * A service that answers queries, as a Single or synchronously as a Try.
 */
public interface Service<ResponseType, QueryType> {

    Single<ResponseType> query(QueryType query);

    Try<ResponseType> tryQuery(QueryType query);

    void cancel();
}
