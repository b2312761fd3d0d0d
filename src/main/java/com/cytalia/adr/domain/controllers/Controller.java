/*
 * Declares, as nested interfaces of one holder class, the Retrofit HTTP contracts the app uses to
 * reach one backend. They cover device and user registration, flight and baggage tracking, points
 * of interest, promotions and routing, parking reservations and payments, transport information
 * and home-screen content. Each method's annotation gives the HTTP verb and a path, its parameters
 * fill path segments, query parameters or the request body, and its return type names the model
 * the response is converted into. Every method but one returns an RxJava 1 Observable, so nothing
 * is sent until a caller subscribes, and each subscription issues its own request. The interfaces
 * share no state: a Retrofit instance's base URL and converters decide the final addresses and how
 * bodies are parsed.
 */
package com.cytalia.adr.domain.controllers;

import com.cytalia.adr.domain.interactors.impl.user.DeviceCreationInteractorImpl;
import com.cytalia.adr.domain.models.AlertNewsItem;
import com.cytalia.adr.domain.models.AssistanceListModel;
import com.cytalia.adr.domain.models.BookingHistoryModel;
import com.cytalia.adr.domain.models.CarParkingReservationModel;
import com.cytalia.adr.domain.models.CategoriesModel;
import com.cytalia.adr.domain.models.CounterModel;
import com.cytalia.adr.domain.models.CountriesModel;
import com.cytalia.adr.domain.models.CustomResponse;
import com.cytalia.adr.domain.models.DeleteUserModel;
import com.cytalia.adr.domain.models.DeviceCreationModel;
import com.cytalia.adr.domain.models.DistrictsModel;
import com.cytalia.adr.domain.models.FlightDetailsModel;
import com.cytalia.adr.domain.models.GenericContentModel;
import com.cytalia.adr.domain.models.GetLiferayUserModel;
import com.cytalia.adr.domain.models.HomeMenuItem;
import com.cytalia.adr.domain.models.InAirportModel;
import com.cytalia.adr.domain.models.LikeDetailsItemRequestModel;
import com.cytalia.adr.domain.models.NewsModel;
import com.cytalia.adr.domain.models.NotificationsFlightsModel;
import com.cytalia.adr.domain.models.POIDetailsModel;
import com.cytalia.adr.domain.models.POISearchModel;
import com.cytalia.adr.domain.models.ParkingDetailsModel;
import com.cytalia.adr.domain.models.ParkingListModel;
import com.cytalia.adr.domain.models.ParkingPurchaseModel;
import com.cytalia.adr.domain.models.ParkingResrvationModel;
import com.cytalia.adr.domain.models.PathModel;
import com.cytalia.adr.domain.models.PathPromoModel;
import com.cytalia.adr.domain.models.PaymentModel;
import com.cytalia.adr.domain.models.PostPaymentModel;
import com.cytalia.adr.domain.models.ProfileDetailsModel;
import com.cytalia.adr.domain.models.PromotionDetailsModel;
import com.cytalia.adr.domain.models.PromotionsModel;
import com.cytalia.adr.domain.models.RecommendationItemImage;
import com.cytalia.adr.domain.models.RecommendationSliderModel;
import com.cytalia.adr.domain.models.SearchModel;
import com.cytalia.adr.domain.models.SettingsSummaryModel;
import com.cytalia.adr.domain.models.SplashModel;
import com.cytalia.adr.domain.models.StopOverModel;
import com.cytalia.adr.domain.models.TrackedFlightItem;
import com.cytalia.adr.domain.models.TransportationBusModel;
import com.cytalia.adr.domain.models.TransportationStaticModel;
import com.cytalia.adr.domain.models.TransportationTrainModel;
import com.cytalia.adr.domain.models.TravelTimesModel;
import com.cytalia.adr.domain.models.TrueResponse;
import com.cytalia.adr.domain.models.UnLikeItemDetailsModel;
import com.cytalia.adr.domain.models.UserParkingPurchasesModel;
import com.cytalia.adr.domain.models.WeatherInfoModel;
import com.cytalia.adr.domain.models.sendmodels.BillingModel;
import com.cytalia.adr.domain.models.sendmodels.CreateLiferayUserModel;
import com.cytalia.adr.domain.models.sendmodels.LoginModel;
import com.cytalia.adr.domain.models.sendmodels.PaymentBKCRequestModel;
import com.cytalia.adr.domain.models.sendmodels.PostPaymentBKCRequestModel;
import com.cytalia.adr.domain.models.sendmodels.SocialModel;
import com.cytalia.adr.domain.models.sendmodels.TrackFlightModel;
import com.cytalia.adr.domain.models.sendmodels.UpdateLiferayUserModel;
import com.cytalia.adr.domain.models.sendmodels.UserModel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

import rx.Observable;

public class Controller {

    /**
     * SERVICE INTERFACE
     */

    public interface PushRegistration{
        /**
         * The device user, operating system and locale each fill one path segment, and regId goes
         * out as the raw OkHttp RequestBody, so the caller decides its media type and bytes and no
         * converter touches it. The reply is read as a plain String. If any path value is null,
         * Retrofit fails the request with an IllegalArgumentException instead of sending it.
         */
        @POST("ADR_Middleware/services/user/deviceUser/{deviceUser}/opSystem/{operatingSystem}/locale/{locale}")
        Observable<String> pushRegistration(@retrofit2.http.Path("deviceUser") String deviceUser,
                                            @retrofit2.http.Path("operatingSystem") String operatingSystem,
                                            @retrofit2.http.Path("locale") String locale,
                                            @Body RequestBody regId);
    }

    public interface DeviceCreation{
       /**
        * The input type is nested in DeviceCreationInteractorImpl, and the configured converter
        * serializes it as the body; the reply is parsed into DeviceCreationModel. The path is the
        * bare prefix that pushRegistration and appVersionRegistration extend with extra segments,
        * so only the path length tells these requests apart.
        */
       @POST("ADR_Middleware/services/user/deviceUser")
       Observable<DeviceCreationModel> deviceCreation(@Body DeviceCreationInteractorImpl.DeviceCreationInput input);

    }

    public interface AppVersionRegistration{
        @POST("ADR_Middleware/services/user/deviceUser/{deviceUser}/opSystem/{operatingSystem}/appVersion/{appVersion}/locale/{locale}")
        Observable<String> appVersionRegistration(@retrofit2.http.Path("deviceUser") String deviceUser,
                                                  @retrofit2.http.Path("operatingSystem") String operatingSystem,
                                                  @retrofit2.http.Path("appVersion") String appVersion,
                                                  @retrofit2.http.Path("locale") String locale);

    }

    public interface AppVersionCheck{
        /**
         * The app version and OS name fill the two path segments, and the reply comes back as an
         * unparsed String. Any version comparison or decision based on it is therefore left to
         * whoever subscribes.
         */
        @GET("ADR_Middleware/services/user/appVersions/checkAppVersion/{appVersion}/os/{os}")
        Observable<String> appVersionCheck(@retrofit2.http.Path("appVersion") String appVersion,
                                           @retrofit2.http.Path("os") String os);

    }

