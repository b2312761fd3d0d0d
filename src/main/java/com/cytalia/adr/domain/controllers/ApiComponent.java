/*
 * Declares the Dagger component that fills the @Inject-annotated members of objects created
 * elsewhere, with every dependency drawn from ApiModule and AppModule. Each inject overload is an
 * entry point: the caller passes an object that was built outside Dagger, and Dagger's generated
 * implementation assigns that object's dependencies in place. Because the component is marked
 * @Singleton, it creates each @Singleton binding of the two modules once per component instance
 * and shares it with every object injected through that instance. Dagger checks the graph at
 * compile time, so a dependency that no module provides, or one that is bound twice, stops the
 * build.
 */
package com.cytalia.adr.domain.controllers;

import com.cytalia.adr.domain.module.ApiModule;
import com.cytalia.adr.domain.module.AppModule;
import com.cytalia.adr.presentation.notifications.fcm.MyFcmListenerService;
import com.cytalia.adr.presentation.notifications.gcm.GCMPushReceiverService;
import com.cytalia.adr.presentation.resourcing.FileMngr;
import com.cytalia.adr.presentation.resourcing.RsrcMngr;
import com.cytalia.adr.presentation.resourcing.RsrcUpdateManager;
import com.cytalia.adr.presentation.ui.activities.CarParkingFragment;
import com.cytalia.adr.presentation.ui.activities.CarParkingReservationDetailsFragment;
import com.cytalia.adr.presentation.ui.activities.MainActivity;
import com.cytalia.adr.presentation.ui.activities.SplashScreenActivity;
import com.cytalia.adr.presentation.ui.activities.TermsAndConditionsActivity;
import com.cytalia.adr.presentation.ui.adapters.AssistanceAdapter;
import com.cytalia.adr.presentation.ui.adapters.FaqsListAdapter;
import com.cytalia.adr.presentation.ui.adapters.ParkingListAdapter;
import com.cytalia.adr.presentation.ui.fragments.AirportCIAFragment;
import com.cytalia.adr.presentation.ui.fragments.AirportMapFragment;
import com.cytalia.adr.presentation.ui.fragments.AirportMapFragmentPath;
import com.cytalia.adr.presentation.ui.fragments.AssistanceFragment;
import com.cytalia.adr.presentation.ui.fragments.AutoFragment;
import com.cytalia.adr.presentation.ui.fragments.AutonoleggioFragment;
import com.cytalia.adr.presentation.ui.fragments.BillingInfoFragment;
import com.cytalia.adr.presentation.ui.fragments.BookingAndPurchasesHistoryFragment;
import com.cytalia.adr.presentation.ui.fragments.BusFragment;
import com.cytalia.adr.presentation.ui.fragments.CarSharingFragment;
import com.cytalia.adr.presentation.ui.fragments.CommercialDetailsPromotionButtonViewPagerFragment;
import com.cytalia.adr.presentation.ui.fragments.CommercialItemDetailsFragment;
import com.cytalia.adr.presentation.ui.fragments.ConnectionSettingsScreenFragment;
import com.cytalia.adr.presentation.ui.fragments.CruisesServicesContentFragment;
import com.cytalia.adr.presentation.ui.fragments.EasyParkingInfoFragment;
import com.cytalia.adr.presentation.ui.fragments.EatAndDrinkFragment;
import com.cytalia.adr.presentation.ui.fragments.EatDrinkShoppingSearchFragment;
import com.cytalia.adr.presentation.ui.fragments.FaqsFragment;
import com.cytalia.adr.presentation.ui.fragments.FavoritesMainFragment;
import com.cytalia.adr.presentation.ui.fragments.FavoritesShoppingFragment;
import com.cytalia.adr.presentation.ui.fragments.FlightDetailsFragment;
import com.cytalia.adr.presentation.ui.fragments.FlightQRFragment;
import com.cytalia.adr.presentation.ui.fragments.InAirportDetailsFragment;
import com.cytalia.adr.presentation.ui.fragments.InAirportFragment;
import com.cytalia.adr.presentation.ui.fragments.LinkFlightBySearchFragment;
import com.cytalia.adr.presentation.ui.fragments.LoginFragment;
import com.cytalia.adr.presentation.ui.fragments.LotteryFragment;
import com.cytalia.adr.presentation.ui.fragments.MainFragment;
import com.cytalia.adr.presentation.ui.fragments.MainScreenViewPagerFragment;
import com.cytalia.adr.presentation.ui.fragments.ManualFlightSearchFragment;
import com.cytalia.adr.presentation.ui.fragments.MapSearchFragment;
import com.cytalia.adr.presentation.ui.fragments.MyAreaPromotionsFragment;
import com.cytalia.adr.presentation.ui.fragments.MyTrackedFlightsFragment;
import com.cytalia.adr.presentation.ui.fragments.NavigationFragment;
import com.cytalia.adr.presentation.ui.fragments.NccFragment;
import com.cytalia.adr.presentation.ui.fragments.NewsItemDetailsFragment;
import com.cytalia.adr.presentation.ui.fragments.NewsLisFragment;
import com.cytalia.adr.presentation.ui.fragments.NotificationsBaggageFragment;
import com.cytalia.adr.presentation.ui.fragments.NotificationsFlightsFragment;
import com.cytalia.adr.presentation.ui.fragments.ParkingBookingInParkingFragment;
import com.cytalia.adr.presentation.ui.fragments.ParkingBookingOnlineFragment;
import com.cytalia.adr.presentation.ui.fragments.ParkingBookingTelepassFragment;
import com.cytalia.adr.presentation.ui.fragments.ParkingFragment;
import com.cytalia.adr.presentation.ui.fragments.ParkingListFragment;
import com.cytalia.adr.presentation.ui.fragments.ParkingPaymentFragment;
import com.cytalia.adr.presentation.ui.fragments.ParkingResrvationPaymentFragment;
import com.cytalia.adr.presentation.ui.fragments.PasswordChangeFragment;
import com.cytalia.adr.presentation.ui.fragments.PasswordRecoveryFragment;
import com.cytalia.adr.presentation.ui.fragments.PathPromotionsSliderPagerItemFragment;
import com.cytalia.adr.presentation.ui.fragments.PaymentFragment;
import com.cytalia.adr.presentation.ui.fragments.PopupTimerDialogFragment;
import com.cytalia.adr.presentation.ui.fragments.ProfileDetailsFragment;
import com.cytalia.adr.presentation.ui.fragments.ProfileUpdateFragment;
import com.cytalia.adr.presentation.ui.fragments.PromotionDetailsFragment;
import com.cytalia.adr.presentation.ui.fragments.PromotionsFragment;
import com.cytalia.adr.presentation.ui.fragments.RecommendationSliderPagerItemFragment;
import com.cytalia.adr.presentation.ui.fragments.RegisterFragment;
import com.cytalia.adr.presentation.ui.fragments.RegistrationSuccessFragment;
import com.cytalia.adr.presentation.ui.fragments.StopOverDetailsFragment;
import com.cytalia.adr.presentation.ui.fragments.StopOverFragment;
import com.cytalia.adr.presentation.ui.fragments.TaxiFragment;
import com.cytalia.adr.presentation.ui.fragments.TermsAndConditionsFragment;
import com.cytalia.adr.presentation.ui.fragments.TrackedFlightsFragment;
import com.cytalia.adr.presentation.ui.fragments.TrainFragment;
import com.cytalia.adr.presentation.ui.fragments.TransportationFragment;
import com.cytalia.adr.presentation.ui.fragments.UserParkingPurchasesFragment;
import com.cytalia.adr.presentation.ui.fragments.UserParkingReservationsFragment;
import com.cytalia.adr.presentation.utils.LanguageUtils;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Component for dependency injection, used to inject classes with the declared modules.
 */
