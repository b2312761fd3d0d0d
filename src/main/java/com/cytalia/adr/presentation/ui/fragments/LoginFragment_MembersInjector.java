/*
 * Fills a LoginFragment's Retrofit, SharedPreferences and Picasso fields from Dagger providers.
 * create keeps the three providers in one injector, and injectMembers checks the fragment and then
 * assigns all three. The static injectRetrofit, injectSharedPreferences and injectPicasso each set
 * only their own field.
 */
package com.cytalia.adr.presentation.ui.fragments;

import android.content.SharedPreferences;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {

    private final Provider<Retrofit> retrofitProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private final Provider<Picasso> picassoProvider;

    /**
     * Arguments run Retrofit, preferences, Picasso, while InAirportDetailsFragment's injector puts
     * Picasso first, so keep the order straight when copying between them.
     */
    public LoginFragment_MembersInjector(Provider<Retrofit> retrofitProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Picasso> picassoProvider) {
        this.retrofitProvider = retrofitProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.picassoProvider = picassoProvider;
    }

    public static MembersInjector<LoginFragment> create(Provider<Retrofit> retrofitProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<Picasso> picassoProvider) {
        return new LoginFragment_MembersInjector(retrofitProvider, sharedPreferencesProvider, picassoProvider);
    }

    @Override
    public void injectMembers(LoginFragment instance) {
        // A null fragment throws NullPointerException before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Each injectMembers call asks every provider for a value again, in the order
            // Retrofit, preferences, Picasso.
            instance.retrofit = (retrofitProvider.get());
            instance.sharedPreferences = (sharedPreferencesProvider.get());
            instance.picasso = (picassoProvider.get());
        }
    }

    /**
     * The static helpers do no null check, so a null instance fails on assignment.
     */
    public static void injectRetrofit(LoginFragment instance, Provider<Retrofit> retrofitProvider) {
        instance.retrofit = (retrofitProvider.get());
    }

    public static void injectSharedPreferences(LoginFragment instance, Provider<SharedPreferences> sharedPreferencesProvider) {
        instance.sharedPreferences = (sharedPreferencesProvider.get());
    }

    public static void injectPicasso(LoginFragment instance, Provider<Picasso> picassoProvider) {
        instance.picasso = (picassoProvider.get());
    }
}
