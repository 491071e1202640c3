package com.alvotro.doctor.app;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alvotro.doctor.app.activity.ApplyForServiceActivity;
import com.alvotro.doctor.app.activity.MainActivity;
import com.alvotro.doctor.app.activity.WebActivity;
import com.alvotro.doctor.app.jsbridge.UnreadMessageCountHandler;
import com.evranix.business.login.NativeLogin.LoginActivity;
import com.lling.photopicker.PhotoPickerActivity;

import gateway.GatewayServer;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The XR homepage's carousel, services, unread count, service application and update check. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class XRHomePageTest extends AppTestBase {
    private static final String DOMAIN = "http://doctor-test.app.example";

    @Test
    public void carouselShowsTheBackendItemsAndOpensTheTappedLink() throws Exception {
        MainActivity main = startApp(null);
        final ViewPager pager = (ViewPager) main.findViewById(R.id.ImageViewPager);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0)).getDrawable() != null;
            }
        });
        assertEquals(View.VISIBLE, main.findViewById(R.id.ImageCarouseView).getVisibility());
        assertEquals(2, ((ViewGroup) main.findViewById(R.id.IndexViewGroup)).getChildCount());
        View page = pager.getChildAt(0);
        int item = (Integer) page.getTag();
        page.performClick();
        Intent web = next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(item == 0 ? DOMAIN + "/entry/index" : DOMAIN + "/user-help", web.getStringExtra("open_url"));

        // logged out, a service card asks for login
        card(main, 1).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void serviceCardsFollowTheirStates() throws Exception {
        MainActivity main = startApp(session(COMPANY_MANAGER));
        card(main, 4).performClick(); // 物联网, in review
        assertEquals("审核中", ShadowToast.getTextOfLatestToast());

        card(main, 1).performClick(); // 新融电商, open
        Intent web = next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(DOMAIN + "/entry/index", web.getStringExtra("open_url"));

        View jxy = card(main, 2); // 绩效云, not opened
        jxy.performClick();
        assertEquals(View.VISIBLE, jxy.findViewById(R.id.apply_service_layout).getVisibility());
        assertEquals(View.GONE, jxy.findViewById(R.id.InfoLayout).getVisibility());
        jxy.findViewById(R.id.ApplyBtn).performClick();
        Intent apply = next();
        assertEquals(ApplyForServiceActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(5, apply.getIntExtra("type", -1));

        card(main, 0).performClick(); // 生产云, open: the company homepage replaces this one
        Intent company = next();
        assertEquals(MainActivity.class.getName(), company.getComponent().getClassName());
        assertEquals(1, company.getIntExtra(MainActivity.HOMEPAGE_TYPE, -1));
        assertTrue(main.isFinishing());
    }

    @Test
    public void pullToRefreshReloadsTheStates() throws Exception {
        String session = session(COMPANY_MANAGER);
        MainActivity main = startApp(session);
        call(session, "apply.open.service&serviceApplyDto=" + URLEncoder.encode("{\"type\":3}", "UTF-8"));
        final SwipeRefreshLayout refresh = (SwipeRefreshLayout) main.findViewById(R.id.RefreshView);
        pull(refresh);
        assertTrue(refresh.isRefreshing());
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !refresh.isRefreshing();
            }
        });
        View data = card(main, 3); // 大数据: applied for at the gateway since the start
        data.performClick();
        assertEquals("审核中", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, data.findViewById(R.id.apply_service_layout).getVisibility());
    }

    @Test
    public void unreadCountShowsClearsAndIsSetFromThePage() throws Exception {
        final MainActivity main = startApp(session(COMPANY_MANAGER));
        final TextView badge = (TextView) main.findViewById(R.id.MsgNumberText);
        final TextView banner = (TextView) main.findViewById(R.id.MessageNumberText);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return banner.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("您有3条新消息", banner.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());

        banner.performClick();
        assertEquals(DOMAIN + "/message/center", next().getStringExtra("open_url"));
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.GONE, badge.getVisibility());

        // a page's setMessageUnreadCount call
        new UnreadMessageCountHandler().directExecute("{\"unreadCount\":5}", null, null);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("5", badge.getText().toString());
        assertEquals("您有5条新消息", banner.getText().toString());

        main.findViewById(R.id.MsgCenterImgBtn).performClick();
        Intent web = next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(DOMAIN + "/message/center", web.getStringExtra("open_url"));
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void serviceApplicationIsCheckedSentAndPutsTheServiceInReview() throws Exception {
        MainActivity main = startApp(session(COMPANY_MANAGER));
        card(main, 2).performClick();
        card(main, 2).findViewById(R.id.ApplyBtn).performClick();
        final ApplyForServiceActivity form = (ApplyForServiceActivity) next(ApplyForServiceActivity.class);
        final EditText name = (EditText) form.findViewById(R.id.NameEdtView);
        final EditText phone = (EditText) form.findViewById(R.id.PhoneEdtView);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return phone.length() > 0;
            }
        });
        assertEquals("02100000001", phone.getText().toString());
        assertEquals("示例养殖集团", ((EditText) form.findViewById(R.id.CompanyNameEdtView)).getText().toString());

        // the licence photo: picked from the device's pictures, shown and uploaded
        final int colour = Color.rgb(0x12, 0x34, 0x56);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        final File photo = new File(dir, "licence.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.findViewById(R.id.BusinessLicenseLayout).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        PhotoPickerActivity picker = build(PhotoPickerActivity.class, pick);
        shadowOf((ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(0);
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        final ImageView licence = (ImageView) form.findViewById(R.id.BusinessLicenseImg);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return licence.getDrawable() instanceof BitmapDrawable
                        && ((BitmapDrawable) licence.getDrawable()).getBitmap().getPixel(0, 0) == colour
                        && uploaded("1-licence.png") != null;
            }
        });
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(photo.toPath()), uploaded("1-licence.png")));
        idle();

        name.setText("");
        form.findViewById(R.id.SubmitApplyBtn).performClick();
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        name.setText("张三");
        phone.setText("");
        form.findViewById(R.id.SubmitApplyBtn).performClick();
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000001");
        form.findViewById(R.id.SubmitApplyBtn).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return form.findViewById(R.id.SubmitSuccessLayout).getVisibility() == View.VISIBLE;
            }
        });
        idle(); // the XR homepage reloads the states on "service.refresh"
        card(main, 2).performClick();
        assertEquals("审核中", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newerVersionOffersTheDownloadAndNoDialogOtherwise() throws Exception {
        startApp(null);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本 1.1.9", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent download = next();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(DOMAIN + "/static/app-1.1.9.apk", download.getDataString());

        // the backend's latest version is the app's own (8): no dialog
        File data = File.createTempFile("gateway-data", ".json");
        data.deleteOnExit();
        String json = new String(Files.readAllBytes(Paths.get("stubs/gateway/data.json")), StandardCharsets.UTF_8);
        Files.write(data.toPath(), json.replace("\"versionCode\": 9", "\"versionCode\": 8").getBytes(StandardCharsets.UTF_8));
        gateway.stop();
        System.setProperty("gateway.data", data.getPath());
        try {
            gateway = GatewayServer.start(80);
        } finally {
            System.clearProperty("gateway.data");
        }
        MainActivity again = build(MainActivity.class, new Intent(app, MainActivity.class));
        idle();
        assertEquals(View.VISIBLE, again.findViewById(R.id.ImageCarouseView).getVisibility()); // the new gateway answers
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    private static View card(Activity main, int index) {
        return ((ViewGroup) main.findViewById(R.id.ViewGrop)).getChildAt(index);
    }

    /** The next activity the app starts, not built. */
    private Intent next() throws Exception {
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        return intent;
    }

    /** A pull on the layout: the spinner shows, then the listener the layout was given runs (what the spinner's
     *  animation end does on a device; Robolectric doesn't end the support layout's view animation). */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        layout.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private static void call(String session, String methodAndParams) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(DOMAIN + "/api/gateway?method=" + methodAndParams).openConnection();
        c.setRequestProperty("Cookie", "msid=" + session);
        try (InputStream in = c.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"result\":true"));
        }
    }

    /** The file the gateway stored under the name, or null. */
    private static byte[] uploaded(String name) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(DOMAIN + "/files/" + name).openConnection();
        if (c.getResponseCode() != 200) {
            return null;
        }
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
