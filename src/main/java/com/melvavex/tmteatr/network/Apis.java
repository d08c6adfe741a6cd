/*
 * Declares the server endpoints as a Retrofit interface. AppRetrofit builds the implementation and
 * resolves each relative path from WebConstants against a base URL that includes the language.
 * Each method returns a Call that does nothing until it is executed or enqueued, for example
 * through NetworkUtil.enqueueCall. @Query arguments become URL query parameters, and @Body objects
 * are written as JSON by the Gson converter configured in AppRetrofit. Replies are parsed into the
 * declared types: some are wrapped in ListResponse or ObjectResponse, and some are returned bare.
 */
package com.melvavex.tmteatr.network;

import com.melvavex.tmteatr.model.general.Event;
import com.melvavex.tmteatr.model.general.Location;
import com.melvavex.tmteatr.model.general.Payment;
import com.melvavex.tmteatr.model.general.PaymentType;
import com.melvavex.tmteatr.model.general.SearchData;
import com.melvavex.tmteatr.model.general.Setting;
import com.melvavex.tmteatr.model.general.Show;
import com.melvavex.tmteatr.model.general.Ticket;
import com.melvavex.tmteatr.model.request.LogActivity;
import com.melvavex.tmteatr.model.response.ContentResponse;
import com.melvavex.tmteatr.model.response.GeneralResponse;
import com.melvavex.tmteatr.model.response.ListResponse;
import com.melvavex.tmteatr.model.response.ObjectResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Apis {

    @GET(WebConstants.METHOD_SETTINGS)
    Call<ListResponse<Setting>> getAppSettings();

    @POST(WebConstants.USER_LOG_ACTIVITY)
    Call<GeneralResponse> sendLogActivity(@Body LogActivity logActivity);

    @POST(WebConstants.USER_LOGREVIEW_ACTIVITY)
    Call<GeneralResponse> sendReviewLogActivity(@Body LogActivity logReview);

    @GET(WebConstants.METHOD_EVENT_INDEX)
    Call<ListResponse<Event>> getEventIndex(
            @Query("show_id") int show_id,
            @Query("expand") String expand
            );

    @GET(WebConstants.METHOD_EVENT_SHOW)
    Call<Event> getEventDetail(@Query("id") int event_id,
                               @Query("expand") String expand);


    @GET(WebConstants.METHOD_LOCATION_INDEX)
    Call<ListResponse<Location>> getLocationIndex(@Query("page") int page,
                                                  @Query("per-page") int perPage);

    @GET(WebConstants.METHOD_LOCATION_VIEW)
    Call<Location> getLocationView(@Query("id") int id,
                                   @Query("expand") String expand);

    /**
     * A POST with no body: the unique code and expand travel only as query parameters. The reply
     * is parsed as a bare Ticket, not a wrapper.
     */
    @POST(WebConstants.METHOD_TICKET_DETAIL)
    Call<Ticket> getTicketDetail(@Query("unique_code") String unique_code,
                                       @Query("expand") String expand);

    /**
     * Also a POST that sends its search phrase and language only in the query string.
     */
    @POST(WebConstants.METHOD_GET_SEARCH)
    Call<ListResponse<SearchData>> getSearchData(@Query("phrase") String text,
                                                 @Query("lang") String lang);

    /**
     * Expects a plain JSON array of ContentResponse, not a ListResponse wrapper.
     */
    @GET(WebConstants.METHOD_GET_TERMS)
    Call<List<ContentResponse>> getTermsAndConditions();


    @GET(WebConstants.METHOD_SHOW_VIEW)
    Call<Show> getShowDetail(@Query("id") int show_id,
                             @Query("expand") String expand);

    /**
     * The three int parameters are always sent. A null fromStartTime or toStartTime is left out of
     * the query.
     */
    @GET(WebConstants.METHOD_SHOW_INDEX)
    Call<ListResponse<Show>> getShowList(@Query("page") int itemPage,
                                         @Query("per-page") int perPage,
                                         @Query("location_id") int locationId,
                                         @Query("from_start_time") String fromStartTime,
                                         @Query("to_start_time") String toStartTime );

    /**
     * Posts the whole Ticket as JSON. Its null fields are still sent as null because the converter
     * serializes nulls.
     */
    @POST(WebConstants.METHOD_TICKET_CREATE)
    Call<ObjectResponse<Payment>> getTicketCreate(@Body Ticket ticket);

    @POST(WebConstants.METHOD_GET_PAYMENT_TYPES)
    Call<ListResponse<PaymentType>> getPaymentTypes();

    @GET(WebConstants.METHOD_PAYMENT_CHECK_STATUS)
    Call<GeneralResponse> checkOrderResult(@Query("merchant_order_number") String merchant_order_number);
}
