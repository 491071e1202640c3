// Stand-in for the evranix framework's ApplicationUtil: the running Application, as the latest
// BaseActivity recorded it.
package io.terminus.evranix.util;

import android.app.Application;

public class ApplicationUtil {
    private static Application application;

    public static void setApplication(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