    public interface GetLiferayUser{
        /**
         * The user id fills the only path segment, and no locale or query is sent.
         * ProfileDetails.getProfileDetails requests the same path shape but parses the reply into
         * ProfileDetailsModel instead of GetLiferayUserModel.
         */
        @GET("ADR_Middleware/services/user/liferayUser/{userId}")
        Observable<GetLiferayUserModel> getLiferayUser(@retrofit2.http.Path("userId") String userId);
    }

    public interface CreateLiferayUser{
        /**
         * Creation and update share one path and differ only in the HTTP verb (POST here, PUT
         * below) and in the body type the converter serializes. Both replies are parsed into
         * TrueResponse.
         */
        @POST("ADR_Middleware/services/user/liferayUser")
        Observable<TrueResponse> createLiferayUser(@Body CreateLiferayUserModel createLiferayUserModel);

        /**
         * PUT on the same path as creation. The body is an UpdateLiferayUserModel, so sending a
         * creation model here would not compile.
         */
        @PUT("ADR_Middleware/services/user/liferayUser")
        Observable<TrueResponse> updateLiferayUser(@Body UpdateLiferayUserModel updateLiferayUserModel);
    }

    public interface Login {
        /**
         * CreateSocialUser.createSocialUser posts to this same login path, so the two requests
         * differ only in whether the body is a LoginModel or a SocialModel.
         */
        @POST("ADR_Middleware/services/user/liferayUser/login")
        Observable<TrueResponse> login(@Body LoginModel loginModel);
    }

    public interface DeleteUser {
        @POST("ADR_Middleware/services/user/delete-user")
        Observable<DeleteUserModel> deleteUser(@Body UserModel userModel);
    }

    public interface Password {
        /**
         * Both password calls reuse LoginModel as their body. The change goes through PUT and the
         * reset request through POST on a sibling path.
         */
        @PUT("ADR_Middleware/services/user/liferayUser/changePassword")
        Observable<TrueResponse> changePassword(@Body LoginModel loginModel);

        @POST("ADR_Middleware/services/user/liferayUser/forgotPassword")
        Observable<TrueResponse> forgotPassword(@Body LoginModel loginModel);
    }

    public interface CreateSocialUser {
        /**
         * Same path and verb as Login.login; only the SocialModel body differs.
         */
        @POST("ADR_Middleware/services/user/liferayUser/login")
        Observable<TrueResponse> createSocialUser(@Body SocialModel socialModel);
    }

    public interface LikeItemDetails {
        /**
         * Wrapping the result as Response<Void> gives the subscriber the HTTP status and headers
         * while discarding the body. With the RxJava adapter, a non-2xx reply is therefore emitted
         * as a Response, not as an onError; only transport failures reach onError.
         */
        @POST("ADR_Middleware/services/userLikesCRUD")
        Observable<Response<Void>> postLikeItemDetails(@Body LikeDetailsItemRequestModel likeDetailsItemRequestModel);

        /**
         * All four values are path segments. Because entityId is a primitive int, it is always
         * present; for example, 42 becomes the segment "42".
         */
        @DELETE("ADR_Middleware/services/userLikes/delete/{userId}/{entityId}/{entityType}/{airportCode}")
        Observable<UnLikeItemDetailsModel> getUnLikeItemDetails(@retrofit2.http.Path("userId") String userId,
                                                                @retrofit2.http.Path("entityId") int entityId,
                                                                @retrofit2.http.Path("entityType") String entityType,
                                                                @retrofit2.http.Path("airportCode") String airportCode);
    }

    public interface SplashPage {
        @GET("ADR_Middleware/services/adv-service/adv/promotional")
        Observable<SplashModel> getSplashPage(@Query("l") String language);
    }

    public interface Transportation {
        /**
         * The path has no leading slash and none of the prefix the other endpoints carry. It is
         * resolved directly against whatever base URL the Retrofit instance was built with.
         */
        @GET("transportation/bus")
        Observable<TransportationBusModel> getTransportations();
    }

    public interface POIDetails {
        /**
         * The numeric id is formatted into the path. userID and l are optional in practice: a null
         * value drops that query parameter rather than sending an empty one.
         */
        @GET("ADR_Middleware/services/poi-search/{airport}/details/{id}")
        Observable<POIDetailsModel> getPOIDetails(@retrofit2.http.Path("airport") String airport,
                                                  @retrofit2.http.Path("id") int id,
                                                  @Query("userID") String userId,
                                                  @Query("l") String lang);
    }

    public interface PromotionDetails {
        /**
         * Both methods target the same path. The beacon variant adds closestBeaconID, which is a
         * primitive int and so is always sent. For example, getPromotionDetails("A", "7", null,
         * "en") produces promo-search/A/details/7?l=en, while the beacon variant with 3 adds
         * closestBeaconID=3 before l.
         */
        @GET("ADR_Middleware/services/promo-search/{airport}/details/{id}")
        Observable<PromotionDetailsModel> getPromotionDetails(@retrofit2.http.Path("airport") String airport,
                                                              @retrofit2.http.Path("id") String id,
                                                              @Query("userID") String userId,
                                                              @Query("l") String lang);

        @GET("ADR_Middleware/services/promo-search/{airport}/details/{id}")
        Observable<PromotionDetailsModel> getPromotionDetailsWithBeacon(@retrofit2.http.Path("airport") String airport,
                                                                        @retrofit2.http.Path("id") String id,
                                                                        @Query("closestBeaconID") int closestBeaconID,
                                                                        @Query("userID") String userId,
                                                                        @Query("l") String lang);
    }

    public interface FlightTrack {

        /**
         * The TrackFlightModel is serialized as the body. Because the result type is Void, the
         * response body is not converted into a model, and completion or error is all the caller
         * learns.
         */
        @POST("ADR_Middleware/services/flight-tracking/flight-trackings")
        Observable<Void> trackFlight(@Body TrackFlightModel trackFlightModel);

        /**
         * The device user, main flight and transit flight are all path segments, with no body, so
         * Retrofit sends an empty POST body. The transit flight id is bound to the path
         * placeholder flight_id, not to main_flight_id.
         */
        @POST("ADR_Middleware/services/flight-tracking/flight-transits/device-user/{id}/flight/{main_flight_id}/transit-flight/{flight_id}")
        Observable<Void> transientFlight(@retrofit2.http.Path("id") String id,
                                         @retrofit2.http.Path("main_flight_id") String main_flight_id,
                                         @retrofit2.http.Path("flight_id") String flight_id);

        /**
         * The device user and the flight are passed as query parameters named deviceUser and
         * flight, not as path segments. A null value for either drops that parameter from the
         * request.
         */
        @DELETE("ADR_Middleware/services/flight-tracking/flight-trackings/deleteByDeviceUserAndFlight")
        Observable<Void> deleteFlight(@Query("deviceUser") String deviceUser,
                                      @Query("flight") String flightId);
    }

    public interface FlightTracked {
        /**
         * Both methods query by deviceUser and parse a list of TrackedFlightItem; they differ only
         * in the path suffix findByDeviceUser versus findFirstByDeviceUser.
         */
        @GET("ADR_Middleware/services/flight/flights/search/tracked-flights/findByDeviceUser")
        Observable<ArrayList<TrackedFlightItem>> getTrackedFlights(@Query("deviceUser") String deviceUser);

