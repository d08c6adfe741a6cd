package com.melvavex.tmteatr.contract;

/**
 * Status of Film Seats in cinema.
 */
public class SeatStatus {
      //Statuses can be as following:
      //0 - the seat is available to book
      //1 - the seat is broned
      //2 - the seat payment is pending
      public static final int AVAILABLE = 0;
      /**
       * Plain ints, so any other int is accepted wherever a status is expected.
       */
      public static final int BRONED = 1;
      public static final int PENDING = 2;
}
