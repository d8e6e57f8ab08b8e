/*
 * Tests the native service layer through its Rx Single and its Try entry points, and also checks
 * the Try and Singles helpers those entry points build on. The fuzzy instance carries real
 * queries, and each test reads its errors, statuses and values. SilentService replaces every
 * native hook with a stub: requests return null and a counter goes up on construct and down on
 * destruct. This lets the tests check the default-message path and check that a handle is live
 * only while a subscription runs, even when the request throws.
 */
package com.obsatro.online.sdk.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obsatro.online.sdk.common.functional.Try;
import com.obsatro.online.sdk.common.jni.NativeObject;
import com.obsatro.online.sdk.common.rx.Singles;
import com.obsatro.online.sdk.search.NativeFuzzySearch;
import com.obsatro.online.sdk.search.data.fuzzy.FuzzySearchQueryBuilder;
import com.obsatro.online.sdk.search.data.fuzzy.FuzzySearchResponse;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeServiceTest {

    private final NativeFuzzySearch fuzzy =
            new NativeFuzzySearch("http://localhost:8080", "2", "key", "2.4.490", "test", "1");

    @Test
    public void errorResponseFailsWithItsMessageAndStatus() {
        // An empty search term is expected to be refused with BAD_REQUEST, and the Single must
        // emit no value. errors().get(0) takes the first error the TestObserver recorded.
        Throwable error = fuzzy.query(FuzzySearchQueryBuilder.create("").build()).test()
                .assertNoValues().errors().get(0);
        assertTrue(error instanceof ServiceException);
        assertEquals(ResponseStatus.BAD_REQUEST, ((ServiceException) error).getResponseStatus());
        assertFalse(error.getMessage().isEmpty());

        Try<FuzzySearchResponse> tried = fuzzy.tryQuery(FuzzySearchQueryBuilder.create("").build());
        // The cast to Try.Failure is also a check, because a Success here would throw
        // ClassCastException. The message is compared with the Rx error, so both entry points must
        // report the same failure.
        ServiceException failure = (ServiceException) ((Try.Failure<FuzzySearchResponse>) tried).error;
        assertEquals(error.getMessage(), failure.getMessage());
        assertEquals(ResponseStatus.BAD_REQUEST, failure.getResponseStatus());
    }

    @Test
    public void nullResponseFailsWithTheDefaultMessageAndNoStatus() {
        NativeService<FuzzySearchResponse, NativeObject> silent = new SilentService();
        // requestSync returns null here, so the failure has no server status and carries the
        // default ServiceException.MESSAGE.
        ServiceException error = (ServiceException) silent.query(new Handle()).test().errors().get(0);
        assertEquals(ServiceException.MESSAGE, error.getMessage());
        assertNull(error.getResponseStatus());

        Try<FuzzySearchResponse> tried = silent.tryQuery(new Handle());
        assertEquals(ServiceException.MESSAGE, ((Try.Failure<FuzzySearchResponse>) tried).error.getMessage());
    }

    @Test
    public void eachSubscriptionRunsOnItsOwnHandleAndReleasesIt() {
        io.reactivex.Single<FuzzySearchResponse> paris = fuzzy.query(FuzzySearchQueryBuilder.create("Paris").build());
        // Subscribing twice to one Single yields a value each time, so a Single can be reused and
        // is not bound to one spent handle.
        paris.test().assertValueCount(1);
        paris.test().assertValueCount(1);

        SilentService broken = new SilentService() {
            @Override
            protected <ResponseType> ResponseType requestSync(long nativeHandle, long queryNativeHandle) {
                throw new IllegalStateException("broken");
            }
        };
        io.reactivex.Single<FuzzySearchResponse> request = broken.query(new Handle());
        // A count of zero before subscribing shows that query() itself constructs nothing. A count
        // of zero after the error shows that the handle is destructed on the throwing path as
        // well.
        assertEquals(0, broken.handles);
        request.test().assertError(IllegalStateException.class);
        assertEquals(0, broken.handles);
    }

    @Test
    public void tryQuerySucceedsWithTheResponse() {
        Try<FuzzySearchResponse> tried = fuzzy.tryQuery(FuzzySearchQueryBuilder.create("Paris").build());
        FuzzySearchResponse response = ((Try.Success<FuzzySearchResponse>) tried).value;
        assertEquals("Paris", response.getResults().get(0).getAddress().getFreeformAddress());
    }

    @Test
    public void tryFiltersAndFlatMaps() {
        IllegalStateException refused = new IllegalStateException("refused");
        Try<Integer> one = Try.success(1);
        // On a Success, filter returns a Failure holding exactly the supplied error when the
        // predicate rejects the value, and returns the same instance when it passes.
        assertSame(refused, ((Try.Failure<Integer>) one.filter(v -> v > 1, () -> refused)).error);
        assertSame(one, one.filter(v -> v == 1, () -> refused));
        assertEquals("1!", ((Try.Success<String>) one.flatMap(v -> Try.success(v + "!"))).value);

        // Try.of catches the thrown exception and wraps it as a Failure instead of letting it
        // propagate.
        Try<Integer> failed = Try.of(() -> {
            throw refused;
        });
        assertSame(refused, ((Try.Failure<Integer>) failed).error);
        // On a Failure, filter and flatMap both return the failure untouched and never run their
        // function, which the AssertionError inside flatMap would reveal.
        assertSame(failed, failed.filter(v -> true, IllegalArgumentException::new));
        assertSame(refused, ((Try.Failure<String>) failed.<String>flatMap(v -> {
            throw new AssertionError("not called on a failure");
        })).error);
    }

    @Test
    public void singlesFromTurnsATryIntoASingleAtEachSubscription() {
        AtomicInteger calls = new AtomicInteger();
        // from defers the supplier until subscription and runs it again on each one: 0 calls
        // before, then values 1 and 2.
        io.reactivex.Single<Integer> single = Singles.INSTANCE.from(() -> Try.success(calls.incrementAndGet()));
        assertEquals(0, calls.get());
        single.test().assertValue(1);
        single.test().assertValue(2);

        IllegalStateException error = new IllegalStateException("no");
        Singles.INSTANCE.<Integer>from(() -> Try.failure(error)).test().assertError(error);
    }

    /**
     * A service whose native side answers nothing.
     */
    private static class SilentService extends NativeService<FuzzySearchResponse, NativeObject> {
        /**
         * Stubs every native hook. Only construct, destruct and requestSync do anything, to drive
         * the counter and the null-response case.
         */
        SilentService() {
            super("server", "2", "key", "sdk", "id", "1");
        }

        @Override
        protected void cancel(long nativeHandle) {
        }

        /**
         * Handles made and not yet destroyed.
         */
        int handles;

        @Override
        protected long construct(String server, String apiVersion, String apiKey) {
            handles++;
            return 1;
        }

        @Override
        protected void destruct(long nativeHandle) {
            handles--;
        }

        @Override
        protected <ResponseType> ResponseType requestSync(long nativeHandle, long queryNativeHandle) {
            return null;
        }

        @Override
        protected void initializeAnalytics(long nativeHandle, String sdkVersion,
                                           String applicationClientId, String applicationClientVersion) {
        }
    }

    /**
     * A stand-alone NativeObject with a fixed handle and a no-op dispose, passed as the query to
     * SilentService.
     */
    private static class Handle implements NativeObject {
        @Override
        public long getNativeHandle() {
            return 7;
        }

        @Override
        public void dispose() {
        }

        @Override
        public boolean isAutoDisposable() {
            return true;
        }
    }
}