        @GET("ADR_Middleware/services/flight/flights/search/tracked-flights/findFirstByDeviceUser")
        Observable<ArrayList<TrackedFlightItem>> getHomeTrackedFlights(@Query("deviceUser") String deviceUser);

        /**
         * Each of the four values fills one path segment, so several flight ids must already be
         * joined into the single flights_ids string by the caller. Retrofit percent-encodes path
         * values, so characters that are not allowed in a path segment arrive encoded.
         */
        @GET("ADR_Middleware/services/notification-factory/notification/log/locale/{local}/resource-type/{notification_type}/resourceIds/{flights_ids}/deviceUser/{device_user_id}")
        Observable<NotificationsFlightsModel> getNotificationsFlights(@retrofit2.http.Path("local") String local,
                                                                      @retrofit2.http.Path("notification_type") String notificationType,
                                                                      @retrofit2.http.Path("flights_ids") String flights_ids,
                                                                      @retrofit2.http.Path("device_user_id") String device_user_id
        );

        /**
         * Deletion uses a different path shape from the GET above: it has a message-type segment
         * and no locale. NotificationBaggage declares the same method with the same path.
         */
        @DELETE("ADR_Middleware/services/notification-factory/notification/log/message-type/{notification_type}/resourceIds/{flight_ids}/deviceUser/{device_id}")
        Observable<Void> deleteNotification(@retrofit2.http.Path("notification_type") String notificationType,
                                            @retrofit2.http.Path("flight_ids") String flights_ids,
                                            @retrofit2.http.Path("device_id") String device_user_id);
    }

    public interface NotificationBaggage {
        /**
         * Unlike getNotificationsFlights, the resource-type segment is fixed in the template as
         * baggage, so the caller supplies only the locale, the joined ids and the device user.
         */
        @GET("ADR_Middleware/services/notification-factory/notification/log/locale/{local}/resource-type/baggage/resourceIds/{flights_ids}/deviceUser/{device_user_id}")
        Observable<NotificationsFlightsModel> getNotificationsBaggage(@retrofit2.http.Path("local") String local,
                                                                      @retrofit2.http.Path("flights_ids") String flights_ids,
                                                                      @retrofit2.http.Path("device_user_id") String device_user_id
        );

        /**
         * Same path and parameters as FlightTracked.deleteNotification, so both interfaces can
         * clear notifications of any message type.
         */
        @DELETE("ADR_Middleware/services/notification-factory/notification/log/message-type/{notification_type}/resourceIds/{flight_ids}/deviceUser/{device_id}")
        Observable<Void> deleteNotification(@retrofit2.http.Path("notification_type") String notificationType,
                                            @retrofit2.http.Path("flight_ids") String flights_ids,
                                            @retrofit2.http.Path("device_id") String device_user_id);
    }

    public interface TrackingBaggage {

        /**
         * Posts the same TrackFlightModel body used for flight tracking, but to the baggage path.
         * Unlike trackFlight, the reply is parsed into a list of TrackedFlightItem.
         */
        @POST("ADR_Middleware/services/baggage-tracking/baggage-trackings")
        Observable<ArrayList<TrackedFlightItem>> TrackBaggage(@Body TrackFlightModel trackFlightModel);

        /**
         * Mirrors FlightTrack.deleteFlight on the baggage path, with the same deviceUser and
         * flight query names.
         */
        @DELETE("ADR_Middleware/services/baggage-tracking/baggage-trackings/deleteByDeviceUserAndFlight")
        Observable<Void> deleteTackingBaggage(@Query("deviceUser") String deviceUser,
                                              @Query("flight") String flightId);
    }

    public interface FlightDetails {
        /**
         * The flight id is a path segment; the locale and the device user are sent as queries, and
         * either one is dropped when null.
         */
        @GET("ADR_Middleware/services/flight/flights/{id}/details")
        Observable<FlightDetailsModel> getFlightDetails(@retrofit2.http.Path("id") String id,
                                                        @Query("l") String local,
                                                        @Query("deviceUser") String deviceUser);
    }

    public interface FlightSearch {
        /**
         * This is the only search here on the findByScheduledDateAndApt path; the next eight
         * methods share findByScheduledDateAndAptAndAd. Because null queries are omitted, these
         * overloads differ only in which extra filters they can send.
         */
        @GET("ADR_Middleware/services/flight/flights/search/findByScheduledDateAndApt")
        Observable<ArrayList<TrackedFlightItem>> getFlightlistByScheduleDateAndApt(
                @Query("scheduledDate") String scheduledDate,
                @Query("apt") String apt,
                @Query("l") String local);

        /**
         * This is the base request for the AndAd search path. Every later overload on this path
         * sends these four parameters plus one or more extra filters, placed before l in the query
         * string.
         */
        @GET("ADR_Middleware/services/flight/flights/search/findByScheduledDateAndAptAndAd")
        Observable<ArrayList<TrackedFlightItem>> getFlightlistByScheduleDateAndAptAndAd(
                @Query("scheduledDate") String scheduledDate,
                @Query("apt") String apt,
                @Query("ad") String ad,
                @Query("l") String local);

        /**
         * Sends both a locality filter and an IATA filter. With null for airportRoutLocalityLike,
         * the URL matches getFlightlist1; with null for airportRoutIata, it matches the SearchText
         * variant. For example, ("d", "A", "x", null, "Y", "en") yields
         * scheduledDate=d&apt=A&ad=x&airportRoutIata=Y&l=en.
         */
        @GET("ADR_Middleware/services/flight/flights/search/findByScheduledDateAndAptAndAd")
        Observable<ArrayList<TrackedFlightItem>> getFlightlist(
                @Query("scheduledDate") String scheduledDate,
                @Query("apt") String apt,
                @Query("ad") String ad,
                @Query("airportRoutLocalityLike") String airportRoutLocalityLike,
                @Query("airportRoutIata") String airportRoutIata,
                @Query("l") String local);

        /**
         * This is the IATA-only form of getFlightlist. It needs its own name because it has the
         * same parameter count and types as the SearchText method below, and Java forbids two
         * methods with the same name and parameter types.
         */
        @GET("ADR_Middleware/services/flight/flights/search/findByScheduledDateAndAptAndAd")
        Observable<ArrayList<TrackedFlightItem>> getFlightlist1(
                @Query("scheduledDate") String scheduledDate,
                @Query("apt") String apt,
                @Query("ad") String ad,
                @Query("airportRoutIata") String airportRoutIata,
                @Query("l") String local);

        /**
         * Adds only the locality filter. Its name differs from getFlightlist1 because its
         * parameter types are the same.
         */
        @GET("ADR_Middleware/services/flight/flights/search/findByScheduledDateAndAptAndAd")
        Observable<ArrayList<TrackedFlightItem>> getFlightlistByScheduleDateAndAptAndAdAndSearchText(
                @Query("scheduledDate") String scheduledDate,
                @Query("apt") String apt,
                @Query("ad") String ad,
                @Query("airportRoutLocalityLike") String airportRoutLocalityLike,
                @Query("l") String local);

