/*
 * Base for additional-data search results that accept a visitor; it carries an optional error
 * message that starts absent.
 */
package com.obsatro.online.sdk.search.data.additionaldata.result;

import com.google.common.base.Optional;
import com.obsatro.online.sdk.common.util.Visitable;
import com.obsatro.online.sdk.search.data.additionaldata.AdditionalDataSearchResultVisitor;

import static com.google.common.base.Optional.absent;
import static com.google.common.base.Optional.fromNullable;

/**
 * Implementation of additional data search result.
 */
public abstract class AdditionalDataSearchResult implements Visitable<AdditionalDataSearchResultVisitor> {
    protected Optional<String> errorMessage = absent();

    public Optional<String> getErrorMessage() {
        return errorMessage;
    }

    /**
     * Wraps the message with fromNullable, so a null message leaves an absent Optional rather than
     * a null field.
     */
    private void setErrorMessage(String errorMessage) {
        this.errorMessage = fromNullable(errorMessage);
    }
}
