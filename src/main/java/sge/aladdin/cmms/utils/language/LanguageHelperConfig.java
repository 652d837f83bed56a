package sge.aladdin.cmms.utils.language;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Applies the app's chosen language ("en", "ar") to an Activity's base context.
 */
public class LanguageHelperConfig {

    /**
     * Returns a context whose resources, layout direction and default locale follow langCode. A
     * null or empty code leaves the context as it is.
     */
    public static Context wrapper(Context base, String langCode) {
        if (langCode == null || langCode.isEmpty())
            return base;
        Locale locale = new Locale(langCode);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return base.createConfigurationContext(configuration);
    }
}
