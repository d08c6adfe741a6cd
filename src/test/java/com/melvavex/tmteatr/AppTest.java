package com.melvavex.tmteatr;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.melvavex.tmteatr.db.AppDatabase;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import retrofit2.Retrofit;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the backend stand-in on a free port of this machine, the app pointed at it,
 * and the steps a user's screens take from one to the next.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTest.TextToast.class)
public abstract class AppTest {

    /** A text toast with its view, as Android gives one to an app that targets API 29 (DialogUtils centres its text). */
    @Implements(Toast.class)
    public static class TextToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            Toast toast = ShadowToast.makeText(context, text, duration);
            toast.setView(new TextView(context));
            return toast;
        }
    }

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            // Retrofit hands its callbacks to the main thread only where the VM is Android's.
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            new Retrofit.Builder();
            System.setProperty("java.vm.name", vm);
            server = new BackendServer(0);
            System.setProperty("tmteatr.server", server.getBaseUrl());
        }
    }

    /**
     * The sandbox keeps statics from test to test: the database (AppDatabase) and the Application the
     * view models are made with (AndroidViewModelFactory) would be the first test's. Each test gets new ones.
     */
    @Before
    public void newDatabase() throws ReflectiveOperationException {
        for (Field f : new Field[]{AppDatabase.class.getDeclaredField("INSTANCE"),
                ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Runs the main looper, its clock moving on, until cond holds: the server answers on other threads. */
    protected static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Opens the activity that from started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        if (intent == null)
            fail("nothing started");
        try {
            // The system hands the started activity a copy of the intent, its extras serialized.
            Parcel parcel = Parcel.obtain();
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), copy).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The latest started activity of that class, taking the ones started before it off the list. */
    protected static Intent started(Activity from, Class<?> cls) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull(intent);
        } while (!new ComponentName(from, cls).equals(intent.getComponent()));
        return intent;
    }

    /** Hands the result of a finished child to the parent that started it for a result. */
    protected static void returnResult(Activity child, Activity parent) {
        ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        shadowOf(parent).receiveResult(started.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Starts the launcher activity and lets the splash load the settings, as at the app's start. */
    protected static Activity startApp() {
        return loaded(Robolectric.buildActivity(com.melvavex.tmteatr.activity.HomeActivity.class).setup().get());
    }

    /** Lets the splash that home started load the settings, and hands its result back to home. */
    protected static Activity loaded(Activity home) {
        Activity splash = next(home);
        waitFor(splash::isFinishing);
        returnResult(splash, home);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** A server on this machine that answers through handler, the app pointed at it. */
    protected static HttpServer serve(HttpHandler handler) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", handler);
        s.start();
        System.setProperty("tmteatr.server", "http://127.0.0.1:" + s.getAddress().getPort());
        return s;
    }

    /** Stops s and points the app at the backend stand-in again. */
    protected static void stop(HttpServer s) {
        s.stop(0);
        System.setProperty("tmteatr.server", server.getBaseUrl());
    }

    /** The fragment of that class under the activity, in the fragments' own pages too. */
    protected static Fragment fragment(Activity a, Class<? extends Fragment> cls) {
        List<Fragment> all = new ArrayList<>(((FragmentActivity) a).getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (cls.isInstance(all.get(i)))
                return all.get(i);
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The row at position i of the list, scrolled into view. */
    protected static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The texts of the shown TextViews under v, one a line. */
    protected static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE)
            return "";
        if (v instanceof TextView)
            return ((TextView) v).getText().length() > 0 ? ((TextView) v).getText() + "\n" : "";
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }
}
