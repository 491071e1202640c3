/*
 * Splash screen that sets up app-wide configuration, resets user state, starts auto-login and
 * registers URL routes, all inside onCreate. After that it waits for two independent events: a
 * fixed 3000 ms timer and the end of auto-login. Each event sets its own flag and then calls
 * intoMainActivity. That method is synchronized and checks both flags, so MainActivity opens once,
 * after the slower of the two finishes. Environment values chosen in initEnv feed both SystemInit
 * and the route table, so they must be loaded first.
 */
package com.alvotro.doctor.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.google.common.base.Strings;
import com.evranix.business.BusinessConfig;
import com.evranix.business.login.AutoLogin.AutoLoginListener;
import com.evranix.business.login.AutoLogin.AutoLoginManager;
import com.evranix.business.update.UpdateService;
import com.evranix.extension.ExtensionConfig;
import com.evranix.extension.ImageLoaderUtil;
import com.evranix.extension.network.AsyncPersistence;
import com.alvotro.doctor.app.activity.MainActivity;
import com.alvotro.doctor.app.activity.WebActivity;
import com.alvotro.doctor.app.common.Constants;
import com.alvotro.doctor.app.env.EnvRelease;
import com.alvotro.doctor.app.env.EnvTest;
import com.alvotro.doctor.app.jsbridge.CameraHander;
import com.alvotro.doctor.app.jsbridge.GoBackHandler;
import com.alvotro.doctor.app.jsbridge.IsLoginHandler;
import com.alvotro.doctor.app.jsbridge.SetWebViewTitleHandler;
import com.alvotro.doctor.app.jsbridge.UnreadMessageCountHandler;
import com.alvotro.doctor.app.jsbridge.UserInfoHandler;
import com.alvotro.doctor.app.module.Login.LoginUrlHandler;
import com.alvotro.doctor.app.module.User.UserInfoManager;
import com.alvotro.doctor.app.rtspVideo.VideoPlayService;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsShareManager;

import io.terminus.evranix.ActivityRouter.ExtraTypes;
import io.terminus.evranix.ActivityRouter.Mapping;
import io.terminus.evranix.ActivityRouter.Routers;
import io.terminus.evranix.EvranixConfig;
import io.terminus.evranix.bridge.BridgeHandlerRegister;
import io.terminus.evranix.env.EnvManager;
import io.terminus.evranix.intercept.UrlOverrideHandlerRegister;

import java.util.concurrent.locks.Lock;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * Launch screen that closes itself after handing off to MainActivity.
 */
public class StartActivity extends Activity
{
    /***
     * 环境参数
     */
    private Env currentEnv;

    /**
     * 3s欢迎页显示是否完成
     */
    private boolean splashTimeDone = false;
    /**
     * 自动登录是否完成
     */
    private boolean login_finish = false;

