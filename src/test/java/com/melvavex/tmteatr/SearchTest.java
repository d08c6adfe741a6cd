/*
 * Opens search from the home screen's search field and checks the whole round trip in one test:
 * suggestions fetched as text is typed, clearing, choosing a row, and closing with nothing typed.
 * openSearch taps the field and fully builds the SearchActivity the home screen started.
 * returnResult hands each search result back to the home screen.
 */
package com.melvavex.tmteatr;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvavex.tmteatr.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search from the home search field. */
public class SearchTest extends AppTest {

    @Test
    public void searchSuggestsFromTheServerAndReturnsTheChosenRow() {
        Activity home = startApp();
        SearchActivity search = openSearch(home);
        // Opened from the home field, the search starts with an empty query extra.
        assertEquals("", search.getIntent().getStringExtra("query"));
        SearchView box = search.findViewById(R.id.main_searchedittext);
        RecyclerView rows = search.findViewById(R.id.autocompleteRecyclerView);

        box.setQuery("s", false);
        // One letter is too short: no suggestion request and no rows.
        assertEquals(0, rows.getAdapter().getItemCount());
        box.setQuery("se", false);
        // At two letters the typed text gets a row at once; server matches are added when they
        // arrive, giving three laid-out rows.
        assertEquals(1, rows.getAdapter().getItemCount());
        waitFor(() -> rows.getChildCount() == 3);
        // The two matches come first, each as title then theatre, and the typed text is the last
        // row.
        assertEquals("The Seagull\nCity Drama Theatre\nSeven Brave Hearts\nYouth Theatre\nse\n", texts(rows));

        search.findViewById(R.id.clear_search_view).performClick();
        assertEquals("", box.getQuery().toString());
        assertEquals(0, rows.getAdapter().getItemCount());

        box.setQuery("gull", false);
        waitFor(() -> rows.getChildCount() == 2);
        rows.getChildAt(0).performClick();
        // Choosing a row shows a searching toast and finishes the search with the row's title and
        // theatre as the result.
        assertEquals(search.getString(R.string.lbl_searching), ShadowToast.getTextOfLatestToast());
        assertTrue(search.isFinishing());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("The Seagull", result.getStringExtra("query"));
        assertEquals(1, result.getIntExtra("categoryId", 0));
        assertEquals("City Drama Theatre", result.getStringExtra("categoryName"));
        returnResult(search, home);
        assertFalse(home.isFinishing());

        // Closed with nothing typed after a search, the home screen takes it as a first back press.
        SearchActivity again = openSearch(home);
        again.findViewById(R.id.close_search_view).performClick();
        assertTrue(again.isFinishing());
        assertEquals("", shadowOf(again).getResultIntent().getStringExtra("query"));
        returnResult(again, home);
        // The home screen treats an empty result as a first back press: it shows the toast and
        // does not close.
        assertEquals(home.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
    }

    private static SearchActivity openSearch(Activity home) {
        home.findViewById(R.id.search_textview).performClick();
        return Robolectric.buildActivity(SearchActivity.class, started(home, SearchActivity.class)).setup().get();
    }
}