        /**
         * Adds a flightNumber filter, which is separate from the carrier and number pair used by
         * getFlightByScannedFlightNumber.
         */
        @GET("ADR_Middleware/services/flight/flights/search/findByScheduledDateAndAptAndAd")
        Observable<ArrayList<TrackedFlightItem>> getFlightlistByScheduleDateAndAptAndAdAndFlightNumber(
                @Query("scheduledDate") String scheduledDate,
                @Query("apt") String apt,
                @Query("ad") String ad,
                @Query("flightNumber") String flightNumber,
                @Query("l") String local);

        /**
         * The scheduledTime variants add a time filter on the same search path; the next two
         * methods combine it with a flight number or with a locality filter.
         */
        @GET("ADR_Middleware/services/flight/flights/search/findByScheduledDateAndAptAndAd")
        Observable<ArrayList<TrackedFlightItem>> getFlightsToBeLinkedWithScheduleTime(
                @Query("scheduledDate") String scheduledDate,
                @Query("apt") String apt,
                @Query("ad") String ad,
                @Query("scheduledTime") String scheduledTime,
                @Query("l") String local);

        /**
         * Sends scheduledTime and flightNumber together; a null in either one reduces the request
         * to the shorter variant.
         */
        @GET("ADR_Middleware/services/flight/flights/search/findByScheduledDateAndAptAndAd")
        Observable<ArrayList<TrackedFlightItem>> getFlightsToBeLinkedWithScheduleTimeAndScheduleDateAndAptAndAdAndFlightNumber(
                @Query("scheduledDate") String scheduledDate,
                @Query("apt") String apt,
                @Query("ad") String ad,
                @Query("scheduledTime") String scheduledTime,
                @Query("flightNumber") String flightNumber,
                @Query("l") String local);

        /**
         * Sends scheduledTime with the locality filter; the query parameters appear in declaration
         * order.
         */
        @GET("ADR_Middleware/services/flight/flights/search/findByScheduledDateAndAptAndAd")
        Observable<ArrayList<TrackedFlightItem>> getFlightsToBeLinkedWithScheduleTimeAndScheduleDateAndAptAndAdAndSearchText(
                @Query("scheduledDate") String scheduledDate,
                @Query("apt") String apt,
                @Query("ad") String ad,
                @Query("scheduledTime") String scheduledTime,
                @Query("airportRoutLocalityLike") String airportRoutLocalityLike,
                @Query("l") String local);

        /**
         * This uses a separate path that takes the carrier and the number as two query parameters,
         * instead of the single flightNumber used above.
         */
        @GET("ADR_Middleware/services/flight/flights/search/findByScheduledDateAndAdAndAptAndCarrierAndNumber")
        Observable<ArrayList<TrackedFlightItem>> getFlightByScannedFlightNumber(
                @Query("scheduledDate") String scheduledDate,
                @Query("apt") String apt,
                @Query("ad") String ad,
                @Query("carrier") String carrier,
                @Query("number") String number,
                @Query("l") String local);


    }

    public interface Promotions {
        /**
         * Both overloads share one path. This one also sends isLikedByUser, a primitive boolean,
         * so isLikedByUser=false is always written out. The four-argument overload below is the
         * only way to leave that parameter out.
         */
        @GET("ADR_Middleware/services/promo-search/{airport}/list")
        Observable<PromotionsModel> getPromotions(@retrofit2.http.Path("airport") String airport,
                                                  @Query("userID") String userId,
                                                  @Query("closestBeaconID") int closestBeaconID,
                                                  @Query("isLikedByUser") boolean isLikedByUser,
                                                  @Query("l") String lang
        );

        /**
         * Leaves isLikedByUser out entirely. closestBeaconID is still always sent because it is an
         * int.
         */
        @GET("ADR_Middleware/services/promo-search/{airport}/list")
        Observable<PromotionsModel> getPromotions(@retrofit2.http.Path("airport") String airport,
                                                  @Query("userID") String userId,
                                                  @Query("closestBeaconID") int closestBeaconID,
                                                  @Query("l") String lang
        );
    }

    public interface CategoriesList {
        /**
         * The category fills a path segment and the language is a query; the reply is parsed into
         * CategoriesModel.
         */
        @GET("ADR_Middleware/services/category-search/list/{category}")
        Observable<CategoriesModel>  getCategories(@retrofit2.http.Path("category") String category,
                                                   @Query("l") String lang);
    }

    /**
     * Closest Facility Search
     */

    public interface ClosestFacilitySearch1 {
        /**
         * The relative path has no prefix. All eight parameters are Strings, so any of them can be
         * left out by passing null. ClosestFacilitySearch2 uses the same method name and return
         * type but swaps poi_ids and buffertolerance for POI_categories and cutofftolerance.
         */
        @GET("closestFacility1")
        Observable<SearchModel> getPlaces(
                @Query("device_id") String deviceID,
                @Query("poi_ids") String poisID,
                @Query("from_id") String fromID,
                @Query("disabled") String disabled,
                @Query("buffertolerance") String buffertolerance,
                @Query("maxNumber") String maxNumber,
                @Query("l") String lang,
                @Query("travel_mode") String travelMode
        );
    }

    public interface ClosestFacilitySearch2 {
        /**
         * Same shape as ClosestFacilitySearch1.getPlaces, except it filters by category names and
         * sends a cutofftolerance; the two interfaces stay separate, so each proxy calls its own
         * path.
         */
        @GET("closestFacility2")
        Observable<SearchModel> getPlaces(
                @Query("device_id") String deviceID,
                @Query("from_id") String fromID,
                @Query("POI_categories") String poisCategories,
                @Query("disabled") String disabled,
                @Query("cutofftolerance") String cutofftolerance,
                @Query("maxNumber") String maxNumber,
                @Query("l") String lang,
                @Query("travel_mode") String travelMode
        );
    }

    public interface Path {
        /**
         * The three route parts are path segments. The four getPath overloads differ only in
         * whether they add userID and intermediate_ids. Overloading works here because each one
         * has a distinct parameter list.
         */
        @GET("ADR_Middleware/services/path-service/maps/from_id/{from_id}/to_id/{to_id}/travel_mode/{travel_mode}/path")
        Observable<PathModel> getPath(@retrofit2.http.Path("from_id") String from_id,
                                      @retrofit2.http.Path("to_id") String to_id,
                                      @retrofit2.http.Path("travel_mode") String travel_mode,
                                      @Query("l") String lang);

        /**
         * This is the same route request as above with the userID query added; a null userID
         * produces the same URL as the shorter overload.
         */
        @GET("ADR_Middleware/services/path-service/maps/from_id/{from_id}/to_id/{to_id}/travel_mode/{travel_mode}/path")
        Observable<PathModel> getPath(@retrofit2.http.Path("from_id") String from_id,
                                      @retrofit2.http.Path("to_id") String to_id,
                                      @retrofit2.http.Path("travel_mode") String travel_mode,
                                      @Query("userID") String userId,
                                      @Query("l") String lang);

        /**
         * Uses a different path shape, with one int id segment and no from, to or travel mode, and
         * parses into PathPromoModel rather than PathModel.
         */
        @GET("ADR_Middleware/services/path-service/maps/{id}/path")
        Observable<PathPromoModel> getPathPromo(
                @retrofit2.http.Path("id") int promoID,
                @Query("userID") String userId,
                @Query("l") String lang);

