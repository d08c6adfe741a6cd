package com.melvavex.tmteatr.helper;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.melvavex.tmteatr.utils.AppConstants;

import java.util.Locale;

/**
 * Keeps the chosen language code ("tk", "ru" or "en") in the default preferences, a store of its
 * own apart from PreferenceUtil's "lang", and applies it to a context's resources.
 */
public class LocaleHelper {

    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    public static Context onAttach(Context context) {
        return setLocale(context, getLanguage(context));
    }

    /**
     * Applies the stored language, or defaultLanguage when none is stored yet.
     */
    public static Context onCreate(Context context, String defaultLanguage) {
        String lang = PreferenceManager.getDefaultSharedPreferences(context).getString(SELECTED_LANGUAGE, defaultLanguage);
        return setLocale(context, lang);
    }

    /**
     * The stored language code; Turkmen until another is chosen.
     */
    public static String getLanguage(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(SELECTED_LANGUAGE, AppConstants.LANG_TM_SIMPLE);
    }

    /**
     * Stores the language, updates the context's own resources and returns a context made with it.
     */
    public static Context setLocale(Context context, String language) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(SELECTED_LANGUAGE, language).apply();

        Locale locale = new Locale(language);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }
}