    private Lock m_lock;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_start);

        // 移动端各个组件初始化
        SystemInit();
        // Clears user state before autoLogin runs, so the logged-in state can only come from a
        // successful login in this launch.
        UserInfoManager.getInstance().reset();

        // 自动登录
        autoLogin();

        // Must run after SystemInit, because it reads currentEnv.mainURL(), which is set during
        // initEnv.
        initActivityRouter();

        // 3s为最短欢迎开机页跳转
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                // Runs on the main thread 3000 ms after onCreate. The flag is set before the call
                // so the check inside can pass if login already finished.
                splashTimeDone = true;
                intoMainActivity();
            }
        }, 3000);
    }


    private void autoLogin()
    {
        // With no saved session there is nothing to restore, so login is marked done at once. The
        // intoMainActivity call then returns without action, because the timer has not fired yet,
        // and the timer alone decides when to leave.
        if( Strings.isNullOrEmpty(AsyncPersistence.getSessionId(this)) )
        {
            login_finish = true;
            intoMainActivity();
        }
        else
        {
            // Restores the saved session through the gateway. The callback marks login done
            // whether or not it succeeded, so a failed login still reaches MainActivity, just not
            // logged in.
            AutoLoginManager.autoLoginByGateway(this, new AutoLoginListener()
            {
                @Override
                public void LoginResult(boolean loginSuccess)
                {
                    if (loginSuccess)
                    {
                        // Only a successful result marks the user as logged in.
                        UserInfoManager.getInstance().Login(true);
                    }
                    login_finish = true;
                    intoMainActivity();
                }
            });
        }
    }

    /**
     * 从欢迎开机页跳转到主页。
     * 主要解决，欢迎页自动登录和欢迎页显示时间两个进程并发控制。
     */
    private synchronized void intoMainActivity()
    {
        // Both the timer and the login path call this. Only the caller that arrives second passes
        // the check, so MainActivity is started once, and not after the splash was closed.
        if ( splashTimeDone && login_finish && !isFinishing() )
        {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                // Zero for both animations makes the switch from splash to main page happen
                // without a transition.
                overridePendingTransition(0,0);
                // Finishing the splash keeps Back from returning to it, and makes isFinishing()
                // true so any later call is a no-op.
                this.finish();
        }
    }


    private void initEnv()
    {
        // Both environments are registered, and EnvManager then picks one for this context. The
        // cast requires the chosen object to implement Env.
        EnvManager.getInstance().addEnvProperties(new EnvRelease());
        EnvManager.getInstance().addEnvProperties(new EnvTest());
        currentEnv = (Env) EnvManager.getInstance().getEnvProperties(getApplicationContext());
    }

    /**
     * 容器初始化
     */
    private void SystemInit()
    {
        // Must come first: every later step here reads currentEnv.
        initEnv();

        TbsShareManager.isThirdPartyApp(this);

        // web容器 init
        EvranixConfig.setDomain(currentEnv.mainURL());
        BusinessConfig.setAppUpdateAsyncConfig(currentEnv.mopGatewayUrl(), currentEnv.mopAppKey(), currentEnv.mopAppSecret());
        SSLSocketFactory.getSocketFactory().setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
        EvranixConfig.setProductName(this, "PigDoctor");
        // Turns on the X5 web engine. Both init callbacks are empty, so nothing here waits for the
        // engine to finish loading.
        EvranixConfig.setUseX5Core(true, this.getApplicationContext(), new QbSdk.PreInitCallback()
        {
            @Override
            public void onViewInitFinished(boolean b)
            {
            }

            @Override
            public void onCoreInitFinished()
            {
            }
        });

        // 通用组件 init
        ImageLoaderUtil.init(getApplicationContext());
        // The same gateway URL, key and secret also configure the remote config center a few lines
        // below.
        ExtensionConfig.setAppAsyncConfig(currentEnv.networkGatewayUrl(), currentEnv.appKey(), currentEnv.appSecret());
        ExtensionConfig.setOffline(false);
        ExtensionConfig.setImageNativeLoading(true);
        ExtensionConfig.setUseWebpImage(true);
        ExtensionConfig.initRemoteConfigCenter(this, currentEnv.networkGatewayUrl(), currentEnv.appKey(), currentEnv.appSecret(), "");

        BusinessConfig.setImageUploadByGateway(true);
        EvranixConfig.setUseNewJsResponseStruct(true);
        // Built from the domain set by setDomain above, so that call has to stay before this one.
        BusinessConfig.setRegistProtocolUrl(EvranixConfig.getDomain() + Constants.REGIST_PROTOCOL);
        BusinessConfig.setRegistProtocolName("示例用户注册协议");
        BusinessConfig.ResourceRegist();

        BusinessConfig.setLoginIdInputHint("请输入手机号或子账号");

        //自定义url拦截器注册
        UrlOverrideHandlerRegister.getInstance().RegisterHandler(new LoginUrlHandler());

        //jsBridge注册
        BridgeHandlerRegister.getInstance().registerHandler(new UserInfoHandler());
        BridgeHandlerRegister.getInstance().registerHandler(new IsLoginHandler());
        BridgeHandlerRegister.getInstance().registerHandler(new UnreadMessageCountHandler());
        BridgeHandlerRegister.getInstance().registerHandler(new SetWebViewTitleHandler());
        BridgeHandlerRegister.getInstance().registerHandler(new GoBackHandler());
        BridgeHandlerRegister.getInstance().registerHandler(new CameraHander());
        // Runs after the app's own bridge handlers above have been added to the shared register.
        BusinessConfig.JsBridgeRegist();

        // 检查更新
        UpdateService.CheckUpdate(this);

        // The camera gateway URL goes only to the video playback service.
        VideoPlayService.setAppAsyncConfig(currentEnv.cameraGatewayURL());
    }

    /**
     * Fills the global router. URLs under the main domain open WebActivity, and three
     * custom-scheme URIs all open MainActivity.
     */
    private void initActivityRouter()
    {
        ExtraTypes typesWeb = new ExtraTypes();
        String[] stringWebs = { "open_url", "title" };
        typesWeb.setStringExtra(stringWebs);
        // URLs matching the main domain map to WebActivity, with "open_url" and "title" passed as
        // string extras.
        Mapping webMapping = new Mapping(currentEnv.mainURL(), WebActivity.class, typesWeb);
        webMapping.setWebUrlParamName("open_url");
        // Slide-in animation on entry and none (0) on exit.
        webMapping.setAnim(R.anim.activity_slide_in_from_left, 0);
        webMapping.setWebActivity(true);
        Routers.getInstance().map(webMapping);

        ExtraTypes typesService = new ExtraTypes();
        String[] intExtras = { MainActivity.HOMEPAGE_TYPE };
        String[] longExtras = { MainActivity.PIG_FARM_ID };
        typesService.setIntExtra(intExtras);
        typesService.setLongExtra(longExtras);
        // All three URIs share one extras spec: HOMEPAGE_TYPE as an int and PIG_FARM_ID as a long.
        // Only the URI scheme path differs.
        Mapping homeMapping = new Mapping("pigdoctor://home", MainActivity.class, typesService);
        Mapping companyMapping = new Mapping("pigdoctor://company", MainActivity.class, typesService);
        Mapping pigFarmMapping = new Mapping("pigdoctor://pigfarm", MainActivity.class, typesService);
        Routers.getInstance().map(homeMapping);
        Routers.getInstance().map(companyMapping);
        Routers.getInstance().map(pigFarmMapping);
    }
}
