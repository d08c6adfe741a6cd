package com.melvavex.tmteatr.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.m;
import androidx.core.app.p;

import com.google.android.material.snackbar.Snackbar;
import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.activity.HomeActivity;
import com.melvavex.tmteatr.contract.ListDialogItemClickListener;

import java.util.List;

public class DialogUtils {
	//region properties
	public static String TAG = "DialogUtils";
	//endregion

	//region static public methods
	public static ProgressDialog getProgressDialog(Context context) {
		// Returns null for a null context, so callers must check before showing.
		if (context != null) {
			ProgressDialog progressDialog = new ProgressDialog(context);
			progressDialog.setMessage(context.getString(R.string.lbl_please_wait));

			return progressDialog;
		}

		return null;

	}

	public static void hideProgressBar(ProgressBar progressBar) {
		try {

			// Only a VISIBLE bar is changed. An INVISIBLE bar stays INVISIBLE.
			if (progressBar != null) {
				if (progressBar.getVisibility() == View.VISIBLE) {
					progressBar.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void hideProgressWheel(ProgressBar progressBar) {
		try {

			if (progressBar != null) {
				if (progressBar.getVisibility() == View.VISIBLE) {
					progressBar.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requires the "currUsername" and "productId" extras. productId must be empty or numeric,
	 * because parseInt throws on anything else.
	 */
	public static void sendNotification(Context context, Intent intent) {
		String productId = intent.getStringExtra("productId");
		String sender = intent.getStringExtra("sender");

		String senderName = intent.getStringExtra("senderName");
		String recipientName = intent.getStringExtra("recipientName");

		String name = "";

		String currUsername = intent.getStringExtra("currUsername");
		// Shows the other party's name: the recipient when the current user sent the message,
		// otherwise the sender.
		if (currUsername.equals(sender)) {
			name = recipientName;
		}else{
			name = senderName;
		}

		int messageId = 0;
		if (productId.isEmpty()) {
			productId = "0";
		}
		// The id comes from the product, so messages about the same product share one id. An empty
		// productId shares id 0.
		messageId = Integer.parseInt(productId);

		Intent mainActivity = new Intent(context, HomeActivity.class);
		// Existing activities above HomeActivity are cleared, and all notification extras are
		// passed along to it.
		mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mainActivity.putExtras(intent);

		// The request code is fixed, so FLAG_UPDATE_CURRENT overwrites the extras of any earlier
		// pending notification intent with this message's extras.
		PendingIntent pMainActIntent = PendingIntent.getActivity(context, AppConstants.FCM_NOTIFICATION_RECIEVED, mainActivity,
				PendingIntent.FLAG_UPDATE_CURRENT);

		Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		m.d_2 notificationBuilder = new m.d_2(context, AppConstants.NOTIFICATION_CHANNEL_ID);
		notificationBuilder.e(R.drawable.logo);
		notificationBuilder.c(intent.getStringExtra("productName"));
		notificationBuilder.b(name+": " + intent.getStringExtra("message"));
		notificationBuilder.d(1);
		notificationBuilder.a(true);
		notificationBuilder.a(alarmSound);

		m.c_2 bigStyle = new m.c_2();
		bigStyle.a(intent.getStringExtra("message"));
		notificationBuilder.a(bigStyle);

		notificationBuilder.a(pMainActIntent);

		p.a(context).a(messageId, notificationBuilder.a());
	}

	/**
	 * Does nothing for a null context. The callback may be null.
	 */
	public static void showDialogWithCancelOption(Context context, String dialogTitle, String dialogMessage, final DialogCallBack callback) {
		if (context == null)
			return;

		androidx.appcompat.app.m.a_2 builder = new androidx.appcompat.app.m.a_2(context);
		builder.b(dialogTitle);
		builder.a(R.mipmap.ic_launcher);
		builder.a(dialogMessage);
		builder.a(false);

		builder.a(context.getResources().getString(R.string.lbl_cancel),
				(dialog, which) -> {
					dialog.dismiss();
					if (callback != null)
						callback.cancelPressed();
				});
		builder.b(context.getResources().getString(R.string.lbl_ok),
				(dialog, which) -> {
					dialog.dismiss();
					if (callback != null)
						callback.okPressed();
				});

		Dialog alertDialog = builder.a();
		// A failure to show is only logged, and the caller is not told.
		try {
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The listener must be non-null, because it is called on every item click.
	 */
	public static void showListDialog(Context context, String title, List<String> items,
			final ListDialogItemClickListener listener) {
		androidx.appcompat.app.m.a_2 builder = new androidx.appcompat.app.m.a_2(context);
		final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.spinner_item, items);
		builder.b(title);
		builder.a(arrayAdapter, (dialogInterface, position) -> {
			String strName = arrayAdapter.getItem(position);
			listener.onItemClick(position, strName);
		});
		builder.a(false);
		builder.a(context.getString(R.string.lbl_cancel), null);
		builder.c();
	}

	public static void showNoNetworkSnackBar(View containerView) {
		showSnackBar(containerView, R.string.no_network_msg);
	}

	public static void showNoNetworkSnackBar(View containerView, View.OnClickListener onClickListener) {
		Resources resources = containerView.getContext().getResources();
		showRetrySnackBar(containerView, resources.getString(R.string.no_network_msg), onClickListener);
	}

	public static void showNoNetworkToast(Context context) {
		DialogUtils.showToast(context, context.getResources().getString(R.string.no_network_msg));
	}

	public static void showOkCancelDialog(Context context, String title, String message, final DialogListener okListener) {
		androidx.appcompat.app.m.a_2 builder = new androidx.appcompat.app.m.a_2(context);
		// An empty or null title is left out, so the dialog shows only the message.
		if (!TextUtils.isEmpty(title)) {
			builder.b(title);
		}

		builder.a(message)
				.b(context.getString(R.string.lbl_ok), (dialog, which) -> {
					// The dialog is cancelled before the listener runs, so the listener may open
					// another dialog.
					dialog.cancel();
					okListener.onOkClick();
				})
				.a(context.getString(R.string.lbl_cancel), (dialog, which) -> {
					dialog.cancel();
					okListener.onCancelClick();
				});
		builder.c();
	}

	public static void showOkCancelDialog(Context context, String title, String message, String positiveButtonText, final DialogListener okListener) {
		androidx.appcompat.app.m.a_2 builder = new androidx.appcompat.app.m.a_2(context);
		if (!TextUtils.isEmpty(title)) {
			builder.b(title);
		}

		builder.a(message)
				.b(positiveButtonText, (dialog, which) -> {
					dialog.cancel();
					okListener.onOkClick();
				})
				.a(context.getString(R.string.lbl_cancel), (dialog, which) -> {
					dialog.cancel();
					okListener.onCancelClick();
				});
		builder.c();
	}

	public static void showOkDialog(Context context, int message,
			String titleOk, DialogInterface.OnClickListener listener) {
		androidx.appcompat.app.m.a_2 builder = new androidx.appcompat.app.m.a_2(context);
		builder.b(message)
				.b(titleOk, listener);
		builder.c();

	}

	public static void showOkDialog(Context context, String title, String message) {
		androidx.appcompat.app.m.a_2 builder = new androidx.appcompat.app.m.a_2(context);
		if (!TextUtils.isEmpty(title)) {
			builder.b(title);
		}

		builder.a(message)
				.b(context.getString(R.string.lbl_ok), null);
		builder.c();
	}

	public static void showOkDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
		androidx.appcompat.app.m.a_2 builder = new androidx.appcompat.app.m.a_2(context);
		builder.b(title);
		builder.a(message);
		builder.a(false);
		builder.b(context.getString(R.string.lbl_ok), listener);
		builder.c();
	}

	public static void showProgressBar(ProgressBar progressBar) {
		if (progressBar != null) {
			// Only a hidden bar is changed, so calling this repeatedly has no further effect.
			if ( progressBar.getVisibility() == View.GONE || progressBar.getVisibility() == View.INVISIBLE) {
				progressBar.setVisibility(View.VISIBLE);
			}
		}
	}

	public static void showProgressWheel(ProgressBar progressBar) {

		if (progressBar != null) {

			if (progressBar.getVisibility() == View.GONE || progressBar.getVisibility() == View.INVISIBLE) {
				progressBar.setVisibility(View.VISIBLE);
			}
		}

	}

	public static Snackbar showSnackBar(View containerView, String message) {
		// 0 = long duration
		Snackbar snackbar = Snackbar.a(containerView, message, 0);

		// The OK action dismisses the snackbar early.
		snackbar.a(R.string.lbl_ok, v -> snackbar.d());
		snackbar.m();
		return snackbar;
	}

	public static void showToast(Context context, String message) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
		toast.getView().setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		toast.show();
	}

	public static void showToast(Context context, String message, boolean longToast) {
		Toast toast;

		if (longToast) {
			toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
		} else {
			toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		}

		toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
		toast.getView().setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		toast.show();
	}

	public static void showYesNoDialog(Context context, String title, String message, final DialogListener okListener) {
		androidx.appcompat.app.m.a_2 builder = new androidx.appcompat.app.m.a_2(context);
		if (!TextUtils.isEmpty(title)) {
			builder.b(title);
		}

		builder.a(message)
				.b(context.getString(R.string.lbl_yes), (dialog, which) -> {
					dialog.cancel();
					okListener.onOkClick();
				})
				.a(context.getString(R.string.lbl_no), (dialog, which) -> {
					dialog.cancel();
					okListener.onCancelClick();
				});
		builder.c();
	}
	//endregion

	//region private static methods
	@SuppressLint("ResourceType")
	private static Snackbar showRetrySnackBar(View containerView, String message, View.OnClickListener onClickListener) {
		// Returns null if the snackbar cannot be built or shown. The retry listener must be
		// non-null.
		try {

			// -2 = indefinite duration
			Snackbar snackbar = Snackbar.a(containerView, message, -2);
			snackbar.e(Color.WHITE);
			snackbar.a(R.string.retry, (view) -> {
				// Dismisses the snackbar before retrying, so a retry that fails again can show a
				// fresh one.
				snackbar.d();
				onClickListener.onClick(view);
			});
			snackbar.m();
			return snackbar;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static Snackbar showSnackBar(View containerView, int messageId) {
		Resources resources = containerView.getContext().getResources();
		return showSnackBar(containerView, resources.getString(messageId));
	}

	//endregion

	public interface DialogListener {
		/**
		 * Called after the dialog is cancelled via the negative button ("Cancel" or "No").
		 */
		void onCancelClick();

		void onOkClick();
	}
}
