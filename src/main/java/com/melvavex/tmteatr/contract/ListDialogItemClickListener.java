package com.melvavex.tmteatr.contract;

/**
 * listener for item select from dialog list
 */
public interface ListDialogItemClickListener {
      /**
       * Reports the chosen position together with the item object at that position.
       */
      void onItemClick(int selectedIndex, Object o);
}
