/*
 * Dagger member injector that fills UserParkingPurchasesFragment's sharedPreferences, retrofit and
 * picasso fields from three providers. create and the constructor only store the providers, and
 * nothing is resolved until injection. injectMembers rejects a null fragment, then assigns all
 * three fields in that order, while the static helpers each set one field without the null check.
 * The fragment calls injection from onCreateView, so these fields are null before that point.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserParkingPurchasesFragment_MembersInjector implements MembersInjector<UserParkingPurchasesFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<Picasso> picassoProvider;

  /**
   * The argument order, SharedPreferences then Retrofit then Picasso, differs from
   * TrainFragment_MembersInjector, so callers must pass providers in this order.
   */
  public UserParkingPurchasesFragment_MembersInjector(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<Picasso> picassoProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.retrofitProvider = retrofitProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<UserParkingPurchasesFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<Picasso> picassoProvider) {
    return new UserParkingPurchasesFragment_MembersInjector(
        sharedPreferencesProvider, retrofitProvider, picassoProvider);
  }

  @Override
  public void injectMembers(UserParkingPurchasesFragment instance) {
    // The null check runs before any provider is queried, so a null target never triggers provider
    // work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets a fresh get from its provider; a failure in a later provider leaves the
    // earlier fields set and the rest untouched.
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.retrofit = retrofitProvider.get();
    instance.picasso = picassoProvider.get();
  }

  /**
   * Single-field setters with no null check, for code that injects one dependency at a time.
   */
  public static void injectSharedPreferences(
      UserParkingPurchasesFragment instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectRetrofit(
      UserParkingPurchasesFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectPicasso(
      UserParkingPurchasesFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }
}
