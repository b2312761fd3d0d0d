/*
 * Wires shared networking, image-loading and preference objects into the app's activities,
 * fragments, adapters, services and helper classes. A Builder collects an ApiModule and an
 * AppModule, and build passes them to the constructor, which runs initialize exactly once.
 * initialize wraps each module factory in a ScopedProvider, so the OkHttpClient, Picasso,
 * Retrofit, Application and SharedPreferences are each created at most once per component. It then
 * creates one members injector per target type from those providers. Each inject overload hands
 * its target to the matching injector, except six overloads that use a do-nothing injector.
 */
package com.cytalia.adr.domain.controllers;

import android.app.Application;
import android.content.SharedPreferences;

import com.cytalia.adr.domain.module.ApiModule;
import com.cytalia.adr.domain.module.ApiModule_ProvideCallFactory;
import com.cytalia.adr.domain.module.ApiModule_ProvideOkHttpClientFactory;
import com.cytalia.adr.domain.module.ApiModule_ProvidePicassoFactory;
import com.cytalia.adr.domain.module.ApiModule_ProvidesSharedPreferencesFactory;
import com.cytalia.adr.domain.module.AppModule;
import com.cytalia.adr.domain.module.AppModule_ProvidesApplicationFactory;
import com.cytalia.adr.presentation.notifications.fcm.MyFcmListenerService;
import com.cytalia.adr.presentation.notifications.fcm.MyFcmListenerService_MembersInjector;
import com.cytalia.adr.presentation.notifications.gcm.GCMPushReceiverService;
import com.cytalia.adr.presentation.resourcing.FileMngr;
import com.cytalia.adr.presentation.resourcing.FileMngr_MembersInjector;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.resourcing.RsrcMngr_MembersInjector;
import com.cytalia.adr.presentation.resourcing.RsrcUpdateManager;
import com.cytalia.adr.presentation.resourcing.RsrcUpdateManager_MembersInjector;
import com.cytalia.adr.presentation.ui.activities.CarParkingFragment;
import com.cytalia.adr.presentation.ui.activities.CarParkingFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.activities.CarParkingReservationDetailsFragment;
import com.cytalia.adr.presentation.ui.activities.CarParkingReservationDetailsFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.activities.MainActivity_MembersInjector;
import com.cytalia.adr.presentation.ui.activities.SplashScreenActivity;
import com.cytalia.adr.presentation.ui.activities.SplashScreenActivity_MembersInjector;
import com.cytalia.adr.presentation.ui.activities.TermsAndConditionsActivity;
import com.cytalia.adr.presentation.ui.activities.TermsAndConditionsActivity_MembersInjector;
import com.cytalia.adr.presentation.ui.adapters.AssistanceAdapter;
import com.cytalia.adr.presentation.ui.adapters.AssistanceAdapter_MembersInjector;
import com.cytalia.adr.presentation.ui.adapters.FaqsListAdapter;
import com.cytalia.adr.presentation.ui.adapters.FaqsListAdapter_MembersInjector;
import com.cytalia.adr.presentation.ui.adapters.ParkingListAdapter;
import com.cytalia.adr.presentation.ui.adapters.ParkingListAdapter_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.AirportCIAFragment;
import com.cytalia.adr.presentation.ui.fragments.AirportMapFragment;
import com.cytalia.adr.presentation.ui.fragments.AirportMapFragmentPath;
import com.cytalia.adr.presentation.ui.fragments.AirportMapFragmentPath_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.AirportMapFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.AssistanceFragment;
import com.cytalia.adr.presentation.ui.fragments.AssistanceFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.AutoFragment;
import com.cytalia.adr.presentation.ui.fragments.AutoFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.AutonoleggioFragment;
import com.cytalia.adr.presentation.ui.fragments.AutonoleggioFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.BillingInfoFragment;
import com.cytalia.adr.presentation.ui.fragments.BillingInfoFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.BookingAndPurchasesHistoryFragment;
import com.cytalia.adr.presentation.ui.fragments.BookingAndPurchasesHistoryFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.BusFragment;
import com.cytalia.adr.presentation.ui.fragments.BusFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.CarSharingFragment;
import com.cytalia.adr.presentation.ui.fragments.CarSharingFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.CommercialDetailsPromotionButtonViewPagerFragment;
import com.cytalia.adr.presentation.ui.fragments.CommercialDetailsPromotionButtonViewPagerFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.CommercialItemDetailsFragment;
import com.cytalia.adr.presentation.ui.fragments.CommercialItemDetailsFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.ConnectionSettingsScreenFragment;
import com.cytalia.adr.presentation.ui.fragments.ConnectionSettingsScreenFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.CruisesServicesContentFragment;
import com.cytalia.adr.presentation.ui.fragments.CruisesServicesContentFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.EasyParkingInfoFragment;
import com.cytalia.adr.presentation.ui.fragments.EatAndDrinkFragment;
import com.cytalia.adr.presentation.ui.fragments.EatAndDrinkFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.EatDrinkShoppingSearchFragment;
import com.cytalia.adr.presentation.ui.fragments.EatDrinkShoppingSearchFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.FaqsFragment;
import com.cytalia.adr.presentation.ui.fragments.FaqsFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.FavoritesMainFragment;
import com.cytalia.adr.presentation.ui.fragments.FavoritesShoppingFragment;
import com.cytalia.adr.presentation.ui.fragments.FavoritesShoppingFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.FlightDetailsFragment;
import com.cytalia.adr.presentation.ui.fragments.FlightDetailsFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.FlightQRFragment;
import com.cytalia.adr.presentation.ui.fragments.FlightQRFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.InAirportDetailsFragment;
import com.cytalia.adr.presentation.ui.fragments.InAirportDetailsFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.InAirportFragment;
import com.cytalia.adr.presentation.ui.fragments.InAirportFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.LinkFlightBySearchFragment;
import com.cytalia.adr.presentation.ui.fragments.LinkFlightBySearchFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.LoginFragment;
import com.cytalia.adr.presentation.ui.fragments.LoginFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.LotteryFragment;
import com.cytalia.adr.presentation.ui.fragments.LotteryFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.MainFragment;
import com.cytalia.adr.presentation.ui.fragments.MainFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.MainScreenViewPagerFragment;
import com.cytalia.adr.presentation.ui.fragments.MainScreenViewPagerFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.ManualFlightSearchFragment;
import com.cytalia.adr.presentation.ui.fragments.ManualFlightSearchFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.MapSearchFragment;
import com.cytalia.adr.presentation.ui.fragments.MapSearchFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.MyAreaPromotionsFragment;
import com.cytalia.adr.presentation.ui.fragments.MyAreaPromotionsFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.MyTrackedFlightsFragment;
import com.cytalia.adr.presentation.ui.fragments.MyTrackedFlightsFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.NavigationFragment;
import com.cytalia.adr.presentation.ui.fragments.NavigationFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.NccFragment;
import com.cytalia.adr.presentation.ui.fragments.NccFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.NewsItemDetailsFragment;
import com.cytalia.adr.presentation.ui.fragments.NewsItemDetailsFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.NewsLisFragment;
import com.cytalia.adr.presentation.ui.fragments.NewsLisFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.NotificationsBaggageFragment;
import com.cytalia.adr.presentation.ui.fragments.NotificationsBaggageFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.NotificationsFlightsFragment;
import com.cytalia.adr.presentation.ui.fragments.NotificationsFlightsFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.ParkingBookingInParkingFragment;
import com.cytalia.adr.presentation.ui.fragments.ParkingBookingInParkingFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.ParkingBookingOnlineFragment;
import com.cytalia.adr.presentation.ui.fragments.ParkingBookingOnlineFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.ParkingBookingTelepassFragment;
import com.cytalia.adr.presentation.ui.fragments.ParkingBookingTelepassFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.ParkingFragment;
import com.cytalia.adr.presentation.ui.fragments.ParkingFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.ParkingListFragment;
import com.cytalia.adr.presentation.ui.fragments.ParkingListFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.ParkingPaymentFragment;
import com.cytalia.adr.presentation.ui.fragments.ParkingPaymentFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.ParkingResrvationPaymentFragment;
import com.cytalia.adr.presentation.ui.fragments.ParkingResrvationPaymentFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.PasswordChangeFragment;
import com.cytalia.adr.presentation.ui.fragments.PasswordChangeFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.PasswordRecoveryFragment;
import com.cytalia.adr.presentation.ui.fragments.PasswordRecoveryFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.PathPromotionsSliderPagerItemFragment;
import com.cytalia.adr.presentation.ui.fragments.PathPromotionsSliderPagerItemFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.PaymentFragment;
import com.cytalia.adr.presentation.ui.fragments.PaymentFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.PopupTimerDialogFragment;
import com.cytalia.adr.presentation.ui.fragments.ProfileDetailsFragment;
import com.cytalia.adr.presentation.ui.fragments.ProfileDetailsFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.ProfileUpdateFragment;
import com.cytalia.adr.presentation.ui.fragments.ProfileUpdateFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.PromotionDetailsFragment;
import com.cytalia.adr.presentation.ui.fragments.PromotionDetailsFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.PromotionsFragment;
import com.cytalia.adr.presentation.ui.fragments.PromotionsFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.RecommendationSliderPagerItemFragment;
import com.cytalia.adr.presentation.ui.fragments.RecommendationSliderPagerItemFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.RegisterFragment;
import com.cytalia.adr.presentation.ui.fragments.RegisterFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.RegistrationSuccessFragment;
import com.cytalia.adr.presentation.ui.fragments.StopOverDetailsFragment;
import com.cytalia.adr.presentation.ui.fragments.StopOverDetailsFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.StopOverFragment;
import com.cytalia.adr.presentation.ui.fragments.StopOverFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.TaxiFragment;
import com.cytalia.adr.presentation.ui.fragments.TaxiFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.TermsAndConditionsFragment;
import com.cytalia.adr.presentation.ui.fragments.TermsAndConditionsFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.TrackedFlightsFragment;
import com.cytalia.adr.presentation.ui.fragments.TrackedFlightsFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.TrainFragment;
import com.cytalia.adr.presentation.ui.fragments.TrainFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.TransportationFragment;
import com.cytalia.adr.presentation.ui.fragments.TransportationFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.UserParkingPurchasesFragment;
import com.cytalia.adr.presentation.ui.fragments.UserParkingPurchasesFragment_MembersInjector;
import com.cytalia.adr.presentation.ui.fragments.UserParkingReservationsFragment;
import com.cytalia.adr.presentation.ui.fragments.UserParkingReservationsFragment_MembersInjector;
import com.cytalia.adr.presentation.utils.LanguageUtils;
import com.cytalia.adr.presentation.utils.LanguageUtils_MembersInjector;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds one cached provider per shared object and one members injector per injectable type, all
 * assigned in initialize and never reassigned afterwards. Adding a new target takes three matching
 * edits: a field, its assignment in initialize, and an inject override that delegates to it.
 */