        /**
         * A List query parameter is repeated once per element, so [3, 5] becomes
         * intermediate_ids=3&intermediate_ids=5. An empty or null list adds nothing, which gives
         * the same URL as the plain overload.
         */
        @GET("ADR_Middleware/services/path-service/maps/from_id/{from_id}/to_id/{to_id}/travel_mode/{travel_mode}/path")
        Observable<PathModel> getPath(@retrofit2.http.Path("from_id") String from_id,
                                      @retrofit2.http.Path("to_id") String to_id,
                                      @retrofit2.http.Path("travel_mode") String travel_mode,
                                      @Query("intermediate_ids") List<Integer> intermediate_ids,
                                      @Query("l") String lang);

        /**
         * Combines the repeated intermediate_ids parameter with userID; its parameter order
         * decides the order of the query parameters in the URL.
         */
        @GET("ADR_Middleware/services/path-service/maps/from_id/{from_id}/to_id/{to_id}/travel_mode/{travel_mode}/path")
        Observable<PathModel> getPath(@retrofit2.http.Path("from_id") String from_id,
                                      @retrofit2.http.Path("to_id") String to_id,
                                      @retrofit2.http.Path("travel_mode") String travel_mode,
                                      @Query("intermediate_ids") List<Integer> intermediate_ids,
                                      @Query("userID") String userId,
                                      @Query("l") String lang);
    }

    public interface POISearch {
        /**
         * Every POI search shares the list/{category} path and always sends closestBeaconID,
         * because it is an int; the overloads add text, area, side, zoomLevel, floor or
         * hasPromoOnly. The next two getPOI overloads add text, then text and area.
         */
        @GET("ADR_Middleware/services/poi-search/{airport}/list/{category}")
        Observable<POISearchModel> getPOI(@retrofit2.http.Path("airport") String airport,
                                          @retrofit2.http.Path("category") String category,
                                          @Query("userID") String userId,
                                          @Query("closestBeaconID") int closestBeaconID,
                                          @Query("l") String lang);

        /**
         * Adds a free-text query. A null text gives the same URL as the overload above.
         */
        @GET("ADR_Middleware/services/poi-search/{airport}/list/{category}")
        Observable<POISearchModel> getPOI(@retrofit2.http.Path("airport") String airport,
                                          @retrofit2.http.Path("category") String category,
                                          @Query("text") String text,
                                          @Query("userID") String userId,
                                          @Query("closestBeaconID") int closestBeaconID,
                                          @Query("l") String lang);

        /**
         * Sends both text and area. getPOISide adds side on top of these.
         */
        @GET("ADR_Middleware/services/poi-search/{airport}/list/{category}")
        Observable<POISearchModel> getPOI(@retrofit2.http.Path("airport") String airport,
                                          @retrofit2.http.Path("category") String category,
                                          @Query("text") String text,
                                          @Query("area") String area,
                                          @Query("userID") String userId,
                                          @Query("closestBeaconID") int closestBeaconID,
                                          @Query("l") String lang);

        /**
         * This sends area in the position where getPOI sends text. Its parameter types match
         * getPOI's text overload, so it needs its own name.
         */
        @GET("ADR_Middleware/services/poi-search/{airport}/list/{category}")
        Observable<POISearchModel> getPOI1(@retrofit2.http.Path("airport") String airport,
                                           @retrofit2.http.Path("category") String category,
                                           @Query("area") String area,
                                           @Query("userID") String userId,
                                           @Query("closestBeaconID") int closestBeaconID,
                                           @Query("l") String lang);

        /**
         * Sends area and side without text. It needs its own name because its parameter types
         * match getPOI's text-and-area overload.
         */
        @GET("ADR_Middleware/services/poi-search/{airport}/list/{category}")
        Observable<POISearchModel> getPOI2(@retrofit2.http.Path("airport") String airport,
                                           @retrofit2.http.Path("category") String category,
                                           @Query("area") String area,
                                           @Query("side") String side,
                                           @Query("userID") String userId,
                                           @Query("closestBeaconID") int closestBeaconID,
                                           @Query("l") String lang);

        /**
         * The getPOIMap overloads add zoomLevel, then optionally floor and hasPromoOnly. They
         * share one name because their parameter lists differ in count or in the position of the
         * boolean.
         */
        @GET("ADR_Middleware/services/poi-search/{airport}/list/{category}")
        Observable<POISearchModel> getPOIMap(@retrofit2.http.Path("airport") String airport,
                                             @retrofit2.http.Path("category") String category,
                                             @Query("zoomLevel") String zoomLevel,
                                             @Query("userID") String userId,
                                             @Query("closestBeaconID") int closestBeaconID,
                                             @Query("l") String lang);

        /**
         * Adds a floor filter; a null floor gives the same URL as the zoom-only overload.
         */
        @GET("ADR_Middleware/services/poi-search/{airport}/list/{category}")
        Observable<POISearchModel> getPOIMap(@retrofit2.http.Path("airport") String airport,
                                             @retrofit2.http.Path("category") String category,
                                             @Query("zoomLevel") String zoomLevel,
                                             @Query("floor") String floor,
                                             @Query("userID") String userId,
                                             @Query("closestBeaconID") int closestBeaconID,
                                             @Query("l") String lang);

        /**
         * hasPromoOnly is a primitive boolean, so it is always sent, even as false. To leave it
         * out, callers must use an overload without it.
         */
        @GET("ADR_Middleware/services/poi-search/{airport}/list/{category}")
        Observable<POISearchModel> getPOIMap(@retrofit2.http.Path("airport") String airport,
                                             @retrofit2.http.Path("category") String category,
                                             @Query("zoomLevel") String zoomLevel,
                                             @Query("floor") String floor,
                                             @Query("hasPromoOnly") boolean hasPromoOnly,
                                             @Query("userID") String userId,
                                             @Query("closestBeaconID") int closestBeaconID,
                                             @Query("l") String lang);

        /**
         * The floor parameter is dropped here while hasPromoOnly is kept. This parameter list is
         * distinct from the zoom-and-floor one because of the boolean.
         */
        @GET("ADR_Middleware/services/poi-search/{airport}/list/{category}")
        Observable<POISearchModel> getPOIMap(@retrofit2.http.Path("airport") String airport,
                                             @retrofit2.http.Path("category") String category,
                                             @Query("zoomLevel") String zoomLevel,
                                             @Query("hasPromoOnly") boolean hasPromoOnly,
                                             @Query("userID") String userId,
                                             @Query("closestBeaconID") int closestBeaconID,
                                             @Query("l") String lang);

        /**
         * Combines text, area and side in one request; any of them can be omitted by passing null.
         */
        @GET("ADR_Middleware/services/poi-search/{airport}/list/{category}")
        Observable<POISearchModel> getPOISide(@retrofit2.http.Path("airport") String airport,
                                              @retrofit2.http.Path("category") String category,
                                              @Query("text") String text,
                                              @Query("area") String area,
                                              @Query("side") String side,
                                              @Query("userID") String userId,
                                              @Query("closestBeaconID") int closestBeaconID,
                                              @Query("l") String lang);
    }

