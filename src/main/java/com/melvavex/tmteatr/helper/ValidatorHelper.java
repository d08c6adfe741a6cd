package com.melvavex.tmteatr.helper;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.utils.AppConstants;
import com.melvavex.tmteatr.utils.DialogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @apiNote This class may be used to perform common operations like
 * validation and ad-hoc checks.
 */
public class ValidatorHelper {

	private Context mContext;

	/**
	 * Instantiates a new instance of ValidatorHelper.
	 *
	 * @param context current application execution cycle.
	 */
	public ValidatorHelper(Context context) {
		this.mContext = context;
	}

	/**
	 * Determines whether a given {@link TextView} is empty. A {@code null} view
	 * counts as empty, a view with visibility {@code GONE} as not empty.
	 * <p>
	 * To check email addresses use{@link ValidatorHelper#isEmailValid(EditText)}
	 * alternatively.
	 * </p>
	 */
	private boolean isTextFieldEmpty(TextView editText, String msg) {
		if (editText == null)
			return true;
		if (editText.getVisibility() == View.GONE)
			return false;
		// Trimming makes whitespace-only input count as empty.
		String txt = editText.getText().toString().trim();
		boolean empty = txt.equals("") || txt.length() <= 0;
		if (empty)
			AnimHelper.setError(editText, msg);
		return empty;
	}

	/**
	 * Check if an {@link EditText} has a valid a valid email.
	 * <p>
	 * This will also return false if the field is of type email but has an empty
	 * value
	 * </p>
	 *
	 * @param editText field to be checked
	 */
	public boolean isEmailValid(EditText editText) {
		String email = editText.getText().toString();

		Pattern pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(email);
		// Failure puts the error on the field and focuses it.
		boolean ret = matcher.matches() && email.trim().length() > 0;
		if (!ret)
			AnimHelper.setError(editText, mContext.getString(R.string.error_invalid_email));
		return ret;
	}

	/**
	 * Returns {@code true} if the {@link String} is not empty; otherwise shows
	 * the prompt as a toast and returns {@code false}.
	 */
	public boolean isEmptyString(String toCheck, String prompt) {
		boolean ret = toCheck.length() > 0;
		if (!ret)
			DialogUtils.showToast(mContext, prompt);
		return ret;
	}

	/**
	 * Compare two password fields and validate their matching. Note that this
	 * method uses {@code String{@link #equals(Object)}} hence will be case
	 * sensitive.
	 * <p>
	 * If the passwords differ, an error is set on the second field.
	 * </p>
	 *
	 * @param passwordOne 1st password field
	 * @param passwordTwo 2nd password field
	 */
	public boolean isPasswordMatched(EditText passwordOne, EditText passwordTwo) {
		// Neither side is trimmed, so "abc" and "abc " do not match. The error goes on the second
		// field only.
		String password1 = passwordOne.getText().toString();
		String password2 = passwordTwo.getText().toString();

		if (password1.equals(password2)) return true;
		else {
			AnimHelper.setError(passwordTwo, mContext.getString(R.string.error_password_match));
			return false;
		}
	}

	/**
	 * Determines whether a given text field is valid or not by checking that its
	 * length is at least six(i.e. 6). Use this when requirement is to checking password
	 * validation
	 *
	 * @param passwordOne field to be validated
	 */
	public boolean isPasswordValid(EditText passwordOne) {
		// A null field returns false without showing any error.
		if (passwordOne != null) {
			String password1 = passwordOne.getText().toString();
			// Length is counted before trimming, so six spaces pass. An empty field and a short
			// field get different messages.
			if (password1.isEmpty()) {
				AnimHelper.setError(passwordOne, mContext.getString(R.string.error_empty_pass));
				return false;
			} else if (password1.length() >= AppConstants.PASSWORD_MIN_LENGTH) return true;
			else {
				AnimHelper.setError(passwordOne, mContext.getString(R.string.error_lenght_pass));
				return false;
			}
		} else return false;
	}

	/**
	 * Checks whether any of multiple {@link TextView} fields is empty. Fields with
	 * visibility set to {@code GONE} are assumed to be valid.
	 * <p>
	 * Only the 1st empty field gets the error set.
	 * </p>
	 *
	 * @param textFields field
	 * @return <code> false if all fields are valid </code>
	 */
	public boolean isTextFieldEmpty(TextView... textFields) {
		// Stops at the first empty field, so only that field gets focus and the error. With no
		// arguments it returns false.
		String msg = mContext.getString(R.string.lbl_pls);
		for (TextView field : textFields) {
			if (this.isTextFieldEmpty(field, msg)) return true;
		}
		return false;
	}

	/**
	 * Valid only when the trimmed text is exactly 8 characters. Characters are not checked, so
	 * "abcdefgh" passes. A null field returns false with no error.
	 */
	public boolean isValidPhone(EditText field, String error) {
		boolean isPhoneValid = false;
		if (field != null) {
			String phone = field.getText().toString().trim();
			isPhoneValid = phone.length() == 8;
			if (!isPhoneValid)
				AnimHelper.setError(field, error);
		}
		return isPhoneValid;
	}


	/**
	 * Valid for 2 to 16 characters after trimming. Unlike the other checks, failure shows a toast,
	 * not a field error.
	 */
	public boolean isValidUsername(EditText field, String error) {
		if (field != null) {
			String username = field.getText().toString().trim();
			boolean isUsernameValid = username.length() >= 2 && username.length() <= 16;
			if (!isUsernameValid) {
				DialogUtils.showToast(mContext, error);
			}
			return isUsernameValid;
		} else return false;

	}
}