@Singleton
@Component(modules = {ApiModule.class, AppModule.class})
public interface ApiComponent {

    // Dagger picks the injector from the static parameter type, so each concrete class needs its
    // own overload. A subclass passed to a superclass overload gets only the superclass's @Inject
    // members.
    void inject(MyFcmListenerService myFcmListenerService);

    // The overloads share the name inject and differ only by parameter type. Dagger accepts this,
    // and the order of the methods in the interface has no effect on the generated code.
    void inject(GCMPushReceiverService gcmPushReceiverService);

    // Until inject is called, the target's @Inject fields keep their default values, so the caller
    // must inject before any of those fields is read.
    void inject(FileMngr file);

    void inject(RsrcMngr rsrc);

    void inject(RsrcUpdateManager rsrUpd);

    // A type whose instances are built by code outside Dagger cannot have its constructor supplied
    // by the graph, so members injection through an overload like this is how it receives its
    // dependencies.
    void inject(CarParkingFragment carParkingFragment);

    void inject(CarParkingReservationDetailsFragment carParkingReservationDetailsFragment);

    // Injecting again into the same object reassigns its fields. @Singleton bindings hand back the
    // instance this component already holds, while unscoped bindings are built anew.
    void inject(MainActivity mainActivity);

    void inject(SplashScreenActivity splashScreenActivity);

