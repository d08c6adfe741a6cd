package com.melvavex.tmteatr.model.general;

/**
 * Image entry holding a thumbnail URL, an identifier and upload or display progress state. Unlike
 * most of the model classes it is not Serializable. The string getters return "" instead of null,
 * so callers can use them directly.
 */
public class ImageEntity {
    private String thumbUrl;
    private String uuid;
    /**
     * Starts false and progress starts at 0; setProgress enforces no range.
     */
    private  boolean showProgress = false;
    private int progress = 0;

    public int getProgress() {
        return progress;
    }

    public String getThumbUrl() {
        return thumbUrl == null ? "" : thumbUrl;
    }

    public String getUuid() {
        return uuid == null ? "" : uuid;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
