/*
 * Promotion type codes held as string constants; every value is spelled exactly as its constant's
 * name.
 */
package com.melvavex.tmteatr.contract;

public class PromotionCode {

    public static final String PREMIUM = "PREMIUM";
    public static final String XL = "XL";
    public static final String TITLE_COLORED = "TITLE_COLORED";
    public static final String MOVED_UP = "MOVED_UP";
    public static final String BACKGROUND_COLORED = "BACKGROUND_COLORED";
    public static final String VIP = "VIP";
    public static final String COLORED = "COLORED";
}
