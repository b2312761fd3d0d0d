/*
 * Dagger member injector that fills TrainFragment's retrofit, sharedPreferences and picasso fields
 * from three providers. Instances come from create or the constructor and hold the providers.
 * injectMembers assigns all three in that order, while the static inject methods each set a single
 * field. Each assignment calls the provider's get at injection time, so which object is returned
 * depends on the provider's scope.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class TrainFragment_MembersInjector implements MembersInjector<TrainFragment> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<Picasso> picassoProvider;

  /**
   * The three providers are kept unchanged; nothing is resolved until injectMembers or a static
   * injector runs.
   */
  public TrainFragment_MembersInjector(
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Picasso> picassoProvider) {
    this.retrofitProvider = retrofitProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<TrainFragment> create(
      Provider<Retrofit> retrofitProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<Picasso> picassoProvider) {
    return new TrainFragment_MembersInjector(
        retrofitProvider, sharedPreferencesProvider, picassoProvider);
  }

  @Override
  public void injectMembers(TrainFragment instance) {
    // A null fragment is rejected with a descriptive NullPointerException before any provider is
    // queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Retrofit is fetched first, then SharedPreferences, then Picasso; a failing provider leaves
    // the fields after it unset.
    instance.retrofit = retrofitProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
    instance.picasso = picassoProvider.get();
  }

  /**
   * Static helpers set one field each from the given provider and skip the null check that
   * injectMembers does.
   */
  public static void injectRetrofit(
      TrainFragment instance, Provider<Retrofit> retrofitProvider) {
    instance.retrofit = retrofitProvider.get();
  }

  public static void injectSharedPreferences(
      TrainFragment instance, Provider<SharedPreferences> sharedPreferencesProvider) {
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }

  public static void injectPicasso(
      TrainFragment instance, Provider<Picasso> picassoProvider) {
    instance.picasso = picassoProvider.get();
  }
}
