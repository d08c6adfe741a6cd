/*
 * Static helpers that build and show the app's feedback UI: progress dialogs and bars, alert
 * dialogs, a list picker, snackbars, toasts and a message notification that opens HomeActivity.
 * The alert dialogs report button presses to DialogCallBack, DialogListener or plain click
 * listeners. Nothing is kept between calls: each method creates its widget, wires the listeners
 * and shows it at once, so callers need a live UI context on the main thread. Some methods print
 * exceptions and swallow them. AppUtils sends its failure messages into showSnackBar and showToast
 * here.
 */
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

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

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
		// Returns a dialog that is set up but not shown, or null when context is null, so callers
		// must check before calling show().
		if (context != null) {
			ProgressDialog progressDialog = new ProgressDialog(context);
			progressDialog.setMessage(context.getString(R.string.lbl_please_wait));

			return progressDialog;
		}

		return null;

	}

	/**
	 * Hides the bar only when it is visible and leaves GONE or INVISIBLE bars alone; a null bar is
	 * ignored, and any exception is printed rather than thrown.
	 */
	public static void hideProgressBar(ProgressBar progressBar) {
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
	 * Identical to hideProgressBar.
	 */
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
	 * Builds a message notification from the intent's extras. productId and currUsername must be
	 * present, and productId must be empty or all digits, because Integer.parseInt throws on
	 * anything else.
	 */
	public static void sendNotification(Context context, Intent intent) {
		String productId = intent.getStringExtra("productId");
		String sender = intent.getStringExtra("sender");

		String senderName = intent.getStringExtra("senderName");
		String recipientName = intent.getStringExtra("recipientName");

		String name = "";

		String currUsername = intent.getStringExtra("currUsername");
		// The text names the other party: the recipient when the current user sent the message,
		// otherwise the sender.
		if (currUsername.equals(sender)) {
			name = recipientName;
		}else{
			name = senderName;
		}

		int messageId = 0;
		// An empty product id becomes notification id 0, so all such notifications share one slot
		// and replace each other.
		if (productId.isEmpty()) {
			productId = "0";
		}
		messageId = Integer.parseInt(productId);

		Intent mainActivity = new Intent(context, HomeActivity.class);
		// CLEAR_TOP reuses an existing HomeActivity by closing the activities above it, and
		// copying every incoming extra passes the product and message data on to it.
		mainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mainActivity.putExtras(intent);

		// The request code is the notification's id, so FLAG_UPDATE_CURRENT overwrites only the
		// extras of an earlier notification about the same product.
		PendingIntent pMainActIntent = PendingIntent.getActivity(context, messageId, mainActivity,
				PendingIntent.FLAG_UPDATE_CURRENT);

		Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, AppConstants.NOTIFICATION_CHANNEL_ID);
		notificationBuilder.setSmallIcon(R.drawable.logo);
		notificationBuilder.setContentTitle(intent.getStringExtra("productName"));
		// When collapsed, the notification shows "name: message"; the big-text style below shows
		// the full message when it is expanded.
		notificationBuilder.setContentText(name+": " + intent.getStringExtra("message"));
		notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
		// Auto-cancel removes the notification once it is tapped.
		notificationBuilder.setAutoCancel(true);
		notificationBuilder.setSound(alarmSound);

		NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
		bigStyle.bigText(intent.getStringExtra("message"));
		notificationBuilder.setStyle(bigStyle);

		notificationBuilder.setContentIntent(pMainActIntent);

		// Posting under an id already in use replaces that notification instead of adding another.
		NotificationManagerCompat.from(context).notify(messageId, notificationBuilder.build());
	}

	/**
	 * Does nothing when context is null. The dialog cannot be closed by back or by an outside tap,
	 * so the user must press one of the two buttons.
	 */
	public static void showDialogWithCancelOption(Context context, String dialogTitle, String dialogMessage, final DialogCallBack callback) {
		if (context == null)
			return;

		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		builder.setTitle(dialogTitle);
		builder.setIcon(R.mipmap.ic_launcher);
		builder.setMessage(dialogMessage);
		builder.setCancelable(false);

		builder.setNegativeButton(context.getResources().getString(R.string.lbl_cancel),
				(dialog, which) -> {
					// Dismisses first and then calls the callback, which may be null.
					dialog.dismiss();
					if (callback != null)
						callback.cancelPressed();
				});
		builder.setPositiveButton(context.getResources().getString(R.string.lbl_ok),
				(dialog, which) -> {
					dialog.dismiss();
					if (callback != null)
						callback.okPressed();
				});

		Dialog alertDialog = builder.create();
		// show() can throw when the context's window is no longer valid; the error is printed and
		// no dialog appears.
		try {
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Picking an item closes the dialog and passes its position and text to listener, which must
	 * not be null. Cancel only closes the dialog, and back is disabled.
	 */
	public static void showListDialog(Context context, String title, List<String> items,
			final ListDialogItemClickListener listener) {
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.spinner_item, items);
		builder.setTitle(title);
		builder.setAdapter(arrayAdapter, (dialogInterface, position) -> {
			String strName = arrayAdapter.getItem(position);
			listener.onItemClick(position, strName);
		});
		builder.setCancelable(false);
		builder.setNegativeButton(context.getString(R.string.lbl_cancel), null);
		builder.show();
	}

	/**
	 * Uses the long, dismissible snackbar from showSnackBar.
	 */
	public static void showNoNetworkSnackBar(View containerView) {
		showSnackBar(containerView, R.string.no_network_msg);
	}

	/**
	 * Uses an indefinite snackbar whose Retry action hides it and then calls onClickListener.
	 */
	public static void showNoNetworkSnackBar(View containerView, View.OnClickListener onClickListener) {
		Resources resources = containerView.getContext().getResources();
		showRetrySnackBar(containerView, resources.getString(R.string.no_network_msg), onClickListener);
	}

	/**
	 * Short centred toast with the no-network message.
	 */
	public static void showNoNetworkToast(Context context) {
		DialogUtils.showToast(context, context.getResources().getString(R.string.no_network_msg));
	}

	/**
	 * The title is set only when it is not empty, so no empty title area appears. Each button
	 * cancels the dialog and then calls okListener, which must not be null. Leaving with back
	 * cancels the dialog without calling either method.
	 */
	public static void showOkCancelDialog(Context context, String title, String message, final DialogListener okListener) {
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		if (!TextUtils.isEmpty(title)) {
			builder.setTitle(title);
		}

		builder.setMessage(message)
				.setPositiveButton(context.getString(R.string.lbl_ok), (dialog, which) -> {
					dialog.cancel();
					okListener.onOkClick();
				})
				.setNegativeButton(context.getString(R.string.lbl_cancel), (dialog, which) -> {
					dialog.cancel();
					okListener.onCancelClick();
				});
		builder.show();
	}

	/**
	 * Same as the other showOkCancelDialog, but with a caller-chosen positive label.
	 */
	public static void showOkCancelDialog(Context context, String title, String message, String positiveButtonText, final DialogListener okListener) {
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		if (!TextUtils.isEmpty(title)) {
			builder.setTitle(title);
		}

		builder.setMessage(message)
				.setPositiveButton(positiveButtonText, (dialog, which) -> {
					dialog.cancel();
					okListener.onOkClick();
				})
				.setNegativeButton(context.getString(R.string.lbl_cancel), (dialog, which) -> {
					dialog.cancel();
					okListener.onCancelClick();
				});
		builder.show();
	}

	/**
	 * message is a string resource id and there is no title; with a null listener the button only
	 * closes the dialog.
	 */
	public static void showOkDialog(Context context, int message,
			String titleOk, DialogInterface.OnClickListener listener) {
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		builder.setMessage(message)
				.setPositiveButton(titleOk, listener);
		builder.show();

	}

	/**
	 * The OK button only closes the dialog; the title is skipped when it is empty.
	 */
	public static void showOkDialog(Context context, String title, String message) {
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		if (!TextUtils.isEmpty(title)) {
			builder.setTitle(title);
		}

		builder.setMessage(message)
				.setPositiveButton(context.getString(R.string.lbl_ok), null);
		builder.show();
	}

	/**
	 * The dialog is not cancelable, so only the OK button, which calls listener, can close it.
	 */
	public static void showOkDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setCancelable(false);
		builder.setPositiveButton(context.getString(R.string.lbl_ok), listener);
		builder.show();
	}

	/**
	 * Shows the bar only when it is GONE or INVISIBLE; a null bar is ignored.
	 */
	public static void showProgressBar(ProgressBar progressBar) {
		if (progressBar != null) {
			if ( progressBar.getVisibility() == View.GONE || progressBar.getVisibility() == View.INVISIBLE) {
				progressBar.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Identical to showProgressBar.
	 */
	public static void showProgressWheel(ProgressBar progressBar) {

		if (progressBar != null) {

			if (progressBar.getVisibility() == View.GONE || progressBar.getVisibility() == View.INVISIBLE) {
				progressBar.setVisibility(View.VISIBLE);
			}
		}

	}

	/**
	 * Shown for the long duration with an OK action that hides it sooner; the snackbar is returned
	 * so the caller can also dismiss it.
	 */
	public static Snackbar showSnackBar(View containerView, String message) {
		Snackbar snackbar = Snackbar.make(containerView, message, Snackbar.LENGTH_LONG);

		snackbar.setAction(R.string.lbl_ok, v -> snackbar.dismiss());
		snackbar.show();
		return snackbar;
	}

	/**
	 * Short toast centred on screen, with its text centred too.
	 */
	public static void showToast(Context context, String message) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
		toast.getView().setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
		toast.show();
	}

	/**
	 * Same as showToast, with longToast choosing the long duration.
	 */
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

	/**
	 * Same flow as showOkCancelDialog, with Yes and No labels.
	 */
	public static void showYesNoDialog(Context context, String title, String message, final DialogListener okListener) {
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
		if (!TextUtils.isEmpty(title)) {
			builder.setTitle(title);
		}

		builder.setMessage(message)
				.setPositiveButton(context.getString(R.string.lbl_yes), (dialog, which) -> {
					dialog.cancel();
					okListener.onOkClick();
				})
				.setNegativeButton(context.getString(R.string.lbl_no), (dialog, which) -> {
					dialog.cancel();
					okListener.onCancelClick();
				});
		builder.show();
	}
	//endregion

	//region private static methods
	@SuppressLint("ResourceType")
	private static Snackbar showRetrySnackBar(View containerView, String message, View.OnClickListener onClickListener) {
		// The snackbar stays until its Retry action is pressed or another snackbar replaces it.
		// The action dismisses it and then forwards the clicked view to onClickListener. Any
		// exception while building it is printed, and null is returned.
		try {

			Snackbar snackbar = Snackbar.make(containerView, message, Snackbar.LENGTH_INDEFINITE);
			snackbar.setActionTextColor(Color.WHITE);
			snackbar.setAction(R.string.retry, (view) -> {
				snackbar.dismiss();
				onClickListener.onClick(view);
			});
			snackbar.show();
			return snackbar;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Resolves the resource id through the view's own context.
	 */
	private static Snackbar showSnackBar(View containerView, int messageId) {
		Resources resources = containerView.getContext().getResources();
		return showSnackBar(containerView, resources.getString(messageId));
	}

	//endregion

	public interface DialogListener {
		/**
		 * Called after the negative button cancels the dialog; onOkClick is called for the
		 * positive button.
		 */
		void onCancelClick();

		void onOkClick();
	}
}
