package com.melvavex.tmteatr.contract;

/**
 * interface to let know the frgments to open an activity for result
 */
public interface LoginOpenerContract {

      /**
       * Lets a fragment ask its host to open the login screen.
       */
      void openLoginActivity(int type);

}
