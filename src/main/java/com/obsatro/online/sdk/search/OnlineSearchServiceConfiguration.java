package com.obsatro.online.sdk.search;

import lombok.Builder;
import lombok.ToString;

/**
 * Settings shared by every search service: where and how to reach the search server.
 */
@Builder
@ToString(exclude = "apiKey")
public class OnlineSearchServiceConfiguration {

    public final String apiVersion;
    public final String endpoint;
    public final String apiKey;
    public final String sdkVersion;
    public final String applicationClientId;
    public final String applicationClientVer;
}
