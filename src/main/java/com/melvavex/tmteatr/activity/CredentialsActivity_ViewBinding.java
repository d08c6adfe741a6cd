/*
 * Binds CredentialsActivity's package-visible view fields to views from its layout and later
 * clears them. The two-argument constructor looks up each required view by id under the given root
 * view and casts it to the field's type, with the quoted field description used to report a
 * missing view. The one-argument form takes the activity window's decor view as that root. unbind
 * nulls every field once and fails on a second call.
 */
package com.melvavex.tmteatr.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvavex.tmteatr.R;

@SuppressWarnings("Duplicates")
public class CredentialsActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private CredentialsActivity target;

    public CredentialsActivity_ViewBinding(CredentialsActivity target) {
        // The decor view holds the whole window, so every id in the activity's layout can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    public CredentialsActivity_ViewBinding(CredentialsActivity target, View source) {
        this.target = target;

        // Every lookup is required: an id missing from the layout fails binding here instead of
        // leaving a null field for later code.
        target.mEventDayTextView = Utils.findRequiredViewAsType(source, R.id.event_day_tv, "field 'mEventDayTextView'", TextView.class);
        target.mEventTimeTextView = Utils.findRequiredViewAsType(source, R.id.event_time_tv, "field 'mEventTimeTextView'", TextView.class);
        target.mTermsTextView = Utils.findRequiredViewAsType(source, R.id.terms_conditn_tv, "field 'mTermsTextView'", TextView.class);
        target.mSelectedSeatsTextView = Utils.findRequiredViewAsType(source, R.id.selected_seats_tv, "field 'mSelectedSeatsTextView'", TextView.class);
        target.mShowNameTextView = Utils.findRequiredViewAsType(source, R.id.show_name_tv, "field 'mShowNameTextView'", TextView.class);
        target.mLocationNameTextView = Utils.findRequiredViewAsType(source, R.id.location_name_tv, "field 'mLocationNameTextView'", TextView.class);
        target.mSumPriceTextView = Utils.findRequiredViewAsType(source, R.id.sum_price_tv, "field 'mSumPriceTextView'", TextView.class);
        target.mPhoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'mPhoneNumberEditText'", EditText.class);
        target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.email_et, "field 'mEmailEditText'", EditText.class);
        target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEditText'", EditText.class);
        target.mSurnameEditText = Utils.findRequiredViewAsType(source, R.id.surname_et, "field 'mSurnameEditText'", EditText.class);
        target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'mSubmitButton'", Button.class);
        target.mTermsCheckBox = Utils.findRequiredViewAsType(source, R.id.terms_checkbox, "field 'mTermsCheckBox'", CheckBox.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.load_frame_layout, "field 'loadingLayout'", FrameLayout.class);
        // These four are bound as plain View, since the activity only toggles their visibility.
        target.successView = Utils.findRequiredView(source, R.id.success_frame_layout, "field 'successView'");
        target.errorView = Utils.findRequiredView(source, R.id.error_frame_layout, "field 'errorView'");
        target.checkingLayout = Utils.findRequiredView(source, R.id.check_payment_lyt, "field 'checkingLayout'");
        target.messageBodyTextView = Utils.findRequiredViewAsType(source, R.id.message_body_tv, "field 'messageBodyTextView'", TextView.class);
        target.retryButton = Utils.findRequiredViewAsType(source, R.id.retry_button, "field 'retryButton'", Button.class);
        target.viewButton = Utils.findRequiredViewAsType(source, R.id.view_ticket_button, "field 'viewButton'", Button.class);
        target.mPaymentRecyclerView = Utils.findRequiredViewAsType(source, R.id.payment_types_recyclerview, "field 'mPaymentRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CredentialsActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binder keeps no reference to the activity.
        this.target = null;

        // Every field bound in the constructor is nulled so the activity drops its view
        // references.
        target.mEventDayTextView = null;
        target.mEventTimeTextView = null;
        target.mTermsTextView = null;
        target.mSelectedSeatsTextView = null;
        target.mShowNameTextView = null;
        target.mLocationNameTextView = null;
        target.mSumPriceTextView = null;
        target.mPhoneNumberEditText = null;
        target.mEmailEditText = null;
        target.mNameEditText = null;
        target.mSurnameEditText = null;
        target.mSubmitButton = null;
        target.mTermsCheckBox = null;
        target.loadingLayout = null;
        target.successView = null;
        target.errorView = null;
        target.checkingLayout = null;
        target.messageBodyTextView = null;
        target.retryButton = null;
        target.viewButton = null;
        target.mPaymentRecyclerView = null;
    }
}