    public interface POIFavorites {
        /**
         * Unlike POISearch, this sends isLikedByUser and no closestBeaconID. The primitive boolean
         * is always written, so false is sent explicitly.
         */
        @GET("ADR_Middleware/services/poi-search/{airport}/list/{category}")
        Observable<POISearchModel> getPOIfavoites(@retrofit2.http.Path("airport") String airport,
                                                  @retrofit2.http.Path("category") String category,
                                                  @Query("isLikedByUser") boolean isLikedByUser,
                                                  @Query("userID") String userId,
                                                  @Query("l") String lang);
    }

    public interface Counters {

        /**
         * The reply is a list whose elements are the nested CounterModel.ResourceObject type. This
         * overload adds the user query, and a null user gives the same URL as the overload below.
         */
        @GET("ADR_Middleware/services/user/myarea/deviceUser/{id}/items")
        Observable<ArrayList<CounterModel.ResourceObject>> getCounters
                (@retrofit2.http.Path("id") String id, @Query("user") String user, @Query("l") String locale);

        @GET("ADR_Middleware/services/user/myarea/deviceUser/{id}/items")
        Observable<ArrayList<CounterModel.ResourceObject>> getCounters(@retrofit2.http.Path("id") String id, @Query("l") String locale);

    }

    public interface InAirport {
        /**
         * Both InAirport calls parse into InAirportModel, whether they return the whole list or
         * one item's detail.
         */
        @GET("ADR_Middleware/services/in-airport/{airport}/list")
        Observable<InAirportModel> getInAirportServices(@retrofit2.http.Path("airport") String airport, @Query("l") String locale);
    }

    public interface InAirportDetail {
        /**
         * The item id is a second path segment after the airport; the locale is sent as query l.
         */
        @GET("ADR_Middleware/services/in-airport/{airport}/details/{id}")
        Observable<InAirportModel> getInAirportServicesDetail(@retrofit2.http.Path("airport") String airport, @retrofit2.http.Path("id") String ID, @Query("l") String locale);

    }

    public interface StopOver {
        /**
         * Stopover mirrors the InAirport pair: a list path here and a detail path below, both
         * parsed into StopOverModel.
         */
        @GET("ADR_Middleware/services/stopover/{airport}/list")
        Observable<StopOverModel> getStopOverList(@retrofit2.http.Path("airport") String airport, @Query("l") String locale);
    }

    public interface StopOverDetail {
        /**
         * The id is a path segment, so a null id fails the request instead of sending it.
         */
        @GET("ADR_Middleware/services/stopover/{airport}/details/{id}")
        Observable<StopOverModel> getStopOverDetail(@retrofit2.http.Path("airport") String airport, @retrofit2.http.Path("id") String id, @Query("l") String locale);
    }

    public interface NewsList {
        /**
         * NewsDetails.getNewsDetails requests this same news path with an added id query, and both
         * parse into NewsModel.
         */
        @GET("ADR_Middleware/services/news/news")
        Observable<NewsModel> getNewsList(@Query("l") String locale);
    }

    public interface PaymentService {
        /**
         * Posts the payment request body under the device id. ECommercePaymentService uses the
         * same method name and reply type on the sibling post/payment path with a different body
         * class, so the body type decides which interface a call site needs.
         */
        @POST("ADR_Middleware/services/e-commerce/pre/payment/{deviceid}")
        Observable<PaymentModel> postPaymentBKC(
                @retrofit2.http.Path("deviceid") String deviceid,
                @Body PaymentBKCRequestModel paymentBKCRequestModel
        );
    }

    public interface ECommercePaymentService {
        /**
         * Same device-id path shape as the pre-payment call, but the body is a
         * PostPaymentBKCRequestModel.
         */
        @POST("ADR_Middleware/services/e-commerce/post/payment/{deviceid}")
        Observable<PaymentModel> postPaymentBKC(
                @retrofit2.http.Path("deviceid") String deviceid,
                @Body PostPaymentBKCRequestModel postPaymentBKCRequestModel
        );
    }

    public interface PostPaymentService {
        /**
         * Both values are path segments and there is no body, so Retrofit sends an empty POST
         * body; the reply is parsed into PostPaymentModel.
         */
        @POST("ADR_Middleware/services/infoblu-parkit/parking/purchase/{bkc}/{deviceUser}")
        Observable<PostPaymentModel> afterPaymentBKC(
                @retrofit2.http.Path("bkc") String bkc,
                @retrofit2.http.Path("deviceUser") String deviceUser
        );
    }

    public interface AdrAssistanceDetails {
        /**
         * Uses POST with no body, so Retrofit sends an empty body. The id and the language travel
         * as queries, and the reply is parsed into PaymentModel.
         */
        @POST("ADR_Middleware/services/adr-assistance/{airport}/details ")
        Observable<PaymentModel> getAssistanceDetails(@retrofit2.http.Path("airport") String airport, @Query("id") String id, @Query("language") String langauage);
    }

    public interface AdrAssistanceList {
        /**
         * The airport fills the path and the language is sent as query l, unlike the details call
         * above, which names it language.
         */
        @GET("ADR_Middleware/services/adr-assistance/{airport}/list")
        Observable<AssistanceListModel> getAssistanceList(@retrofit2.http.Path("airport") String airport, @Query("l") String language);
    }

    public interface ProfileDetails {
        /**
         * Requests the same path shape as GetLiferayUser.getLiferayUser, but parses into
         * ProfileDetailsModel.
         */
        @GET("ADR_Middleware/services/user/liferayUser/{id}")
        Observable<ProfileDetailsModel> getProfileDetails(@retrofit2.http.Path("id") String id);

    }

    public interface Parking {
        /**
         * The airport code and the vehicle type are path segments; the six filters are String
         * queries, so each is omitted when null rather than sent empty.
         */
        @GET("ADR_Middleware/services/infoblu-parkit/parking/airport/{airportCode}/vehicleType/{vehicleType}/availableParking")
        Observable<ParkingListModel> getAvailableParkingList(@retrofit2.http.Path("airportCode") String airportCode,
                                                             @retrofit2.http.Path("vehicleType") String vehicleType,
                                                             @Query("starttime") String starttime,
                                                             @Query("endtime") String endtime,
                                                             @Query("telepass") String telepass,
                                                             @Query("premium") String premium,
                                                             @Query("acicode") String aciCode,
                                                             @Query("promocode") String promocode);
    }

    public interface ParkingReservation {
        /**
         * The leading slash makes Retrofit resolve this path from the host root, replacing any
         * path part of the base URL. All data travels as query parameters with an empty POST body.
         * The Long and Boolean values are boxed, so null drops them, unlike the primitive values
         * elsewhere.
         */
        @POST("/ADR_Middleware/services/infoblu-parkit/parking/reservation")
        Observable<ParkingResrvationModel> parkingReservation(
                @Query("reservtime") String reservtime,
                @Query("starttime") String starttime,
                @Query("endtime") String endtime,
                @Query("facilitylist") Long FacilityListID,
                @Query("amountpaid") Long amountpaid,
                @Query("amountcalculated") Long amountcalculated,
                @Query("paymode") String paymode,
                @Query("firstname") String firstname,
                @Query("surname") String surname,
                @Query("email") String email,
                @Query("phone") String phone,
                @Query("commercial") Boolean commercial,
                @Query("sendmail") Boolean sendmail,
                @Query("sendsms") Boolean sendsms,
                @Query("airportCode") String airportCode,
                @Query("vehicle") String vehicle,
                @Query("deviceuser") String deviceUser,
                @Query("lang") String lang,
                @Query("telepass") String telepass,
                @Query("premium") String isPremium,
                @Query("promocode") String promoCode,
                @Query("promoid") String promoid,
                @Query("licenceplate") String licenceplate
        );