public final class DaggerApiComponent implements ApiComponent {
  /**
   * Source of the single OkHttpClient for this component; its factory takes only the ApiModule.
   * The Picasso and Retrofit factories receive this provider, so it must be assigned before either
   * of them.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Application from the AppModule; within this component its only consumer is the
   * SharedPreferences factory, and no injector receives it directly.
   */
  private Provider<Application> providesApplicationProvider;

  /**
   * Gives MainActivity all three shared objects: Picasso, Retrofit and SharedPreferences, in that
   * argument order.
   */
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  /**
   * Picasso instance whose factory is handed the OkHttpClient provider, not a client, so the
   * client is resolved only when Picasso is first requested.
   */
  private Provider<Picasso> providePicassoProvider;

  /**
   * Despite its name, this yields a Retrofit instance; like Picasso, its factory depends on the
   * OkHttpClient provider.
   */
  private Provider<Retrofit> provideCallProvider;

  /**
   * SharedPreferences derived from the Application provider. Every injector takes it except those
   * for FaqsListAdapter and AssistanceAdapter, so changing its scope or source affects almost
   * every screen.
   */
  private Provider<SharedPreferences> providesSharedPreferencesProvider;

  private MembersInjector<SplashScreenActivity> splashScreenActivityMembersInjector;

