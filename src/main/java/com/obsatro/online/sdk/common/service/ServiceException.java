/*
 * An exception for failed service calls that can carry a ResponseStatus next to its message.
 * NativeService raises it with a response's error message and status when a query fails.
 */
package com.obsatro.online.sdk.common.service;

public class ServiceException extends Exception {

    private static final long serialVersionUID = -1432567052205699070L;

    /**
     * Stays null when a constructor that takes no status is used. getResponseStatus returns
     * whatever was set.
     */
    private ResponseStatus responseStatus;

    /**
     * Used as the message by the no-argument constructor.
     */
    public static final String MESSAGE = "Invalid service response";

    public ServiceException() {
        super(MESSAGE);
    }

    public ServiceException(final String message) {
        super(message);
    }

    public ServiceException(final String message, final ResponseStatus status) {
        super(message);
        responseStatus = status;
    }

    public ServiceException(final String detailMessage, final Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ServiceException(String detailMessage, final ResponseStatus status, Throwable throwable) {
        super(detailMessage, throwable);
        responseStatus = status;
    }

    public ServiceException(final Throwable throwable) {
        super(throwable);
    }

    public ServiceException(final ResponseStatus status, final Throwable throwable) {
        super(throwable);
        responseStatus = status;
    }

    public ResponseStatus getResponseStatus(){
        return responseStatus;
    }
}
