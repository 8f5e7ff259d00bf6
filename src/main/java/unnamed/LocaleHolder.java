package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.core.os.LocaleListCompat;

import java.util.Locale;

/**
 * The app language of setting "app_language": "system" follows the device, any other value is a
 * language tag ("zh-CN", "en").
 */
public final class LocaleHolder {
    private LocaleHolder() {
    }

    /** The locales of a stored language value; empty for "system". */
    public static LocaleListCompat localesFor(String language) {
        return "system".equals(language) ? LocaleListCompat.getEmptyLocaleList() : LocaleListCompat.forLanguageTags(language);
    }

    /** Makes the locales the app's default; an empty list restores the device's language. */
    public static void setLocales(LocaleListCompat locales) {
        Locale.setDefault(locales.isEmpty() ? systemLocale() : locales.get(0));
    }

    /** Switches the resources of the context to the language. */
    public static void applyLocale(Context context, String language) {
        LocaleListCompat locales = localesFor(language);
        Locale locale = locales.isEmpty() ? systemLocale() : locales.get(0);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    private static Locale systemLocale() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }
}
