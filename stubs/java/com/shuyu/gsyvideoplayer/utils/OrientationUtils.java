// Stand-in for GSYVideoPlayer's OrientationUtils: while enabled the activity follows the device's
// rotation, while disabled its orientation stays locked.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

public class OrientationUtils {
    private final Activity mActivity;

    public OrientationUtils(Activity activity) {
        mActivity = activity;
    }

    public void setEnable(boolean enable) {
        mActivity.setRequestedOrientation(enable ? ActivityInfo.SCREEN_ORIENTATION_SENSOR
                : ActivityInfo.SCREEN_ORIENTATION_LOCKED);
    }
}
