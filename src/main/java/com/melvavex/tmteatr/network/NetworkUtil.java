/*
 * Wraps Retrofit's asynchronous enqueue so that a screen shows a progress bar while a call runs
 * and hides or disables a content view until it ends. It also checks whether a network is
 * connected. Each UI overload sets its loading state, then delegates to the two-argument
 * enqueueCall. That method turns a 2xx reply with no body, and any non-2xx reply, into onFailure.
 * The wrapper callbacks restore the view and progress bars before forwarding to the caller's
 * listener, so the listener runs with the finished UI state.
 */
package com.melvavex.tmteatr.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ProgressBar;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.utils.DialogUtils;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetworkUtil {

    /**
     * The value getConnectivityStatus returns when no Wi-Fi or mobile network is active.
     * isConnected compares against it.
     */
    private static int TYPE_NOT_CONNECTED = 0;

    /**
     * Paged form. For pageNo 1 the main progress bar shows and v is hidden. For later pages the
     * toolbar progress bar shows and v stays visible, so items already loaded remain on screen
     * while more arrive.
     */
    public static <T> void enqueueCall(final View v, int pageNo, final ProgressBar progressWheel, final ProgressBar toolbarProgressWheel, Call<T> call,
                                       final Callback<T> onResponseListener) {

        if (pageNo == 1) {
            DialogUtils.showProgressWheel(progressWheel);
            v.setVisibility(View.GONE);
        } else {
            DialogUtils.showProgressWheel(toolbarProgressWheel);
            v.setVisibility(View.VISIBLE);
        }

        enqueueCall(call, new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Both bars are hidden, whichever one was shown, and v is made visible.
                v.setVisibility(View.VISIBLE);
                DialogUtils.hideProgressWheel(progressWheel);
                DialogUtils.hideProgressWheel(toolbarProgressWheel);
                onResponseListener.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Only a first-page failure hides v again. An error while fetching page 3 leaves
                // the items from pages 1 and 2 in view.
                if (pageNo == 1) {
                    v.setVisibility(View.GONE);
                }
                DialogUtils.hideProgressWheel(progressWheel);
                DialogUtils.hideProgressWheel(toolbarProgressWheel);
                onResponseListener.onFailure(call, t);
            }
        });

    }

    /**
     * Delegates to the three-argument form, which hides or disables v. For pageNo above 1 it then
     * undoes that right away: v is re-enabled, shown, and the progress bar hidden, so later pages
     * load with no visible spinner. This runs right after the enqueue, before any callback.
     */
    public static <T> void enqueueCall(final View v, final ProgressBar progressWheel, int pageNo, Call<T> call,
                                       final Callback<T> onResponseListener) {

        enqueueCall(v, progressWheel, call, onResponseListener);
        if (pageNo > 1) {
            v.setEnabled(true);
            v.setVisibility(View.VISIBLE);
            DialogUtils.hideProgressWheel(progressWheel);
        }
    }

    public static <T> void enqueueCall(final View v, final ProgressBar progressWheel, Call<T> call,
                                       final Callback<T> onResponseListener) {
        DialogUtils.showProgressWheel(progressWheel);
        // A bar whose id is toolbar_progress keeps v visible but disabled. Any other bar, or null,
        // leaves v enabled but hides it while the call runs.
        if (progressWheel != null && progressWheel.getId() == R.id.toolbar_progress) {

            v.setEnabled(false);

        } else {

            v.setEnabled(true);
            v.setVisibility(View.GONE);
        }

        enqueueCall(call, new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // Response and failure both end with v visible and enabled, so a failed load never
                // leaves it hidden.
                DialogUtils.hideProgressWheel(progressWheel);
                v.setVisibility(View.VISIBLE);
                v.setEnabled(true);
                onResponseListener.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                v.setEnabled(true);
                v.setVisibility(View.VISIBLE);
                DialogUtils.hideProgressWheel(progressWheel);
                onResponseListener.onFailure(call, t);
            }
        });

    }

    /**
     * Only toggles the progress bar around the call and touches no other view.
     */
    public static <T> void enqueueCall(final ProgressBar progressWheel, Call<T> call,
                                       final Callback<T> onResponseListener) {
        DialogUtils.showProgressWheel(progressWheel);
        enqueueCall(call, new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                DialogUtils.hideProgressWheel(progressWheel);
                onResponseListener.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                DialogUtils.hideProgressWheel(progressWheel);
                onResponseListener.onFailure(call, t);
            }
        });

    }

    /**
     * Base of all the overloads. The listener's onResponse only ever receives a 2xx response with
     * a non-null body.
     */
    public static <T> void enqueueCall(Call<T> call, final Callback<T> onResponseListener) {

        call.enqueue(new Callback<T>() {

            @Override
            public void onResponse(Call<T> call, Response<T> response) {

                if (response.isSuccessful()) {
                    // A 2xx reply with no body goes to onFailure, with the error body text as its
                    // message. If reading that text throws IOException or the error body is null,
                    // the message becomes "Unknown".
                    if (response.body() == null) {
                        try {
                            onResponseListener.onFailure(call, new Throwable(response.errorBody().string()));
                        } catch (IOException | NullPointerException e) {
                            onResponseListener.onFailure(call, new Throwable("Unknown"));
                            e.printStackTrace();
                        }
                    } else {
                        onResponseListener.onResponse(call, response);
                    }
                } else {
                    // A non-2xx status becomes a Throwable whose message is just the code, for
                    // example "404".
                    onResponseListener.onFailure(call, new Throwable(response.code() + ""));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Transport errors such as timeouts pass through unchanged.
                onResponseListener.onFailure(call, t);
            }
        });
    }

    /**
     * Returns 1 for an active Wi-Fi or mobile network and 0 otherwise. That includes a null
     * ConnectivityManager, no active network, or an active network of another type, such as
     * Ethernet.
     */
    private static int getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        if (null != activeNetwork) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                return 1;

            if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                return 1;
        }
        return TYPE_NOT_CONNECTED;
    }

    public static boolean isConnected(Context context) {
        return getConnectivityStatus(context) != TYPE_NOT_CONNECTED;
    }


}
