/*
 * Tests OnlineSearchApi end to end against the search service the default configuration reaches,
 * one test per endpoint. Queries are built with the data builders and sent through the api made in
 * setUp. Rx results are read with blockingGet or test(). Listener results arrive through the main
 * looper, which await advances step by step until a value lands. Further tests cover the
 * connectivity guard, cancelling a running request, the mapping of errors to ServiceException
 * status, and searching through a bound SearchService.
 */
package com.obsatro.online.sdk.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.obsatro.online.sdk.common.jni.BaseRequestQuery;
import com.obsatro.online.sdk.common.location.LatLng;
import com.obsatro.online.sdk.common.service.ResponseStatus;
import com.obsatro.online.sdk.common.service.ServiceException;
import com.obsatro.online.sdk.search.api.SearchError;
import com.obsatro.online.sdk.search.api.fuzzy.FuzzySearchApi;
import com.obsatro.online.sdk.search.api.fuzzy.FuzzySearchResultListener;
import com.obsatro.online.sdk.search.data.additionaldata.AdditionalDataSearchQuery;
import com.obsatro.online.sdk.search.data.additionaldata.AdditionalDataSearchResponse;
import com.obsatro.online.sdk.search.data.additionaldata.AdditionalDataSearchResultVisitor;
import com.obsatro.online.sdk.search.data.additionaldata.result.GeometryResult;
import com.obsatro.online.sdk.search.data.alongroute.AlongRouteSearchQueryBuilder;
import com.obsatro.online.sdk.search.data.alongroute.AlongRouteSearchResponse;
import com.obsatro.online.sdk.search.data.alongroute.AlongRouteSearchResult;
import com.obsatro.online.sdk.search.data.autocomplete.AutocompleteSearchQueryBuilder;
import com.obsatro.online.sdk.search.data.autocomplete.AutocompleteSearchResponse;
import com.obsatro.online.sdk.search.data.autocomplete.response.Segment;
import com.obsatro.online.sdk.search.data.batch.BatchSearchQuery;
import com.obsatro.online.sdk.search.data.batch.BatchSearchResponse;
import com.obsatro.online.sdk.search.data.common.additionaldata.GeometryDataSource;
import com.obsatro.online.sdk.search.data.fuzzy.FuzzySearchQuery;
import com.obsatro.online.sdk.search.data.fuzzy.FuzzySearchQueryBuilder;
import com.obsatro.online.sdk.search.data.fuzzy.FuzzySearchResponse;
import com.obsatro.online.sdk.search.data.fuzzy.FuzzySearchResult;
import com.obsatro.online.sdk.search.data.geometry.Geometry;
import com.obsatro.online.sdk.search.data.geometry.GeometrySearchQueryBuilder;
import com.obsatro.online.sdk.search.data.geometry.GeometrySearchResponse;
import com.obsatro.online.sdk.search.data.poicategories.PoiCategoriesQuery;
import com.obsatro.online.sdk.search.data.reversegeocoder.ReverseGeocoderSearchQuery;
import com.obsatro.online.sdk.search.data.reversegeocoder.ReverseGeocoderSearchResponse;
import com.obsatro.online.sdk.search.extensions.SearchService;
import com.obsatro.online.sdk.search.extensions.SearchServiceManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnlineSearchApiTest {

    /**
     * Two fixed points reused as search centres, route ends and reference latitudes.
     */
    private static final LatLng LONDON = new LatLng(51.5074, -0.1278), PARIS = new LatLng(48.8566, 2.3522);

    private final Application context = RuntimeEnvironment.getApplication();
    private SearchApi api;

    @Before
    public void setUp() {
        api = OnlineSearchApi.create(context);
    }

    @Test
    public void fuzzySearchFindsThePlacesOfTheTerm() {
        // The misspelt term must still match Ljubljana, which shows the matching is fuzzy. A plain
        // address result carries an empty POI name rather than null.
        FuzzySearchResult first = api.search(FuzzySearchQueryBuilder.create("lubljana").build())
                .blockingGet().getResults().get(0);
        assertEquals("Ljubljana", first.getAddress().getFreeformAddress());
        assertEquals("Slovenia", first.getAddress().getCountry());
        assertEquals("", first.getPoi().getName());
        assertEquals(46.06, first.getPosition().getLatitude(), 0.01);

        // The listener variant, made blocking by listen; the limit of 1 must cap the result list
        // at one entry.
        FuzzySearchResponse museumsNearParis = listen(listener -> api.search(
                FuzzySearchQueryBuilder.create("museum").withPosition(PARIS).withLimit(1).build(),
                listener));
        assertEquals(1, museumsNearParis.getResults().size());
        assertEquals("Louvre Museum", museumsNearParis.getResults().get(0).getPoi().getName());
        // A term that matches nothing yields an empty list, not an error.
        assertTrue(api.search(FuzzySearchQueryBuilder.create("Qwertyuiop").build()).blockingGet()
                .getResults().isEmpty());
    }

    @Test
    public void reverseGeocodingGivesTheNearestAddress() {
        ReverseGeocoderSearchResponse response =
                api.reverseGeocoding(new ReverseGeocoderSearchQuery(-33.87, 151.2)).blockingGet();
        assertEquals("Sydney", response.getAddresses().get(0).getFreeformAddress());
        assertEquals("Australia", response.getAddresses().get(0).getCountry());
    }

    @Test
    public void geometrySearchKeepsThePlacesInsideTheGeometries() {
        // A single geometry built from LONDON and 20000 is expected to contain exactly one museum.
        GeometrySearchResponse aroundLondon = api.geometrySearch(GeometrySearchQueryBuilder.create(
                "museum", Arrays.asList(new Geometry(LONDON, 20000))).build()).blockingGet();
        assertEquals(1, aroundLondon.getResults().size());
        assertEquals("British Museum", aroundLondon.getResults().get(0).getPoi().getName());

        // The four corners in order close a square spanning latitudes 48.8 to 48.9 and longitudes
        // 2.3 to 2.4, an area the Louvre lies inside.
        List<LatLng> square = Arrays.asList(new LatLng(48.9, 2.3), new LatLng(48.9, 2.4),
                new LatLng(48.8, 2.4), new LatLng(48.8, 2.3));
        GeometrySearchResponse inParis = api.geometrySearch(GeometrySearchQueryBuilder.create(
                "museum", Arrays.asList(new Geometry(square))).build()).blockingGet();
        assertEquals("Louvre Museum", inParis.getResults().get(0).getPoi().getName());
    }

    @Test
    public void alongRouteSearchFindsThePlacesNearTheRoute() {
        // A London-to-Paris route with 600 as the third argument must catch museums in both cities
        // and leave out one far from the route.
        AlongRouteSearchResponse response = api.alongRouteSearch(AlongRouteSearchQueryBuilder.create(
                "museum", Arrays.asList(LONDON, PARIS), 600).build()).blockingGet();
        List<String> names = new ArrayList<>();
        for (AlongRouteSearchResult result : response.getResults()) {
            names.add(result.getPoi().getName());
        }
        // The name list is used as the message, so a failure prints what actually came back.
        assertTrue(names.toString(), names.contains("British Museum"));
        assertTrue(names.toString(), names.contains("Louvre Museum"));
        assertFalse(names.toString(), names.contains("Israel Museum"));
    }

    @Test
    public void additionalDataGivesTheGeometryOfTheSource() {
        // Takes the geometry source attached to the first Paris result and asks the
        // additional-data endpoint for it.
        GeometryDataSource source = api.search(FuzzySearchQueryBuilder.create("Paris").build()).blockingGet()
                .getResults().get(0).getAdditionalDataSources().getGeometryDataSource();
        AdditionalDataSearchResponse response =
                api.additionalDataSearch(new AdditionalDataSearchQuery(source, 10)).blockingGet();
        AtomicReference<GeometryResult> visited = new AtomicReference<>();
        // The visitor records only a GeometryResult. If the first result is of another kind,
        // visited stays null and the next assertions fail.
        response.getResults().get(0).accept(new AdditionalDataSearchResultVisitor() {
            @Override
            public void visit(GeometryResult result) {
                visited.set(result);
            }
        });
        assertEquals("Polygon", visited.get().getGeometryData().get().getType());
        LatLng corner = visited.get().getGeometryData().get().getCoordinates().get(0);
        // The first polygon vertex must lie within 0.1 degree of Paris's latitude.
        assertEquals(PARIS.getLatitude(), corner.getLatitude(), 0.1);

        // An unknown source id must come back as a ServiceException with NOT_FOUND.
        Throwable unknown = api.additionalDataSearch(new AdditionalDataSearchQuery(
                new GeometryDataSource("nowhere"), 10)).test().errors().get(0);
        assertEquals(ResponseStatus.NOT_FOUND, ((ServiceException) unknown).getResponseStatus());
    }

    @Test
    public void batchSearchAnswersEachQueryInOrder() {
        // A mixed batch: each response keeps its query's position and must be cast back to that
        // query's response type.
        BatchSearchResponse response = api.batchSearch(new BatchSearchQuery(Arrays.asList(
                FuzzySearchQueryBuilder.create("Tokyo").build(),
                new ReverseGeocoderSearchQuery(30.05, 31.24)))).blockingGet();
        assertEquals(2, response.getResponses().size());
        assertEquals("Tokyo", ((FuzzySearchResponse) response.getResponses().get(0)).getResults().get(0)
                .getAddress().getFreeformAddress());
        assertEquals("Cairo", ((ReverseGeocoderSearchResponse) response.getResponses().get(1))
                .getAddresses().get(0).getFreeformAddress());
    }

    @Test
    public void poiCategoriesAreThoseOfThePlaces() {
        List<String> categories = api.poiCategoriesSearch(new PoiCategoriesQuery("en")).blockingGet()
                .getCategories();
        assertTrue(categories.containsAll(Arrays.asList("museum", "airport", "railway station", "restaurant")));
    }

    @Test
    public void autocompleteGivesTheSegmentsOfTheMatchingNames() {
        AutocompleteSearchResponse response =
                api.autocompleteSearch(AutocompleteSearchQueryBuilder.create("Ljub", "en").build()).blockingGet();
        Segment segment = response.getResults().get(0).getSegments().get(0);
        assertTrue(segment.getValue(), segment.getValue().startsWith("Ljubljana"));
        // Offset 0 and length 4 cover exactly the four letters of the input "Ljub".
        assertEquals(0, segment.getMatches().getInputQuery()[0].getOffset());
        assertEquals(4, segment.getMatches().getInputQuery()[0].getLength());
        assertEquals("Ljub", response.getContextDescriptor().getInputQuery());
    }

    @Test
    public void withoutConnectivityNoDelegateIsReached() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the connectivity check reports offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // A delegate that throws makes the test fail if the connectivity guard is skipped.
        OnlineSearchApi offline = new OnlineSearchApi(context, OnlineSearchServiceConfiguration.builder().build()) {
            @Override
            protected FuzzySearchApi getFuzzySearchApi() {
                throw new AssertionError("a delegate was reached");
            }
        };
        FuzzySearchQuery query = FuzzySearchQueryBuilder.create("Paris").build();

        assertEquals("No internet connectivity.", offline.search(query).test().errors().get(0).getMessage());
        AtomicReference<SearchError> error = new AtomicReference<>();
        // The listener path reports the same message. error is read without await, so this error
        // must be delivered synchronously.
        offline.search(query, new FuzzySearchResultListener() {
            @Override
            public void onSearchResult(FuzzySearchResponse response) {
                throw new AssertionError(response.toString());
            }

            @Override
            public void onSearchError(SearchError searchError) {
                error.set(searchError);
            }
        });
        assertEquals("No internet connectivity.", error.get().getMessage());
    }

    @Test
    public void failingRequestReachesTheListenerOnTheMainThread() {
        AtomicReference<SearchError> error = new AtomicReference<>();
        AtomicReference<Boolean> onMainThread = new AtomicReference<>();
        // The empty term is refused by the server. The error is posted to the main looper, so
        // await must idle the looper before anything is seen.
        api.search(FuzzySearchQueryBuilder.create("").build(), new FuzzySearchResultListener() {
            @Override
            public void onSearchResult(FuzzySearchResponse response) {
                throw new AssertionError(response.toString());
            }

            @Override
            public void onSearchError(SearchError searchError) {
                onMainThread.set(Looper.myLooper() == Looper.getMainLooper());
                error.set(searchError);
            }
        });
        await(error);
        assertTrue(onMainThread.get());
        // The SearchError wraps the ServiceException as its cause, which keeps the server status
        // reachable.
        assertEquals(ResponseStatus.BAD_REQUEST, ((ServiceException) error.get().getCause()).getResponseStatus());
    }

    @Test
    public void cancelSearchIfRunningStopsTheRequest() {
        // The cancel arrives while the batch request runs, after its query is sent.
        List<BaseRequestQuery> queries = Arrays.asList(FuzzySearchQueryBuilder.create("Paris").build());
        io.reactivex.Single<BatchSearchResponse> running = api.batchSearch(new BatchSearchQuery(queries) {
            @Override
            public long prepare() {
                api.cancelSearchIfRunning();
                return super.prepare();
            }
        });
        // The cancel issued inside prepare must end this request with "Request cancelled" instead
        // of a response.
        assertEquals("Request cancelled", running.test().errors().get(0).getMessage());
        // The next request runs as usual.
        assertEquals(1, api.batchSearch(new BatchSearchQuery(queries)).blockingGet().getResponses().size());
    }

    @Test
    public void boundSearchServiceSearches() {
        // The host's part, which Robolectric leaves out: create the service and hand on its binder.
        SearchService service = Robolectric.buildService(SearchService.class).create().startCommand(0, 1).get();
        // Registers the created service's binder so that bindService connects to this very
        // instance.
        shadowOf(context).setComponentNameAndServiceForBindService(
                new ComponentName(context, SearchService.class), service.onBind(null));
        AtomicReference<SearchService> bound = new AtomicReference<>();

        // createAndBind returns the connection, and once the looper delivers the binding it hands
        // the service to bound::set.
        ServiceConnection connection = SearchServiceManager.createAndBind(context, bound::set);
        await(bound);

        assertSame(service, bound.get());
        // Binding through the manager is expected to have also started the service.
        assertEquals(SearchService.class.getName(),
                shadowOf(context).getNextStartedService().getComponent().getClassName());
        FuzzySearchResponse response = bound.get().search(FuzzySearchQueryBuilder.create("Jerusalem").build())
                .blockingGet();
        assertEquals("Israel", response.getResults().get(0).getAddress().getCountry());
        // Unbinding must pass the same connection object to the context, which the shadow records.
        SearchServiceManager.unbind(context, connection);
        assertTrue(shadowOf(context).getUnboundServiceConnections().contains(connection));

        // A client that only binds gets a service that searches too.
        SearchService boundOnly = Robolectric.buildService(SearchService.class).create().bind().get();
        assertEquals("Israel", boundOnly.search(FuzzySearchQueryBuilder.create("Jerusalem").build())
                .blockingGet().getResults().get(0).getAddress().getCountry());
    }

    /**
     * Runs a listener-based search and blocks until the result arrives. An error callback fails
     * the test.
     */
    private static FuzzySearchResponse listen(java.util.function.Consumer<FuzzySearchResultListener> search) {
        AtomicReference<FuzzySearchResponse> result = new AtomicReference<>();
        search.accept(new FuzzySearchResultListener() {
            @Override
            public void onSearchResult(FuzzySearchResponse response) {
                result.set(response);
            }

            @Override
            public void onSearchError(SearchError error) {
                throw new AssertionError(error);
            }
        });
        return await(result);
    }

    /**
     * Runs the main looper until the value arrives.
     */
    private static <T> T await(AtomicReference<T> value) {
        // At most 200 rounds. Each round advances the main looper clock by 50 ms and sleeps 10 ms
        // of real time so background threads can post. That allows about 2 s of real time and 10 s
        // of looper time before giving up.
        for (int i = 0; i < 200 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Fails when nothing arrived within the rounds, so callers never get null back.
        assertNotNull(value.get());
        return value.get();
    }
}
