/*
 * Collects buyer details and a payment type for seats chosen on an earlier screen, creates a
 * ticket order on the server, opens its payment form in WebActivity, and afterwards verifies the
 * order and fetches the finished ticket. initializeUi reads the intent extras, fills the summary
 * views and loads payment types. Submit runs validate, builds a Ticket and calls createPayment,
 * which saves the ticket through mDbViewModel and starts WebActivity for a result. An OK result
 * leads to checkOrderResult, then getTicketData, whose success or error view buttons set this
 * screen's result and go back. The ticket and payment fields carry data between these steps, and
 * the checking flag holds back navigation while a check runs.
 */
package com.melvavex.tmteatr.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.adapter.PaymentAdapter;
import com.melvavex.tmteatr.base.BaseToolBarActivity;
import com.melvavex.tmteatr.db.viewmodel.DbViewModel;
import com.melvavex.tmteatr.helper.ValidatorHelper;
import com.melvavex.tmteatr.model.general.Event;
import com.melvavex.tmteatr.model.general.Payment;
import com.melvavex.tmteatr.model.general.PaymentType;
import com.melvavex.tmteatr.model.general.Ticket;
import com.melvavex.tmteatr.model.response.GeneralResponse;
import com.melvavex.tmteatr.model.response.ListResponse;
import com.melvavex.tmteatr.model.response.ObjectResponse;
import com.melvavex.tmteatr.network.NetworkUtil;
import com.melvavex.tmteatr.utils.AppConstants;
import com.melvavex.tmteatr.utils.AppUtils;
import com.melvavex.tmteatr.utils.DialogUtils;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CredentialsActivity extends BaseToolBarActivity {
    TextView mEventDayTextView;
    TextView mEventTimeTextView;
    TextView mTermsTextView;
    TextView mSelectedSeatsTextView;
    TextView mShowNameTextView;
    TextView mLocationNameTextView;
    TextView mSumPriceTextView;
    EditText mPhoneNumberEditText;
    EditText mEmailEditText;
    EditText mNameEditText;
    EditText mSurnameEditText;
    Button mSubmitButton;
    CheckBox mTermsCheckBox;
    FrameLayout loadingLayout;
    View successView;
    View errorView;
    View checkingLayout;
    TextView messageBodyTextView;
    Button retryButton;
    Button viewButton;
    RecyclerView mPaymentRecyclerView;
    private Event event;
    private ArrayList<Integer> selectedSeats;
    private DbViewModel mDbViewModel;
    /**
     * True from the start of checkOrderResult until the check or the ticket lookup ends;
     * onBackPressed refuses to leave while it is set.
     */
    private boolean checking = false;
    private String title;
    /**
     * Set by createPayment on success; checkOrderResult reads its merchant order number, so a
     * check can only follow a successful order.
     */
    private Payment payment;
    /**
     * Rebuilt from the form on each valid submit; createPayment later adds the unique code and
     * total price.
     */
    private Ticket ticket;
    private String sumPrice;
    private PaymentAdapter paymentAdapter;
    /**
     * The same list is handed to the adapter and is filled in place by getPaymentTypes, never
     * replaced.
     */
    private List<PaymentType> paymentTypeList = new ArrayList<>();
    /**
     * 0 means no payment type picked yet, and validate rejects it.
     */
    private int paymentTypeId = 0;

    @Override
    public int getLayout() {
        return R.layout.activity_enter_credentials;
    }

    @Override
    public void initializeUi() {
        setupToolbar(getString(R.string.lbl_order));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.chevron_left);
        mDbViewModel = ViewModelProviders.of(this).get(DbViewModel.class);
        Intent intent = getIntent();
        // The caller must supply the "event" extra with a location, because the lines below
        // dereference both without checks.
        event = (Event) intent.getSerializableExtra("event");
        selectedSeats = intent.getIntegerArrayListExtra("selectedSeats");
        title = intent.getStringExtra("title");
        sumPrice = intent.getStringExtra("sumPrice");
        mEventDayTextView.setText(AppUtils.getFormattedDate(event.getStart_time()));
        mEventTimeTextView.setText(AppUtils.getFormattedTime(event.getStart_time()));
        // Shows the price with a currency suffix, e.g. sumPrice "120" becomes "120 TM".
        mSumPriceTextView.setText(AppUtils.concatStrings(sumPrice, " TM"));
        mShowNameTextView.setText(title);
        mLocationNameTextView.setText(event.getLocation().getTitle());
        mSelectedSeatsTextView.setText(intent.getStringExtra("selectedSeatNames"));
        // Each valid press snapshots the form into a new Ticket; date and time use the same
        // formatting as the header views, and the seat names come from the intent again.
        mSubmitButton.setOnClickListener(view -> {
            if (validate()) {
                ticket = new Ticket();
                ticket.setEmail(mEmailEditText.getText().toString());
                ticket.setEvent_id(event.getId());
                ticket.setFirstname(mNameEditText.getText().toString());
                ticket.setLastname(mSurnameEditText.getText().toString());
                ticket.setPhone(mPhoneNumberEditText.getText().toString());
                ticket.setEvent_date(AppUtils.getFormattedDate(event.getStart_time()));
                ticket.setEvent_time(AppUtils.getFormattedTime(event.getStart_time()));
                ticket.setLocation_id(event.getLocation().getId());
                ticket.setLocation_name(event.getLocation().getTitle());
                ticket.setTitle(title);
                ticket.setSeats(selectedSeats);
                ticket.setSelected_seats(intent.getStringExtra("selectedSeatNames"));
                ticket.setPayment_type_id(paymentTypeId);
                createPayment();
            }
        });
        mTermsTextView.setOnClickListener(view -> {
            // Opens the terms address stored in preferences in whatever app handles ACTION_VIEW.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getmPreference().getTermsUrl()));
            startActivity(browserIntent);
        });

        // Keeps single selection. Every flag is cleared first, so the toggle on the tapped item
        // always ends up true. For example, tapping position 2 of 3 leaves only item 2 selected
        // and stores its id.
        paymentAdapter = new PaymentAdapter(this, paymentTypeList) {
            @Override
            public void onItemSelected(int pos) {
                paymentTypeId = paymentTypeList.get(pos).getId();
                for (PaymentType p : paymentTypeList) {
                    p.setSelected(false);
                }
                paymentTypeList.get(pos).setSelected(!paymentTypeList.get(pos).isSelected());
                paymentAdapter.notifyDataSetChanged();
            }
        };

        mPaymentRecyclerView.setAdapter(paymentAdapter);
        LinearLayoutManager myLayoutManager = new LinearLayoutManager(this);
        mPaymentRecyclerView.setLayoutManager(myLayoutManager);
        // Called after the adapter is attached, so the fetched types have a list to appear in.
        getPaymentTypes();
    }

    /**
     * Toggles submit, the four text fields and the payment list together; the terms checkbox is
     * left as it is.
     */
    private void setViewsEnabled(boolean status) {
        mSubmitButton.setEnabled(status);
        mPhoneNumberEditText.setEnabled(status);
        mEmailEditText.setEnabled(status);
        mNameEditText.setEnabled(status);
        mSurnameEditText.setEnabled(status);
        mPaymentRecyclerView.setEnabled(status);
    }

    /**
     * Reached only after a positive order check, with checking still true; looks up the ticket by
     * the unique code that createPayment stored.
     */
    private void getTicketData() {
        if (!NetworkUtil.isConnected(this)) {
            // The order check has ended: the form and back navigation are released.
            checkingLayout.setVisibility(View.GONE);
            setViewsEnabled(true);
            checking = false;
            return;
        }
        checkingLayout.setVisibility(View.VISIBLE);
        setViewsEnabled(false);
        Call<Ticket> ticketCall = mApis.getTicketDetail(ticket.getUnique_code(), "location");
        NetworkUtil.enqueueCall(ticketCall, new Callback<Ticket>() {
            @Override
            public void onResponse(Call<Ticket> call, Response<Ticket> response) {
                if (response.body() != null) {
                    // ticket found show success views
                    successView.setVisibility(View.VISIBLE);
                    // Returns status true with the unique code to the caller; checking is already
                    // false by the time this runs, so onBackPressed really leaves.
                    viewButton.setOnClickListener(view -> {
                        Intent intent = new Intent();
                        intent.putExtra("status", true);
                        intent.putExtra("unicode_code", ticket.getUnique_code());
                        setResult(RESULT_OK, intent);
                        CredentialsActivity.this.onBackPressed();
                    });
                } else {
                    // not found show some error views
                    errorView.setVisibility(View.VISIBLE);
                    messageBodyTextView.setText(getString(R.string.err_cant_get_data));
                    // Also returns status true with the unique code, so the caller is sent back
                    // with the code even when no ticket body came back.
                    retryButton.setOnClickListener(view -> {
                        Intent intent = new Intent();
                        intent.putExtra("status", true);
                        intent.putExtra("unicode_code", ticket.getUnique_code());
                        setResult(RESULT_OK, intent);
                        CredentialsActivity.this.onBackPressed();
                    });
                }
                // Runs on both branches, ending the check so the result buttons can navigate back.
                setViewsEnabled(true);
                checkingLayout.setVisibility(View.GONE);
                checking = false;
            }

            @Override
            public void onFailure(Call<Ticket> call, Throwable t) {
                checkingLayout.setVisibility(View.GONE);
                setViewsEnabled(true);
                checking = false;
                // Picks the timeout text for a SocketTimeoutException and the generic data error
                // for anything else.
                DialogUtils.showSnackBar(mSubmitButton, getString((t instanceof SocketTimeoutException) ? R.string.hint_timeout_title : R.string.err_cant_get_data));
            }
        });
    }

    /**
     * Name, surname and phone are required, email is checked only when not blank, and a payment
     * type must be picked. Because of && short-circuiting, once a check fails the later email and
     * phone validators are not run.
     */
    private boolean validate() {
        ValidatorHelper validatorHelper = new ValidatorHelper(this);
        boolean isValid = !validatorHelper.isTextFieldEmpty(mNameEditText, mSurnameEditText, mPhoneNumberEditText);
        if (mEmailEditText.getText().toString().trim().length() > 0) {
            isValid = isValid && validatorHelper.isEmailValid(mEmailEditText);
        }
        isValid = isValid && validatorHelper.isValidPhone(mPhoneNumberEditText, getString(R.string.err_phone));
        if (paymentTypeId == 0) {
            isValid = false;
            DialogUtils.showToast(this, getString(R.string.select_payment_type), false);
        }
        // Any failure, not only an unchecked box, shows the terms toast; e.g. valid fields with
        // paymentTypeId 0 produce two toasts, the payment one and then the terms one.
        if (isValid && mTermsCheckBox.isChecked()) {
            return true;
        } else {
            DialogUtils.showToast(this, getString(R.string.please_term), false);
            // setButtonTintMode exists only from API 21, hence the version guard.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mTermsCheckBox.setButtonTintMode(PorterDuff.Mode.MULTIPLY);
            }
            return false;
        }
    }

    private void createPayment() {
        // Offline submits do nothing, with no message.
        if (!NetworkUtil.isConnected(this)) return;
        loadingLayout.setVisibility(View.VISIBLE);
        setViewsEnabled(false);
        Call<ObjectResponse<Payment>> paymentCall = mApis.getTicketCreate(ticket);
        NetworkUtil.enqueueCall(paymentCall, new Callback<ObjectResponse<Payment>>() {
            @Override
            public void onResponse(Call<ObjectResponse<Payment>> call, Response<ObjectResponse<Payment>> response) {
                loadingLayout.setVisibility(View.GONE);
                setViewsEnabled(true);
                // A true status means the server created the order. The ticket is saved locally
                // before the payment form is shown, so a record exists whatever the payment
                // outcome.
                if (response.body().getStatus()) {
                    payment = response.body().getResult();
                    ticket.setUnique_code(payment.getTicket_unique_code());
                    ticket.setTotal_price(sumPrice);
                    mDbViewModel.insert(ticket);
                    Intent intent = new Intent(CredentialsActivity.this, WebActivity.class);
                    intent.putExtra("url", payment.getFormUrl());
                    intent.putExtra("merchant", payment.getMerchant_order_number());
                    intent.putExtra("title", title);
                    intent.putExtra("confirmText", getString(R.string.notification_error_ssl_cert_invalid));
                    // GENERAL_REQ ties the WebActivity result back to onActivityResult.
                    startActivityForResult(intent, AppConstants.GENERAL_REQ);
                } else {
                    DialogUtils.showToast(CredentialsActivity.this, response.body().getErrors().getMessage(), false);
                }
            }

            @Override
            public void onFailure(Call<ObjectResponse<Payment>> call, Throwable t) {
                loadingLayout.setVisibility(View.GONE);
                setViewsEnabled(true);
                DialogUtils.showSnackBar(mSubmitButton, getString((t instanceof SocketTimeoutException) ? R.string.hint_timeout_title : R.string.err_cant_get_data));
            }
        });
    }

    /**
     * Without a connection no payment type could ever be picked, so the screen shows a toast and
     * closes.
     */
    private void getPaymentTypes() {
        if (!NetworkUtil.isConnected(this)) {
            DialogUtils.showToast(this, getString(R.string.err_cant_get_data));
            onBackPressed();
            return;
        }
        // The list stays disabled until the types arrive.
        mPaymentRecyclerView.setEnabled(false);
        loadingLayout.setVisibility(View.VISIBLE);
        Call<ListResponse<PaymentType>> callInstance = mApis.getPaymentTypes();
        NetworkUtil.enqueueCall(callInstance, new Callback<ListResponse<PaymentType>>() {
            @Override
            public void onResponse(Call<ListResponse<PaymentType>> call, Response<ListResponse<PaymentType>> response) {
                loadingLayout.setVisibility(View.GONE);
                if (response.body().getStatus()) {
                    // Appends to the shared list, so the adapter shows the new items after the
                    // notify call.
                    paymentTypeList.addAll(response.body().getResult());
                    paymentAdapter.notifyDataSetChanged();
                    mPaymentRecyclerView.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<ListResponse<PaymentType>> call, Throwable t) {
                // On failure the list is enabled again but stays empty, so validate will keep
                // asking for a payment type.
                mPaymentRecyclerView.setEnabled(true);
                loadingLayout.setVisibility(View.GONE);
                DialogUtils.showSnackBar(mPaymentRecyclerView, getString((t instanceof SocketTimeoutException) ? R.string.hint_timeout_title : R.string.err_cant_get_data));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Blocks leaving during an order check and shows a wait message instead.
        if (checking) {
            DialogUtils.showSnackBar(checkingLayout, getString(R.string.lbl_please_wait_end));
        } else
            super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only an OK result from the payment screen starts the check; any other result leaves the
        // form as it was.
        if (requestCode == AppConstants.GENERAL_REQ) {
            if (resultCode == RESULT_OK) {
                // ok now we have to check order status
                checkOrderResult();
            }
        }
    }

    private void checkOrderResult() {
        if (!NetworkUtil.isConnected(this)) return;
        // Marks the check as running before the request, so back is refused until one of the
        // callbacks clears it.
        checking = true;
        checkingLayout.setVisibility(View.VISIBLE);
        setViewsEnabled(false);
        Call<GeneralResponse> generalResponseCall = mApis.checkOrderResult(payment.getMerchant_order_number());
        NetworkUtil.enqueueCall(generalResponseCall, new Callback<GeneralResponse>() {
            @Override
            public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
                if (response.body() != null &&
                        response.body().getStatus()) {
                    // On success the checking layout and flag stay on; getTicketData clears them
                    // when it finishes.
                    getTicketData();

                } else {
                    setViewsEnabled(true);
                    checkingLayout.setVisibility(View.GONE);
                    checking = false;
                    // show some error
                    errorView.setVisibility(View.VISIBLE);
                    // Uses the server's message if a body came back, else the generic data error.
                    messageBodyTextView.setText((response.body() != null) ? response.body().getMessage() : getString(R.string.err_cant_get_data));
                    retryButton.setOnClickListener(view -> {
                        Intent intent = new Intent();
                        // Signals failure to the caller, with status false and ticketId 0.
                        intent.putExtra("status", false);
                        intent.putExtra("ticketId", 0);
                        setResult(RESULT_OK, intent);
                        CredentialsActivity.this.onBackPressed();
                    });
                }
            }

            @Override
            public void onFailure(Call<GeneralResponse> call, Throwable t) {
                checkingLayout.setVisibility(View.GONE);
                setViewsEnabled(true);
                checking = false;
                DialogUtils.showSnackBar(mSubmitButton, getString((t instanceof SocketTimeoutException) ? R.string.hint_timeout_title : R.string.err_cant_get_data));
            }
        });


    }
}
