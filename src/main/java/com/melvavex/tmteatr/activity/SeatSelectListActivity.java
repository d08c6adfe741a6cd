/*
 * Lets the user pick seats from one seat group and returns the chosen seat ids to the calling
 * screen. initializeUi reads the group, the location name and the earlier selection from the
 * intent, marks those seats, and shows all seats in a grid sized to the screen width. The adapter
 * reports each tap through onSeatClick, which edits selectedSeatList in place. Submit returns that
 * list, while cancel returns nothing.
 */
package com.melvavex.tmteatr.activity;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.adapter.SeatAdapter;
import com.melvavex.tmteatr.base.BaseActivity;
import com.melvavex.tmteatr.model.general.Seat;
import com.melvavex.tmteatr.model.general.SeatGroup;

import java.util.ArrayList;
import java.util.List;

public class SeatSelectListActivity extends BaseActivity {

    TextView mLocationNameTextView;
    TextView mGroupNameTextView;
    RecyclerView mSeatsRecyclerView;
    Button submitButton;
    View cardView;
    /**
     * Replaced in initializeUi by the list from the intent, and that same list is put into the
     * result on submit.
     */
    private ArrayList<Integer> selectedSeatList = new ArrayList<>();
    Button cancelButton;

    @Override
    public int getLayout() {
        return R.layout.activity_seat_list;
    }

    @Override
    public void initializeUi() {
        SeatGroup seatGroup = (SeatGroup) getIntent().getSerializableExtra("seatGroup");
        final List<Seat> seats = seatGroup.getSeats();
        mGroupNameTextView.setText(seatGroup.getName());
        mLocationNameTextView.setText(getIntent().getStringExtra("locationName"));
        // This extra and seatGroup are read without null checks, so the caller must supply both.
        selectedSeatList = getIntent().getIntegerArrayListExtra("selectedSeats");
        // Status 2 is the value this screen gives a seat to show it as already chosen when the
        // screen opens.
        if (selectedSeatList.size() > 0) {
            for (Seat seat : seats) {
                if (selectedSeatList.contains(seat.getSeat_id())) {
                    seat.setStatus(2);
                }
            }
        }
        SeatAdapter seatAdapter = new SeatAdapter(SeatSelectListActivity.this, seats) {
            @Override
            public boolean onSeatClick(Seat seat) {
                if (seat.getStatus() != 2) {
                    int pos = -1;
                    for (int i = 0; i < selectedSeatList.size(); i++) {
                        if (selectedSeatList.get(i) == seat.getSeat_id()) {
                            pos = i;
                            break;
                        }
                    }
                    if (pos >= 0) {
                        selectedSeatList.remove(pos);
                    }
                    return true;
                } else {
                    selectedSeatList.add(seat.getSeat_id());
                    return true;
                }
            }
        };
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        float width = displayMetrics.widthPixels / displayMetrics.density;
        // Column count comes from the width in dp: 1080 px at density 3 gives 360 dp, and (360 -
        // 40) / 60 = 5.33, truncated to 5 columns.
        int column = (int) ((width - 40) / 60);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(SeatSelectListActivity.this, column);
        mSeatsRecyclerView.setLayoutManager(gridLayoutManager);
        mSeatsRecyclerView.setAdapter(seatAdapter);
        submitButton.setOnClickListener(view -> {
            Intent data = new Intent();
            data.putExtra("selectedSeats", selectedSeatList);
            setResult(RESULT_OK, data);
            onBackPressed();
        });
        // Cancel sets no result, so the caller receives RESULT_CANCELED and no seat list.
        cancelButton.setOnClickListener(view -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs for both buttons and for the system back key, with no entering animation and this
        // screen fading out.
        overridePendingTransition(0, R.anim.fade_out);
    }
}
