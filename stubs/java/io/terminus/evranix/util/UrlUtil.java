// Stand-in for the evranix framework's UrlUtil.
package io.terminus.evranix.util;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class UrlUtil {

    /**
     * The url's query parameters, decoded; the first value of a repeated name.
     */
    public static Map<String, String> urlToMap(String url) {
        Map<String, String> map = new HashMap<>();
        Uri uri = Uri.parse(url);
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                map.put(name, uri.getQueryParameter(name));
            }
        }
        return map;
    }
}
