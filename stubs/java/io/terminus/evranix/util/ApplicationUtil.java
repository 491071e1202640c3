// Stand-in for the evranix framework's ApplicationUtil: the running Application, as the latest
// BaseActivity recorded it, else as the framework's ActivityThread knows it.
package io.terminus.evranix.util;

import android.app.Application;

public class ApplicationUtil {
    private static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                throw new IllegalStateException("no application", e);
            }
        }
        return application;
    }
}