  private MembersInjector<FlightDetailsFragment> flightDetailsFragmentMembersInjector;

  private MembersInjector<AirportMapFragment> airportMapFragmentMembersInjector;

  private MembersInjector<AirportMapFragmentPath> airportMapFragmentPathMembersInjector;

  private MembersInjector<CarSharingFragment> carSharingFragmentMembersInjector;

  private MembersInjector<AutonoleggioFragment> autonoleggioFragmentMembersInjector;

  private MembersInjector<MapSearchFragment> mapSearchFragmentMembersInjector;

  private MembersInjector<EatAndDrinkFragment> eatAndDrinkFragmentMembersInjector;

  private MembersInjector<TermsAndConditionsActivity> termsAndConditionsActivityMembersInjector;

  private MembersInjector<PromotionDetailsFragment> promotionDetailsFragmentMembersInjector;

  private MembersInjector<PromotionsFragment> promotionsFragmentMembersInjector;

  private MembersInjector<TransportationFragment> transportationFragmentMembersInjector;

  private MembersInjector<TermsAndConditionsFragment> termsAndConditionsFragmentMembersInjector;

  private MembersInjector<TrainFragment> trainFragmentMembersInjector;

  private MembersInjector<BusFragment> busFragmentMembersInjector;

  private MembersInjector<TaxiFragment> taxiFragmentMembersInjector;

  private MembersInjector<AutoFragment> autoFragmentMembersInjector;

  private MembersInjector<InAirportFragment> inAirportFragmentMembersInjector;

  private MembersInjector<CommercialItemDetailsFragment>
      commercialItemDetailsFragmentMembersInjector;

  private MembersInjector<InAirportDetailsFragment> inAirportDetailsFragmentMembersInjector;

  private MembersInjector<NavigationFragment> navigationFragmentMembersInjector;

  private MembersInjector<PathPromotionsSliderPagerItemFragment>
      pathPromotionsSliderPagerItemFragmentMembersInjector;

  private MembersInjector<RecommendationSliderPagerItemFragment>
      recommendationSliderPagerItemFragmentMembersInjector;

  private MembersInjector<MainScreenViewPagerFragment> mainScreenViewPagerFragmentMembersInjector;

  private MembersInjector<ManualFlightSearchFragment> manualFlightSearchFragmentMembersInjector;

  private MembersInjector<FaqsFragment> faqsFragmentMembersInjector;

  private MembersInjector<FlightQRFragment> flightQRFragmentMembersInjector;

  private MembersInjector<CommercialDetailsPromotionButtonViewPagerFragment>
      commercialDetailsPromotionButtonViewPagerFragmentMembersInjector;

  private MembersInjector<NewsLisFragment> newsLisFragmentMembersInjector;

  private MembersInjector<NewsItemDetailsFragment> newsItemDetailsFragmentMembersInjector;

  private MembersInjector<RegisterFragment> registerFragmentMembersInjector;

  private MembersInjector<LoginFragment> loginFragmentMembersInjector;

  private MembersInjector<PasswordRecoveryFragment> passwordRecoveryFragmentMembersInjector;

  private MembersInjector<MainFragment> mainFragmentMembersInjector;

  private MembersInjector<FaqsListAdapter> faqsListAdapterMembersInjector;

  private MembersInjector<PaymentFragment> paymentFragmentMembersInjector;

  private MembersInjector<ConnectionSettingsScreenFragment>
      connectionSettingsScreenFragmentMembersInjector;

  private MembersInjector<CruisesServicesContentFragment>
      cruisesServicesContentFragmentMembersInjector;

  private MembersInjector<AssistanceFragment> assistanceFragmentMembersInjector;

  private MembersInjector<AssistanceAdapter> assistanceAdapterMembersInjector;

  private MembersInjector<PasswordChangeFragment> passwordChangeFragmentMembersInjector;

  private MembersInjector<ProfileDetailsFragment> profileDetailsFragmentMembersInjector;

  private MembersInjector<ProfileUpdateFragment> profileUpdateFragmentMembersInjector;

  private MembersInjector<StopOverFragment> stopOverFragmentMembersInjector;

  private MembersInjector<StopOverDetailsFragment> stopOverDetailsFragmentMembersInjector;

  private MembersInjector<ParkingFragment> parkingFragmentMembersInjector;

  private MembersInjector<MyAreaPromotionsFragment> myAreaPromotionsFragmentMembersInjector;

  private MembersInjector<FavoritesShoppingFragment> favoritesShoppingFragmentMembersInjector;

  private MembersInjector<MyTrackedFlightsFragment> myTrackedFlightsFragmentMembersInjector;

  private MembersInjector<TrackedFlightsFragment> trackedFlightsFragmentMembersInjector;

  private MembersInjector<NotificationsFlightsFragment> notificationsFlightsFragmentMembersInjector;

  private MembersInjector<NotificationsBaggageFragment> notificationsBaggageFragmentMembersInjector;

  private MembersInjector<BillingInfoFragment> billingInfoFragmentMembersInjector;

  private MembersInjector<ParkingListFragment> parkingListFragmentMembersInjector;

  private MembersInjector<ParkingBookingTelepassFragment>
      parkingBookingTelepassFragmentMembersInjector;

