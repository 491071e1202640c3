/*
 * Player view that adds nothing to GSYBaseVideoPlayer. Its two constructors let it be built in
 * code or inflated from layout XML.
 */
package com.alvotro.doctor.app.rtspVideo;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * The player view of activity_rtsp_video.
 */
public class SampleControlVideo extends GSYBaseVideoPlayer {

    public SampleControlVideo(Context context) {
        super(context);
    }

    public SampleControlVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
