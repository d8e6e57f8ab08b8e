// Part of the stand-in for the native search library and the online search service, written for this project.
package com.obsatro.online.sdk.stub;

import com.google.common.base.Optional;
import com.obsatro.online.sdk.common.geojson.GeoJsonObject;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.common.service.ResponseStatus;
import com.obsatro.online.sdk.common.service.ServiceBaseResponse;
import com.obsatro.online.sdk.search.data.additionaldata.AdditionalDataSearchResponse;
import com.obsatro.online.sdk.search.data.additionaldata.result.AdditionalDataSearchResult;
import com.obsatro.online.sdk.search.data.additionaldata.result.GeometryResult;
import com.obsatro.online.sdk.search.data.alongroute.AlongRouteSearchResponse;
import com.obsatro.online.sdk.search.data.alongroute.AlongRouteSearchResult;
import com.obsatro.online.sdk.search.data.alongroute.SortBy;
import com.obsatro.online.sdk.search.data.autocomplete.AutocompleteSearchResponse;
import com.obsatro.online.sdk.search.data.autocomplete.AutocompleteSearchResult;
import com.obsatro.online.sdk.search.data.autocomplete.query.ResultType;
import com.obsatro.online.sdk.search.data.autocomplete.response.ContextDescriptor;
import com.obsatro.online.sdk.search.data.autocomplete.response.GeoBias;
import com.obsatro.online.sdk.search.data.autocomplete.response.Match;
import com.obsatro.online.sdk.search.data.autocomplete.response.Matches;
import com.obsatro.online.sdk.search.data.autocomplete.response.Segment;
import com.obsatro.online.sdk.search.data.autocomplete.response.SegmentType;
import com.obsatro.online.sdk.search.data.batch.BatchSearchResponse;
import com.obsatro.online.sdk.search.data.common.Address;
import com.obsatro.online.sdk.search.data.common.Category;
import com.obsatro.online.sdk.search.data.common.Poi;
import com.obsatro.online.sdk.search.data.common.Summary;
import com.obsatro.online.sdk.search.data.common.additionaldata.AdditionalDataSources;
import com.obsatro.online.sdk.search.data.common.additionaldata.GeometryDataSource;
import com.obsatro.online.sdk.search.data.fuzzy.FuzzySearchResponse;
import com.obsatro.online.sdk.search.data.fuzzy.FuzzySearchResult;
import com.obsatro.online.sdk.search.data.geometry.Geometry;
import com.obsatro.online.sdk.search.data.geometry.GeometrySearchResponse;
import com.obsatro.online.sdk.search.data.geometry.GeometrySearchResult;
import com.obsatro.online.sdk.search.data.poicategories.PoiCategoriesResponse;
import com.obsatro.online.sdk.search.data.reversegeocoder.ReverseGeocoderSearchResponse;
import com.obsatro.online.sdk.stub.Places.Place;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in online search service: computes each kind of answer from a query handle's values
 * and {@link Places}, and builds the SDK's response objects as the native side does.
 */
public final class SearchEngine {

    /** The kinds of query, each with the response type that answers it. */
    enum Kind {
        FUZZY(FuzzySearchResponse.class),
        REVERSE_GEOCODER(ReverseGeocoderSearchResponse.class),
        GEOMETRY(GeometrySearchResponse.class),
        ALONG_ROUTE(AlongRouteSearchResponse.class),
        ADDITIONAL_DATA(AdditionalDataSearchResponse.class),
        BATCH(BatchSearchResponse.class),
        POI_CATEGORIES(PoiCategoriesResponse.class),
        AUTOCOMPLETE(AutocompleteSearchResponse.class);

        final Class<? extends ServiceBaseResponse> responseType;

        Kind(Class<? extends ServiceBaseResponse> responseType) {
            this.responseType = responseType;
        }
    }

    private static final int DEFAULT_LIMIT = 10;

    /** A place that matched a query, with what the query measured about it. */
    private static final class Hit {
        final Place place;
        final double score;
        double distance;
        double offset;
        int detourTime;

        Hit(Place place, double score) {
            this.place = place;
            this.score = score;
        }
    }

    private SearchEngine() {
    }

    static long openService(String server, String apiVersion, String apiKey) {
        return Handles.create("service", "server", server, "apiVersion", apiVersion, "apiKey", apiKey);
    }

    static void initializeAnalytics(long handle, String sdkVersion, String clientId, String clientVersion) {
        Handles.set(handle, "sdkVersion", sdkVersion);
        Handles.set(handle, "applicationClientId", clientId);
        Handles.set(handle, "applicationClientVersion", clientVersion);
    }

