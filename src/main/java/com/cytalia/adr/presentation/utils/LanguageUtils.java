/*
 * Chooses the app's UI language from a stored preference, the device locale and four supported
 * codes (EN, IT, RU, ZH), then applies it to the activity's resources. The constructor stores the
 * activity and fills sharedPreferences through the application's injection component, and the
 * other methods read one or both. setLanguage decides, saves the choice under "language" and can
 * apply it. getTempLanguage makes the same decision without writing. updateLocale applies a code
 * and can restart the activity.
 */
package com.cytalia.adr.presentation.utils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;

import com.cytalia.adr.ADRApp;

import java.util.Locale;

import javax.inject.Inject;

public class LanguageUtils {

    @Inject
    SharedPreferences sharedPreferences;

    AppCompatActivity activity;

    public LanguageUtils(AppCompatActivity activity) {
        this.activity = activity;
        ((ADRApp) activity.getApplication())
                .getApiComponent()
                .inject(this);
    }

    /**
     * With nothing stored, the device language is used if it is supported, and otherwise the
     * device country picks one. For example, de_CH has the unsupported language DE and the country
     * CH, so IT is stored. A stored value outside the four codes is replaced with EN.
     */
    public void setLanguage(boolean update, boolean reload) {

        String language = sharedPreferences.getString("language", "");

        String aux = Locale.getDefault().getLanguage().toUpperCase();
        if (language.equals("")) {
            if (aux.equals("EN") || aux.equals("IT") || aux.equals("RU")  || aux.equals("ZH")) {
                // commit writes synchronously, so the value is saved before updateLocale can
                // restart the activity.
                sharedPreferences.edit().putString("language", aux).commit();
                if (update) updateLocale(aux, reload);
            } else {
                aux = Locale.getDefault().getCountry().toUpperCase();

                if(aux.equals("IT") || aux.equals("CH")){
                    sharedPreferences.edit().putString("language", "IT").commit();
                    if (update) updateLocale("IT", reload);
                } else if(aux.equals("RU")){
                    sharedPreferences.edit().putString("language", "RU").commit();
                    if (update) updateLocale("RU", reload);
                } else if(aux.equals("CN") || aux.equals("TW") || aux.equals("HK") || aux.equals("MO") || aux.equals("SG")){
                    sharedPreferences.edit().putString("language", "ZH").commit();
                    if (update) updateLocale("ZH", reload);
                } else {
                    sharedPreferences.edit().putString("language", "EN").commit();
                    if (update) updateLocale("EN", reload);
                }
            }
        } else {
            if (language.equals("EN") || language.equals("IT") || language.equals("RU")  || language.equals("ZH")) {
                if (update) updateLocale(language, reload);
            } else {
                sharedPreferences.edit().putString("language", "EN").commit();
                if (update) updateLocale("EN", reload);
            }
        }
    }

    /**
     * Builds a locale from the lowercased code, so "ZH" becomes "zh", and pushes it through
     * updateConfiguration so that later resource lookups use it.
     */
    public void updateLocale(String lan, boolean reload) {
        Locale locale = null;
        Resources resources = activity.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        locale = new Locale(lan.toLowerCase());
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
        // Views that are already inflated keep their old strings, so the activity is relaunched
        // from its own intent, which is read before finish.
        if (reload) {
            Intent mIntent = activity.getIntent();
            activity.finish();
            activity.startActivity(mIntent);
        }
    }

    /**
     * Makes the same decision as setLanguage without writing; the stored value is upper-cased
     * first, so a stored "it" returns IT.
     */
    public String getTempLanguage() {
        String language = sharedPreferences.getString("language", "").toUpperCase();

        String aux = Locale.getDefault().getLanguage().toUpperCase();
        if (language.equals("")) {
            if (aux.equals("EN") || aux.equals("IT") || aux.equals("RU")  || aux.equals("ZH")) {
                return aux;
            } else {
                aux = Locale.getDefault().getCountry().toUpperCase();

                if(aux.equals("IT") || aux.equals("CH")) {
                    return "IT";
                } else if(aux.equals("RU")){
                    return "RU";
                } else if(aux.equals("CN") || aux.equals("TW") || aux.equals("HK") || aux.equals("MO") || aux.equals("SG")){
                    return "ZH";
                } else {
                    return "EN";
                }
            }
        } else {
            if (language.equals("EN") || language.equals("IT") || language.equals("RU")  || language.equals("ZH")) {
                return language;
            } else {
                return "EN";
            }
        }
    }
}
