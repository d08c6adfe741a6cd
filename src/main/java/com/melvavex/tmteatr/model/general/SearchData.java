package com.melvavex.tmteatr.model.general;

import java.io.Serializable;

/**
 * Serializable search criteria made of a phrase plus a category name, id and icon. The string
 * getters return "" in place of null. The category id is stored as a string but read back as an
 * int.
 */
public class SearchData implements Serializable {
    private String categoryName;
    private String categoryId;
    private String phrase;
    private String categoryIcon;

    public String getCategoryIcon() {
        return categoryIcon == null ? "" : categoryIcon;
    }

    /**
     * Parses through Double and truncates toward zero: "12" and "12.0" give 12, "7.9" gives 7, and
     * null or "abc" give 0. Very large values such as "1e10" clamp to Integer.MAX_VALUE.
     */
    public int getCategoryId() {
        if (categoryId == null) {
            return 0;
        } else {
            try {
                return (int) Double.valueOf(categoryId).doubleValue();
            } catch (Exception e) {
                return 0;
            }
        }

    }

    public String getCategoryName() {
        return categoryName == null ? "" : categoryName;
    }

    public String getPhrase() {
        return phrase == null ? "" : phrase;
    }

    public void setCategoryIcon(String categoryIcon) {
        this.categoryIcon = categoryIcon;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }
}
