package com.alvotro.doctor.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alvotro.doctor.app.activity.MainActivity;
import com.alvotro.doctor.app.activity.RtspVideoActivity;
import com.alvotro.doctor.app.activity.WebActivity;
import com.alvotro.doctor.app.module.message.MessageManager;
import com.alvotro.doctor.app.rtspVideo.SampleControlVideo;
import com.evranix.business.BusinessConfig;
import com.evranix.business.login.NativeLogin.LoginActivity;

import io.terminus.evranix.ActivityRouter.Routers;
import io.terminus.evranix.EvranixConfig;
import io.terminus.xjsbridge.library.x5.X5BridgeWebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Env chooser, web container, JS bridge, url interception, router, camera video. */
public class WebContainerTest extends AppTestBase {
    private static final String MAIN_URL = "http://doctor-test.app.example";

    private MainActivity main;

    /** Logs in, taps MainActivity's message button and builds the web screen it opens. */
    private WebActivity openMessageCenter(String user) throws Exception {
        main = startApp(session(user));
        main.findViewById(R.id.MsgCenterImgBtn).performClick();
        return (WebActivity) next(WebActivity.class);
    }

    /** The system WebView under the X5 view (X5 runs on it under Robolectric). */
    private static WebView page(WebActivity web) {
        return (WebView) ((X5BridgeWebView) web.findViewById(R.id.x5_bridge_webview)).getView();
    }

    private static WebViewClient client(WebActivity web) {
        return shadowOf(page(web)).getWebViewClient();
    }

