package com.obsatro.online.sdk.common.rx

import com.obsatro.online.sdk.common.functional.Try

import io.reactivex.Single
import io.reactivex.SingleEmitter

object Singles {
    // Emits the supplied Try's value as success, or its error as failure.
    fun <T> from(supplier:()-> Try<T>): Single<T> {
        // The supplier runs only on subscription, and again for every new subscriber.
        return Single.create { emitter: SingleEmitter<T> ->
            when (val result = supplier()) {
                is Try.Success -> emitter.onSuccess(result.value)
                is Try.Failure -> emitter.onError(result.error)
            }
        }
    }
}
