/*
 * Calls each search operation of the API created from the application and prints what comes back,
 * taking its inputs from system properties. Each step first blocks on the Single form through
 * print, then starts the callback form with the shared Printer and calls await. await runs the
 * main looper until a Printer callback raises its done flag, then lowers the flag, so every
 * callback call must be followed by one await, in that order. The first fuzzy response picks the
 * geometry source for the additional-data step. A failure is printed and the run goes on to the
 * next step.
 */
package com.obsatro.online.sdk.search;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.search.api.SearchError;
import com.obsatro.online.sdk.search.api.adp.AdditionalDataSearchResultListener;
import com.obsatro.online.sdk.search.api.alongroute.AlongRouteSearchResultListener;
import com.obsatro.online.sdk.search.api.autocomplete.AutocompleteSearchResultListener;
import com.obsatro.online.sdk.search.api.batch.BatchSearchResultListener;
import com.obsatro.online.sdk.search.api.fuzzy.FuzzySearchResultListener;
import com.obsatro.online.sdk.search.api.geometry.GeometrySearchResultListener;
import com.obsatro.online.sdk.search.api.poicategories.PoiCategoriesSearchResultListener;
import com.obsatro.online.sdk.search.api.revgeo.RevGeoSearchResultListener;
import com.obsatro.online.sdk.search.data.additionaldata.AdditionalDataSearchQuery;
import com.obsatro.online.sdk.search.data.additionaldata.AdditionalDataSearchResponse;
import com.obsatro.online.sdk.search.data.additionaldata.AdditionalDataSearchResultVisitor;
import com.obsatro.online.sdk.search.data.additionaldata.result.AdditionalDataSearchResult;
import com.obsatro.online.sdk.search.data.additionaldata.result.GeometryResult;
import com.obsatro.online.sdk.search.data.alongroute.AlongRouteSearchQuery;
import com.obsatro.online.sdk.search.data.alongroute.AlongRouteSearchQueryBuilder;
import com.obsatro.online.sdk.search.data.alongroute.AlongRouteSearchResponse;
import com.obsatro.online.sdk.search.data.autocomplete.AutocompleteSearchQueryBuilder;
import com.obsatro.online.sdk.search.data.autocomplete.AutocompleteSearchResponse;
import com.obsatro.online.sdk.search.data.batch.BatchSearchQuery;
import com.obsatro.online.sdk.search.data.batch.BatchSearchResponse;
import com.obsatro.online.sdk.search.data.common.additionaldata.GeometryDataSource;
import com.obsatro.online.sdk.search.data.fuzzy.FuzzySearchQueryBuilder;
import com.obsatro.online.sdk.search.data.fuzzy.FuzzySearchResponse;
import com.obsatro.online.sdk.search.data.fuzzy.FuzzySearchResult;
import com.obsatro.online.sdk.search.data.geometry.Geometry;
import com.obsatro.online.sdk.search.data.geometry.GeometrySearchQueryBuilder;
import com.obsatro.online.sdk.search.data.geometry.GeometrySearchResponse;
import com.obsatro.online.sdk.search.data.poicategories.PoiCategoriesQuery;
import com.obsatro.online.sdk.search.data.poicategories.PoiCategoriesResponse;
import com.obsatro.online.sdk.search.data.reversegeocoder.ReverseGeocoderSearchQuery;
import com.obsatro.online.sdk.search.data.reversegeocoder.ReverseGeocoderSearchResponse;
import com.obsatro.online.sdk.search.extensions.SearchService;
import com.obsatro.online.sdk.search.extensions.SearchServiceManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import io.reactivex.Single;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The search SDK's example: runs every search type in its Single and its listener form, then
 * searches through the bound SearchService. Not a test: run it by name (mvn -q test
 * -Dtest=SearchExample -Dterm=Paris -Dlat=48.8566 -Dlon=2.3522 -DtoLat=51.5074 -DtoLon=-0.1278
 * -Dradius=20000 -Ddetour=600 -Dlanguage=en).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchExample {

    /**
     * Each input is a system property with the default shown, so the run needs no arguments.
     */
    private final String term = System.getProperty("term", "Paris");
    private final LatLng here = new LatLng(number("lat", 48.8566), number("lon", 2.3522));
    private final LatLng there = new LatLng(number("toLat", 51.5074), number("toLon", -0.1278));
    /**
     * number parses a double, so the cast truncates: -Dradius=20000.9 gives 20000.
     */
    private final int radius = (int) number("radius", 20000);
    private final int detour = (int) number("detour", 600);
    private final String language = System.getProperty("language", "en");

    /**
     * One listener serves every callback form; its done flag is the hand-off between the callbacks
     * and await.
     */
    private final Printer printer = new Printer();

    @Test
    public void run() {
        Application context = RuntimeEnvironment.getApplication();
        SearchApi api = OnlineSearchApi.create(context);

        // The response is kept because its first result supplies the geometry source further down;
        // print returns null if the call failed.
        FuzzySearchResponse fuzzy = print("fuzzy", api.search(FuzzySearchQueryBuilder.create(term).build()));
        // The same query again, now in the callback form, so the two forms can be compared in the
        // output.
        api.search(FuzzySearchQueryBuilder.create(term).build(), printer);
        await();

        print("autocomplete", api.autocompleteSearch(AutocompleteSearchQueryBuilder.create(term, language).build()));
        api.autocompleteSearch(AutocompleteSearchQueryBuilder.create(term, language).build(), printer);
        await();

        print("POI categories", api.poiCategoriesSearch(new PoiCategoriesQuery(language)));
        api.poiCategoriesSearch(new PoiCategoriesQuery(language), printer);
        await();

        print("geometry", api.geometrySearch(geometryQuery()));
        api.geometrySearch(geometryQuery(), printer);
        await();

        print("along route", api.alongRouteSearch(routeQuery()));
        api.alongRouteSearch(routeQuery(), printer);
        await();

        // With no fuzzy response or no results, a source built from the term stands in; otherwise
        // the first result's own geometry source is used.
        GeometryDataSource source = fuzzy == null || fuzzy.getResults().isEmpty() ? new GeometryDataSource(term)
                : fuzzy.getResults().get(0).getAdditionalDataSources().getGeometryDataSource();
        AdditionalDataSearchResponse data = print("additional data", api.additionalDataSearch(new AdditionalDataSearchQuery(source, 10)));
        // A failed call leaves data null, and the empty list keeps the loop from dereferencing it.
        for (AdditionalDataSearchResult result : data != null ? data.getResults() : Collections.<AdditionalDataSearchResult>emptyList()) {
            // Printer is also a result visitor, so each result is dispatched to the visit overload
            // for its concrete kind.
            result.accept(printer);
        }
        api.additionalDataSearch(new AdditionalDataSearchQuery(source, 10), printer);
        await();

        // The batch built by batchQuery holds one fuzzy and one reverse geocoding query.
        print("batch", api.batchSearch(batchQuery()));
        api.batchSearch(batchQuery(), printer);
        await();

        // Reverse geocoding uses the start point here, not the route's end.
        print("reverse geocoding", api.reverseGeocoding(new ReverseGeocoderSearchQuery(here.getLatitude(), here.getLongitude())));
        api.reverseGeocoding(new ReverseGeocoderSearchQuery(here.getLatitude(), here.getLongitude()), printer);
        await();

        // The host's part, which Robolectric leaves out: create the service and hand its binder
        // to the binding.
        SearchService service = Robolectric.buildService(SearchService.class).create().startCommand(0, 1).get();
        // Registers the service's binder for its component, so a bindService call for that
        // component connects to this instance.
        shadowOf(context).setComponentNameAndServiceForBindService(
                new ComponentName(context, SearchService.class), service.onBind(null));
        // The callback runs once the binding connects; its search reports to the same Printer,
        // which await then waits for.
        SearchServiceManager.createAndBind(context, bound -> {
            System.out.println("== bound " + bound);
            bound.search(FuzzySearchQueryBuilder.create(term).build(), printer);
        });
        await();
    }

    private com.obsatro.online.sdk.search.data.geometry.GeometrySearchQuery geometryQuery() {
        // One circle around the start point with the configured radius, inside which the term is
        // searched.
        return GeometrySearchQueryBuilder.create(term, Collections.singletonList(new Geometry(here, radius))).build();
    }

    private AlongRouteSearchQuery routeQuery() {
        // A two-point route from here to there, with the -Ddetour value passed as the builder's
        // third argument.
        return AlongRouteSearchQueryBuilder.create(term, Arrays.asList(here, there), detour).build();
    }

    private BatchSearchQuery batchQuery() {
        // Two query kinds in one batch, so the response shows both.
        return new BatchSearchQuery(Arrays.asList(FuzzySearchQueryBuilder.create(term).build(),
                new ReverseGeocoderSearchQuery(here.getLatitude(), here.getLongitude())));
    }

    /**
     * Blocks the calling thread until the Single succeeds or fails. An error that blockingGet
     * throws as a RuntimeException is printed and turned into null, so callers must allow for
     * null, as run does for fuzzy and data.
     */
    private static <R> R print(String name, Single<R> single) {
        System.out.println("== " + name + " (Single)");
        try {
            R response = single.blockingGet();
            System.out.println(response);
            return response;
        } catch (RuntimeException e) {
            System.out.println("error: " + e.getMessage());
            return null;
        }
    }

    /**
     * Runs the main looper, where listeners are called, until the listener has printed.
     */
    private void await() {
        // Each pass advances the main looper's clock by 50 ms, running what is due, and sleeps 10
        // ms of real time for work on other threads. After at most 200 passes the run goes on even
        // if no callback came.
        for (int i = 0; i < 200 && !printer.done; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // Lowered here and not in Printer, so the next step waits for its own callback and not the
        // one just seen.
        printer.done = false;
    }

    private static double number(String name, double defaultValue) {
        // The default goes through String.valueOf and back, so property and default share one
        // parse; a value that is not a number throws NumberFormatException.
        return Double.parseDouble(System.getProperty(name, String.valueOf(defaultValue)));
    }

    /**
     * Prints what every listener form hands on.
     */
    private static class Printer implements FuzzySearchResultListener, RevGeoSearchResultListener,
            GeometrySearchResultListener, AlongRouteSearchResultListener, AdditionalDataSearchResultListener,
            BatchSearchResultListener, PoiCategoriesSearchResultListener, AutocompleteSearchResultListener,
            AdditionalDataSearchResultVisitor {

        /**
         * volatile, so a write from whichever thread makes the callback is seen by the await loop.
         */
        volatile boolean done;

        /**
         * Shared by most callbacks: prints the response's toString and raises done.
         */
        private void print(Object response) {
            System.out.println("== listener");
            System.out.println(response);
            done = true;
        }

        @Override
        public void onSearchResult(FuzzySearchResponse response) {
            System.out.println("== listener");
            // Prints one line per result, with its freeform address, country, position and POI
            // name.
            for (FuzzySearchResult result : response.getResults()) {
                System.out.println(result.getAddress().getFreeformAddress() + ", " + result.getAddress().getCountry()
                        + " " + result.getPosition() + " poi=\"" + result.getPoi().getName() + "\"");
            }
            // done is raised only after every line is printed.
            done = true;
        }

        @Override
        public void onSearchResult(ReverseGeocoderSearchResponse response) {
            print(response);
        }

        @Override
        public void onSearchResult(GeometrySearchResponse response) {
            print(response);
        }

        @Override
        public void onSearchResult(AlongRouteSearchResponse response) {
            print(response);
        }

        @Override
        public void onSearchResult(AdditionalDataSearchResponse response) {
            System.out.println("== listener");
            for (AdditionalDataSearchResult result : response.getResults()) {
                // Dispatches each result to visit, as run does for the Single form.
                result.accept(this);
            }
            done = true;
        }

        @Override
        public void visit(GeometryResult result) {
            // orNull yields the geometry data, or null when there is none, so a result without
            // data still prints.
            System.out.println(result.getDataSource() + " " + result.getGeometryData().orNull());
        }

        @Override
        public void onSearchResult(BatchSearchResponse response) {
            print(response);
        }

        @Override
        public void onSearchResult(PoiCategoriesResponse response) {
            print(response);
        }

        @Override
        public void onSearchResult(AutocompleteSearchResponse response) {
            print(response);
        }

        @Override
        public void onSearchError(SearchError error) {
            // Errors also go through print, so they raise done and await stops waiting for a
            // failed call.
            print("error: " + error.getMessage());
        }
    }
}
