/*
 * Drives the app under Robolectric against a test gateway served at DOMAIN, using the helpers of
 * AppTestBase. Each test starts MainActivity either logged out or with a gateway session and
 * clicks real views. It checks the started intents, the visible texts gathered by screen(), the
 * toasts, and the push bindings the gateway records. Gateway replies are asynchronous, so
 * conditions are polled until they hold. nextIntent consumes started intents one at a time, so the
 * assertions must follow the order in which the app starts activities.
 */
package com.alvotro.doctor.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.evranix.business.login.NativeLogin.LoginActivity;
import com.evranix.extension.network.AsyncPersistence;
import com.evranix.extension.network.AsyncResponseHandler;
import com.alvotro.doctor.app.activity.MainActivity;
import com.alvotro.doctor.app.activity.WebActivity;
import com.alvotro.doctor.app.event.ServiceEvent;
import com.alvotro.doctor.app.fragment.homepage.PigFarm.PigFarmHomePageFragment;
import com.alvotro.doctor.app.fragment.homepage.company.CompanyHomePageFragment;
import com.alvotro.doctor.app.module.homepage.Company.CompanyHomePagePresenter;
import com.alvotro.doctor.app.module.homepage.model.CompanyHPReturnDo;
import com.alvotro.doctor.app.module.XRService.XRService;
import com.alvotro.doctor.app.module.XRService.model.ServiceApplyDo;
import com.alvotro.doctor.app.module.XRService.model.ServiceType;
import com.umeng.message.PushAgent;

import io.terminus.evranix.ActivityRouter.Routers;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, the left menu (with its routing), the company and farm homepages, push, and the gateway rules. */
public class AccountAndHomepageTest extends AppTestBase {
    /**
     * Base url of the test gateway. The expected open_url values are built on it, so it has to
     * equal the domain the app prefixes to its pages.
     */
    private static final String DOMAIN = "http://doctor-test.app.example";

    @Test
    public void loginFromTheNavBarLoadsTheUserUnlocksTheDrawerAndReloadsServices() throws Exception {
        final MainActivity main = startApp(null);
        final DrawerLayout drawer = main.findViewById(R.id.DrawerLayout);
        // While logged out, the drawer is locked closed and cannot be swiped open.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.LEFT));
        assertFalse(PushAgent.getInstance(app).getRegistrationId().isEmpty()); // push: registered at start

        // With no session, the nav bar's left button starts LoginActivity instead of opening the
        // drawer.
        main.findViewById(R.id.LeftImgBtn).performClick();
        final Activity login = next(LoginActivity.class);
        View root = login.getWindow().getDecorView();
        // The login screen's views are looked up by tag, not by id.
        EditText id = root.findViewWithTag("loginId");
        EditText password = root.findViewWithTag("password");
        final TextView message = root.findViewWithTag("message");
        View button = root.findViewWithTag("login");

        // Only the password is filled in, so the both-fields check fails and a toast is shown.
        password.setText("123456");
        button.performClick();
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());

        id.setText(COMPANY_MANAGER);
        password.setText("wrong");
        button.performClick();
        // The rejection appears in the message view, the screen stays open, and no session is
        // stored.
        waitUntil(() -> "用户名或密码错误".equals(message.getText().toString()));
        assertFalse(login.isFinishing());
        assertTrue(Strings.isNullOrEmpty(AsyncPersistence.getSessionId(app)));

        password.setText("123456");
        button.performClick();
        // Each step happens asynchronously after the login reply, so each one is awaited instead
        // of asserted at once.
        waitUntil(login::isFinishing);
        waitUntil(() -> drawer.getDrawerLockMode(Gravity.LEFT) == DrawerLayout.LOCK_MODE_UNLOCKED);
        final String token = PushAgent.getInstance(app).getRegistrationId();
        // The gateway records which user each push token is bound to; here the company manager is
        // user 1.
        waitUntil(() -> Long.valueOf(1).equals(gateway.boundUser(token))); // push: bound after login
        main.findViewById(R.id.LeftImgBtn).performClick(); // now opens the drawer, not login
        // screen() joins the visible texts with "|", so this checks the user's details and the
        // menu rows in their order.
        waitUntil(() -> screen(main).contains("张三|13800000001|示例养殖集团|公司首页|新融首页|消息中心|帮助中心|"));

