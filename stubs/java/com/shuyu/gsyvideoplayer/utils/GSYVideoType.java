// Stand-in for GSYVideoPlayer's GSYVideoType: the global render type setting. Nothing is rendered
// here, so the value is only kept.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    private static int sRenderType = 0;

    public static int getRenderType() {
        return sRenderType;
    }

    public static void setRenderType(int renderType) {
        sRenderType = renderType;
    }
}