        /**
         * Same path and parameters as parkingReservation, but sent as PUT, with reservationID
         * inserted after premium. The query order in the URL follows this declaration order.
         */
        @PUT("/ADR_Middleware/services/infoblu-parkit/parking/reservation")
        Observable<ParkingResrvationModel> updateParkingReservation(
                @Query("reservtime") String reservtime,
                @Query("starttime") String starttime,
                @Query("endtime") String endtime,
                @Query("facilitylist") Long FacilityListID,
                @Query("amountpaid") Long amountpaid,
                @Query("amountcalculated") Long amountcalculated,
                @Query("paymode") String paymode,
                @Query("firstname") String firstname,
                @Query("surname") String surname,
                @Query("email") String email,
                @Query("phone") String phone,
                @Query("commercial") Boolean commercial,
                @Query("sendmail") Boolean sendmail,
                @Query("sendsms") Boolean sendsms,
                @Query("airportCode") String airportCode,
                @Query("vehicle") String vehicle,
                @Query("deviceuser") String deviceUser,
                @Query("lang") String lang,
                @Query("telepass") String telepass,
                @Query("premium") String isPremium,
                @Query("reservationID") Long reservationID,
                @Query("promocode") String promoCode,
                @Query("promoid") String promoid,
                @Query("licenceplate") String licenceplate
        );

        /**
         * Identifies the reservation by two queries on the same root-relative path. A null
         * reservationID is simply omitted, because Long is boxed.
         */
        @DELETE("/ADR_Middleware/services/infoblu-parkit/parking/reservation")
        Observable<ParkingResrvationModel> deleteParkingReservation(
                @Query("deviceUser") String deviceUser,
                @Query("reservationID") Long reservationID
        );

    }

    public interface ParkingPurchase {
        /**
         * The first eighteen parameters match parkingReservation in name and order; licenceplate
         * and the short-named billing fields follow. requestInvoice is a primitive boolean, so it
         * is always sent, while every other value can be omitted with null.
         */
        @POST("/ADR_Middleware/services/infoblu-parkit/parking/purchase")
        Observable<ParkingPurchaseModel> parkingPurchase(
                @Query("reservtime") String reservtime,
                @Query("starttime") String starttime,
                @Query("endtime") String endtime,
                @Query("facilitylist") Long FacilityListID,
                @Query("amountpaid") Long amountpaid,
                @Query("amountcalculated") Long amountcalculated,
                @Query("paymode") String paymode,
                @Query("firstname") String firstname,
                @Query("surname") String surname,
                @Query("email") String email,
                @Query("phone") String phone,
                @Query("commercial") Boolean commercial,
                @Query("sendmail") Boolean sendmail,
                @Query("sendsms") Boolean sendsms,
                @Query("airportCode") String airportCode,
                @Query("vehicle") String vehicle,
                @Query("deviceuser") String deviceUser,
                @Query("lang") String lang,
                @Query("licenceplate") String licenceplate,
                @Query("bd") String bd,
                @Query("cmpn") String cmpn,
                @Query("addr") String addr,
                @Query("cap") String cap,
                @Query("cty") String cty,
                @Query("prv") String prv,
                @Query("userId") String userId,
                @Query("cf") String cf,
                @Query("pty") String pty,
                @Query("em") String em,
                @Query("ln") String ln,
                @Query("fn") String fn,
                @Query("loc") String loc,
                @Query("requestInvoice") boolean requestInvoice,
                @Query("vat") String vat,
                @Query("ph") String ph
        );

    }


    public interface Taxi {
        /**
         * Requests the generic-content list path with cluster and airport. GenericContent and
         * SettingsSummaryController query the same list, but each parses the reply into its own
         * model.
         */
        @GET("ADR_Middleware/services/generic-content/list")
        Observable<TransportationStaticModel> getTaxi(@Query("l") String locale,
                                                      @Query("cluster") String cluster,
                                                      @Query("airport") String airport);
    }

    public interface BusFco {
        /**
         * Takes only the locale; BusCia below differs only by the extra cia path segment, and both
         * parse into TransportationBusModel.
         */
        @GET("ADR_Middleware/services/infoblu-parkit/transportation/bus")
        Observable<TransportationBusModel> getBus(@Query("l") String locale);
    }

    public interface BusCia {
        /**
         * Same method name and model as BusFco; the interface used decides which path is called.
         */
        @GET("ADR_Middleware/services/infoblu-parkit/transportation/bus/cia")
        Observable<TransportationBusModel> getBus(@Query("l") String locale);
    }

    public interface TravelTimes {
        /**
         * The locale is the only input; the reply is parsed into TravelTimesModel.
         */
        @GET("ADR_Middleware/services/infoblu-parkit/transportation/eta")
        Observable<TravelTimesModel> getTravelTimes(@Query("l") String locale);
    }

    public interface Train {
        /**
         * Same pattern as the bus calls, but parses into TransportationTrainModel.
         */
        @GET("ADR_Middleware/services/infoblu-parkit/transportation/train")
        Observable<TransportationTrainModel> getTrains(@Query("l") String locale);
    }

    public interface Billing {
        /**
         * The same userId path serves both reading and writing. BillingModel is the reply type
         * here and the request body in the update below.
         */
        @GET("ADR_Middleware/services/user/billing/{userId}")
        Observable<BillingModel> getUserBillingInfo(@retrofit2.http.Path("userId") String userId);

        /**
         * The update returns a CustomResponse rather than the stored BillingModel.
         */
        @POST("ADR_Middleware/services/user/billing/{userId}")
        Observable<CustomResponse> updateUserBillingInfo(@retrofit2.http.Path("userId") String userId,
                                                         @Body BillingModel billingModel);
    }

    public interface SocialLogin {
        /**
         * This is the only method returning a Retrofit Call rather than an Observable. The caller
         * must execute() or enqueue() it, and a Call runs only once; clone() gives a fresh one for
         * a retry.
         */
        @POST("ADR_Middleware/services/user/socialUser")
        Call<String> registerSocialUserOnMiddleware(@Body SocialModel socialModel);
    }

    public interface CarParkingReservations {

        /**
         * Lists reservations by the deviceUser query. The single-reservation call below puts the
         * id in the path instead.
         */
        @GET("ADR_Middleware/services/infoblu-parkit/parking/reservation")
        Observable<CarParkingReservationModel> getDeviceUserCarParkingReservations(@Query("deviceUser") String deviceUser);

        /**
         * reservationId is a boxed Long path value. A null here fails the request rather than
         * dropping the segment.
         */
        @GET("ADR_Middleware/services/infoblu-parkit/parking/reservation/{reservationId}")
        Observable<ParkingDetailsModel> getSingleParkingReservations(@retrofit2.http.Path("reservationId") Long reservationId,
                                                                     @Query("deviceUser") String deviceUser);

    }

    public interface UserParkingPurchases {

