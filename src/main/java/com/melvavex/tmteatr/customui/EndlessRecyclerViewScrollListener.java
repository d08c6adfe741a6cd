package com.melvavex.tmteatr.customui;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Calls onLoadMore when the last visible position comes within visibleThreshold items of the end;
 * loading blocks repeat calls until the item count grows.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
      // The minimum amount of items to have below your current scroll position before loading more.
      private int visibleThreshold = 10;
      // The current offset index of data you have loaded
      private int currentPage = 0;
      // The total number of items in the dataset after the last load
      private int previousTotalItemCount = 0;
      // True if we are still waiting for the last set of data to load.
      private boolean loading = true;
      // Sets the starting page index
      private int startingPageIndex = 0;
      // RecyclerView Layout Manager
      private RecyclerView.LayoutManager mLayoutManager;

      protected EndlessRecyclerViewScrollListener(LinearLayoutManager layoutManager, int visibleThreshold) {
              this.mLayoutManager = layoutManager;
              this.visibleThreshold = visibleThreshold;
      }

      protected EndlessRecyclerViewScrollListener(GridLayoutManager layoutManager, int visibleThreshold) {
              this.mLayoutManager = layoutManager;
              this.visibleThreshold = visibleThreshold;
              // The threshold is multiplied by layoutManager.getSpanCount(); for example, 5 with getSpanCount() of 3
              // gives 15.
              this.visibleThreshold *= layoutManager.getSpanCount();
      }

      protected EndlessRecyclerViewScrollListener(StaggeredGridLayoutManager layoutManager, int visibleThreshold) {
              this.mLayoutManager = layoutManager;
              this.visibleThreshold = visibleThreshold;
              // Same scaling with layoutManager.getSpanCount(); for example, a threshold of 4 with getSpanCount() of 2
              // gives 8.
              this.visibleThreshold *= layoutManager.getSpanCount();

      }

      /**
       * Returns the largest entry, even if all are negative; an empty array returns 0.
       */
      public int getLastVisibleItem(int[] lastVisibleItemPositions) {
              int maxSize = 0;
              for (int i = 0; i < lastVisibleItemPositions.length; i++) {
                      if (i == 0) {
                              maxSize = lastVisibleItemPositions[i];
                      } else if (lastVisibleItemPositions[i] > maxSize) {
                              maxSize = lastVisibleItemPositions[i];
                      }
              }

              return maxSize;
      }


      // This happens many times a second during a scroll, so be wary of the code you place here.
      // We are given a few useful parameters to help us work out if we need to load some more data,
      // but first we check if we are waiting for the previous load to finish.
      @Override
      public void onScrolled(RecyclerView view, int dx, int dy) {
              // A staggered grid reports one last position per span; the largest is taken.
              int lastVisibleItemPosition = 0;
              int totalItemCount = mLayoutManager.getItemCount();

              if (mLayoutManager instanceof GridLayoutManager) {
                      lastVisibleItemPosition = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
              } else if (mLayoutManager instanceof LinearLayoutManager) {
                      lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
              } else if (mLayoutManager instanceof StaggeredGridLayoutManager) {
                      lastVisibleItemPosition = getLastVisibleItem(((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null));
              }

              // If the total item count is zero and the previous isn't, assume the
              // list is invalidated and should be reset back to initial state
              if (totalItemCount < previousTotalItemCount) {
                      // A shrinking count means the data was replaced; the page restarts at
                      // startingPageIndex, but loading is re-armed only when the list is empty.
                      this.currentPage = this.startingPageIndex;
                      this.previousTotalItemCount = totalItemCount;
                      if (totalItemCount == 0) {
                              this.loading = true;
                      }
              }
              // If it’s still loading, we check to see if the dataset count has
              // changed, if so we conclude it has finished loading and update the current page
              // number and total item count.
              if (loading && (totalItemCount > previousTotalItemCount)) {
                      // Any growth counts as a finished load; for example, a count going from 20
                      // to 40 clears loading and records 40.
                      loading = false;
                      previousTotalItemCount = totalItemCount;
              }

              // If it isn’t currently loading, we check to see if we have breached
              // the visibleThreshold and need to reload more data.
              // If we do need to reload some more data, we execute onLoadMore to fetch the data.
              if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
                      // Example: last visible 35, threshold 10, total 40 gives 45 > 40, so the
                      // page increments and onLoadMore fires once until the count grows again.
                      currentPage++;
                      onLoadMore(currentPage, totalItemCount, view);
                      loading = true;
              }
      }

      // Reset to initial page values
      public void resetState() {
          // Call when the list is cleared so paging restarts and the next growth counts as a
          // completed load.
          this.currentPage = this.startingPageIndex;
          this.previousTotalItemCount = 0;
          this.loading = true;
      }

      // Defines the process for actually loading more data based on page
      public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

}
