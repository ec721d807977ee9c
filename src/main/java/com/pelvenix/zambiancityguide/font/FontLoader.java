/*
 * Caches typefaces by name, so each font file under assets/fonts is read from the app's assets at
 * most once per process. Every public getter goes through the one synchronized loader, passing its
 * file's base name.
 */
package com.pelvenix.zambiancityguide.font;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the app's fonts from assets/fonts once and keeps them.
 */
public class FontLoader {

    /**
     * Keyed by the base file name without folder or extension. Entries are never removed, so a
     * loaded typeface lives as long as the class.
     */
    private static final Map<String, Typeface> fonts = new HashMap<>();

    /**
     * Synchronized, so two threads asking for the same uncached name cannot both read the file;
     * e.g. "UbuntuBold" reads fonts/UbuntuBold.ttf.
     */
    private static synchronized Typeface load(Context context, String name) {
        Typeface typeface = fonts.get(name);
        if (typeface == null) {
            // If the asset is missing this call throws before put, so nothing is cached and the
            // next call tries again.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
            fonts.put(name, typeface);
        }
        return typeface;
    }

    public static Typeface getHiRegular(Context context) {
        return load(context, "HiRegular");
    }

    public static Typeface getLemonMilk(Context context) {
        return load(context, "LemonMilk");
    }

    public static Typeface getPrimeRegular(Context context) {
        return load(context, "PrimeRegular");
    }

    public static Typeface getUbuntuBold(Context context) {
        return load(context, "UbuntuBold");
    }

    public static Typeface getUbuntuLight(Context context) {
        return load(context, "UbuntuLight");
    }

    public static Typeface getUbuntuMedium(Context context) {
        return load(context, "UbuntuMedium");
    }

    public static Typeface getUbuntuRegular(Context context) {
        return load(context, "UbuntuRegular");
    }
}
