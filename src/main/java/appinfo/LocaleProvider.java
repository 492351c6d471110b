package appinfo;

import android.content.res.Resources;

import java.util.Locale;

/**
 * The device's system locale (not the language chosen in the app), for the "sys_lang" fields of
 * the analytics and ad reports.
 */
public final class LocaleProvider {
    private LocaleProvider() {
    }

    public static Locale getLocale() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    public static Locale getCurrentLocale() {
        return getLocale();
    }
}
