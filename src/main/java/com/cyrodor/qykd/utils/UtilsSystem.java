/*
 * Two static size helpers: the status bar height from the platform's own dimen resource, and
 * dp-to-px conversion.
 */
package com.cyrodor.qykd.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 系统相关工具
 */
public class UtilsSystem {

    /**
     * 状态栏高度（px），系统没有该尺寸时为0
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform resource by name in the "android" package; an id of 0 means the
        // platform lacks it.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * dp转px
     */
    public static int dip2px(float dpValue) {
        // Uses the system display density, not a Context's. Adding 0.5 rounds: 10dp at density
        // 2.75 is 27.5 + 0.5 = 28px.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
