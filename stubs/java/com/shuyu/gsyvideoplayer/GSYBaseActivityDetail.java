// Stand-in for GSYVideoPlayer's GSYBaseActivityDetail: an activity holding one detail player. The
// subclass supplies the player and the options; initVideoBuilderMode builds the options onto it.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public abstract class GSYBaseActivityDetail<T extends GSYBaseVideoPlayer> extends Activity {

    protected OrientationUtils orientationUtils;

    /**
     * Sets up orientation tracking, following the device's rotation when the subclass asks for it.
     */
    public void initVideo() {
        orientationUtils = new OrientationUtils(this);
        orientationUtils.setEnable(getDetailOrientationRotateAuto());
    }

    public void initVideoBuilderMode() {
        initVideo();
        getGSYVideoOptionBuilder().build(getGSYVideoPlayer());
    }

    public abstract T getGSYVideoPlayer();

    public abstract GSYVideoOptionBuilder getGSYVideoOptionBuilder();

    /**
     * The full-screen button's action; the stand-in player has no full-screen mode that calls it.
     */
    public abstract void clickForFullScreen();

    public abstract boolean getDetailOrientationRotateAuto();
}