  private MembersInjector<ParkingListAdapter> parkingListAdapterMembersInjector;

  private MembersInjector<ParkingResrvationPaymentFragment>
      parkingResrvationPaymentFragmentMembersInjector;

  private MembersInjector<ParkingBookingOnlineFragment> parkingBookingOnlineFragmentMembersInjector;

  private MembersInjector<FileMngr> fileMngrMembersInjector;

  private MembersInjector<BookingAndPurchasesHistoryFragment>
      bookingAndPurchasesHistoryFragmentMembersInjector;

  private MembersInjector<UserParkingReservationsFragment>
      userParkingReservationsFragmentMembersInjector;

  private MembersInjector<LanguageUtils> languageUtilsMembersInjector;

  private MembersInjector<CarParkingFragment> carParkingFragmentMembersInjector;

  private MembersInjector<ParkingPaymentFragment> parkingPaymentFragmentMembersInjector;

  private MembersInjector<CarParkingReservationDetailsFragment>
      carParkingReservationDetailsFragmentMembersInjector;

  private MembersInjector<UserParkingPurchasesFragment> userParkingPurchasesFragmentMembersInjector;

  private MembersInjector<LinkFlightBySearchFragment> linkFlightBySearchFragmentMembersInjector;

  private MembersInjector<RsrcMngr> rsrcMngrMembersInjector;

  private MembersInjector<RsrcUpdateManager> rsrcUpdateManagerMembersInjector;

  private MembersInjector<LotteryFragment> lotteryFragmentMembersInjector;

  private MembersInjector<ParkingBookingInParkingFragment>
      parkingBookingInParkingFragmentMembersInjector;

  /**
   * Injector for EatDrinkShoppingSearchFragment; it receives Retrofit and SharedPreferences.
   */
  private MembersInjector<EatDrinkShoppingSearchFragment> eatDrinkShoppingSearchFragmentMembersInjector;

  /**
   * Injector for the FCM listener service, the only Service type here that receives real
   * dependencies.
   */
  private MembersInjector<MyFcmListenerService> myFcmListenerServiceMembersInjector;

  /**
   * Last injector field; it is assigned at the very end of initialize.
   */
  private MembersInjector<NccFragment> nccFragmentMembersInjector;

  /**
   * Private, so a component can only come from Builder.build. That method has already checked that
   * both modules are set before this constructor reads them.
   */
  private DaggerApiComponent(Builder builder) {
    // All wiring happens eagerly here, so every injector field is non-null once construction
    // returns. The inject methods therefore need no null checks. Module provide methods themselves
    // are not called yet, because the scoped providers defer to their factories until the first
    // get.
    initialize(builder);
  }

