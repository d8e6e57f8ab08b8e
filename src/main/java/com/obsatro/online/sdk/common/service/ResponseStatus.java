package com.obsatro.online.sdk.common.service;

/**
 * Why the service refused a request.
 */
public enum ResponseStatus {
    BAD_REQUEST,
    NOT_FOUND
}
