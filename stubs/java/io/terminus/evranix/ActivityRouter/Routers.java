// Stand-in for the evranix framework's ActivityRouter Routers: opens the activity a url is mapped
// to, with the url's query values as extras typed by the mapping's ExtraTypes (values of names
// it does not list are left out) and, for a web mapping, the url itself under its web url param name.
package io.terminus.evranix.ActivityRouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import io.terminus.evranix.util.UrlUtil;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class Routers {
    private static final Routers instance = new Routers();

    private final Map<String, Mapping> mappings = new LinkedHashMap<>();

    public static Routers getInstance() {
        return instance;
    }

    /**
     * A mapping of the same url replaces the earlier one.
     */
    public void map(Mapping mapping) {
        mappings.put(mapping.getUrl(), mapping);
    }

    /**
     * Opens the first mapping that takes the url; a url no mapping takes opens nothing.
     */
    public void open(Context context, String url) {
        if (url == null) {
            return;
        }
        for (Mapping mapping : mappings.values()) {
            if (mapping.matches(url)) {
                Intent intent = new Intent(context, mapping.getActivity());
                putExtras(intent, mapping.getExtraTypes(), UrlUtil.urlToMap(url));
                if (mapping.getWebUrlParamName() != null) {
                    intent.putExtra(mapping.getWebUrlParamName(), url);
                }
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(mapping.getEnterAnim(), mapping.getExitAnim());
                return;
            }
        }
        Log.w("Routers", "no mapping for " + url);
    }

    private static void putExtras(Intent intent, ExtraTypes types, Map<String, String> values) {
        for (Map.Entry<String, String> value : values.entrySet()) {
            String name = value.getKey();
            try {
                if (Arrays.asList(types.getIntExtra()).contains(name)) {
                    intent.putExtra(name, Integer.parseInt(value.getValue()));
                } else if (Arrays.asList(types.getLongExtra()).contains(name)) {
                    intent.putExtra(name, Long.parseLong(value.getValue()));
                } else if (Arrays.asList(types.getStringExtra()).contains(name)) {
                    intent.putExtra(name, value.getValue());
                }
            } catch (NumberFormatException e) {
                Log.w("Routers", "not a number: " + name + "=" + value.getValue());
            }
        }
    }
}
