/*
 * Loads one event with its seats and seat groups, lets the user pick seats up to a limit taken
 * from preferences, and shows the running total. initializeUi reads the title and event id and
 * starts getEventDetail, whose callback fills seatList with available seats, splits them into
 * groups and wires a SeatGroupAdapter. Seat clicks in the adapter and results from
 * SeatSelectListActivity (request 111) both update selectedSeatIds, from which the names, price
 * and Next button state are recomputed. Next sends the selection to CredentialsActivity (request
 * 120); a true status in its result swaps the back stack for TicketDetailFragment.
 */
package com.melvavex.tmteatr.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.activity.CredentialsActivity;
import com.melvavex.tmteatr.activity.ImageViewActivity;
import com.melvavex.tmteatr.activity.SeatSelectListActivity;
import com.melvavex.tmteatr.adapter.SeatGroupAdapter;
import com.melvavex.tmteatr.base.ParentFragment;
import com.melvavex.tmteatr.model.general.Event;
import com.melvavex.tmteatr.model.general.Seat;
import com.melvavex.tmteatr.model.general.SeatGroup;
import com.melvavex.tmteatr.network.NetworkUtil;
import com.melvavex.tmteatr.utils.AppConstants;
import com.melvavex.tmteatr.utils.AppUtils;
import com.melvavex.tmteatr.utils.DialogUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Event details and seat selection fragment
 */
public class EventViewFragment extends ParentFragment {
    /**
     * Event details progressbar
     */
    ProgressBar mContentProgress;
    /**
     * Event image view
     */
    ImageView mEventImageView;
    /**
     * Image loading progressbar
     */
    ProgressBar imageProgressBar;
    /**
     * Price text
     */
    TextView priceTextView;
    /**
     * Seat group items container
     */
    RecyclerView mSeatGroupsRecyclerView;
    /**
     * Next button
     */
    Button nextButton;

    /**
     * Selected seat names
     */
    TextView mSelectedSeatsTextView;

    /**
     * Seat group adapter
     */
    private SeatGroupAdapter seatGroupAdapter;
    /**
     * Selected event entity
     */
    private Event selectedEvent;
    /**
     * Activity title
     */
    private String title;
    /**
     * Available seats
     */
    private List<Seat> seatList = new ArrayList<>();
    /**
     * Seat groups
     */
    private List<SeatGroup> seatGroupList = new ArrayList<>();
    /**
     * Selected seat ids
     */
    private ArrayList<Integer> selectedSeatIds = new ArrayList<>();
    /**
     * Calculated total price
     */
    private float sumPrice = 0;
    /**
     * Maximum seat select count
     */
    private int maxSeatSelectCount = 0;

