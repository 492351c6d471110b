/*
 * Holds one shared background color, parsed from hex at class load.
 */
package adsdk;

import android.graphics.Color;

public final class ThemeColors {

    public static int backgroundColor = Color.parseColor("#F6F6F6");
    
}
