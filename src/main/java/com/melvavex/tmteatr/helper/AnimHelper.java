/*
 * Moves focus to a form field; the TextView overload also sets the given text as its error.
 */
package com.melvavex.tmteatr.helper;

import android.view.View;
import android.widget.TextView;

public class AnimHelper {
	
	public static void setError(View field, String code) {
		field.requestFocus();

	}

	static void setError(TextView field, String code) {
		field.requestFocus();
		field.setError(code);
	}
}
