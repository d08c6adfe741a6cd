/*
 * Integer ticket status codes, with a lookup from a code to the string resource id of its label.
 */
package com.melvavex.tmteatr.contract;

import com.melvavex.tmteatr.R;

public class TicketStatus {
      public static final int STATUS_PENDING = 0;
      public static final int STATUS_SUCCESS = 1;
      public static final int STATUS_FAILED = 2;
      public static final int STATUS_RETURNED = 3;

      public static int getStatusName(int status) {
              // Unknown codes fall back to the success label; for example, getStatusName(7)
              // returns R.string.lbl_success, the same as code 1.
              int displayName = R.string.lbl_success;
              switch (status) {
                  case STATUS_PENDING:displayName = R.string.lbl_pending; break;
                  case STATUS_SUCCESS:displayName = R.string.lbl_success; break;
                  case STATUS_FAILED:displayName = R.string.lbl_failed; break;
                  case STATUS_RETURNED:displayName = R.string.lbl_returned; break;
              }
              return displayName;
      }
}
