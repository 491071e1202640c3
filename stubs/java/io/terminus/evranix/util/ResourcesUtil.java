// Stand-in for the evranix framework's ResourcesUtil.
package io.terminus.evranix.util;

import android.content.Context;

public class ResourcesUtil {

    /**
     * The id of the app's resource of that name and type, 0 when there is none.
     */
    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
