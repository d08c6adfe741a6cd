/*
 * Describes the device and app state sent to the server: username, device id and token, OS and app
 * versions, device model, manufacturer and language, plus a comment, a rating and a redirect flag.
 * In Apis this one class is the JSON request body for both sendLogActivity and
 * sendReviewLogActivity, so each field name becomes its JSON key.
 */
package com.melvavex.tmteatr.model.request;

import java.io.Serializable;

public class LogActivity implements Serializable {
    /**
     * String fields start as null. With the serializeNulls Gson built in AppRetrofit, any field
     * left unset is sent as an explicit JSON null.
     */
    private String username;
    private String deviceId;
    private String deviceToken;
    private String osVersion;
    private String deviceModel;
    private String deviceManufacturer;
    private String appVersion;
    private String deviceLanguage;
    private String comment;
    /**
     * rating is held as a String, so no numeric range is enforced here.
     */
    private String rating;
    /**
     * Gson reads fields, not accessors, so the JSON key is isPlaystoreRedirected, whatever the
     * accessor names. A boolean starts as false, so an unset flag is sent as false, never null.
     */
    private boolean isPlaystoreRedirected;

    public String getAppVersion() {
        return appVersion;
    }

    public String getComment() {
        return comment;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceLanguage() {
        return deviceLanguage;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getRating() {
        return rating;
    }

    public String getUsername() {
        return username;
    }

    public boolean isPlaystoreRedirected() {
        return isPlaystoreRedirected;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceLanguage(String deviceLanguage) {
        this.deviceLanguage = deviceLanguage;
    }

    public void setDeviceManufacturer(String deviceManufacturer) {
        this.deviceManufacturer = deviceManufacturer;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPlaystoreRedirected(boolean playstoreRedirected) {
        isPlaystoreRedirected = playstoreRedirected;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
