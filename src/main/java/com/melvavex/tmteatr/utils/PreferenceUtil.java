/*
 * Keeps the app's persisted settings as typed key-value pairs in Android SharedPreferences.
 * Instance methods read and write one private file opened in the constructor, mostly through
 * private typed helpers whose defaults are 0, an empty string or false. The static methods instead
 * open a separate global file, or the default preferences, on each call. Every write goes through
 * an editor with apply, so the in-memory value changes at once and the disk write happens in the
 * background. logout clears only the instance file, leaving the global and default stores
 * untouched.
 */
package com.melvavex.tmteatr.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferenceUtil {

    /**
     * File behind mSpref. The static helpers use GLOBAL_SHARED_PREF_NAME instead, so a key written
     * through one store is not visible in the other.
     */
    private static final String SHARED_PREF_NAME = "market";
    /**
     * Each key is written with a single value type. Reading it with a different typed getter makes
     * SharedPreferences throw ClassCastException, so a key's type can't change without migrating
     * stored data.
     */
    private static final String VIEW_TYPE ="view_type";
    private static final String APP_FIRST_LAUNCH = "first_launch";
    private static final String APP_LAUNCH_COUNTER = "launch_count";
    private static final String APP_LAUNCHES_TO_PROMPT = "launches_to_prompt";
    private static final String APP_DAYS_TO_PROMPT = "days_to_prompt";
    private static final String APP_RATED = "app_rated";
    private static final String APP_CONTACT_EMAIL = "app_contact_email";
    /**
     * Second file, used only by the static helpers. clearGlobalPreferences empties it; logout does
     * not touch it.
     */
    private static final String GLOBAL_SHARED_PREF_NAME = "market_global";
    private static final String IS_LOGGED_IN = "is_logged";
    private static final String MAIN_LANG="main_lang";
    private static final String LANG = "lang";
    private static final String SPLASH_SHOWN = "splash_shown";
    private static final String APP_REVIEW_ENABLED = "app_review_enabled";
    private static final String TERMS_URL = "terms_url";
    private static final String ACCESS_TOKEN = "access_token";
    /**
     * Key written by setUsername and read by getUsername and isMe.
     */
    private static final String USER_ID = "userid";
    private static final String ADDRESS = "address";
    private static final String APP_LATEST_VERSION = "app_latest_version";
    private static final String APP_VERSION = "app_version";
    private static final String MINIMUM_APP_VERSION = "minimum_version";
    private static final String BACKUP_URL = "backup_url";
    private static final String DEVICE_ID = "device_id";
    private static final String DEVICE_TOKEN = "device_token";
    private static final String HAS_LOGIN_STATE = "has_login_state";
    private static final String LOGIN_USERNAME = "login_username";
    private static final String LOGIN_CALLER_CODE = "caller_code";
    private static final String PRODUCT_REFRESH_HOUR = "refresh_hour";
    private static final String SHOW_PRODUCT_RELATED = "show_related";
    private static final String PROMOTIONS_ENABLED = "promotions_enabled";
    private static final String SMS_PHONE = "sms_phone";
    private static final String CALL_CHAT_WARNING = "call_chat_warning";
    private static final String USER_PASSWORD = "password";
    private static final String USER_EMAIL = "user_email";
    private static final String USER_PHONE = "user_phone";
    private static final String SETTINGS_SOUNDS = "set_sounds";
    private static final String SYNC_DATE = "sync_date";
    private static final String SYNC_TRACK = "sync_track";
    private static final String SYNC_FILTER_DATE = "sync_filter_date";
    private static final String SYNC_CATEGORY_DATE = "sync_category_date";
    private static final String SYNC_CATEGORY_FILTER_DATE = "sync_category_filter_date";
    private static final String SYNC_CATEGORY_FILTER_COUNT = "sync_category_filter_count";
    private static final String SYNC_FORCE_FILTER_DATE = "sync_force_filter_date";
    private static final String SYNC_PERIOD = "sync_period";

    private static final String MAXIMUM_SEAT_SELECT_COUNT = "max_seat_select_count";
    private static final String PREMIUM_BLOCK_LIMIT = "premium_block_limit";

    private String TAG = PreferenceUtil.class.getSimpleName();
    /**
     * Opened once in the constructor and used by every instance accessor; getSharedPreferences
     * hands out the same object.
     */
    private SharedPreferences mSpref;

    /**
     * This store is separate from both the default preferences and the global file.
     */
    public PreferenceUtil(Context applicationContext) {
        // MODE_PRIVATE keeps the file to this app. Android caches the instance per file name, so
        // several PreferenceUtil objects share the same in-memory data.
        mSpref = applicationContext.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
    }


    /**
     * Returns the default preferences file, which is distinct from both named files; no method
     * here writes to it.
     */
    public static SharedPreferences getDefaultSharedPrefernce(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Absent keys read as false. Accessors that need a true default, isSoundsEnabled and
     * hasCallWarning, call mSpref directly instead.
     */
    private boolean getBooleanValue(String caseKey) {
        return mSpref.getBoolean(caseKey, false);
    }

    /**
     * The contains check only chooses whether to ask for the stored value. Since the fallback is
     * also 0, a missing key and a stored 0 look the same to callers.
     */
    private float getFloatValue(String caseKey) {
        if (mSpref.contains(caseKey))
            return mSpref.getFloat(caseKey, 0);
        else
            return 0;
    }

    /**
     * Same pattern as getFloatValue: getMinimumVersion or getMaxSeatSelectCount return 0 both
     * before any save and after saving 0.
     */
    private int getIntValue(String caseKey) {
        if (mSpref.contains(caseKey))
            return mSpref.getInt(caseKey, 0);
        else
            return 0;
    }

    /**
     * Backs the sync timestamps; 0 means either that no value was saved or that 0 was saved.
     */
    private long getLongValue(String caseKey) {
        if (mSpref.contains(caseKey))
            return mSpref.getLong(caseKey, 0);
        else
            return 0;
    }

    /**
     * Missing keys read as an empty string rather than null.
     */
    private String getStringValue(String caseKey) {
        if (mSpref.contains(caseKey))
            return mSpref.getString(caseKey, "");
        else
            return "";
    }

    private void save(String caseKey, float value) {
        // apply returns without waiting for the disk write; a later read through mSpref already
        // sees the new value.
        SharedPreferences.Editor edit = mSpref.edit();
        edit.putFloat(caseKey, value);
        edit.apply();
    }

    private void save(String caseKey, int value) {
        SharedPreferences.Editor edit = mSpref.edit();
        edit.putInt(caseKey, value);
        edit.apply();
    }

    private void save(String caseKey, long value) {
        SharedPreferences.Editor edit = mSpref.edit();
        edit.putLong(caseKey, value);
        edit.apply();
    }

    /**
     * Under SharedPreferences.Editor, putString with null removes the key, which then reads back
     * through getStringValue as an empty string.
     */
    private void save(String caseKey, String value) {
        SharedPreferences.Editor edit = mSpref.edit();
        edit.putString(caseKey, value);
        edit.apply();
    }

    private void save(String caseKey, boolean value) {
        SharedPreferences.Editor edit = mSpref.edit();
        edit.putBoolean(caseKey, value);
        edit.apply();
    }

    public static void setGlobalPref(Context context, String key, String value) {
        // Opens the global file on every call. Any context of the app reaches the same file
        // because it is per application.
        SharedPreferences.Editor edit = context.getSharedPreferences(GLOBAL_SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        edit.apply();
    }

    public static void setGlobalPref(Context context, String key, boolean value) {
        SharedPreferences.Editor edit = context.getSharedPreferences(GLOBAL_SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    public static String getGlobalPrefString(Context context, String key) {
        // Reads only the global file. A key saved there by the boolean setGlobalPref would make
        // this getString throw ClassCastException.
        return context
                .getSharedPreferences(GLOBAL_SHARED_PREF_NAME, Context.MODE_PRIVATE)
                .getString(key, "");
    }

    /**
     * Removes every key in the instance file in one apply; logout is its only caller.
     */
    private void clearData() {
        SharedPreferences.Editor editor = mSpref.edit();
        editor.clear()
                .apply();
    }

    public static void clearGlobalPreferences(Context context) {
        // Empties the global file only. The instance file and the default preferences keep their
        // values.
        SharedPreferences.Editor editor = context.getSharedPreferences(GLOBAL_SHARED_PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
    }

    public String getAccessToken() {
        return getStringValue(ACCESS_TOKEN);
    }

    public void setAccessToken(String token) {
        save(ACCESS_TOKEN, token);
    }

    public String getUsername() {
        return getStringValue(USER_ID);
    }

    public void setUsername(String userID) {
        save(USER_ID, userID);
    }

    public String getAddressLine() {
        return getStringValue(ADDRESS);
    }


    public String getTermsUrl() {
        return getStringValue(TERMS_URL);
    }

    public void setTermsUrl(String url) {
        save(TERMS_URL, url);
    }


    public void setAppReviewEnabled(boolean enabled) {
        save(PreferenceUtil.APP_REVIEW_ENABLED, enabled);
    }


    public boolean isLoggedIn() {
        // false until setIsLoggedIn(true) runs. That setter is package-private, so only classes in
        // this package change the flag.
        return getBooleanValue(IS_LOGGED_IN);
    }

    void setIsLoggedIn(boolean value) {
        save(IS_LOGGED_IN, value);
    }

    public boolean isMainLang() {
        return getBooleanValue(MAIN_LANG);
    }

    public void setMainLang(boolean value) {
        save(MAIN_LANG, value);
    }

    public void setLaunchCount(int launchCount) {
        save(APP_LAUNCH_COUNTER, launchCount);
    }

    public int getLaunchCount(){
        // Reads with getInt directly; the result matches getIntValue because both default to 0.
        return mSpref.getInt(APP_LAUNCH_COUNTER, 0);
    }

    public int getLaunchesToPrompt(){
        return getIntValue(APP_LAUNCHES_TO_PROMPT);
    }

    public void setLaunchesToPrompt (int count){

        save(APP_LAUNCHES_TO_PROMPT, count);
    }

    public void setAppFirstLaunch(long time){

        save(APP_FIRST_LAUNCH, time);
    }

    public long getAppFirstLaunch(){
        // Returns 0 while setAppFirstLaunch has never run.
        return mSpref.getLong(APP_FIRST_LAUNCH, 0);
    }

    public int getDaysToPrompt(){
        return getIntValue(APP_DAYS_TO_PROMPT);
    }

    public void setDaysToPrompt(int count){

        save(APP_DAYS_TO_PROMPT, count);
    }

    public boolean isAppRated(){
        return mSpref.getBoolean(APP_RATED, false);
    }

    public void setIsAppRated(boolean isit){

        save(APP_RATED, isit);
    }

    public String getContactEmail(){
        return getStringValue(APP_CONTACT_EMAIL);
    }

    public void setContactEmail(String contact) {
        save(APP_CONTACT_EMAIL, contact);
    }

    public String getLanguage(){
        return getStringValue(LANG);
    }

    public void setLanguage(String language){

        save(LANG, language);
    }

    public boolean splashShown(){
        return mSpref.getBoolean(SPLASH_SHOWN, false);
    }

    public void setSplashShown(boolean shown){

        save(SPLASH_SHOWN, shown);
    }

    public boolean isAppReviewEnabled() {
        return getBooleanValue(PreferenceUtil.APP_REVIEW_ENABLED);
    }

    public String getLatestVersion(){
        return getStringValue(APP_LATEST_VERSION);
    }

    public void setLatestVersion(String latestVersion){

        save(APP_LATEST_VERSION, latestVersion);
    }

    public int getVersion(){
        return getIntValue(APP_VERSION);
    }

    public void setVersion(int version){

        save(APP_VERSION, version);
    }

    public int getMinimumVersion(){
        return getIntValue(MINIMUM_APP_VERSION);
    }

    public void setMinimumVersion(int minimumVersion){

        save(MINIMUM_APP_VERSION, minimumVersion);
    }

    public String getBackupUrl(){
        return mSpref.getString(BACKUP_URL, "");
    }

    public void setBackupUrl(String backupUrl){

        save(BACKUP_URL, backupUrl);
    }

    public void setDeviceId(String id) {

        save(DEVICE_ID, id);
    }

    public void setDeviceToken(String token) {

        save(DEVICE_TOKEN, token);
    }

    public String getDeviceId(){
        return getStringValue(DEVICE_ID);
    }

    public String getDeviceToken(){
        return getStringValue(DEVICE_TOKEN);
    }

    public boolean hasLoginState(){
        return mSpref.getBoolean(HAS_LOGIN_STATE, false);
    }

    public void setLoginState(boolean loginState){

        save(HAS_LOGIN_STATE, loginState);
    }

    public String getLoginUsername(){
        return mSpref.getString(LOGIN_USERNAME, "");
    }

    public void setLoginUsername(String username){

        save(LOGIN_USERNAME, username);
    }

    public int getLoginCallerCode(){
        return mSpref.getInt(LOGIN_CALLER_CODE, 0);
    }

    public void setLoginCallerCode(int code){

        save(LOGIN_CALLER_CODE, code);
    }

    public int getRefreshableHour(){
        return getIntValue(PRODUCT_REFRESH_HOUR);
    }

    public void setRefreshableHour(int hour){

        save(PRODUCT_REFRESH_HOUR, hour);
    }
    public boolean isProductRelatedEnabled(){

        return getBooleanValue(SHOW_PRODUCT_RELATED);
    }

    public void setProductRelatedEnabled(boolean isEnabled){

        save(SHOW_PRODUCT_RELATED, isEnabled);
    }

    public boolean isPromotionsEnabled(){

        return mSpref.getBoolean(PROMOTIONS_ENABLED, false);
    }

    public void setPromotionsEnabled(boolean isEnabled){

        save(PROMOTIONS_ENABLED, isEnabled);
    }

    public String getUserPhone(){

        return mSpref.getString(USER_PHONE, "");
    }

    public void setUserPhone(String phone){

        save(USER_PHONE, phone);
    }

    public boolean isMe(String id) {
        // Compares id with the value saved by setUsername. Null or empty on either side returns
        // false, so two empty values never count as a match. For example, id "42" with "42" stored
        // returns true, while id "42" with nothing stored returns false.
        if (id == null || id.equals(""))
            return false;

        String me = getUsername();
        if (me == null || me.equals(""))
            return false;

        return id.equals(me);
    }

    public String getSmsPhone(){

        return mSpref.getString(SMS_PHONE, "");
    }

    public void setSmsPhone(String phone){

        save(SMS_PHONE, phone);
    }

    public String getUserEmail(){

        return mSpref.getString(USER_EMAIL, "");
    }

    public void setUserEmail(String email){

        save(USER_EMAIL, email);
    }

    public String getUserPassword(){

        return mSpref.getString(USER_PASSWORD, "");
    }

    public void setUserPassword(String password){

        save(USER_PASSWORD, password);
    }

    public boolean isSoundsEnabled() {

        // Defaults to true, unlike getBooleanValue, so sounds stay on until
        // setSoundsEnabled(false) is saved.
        return mSpref.getBoolean(SETTINGS_SOUNDS, true);
    }

    public void setSoundsEnabled(boolean is){

        save(SETTINGS_SOUNDS, is);
    }

    public long getSyncDate(){
        // Returns the long last passed to setSyncDate, or 0 if none was saved.
        return getLongValue(SYNC_DATE);
    }

    public void setSyncDate(long time){
        save(SYNC_DATE, time);
    }

    public int getTrackPeriod(){
        return getIntValue(SYNC_TRACK);
    }

    public void setTrackPeriod(int period){
        save(SYNC_TRACK, period);
    }

    public long getFilterSyncDate(){
        return getLongValue(SYNC_FILTER_DATE);
    }

    public void setFilterSyncDate(long time){
        save(SYNC_FILTER_DATE, time);
    }

    public long getForceFilterSyncDate(){
        return getLongValue(SYNC_FORCE_FILTER_DATE);
    }

    public void setForceFilterSyncDate(long time){
        save(SYNC_FORCE_FILTER_DATE, time);
    }

    public long getCategoryFilterSyncDate(){
        return getLongValue(SYNC_CATEGORY_FILTER_DATE);
    }

    public void setCategoryFilterSyncDate(long time){
        save(SYNC_CATEGORY_FILTER_DATE, time);
    }

    public long getCategorySyncDate(){
        return getLongValue(SYNC_CATEGORY_DATE);
    }

    public void setCategorySyncDate(long time){
        save(SYNC_CATEGORY_DATE, time);
    }

    public int getCategoryFilterCount(){
        return getIntValue(SYNC_CATEGORY_FILTER_COUNT);
    }

    public void setCategoryFilterCount(int count){
        save(SYNC_CATEGORY_FILTER_COUNT, count);
    }

    public int getSyncPeriod(){
        return getIntValue(SYNC_PERIOD);
    }

    public void setSyncPeriod(int period){
        save(SYNC_PERIOD, period);
    }

    public boolean hasCallWarning(){

        // Also defaults to true: the warning flag stays on until setShowCallWarning(false) is
        // saved.
        return mSpref.getBoolean(CALL_CHAT_WARNING, true);
    }

    public void setShowCallWarning(boolean is){

        save(CALL_CHAT_WARNING, is);
    }

    public int getViewType(){
        return getIntValue(VIEW_TYPE);
    }

    public void setViewType(int type){
        save(VIEW_TYPE, type);
    }

    public int getMaxSeatSelectCount(){
        return getIntValue(MAXIMUM_SEAT_SELECT_COUNT);
    }

    public void setMaxSeatSelectCount(int count){
        save(MAXIMUM_SEAT_SELECT_COUNT, count);
    }

    public int getPremiumBlockLimit(){
        return getIntValue(PREMIUM_BLOCK_LIMIT);
    }

    public void setPremiumBlockLimit(int limit){
        save(PREMIUM_BLOCK_LIMIT, limit);
    }

    void logout() {
        // Clears the whole instance file, not only login keys. Tokens, versions, sync dates,
        // launch counters and settings such as sounds all return to their defaults, while the
        // global file keeps its contents.
        clearData();
    }


    public SharedPreferences getSharedPreferences() {
        // Callers get the same object these accessors use, so values they write there appear here
        // and listeners can be registered on it.
        return mSpref;
    }
}