    /** A page's bridge call; returns what was loaded into the page afterwards (the answer). */
    private String call(WebActivity web, String handler, String json, String id) throws Exception {
        String url = "xjsbridge://call?handler=" + handler + "&data=" + URLEncoder.encode(json, "UTF-8")
                + (id == null ? "" : "&callbackId=" + id);
        assertTrue(client(web).shouldOverrideUrlLoading(page(web), url));
        idle();
        return shadowOf(page(web)).getLastLoadedUrl();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void sixthResumeOpensEnvChooserAndThePickIsUsedAtNextStart() throws Exception {
        MainActivity first = startApp(null);
        Instrumentation ins = InstrumentationRegistry.getInstrumentation();
        for (int i = 0; i < 4; i++) {
            ins.callActivityOnPause(first);
            ins.callActivityOnResume(first);
        }
        Dialog before = ShadowDialog.getLatestDialog();
        ins.callActivityOnPause(first);
        ins.callActivityOnResume(first);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(before, chooser);
        assertTrue(chooser.isShowing());
        int release = Arrays.asList(shadowOf(chooser).getItems()).indexOf("Release");
        shadowOf(chooser).clickOnItem(release);

        startApp(null);
        assertEquals("https://doctor.app.example", EvranixConfig.getDomain());
        assertEquals("https://mop.gateway.example/api/gateway", BusinessConfig.getAppUpdateAsyncConfig().getGatewayURL());
    }

    @Test
    public void webScreenLoadsWithAgentAndTitleReloadsAfterErrorAndGoesBack() throws Exception {
        WebActivity web = openMessageCenter(COMPANY_MANAGER);
        WebView page = page(web);
        assertEquals(MAIN_URL + "/message/center", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getUserAgentString().endsWith(" terminus:PigDoctor:1.1.8"));
        assertEquals("消息中心", text(web, R.id.TitleView));

        View reload = web.findViewById(R.id.web_view_reload_button);
        page.loadUrl(MAIN_URL + "/broken");
        client(web).onPageStarted(page, MAIN_URL + "/broken", null);
        client(web).onReceivedError(page, -2, "net::ERR", MAIN_URL + "/broken");
        client(web).onPageFinished(page, MAIN_URL + "/broken");
        assertEquals(View.VISIBLE, reload.getVisibility());
        View x5 = web.findViewById(R.id.x5_bridge_webview);
        assertEquals(View.GONE, x5.getVisibility()); // the failed page is hidden under the button
        reload.performClick();
        assertEquals(MAIN_URL + "/message/center", shadowOf(page).getLastLoadedUrl());
        client(web).onPageStarted(page, MAIN_URL + "/message/center", null);
        client(web).onPageFinished(page, MAIN_URL + "/message/center");
        assertEquals(View.GONE, reload.getVisibility());
        assertEquals(View.VISIBLE, x5.getVisibility());

        shadowOf(page).pushEntryToHistory(MAIN_URL + "/message/center");
        shadowOf(page).pushEntryToHistory(MAIN_URL + "/message/1");
        web.findViewById(R.id.LeftImgBtn).performClick();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(web.isFinishing());
        web.findViewById(R.id.LeftImgBtn).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void moreOptionsPopupOpensUserCenterAndGoesHome() throws Exception {
        WebActivity web = openMessageCenter(COMPANY_MANAGER);
        web.findViewById(R.id.RightImgBtn).performClick();
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.userCenterBtn).performClick();
        assertTrue(web.isFinishing());
        WebActivity center = (WebActivity) next(WebActivity.class);
        assertEquals(MAIN_URL + "/user-center", shadowOf(page(center)).getLastLoadedUrl());

        center.findViewById(R.id.RightImgBtn).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.homepageBtn).performClick();
        assertTrue(center.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void bridgeCallsReachTheirHandlersAndAnswerThePage() throws Exception {
        WebActivity web = openMessageCenter(COMPANY_MANAGER);
        String prefix = "javascript:XJSBridge.handleResponse(\"";
        assertEquals(prefix + "c1\",{\"success\":true,\"result\":\"1\"})", call(web, "isLogin", "{}", "c1"));
        String info = call(web, "getUserInfo", "{}", "c2");
        assertTrue(info, info.startsWith(prefix + "c2\"") && info.contains("\"mobile\":\"13800000001\""));

        call(web, "setMessageUnreadCount", "{\"unreadCount\":7}", null);
        assertEquals(7, MessageManager.getMessageNumber(app));
        assertEquals("7", text(main, R.id.MsgNumberText));

        call(web, "setTitle", "{\"title\":\"猪场报表\"}", "c3");
        assertEquals("猪场报表", text(web, R.id.TitleView));
        call(web, "setTitle", "{\"title\":", "c4");
        assertEquals("猪场报表", text(web, R.id.TitleView));

        shadowOf(page(web)).pushEntryToHistory(MAIN_URL + "/a");
        shadowOf(page(web)).pushEntryToHistory(MAIN_URL + "/b");
        call(web, "goBack", "{}", null);
        assertEquals(1, shadowOf(page(web)).getGoBackInvocations());
        assertFalse(web.isFinishing());
        call(web, "goBack", "{}", null);
        assertTrue(web.isFinishing());
    }

    @Test
    public void loginPageNavigationOpensLoginScreenInstead() throws Exception {
        main = startApp(null);
        Routers.getInstance().open(main, MAIN_URL + "/shop/index");
        WebActivity web = (WebActivity) next(WebActivity.class);
        assertEquals(MAIN_URL + "/shop/index", shadowOf(page(web)).getLastLoadedUrl());
        assertTrue(call(web, "isLogin", "{}", "c1").endsWith("\"result\":\"0\"})"));

        assertTrue(client(web).shouldOverrideUrlLoading(page(web), MAIN_URL + "/user/login"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(client(web).shouldOverrideUrlLoading(page(web), MAIN_URL + "/page?from=/user/login"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void navigationParamHidesTheWebNavigationBar() throws Exception {
        WebActivity web = openMessageCenter(COMPANY_MANAGER);
        View bar = web.findViewById(R.id.NavigationView);
        client(web).onPageStarted(page(web), MAIN_URL + "/report?navigation=0", null);
        assertEquals(View.VISIBLE, bar.getVisibility());
        client(web).onPageStarted(page(web), MAIN_URL + "/report?farmId=11&navigation=1", null);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void routerOpensHomepagesAndWebPagesFromUrls() throws Exception {
        main = startApp(null);
        Routers.getInstance().open(main, "pigdoctor://pigfarm?homepage_type=2&pig_farm_id=11");
        Intent farm = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), farm.getComponent().getClassName());
        assertEquals(2, farm.getIntExtra(MainActivity.HOMEPAGE_TYPE, -1));
        assertEquals(11L, farm.getLongExtra(MainActivity.PIG_FARM_ID, -1));

        Routers.getInstance().open(main, "pigdoctor://company?homepage_type=1");
        Intent company = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), company.getComponent().getClassName());
        assertEquals(1, company.getIntExtra(MainActivity.HOMEPAGE_TYPE, -1));

        Routers.getInstance().open(main, MAIN_URL + "/pigfarm/report?farmId=11");
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(MAIN_URL + "/pigfarm/report?farmId=11", page.getStringExtra(WebActivity.OPEN_URL));
    }

    @Test
    public void cameraVideoCallPlaysTheBarnCameraOrTellsThereIsNone() throws Exception {
        WebActivity web = openMessageCenter(FARM_MANAGER);
        call(web, "cameraVideo", "{\"barnId\":12,\"type\":3}", null);
        final RtspVideoActivity video = (RtspVideoActivity) next(RtspVideoActivity.class);
        assertEquals("{\"barnId\":12,\"type\":3}", video.getIntent().getStringExtra("cameraDO"));
        assertEquals("视频监控器", text(video, R.id.TitleView));
        final SampleControlVideo player = (SampleControlVideo) video.findViewById(R.id.detail_player);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return player.isPlaying();
            }
        });
        assertEquals("rtsp://admin:cam12345@cam-64.iot-test.app.example:554/h264/ch1/main/av_stream", player.getUrl());
        video.findViewById(R.id.LeftImgBtn).performClick(); // the nav bar's back closes the video
        assertTrue(video.isFinishing());

        expectToast("{\"barnId\":13,\"type\":3}", "没有可播放的监控设备");
        expectToast("{\"barnId\":99,\"type\":3}", "获取监控设备失败");
    }

    private void expectToast(String cameraDO, final String toast) throws Exception {
        Intent intent = new Intent(app, RtspVideoActivity.class).putExtra("cameraDO", cameraDO);
        RtspVideoActivity video = build(RtspVideoActivity.class, intent);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return toast.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(((SampleControlVideo) video.findViewById(R.id.detail_player)).isPlaying());
    }
}
