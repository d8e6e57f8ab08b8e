/*
 * A full-screen dialog that runs a free-text place search through an online search API and lists
 * the hits. Tapping a hit hands it to the host activity, if that activity implements
 * LocationPickerListener, and closes the dialog. Each search runs from an AsyncTask whose
 * background step subscribes to the API. The observer stores the hits in mResults, which
 * onPostExecute turns into list rows. A null mResults is shown as a single error row.
 */
package com.weltenix.angelfinder;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.obsatro.online.sdk.search.OnlineSearchApi;
import com.obsatro.online.sdk.search.SearchApi;
import com.obsatro.online.sdk.search.data.fuzzy.FuzzySearchQuery;
import com.obsatro.online.sdk.search.data.fuzzy.FuzzySearchQueryBuilder;
import com.obsatro.online.sdk.search.data.fuzzy.FuzzySearchResponse;
import com.obsatro.online.sdk.search.data.fuzzy.FuzzySearchResult;

import io.reactivex.observers.DisposableSingleObserver;

public class LocationSearchFragment extends DialogFragment {
    /**
     * Set in onAttach only when the host implements the interface, and null otherwise.
     */
    private LocationPickerListener mListener;
    private EditText txtSearch;
    private ListView mListView;
    private Button btnSearch;
    /**
     * Row i of the list shows mResults[i], so click positions index straight into this array.
     */
    private FuzzySearchResult[] mResults;
    private View progSearching;
    private SearchApi searchApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Done in onResume, once the dialog window exists, so the dialog fills the screen in both
     * directions rather than wrapping its content.
     */
    @Override
    public void onResume() {
        super.onResume();
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_location_search, container, false);
        mListView = v.findViewById(R.id.results);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Needs both results and a listener. The error row shown for a null mResults is
                // ignored, and with no listener the dialog stays open.
                if (mResults != null && mListener != null) {
                    mListener.onLocationChosen(mResults[i]);
                    LocationSearchFragment.this.dismiss();
                }
            }
        });
        // A new API client is created each time the view is built.
        searchApi = OnlineSearchApi.create(getContext());
        progSearching = v.findViewById(R.id.progress);
        txtSearch = v.findViewById(R.id.search_text);
        btnSearch = v.findViewById(R.id.search);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Queries shorter than two characters are ignored.
                if (txtSearch.getText().length() > 1)
                    searchAsync();
            }
        });
        return v;
    }

    private void searchAsync() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Shows the spinner and disables the button so another search can't start until
                // this one's list is drawn.
                progSearching.setVisibility(View.VISIBLE);
                btnSearch.setEnabled(false);
            }

            @Override
            protected Void doInBackground(Void... voids) {
                search();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                progSearching.setVisibility(View.GONE);
                btnSearch.setEnabled(true);
                // Each hit becomes one row through getLocationText, in the same order, which keeps
                // list positions aligned with mResults.
                if (mResults != null) {
                    String[] items = new String[mResults.length];
                    for (int i = 0; i < items.length; i++) {
                        items[i] = getLocationText(mResults[i]);
                    }
                    ArrayAdapter adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items);
                    mListView.setAdapter(adapter);
                } else {
                    ArrayAdapter adapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, new String[]{"Error loading results"});
                    mListView.setAdapter(adapter);
                }
            }
        }.execute();
    }

    /**
     * Runs on the AsyncTask's worker thread. subscribe sends the query, and the observer sets
     * mResults on success or clears it on error.
     */
    private void search() {
        DisposableSingleObserver<FuzzySearchResponse> searchQueryCallback = new DisposableSingleObserver<FuzzySearchResponse>() {
            @Override
            public void onSuccess(@NonNull FuzzySearchResponse fuzzySearchResponse) {
                // Copies the response list into an array so hits can be looked up by row position.
                mResults = fuzzySearchResponse.getResults().asList().toArray(new FuzzySearchResult[0]);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                mResults = null;
            }
        };

        FuzzySearchQuery query = FuzzySearchQueryBuilder.create(txtSearch.getText().toString()).build();
        searchApi.search(query).subscribe(searchQueryCallback);
    }

    /**
     * Prefers the point-of-interest name, giving for example "Central Station, Germany". When that
     * name is empty it uses the freeform address instead, and the country is appended either way.
     */
    public static String getLocationText(FuzzySearchResult result) {
        if (!TextUtils.isEmpty(result.getPoi().getName())) {
            return result.getPoi().getName() + ", " + result.getAddress().getCountry();
        } else {
            return result.getAddress().getFreeformAddress() + ", " + result.getAddress().getCountry();
        }
    }

    /**
     * The tag "loc_dialog" identifies the dialog in the activity's fragment manager.
     */
    public static void show(AppCompatActivity activity) {
        LocationSearchFragment fragment = new LocationSearchFragment();
        fragment.show(activity.getSupportFragmentManager(), "loc_dialog");
    }

    interface LocationPickerListener {
        void onLocationChosen(FuzzySearchResult result);
    }

    @Override
    public void onAttach(Context context) {
        // A host that doesn't implement the interface can still show the dialog but never receives
        // a choice.
        if (context instanceof LocationPickerListener)
            mListener = (LocationPickerListener) context;
        super.onAttach(context);

    }

}
