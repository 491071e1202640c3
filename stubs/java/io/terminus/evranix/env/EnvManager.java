// Stand-in for the evranix framework's EnvManager: the registered environments and the chosen one.
// The choice is kept in SharedPreferences "evranix_env", key "env", as the EnvEnum name; with no
// (known) choice the first registered environment is used.
package io.terminus.evranix.env;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EnvManager {
    private static final String PREFS = "evranix_env";
    private static final String KEY_ENV = "env";
    private static final EnvManager instance = new EnvManager();

    private final Map<EnvEnum, BaseEnv> envs = new LinkedHashMap<>();

    public static EnvManager getInstance() {
        return instance;
    }

    /**
     * A second environment of the same EnvEnum replaces the first.
     */
    public void addEnvProperties(BaseEnv env) {
        envs.put(env.baseEnvEnum(), env);
    }

    public BaseEnv getEnvProperties(Context context) {
        String chosen = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_ENV, null);
        for (BaseEnv env : envs.values()) {
            if (env.baseEnvEnum().name().equals(chosen)) {
                return env;
            }
        }
        return envs.values().iterator().next();
    }

    /**
     * Lists the environments; a pick is stored and takes effect at the next start.
     */
    public void showEnvChooseDialog(final Activity activity) {
        final List<EnvEnum> choices = new ArrayList<>(envs.keySet());
        String[] names = new String[choices.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = choices.get(i).name();
        }
        int checked = choices.indexOf(getEnvProperties(activity).baseEnvEnum());
        new AlertDialog.Builder(activity)
                .setTitle("切换环境（重启后生效）")
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                                .putString(KEY_ENV, choices.get(which).name()).commit();
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
