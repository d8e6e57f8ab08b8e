package com.obsatro.online.sdk.common.service;

import java.io.Serializable;

/**
 * Base of every response. The native side sets the error fields when the request failed.
 */
public class ServiceBaseResponse implements ServiceResponse, Serializable {

    private static final long serialVersionUID = 3052712370196845224L;

    protected String errorMessage;
    protected ResponseStatus responseStatus;

    @Override
    public boolean hasError() {
        return errorMessage != null;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }
}
