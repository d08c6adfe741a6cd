/*
 * Suggests matches as the user types and returns the chosen query to the calling activity as a
 * result. Each text change goes through searchData, which stamps currentQueryTime and, for text of
 * two or more characters, sends a request through getSearchData. Replies older than the latest
 * stamp are ignored, so only the newest text fills the list. Each accepted reply's results are
 * followed by an entry holding the typed phrase. Picking a suggestion returns query, categoryId
 * and categoryName; submitting returns only the query; leaving with an empty box returns blank
 * values.
 */
package com.melvavex.tmteatr.activity;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.adapter.SearchAdapter;
import com.melvavex.tmteatr.base.BaseToolBarActivity;
import com.melvavex.tmteatr.model.general.SearchData;
import com.melvavex.tmteatr.model.response.ListResponse;
import com.melvavex.tmteatr.network.NetworkUtil;
import com.melvavex.tmteatr.utils.DialogUtils;

import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends BaseToolBarActivity {

    RecyclerView mAutocompleteRecyclerView;
    private SearchAdapter searchAdapter;

    SearchView mSearchEditView;
    View mCloseSearchView;
    View mClearSearchView;
    View mActivityLyt;
    View mLoadingLyt;

    /**
     * The adapter is given this same list, so every change here is followed by
     * notifyDataSetChanged.
     */
    private List<SearchData> searchData = new ArrayList<>();
    /**
     * onOpen is true only while a non-empty starting query has not yet been submitted.
     */
    private boolean isMainLang = true, onOpen = false;
    /**
     * Time of the latest text change; replies stamped earlier are discarded.
     */
    private long currentQueryTime = 0L;
    /**
     * Disposed in onBackPressed when it is set.
     */
    private Disposable disposable = null;

    @Override
    public int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void initializeUi() {
        isMainLang = mPreference.isMainLang();
        // Cleared before the adapter takes the list, so no entries carry over.
        searchData.clear();
        searchAdapter = new SearchAdapter(SearchActivity.this, searchData) {
            @Override
            public void onItemSelected(String query, int position) {
                DialogUtils.showToast(SearchActivity.this, getString(R.string.lbl_searching), false);
                // position indexes searchData, the list the adapter displays.
                SearchData search = SearchActivity.this.searchData.get(position);
                Intent intent = new Intent();
                intent.putExtra("query", query);
                intent.putExtra("categoryId", search.getCategoryId());
                intent.putExtra("categoryName", search.getCategoryName());
                setResult(RESULT_OK, intent);
                // The result set above stays in place, because onBackPressed only replaces the
                // result when the box is empty.
                onBackPressed();
            }
        };
        mAutocompleteRecyclerView.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
        mAutocompleteRecyclerView.setAdapter(searchAdapter);
        searchAdapter.notifyDataSetChanged();
        mClearSearchView.setOnClickListener(v -> {
            mSearchEditView.setQuery("", false);
            searchData.clear();
            searchAdapter.notifyDataSetChanged();
        });
        mCloseSearchView.setOnClickListener(v -> onBackPressed());

        // Expands the SearchView so the text field shows at once instead of a search icon.
        mSearchEditView.setIconified(false);
        // Closing the SearchView leaves the screen; returning false keeps the SearchView's own
        // close handling.
        mSearchEditView.setOnCloseListener(() -> {
            onBackPressed();
            return false;
        });
        mSearchEditView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Example: when launched with "opera", setQuery submits at once. onOpen is true,
                // so suggestions load instead of returning, and later submits return the query.
                if (onOpen) {
                    onOpen = false;
                    searchData(mSearchEditView.getQuery().toString());
                } else {
                    DialogUtils.showToast(SearchActivity.this, getString(R.string.lbl_searching), false);
                    Intent intent = new Intent();
                    intent.putExtra("query", mSearchEditView.getQuery().toString());
                    setResult(RESULT_OK, intent);
                    onBackPressed();
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Reads the text from the view; it is the same text the callback receives.
                searchData(mSearchEditView.getQuery().toString());
                return false;
            }
        });

        if (getIntent().hasExtra("query")) {
            // An empty starting query leaves onOpen false, so a submit returns at once.
            onOpen = !getIntent().getStringExtra("query").equals("");
            mSearchEditView.setQuery(getIntent().getStringExtra("query"), true);
        }
        // A tap on the surrounding layout closes the screen.
        mActivityLyt.setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // With an empty box, the result is replaced by blank values with categoryId 0. Otherwise
        // any result set earlier stands; if none was set, the caller gets RESULT_CANCELED.
        if (mSearchEditView.getQuery().toString().isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra("query", "");
            intent.putExtra("categoryId", 0);
            intent.putExtra("categoryName", "");
            intent.putExtra("categoryImage", "");
            setResult(RESULT_OK, intent);
        }
        if (disposable != null)
            disposable.dispose();
        super.onBackPressed();
        // The fade is used for both the entering and the exiting screen.
        overridePendingTransition(R.anim.fade_out, R.anim.fade_out);
    }

    private void searchData(String query) {
        // Stamped for every text change, including short text that sends no request.
        currentQueryTime = System.currentTimeMillis();
        // Example: "ab" sends a request, while "a" or empty text clears the list.
        if (query.length() > 1) {
            // A phrase-only entry appears only when the list is empty; results already shown stay
            // until the reply replaces them.
            if (searchData.size() == 0) {
                searchData.clear();
                SearchData key = new SearchData();
                key.setPhrase(query);
                searchData.add(key);
                searchAdapter.notifyDataSetChanged();
            }
            getSearchData(query, currentQueryTime);
        } else {
            searchData.clear();
            searchAdapter.notifyDataSetChanged();
            // A reply still running for a longer text is dropped, so it cannot hide the loading view.
            mLoadingLyt.setVisibility(View.GONE);
        }

    }

    private void getSearchData(final String query, final long timeSent) {

        // When offline, shows a toast and sends nothing; the loading view is left as it was.
        if (!NetworkUtil.isConnected(SearchActivity.this)) {
            DialogUtils.showToast(SearchActivity.this, getString(R.string.no_network_msg));
            return;
        }

        mLoadingLyt.setVisibility(View.VISIBLE);
        // The search runs in the language stored in preferences.
        Call<ListResponse<SearchData>> searchCall = mApis.getSearchData(query, mPreference.getLanguage());
        NetworkUtil.enqueueCall(searchCall, new Callback<ListResponse<SearchData>>() {
            @Override
            public void onResponse(Call<ListResponse<SearchData>> call, Response<ListResponse<SearchData>> response) {
                // Example: "ab" is sent at 100 ms and "abc" at 150 ms; when the "ab" reply
                // arrives, 150 > 100, so it is dropped and the loading view waits for the "abc"
                // reply.
                if (currentQueryTime > timeSent) {
                    return;
                }
                // error responses carry no body
                if (response.body() == null) {
                    mLoadingLyt.setVisibility(View.GONE);
                    return;
                }
                // Replaces all entries with the server results, then appends the typed phrase as
                // the last row.
                searchData.clear();
                List<SearchData> searchItemList = response.body().getResult();
                searchData.addAll(searchItemList);
                SearchData key = new SearchData();
                key.setPhrase(query);
                searchData.add(key);
                searchAdapter.notifyDataSetChanged();
                mLoadingLyt.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ListResponse<SearchData>> call, Throwable t) {

                // Failures are not checked against currentQueryTime. Each failure shows a snackbar
                // on the activity layout and then hides the loading view.
                if (t instanceof ConnectException || t instanceof UnknownHostException) {
                    DialogUtils.showSnackBar(mActivityLyt,
                            SearchActivity.this.getString(R.string.err_network));
                } else if (t instanceof SocketTimeoutException) {
                    DialogUtils.showSnackBar(mActivityLyt,
                            SearchActivity.this.getString(R.string.hint_timeout_title));
                } else {
                    DialogUtils.showSnackBar(mActivityLyt,
                            SearchActivity.this.getString(R.string.err_cant_get_data));
                }

                mLoadingLyt.setVisibility(View.GONE);
            }
        });
    }
}
