/*
 * Recreates the activity passed to the constructor whenever a broadcast with the login action
 * arrives; AppUtils.sendLoginBroadcast sends that action.
 */
package com.melvavex.tmteatr.receivers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melvavex.tmteatr.utils.AppConstants;

public class LoginReceiver extends BroadcastReceiver {
	Activity registeringActivity;
	
	public LoginReceiver(Activity context){this.registeringActivity = context;}
	
	@Override
	public void onReceive(Context context, Intent intent) {
	
		// Calling equals on the constant lets an intent with no action simply fail the test
		// instead of throwing.
		if (AppConstants.ACTION_LOGIN.equals(intent.getAction())) {
			registeringActivity.recreate();
		}

	}

}