    static void cancel(long handle) {
        Handles.set(handle, "cancelled", Boolean.TRUE);
    }

    /**
     * Answers a service's request for a query of the given kind. An unknown service handle gives
     * null, as a native service that is gone would.
     */
    @SuppressWarnings("unchecked")
    static <T extends ServiceBaseResponse> T request(long serviceHandle, long queryHandle, Kind kind) {
        Map<String, Object> service = Handles.get(serviceHandle);
        if (service == null) {
            return null;
        }
        if (service.get("cancelled") != null) {
            return (T) error(kind.responseType, "Request cancelled", null);
        }
        Map<String, Object> query = Handles.get(queryHandle);
        if (query == null || query.get("kind") != kind) {
            return (T) error(kind.responseType, "Unknown query", ResponseStatus.BAD_REQUEST);
        }
        return (T) answer(query);
    }

    private static ServiceBaseResponse answer(Map<String, Object> q) {
        Kind kind = (Kind) q.get("kind");
        String term = (String) q.get("term");
        if (q.containsKey("term") && (term == null || term.trim().isEmpty())) {
            return error(kind.responseType, "Empty search term", ResponseStatus.BAD_REQUEST);
        }
        switch (kind) {
            case FUZZY:
                return results(kind, FuzzySearchResult.class, term, match(term, q), q);
            case REVERSE_GEOCODER:
                return reverseGeocode(q);
            case GEOMETRY:
                return geometry(term, q);
            case ALONG_ROUTE:
                return alongRoute(term, q);
            case ADDITIONAL_DATA:
                return additionalData(q);
            case BATCH:
                return batch(q);
            case POI_CATEGORIES:
                return poiCategories();
            default:
                return autocomplete(term, q);
        }
    }

    private static ServiceBaseResponse reverseGeocode(Map<String, Object> q) {
        double lat = (Double) q.get("latitude");
        double lon = (Double) q.get("longitude");
        if (!(lat >= -90 && lat <= 90 && lon >= -180 && lon <= 180)) {
            return error(ReverseGeocoderSearchResponse.class, "Position out of range", ResponseStatus.BAD_REQUEST);
        }
        Place nearest = null;
        double best = Double.MAX_VALUE;
        for (Place place : Places.ALL) {
            double d = Places.distance(lat, lon, place.latitude, place.longitude);
            if (d < best) {
                best = d;
                nearest = place;
            }
        }
        return Handles.make(ReverseGeocoderSearchResponse.class, "addresses", new Address[]{address(nearest)});
    }

    private static ServiceBaseResponse geometry(String term, Map<String, Object> q) {
        Geometry[] geometries = (Geometry[]) q.get("geometries");
        List<Hit> hits = new ArrayList<>();
        for (Hit hit : match(term, q)) {
            if (inside(hit.place, geometries)) {
                hits.add(hit);
            }
        }
        return results(Kind.GEOMETRY, GeometrySearchResult.class, term, hits, q);
    }

