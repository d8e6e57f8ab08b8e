package com.obsatro.online.sdk.search.api;

/**
 * Why a search failed, as handed to a result listener or a Single's subscriber.
 */
public class SearchError extends Exception {

    private static final long serialVersionUID = -6390207716233262207L;

    public SearchError(String message) {
        super(message);
    }

    public SearchError(Throwable cause) {
        super(cause);
    }
}
