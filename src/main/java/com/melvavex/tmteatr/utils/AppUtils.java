/*
 * Stateless static helpers shared by screens. They normalise phone numbers, check elapsed sync and
 * tracking periods, and parse server timestamps in yyyy-MM-dd HH:mm:ss form to reformat them. They
 * also format money and digit groups, choose language and status resources, and turn network
 * failures into messages shown through DialogUtils. A parse failure comes back as 0 or an empty
 * string rather than an exception, so callers must treat those values as missing.
 */
package com.melvavex.tmteatr.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;

import com.melvavex.tmteatr.R;
import com.melvavex.tmteatr.contract.ProductListStatus;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

	/**
	 * Same as the two-argument form, with no space after the country code.
	 */
	public static String checkPhoneNumber(String phoneNumber){
		return checkPhoneNumber(phoneNumber, false);
	}


	/**
	 * Keeps only the digits, takes the last eight and requires them to start with 1 to 6. For
	 * example, "8 (61) 23-45-67" keeps 861234567, takes 61234567 and returns +99361234567, or +993
	 * 61234567 with separator. Fewer than eight digits or a bad first digit gives an empty string,
	 * never the prefix alone.
	 */
	public static String checkPhoneNumber(String phoneNumber, boolean separator){
  	String phone = phoneNumber.replaceAll("[^\\d]", "");
  	String prefix = "+993";
  	if (phone.length()>=8){
  		phone = phone.substring(phone.length()-8);
  		if(!phone.matches("^[1-6][0-9]{7}$"))
  			phone="";
		}else{
  		phone="";
		}
  	return phone.isEmpty() ? "" : prefix + (separator ? " " : "") +phone;
	}
	
	public static boolean checkSyncPeriod(long lastSyncMillis, int syncMinutePeriod){

		long currMillis = Calendar.getInstance().getTimeInMillis();
		// Period in milliseconds: 15 minutes gives 900000, and the check passes only once strictly
		// more than that has elapsed.
		long periodMillis = syncMinutePeriod*60*1000;
		
		return (currMillis - lastSyncMillis) > periodMillis;
	}

	/**
	 * 0 means nothing was tracked yet, so the check passes; otherwise it passes whenever today's
	 * day of the month differs from the stored one.
	 */
	public static boolean checkTrackPeriod(int lastTrackDate) {
		if(lastTrackDate == 0){
			return true;
		}
		Calendar calendar = Calendar.getInstance();
		int currDay = calendar.get(Calendar.DATE);

		return currDay != lastTrackDate;
	}

	public static String concatStrings(String... args){
		StringBuilder stringBuilder = new StringBuilder();
		for (String str:args)
			stringBuilder.append(str);
		return stringBuilder.toString();
	}

	/**
	 * Returns 0 when the text does not match the pattern, the same value that getDateAsString
	 * treats as no date.
	 */
	public static long getDateAsLong(String dateStr){
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		Date date;
		try {
			date = dateFormat.parse(dateStr);
		} catch (ParseException ignoredEx) {
			return 0;
		}
		return date.getTime();
	}

	/**
	 * Day and month are padded to two digits; hour, minute and second are printed unpadded.
	 */
	public static String getDateAsString(long dateMillis){
		if (dateMillis==0){
			return "";
		}else {
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(dateMillis);

			String day = ""+calendar.get(Calendar.DAY_OF_MONTH);
			String month = ""+(calendar.get(Calendar.MONTH) + 1);
			String year = ""+calendar.get(Calendar.YEAR);
			String hour = ""+calendar.get(Calendar.HOUR_OF_DAY);
			String minute = ""+calendar.get(Calendar.MINUTE);
			String second = ""+calendar.get(Calendar.SECOND);

			if (day.length()==1) day = "0" + day;
			if (month.length()==1) month = "0" + month;
			return  day + "-" + month + "-" + year + " " + hour + ":" + minute + ":" + second;
		}
	}

	/**
	 * Screen width in density-independent pixels: 1080 px at density 2.625 gives about 411.4.
	 */
	public static float getDpWidth(Context context) {
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		return displayMetrics.widthPixels / displayMetrics.density;
	}

	/**
	 * Whole sums print without decimals and others with two: 150.0 gives "150" and 12.5 gives
	 * "12.50", using the default locale's decimal separator.
	 */
	public static String getFormattedCash(float cashSum){
		return cashSum == Math.round(cashSum) ? String.valueOf(Math.round(cashSum)) : String.valueOf(new DecimalFormat("0.00").format(cashSum));
	}

	/**
	 * Reformats a server timestamp as day.month.year, or returns an empty string when it does not
	 * parse; the two methods below follow the same pattern with other output formats.
	 */
	public static String getFormattedDate(String date){
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		Date parsedDate;
		try {
			parsedDate = dateFormat.parse(date);
		} catch (ParseException ignoredEx) {
			return "";
		}

		SimpleDateFormat dateFormatOut = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
		return dateFormatOut.format(parsedDate);
	}

	/**
	 * Formats epoch milliseconds with any SimpleDateFormat pattern; an invalid pattern makes the
	 * constructor throw IllegalArgumentException.
	 */
	public static String getFormattedDate(String format, long date){
		SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
		return dateFormat.format(date);
	}

	public static String getFormattedDateAndTime(String date){
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		Date parsedDate;
		try {
			parsedDate = dateFormat.parse(date);
		} catch (ParseException ignoredEx) {
			return "";
		}

		SimpleDateFormat dateFormatOut = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
		return dateFormatOut.format(parsedDate);
	}

	public static String getFormattedTime(String date){
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		Date parsedDate;
		try {
			parsedDate = dateFormat.parse(date);
		} catch (ParseException ignoredEx) {
			return "";
		}

		SimpleDateFormat dateFormatOut = new SimpleDateFormat("HH:mm", Locale.getDefault());
		return dateFormatOut.format(parsedDate);
	}

	/**
	 * Russian and English have their own images; any other code, including both Turkmen constants,
	 * falls back to the Turkmen image.
	 */
	public static int getLangImage(String lang){
		int langImg;
		if(lang.equals(AppConstants.LANG_RU)){
			langImg = R.drawable.russia;
		}else if(lang.equals(AppConstants.LANG_EN)){
			langImg = R.drawable.english;
		}else {
			langImg = R.drawable.turkmen;
		}

		return langImg;
	}

	/**
	 * Same fallback rule as getLangImage, but returns a label string resource.
	 */
	public static int getLangText(String lang){
		int langLabel;
		if(lang.equals(AppConstants.LANG_RU)){
			langLabel = R.string.lbl_russ;
		}else if(lang.equals(AppConstants.LANG_EN)){
			langLabel = R.string.lbl_eng;
		}else {
			langLabel = R.string.lbl_turkmen;
		}

		return langLabel;
	}

	/**
	 * Anything under a minute still reads as 1 minute. Larger values are split by integer
	 * division, so 3725 s gives 1 hour 2 minutes and 90061 s gives 1 day 1 hour 1 minute, with
	 * leftover seconds dropped.
	 */
	public static String getLeftTimeAsText(Context context, int leftSeconds){
		String leftVal;
		if (leftSeconds < 60){
			leftVal = "1 " + context.getString(R.string.lbl_minute);
		}else if(leftSeconds < 3600){
			int minutes = leftSeconds/60;
			leftVal = minutes + " " +context.getString(R.string.lbl_minute);
		}else if (leftSeconds < 86400){
			int hour = leftSeconds/(60*60);
			int minutes = (leftSeconds - hour*(60*60))/60;
			leftVal = hour + " " +context.getString(R.string.lbl_hour) + " " + minutes + " " +context.getString(R.string.lbl_minute);
		}else {
			int day = leftSeconds/(24*60*60);
			int hour = (leftSeconds - day*24*(60*60))/(60*60);
			int minutes = (leftSeconds - day*24*(60*60) - hour*(60*60))/60;
			leftVal = day + " " + context.getString(R.string.lbl_day) +" "+ hour + " " +context.getString(R.string.lbl_hour) +" "+ minutes + " " +context.getString(R.string.lbl_minute);
		}

		return leftVal;
	}

	/**
	 * Maps a server status string to its label resource; an unknown status gives an empty string.
	 */
	public static String getStatusLabel(Context context, String status) {
		String statusText;

		if (status.equals(ProductListStatus.PUBLISHED.getStatus())) {
			statusText = context.getString(R.string.lbl_active_product);
		} else if (status.equals(ProductListStatus.SOLD.getStatus())) {
			statusText = context.getString(R.string.lbl_sold_product);
		} else if (status.equals(ProductListStatus.ARCHIVED.getStatus())) {
			statusText = context.getString(R.string.lbl_archived);
		} else if (status.equals(ProductListStatus.PENDING.getStatus())) {
			statusText = context.getString(R.string.lbl_pending);
		} else if (status.equals(ProductListStatus.DECLINED.getStatus())) {
			statusText = context.getString(R.string.lbl_declined);
		}else{
			statusText = "";
		}

		return statusText;
	}

	/**
	 * The cast truncates, so 10 dp at density 2.625 becomes 26 px rather than 26.25.
	 */
	public static int pxFromDp(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Sends the action LoginReceiver listens for, so each registered receiver recreates its
	 * activity.
	 */
	private static void sendLoginBroadcast(Activity context){
		Intent intent = new Intent();
		intent.setAction(AppConstants.ACTION_LOGIN);
		context.sendBroadcast(intent);
	}

	/**
	 * Walks the characters from the right and inserts a space before every third one. Each insert
	 * lands left of the earlier ones, so the positions still to visit do not shift. "1234567"
	 * becomes "1 234 567"; for "123456" a space also goes in at index 0, and the final trim
	 * removes it.
	 */
	public static String setNumberSeparator(String price){
		StringBuilder priceBuilder = new StringBuilder();
		priceBuilder.append(price);

		int qty = price.length();
		int counter = 0;
		while(qty > 0){
			counter++;
			if (counter == 3){
				counter = 0;
				priceBuilder.insert(qty-1, " ");
			}
			qty--;
		}

		return priceBuilder.toString().trim();
	}

	/**
	 * Timeouts and refused connections get their own messages; any other throwable, null included,
	 * shows the generic server error.
	 */
	public static void showFailureSnackbar(Context context, Throwable t, View containerView) {
		String errorMessage = context.getString(R.string.err_server);
		if (t instanceof SocketTimeoutException) {
			errorMessage = context.getString(R.string.hint_timeout_title);
		} else if (t instanceof ConnectException) {
			errorMessage = context.getString(R.string.err_network);
		}
		DialogUtils.showSnackBar(containerView, errorMessage);
	}

	/**
	 * Same mapping as showFailureSnackbar, shown as a short toast.
	 */
	public static void showFailureToast(Context context, Throwable t) {
		String errorMessage = context.getString(R.string.err_server);
		if (t instanceof SocketTimeoutException) {
			errorMessage = context.getString(R.string.hint_timeout_title);
		} else if (t instanceof ConnectException) {
			errorMessage = context.getString(R.string.err_network);
		}
		DialogUtils.showToast(context, errorMessage);
	}
}