    void inject(TermsAndConditionsActivity termsAndConditionsActivity);

    // A class added with @Inject members needs a new overload here. Without one, there is no
    // matching method, so the call either fails to compile or, for a subclass, silently binds to a
    // superclass overload.
    void inject(AssistanceAdapter assistanceAdapter);

    void inject(FaqsListAdapter faqsListAdapter);

    void inject(ParkingListAdapter parkingListAdapter);

    // A binding in either module that is marked with a scope other than @Singleton cannot be
    // installed in this component, and Dagger rejects it at compile time.
    void inject(AirportCIAFragment airportCIAFragment);

    void inject(AirportMapFragment airportMapFragment);

    void inject(AirportMapFragmentPath airportMapFragmentPath);

    void inject(AssistanceFragment assistanceFragment);

    void inject(AutoFragment autoFragment);

    void inject(AutonoleggioFragment autonoleggioFragment);

    // Members that a type inherits from its superclasses are injected too, with the superclass
    // members set before the subclass's own, so subclass code may rely on them being set.
    void inject(BillingInfoFragment billingInfoFragment);

    void inject(BookingAndPurchasesHistoryFragment bookingAndPurchasesHistoryFragment);

    void inject(BusFragment busFragment);

    void inject(CarSharingFragment carSharingFragment);

    void inject(CommercialDetailsPromotionButtonViewPagerFragment commercialDetailsPromotionButtonViewPagerFragment);

    void inject(CommercialItemDetailsFragment commercialItemDetailsFragment);

    // Dagger assigns only non-private fields and calls only non-private methods marked @Inject. A
    // private @Inject member on any listed type is a compile error.
    void inject(ConnectionSettingsScreenFragment connectionSettingsScreenFragment);

    void inject(CruisesServicesContentFragment cruisesServicesContentFragment);

    void inject(EasyParkingInfoFragment easyParkingInfoFragment);

    void inject(EatAndDrinkFragment eatAndDrinkFragment);

    void inject(EatDrinkShoppingSearchFragment eatDrinkShoppingSearchFragment);

    void inject(FaqsFragment faqsFragment);

    // A field declared as Lazy or Provider of a type receives a handle instead of the object.
    // Creation is deferred until get is called, which also lets such a field break a construction
    // cycle.
    void inject(FavoritesMainFragment favoritesMainFragment);

    void inject(FavoritesShoppingFragment favoritesShoppingFragment);

    void inject(FlightDetailsFragment flightDetailsFragment);

    void inject(FlightQRFragment flightQRFragment);

    void inject(InAirportDetailsFragment inAirportDetailsFragment);

