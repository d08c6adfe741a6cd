/*
 * Checks the like and share actions of the show detail screen and the Likes tab by driving the
 * real activities under Robolectric, starting from the launcher. openFirstShow taps the first
 * Shows row and builds the started ShowDetailActivity only up to resume, so a test can wait on its
 * state before shown makes the window visible and creates the toolbar menu; item and icon then
 * read that menu. A like is checked from both ends: stored reads the likes from the app database
 * directly, and liked reads the activity's private flag by reflection. Each test expects no likes
 * at its start.
 */
package com.melvavex.tmteatr;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.melvavex.tmteatr.activity.ShowDetailActivity;
import com.melvavex.tmteatr.db.AppDatabase;
import com.melvavex.tmteatr.fragment.LikesFragment;
import com.melvavex.tmteatr.fragment.ShowIndexFragment;
import com.melvavex.tmteatr.model.general.Show;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Like / unlike a show, the Likes tab, and sharing a show. */
public class LikesTest extends AppTest {

    @Test
    public void likeIsStoredAndTheIconFollowsItAfterReopening() {
        Activity home = startApp();
        // openFirstShow stops before the window is visible, and shown finishes the job, so here
        // the menu is built at once with nothing to wait for.
        ShowDetailActivity detail = shown(openFirstShow(home));
        MenuItem like = item(detail, R.id.action_like);
        // icon compares resource ids, so the outline heart means the show is not liked yet.
        assertEquals(R.drawable.heart_outline, icon(like));

        // Calling onOptionsItemSelected directly runs the same handler a toolbar tap would,
        // without going through the menu view.
        detail.onOptionsItemSelected(like);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.full_screen_view).getVisibility());
        // texts ends each text it collects with a newline, so the overlay holding one message
        // reads as that message plus "\n".
        assertEquals(detail.getString(R.string.msg_show_liked) + "\n", texts(detail.findViewById(R.id.full_screen_view)));
        assertEquals(R.drawable.ico_heart_selected, icon(like));
        // The database write finishes after the click returns, so the test polls; "1 The Seagull"
        // is id 1 and the title in the format stored() builds.
        waitFor(() -> stored().equals("1 The Seagull"));
        // The overlay hides itself some time after the like, so this only passes once that delay
        // has run.
        waitFor(() -> detail.findViewById(R.id.full_screen_view).getVisibility() == View.GONE);

        detail.finish();
        // Reopened, the stored like is read before the options menu is made: the menu shows it.
        ActivityController<ShowDetailActivity> reopened = openFirstShow(home);
        // Until the flag is set, nothing on screen has changed, because the menu does not exist
        // yet; waiting on the private field keeps shown from building the menu before the stored
        // like is read.
        waitFor(() -> liked(reopened.get()));
        ShowDetailActivity again = shown(reopened);
        MenuItem likeAgain = item(again, R.id.action_like);
        assertEquals(R.drawable.ico_heart_selected, icon(likeAgain));

        // A second tap on a liked show removes it: the message, the icon and the stored rows all
        // switch back.
        again.onOptionsItemSelected(likeAgain);
        assertEquals(again.getString(R.string.msg_removed_from_likes) + "\n", texts(again.findViewById(R.id.full_screen_view)));
        assertEquals(R.drawable.heart_outline, icon(likeAgain));
        // Joining an empty list gives "", so isEmpty means no likes are left in the database.
        waitFor(() -> stored().isEmpty());
    }

    @Test
    public void likesTabListsTheLikedShowsLiveAndARowOpensTheShow() {
        Activity home = startApp();
        // The Likes fragment is already attached to the home screen, so its list can be watched
        // while other activities run.
        View likes = fragment(home, LikesFragment.class).getView();
        RecyclerView list = likes.findViewById(R.id.show_list);
        // The empty panel holds two texts, the tab label and the no-likes line, each ending in a
        // newline.
        String empty = home.getString(R.string.lbl_likes) + "\n" + home.getString(R.string.lbl_no_likes) + "\n";
        assertEquals(empty, texts(likes.findViewById(R.id.nothing_to_show)));

        ShowDetailActivity detail = shown(openFirstShow(home));
        detail.onOptionsItemSelected(item(detail, R.id.action_like));
        // The row appears while the detail screen is still open, with no reload of the tab, so the
        // list follows the stored likes as they change.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(View.GONE, likes.findViewById(R.id.nothing_to_show).getVisibility());
        // A liked row shows the title, then the theatre.
        assertEquals("The Seagull\nCity Drama Theatre\n", texts(list.getChildAt(0)));
        detail.finish();

        ((TabLayout) home.findViewById(R.id.main_tablayout)).getTabAt(1).select();
        list.getChildAt(0).performClick();
        ShowDetailActivity liked = Robolectric.buildActivity(ShowDetailActivity.class,
                started(home, ShowDetailActivity.class)).setup().get();
        // The row passes the same id 1 that stored() reported for the liked show.
        assertEquals(1, liked.getIntent().getIntExtra("showId", 0));
        assertEquals("The Seagull\n", texts(liked.findViewById(R.id.item_name_tv)));
        MenuItem like = item(liked, R.id.action_like);
        // Here the menu was made before the stored like was read, so the icon switches later and
        // the test polls for it.
        waitFor(() -> icon(like) == R.drawable.ico_heart_selected);

        liked.onOptionsItemSelected(like);
        // Unliking from this second detail screen empties the Likes list live, and the empty panel
        // comes back.
        waitFor(() -> list.getChildCount() == 0);
        assertEquals(empty, texts(likes.findViewById(R.id.nothing_to_show)));
    }

    @Test
    public void shareOpensAChooserWithTheTitleAndLink() {
        ShowDetailActivity detail = shown(openFirstShow(startApp()));
        detail.onOptionsItemSelected(item(detail, R.id.action_share));
        // getNextStartedActivity takes the intent the share action started, which is the chooser,
        // not the send intent itself.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("The Seagull", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the real ACTION_SEND intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("The Seagull", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The shared text is the title, a newline, then the app's store link.
        assertEquals("The Seagull\nhttps://play.google.com/store/apps/details?id=com.tp.tmteatr",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Taps the first row of the Shows list and opens the show up to its server copy, before its window (and menu) shows. */
    private static ActivityController<ShowDetailActivity> openFirstShow(Activity home) {
        RecyclerView shows = fragment(home, ShowIndexFragment.class)
                .getView().findViewById(R.id.show_list);
        // Rows only exist once the first page of shows has loaded.
        waitFor(() -> shows.getChildCount() > 0);
        shows.getChildAt(0).performClick();
        ActivityController<ShowDetailActivity> detail = Robolectric.buildActivity(ShowDetailActivity.class,
                started(home, ShowDetailActivity.class)).create().start().postCreate(null).resume();
        // The tabs are added only after the show's details arrive, so a tab count above zero means
        // the server copy is in.
        waitFor(() -> ((TabLayout) detail.get().findViewById(R.id.show_tablayout)).getTabCount() > 0);
        return detail;
    }

    /** Shows the activity's window and waits for its options menu. */
    private static ShowDetailActivity shown(ActivityController<ShowDetailActivity> detail) {
        // Attaching the window is what makes the activity create its options menu.
        detail.visible();
        // item returns null until the menu exists, which is the condition polled here.
        waitFor(() -> item(detail.get(), R.id.action_like) != null);
        return detail.get();
    }

    private static boolean liked(ShowDetailActivity detail) {
        try {
            // Any reflection failure, such as a renamed field, is rethrown unchecked and fails the
            // test.
            Field liked = ShowDetailActivity.class.getDeclaredField("isLiked");
            liked.setAccessible(true);
            return liked.getBoolean(detail);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static MenuItem item(Activity detail, int id) {
        // The menu is read from the Toolbar view, not from the activity.
        return ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    private static int icon(MenuItem item) {
        // The Robolectric shadow keeps the resource id the drawable was loaded from, which makes
        // icons comparable with R.drawable constants.
        return shadowOf(item.getIcon()).getCreatedFromResId();
    }

    /** The stored likes, "id title" a line. */
    private static String stored() {
        // blockingFirst blocks until the DAO's stream emits its first list and returns it.
        List<Show> shows = AppDatabase.getDatabase(RuntimeEnvironment.getApplication()).showDao().getItems().blockingFirst();
        // Example: one like of show 1 gives "1 The Seagull"; two likes give two such lines joined
        // by "\n"; no likes give "".
        return shows.stream().map(s -> s.getId() + " " + s.getTitle()).collect(Collectors.joining("\n"));
    }
}
