/*
 * Holds the relative endpoint paths used by Apis and builds the base URL they resolve against. The
 * paths have package access, so only classes in the network package can use them.
 */
package com.melvavex.tmteatr.network;

public class WebConstants {

    private static final String URL_ONLY = "stage-tickets.example";
    private static final String SERVER_PORT = "443";

    /**
     * Paths have no leading slash, so Retrofit resolves them below the base URL's /mobile/
     * segment. A leading slash would resolve from the host root instead.
     */
    static final String METHOD_SETTINGS = "setting/index";
    static final String USER_LOG_ACTIVITY = "mobile/user/logactivity";
    static final String USER_LOGREVIEW_ACTIVITY = "mobile/user/logreview";

    public static final String URL_BACKUP = "";
    static final String METHOD_LOCATION_INDEX = "location/index";
    static final String METHOD_LOCATION_VIEW = "location/view";

    static final String METHOD_GET_SEARCH = "mobile/product/suggest";
    static final String METHOD_GET_TERMS = "mobile/content/terms";

    static final String METHOD_SHOW_INDEX = "show/index";
    static final String METHOD_SHOW_VIEW = "show/view";
    static final String METHOD_TICKET_CREATE = "ticket/create";
    static final String METHOD_GET_PAYMENT_TYPES = "payment-type/index";
    static final String METHOD_TICKET_DETAIL = "ticket/view";
    static final String METHOD_EVENT_SHOW = "event/view";
    static final String METHOD_EVENT_INDEX = "event/index";
    static final String METHOD_PAYMENT_CHECK_STATUS = "payment/check-status";

    /**
     * If the system property tmteatr.server is set, it replaces the scheme, host and port.
     * Otherwise https with URL_ONLY and port 443 is used. For lang "en" this gives the host
     * followed by /backend/en/mobile/, and ticket/create then resolves to
     * /backend/en/mobile/ticket/create. Retrofit requires the trailing slash on a base URL.
     */
    static String getBaseUrl(String lang) {
          return System.getProperty("tmteatr.server", "https://" + URL_ONLY + ":" + SERVER_PORT) + "/backend/" + lang + "/mobile/";
    }

}