    /**
     * Get event detail from api
     * @param eventID EventId
     */
    private void getEventDetail(int eventID) {
        // Without a connection no request is sent, so the list stays empty and the user sees only
        // the snackbar.
        if (!NetworkUtil.isConnected(mBaseActivity)) {
            DialogUtils.showSnackBar(mSeatGroupsRecyclerView, getString(R.string.err_network));
            return;
        }

        // The second argument names the related parts to include in the response. The callback
        // reads the seats, the seat groups and the location's thumbnail and full schema URLs from
        // it.
        Call<Event> call = mApis.getEventDetail(eventID,
                "location,seats,seatGroups,location.schemaThumbUrl,location.schemaFullUrl");
        NetworkUtil.enqueueCall(mContentProgress, call, new Callback<Event>() {
            @Override
            public void onResponse(Call<Event> call, Response<Event> response) {
                // The response can arrive after the fragment is detached; returning early avoids
                // getString and view access while the fragment has no activity.
                if (!isAdded()) {
                    return;
                }

                // An unsuccessful status or an empty body leaves the screen untouched and shows no
                // message.
                if (response.isSuccessful() && response.body() != null) {
                    selectedEvent = response.body();

                    seatGroupList = selectedEvent.getSeatGroups();

                    // Only seats with status 0 are kept as available; in this file status 2 marks
                    // a selected seat, as onActivityResult shows.
                    for (Seat seat : selectedEvent.getSeats()) {
                        if (seat.getStatus() == 0) {
                            seatList.add(seat);
                        }
                    }

                    // Each group gets a new list of the available seats whose seat_group_id equals
                    // the group's id, skipping seats whose parsed price is 0 (so both "0" and
                    // "0.00" count). A seat whose group id matches no group appears in no group
                    // but still counts toward seatList.
                    for (SeatGroup group : seatGroupList) {
                        List<Seat> seats = new ArrayList<>();

                        for (Seat seat : seatList) {
                            //skip seats with zero price
                            if (Float.valueOf(seat.getPrice()) == 0) {
                                continue;
                            }

                            if (seat.getSeat_group_id() == group.getId()) {
                                seats.add(seat);
                            }
                        }

                        group.setSeats(seats);
                    }

                    // The adapter is an anonymous subclass so that its clicks can reach this
                    // fragment's selection state.
                    seatGroupAdapter = new SeatGroupAdapter(mBaseActivity, seatGroupList) {
                        @Override
                        public void onItemClick(int position) {
                            // Opens the full seat picker for the tapped group, passing the current
                            // selectedSeatIds; the reply arrives in onActivityResult under request
                            // code 111.
                            startActivityForResult(new Intent(mBaseActivity, SeatSelectListActivity.class).putExtra("seatGroup", seatGroupList.get(position)).putExtra("locationName", selectedEvent.getLocation().getTitle()).putIntegerArrayListExtra("selectedSeats", selectedSeatIds), 111);
                        }

                        @Override
                        public boolean onSeatClick(Seat data) {
                            // A status of 2 is handled as a selection, and any other status as a
                            // release.
                            if (data.getStatus() == 2) {
                                // The limit is checked before adding. With maxSeatSelectCount 4
                                // and four ids already stored, a fifth selection shows the dialog
                                // and returns false; with a limit of 0, every selection is
                                // refused.
                                if(selectedSeatIds.size() >= maxSeatSelectCount) {
                                    DialogUtils.showOkDialog(mBaseActivity, getString(R.string.lbl_information), getString(R.string.msg_max_seat_selected, maxSeatSelectCount));
                                    return false;
                                }
                                selectedSeatIds.add(data.getSeat_id());
                            } else {
                                // Removal stops at the first matching id, so one release removes
                                // one entry.
                                for (int i = 0; i < selectedSeatIds.size(); i++) {
                                    if (selectedSeatIds.get(i) == data.getSeat_id()) {
                                        selectedSeatIds.remove(i);
                                        break;
                                    }
                                }
                            }

                            onSeatSelect();

                            // Returns true when the click was accepted; false is returned only
                            // when the limit blocks a selection.
                            return true;
                        }
                    };
                    LinearLayoutManager layoutManager = new LinearLayoutManager(mBaseActivity, RecyclerView.VERTICAL, false);

                    // Without a location there is no schema image, and the image view gets no
                    // click listener.
                    if (selectedEvent.getLocation() != null) {
                        // The thumbnail is cropped to fill the view and cached on disk as the
                        // decoded resource.
                        RequestBuilder<Drawable> requestBuilder = com.bumptech.glide.Glide.with(mBaseActivity)
                                .load(selectedEvent.getLocation().getSchemaThumbUrl())
                                .apply(new RequestOptions().centerCrop().dontAnimate()
                                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE));

                        // Both callbacks return false, so Glide still handles the target itself. A
                        // failed load hides the image area entirely, while a successful one hides
                        // only the spinner.
                        requestBuilder.listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                mEventImageView.setVisibility(View.GONE);
                                imageProgressBar.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                imageProgressBar.setVisibility(View.GONE);
                                return false;
                            }
                        });
                        requestBuilder.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade());
                        requestBuilder.into(mEventImageView);

                        // Tapping the schema opens ImageViewActivity with the thumbnail URL, the
                        // full URL and the location title.
                        mEventImageView.setOnClickListener(v -> {
                            Intent intent = new Intent(mBaseActivity, ImageViewActivity.class);
                            intent.putExtra("thumbUrl", selectedEvent.getLocation().getSchemaThumbUrl());
                            intent.putExtra("fullUrl", selectedEvent.getLocation().getSchemaFullUrl());
                            intent.putExtra(AppConstants.EXTRA_NAME, selectedEvent.getLocation().getTitle());
                            startActivity(intent);
                        });
                    }

