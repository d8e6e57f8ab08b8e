/*
 * A category identified only by a numeric id; Lombok supplies the getter and toString.
 */
package com.obsatro.online.sdk.search.data.common;

import java.io.Serializable;

import lombok.Getter;
import lombok.ToString;

@ToString(includeFieldNames = true)
public class Category implements Serializable {

    private static final long serialVersionUID = -6795017334937525476L;
    @Getter
    protected long id;

}
