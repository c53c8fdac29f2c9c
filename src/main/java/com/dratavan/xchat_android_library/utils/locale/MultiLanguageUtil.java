/*
 * Keeps the app's chosen display language and applies it to Android resources. init must run with
 * a Context before getInstance or wrapContext is used. The choice is stored in LanguagePreferences
 * with "system" as the default. Lookups resolve it so that "system" follows the device locale when
 * its language is in SupportedLanguages, and falls back to English otherwise. setLanguage saves
 * the choice, applies it, then announces it on EventBus.
 */
package com.dratavan.xchat_android_library.utils.locale;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;


public class MultiLanguageUtil {

    private static MultiLanguageUtil instance;
    private Context context;

    /**
     * Only the first call's Context is kept; later calls, even with another Context, change
     * nothing.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (MultiLanguageUtil.class) {
                if (instance == null) {
                    instance = new MultiLanguageUtil(context);
                }
            }
        }
    }

    private MultiLanguageUtil(Context context) {
        this.context = context;
    }

    public static MultiLanguageUtil getInstance() {
        if (instance == null) {
            throw new IllegalStateException("You must be init MultiLanguageUtil first");
        }
        return instance;
    }

    public String getSavedLanguage() {
        return LanguagePreferences.get("save_language_type", "system");
    }

    public void setLanguage(String language) {
        // Saving comes first because applyLocale reads the saved value; the event is posted last,
        // so subscribers see resources already updated.
        LanguagePreferences.put("save_language_type", language);
        MultiLanguageUtil.getInstance().applyLocale();
        EventBus.getDefault().post(new LanguageChangeEvent(language));
    }

    /**
     * Maps a code to a position, e.g. "tr" gives 3 and "system" gives 2, the same as "en".
     */
    public int getLanguageIndex(String language) {
        int languageIndex;
        if ("ar".equals(language)) {
            languageIndex = 1;
        } else if ("en".equals(language) || "system".equals(language)) {
            languageIndex = 2;
        } else if ("tr".equals(language)) {
            languageIndex = 3;
        } else if ("id".equals(language)) {
            languageIndex = 4;
        } else {
            // Unrecognized codes share the English index
            languageIndex = 2;
        }

        return languageIndex;
    }

    public Configuration createConfiguration() {
        Locale targetLocal = getSelectedLocale();
        // The locale is set on the configuration obtained from resources, but unlike applyLocale
        // this does not call updateConfiguration.
        Configuration configuration = context.getResources().getConfiguration();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(targetLocal);
        } else {
            configuration.locale = targetLocal;
        }
        return configuration;
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Context createConfigContext(Context context) {

        Configuration configuration = context.getResources().getConfiguration();
        Locale selectedLocale = MultiLanguageUtil.getInstance().getSelectedLocale();
        configuration.setLocale(selectedLocale);

        return context.createConfigurationContext(configuration);
    }

    /**
     * On API 24 and up this returns a new Context whose configuration carries the selected locale.
     * Below that it updates the resources of the stored Context and returns the given Context
     * unchanged.
     */
    public static Context wrapContext(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createConfigContext(context);
        } else {
            MultiLanguageUtil.getInstance().applyLocale();
        }
        return context;
    }

    public void applyLocale() {

        Locale targetLocal = getSelectedLocale();

        Configuration configuration = context.getResources().getConfiguration();

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(targetLocal);
        } else {
            configuration.locale = targetLocal;
        }

        android.content.res.Resources resources = context.getResources();
        // updateConfiguration pushes the locale into the stored Context's resources, so later
        // lookups through them use it.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

    }

    private Locale getSelectedLocale() {
        String language = getSavedLanguage();
        Locale targetLocal;
        if ("system".equals(language)) {
            if (isSystemLanguageSupported()) {
                targetLocal = getSystemLocale();
            } else {
                targetLocal = Locale.ENGLISH;
            }
        } else{
            // Any other saved code becomes a language-only Locale, with no check against
            // SupportedLanguages.
            targetLocal = new Locale(language);
        }
        return targetLocal;
    }

    public Locale getSystemLocale() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the first entry of the device's preferred language list is used; earlier
            // versions use the default locale.
            return LocaleList.getDefault().get(0);
        } else {
            return Locale.getDefault();
        }
    }

    private boolean isSystemLanguageSupported() {
        String systemLanguage = getSystemLocale().getLanguage();
        boolean isSupported = false;
        for (String lang : SupportedLanguages.languages) {
            if (lang.equals(systemLanguage)) {
                isSupported = true;
                break;
            }
        }
        return isSupported;
    }

    /**
     * Resolves the code as getSelectedLocale does, e.g. "system" on a French device gives "en",
     * while a saved code is returned as is; getLanguageCode below is identical.
     */
    public String getCurrentLanguageCode() {
        String languageCode;
        String language = getSavedLanguage();
        if ("system".equals(language)) {
            if (isSystemLanguageSupported()) {
                languageCode = getSystemLocale().getLanguage();
            } else {
                languageCode= "en";
            }
        } else {
            languageCode = language;
        }
        return languageCode;
    }

    public String getLanguageCode() {
        String languageCode;
        String language = getSavedLanguage();
        if ("system".equals(language)) {
            if (isSystemLanguageSupported()) {
                languageCode = getSystemLocale().getLanguage();
            } else {
                languageCode= "en";
            }
        } else {
            languageCode = language;
        }
        return languageCode;
    }

    /**
     * Both checks use the resolved locale, so "system" on an Arabic device makes isArabic true.
     */
    public boolean isArabic() {
        Locale targetLocal = getSelectedLocale();
        return "ar".equals(targetLocal.getLanguage());
    }

    public boolean isEnglish() {
        return "en".equals(getSelectedLocale().getLanguage());
    }

}
