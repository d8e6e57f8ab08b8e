package com.obsatro.online.sdk.common.service;

/**
 * A service's answer, which may carry an error instead of a result.
 */
public interface ServiceResponse {

    boolean hasError();

    String getErrorMessage();

    ResponseStatus getResponseStatus();
}