        /**
         * The reply is parsed into an array rather than a list.
         */
        @GET("ADR_Middleware/services/infoblu-parkit/parking/purchase")
        Observable<UserParkingPurchasesModel[]> getUserParkingPurchases(@Query("userId") String userId);

    }

    public interface UserPaymentHistoryServices {
        /**
         * The user id is a path segment; the reply is a list of BookingHistoryModel.
         */
        @GET("ADR_Middleware/services/e-commerce/history/payment/{userId}")
        Observable<ArrayList<BookingHistoryModel>> getUserPaymentHistory(@retrofit2.http.Path("userId") String userId);
    }

    public interface Districts {

        /**
         * Both filters are queries named locale and country, not l; the reply is an array.
         */
        @GET("ADR_Middleware/services/user/districts")
        Observable<DistrictsModel[]> getDistricts(@Query("locale") String locale, @Query("country") String country);
    }

    public interface Countries {
        /**
         * Unlike Districts, the reply is parsed into a List rather than an array.
         */
        @GET("ADR_Middleware/services/user/countries")
        Observable<List<CountriesModel>> getCountries(@Query("locale") String locale);
    }

    public interface TaxiCarSharingNccAutonoleggio {
        @GET("ADR_Middleware/services/generic-content/details/{KEY_TAXI_FCO}")
        Observable<TransportationStaticModel> getTaxi(@retrofit2.http.Path("KEY_TAXI_FCO") String id,
                                                      @Query("userID") String userId,
                                                      @Query("l") String locale);

        /**
         * Same URL shape as getTaxi; only the id passed in changes the request.
         */
        @GET("ADR_Middleware/services/generic-content/details/{KEY_TAXI_CIA}")
        Observable<TransportationStaticModel> getTaxiCIA(@retrofit2.http.Path("KEY_TAXI_CIA") String id,
                                                         @Query("userID") String userId,
                                                         @Query("l") String locale);

        /**
         * Same URL shape and model as the taxi calls.
         */
        @GET("ADR_Middleware/services/generic-content/details/{KEY_NCC_FCO}")
        Observable<TransportationStaticModel> getNcc(@retrofit2.http.Path("KEY_NCC_FCO") String id,
                                                     @Query("userID") String userId,
                                                     @Query("l") String locale);

        @GET("ADR_Middleware/services/generic-content/details/{KEY_NCC_CIA}")
        Observable<TransportationStaticModel> getNccCIA(@retrofit2.http.Path("KEY_NCC_CIA") String id,
                                                        @Query("userID") String userId,
                                                        @Query("l") String locale);

        /**
         * Same URL shape and model; only the id differs.
         */
        @GET("ADR_Middleware/services/generic-content/details/{KEY_CARSHARING_FCO}")
        Observable<TransportationStaticModel> getCarSharing(@retrofit2.http.Path("KEY_CARSHARING_FCO") String id,
                                                            @Query("userID") String userId,
                                                            @Query("l") String locale);

        /**
         * Same URL shape and model as the other details calls.
         */
        @GET("ADR_Middleware/services/generic-content/details/{KEY_CARSHARING_CIA}")
        Observable<TransportationStaticModel> getCarSharingCIA(@retrofit2.http.Path("KEY_CARSHARING_CIA") String id,
                                                               @Query("userID") String userId,
                                                               @Query("l") String locale);

        /**
         * Same URL shape and model; only the id differs.
         */
        @GET("ADR_Middleware/services/generic-content/details/{KEY_AUTONOLEGGIO_FCO}")
        Observable<TransportationStaticModel> getAutonoleggio(@retrofit2.http.Path("KEY_AUTONOLEGGIO_FCO") String id,
                                                              @Query("userID") String userId,
                                                              @Query("l") String locale);

        /**
         * Same URL shape and model as the rest of this interface.
         */
        @GET("ADR_Middleware/services/generic-content/details/{KEY_AUTONOLEGGIO_CIA}")
        Observable<TransportationStaticModel> getAutonoleggioCIA(@retrofit2.http.Path("KEY_AUTONOLEGGIO_CIA") String id,
                                                                 @Query("userID") String userId,
                                                                 @Query("l") String locale);
    }

    public interface GenericContent {
        /**
         * The leading slash resolves this path from the host root, while Taxi.getTaxi uses the
         * relative form of the same list path. The two addresses match only when the base URL has
         * no path part.
         */
        @GET("/ADR_Middleware/services/generic-content/list")
        Observable<GenericContentModel> getGenericContent(@Query("cluster") String cluster,
                                                          @Query("l") String locale,
                                                          @Query("airport") String airport);
    }

    public interface NewsDetails {
        /**
         * Reuses the news list path, also written root-relative, and selects one item with the id
         * query.
         */
        @GET("/ADR_Middleware/services/news/news")
        Observable<NewsModel> getNewsDetails(@Query("l") String locale,
                                             @Query("id") String id);
    }

    public interface HomeMenuController {
        /**
         * The device id is a path segment, and the locale and geoloc are queries; a null geoloc
         * simply drops that parameter.
         */
        @GET("ADR_Middleware/services/cms-service/quickl_menu/deviceUser/{deviceId}")
        Observable<ArrayList<HomeMenuItem>> getHomeMenuItems(@retrofit2.http.Path("deviceId") String deviceId,
                                                             @Query("l") String local,
                                                             @Query("geoloc") String geoloc);
    }

    public interface WeatherInfoController {
        /**
         * The airport argument is sent under the query name k, and the locale under l.
         */
        @GET("ADR_Middleware/services/meteo-service/meteo")
        Observable<WeatherInfoModel> getWeatherInfo(@Query("k") String airport,
                                                    @Query("l") String local);
    }

    public interface RecommendationSliderController {
        /**
         * Takes the same three inputs as the home menu call; the reply is a list of
         * RecommendationSliderModel.
         */
        @GET("ADR_Middleware/services/adv-service/adv/deviceUser/{deviceId}")
        Observable<ArrayList<RecommendationSliderModel>> getRecommendationSlider(@retrofit2.http.Path("deviceId") String deviceId,
                                                                                 @Query("l") String local,
                                                                                 @Query("geoloc") String geoloc);
    }

    public interface AlertNewsController {
        /**
         * Same parameter pattern as the two calls above, on its own path; the reply is a list of
         * AlertNewsItem.
         */
        @GET("ADR_Middleware/services/wmsg-service/wmsg/deviceUser/{deviceId}")
        Observable<ArrayList<AlertNewsItem>> getAlertNews(@retrofit2.http.Path("deviceId") String deviceId,
                                                          @Query("l") String local,
                                                          @Query("geoloc") String geoloc);
    }

    public interface RecommendationItemImageController {
        /**
         * A single key query returns one RecommendationItemImage.
         */
        @GET("ADR_Middleware/services/contentUrlMapping/externalUrlMapping")
        Observable<RecommendationItemImage> getImageByKey(@Query("key") String key);
    }

    public interface SettingsSummaryController {
        /**
         * Queries the generic-content list with cluster and l but no airport, and parses the reply
         * into SettingsSummaryModel.
         */
        @GET("ADR_Middleware/services/generic-content/list")
        Observable<SettingsSummaryModel> getCruisesServices(@Query("cluster") String cluster,
                                                            @Query("l") String local);

    }
}