  /**
   * Each call returns a fresh Builder. Components built from different builders have separate
   * scoped providers, so they never share an OkHttpClient, Retrofit or SharedPreferences instance.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each create call captures the current value of the provider
   * fields it is given. A provider passed before it is assigned is captured as null, and the
   * dependent object would fail on first use. The order is: OkHttpClient, then Picasso and
   * Retrofit, then Application, then SharedPreferences, and only then the injectors.
   */
  private void initialize(final Builder builder) {
    // ScopedProvider keeps the first value its factory returns and hands back that same object on
    // later get calls. This makes the client a per-component singleton.
    this.provideOkHttpClientProvider =
        ScopedProvider.create(ApiModule_ProvideOkHttpClientFactory.create(builder.apiModule));
    // Must follow the OkHttpClient assignment above. Moving it earlier would give the Picasso
    // factory a null provider.
    this.providePicassoProvider =
        ScopedProvider.create(
            ApiModule_ProvidePicassoFactory.create(
                builder.apiModule, provideOkHttpClientProvider));
    // Same constraint as Picasso. Retrofit and Picasso both resolve to the one cached
    // OkHttpClient, because they share the same scoped provider object.
    this.provideCallProvider =
        ScopedProvider.create(
            ApiModule_ProvideCallFactory.create(
                builder.apiModule, provideOkHttpClientProvider));
    // The AppModule is read only here. The Application is cached, so later SharedPreferences
    // creation always starts from the same Application instance.
    this.providesApplicationProvider =
        ScopedProvider.create(AppModule_ProvidesApplicationFactory.create(builder.appModule));
    // Assigned only after the Application provider exists. Swapping these two statements would
    // give the SharedPreferences factory a null provider.
    this.providesSharedPreferencesProvider =
        ScopedProvider.create(
            ApiModule_ProvidesSharedPreferencesFactory.create(
                builder.apiModule, providesApplicationProvider));
    // From here on, each injector receives a subset of the four scoped providers as positional
    // arguments matching its own create signature. MainActivity, for example, takes Picasso,
    // Retrofit, SharedPreferences. Each argument has a different generic type, so passing them in
    // the wrong slots fails to compile rather than silently mixing up objects.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            providePicassoProvider, provideCallProvider, providesSharedPreferencesProvider);
    // Same three dependencies as MainActivity but with Retrofit first. This shows that argument
    // order follows each target's own injector signature, not a common convention, and cannot be
    // copied between lines.
    this.splashScreenActivityMembersInjector =
        SplashScreenActivity_MembersInjector.create(
            provideCallProvider, providePicassoProvider, providesSharedPreferencesProvider);
    // FlightDetailsFragment gets SharedPreferences and Retrofit but no Picasso, the most common
    // pairing in this method.
    this.flightDetailsFragmentMembersInjector =
        FlightDetailsFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider);
    this.airportMapFragmentMembersInjector =
        AirportMapFragment_MembersInjector.create(
            provideCallProvider, providesSharedPreferencesProvider);
    this.airportMapFragmentPathMembersInjector =
        AirportMapFragmentPath_MembersInjector.create(
            provideCallProvider, providesSharedPreferencesProvider);
    // The transport-related fragments (car sharing, autonoleggio, train, bus, taxi, auto) each
    // receive all three shared objects, always in the order Retrofit, SharedPreferences, Picasso.
    this.carSharingFragmentMembersInjector =
        CarSharingFragment_MembersInjector.create(
            provideCallProvider, providesSharedPreferencesProvider, providePicassoProvider);
    this.autonoleggioFragmentMembersInjector =
        AutonoleggioFragment_MembersInjector.create(
            provideCallProvider, providesSharedPreferencesProvider, providePicassoProvider);
    this.mapSearchFragmentMembersInjector =
        MapSearchFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider);
    // Injector for EatAndDrinkFragment; it takes SharedPreferences then Retrofit.
    this.eatAndDrinkFragmentMembersInjector =
        EatAndDrinkFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider);
    // The terms activity and the terms fragment further down use identical argument lists:
    // Retrofit then SharedPreferences.
    this.termsAndConditionsActivityMembersInjector =
        TermsAndConditionsActivity_MembersInjector.create(
            provideCallProvider, providesSharedPreferencesProvider);
    this.promotionDetailsFragmentMembersInjector =
        PromotionDetailsFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider, providePicassoProvider);
    this.promotionsFragmentMembersInjector =
        PromotionsFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider);
    // TransportationFragment takes only SharedPreferences; it receives neither Retrofit nor
    // Picasso from this component.
    this.transportationFragmentMembersInjector =
        TransportationFragment_MembersInjector.create(providesSharedPreferencesProvider);
    this.termsAndConditionsFragmentMembersInjector =
        TermsAndConditionsFragment_MembersInjector.create(
            provideCallProvider, providesSharedPreferencesProvider);
    this.trainFragmentMembersInjector =
        TrainFragment_MembersInjector.create(
            provideCallProvider, providesSharedPreferencesProvider, providePicassoProvider);
    this.busFragmentMembersInjector =
        BusFragment_MembersInjector.create(
            provideCallProvider, providesSharedPreferencesProvider, providePicassoProvider);
    this.taxiFragmentMembersInjector =
        TaxiFragment_MembersInjector.create(
            provideCallProvider, providesSharedPreferencesProvider, providePicassoProvider);
    this.autoFragmentMembersInjector =
        AutoFragment_MembersInjector.create(
            provideCallProvider, providesSharedPreferencesProvider, providePicassoProvider);
    this.inAirportFragmentMembersInjector =
        InAirportFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider);
    // Commercial item details receives all three objects, whereas the commercial promotion pager
    // further down receives only SharedPreferences and Retrofit.
    this.commercialItemDetailsFragmentMembersInjector =
        CommercialItemDetailsFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider, providePicassoProvider);
    // InAirportDetailsFragment lists Picasso first, then SharedPreferences, then Retrofit.
    this.inAirportDetailsFragmentMembersInjector =
        InAirportDetailsFragment_MembersInjector.create(
            providePicassoProvider, providesSharedPreferencesProvider, provideCallProvider);
    this.navigationFragmentMembersInjector =
        NavigationFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider);
    this.pathPromotionsSliderPagerItemFragmentMembersInjector =
        PathPromotionsSliderPagerItemFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider);
    // The recommendation slider gets Picasso in addition to the SharedPreferences and Retrofit
    // that the path-promotions slider above receives.
    this.recommendationSliderPagerItemFragmentMembersInjector =
        RecommendationSliderPagerItemFragment_MembersInjector.create(
            providesSharedPreferencesProvider, providePicassoProvider, provideCallProvider);
    this.mainScreenViewPagerFragmentMembersInjector =
        MainScreenViewPagerFragment_MembersInjector.create(
            provideCallProvider, providesSharedPreferencesProvider);
    this.manualFlightSearchFragmentMembersInjector =
        ManualFlightSearchFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider);
    this.faqsFragmentMembersInjector =
        FaqsFragment_MembersInjector.create(
            provideCallProvider, providesSharedPreferencesProvider);
    this.flightQRFragmentMembersInjector =
        FlightQRFragment_MembersInjector.create(
            provideCallProvider, providesSharedPreferencesProvider);
    this.commercialDetailsPromotionButtonViewPagerFragmentMembersInjector =
        CommercialDetailsPromotionButtonViewPagerFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider);
    this.newsLisFragmentMembersInjector =
        NewsLisFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider);
    // NewsItemDetailsFragment is the only target given Picasso and SharedPreferences without
    // Retrofit, unlike the news list above, which gets SharedPreferences and Retrofit.
    this.newsItemDetailsFragmentMembersInjector =
        NewsItemDetailsFragment_MembersInjector.create(
            providePicassoProvider, providesSharedPreferencesProvider);
    this.registerFragmentMembersInjector =
        RegisterFragment_MembersInjector.create(
            provideCallProvider, providesSharedPreferencesProvider);
    // LoginFragment receives Picasso, while the register and password-recovery fragments around it
    // receive only Retrofit and SharedPreferences.
    this.loginFragmentMembersInjector =
        LoginFragment_MembersInjector.create(
            provideCallProvider, providesSharedPreferencesProvider, providePicassoProvider);
    this.passwordRecoveryFragmentMembersInjector =
        PasswordRecoveryFragment_MembersInjector.create(
            provideCallProvider, providesSharedPreferencesProvider);
    this.mainFragmentMembersInjector =
        MainFragment_MembersInjector.create(
            provideCallProvider, providesSharedPreferencesProvider);
    // One of only two injectors built without SharedPreferences; FaqsListAdapter receives just
    // Picasso.
    this.faqsListAdapterMembersInjector =
        FaqsListAdapter_MembersInjector.create(providePicassoProvider);
    this.paymentFragmentMembersInjector =
        PaymentFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider);
    this.connectionSettingsScreenFragmentMembersInjector =
        ConnectionSettingsScreenFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider);
    // CruisesServicesContentFragment takes all three objects, with Picasso in the middle position.
    this.cruisesServicesContentFragmentMembersInjector =
        CruisesServicesContentFragment_MembersInjector.create(
            providesSharedPreferencesProvider, providePicassoProvider, provideCallProvider);
    this.assistanceFragmentMembersInjector =
        AssistanceFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider);
    // Like FaqsListAdapter, AssistanceAdapter receives only Picasso, while AssistanceFragment
    // above receives SharedPreferences and Retrofit.
    this.assistanceAdapterMembersInjector =
        AssistanceAdapter_MembersInjector.create(providePicassoProvider);
    this.passwordChangeFragmentMembersInjector =
        PasswordChangeFragment_MembersInjector.create(
            provideCallProvider, providesSharedPreferencesProvider);
    // ProfileDetailsFragment gets Picasso, but ProfileUpdateFragment just below does not.
    this.profileDetailsFragmentMembersInjector =
        ProfileDetailsFragment_MembersInjector.create(
            providePicassoProvider, provideCallProvider, providesSharedPreferencesProvider);
    this.profileUpdateFragmentMembersInjector =
        ProfileUpdateFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider);
    this.stopOverFragmentMembersInjector =
        StopOverFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider);
    // StopOverDetailsFragment gets Picasso first, then SharedPreferences and Retrofit. The
    // StopOverFragment list screen above gets no Picasso.
    this.stopOverDetailsFragmentMembersInjector =
        StopOverDetailsFragment_MembersInjector.create(
            providePicassoProvider, providesSharedPreferencesProvider, provideCallProvider);
    this.parkingFragmentMembersInjector =
        ParkingFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider);
    this.myAreaPromotionsFragmentMembersInjector =
        MyAreaPromotionsFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider);
    this.favoritesShoppingFragmentMembersInjector =
        FavoritesShoppingFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider);
    // MyTrackedFlightsFragment gets all three objects, while TrackedFlightsFragment below gets
    // only SharedPreferences and Retrofit.
    this.myTrackedFlightsFragmentMembersInjector =
        MyTrackedFlightsFragment_MembersInjector.create(
            provideCallProvider, providePicassoProvider, providesSharedPreferencesProvider);
    this.trackedFlightsFragmentMembersInjector =
        TrackedFlightsFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider);
    this.notificationsFlightsFragmentMembersInjector =
        NotificationsFlightsFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider);
    this.notificationsBaggageFragmentMembersInjector =
        NotificationsBaggageFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider);
    this.billingInfoFragmentMembersInjector =
        BillingInfoFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider);
    this.parkingListFragmentMembersInjector =
        ParkingListFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider);
    this.parkingBookingTelepassFragmentMembersInjector =
        ParkingBookingTelepassFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider);
    // Unlike the FAQ and assistance adapters, ParkingListAdapter receives SharedPreferences alone
    // and no Picasso.
    this.parkingListAdapterMembersInjector =
        ParkingListAdapter_MembersInjector.create(providesSharedPreferencesProvider);
    this.parkingResrvationPaymentFragmentMembersInjector =
        ParkingResrvationPaymentFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider);
    this.parkingBookingOnlineFragmentMembersInjector =
        ParkingBookingOnlineFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider);
    // FileMngr, LanguageUtils, RsrcMngr and RsrcUpdateManager are all wired with SharedPreferences
    // only.
    this.fileMngrMembersInjector = FileMngr_MembersInjector.create(providesSharedPreferencesProvider);
    // The booking history, parking reservations and parking purchases fragments share one argument
    // order: SharedPreferences, Retrofit, Picasso.
    this.bookingAndPurchasesHistoryFragmentMembersInjector =
        BookingAndPurchasesHistoryFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider, providePicassoProvider);
    this.userParkingReservationsFragmentMembersInjector =
        UserParkingReservationsFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider, providePicassoProvider);
    this.languageUtilsMembersInjector =
        LanguageUtils_MembersInjector.create(providesSharedPreferencesProvider);
    // CarParkingFragment and CarParkingReservationDetailsFragment both take Retrofit, Picasso,
    // SharedPreferences in that order.
    this.carParkingFragmentMembersInjector =
        CarParkingFragment_MembersInjector.create(
            provideCallProvider, providePicassoProvider, providesSharedPreferencesProvider);
    this.parkingPaymentFragmentMembersInjector =
        ParkingPaymentFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider);
    this.carParkingReservationDetailsFragmentMembersInjector =
        CarParkingReservationDetailsFragment_MembersInjector.create(
            provideCallProvider, providePicassoProvider, providesSharedPreferencesProvider);
    this.userParkingPurchasesFragmentMembersInjector =
        UserParkingPurchasesFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider, providePicassoProvider);
    this.linkFlightBySearchFragmentMembersInjector =
        LinkFlightBySearchFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider);
    this.rsrcMngrMembersInjector = RsrcMngr_MembersInjector.create(providesSharedPreferencesProvider);
    this.rsrcUpdateManagerMembersInjector =
        RsrcUpdateManager_MembersInjector.create(providesSharedPreferencesProvider);
    // LotteryFragment is the only fragment besides TransportationFragment that receives
    // SharedPreferences alone.
    this.lotteryFragmentMembersInjector =
        LotteryFragment_MembersInjector.create(providesSharedPreferencesProvider);
    this.parkingBookingInParkingFragmentMembersInjector =
        ParkingBookingInParkingFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider);
    this.eatDrinkShoppingSearchFragmentMembersInjector =
        EatDrinkShoppingSearchFragment_MembersInjector.create(
            provideCallProvider, providesSharedPreferencesProvider);
    // The FCM listener service gets Retrofit and SharedPreferences, whereas the GCM receiver
    // service gets a do-nothing injector in its inject method.
    this.myFcmListenerServiceMembersInjector =
        MyFcmListenerService_MembersInjector.create(
            provideCallProvider, providesSharedPreferencesProvider);
    // Final injector. Any new provider a target depends on must be assigned above this block, not
    // after it.
    this.nccFragmentMembersInjector =
        NccFragment_MembersInjector.create(
            providesSharedPreferencesProvider, provideCallProvider, providePicassoProvider);
  }

  /**
   * Delegates to the prebuilt injector. Because the providers are scoped, repeated calls on any
   * target set the same Picasso, Retrofit and SharedPreferences instances each time. The first
   * call anywhere triggers creation of any object not yet built.
   */
  @Override
  public void inject(MainActivity target) {
    mainActivityMembersInjector.injectMembers(target);
  }

  /**
   * Called with the splash activity; the first screen to request Retrofit or SharedPreferences
   * causes the OkHttpClient and Application-backed objects to be built at that moment.
   */
  @Override
  public void inject(SplashScreenActivity target) {
    splashScreenActivityMembersInjector.injectMembers(target);
  }

  /**
   * Sets the fragment's SharedPreferences and Retrofit members; no image loader is provided to it.
   */
  @Override
  public void inject(FlightDetailsFragment target) {
    flightDetailsFragmentMembersInjector.injectMembers(target);
  }

  /**
   * AirportMapFragment and AirportMapFragmentPath below use separate injectors but receive
   * identical dependencies.
   */
  @Override
  public void inject(AirportMapFragment target) {
    airportMapFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(AirportMapFragmentPath target) {
    airportMapFragmentPathMembersInjector.injectMembers(target);
  }

  /**
   * Passes the fragment to its injector, which supplies the same three cached objects as the other
   * transport fragments.
   */
  @Override
  public void inject(CarSharingFragment target) {
    carSharingFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(AutonoleggioFragment target) {
    autonoleggioFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(MapSearchFragment target) {
    mapSearchFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(EatAndDrinkFragment target) {
    eatAndDrinkFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(TermsAndConditionsActivity target) {
    termsAndConditionsActivityMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PromotionDetailsFragment target) {
    promotionDetailsFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PromotionsFragment target) {
    promotionsFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Only SharedPreferences reaches this fragment. Any network or image loading it does must obtain
   * those objects some other way.
   */
  @Override
  public void inject(TransportationFragment target) {
    transportationFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(TermsAndConditionsFragment target) {
    termsAndConditionsFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(TrainFragment target) {
    trainFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(BusFragment target) {
    busFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(TaxiFragment target) {
    taxiFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(AutoFragment target) {
    autoFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Fills the in-airport list fragment with SharedPreferences and Retrofit; its details fragment
   * below also gets Picasso.
   */
  @Override
  public void inject(InAirportFragment target) {
    inAirportFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CommercialItemDetailsFragment target) {
    commercialItemDetailsFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(InAirportDetailsFragment target) {
    inAirportDetailsFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NavigationFragment target) {
    navigationFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PathPromotionsSliderPagerItemFragment target) {
    pathPromotionsSliderPagerItemFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(RecommendationSliderPagerItemFragment target) {
    recommendationSliderPagerItemFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(MainScreenViewPagerFragment target) {
    mainScreenViewPagerFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ManualFlightSearchFragment target) {
    manualFlightSearchFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Uses a do-nothing injector instead of a stored field, so this service receives nothing from
   * the component. Calling it only satisfies the interface and leaves the target untouched.
   */
  @Override
  public void inject(GCMPushReceiverService target) {
    MembersInjectors.<GCMPushReceiverService>noOp().injectMembers(target);
  }

  /**
   * Fills the FAQ fragment with Retrofit and SharedPreferences. The FAQ adapter's own inject call
   * supplies its Picasso separately.
   */
  @Override
  public void inject(FaqsFragment target) {
    faqsFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(FlightQRFragment target) {
    flightQRFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CommercialDetailsPromotionButtonViewPagerFragment target) {
    commercialDetailsPromotionButtonViewPagerFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NewsLisFragment target) {
    newsLisFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Injects Picasso and SharedPreferences only; there is no Retrofit member for this target here.
   */
  @Override
  public void inject(NewsItemDetailsFragment target) {
    newsItemDetailsFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(RegisterFragment target) {
    registerFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Login receives Picasso as well as Retrofit and SharedPreferences.
   */
  @Override
  public void inject(LoginFragment target) {
    loginFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PasswordRecoveryFragment target) {
    passwordRecoveryFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(MainFragment target) {
    mainFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Adapters are injected through the same interface as screens. Here the target receives only
   * Picasso.
   */
  @Override
  public void inject(FaqsListAdapter target) {
    faqsListAdapterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PaymentFragment target) {
    paymentFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ConnectionSettingsScreenFragment target) {
    connectionSettingsScreenFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CruisesServicesContentFragment target) {
    cruisesServicesContentFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(AssistanceFragment target) {
    assistanceFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Gives the assistance adapter Picasso alone, the same shape as the FAQ adapter.
   */
  @Override
  public void inject(AssistanceAdapter target) {
    assistanceAdapterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(PasswordChangeFragment target) {
    passwordChangeFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ProfileDetailsFragment target) {
    profileDetailsFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ProfileUpdateFragment target) {
    profileUpdateFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(StopOverFragment target) {
    stopOverFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(StopOverDetailsFragment target) {
    stopOverDetailsFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ParkingFragment target) {
    parkingFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(MyAreaPromotionsFragment target) {
    myAreaPromotionsFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(FavoritesShoppingFragment target) {
    favoritesShoppingFragmentMembersInjector.injectMembers(target);
  }

  /**
   * No injector field exists for FavoritesMainFragment. The no-op call leaves it unchanged, while
   * FavoritesShoppingFragment above does receive objects.
   */
  @Override
  public void inject(FavoritesMainFragment target) {
    MembersInjectors.<FavoritesMainFragment>noOp().injectMembers(target);
  }

  /**
   * Gives MyTrackedFlightsFragment Retrofit, Picasso and SharedPreferences from the cached
   * providers.
   */
  @Override
  public void inject(MyTrackedFlightsFragment target) {
    myTrackedFlightsFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(TrackedFlightsFragment target) {
    trackedFlightsFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NotificationsFlightsFragment target) {
    notificationsFlightsFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(NotificationsBaggageFragment target) {
    notificationsBaggageFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(BillingInfoFragment target) {
    billingInfoFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ParkingListFragment target) {
    parkingListFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ParkingBookingTelepassFragment target) {
    parkingBookingTelepassFragmentMembersInjector.injectMembers(target);
  }

  /**
   * ParkingListAdapter is filled with SharedPreferences alone.
   */
  @Override
  public void inject(ParkingListAdapter target) {
    parkingListAdapterMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ParkingResrvationPaymentFragment target) {
    parkingResrvationPaymentFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ParkingBookingOnlineFragment target) {
    parkingBookingOnlineFragmentMembersInjector.injectMembers(target);
  }

  /**
   * FileMngr is injected like a screen; its injector sets only SharedPreferences, so file handling
   * here never triggers creation of the OkHttpClient.
   */
  @Override
  public void inject(FileMngr target) {
    fileMngrMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(BookingAndPurchasesHistoryFragment target) {
    bookingAndPurchasesHistoryFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UserParkingReservationsFragment target) {
    userParkingReservationsFragmentMembersInjector.injectMembers(target);
  }

  /**
   * AirportCIAFragment gets the do-nothing injector and receives no dependencies from this
   * component.
   */
  @Override
  public void inject(AirportCIAFragment target) {
    MembersInjectors.<AirportCIAFragment>noOp().injectMembers(target);
  }

  /**
   * LanguageUtils receives SharedPreferences only. Calling this can still build the Application
   * and SharedPreferences objects if nothing has requested them yet.
   */
  @Override
  public void inject(LanguageUtils target) {
    languageUtilsMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CarParkingFragment target) {
    carParkingFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ParkingPaymentFragment target) {
    parkingPaymentFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(CarParkingReservationDetailsFragment target) {
    carParkingReservationDetailsFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(UserParkingPurchasesFragment target) {
    userParkingPurchasesFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(LinkFlightBySearchFragment target) {
    linkFlightBySearchFragmentMembersInjector.injectMembers(target);
  }

  /**
   * RsrcMngr and RsrcUpdateManager below each receive only SharedPreferences.
   */
  @Override
  public void inject(RsrcMngr target) {
    rsrcMngrMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(RsrcUpdateManager target) {
    rsrcUpdateManagerMembersInjector.injectMembers(target);
  }

  /**
   * The timer popup dialog receives nothing; the no-op injector returns without touching it.
   */
  @Override
  public void inject(PopupTimerDialogFragment target) {
    MembersInjectors.<PopupTimerDialogFragment>noOp().injectMembers(target);
  }

  /**
   * Sets only SharedPreferences on the lottery fragment.
   */
  @Override
  public void inject(LotteryFragment target) {
    lotteryFragmentMembersInjector.injectMembers(target);
  }

  @Override
  public void inject(ParkingBookingInParkingFragment target) {
    parkingBookingInParkingFragmentMembersInjector.injectMembers(target);
  }

  /**
   * The registration success screen is another no-op target, unlike the register fragment, which
   * receives Retrofit and SharedPreferences.
   */
  @Override
  public void inject(RegistrationSuccessFragment target) {
    MembersInjectors.<RegistrationSuccessFragment>noOp().injectMembers(target);
  }

  /**
   * Easy parking info is the last of the six types that use the do-nothing injector and receive no
   * members here.
   */
  @Override
  public void inject(EasyParkingInfoFragment target) {
    MembersInjectors.<EasyParkingInfoFragment>noOp().injectMembers(target);
  }

  @Override
  public void inject(EatDrinkShoppingSearchFragment target) {
    eatDrinkShoppingSearchFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Injects Retrofit and SharedPreferences into the FCM service. Services share the same cached
   * instances as the UI.
   */
  @Override
  public void inject(MyFcmListenerService target) {
    myFcmListenerServiceMembersInjector.injectMembers(target);
  }

  /**
   * Last overload; gives NccFragment SharedPreferences, Retrofit and Picasso.
   */
  @Override
  public void inject(NccFragment target) {
    nccFragmentMembersInjector.injectMembers(target);
  }

  /**
   * Collects the two modules needed before a component can exist. Neither has a default, so both
   * setters must be called before build.
   */
  public static final class Builder {
    /**
     * Supplies the OkHttpClient, Picasso, Retrofit and SharedPreferences factories; it stays null
     * until apiModule is called.
     */
    private ApiModule apiModule;

    /**
     * Supplies only the Application factory; it stays null until appModule is called.
     */
    private AppModule appModule;

    /**
     * Private so that builder is the only entry point.
     */
    private Builder() {}

    /**
     * Checks apiModule before appModule. If neither is set, the exception names ApiModule, and the
     * AppModule error appears only once ApiModule has been supplied.
     */
    public ApiComponent build() {
      if (apiModule == null) {
        throw new IllegalStateException(ApiModule.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Each call creates a new component with fresh scoped providers. Reusing one builder
      // therefore yields components that share the module objects but not the cached client,
      // Retrofit, Picasso or preferences.
      return new DaggerApiComponent(this);
    }

    /**
     * Rejects null at once through a NullPointerException, so a missing module is caught here
     * rather than in build. A second call replaces the earlier module. It returns the builder for
     * chaining.
     */
    public Builder apiModule(ApiModule apiModule) {
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    /**
     * Same contract as apiModule: it throws on null, later calls overwrite the stored module, and
     * it returns the same builder.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
