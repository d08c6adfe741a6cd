/*
 * Shared string keys, request codes, limits and fixed addresses, so that the senders and receivers
 * of broadcasts, intents, notifications and activity results agree on the same values; it holds no
 * state.
 */
package com.melvavex.tmteatr.utils;

public class AppConstants {
	
	public static final String WEB_SITE = "https://turkmenteatrlary.gov.tm";
	public static final String APP_URL = "https://play.google.com/store/apps/details?id=com.tp.tmteatr";
	public static final String TERMS_COND = "https://turkmenteatrlary.gov.tm";
	
	public static final String DB_NAME = "tmteatr";
	
	/**
	 * AppUtils checks a language only against LANG_RU and LANG_EN and treats every other value,
	 * these two included, as Turkmen.
	 */
	public static final String LANG_TM = "tk_TM";
	public static final String LANG_TM_SIMPLE = "tk";
	public static final String LANG_EN = "en";
	public static final String LANG_RU = "ru";
	
	/**
	 * Action set by AppUtils.sendLoginBroadcast and matched by LoginReceiver.
	 */
	public static final String ACTION_LOGIN = "action_login";
	
	/**
	 * Action matched by LanguageChangeReceiver to recreate its activity.
	 */
	public static final String RESTART_ACTIVITY = "restart_tmteatr";
	
	/**
	 * Request codes; every value in this group is distinct, so a result can be matched to the
	 * request that started it.
	 */
	public static final int REQ_CATEGORY = 111;
	public static final int REQ_LOCATION = 109;
	public static final int FCM_NOTIFICATION_RECIEVED = 102;
	public static final int GALLERY_APP = 101;
	public static final int REQ_TERMS = 104;
	public static final int REQ_PROMOTIONS = 119;
	public static final int REQ_SEARCH = 118;
	public static final int REQ_DETAIL = 120;
	public static final int REQ_DATE_RANGE = 115;
	public static final int SPLASH_SCREEN = 116;
	
	public static final int GENERAL_REQ = 103;
	
	public static final int PRODUCTS_LIMIT = 20;
	
	
	public static final String REFRESH_TABS ="refresh_tabs";
	
	/**
	 * Channel id that DialogUtils.sendNotification passes to its notification builder.
	 */
	public static final String NOTIFICATION_CHANNEL_ID = "nesipChannelID";
		
	public static final int PASSWORD_MIN_LENGTH = 6;
	
	public static final String EXTRA_SHOW_ID = "show_id";
	public static final String EXTRA_NAME = "name";
	public static final String EXTRA_LIKES = "likes";
	
	public static final int DAYS_UNTIL_PROMPT = 3;//Min number of days
	public static final int LAUNCHES_UNTIL_PROMPT = 10;//Min number of launches
}
