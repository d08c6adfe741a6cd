/*
 * Carries a set of optional request values: user, follower, viewer, category and product ids,
 * createdDate and lastId, a message, a search category, an offer key and amount, and type and like
 * flags. It is a plain Serializable bean with one getter and one setter per field, and no logic or
 * checks.
 */
package com.melvavex.tmteatr.model.request;

import java.io.Serializable;

public class GeneralRequest implements Serializable {
    /**
     * Every field except isLike has package access, so other classes in
     * com.melvavex.tmteatr.model.request can read or write them directly, bypassing the setters.
     */
    String type;
    String userId;
    String message;
    String followerId;
    String viewerId;
    String isActivity;
    String categoryId;
    String searchCategory;
    /**
     * createdDate and lastId start as "" rather than null, so their getters return an empty string
     * until set. The other String fields return null until set.
     */
    String createdDate = "";
    String lastId = "";
    String productId;
    String offerKey;
    String isType;
    /**
     * offerAmount is a double that starts at 0.0, and isLike is an int that starts at 0. Neither
     * setter limits its range.
     */
    double offerAmount;
    private int isLike;


    public String getCategoryId() {
        return categoryId;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getFollowerId() {
        return followerId;
    }

    public String getIsActivity() {
        return isActivity;
    }

    public int getIsLike() {
        return isLike;
    }

    public String getIsType() {
        return isType;
    }

    public String getLastId() {
        return lastId;
    }

    public String getMessage() {
        return message;
    }

    public double getOfferAmount() {
        return offerAmount;
    }

    public String getOfferKey() {
        return offerKey;
    }

    public String getProductId() {
        return productId;
    }

    public String getSearchCategory() {
        return searchCategory;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public String getViewerId() {
        return viewerId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setFollowerId(String followerId) {
        this.followerId = followerId;
    }

    public void setIsActivity(String isActivity) {
        this.isActivity = isActivity;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setIsType(String isType) {
        this.isType = isType;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOfferAmount(double offerAmount) {
        this.offerAmount = offerAmount;
    }

    public void setOfferKey(String offerKey) {
        this.offerKey = offerKey;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSearchCategory(String searchCategory) {
        this.searchCategory = searchCategory;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setViewerId(String viewerId) {
        this.viewerId = viewerId;
    }
}
