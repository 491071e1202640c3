// Stand-in for the evranix framework's ActivityRouter Mapping: which activity a url opens.
// A web mapping takes every url under its prefix; any other takes urls whose part before the
// query is its url.
package io.terminus.evranix.ActivityRouter;

import android.app.Activity;

public class Mapping {
    private final String url;
    private final Class<? extends Activity> activity;
    private final ExtraTypes extraTypes;
    private String webUrlParamName;
    private int enterAnim;
    private int exitAnim;
    private boolean webActivity;

    public Mapping(String url, Class<? extends Activity> activity, ExtraTypes extraTypes) {
        this.url = url;
        this.activity = activity;
        this.extraTypes = extraTypes;
    }

    public void setWebUrlParamName(String webUrlParamName) {
        this.webUrlParamName = webUrlParamName;
    }

    public void setAnim(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
    }

    public void setWebActivity(boolean webActivity) {
        this.webActivity = webActivity;
    }

    String getUrl() {
        return url;
    }

    Class<? extends Activity> getActivity() {
        return activity;
    }

    ExtraTypes getExtraTypes() {
        return extraTypes;
    }

    String getWebUrlParamName() {
        return webUrlParamName;
    }

    int getEnterAnim() {
        return enterAnim;
    }

    int getExitAnim() {
        return exitAnim;
    }

    boolean matches(String target) {
        if (webActivity) {
            return target.startsWith(url);
        }
        int query = target.indexOf('?');
        return (query < 0 ? target : target.substring(0, query)).equals(url);
    }
}
