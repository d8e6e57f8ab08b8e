package com.obsatro.online.sdk.search.data.poicategories;

import com.google.common.collect.ImmutableList;
import com.obsatro.online.sdk.common.service.ServiceBaseResponse;

import java.io.Serializable;

import lombok.ToString;

/**
 * POI categories response: the category names in the queried language.
 */
@ToString
public class PoiCategoriesResponse extends ServiceBaseResponse implements Serializable {

    private static final long serialVersionUID = -5704308693204168962L;

    /**
     * May be null. getCategories() turns that into an empty list.
     */
    protected String[] categories;

    /**
     * Never returns null. Each call makes a fresh immutable copy. Guava rejects null elements
     * here.
     */
    public ImmutableList<String> getCategories() {
        if (categories == null) {
            return ImmutableList.of();
        }
        return ImmutableList.copyOf(categories);
    }
}
