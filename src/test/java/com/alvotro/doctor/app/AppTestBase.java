package com.alvotro.doctor.app;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.evranix.extension.network.AsyncPersistence;
import com.alvotro.doctor.app.activity.MainActivity;

import gateway.GatewayServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its host would: the backend stand-in on port 80 (the Test env's hosts point at
 * 127.0.0.1 through the pom's hosts file), the Test env chosen through the chooser's stored
 * choice, fresh singletons and event bus for each test, and each started activity built by hand.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String COMPANY_MANAGER = "13800000001";
    protected static final String FARM_MANAGER = "13800000003";
    protected static final String PLAIN_USER = "13800000005";

    protected GatewayServer gateway;
    protected Application app;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startHost() throws Exception {
        resetStatic("org.greenrobot.eventbus.EventBus", "defaultInstance");
        resetStatic("com.alvotro.doctor.app.module.homepage.HomepageControl", "control");
        resetStatic("com.alvotro.doctor.app.module.User.UserInfoManager", "manager");
        resetStatic("com.alvotro.doctor.app.push.PushManager", "mManager");
        resetStatic("com.umeng.message.PushAgent", "sInstance");
        gateway = GatewayServer.start(80);
        app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("evranix_env", 0).edit().putString("env", "Test").commit();
    }

    @After
    public void stopHost() {
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished or destroyed by the app itself
            }
        }
        gateway.stop();
    }

    private static void resetStatic(String className, String field) throws Exception {
        Field f = Class.forName(className).getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Starts the app at its splash with the given stored session (null: logged out), up to MainActivity. */
    protected MainActivity startApp(String sessionId) throws Exception {
        if (sessionId != null) {
            AsyncPersistence.setSessionId(app, sessionId);
        }
        build(StartActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainActivity main = (MainActivity) next(MainActivity.class);
        idle();
        return main;
    }

    /** Logs in at the gateway as the given user (password 123456) and returns the session id. */
    protected String session(String loginId) throws Exception {
        java.net.URL url = new java.net.URL("http://doctor-test.app.example/api/gateway?method=user.login&loginId="
                + loginId + "&password=123456");
        try (java.io.InputStream in = url.openStream()) {
            String body = new String(in.readAllBytes(), "UTF-8");
            return new com.google.gson.JsonParser().parse(body).getAsJsonObject().get("result").getAsString();
        }
    }

    protected <T extends Activity> T build(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        return c.get();
    }

    /** Waits for the app to start an activity of the given type and builds it, as the host does. */
    protected Activity next(final Class<? extends Activity> type) throws Exception {
        final Intent[] found = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                found[0] = shadowOf(app).getNextStartedActivity();
                return found[0] != null;
            }
        });
        if (!found[0].getComponent().getClassName().equals(type.getName())) {
            fail("started " + found[0].getComponent().getClassName() + " instead of " + type.getName());
        }
        return build(type, found[0]);
    }

    /** Runs the main looper, with the backend's replies arriving on other threads, until the condition holds. */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not met in time");
    }

    /** Lets pending replies arrive: idles the main looper for a short while. */
    protected void idle() throws Exception {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
