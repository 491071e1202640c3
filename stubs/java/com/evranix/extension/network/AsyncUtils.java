// Stand-in for the evranix framework's AsyncUtils: turns a request's parameter object into a map.
package com.evranix.extension.network;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class AsyncUtils {

    /**
     * A Map is returned as it is; null gives null; a bean gives its getter properties that are not null.
     */
    public static Map<String, ?> toMap(Object o) throws InvocationTargetException, IllegalAccessException {
        if (o == null || o instanceof Map) {
            return (Map<String, ?>) o;
        }
        Map<String, Object> map = new HashMap<String, Object>();
        for (Method m : o.getClass().getMethods()) {
            String name = m.getName();
            int start = name.startsWith("get") ? 3 : name.startsWith("is") ? 2 : 0;
            if (start == 0 || name.length() == start || m.getParameterTypes().length != 0
                    || Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class) {
                continue;
            }
            Object value = m.invoke(o);
            if (value != null) {
                map.put(Character.toLowerCase(name.charAt(start)) + name.substring(start + 1), value);
            }
        }
        return map;
    }
}