        // Services reloaded on login: the opened mall service now opens its page.
        final View mall = main.getWindow().getDecorView().findViewWithTag(ServiceType.PIG_MALL);
        // Service states load asynchronously and a tap before they arrive does nothing, so the
        // card is clicked until a start shows up; peek leaves that intent in place.
        waitUntil(() -> {
            mall.performClick();
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        // getNextStartedActivity consumes the intent the loop only peeked at.
        assertEquals(DOMAIN + "/entry/index", shadowOf(app).getNextStartedActivity().getStringExtra("open_url"));
    }

    @Test
    public void aSessionEndedAtTheGatewayOpensLogin() throws Exception {
        String session = session(COMPANY_MANAGER);
        startApp(session);
        // Ends the session on the gateway side only; the app still holds it.
        assertTrue(call("user.logout", session).contains("\"success\":true"));
        // The refresh event makes the app call the gateway with the ended session, and that reply
        // is expected to start LoginActivity with FLAG_ACTIVITY_CLEAR_TOP.
        EventBus.getDefault().post(new ServiceEvent("service.refresh", "service.refresh"));
        Intent login = nextIntent();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void leftMenuShowsTheUserRoutesItsRowsAndLogsOutEverywhere() throws Exception {
        final String session = session(COMPANY_MANAGER);
        final MainActivity xr = startApp(session);
        final ImageView head = xr.findViewById(R.id.UserHeadImage);
        xr.findViewById(R.id.LeftImgBtn).performClick(); // logged in on XR: opens the drawer
        // The avatar loads separately from the texts, so both are awaited.
        waitUntil(() -> screen(xr).contains("张三|13800000001|示例养殖集团|公司首页|新融首页|消息中心|帮助中心|")
                && served(head));
        final String token = PushAgent.getInstance(app).getRegistrationId();
        assertEquals(Long.valueOf(1), gateway.boundUser(token));

        ListView rows = xr.findViewById(R.id.MenuListView);
        // Index 2 is the message-center row in the order the drawer lists its rows.
        rows.performItemClick(null, 2, 2);
        Intent web = nextIntent();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(DOMAIN + "/message/center", web.getStringExtra("open_url"));
        // Row 0 routes to a MainActivity with homepage type 1, the company homepage.
        rows.performItemClick(null, 0, 0);
        Intent companyIntent = nextIntent();
        assertEquals(MainActivity.class.getName(), companyIntent.getComponent().getClassName());
        assertEquals(1, companyIntent.getIntExtra(MainActivity.HOMEPAGE_TYPE, -1));
        // The company homepage is actually built, so the test can see that logging out finishes
        // it.
        MainActivity company = build(MainActivity.class, companyIntent);

        // Logging out clears the stored session to "" and empties the drawer's user texts and
        // avatar at once. The gateway session and the push binding end asynchronously and are
        // awaited.
        xr.findViewById(R.id.LoginOutTextView).performClick();
        assertEquals("", AsyncPersistence.getSessionId(app));
        assertFalse(screen(xr).contains("张三"));
        assertFalse(served(head));
        waitUntil(() -> call("get.user.basic.info", session).contains("user.not.login"));
        waitUntil(() -> gateway.boundUser(token) == null); // push: unbound at logout

        // Logging out makes the company homepage start an XR homepage (type 0) and finish, while
        // the original XR screen stays open.
        Intent replacement = nextIntent(); // "user.login.out": the company homepage gives way to XR
        assertEquals(MainActivity.class.getName(), replacement.getComponent().getClassName());
        assertEquals(0, replacement.getIntExtra(MainActivity.HOMEPAGE_TYPE, -1));
        assertTrue(company.isFinishing());
        assertFalse(xr.isFinishing());
        // Runs all pending work first, so a late reply would already have started an activity by
        // the time of the check.
        idle();
        assertNull(shadowOf(app).getNextStartedActivity()); // no "not logged in" reply, e.g. to the push unbind
    }

    @Test
    public void companyHomepageShowsTheCompanyOpensFarmsAndSwitchesCompany() throws Exception {
        final MainActivity main = companyHome();
        final ImageView image = main.findViewById(R.id.CompanyHeadImgView);
        waitUntil(() -> screen(main).contains("示例养殖集团|") && served(image));
        String shown = screen(main);
        assertTrue(shown, shown.contains("|1510|育肥猪|")); // 900 + 610, farms 11 and 12 in data.json
        assertTrue(shown, shown.contains("|一号猪场|") && shown.contains("|二号猪场|"));

        main.findViewById(R.id.AddPigFarmBtn).performClick();
        Intent add = nextIntent();
        assertEquals(WebActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(DOMAIN + "/home/add", add.getStringExtra("open_url"));

        ((ListView) main.findViewById(R.id.ListView)).performItemClick(null, 0, 0);
        Intent farm = nextIntent();
        assertEquals(MainActivity.class.getName(), farm.getComponent().getClassName());
        assertEquals(2, farm.getIntExtra(MainActivity.HOMEPAGE_TYPE, -1));
        assertEquals(11L, farm.getLongExtra(MainActivity.PIG_FARM_ID, -1));

        // Picks the second entry in the title's drop menu, which switches to the other company.
        pick(main, 1, "示例养殖集团|示例二号公司|");
        waitUntil(() -> screen(main).contains("|示例二号公司|") && screen(main).contains("|三号猪场|"));
        shown = screen(main);
        assertTrue(shown, shown.contains("|300|育肥猪|") && !shown.contains("一号猪场"));
        assertFalse(shown, shown.contains("保育猪")); // farm 11's fourth label is not recycled into farm 31's row

        // Replies with a farm entry that lacks its farm, and with no farm list at all.
        Field field = CompanyHomePageFragment.class.getDeclaredField("mPresenter");
        // displayInfo is private, so the presenter and the method are reached by reflection to
        // feed in hand-made replies.
        Method display = CompanyHomePagePresenter.class.getDeclaredMethod("displayInfo", CompanyHPReturnDo.class);
        field.setAccessible(true);
        display.setAccessible(true);
        // The presenter is taken from the fragment in the HomePageFragment slot of the company
        // screen.
        Object presenter = field.get(main.getFragmentManager().findFragmentById(R.id.HomePageFragment));
        // First a farm entry that has statistics but no farm, then a reply with no fields at all;
        // neither may throw.
        display.invoke(presenter, new Gson().fromJson("{\"farmsBasic\":[{\"farmStatistics\":[]}]}", CompanyHPReturnDo.class));
        display.invoke(presenter, new Gson().fromJson("{}", CompanyHPReturnDo.class));
        // The static farm menu list ends up empty after these replies.
        assertTrue(PigFarmHomePageFragment.menus.isEmpty());
        shown = screen(main);
        // The company name stays, while the farm row from the earlier reply is gone.
        assertTrue(shown, shown.contains("|示例二号公司|") && !shown.contains("三号猪场"));
    }

    @Test
    public void farmHomepageOpensEachModuleForItsFarmAndSwitchesFarm() throws Exception {
        final MainActivity company = companyHome();
        waitUntil(() -> screen(company).contains("|一号猪场|"));
        ((ListView) company.findViewById(R.id.ListView)).performItemClick(null, 0, 0);
        final MainActivity farm = (MainActivity) next(MainActivity.class);
        final TextView title = farm.findViewById(R.id.TitleView);
        waitUntil(() -> "一号猪场".equals(title.getText().toString()) && screen(farm).contains("|产房仔猪|310|"));

        // modules and pages are parallel arrays: modules[i] must open pages[i].
        int[] modules = {R.id.SowModule, R.id.BoarModule, R.id.PigGroupModule, R.id.PigHouseModule,
                R.id.StoreHouseModule, R.id.PersonnelModule, R.id.RuleModule, R.id.EventModule,
                R.id.BasicCenterModule, R.id.PigBasicModule, R.id.CompanyBasicModule};
        String[] pages = {"/sow/list", "/boar/list", "/group/list", "/home/list", "/storehouse/list-house",
                "/authority/manage-select", "/message/list", "/event/piglist", "/basic/center",
                "/pig-report/summary", "/company-report/summary"};
        for (int i = 0; i < modules.length; i++) {
            farm.findViewById(modules[i]).performClick();
            Intent web = nextIntent();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            // Every module page gets the current farm's id and its organisation's id appended as
            // query parameters.
            assertEquals(DOMAIN + pages[i] + "?farmId=11&orgId=1", web.getStringExtra("open_url"));
        }

        pick(farm, 1, "一号猪场|二号猪场|");
        waitUntil(() -> "二号猪场".equals(title.getText().toString()) && screen(farm).contains("|产房仔猪|200|"));
        farm.findViewById(R.id.SowModule).performClick();
        // After the switch, the same module carries the new farm id (12) with the same
        // organisation.
        assertEquals(DOMAIN + "/sow/list?farmId=12&orgId=1", nextIntent().getStringExtra("open_url"));

        // Routing by url to a farm id the gateway has no data for leaves the screen showing its
        // reload button.
        Routers.getInstance().open(farm, "pigdoctor://pigfarm?homepage_type=2&pig_farm_id=99");
        final MainActivity unknown = (MainActivity) next(MainActivity.class);
        waitUntil(() -> unknown.findViewById(R.id.ReloadBtn).getVisibility() == View.VISIBLE);
        unknown.findViewById(R.id.SowModule).performClick(); // no farm loaded: nothing opens
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void farmManagerLandsOnHisFarmHomepage() throws Exception {
        final MainActivity xr = startApp(session(FARM_MANAGER));
        final View card = xr.getWindow().getDecorView().findViewWithTag(ServiceType.PIG_DOCTOR);
        // Clicked until the XR screen finishes, because the card does nothing until the service
        // states have arrived.
        waitUntil(() -> {
            card.performClick();
            return xr.isFinishing();
        });
        // For a farm manager, the switch goes straight to the farm homepage (type 2) of farm 11
        // instead of the company homepage.
        Intent intent = shadowOf(app).peekNextStartedActivity();
        assertEquals(2, intent.getIntExtra(MainActivity.HOMEPAGE_TYPE, -1));
        assertEquals(11L, intent.getLongExtra(MainActivity.PIG_FARM_ID, -1));
        final TextView title = next(MainActivity.class).findViewById(R.id.TitleView);
        waitUntil(() -> "一号猪场".equals(title.getText().toString()));
    }

    @Test
    public void gatewayCallsCarryMethodSessionAndBeanParametersAndReportErrors() throws Exception {
        MainActivity main = startApp(session(COMPANY_MANAGER));
        // Each result is [success, result or error message]. A first application succeeds with
        // true, a repeat succeeds with false, and an unknown type fails with the gateway's
        // message.
        assertEquals(Arrays.asList(true, true), apply(main, 3));   // service 3 turns to review
        assertEquals(Arrays.asList(true, false), apply(main, 3));  // already in review
        assertEquals(Arrays.asList(false, "服务不存在"), apply(main, 9));
    }

    /** apply.open.service through the app's XRService with a ServiceApplyDo bean: [success, result or message]. */
    private List<Object> apply(MainActivity main, int type) throws Exception {
        // The bean carries the application as a JSON string.
        ServiceApplyDo apply = new ServiceApplyDo();
        apply.setServiceApplyDto("{\"type\":" + type + ",\"realName\":\"张三\"}");
        final List<Object> reply = new ArrayList<>();
        // On failure the handler reads error.errorMessage, so a failed reply has to come with a
        // ResponseError.
        XRService.applyOpenService(main, apply, new AsyncResponseHandler<Boolean>() {
            @Override
            public void execute(Boolean success, Boolean result, ResponseError error) {
                reply.add(success);
                reply.add(success ? result : error.errorMessage);
            }
        });
        // The reply arrives asynchronously; the helper returns only once it is there.
        waitUntil(() -> !reply.isEmpty());
        return reply;
    }

    /** The company manager's app start, then the 生产云 card, which opens the company homepage. */
    private MainActivity companyHome() throws Exception {
        final MainActivity xr = startApp(session(COMPANY_MANAGER));
        final View card = xr.getWindow().getDecorView().findViewWithTag(ServiceType.PIG_DOCTOR);
        // Clicked until the XR screen finishes, because the card does nothing until the service
        // states have arrived.
        waitUntil(() -> {
            card.performClick();
            return xr.isFinishing();
        });
        Intent intent = shadowOf(app).peekNextStartedActivity();
        // For a company manager, type 1 is the company homepage.
        assertEquals(1, intent.getIntExtra(MainActivity.HOMEPAGE_TYPE, -1));
        return (MainActivity) next(MainActivity.class);
    }

    /** Taps the title, checks the drop menu's entries and picks one. */
    private void pick(MainActivity main, int position, String listed) throws Exception {
        main.findViewById(R.id.TitleView).performClick();
        // The drop menu is a PopupWindow, so its texts are read from its content view, not from
        // the activity.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        String shown = screen(popup.getContentView());
        assertTrue(shown, shown.contains(listed));
        ((ListView) popup.getContentView().findViewById(R.id.ListView)).performItemClick(null, position, position);
        // Picking an entry closes the menu.
        assertFalse(popup.isShowing());
    }

    /** Waits for the next activity the app starts, letting delayed posts run. */
    private Intent nextIntent() throws Exception {
        final Intent[] found = new Intent[1];
        waitUntil(() -> {
            // Each poll advances the main looper by 50 ms so that delayed work can start the
            // activity. getNextStartedActivity consumes the intent, so each call returns a new
            // start.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return (found[0] = shadowOf(app).getNextStartedActivity()) != null;
        });
        return found[0];
    }

    /** Whether the view shows an image served by the backend, not the placeholder art. */
    private boolean served(ImageView view) {
        // Drawables inflated from the same resource share a ConstantState, so a different state
        // means a bitmap that was downloaded.
        return view.getDrawable() instanceof BitmapDrawable && view.getDrawable().getConstantState()
                != app.getDrawable(R.drawable.company_auth_info_head_img).getConstantState();
    }

    /** The visible texts of a screen, each followed by "|", after a frame is drawn (it moves the drawer). */
    private static String screen(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Before layout the width is 0 and there is nothing to draw, so the draw is skipped.
        if (root.getWidth() > 0) {
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        return screen(root);
    }

    private static String screen(View root) {
        // Runs pending main-looper work first, so the texts are current.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        StringBuilder out = new StringBuilder("|");
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with everything under it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts add nothing, so blank labels put in no extra "|" separators.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, which is the order the texts in the assertions follow.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** A gateway call with the given session, as raw text. */
    private static String call(String method, String session) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(DOMAIN + "/api/gateway?method=" + method).openConnection();
        // The session goes in the msid cookie.
        c.setRequestProperty("Cookie", "msid=" + session);
        // An error status of 400 or above makes getInputStream throw, which fails the caller.
        // try-with-resources closes the stream, and readAllBytes needs Java 9 or later.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }
}
