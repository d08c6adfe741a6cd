/*
 * Recreates the activity passed to the constructor when a broadcast with the restart action
 * arrives, so the screen is rebuilt in place with no visible transition.
 */
package com.melvavex.tmteatr.receivers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melvavex.tmteatr.utils.AppConstants;

public class LanguageChangeReceiver extends BroadcastReceiver {
	Activity registeringActivity;
	
	public LanguageChangeReceiver(Activity registeringActivity){
		this.registeringActivity = registeringActivity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
	
		if (intent.getAction().equals(AppConstants.RESTART_ACTIVITY)) {
	
			registeringActivity.recreate();
			// Zero for both arguments turns off the enter and exit animations.
			registeringActivity.overridePendingTransition(0, 0);
		}

	}
	
}