    private static boolean inside(Place place, Geometry[] geometries) {
        for (Geometry geometry : geometries) {
            if (geometry.getCenter() != null) {
                LatLng center = geometry.getCenter();
                if (Places.distance(center.getLatitude(), center.getLongitude(), place.latitude, place.longitude)
                        <= geometry.getRadius()) {
                    return true;
                }
            } else if (geometry.getVertices() != null
                    && Places.inPolygon(place.latitude, place.longitude, LatLng.toArray(geometry.getVertices()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The detour to a place is twice its distance from the route, driven at {@link Places#SPEED}.
     */
    private static ServiceBaseResponse alongRoute(String term, Map<String, Object> q) {
        double[] route = (double[]) q.get("route");
        int maxDetourTime = (Integer) q.get("maxDetourTime");
        List<Hit> hits = new ArrayList<>();
        for (Hit hit : match(term, q)) {
            double[] toRoute = Places.distanceToRoute(hit.place.latitude, hit.place.longitude, route);
            hit.distance = 2 * toRoute[0];
            hit.offset = toRoute[1];
            hit.detourTime = (int) Math.round(hit.distance / Places.SPEED);
            if (hit.detourTime <= maxDetourTime) {
                hits.add(hit);
            }
        }
        Integer sortBy = (Integer) q.get("sortBy");
        if (sortBy != null && sortBy == SortBy.DETOUR_OFFSET.ordinal()) {
            hits.sort(Comparator.comparingDouble(hit -> hit.offset));
        } else if (sortBy != null && sortBy == SortBy.DETOUR_DISTANCE.ordinal()) {
            hits.sort(Comparator.comparingDouble(hit -> hit.distance));
        } else {
            hits.sort(Comparator.comparingInt(hit -> hit.detourTime));
        }
        return results(Kind.ALONG_ROUTE, AlongRouteSearchResult.class, term, hits, q);
    }

    /**
     * The geometry of the place that the data source names: a small closed square ring around it.
     */
    private static ServiceBaseResponse additionalData(Map<String, Object> q) {
        String id = (String) q.get("geometryDataSource");
        Place place = null;
        for (Place candidate : Places.ALL) {
            if (candidate.geometryId.equals(id)) {
                place = candidate;
            }
        }
        if (place == null) {
            return error(AdditionalDataSearchResponse.class, "Unknown data source: " + id, ResponseStatus.NOT_FOUND);
        }
        double half = place.isPoi() ? 0.001 : 0.02;
        List<LatLng> ring = Arrays.asList(
                new LatLng(place.latitude - half, place.longitude - half),
                new LatLng(place.latitude - half, place.longitude + half),
                new LatLng(place.latitude + half, place.longitude + half),
                new LatLng(place.latitude + half, place.longitude - half),
                new LatLng(place.latitude - half, place.longitude - half));
        GeoJsonObject polygon = Handles.make(GeoJsonObject.class, "type", "Polygon", "coordinates", ring);
        GeometryResult result = Handles.make(GeometryResult.class,
                "dataSource", new GeometryDataSource(id), "geometryData", Optional.of(polygon));
        return Handles.make(AdditionalDataSearchResponse.class,
                "results", new AdditionalDataSearchResult[]{result});
    }

    @SuppressWarnings("unchecked")
    private static ServiceBaseResponse batch(Map<String, Object> q) {
        List<Long> queries = (List<Long>) q.get("queries");
        ServiceBaseResponse[] responses = new ServiceBaseResponse[queries.size()];
        for (int i = 0; i < responses.length; i++) {
            Map<String, Object> inner = Handles.get(queries.get(i));
            responses[i] = inner == null ? error(ServiceBaseResponse.class, "Unknown query", null) : answer(inner);
        }
        return Handles.make(BatchSearchResponse.class, "responses", responses);
    }

    private static ServiceBaseResponse poiCategories() {
        List<String> categories = new ArrayList<>();
        for (Place place : Places.ALL) {
            if (place.isPoi() && !categories.contains(place.category)) {
                categories.add(place.category);
            }
        }
        return Handles.make(PoiCategoriesResponse.class, "categories", categories.toArray(new String[0]));
    }

    /**
     * One result per matching name (plain text) or POI category, each with one segment.
     */
    private static ServiceBaseResponse autocomplete(String term, Map<String, Object> q) {
        int[] resultTypes = (int[]) q.get("resultTypes");
        boolean withCategories = resultTypes == null;
        for (int i = 0; resultTypes != null && i < resultTypes.length; i++) {
            withCategories |= resultTypes[i] == ResultType.CATEGORY.ordinal();
        }
        List<String> values = new ArrayList<>();
        List<AutocompleteSearchResult> results = new ArrayList<>();
        for (Hit hit : match(term, q)) {
            Place place = hit.place;
            if (withCategories && Places.categoryScore(term, place) > 0 && !values.contains(place.category)) {
                values.add(place.category);
                results.add(segmentResult(SegmentType.CATEGORY, place.category,
                        String.valueOf(place.categoryId), term));
            }
            if (Places.nameScore(term, place) > 0 && !values.contains(place.name)) {
                values.add(place.name);
                results.add(segmentResult(SegmentType.PLAIN_TEXT, place.name, null, term));
            }
        }
        int limit = Math.min(results.size(), intValue(q, "limit", DEFAULT_LIMIT));
        double[] position = q.containsKey("positionAndRadius")
                ? (double[]) q.get("positionAndRadius") : (double[]) q.get("position");
        GeoBias geoBias = position == null ? null : Handles.make(GeoBias.class,
                "position", new LatLng(position[0], position[1]),
                "radius", position.length > 2 ? Integer.valueOf((int) position[2]) : null);
        return Handles.make(AutocompleteSearchResponse.class,
                "contextDescriptor", Handles.make(ContextDescriptor.class, "inputQuery", term, "geoBias", geoBias),
                "results", results.subList(0, limit).toArray(new AutocompleteSearchResult[0]));
    }

    private static AutocompleteSearchResult segmentResult(SegmentType type, String value, String id, String term) {
        String needle = term.trim().toLowerCase(Locale.ROOT);
        int offset = value.toLowerCase(Locale.ROOT).indexOf(needle);
        Match[] found = offset < 0 ? new Match[0]
                : new Match[]{Handles.make(Match.class, "offset", offset, "length", needle.length())};
        Segment segment = Handles.make(Segment.class, "type", type, "value", value, "id", id,
                "matches", Handles.make(Matches.class, "inputQuery", found));
        return Handles.make(AutocompleteSearchResult.class, "segments", Collections.singletonList(segment));
    }

    /**
     * The places that match the term and lie within the country codes (comma-separated) and the
     * radius around the position, if the query has them; best score first, then nearest.
     */
    private static List<Hit> match(String term, Map<String, Object> q) {
        double[] area = (double[]) q.get("positionAndRadius");
        double[] from = area != null ? area : (double[]) q.get("position");
        String country = (String) q.get("country");
        List<String> countries = country == null ? null
                : Arrays.asList(country.toUpperCase(Locale.ROOT).split("\\s*,\\s*"));
        List<Hit> hits = new ArrayList<>();
        for (Place place : Places.ALL) {
            double score = Places.score(term, place);
            if (score <= 0 || (countries != null && !countries.contains(place.countryCode))) {
                continue;
            }
            Hit hit = new Hit(place, score);
            if (from != null) {
                hit.distance = Places.distance(from[0], from[1], place.latitude, place.longitude);
            }
            if (area == null || hit.distance <= area[2]) {
                hits.add(hit);
            }
        }
        hits.sort(Comparator.comparingDouble((Hit hit) -> -hit.score).thenComparingDouble(hit -> hit.distance));
        return hits;
    }

    private static List<Hit> page(List<Hit> hits, Map<String, Object> q) {
        int from = Math.min(hits.size(), intValue(q, "offset", 0));
        return hits.subList(from, Math.min(hits.size(), from + intValue(q, "limit", DEFAULT_LIMIT)));
    }

    private static int intValue(Map<String, Object> q, String name, int fallback) {
        Integer value = (Integer) q.get(name);
        return value == null ? fallback : Math.max(0, value);
    }

    /**
     * The response of a page of the hits: a summary and one result each.
     */
    private static ServiceBaseResponse results(Kind kind, Class<?> resultType, String term, List<Hit> hits,
                                               Map<String, Object> q) {
        List<Hit> page = page(hits, q);
        Object results = Array.newInstance(resultType, page.size());
        for (int i = 0; i < page.size(); i++) {
            Array.set(results, i, result(resultType, page.get(i)));
        }
        return Handles.make(kind.responseType,
                "summary", summary(term, page.size(), hits.size()), "results", results);
    }

    private static Object result(Class<?> type, Hit hit) {
        Place place = hit.place;
        Object result = Handles.make(type,
                "id", place.id,
                "type", place.isPoi() ? "POI" : "Geography",
                "score", hit.score,
                "distance", hit.distance,
                "poi", poi(place),
                "address", address(place),
                "position", new LatLng(place.latitude, place.longitude));
        if (type == AlongRouteSearchResult.class) {
            Handles.setField(result, "detourTime", hit.detourTime);
        } else {
            Handles.setField(result, "entityType", place.isPoi() ? null : "Municipality");
            Handles.setField(result, "additionalDataSources", Handles.make(AdditionalDataSources.class,
                    "geometryDataSource", new GeometryDataSource(place.geometryId)));
        }
        return result;
    }

    private static Poi poi(Place place) {
        if (!place.isPoi()) {
            return Handles.make(Poi.class, "name", "", "categories", new String[0], "categorySet", new Category[0]);
        }
        return Handles.make(Poi.class, "name", place.name, "categories", new String[]{place.category},
                "categorySet", new Category[]{Handles.make(Category.class, "id", place.categoryId)});
    }

    private static Address address(Place place) {
        return Handles.make(Address.class, "freeformAddress", place.freeformAddress, "country", place.country,
                "countryCode", place.countryCode, "municipality", place.municipality);
    }

    private static Summary summary(String term, int numResults, int totalResults) {
        return Handles.make(Summary.class, "query", term, "numResults", numResults, "totalResults", totalResults);
    }

    private static ServiceBaseResponse error(Class<? extends ServiceBaseResponse> type, String message,
                                             ResponseStatus status) {
        return Handles.make(type, "errorMessage", message, "responseStatus", status);
    }
}