    void inject(InAirportFragment inAirportFragment);

    void inject(LinkFlightBySearchFragment linkFlightBySearchFragment);

    // A dependency cycle reached from any listed type, with no Lazy or Provider in between, is
    // rejected when the component is generated.
    void inject(LoginFragment loginFragment);

    void inject(LotteryFragment lotteryFragment);

    void inject(MainFragment mainFragment);

    void inject(MainScreenViewPagerFragment mainScreenViewPagerFragment);

    void inject(ManualFlightSearchFragment manualFlightSearchFragment);

    void inject(MapSearchFragment mapSearchFragment);

    void inject(MyAreaPromotionsFragment myAreaPromotionsFragment);

    void inject(MyTrackedFlightsFragment myTrackedFlightsFragment);

    // A @Singleton binding is created at most once per component instance, even if two threads
    // first request it together, because Dagger guards scoped providers with double-checked
    // locking.
    void inject(NavigationFragment navigationFragment);

    void inject(NccFragment nccFragment);

    void inject(NewsItemDetailsFragment newsItemDetailsFragment);

    void inject(NewsLisFragment newsLisFragment);

    void inject(NotificationsBaggageFragment notificationsBaggageFragment);

    void inject(NotificationsFlightsFragment notificationsFlightsFragment);

    void inject(ParkingBookingInParkingFragment parkingBookingInParkingFragment);

    // An unscoped binding runs its module provider or constructor on every injection, so each
    // object injected here receives its own fresh instance of such a type.
    void inject(ParkingBookingOnlineFragment parkingBookingOnlineFragment);

    void inject(ParkingBookingTelepassFragment parkingBookingTelepassFragment);

    void inject(ParkingFragment parkingFragment);

    void inject(ParkingListFragment parkingListFragment);

    void inject(ParkingPaymentFragment parkingPaymentFragment);

    void inject(ParkingResrvationPaymentFragment parkingResrvationPaymentFragment);

    void inject(PasswordChangeFragment passwordChangeFragment);

    void inject(PasswordRecoveryFragment passwordRecoveryFragment);

    void inject(PathPromotionsSliderPagerItemFragment pathPromotionsSliderPagerItemFragment);

    // Fields that carry a qualifier annotation match only a binding with the same qualifier in one
    // of the modules. An unqualified binding of the same type does not satisfy them.
    void inject(PaymentFragment paymentFragment);

    void inject(PopupTimerDialogFragment popupTimerDialogFragment);

    void inject(ProfileDetailsFragment profileDetailsFragment);

    void inject(ProfileUpdateFragment profileUpdateFragment);

    void inject(PromotionDetailsFragment promotionDetailsFragment);

    void inject(PromotionsFragment promotionsFragment);

    // Removing an overload that callers still use breaks their compile. If the argument's class
    // has a superclass with an overload, it instead silently drops the subclass's own members.
    void inject(RecommendationSliderPagerItemFragment recommendationSliderPagerItemFragment);

    void inject(RegisterFragment registerFragment);

    void inject(RegistrationSuccessFragment registrationSuccessFragment);

    void inject(StopOverDetailsFragment stopOverDetailsFragment);

    void inject(StopOverFragment stopOverFragment);

    void inject(TaxiFragment taxiFragment);

    void inject(TermsAndConditionsFragment termsAndConditionsFragment);

    // Each injected field keeps the instance it received at injection time. Later changes to the
    // graph reach the object only if inject is called on it again.
    void inject(TrackedFlightsFragment trackedFlightsFragment);

    void inject(TrainFragment trainFragment);

    void inject(TransportationFragment transportationFragment);

    void inject(UserParkingPurchasesFragment userParkingPurchasesFragment);

    void inject(UserParkingReservationsFragment userParkingReservationsFragment);

    // The list closes with a utility class, so any class with an overload here can take members
    // injection, not only screens, adapters or services.
    void inject(LanguageUtils languageUtils);
}
