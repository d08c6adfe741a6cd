/*
 * Shows one purchased ticket, merging the copy stored in the local database with fresh data from
 * the server, and offers its PDF for download. initializeUi subscribes to the stored ticket by its
 * unique code; the first emission triggers one server request, and every emission redraws the
 * fields through setValues. The server reply either leads to deleting a ticket still pending
 * there, or supplies the event and the QR and PDF links and marks a locally pending ticket as
 * successful. The PDF goes through the system DownloadManager, after a storage permission request
 * whose grant can also start the download.
 */
package com.melvavex.tmteatr.fragment;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.base.ParentFragment;
import com.melvavex.tmteatr.contract.TicketStatus;
import com.melvavex.tmteatr.db.viewmodel.DbViewModel;
import com.melvavex.tmteatr.model.general.Event;
import com.melvavex.tmteatr.model.general.Ticket;
import com.melvavex.tmteatr.network.NetworkUtil;
import com.melvavex.tmteatr.utils.AppUtils;
import com.melvavex.tmteatr.utils.DialogUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TicketDetailFragment extends ParentFragment{
	/**
	 * The stored ticket on screen, with the server's QR and PDF URLs copied onto it; null until
	 * the first database emission.
	 */
	private Ticket ticket;
	/**
	 * Starts as the event passed in the arguments, if any, and is replaced by the event from the
	 * server reply.
	 */
	private Event selectedEvent;
	private String unique_code;
	TextView mTitleIDTextView;
	ImageView mTicketQRCodeImageView;
	View mMainView;
	TextView mShowNameTextView;
	TextView mLocationNameTextView;
	TextView mEventDayTextView;
	TextView mEventTimeTextView;
	
	TextView mSelectedSeatsTextView;

	TextView mFullPriceTextView;
	TextView mPersonFullNameTextView;
	TextView mPhoneTextView;
	TextView mEmailTextView;
	ProgressBar contentProgress;
	Button mDownloadTicketButton;
	private DbViewModel mDbViewModel;
	/**
	 * The database subscription, created in initializeUi and disposed in onDetach.
	 */
	private io.reactivex.disposables.Disposable disposable = null;
	
	private void getTicketInfo() {
		// Without a connection only a snackbar appears, and the screen keeps showing the stored
		// data.
		if (!NetworkUtil.isConnected(mBaseActivity)) {
			DialogUtils.showSnackBar(mMainView, getString(R.string.err_network));
			return;
		}
		Call<Ticket> call = mApis.getTicketDetail(unique_code, "location,event");
		NetworkUtil.enqueueCall(contentProgress, call, new Callback<Ticket>() {
			@Override
			public void onResponse(Call<Ticket> call, Response<Ticket> response) {
				// getString needs an attached fragment, so a reply that arrives after the screen
				// is left is dropped.
				if(!isAdded()) return;
				if (response.isSuccessful() && response.body() != null) {
					Ticket responseTicket = response.body();
					// If the server still reports the ticket as pending, the user is offered
					// deletion of the local copy, and either answer leaves the screen.
					if(responseTicket.getStatus() == TicketStatus.STATUS_PENDING){
						DialogUtils.showYesNoDialog(mBaseActivity, getString(R.string.lbl_warning), getString(R.string.msg_ticket_not_available), new DialogUtils.DialogListener() {
							@Override
							public void onOkClick() {
								mDbViewModel.deleteTicket(ticket);
								DialogUtils.showToast(mBaseActivity, getString(R.string.msg_data_deleted));
								mBaseActivity.onBackPressed();
							}
							@Override
							public void onCancelClick() {
								mBaseActivity.onBackPressed();
							}
						});
					}else {
						selectedEvent = responseTicket.getEvent();
						ticket.setQr_code_url(responseTicket.getQr_code_url());
						ticket.setPdf_download_url(responseTicket.getPdf_download_url());
						// Only a locally pending ticket is rewritten, so one already marked as
						// successful is not saved again.
						if (ticket.getStatus() == TicketStatus.STATUS_PENDING) {
							ticket.setStatus(TicketStatus.STATUS_SUCCESS);
							mDbViewModel.update(ticket);
						}
						mTitleIDTextView.setText(ticket.getUnique_code());
						setValues();
						getQRCode(ticket.getQr_code_url());
						// The download button appears only when the server gave a non-empty PDF
						// URL, and it fades in from fully transparent.
						if (!ticket.getPdf_download_url().equals("")) {
							mDownloadTicketButton.setVisibility(View.VISIBLE);
							mDownloadTicketButton.setAlpha(0);
							mDownloadTicketButton.animate()
									.translationY(mDownloadTicketButton.getHeight())
									.alpha(1)
									.setListener(null);
							mDownloadTicketButton.setOnClickListener(view -> downloadPdfFile());
						}
					}
				}
			}
			@Override
			public void onFailure(Call<Ticket> call, Throwable t) {
				// Every failure shows a message matched to the error type and then leaves the
				// screen, unless the fragment was detached before it arrived.
				if(!isAdded()) return;
				if (t instanceof ConnectException || t instanceof UnknownHostException) {
					DialogUtils.showToast(mBaseActivity, getString(R.string.err_connection));
				} else if (t instanceof SocketTimeoutException) {
					DialogUtils.showToast(mBaseActivity, getString(R.string.hint_timeout_title));
				} else {
					DialogUtils.showToast(mBaseActivity, getString(R.string.err_cant_get_data) , false);
				}
				mBaseActivity.onBackPressed();
			}
		});
	}

	public static TicketDetailFragment newInstance(String selected_unique_code) {
		Bundle args = new Bundle();
		args.putString("unique_code", selected_unique_code);
		TicketDetailFragment fragment = new TicketDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * Passing the event lets setValues fill in the show name, day and time before the server
	 * answers.
	 */
	static TicketDetailFragment newInstance(String selected_unique_code, Event event) {
		Bundle args = new Bundle();
		args.putString("unique_code", selected_unique_code);
		args.putSerializable("selectedEvent", event);
		TicketDetailFragment fragment = new TicketDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getLayout() {
		return R.layout.fragment_ticket_detail;
	}
	
	@Override
	public void initializeUi() {
		// Without arguments there is no code to look up, so the screen reports an error and
		// closes.
		if (getArguments() != null) {
			mDbViewModel = ViewModelProviders.of(this).get(DbViewModel.class);
			unique_code = getArguments().getString("unique_code");
			selectedEvent = (Event) getArguments().getSerializable("selectedEvent");
			mDownloadTicketButton.setVisibility(View.GONE);
			// Emissions are handled on the main thread because the handler writes to views.
			disposable = mDbViewModel.getTicket(unique_code)
					.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
					.subscribe(storedTicket -> {
						// The stored row has no URL columns: the server's URLs are kept across emissions.
						if (ticket != null) {
							storedTicket.setQr_code_url(ticket.getQr_code_url());
							storedTicket.setPdf_download_url(ticket.getPdf_download_url());
						} else {
							// ticket/view updates the stored ticket, so it is asked once that is known.
							getTicketInfo();
						}
						ticket = storedTicket;
						setValues();
					}, throwable -> {
						DialogUtils.showToast(mBaseActivity, getString(R.string.err_cant_get_data));
						mBaseActivity.onBackPressed();
					});

			checkPermissionForWriteExternalStorage();
		} else {
			DialogUtils.showToast(mBaseActivity, getString(R.string.err_cant_get_data));
			mBaseActivity.onBackPressed();
		}
	}
	
	private void setValues(){
		// The event lines are left unchanged while no event is known. The other lines come from
		// the ticket; the price goes to AppUtils.concatStrings with the " TM" suffix, and the
		// first and last names go with a space between them.
		if (selectedEvent != null) {
			mShowNameTextView.setText(selectedEvent.getTitle());
			mEventDayTextView.setText(AppUtils.getFormattedDate(selectedEvent.getStart_time()));
			mEventTimeTextView.setText(AppUtils.getFormattedTime(selectedEvent.getStart_time()));
		}
		mLocationNameTextView.setText(ticket.getLocation_name());
		mFullPriceTextView.setText(AppUtils.concatStrings(ticket.getTotal_price()," TM"));
		mPersonFullNameTextView.setText(AppUtils.concatStrings(ticket.getFirstname()," ", ticket.getLastname()));
		mPhoneTextView.setText(ticket.getPhone());
		mEmailTextView.setText(ticket.getEmail());
		mSelectedSeatsTextView.setText(ticket.getSelected_seats());
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Stops database emissions from reaching a fragment that is no longer attached.
		disposable.dispose();
	}
	
	private void checkPermissionForWriteExternalStorage() {
		// Runtime permissions exist from API 23 on, so nothing is asked on older versions.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int result = mBaseActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (result == PackageManager.PERMISSION_GRANTED){
				Log.d("Permission","Granted");
			} else {
				requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
			}
		}
	}
	
	private void getQRCode(String qr_code_url) {
		// The placeholder shows while the image loads, the decoded image is kept in the disk
		// cache, and a gray color is shown if the load fails.
		com.bumptech.glide.Glide
				.with(mBaseActivity)
				.load(qr_code_url)
				.apply(new RequestOptions().placeholder(R.drawable.placeholder_big).diskCacheStrategy(DiskCacheStrategy.RESOURCE).error(R.color.gray_e5))
				.into(mTicketQRCodeImageView);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		// Code 2 matches the request in checkPermissionForWriteExternalStorage.
		if (requestCode == 2) {
			// An empty result array means the request was interrupted; only a grant starts the
			// download.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				downloadPdfFile();
			}
		}
	}
	
	private void downloadPdfFile() {
		contentProgress.setVisibility(View.VISIBLE);
		// With title "Show", date D and time T the name is "Show - D T.pdf"; it is used for both
		// the notification title and the saved file.
		String filename = ticket.getTitle() + " - " + ticket.getEvent_date() + " " + ticket.getEvent_time() + ".pdf";
		try {
			Uri uri = Uri.parse(ticket.getPdf_download_url());
			DownloadManager downloadManager = (DownloadManager) mBaseActivity.getSystemService(Context.DOWNLOAD_SERVICE);
			DownloadManager.Request request = new DownloadManager.Request(uri);
			// The download may use Wi-Fi or mobile data, and its notification stays after it
			// completes.
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
			request.setTitle(filename);
			request.setDescription(getString(R.string.lbl_downloading_ticket));
			request.allowScanningByMediaScanner();
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			request.setDestinationInExternalFilesDir(mBaseActivity, Environment.DIRECTORY_DOWNLOADS, filename);
			request.setMimeType("application/pdf");
			downloadManager.enqueue(request);
			DialogUtils.showToast(mBaseActivity, getString(R.string.lbl_downloading_ticket));
		} catch (Exception e) {
			DialogUtils.showToast(mBaseActivity, getString(R.string.err_cant_get_data));
		}
		// The spinner is hidden right after queuing, because DownloadManager carries on with the
		// download on its own.
		contentProgress.setVisibility(View.GONE);
	}
}
