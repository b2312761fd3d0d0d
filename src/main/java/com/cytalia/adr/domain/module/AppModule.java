/*
 * Exposes the ADRApp instance passed to the constructor as the singleton Application binding,
 * which is the type ApiModule's providesSharedPreferences asks for.
 */
package com.cytalia.adr.domain.module;

import android.app.Application;

import com.cytalia.adr.ADRApp;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {
    Application mApplication;

    public AppModule(ADRApp application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    Application providesApplication() {
        return mApplication;
    }


}
