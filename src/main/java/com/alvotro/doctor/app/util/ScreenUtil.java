package com.alvotro.doctor.app.util;

import android.content.Context;

/**
 * 屏幕工具
 */
public class ScreenUtil {

    /**
     * dp to pixels for the context's screen density, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
