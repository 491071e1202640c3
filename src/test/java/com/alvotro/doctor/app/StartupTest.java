package com.alvotro.doctor.app;

import com.evranix.extension.network.AsyncPersistence;
import com.alvotro.doctor.app.activity.MainActivity;
import com.alvotro.doctor.app.module.User.UserInfoManager;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The splash sets the app up, logs in with a stored session and opens MainActivity. */
public class StartupTest extends AppTestBase {

    @Test
    public void storedSessionLogsInBeforeMainActivityOpens() throws Exception {
        MainActivity main = startApp(session(COMPANY_MANAGER));
        assertTrue(UserInfoManager.getInstance().isLogin());
        assertEquals("13800000001", UserInfoManager.getInstance().getMobile());
    }

    @Test
    public void staleSessionIsClearedAndTheAppStillOpens() throws Exception {
        startApp("no-such-session");
        assertFalse(UserInfoManager.getInstance().isLogin());
        assertEquals("", AsyncPersistence.getSessionId(app));
    }
}