                    // The adapter is attached only after a successful response, so until then the
                    // list has no adapter.
                    mSeatGroupsRecyclerView.setLayoutManager(layoutManager);
                    mSeatGroupsRecyclerView.setAdapter(seatGroupAdapter);
                    seatGroupAdapter.notifyDataSetChanged();

                    // seatList holds available seats of every price, so this message appears only
                    // when no seat has status 0.
                    if (seatList.size() == 0) {
                        mSelectedSeatsTextView.setText(R.string.no_seats_available);
                    }
                }
            }

            @Override
            public void onFailure(Call<Event> call, Throwable t) {
                if (!isAdded()) {
                    return;
                }

                // Connection and DNS failures share one snackbar, timeouts get another, and every
                // other error falls back to a toast.
                if (t instanceof ConnectException || t instanceof UnknownHostException) {
                    DialogUtils.showSnackBar(mSeatGroupsRecyclerView, getString(R.string.err_connection));
                } else if (t instanceof SocketTimeoutException) {
                    DialogUtils.showSnackBar(mSeatGroupsRecyclerView, getString(R.string.hint_timeout_title));
                } else {
                    DialogUtils.showToast(mBaseActivity, getString(R.string.err_cant_get_data), false);
                }
            }
        });
    }

    /**
     * Creates a new instance
     * @param title Title
     * @param eventID Event Id
     * @return new fragment instance
     */
    public static EventViewFragment newInstance(String title, int eventID) {
        // The keys title and eventId must match those read in initializeUi.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("eventId", eventID);
        EventViewFragment eventViewFragment = new EventViewFragment();
        eventViewFragment.setArguments(args);
        return eventViewFragment;
    }

    /**
     * Seat selection event
     */
    private void onSeatSelect() {
        // The total is rebuilt from scratch on each change rather than adjusted, so it reflects
        // the current selectedSeatIds.
        sumPrice = 0;

        if (selectedSeatIds.size() > 0) {
            StringBuilder seatNames = new StringBuilder();
            // Names and prices follow seatList's order, not the order of selection. Each seat adds
            // its price minus its discount, both parsed from strings.
            for (Seat seat : seatList) {
                if (selectedSeatIds.contains(seat.getSeat_id())) {
                    seatNames.append(seat.getSeat_name()).append(" ");
                    sumPrice += Float.valueOf(seat.getPrice()) - Float.valueOf(seat.getDiscount());
                }
            }

            // Rounds to two decimals in double arithmetic: a float sum such as 30.300001 becomes
            // 3030.0001, rounds to 3030 and ends as 30.3.
            sumPrice = (float) (Math.round(sumPrice * 100D) / 100D);

            priceTextView.setText(AppUtils.concatStrings(getString(R.string.lbl_sum_price), ": ", String.valueOf(sumPrice), " TM"));

            mSelectedSeatsTextView.setText(seatNames.toString());
            nextButton.setEnabled(true);
        } else {
            // With nothing selected, sumPrice stays 0, so the label reads 0.0 TM and Next is
            // disabled.
            mSelectedSeatsTextView.setText(getString(R.string.lbl_no_selection));
            priceTextView.setText(AppUtils.concatStrings(getString(R.string.lbl_sum_price), ": ", String.valueOf(sumPrice), " TM"));
            nextButton.setEnabled(false);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_event_view;
    }

    @Override
    public void initializeUi() {
        // Without arguments, a toast is shown and back is pressed, but the rest of this method
        // still runs. An eventId that is missing or not positive skips the fetch and leaves the
        // list empty.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            int eventID = getArguments().getInt("eventId", 0);
            if (eventID > 0) {
                getEventDetail(eventID);
            }
        } else {
            DialogUtils.showToast(mBaseActivity, getString(R.string.err_cant_get_data));
            mBaseActivity.onBackPressed();
        }

        // The limit is read here, once per initializeUi, and used by every onSeatClick check.
        maxSeatSelectCount = mBaseActivity.getmPreference().getMaxSeatSelectCount();
        // Next forwards the selected ids, the rounded total as a string, the event and the
        // displayed seat names; the result comes back under request code 120.
        nextButton.setOnClickListener(v -> {
            Intent intent = new Intent(mBaseActivity, CredentialsActivity.class);
            intent.putIntegerArrayListExtra("selectedSeats", selectedSeatIds);
            intent.putExtra("title", title);
            intent.putExtra("sumPrice", String.valueOf(sumPrice));
            intent.putExtra("event", selectedEvent);
            intent.putExtra("selectedSeatNames", mSelectedSeatsTextView.getText().toString());
            startActivityForResult(intent, 120);
        });

        mBaseActivity.setTitle(R.string.lbl_select_seat);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled for either request; any other result code changes nothing.
        if (requestCode == 120) {
            if (resultCode == Activity.RESULT_OK) {
                // A true status pops every back-stack entry, then shows the ticket for the
                // returned unique code as a new back-stack entry. A false status just goes back.
                if (data.getBooleanExtra("status", false)) {
                    // pop the whole back stack
                    mBaseActivity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

                    FragmentTransaction transaction = mBaseActivity.getSupportFragmentManager().beginTransaction();
                    transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.fade_out);
                    transaction.replace(R.id.content, TicketDetailFragment.newInstance(data.getStringExtra("unicode_code"), selectedEvent));
                    transaction.addToBackStack(null);
                    transaction.commit();
                } else {
                    mBaseActivity.onBackPressed();
                }
            }
        } else if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.hasExtra("selectedSeats")) {
                    // The returned list replaces selectedSeatIds outright, and each available
                    // seat's status is reset to 2 or 0 to match it before the adapter redraws.
                    selectedSeatIds = data.getIntegerArrayListExtra("selectedSeats");
                    for (Seat seat : seatList) {
                        seat.setStatus(selectedSeatIds.contains(seat.getSeat_id()) ? 2 : 0);
                    }
                    seatGroupAdapter.notifyDataSetChanged();

                    DialogUtils.showToast(mBaseActivity, getString(R.string.lbl_selected_seats) + ": " + selectedSeatIds.size(), false);

                    // Totals are recomputed as in onSeatSelect, except that a total of 0 or less
                    // hides the price line instead of showing 0.0.
                    sumPrice = 0;

                    if (selectedSeatIds.size() > 0) {
                        StringBuilder seatNames = new StringBuilder();
                        for (Seat seat : seatList) {
                            if (selectedSeatIds.contains(seat.getSeat_id())) {
                                seatNames.append(seat.getSeat_name()).append(" ");
                                sumPrice += Float.valueOf(seat.getPrice()) - Float.valueOf(seat.getDiscount());
                            }
                        }

                        if (sumPrice > 0) {
                            sumPrice = (float) (Math.round(sumPrice * 100D) / 100D);
                            priceTextView.setVisibility(View.VISIBLE);
                            priceTextView.setText(AppUtils.concatStrings(getString(R.string.lbl_sum_price), ": ", String.valueOf(sumPrice), " TM"));
                        } else {
                            priceTextView.setVisibility(View.GONE);
                        }
                        mSelectedSeatsTextView.setText(seatNames.toString());
                        nextButton.setEnabled(true);
                    } else {
                        // An empty returned list clears the names and disables Next; the price
                        // line keeps whatever state it already had.
                        mSelectedSeatsTextView.setText(getString(R.string.lbl_no_selection));
                        nextButton.setEnabled(false);
                    }
                }
            }
        }
    }
}
