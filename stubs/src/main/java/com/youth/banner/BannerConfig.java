// Stand-in for the Banner library's BannerConfig: the style and indicator gravity the app sets.
package com.youth.banner;

import android.view.Gravity;

public class BannerConfig {
    /** Style with a row of circle dots for the pages. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator gravity: a horizontal Gravity value. */
    public static final int CENTER = Gravity.CENTER_HORIZONTAL;
}
