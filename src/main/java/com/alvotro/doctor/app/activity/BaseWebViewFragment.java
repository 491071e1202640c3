/*
 * Fragment hosting a JavaScript-bridge web view. The layout holds both a system WebView and an X5
 * view, and onActivityCreated removes whichever one EvranixConfig does not select. The chosen view
 * gets chrome and page clients that share one WebViewEventManager. A native tag is appended to its
 * user agent, and the stored URL is then loaded. Globally registered bridge handlers are bound to
 * the view on each resume. Activity results go first to those handlers and then to the event
 * manager. Page-finish reports switch between the web view and a reload button.
 */
package com.alvotro.doctor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.common.base.Strings;
import com.google.common.base.Throwables;
import com.google.common.collect.Maps;
import com.alvotro.doctor.app.R;
import com.umeng.analytics.MobclickAgent;

import io.terminus.evranix.EvranixConfig;
import io.terminus.evranix.bridge.AbstractBridgeHandler;
import io.terminus.evranix.bridge.BridgeContextHandler;
import io.terminus.evranix.bridge.BridgeHandlerMapper;
import io.terminus.evranix.bridge.BridgeHandlerRegister;
import io.terminus.evranix.container.BaseFragment;
import io.terminus.evranix.container.IWebView;
import io.terminus.evranix.container.LoadingProgressDialog;
import io.terminus.evranix.container.WebViewEvent.WebViewEventHandler;
import io.terminus.evranix.container.WebViewEvent.WebViewEventManager;
import io.terminus.evranix.container.webkit.BaseBridgeWebViewClient;
import io.terminus.evranix.container.webkit.BridgeWebChromeClient;
import io.terminus.evranix.container.x5.BaseX5BridgeWebViewClient;
import io.terminus.evranix.container.x5.X5BridgeWebChromeClient;
import io.terminus.xjsbridge.library.base.IBridgeWebView;
import io.terminus.xjsbridge.library.webkit.BridgeWebView;
import io.terminus.xjsbridge.library.x5.X5BridgeWebView;

import java.util.Map;

/**
 * 这个类中使用 IBridgeWebView 进行处理，向外部暴露接口的话需要采用 children 子类才知道 IBridgeWebView 是 WebView 还是 X5WebView
 */

public class BaseWebViewFragment extends BaseFragment implements BridgeHandlerMapper, IWebView, BridgeContextHandler
{
	/**
	 * The last URL requested. Set before onActivityCreated, it becomes the first page loaded; the
	 * reload button loads it again.
	 */
	private String loadUrl;
	/**
	 * Cached suffix for the user agent, computed on first use.
	 */
	private String userAgent;
	/**
	 * The engine-specific view that was kept, typed as the shared interface. It is null until
	 * onActivityCreated.
	 */
	private IBridgeWebView webView;
	private LoadingProgressDialog progressDialog;
	private BridgeWebView bridgeWebView;
	private X5BridgeWebView x5BridgeWebView;
	/**
	 * Exposed through BridgeHandlerMapper; nothing in this class adds to it.
	 */
	private Map<Integer, AbstractBridgeHandler> bridgeHandlerMap = Maps.newHashMap();
	/**
	 * Created lazily by either addWebViewEvent or initWebView, so handlers added before the view
	 * exists are kept.
	 */
	private WebViewEventManager mWVEventManager;

	private Button reloadButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View mainView = inflater.inflate(R.layout.fragment_webview, container, false);
		return mainView;
	}

	@Override public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		reloadButton = (Button) getView().findViewById(R.id.web_view_reload_button);
		reloadButton.setOnClickListener(new View.OnClickListener()
		{
			@Override public void onClick(View v)
			{
				// Retries whatever URL was requested last.
				loadUrl(loadUrl);
			}
		});

		bridgeWebView = (BridgeWebView) getView().findViewById(R.id.web_view);
		x5BridgeWebView = (X5BridgeWebView) getView().findViewById(R.id.x5_bridge_webview);
		// setMixedContentMode exists only from Lollipop, so older devices keep the default.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			bridgeWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			x5BridgeWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		if ( EvranixConfig.getUseX5Core() )
		{
			((ViewGroup) bridgeWebView.getParent()).removeView(bridgeWebView);
			// The system view is removed from its parent, so only the X5 view stays in the layout.
			webView = x5BridgeWebView;
		}
		else
		{
			((ViewGroup) x5BridgeWebView.getParent()).removeView(x5BridgeWebView);
			// The X5 view is removed instead, leaving the system WebView.
			webView = bridgeWebView;
		}

		//WebView 初始化
		initWebView(webView);

		//增加 Native 标识
		customizeUserAgent(webView);

		//主动加载URL
		loadUrl(loadUrl);
	}

	@Override public void onResume()
	{
		super.onResume();
		// Binding runs on every resume, not just at creation.
		registerMethod(webView);
		// 统计在activity界面的时长
		MobclickAgent.onPageStart("PageWebView");
	}

	/**
	 * Only the client setters matching the selected engine are called. Both clients share
	 * mWVEventManager, so handlers added through addWebViewEvent see events from either engine.
	 */
	private void initWebView(IBridgeWebView webView)
	{
		if (mWVEventManager == null)
		{
			mWVEventManager = WebViewEventManager.createNewManager(this);
		}

		if ( EvranixConfig.getUseX5Core() )
		{
			webView.setX5WebChromeClient(new X5BridgeWebChromeClient(this, mWVEventManager));
			// The view client takes the concrete X5 field, which refers to the same object as
			// webView in this branch.
			webView.setX5WebViewClient(new BaseX5BridgeWebViewClient(x5BridgeWebView, this, mWVEventManager));
		}
		else
		{
			webView.setNormalWebChromeClient(new BridgeWebChromeClient(this, mWVEventManager));
			webView.setNormalWebViewClient(new BaseBridgeWebViewClient(bridgeWebView, this, mWVEventManager));
		}
	}

	public void addWebViewEvent(WebViewEventHandler handler)
	{
		if (mWVEventManager == null)
		{
			mWVEventManager = WebViewEventManager.createNewManager(this);
		}
		mWVEventManager.addHandler(handler);
	}

	public void setLoadUrl(String loadUrl)
	{
		this.loadUrl = loadUrl;
	}

	/**
	 * The URL is stored even before the view exists, so a call made early is loaded by
	 * onActivityCreated.
	 */
	public void loadUrl(String loadUrl)
	{
		this.loadUrl = loadUrl;
		if (webView != null)
		{
			webView.loadUrl(loadUrl);
		}
	}

	/**
	 * Only the URL is stored. The reload button and onActivityCreated load it again without these
	 * headers.
	 */
	public void loadUrl(String loadUrl, Map<String, String> headers)
	{
		this.loadUrl = loadUrl;
		if (webView != null)
		{
			webView.loadUrl(loadUrl, headers);
		}
	}

	public String getLoadUrl()
	{
		return loadUrl;
	}

	/**
	 * Customize UserAgent for webView
	 */
	protected void customizeUserAgent(IBridgeWebView webView)
	{
		// The engine's default string is read first and the suffix is appended, giving for example
		// "<default> terminus:<product>:1.1.8" when versionName is 1.1.8.
		String defaultUserAgent = webView.getUserAgentString();

		if (Strings.isNullOrEmpty(userAgent))
		{
			PackageManager pm = getActivity().getPackageManager();
			try
			{
				PackageInfo info = pm.getPackageInfo(getActivity().getPackageName(), 0);
				userAgent = "terminus:" + EvranixConfig.getProductName() + ":" + info.versionName;
			}
			catch (PackageManager.NameNotFoundException e)
			{
				// userAgent stays empty here, so the next call tries the lookup again.
				Log.e("get package info error:", Throwables.getStackTraceAsString(e));
			}
		}

		webView.setUserAgentString(defaultUserAgent + " " + userAgent);
	}

	protected void registerMethod(IBridgeWebView webView)
	{
		// Binds the register's handlers to this view, with this fragment as their context.
		BridgeHandlerRegister.getInstance().initHandler(webView, this);
	}

	@Override public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Bridge handlers see the result first, then the event manager. The manager exists by now
		// because initWebView created it.
		BridgeHandlerRegister.getInstance().doActivityResult(requestCode, this, data);

		mWVEventManager.doActivityResult(requestCode, data);
	}

	public void registerBridgeHandler(AbstractBridgeHandler bridgeHandler)
	{
		// Adds to the app-wide register that StartActivity also fills, not to this fragment's map.
		BridgeHandlerRegister.getInstance().registerHandler(bridgeHandler);
	}

	public IBridgeWebView getBridgeWebView()
	{
		return webView;
	}

	@Override public Map<Integer, AbstractBridgeHandler> getBridgeHandlerMap()
	{
		return bridgeHandlerMap;
	}

	@Override public void onPause()
	{
		super.onPause();
		// Closes any loading dialog when the page leaves the foreground.
		stopPagerLoadingAnimation();
		// 统计在activity界面的时长
		MobclickAgent.onPageEnd("PageWebView");
	}

	@Override public void onDestroy()
	{
		super.onDestroy();
		stopPagerLoadingAnimation();
	}

	@Override
	public void startPagerLoadingAnimation()
	{
		// At most one dialog at a time, and only when page-loading animation is enabled in
		// EvranixConfig.
		if (progressDialog == null)
		{
			if (EvranixConfig.getPageLoadingAnimation())
			{
				progressDialog = LoadingProgressDialog.show(getActivity(), null, "加载中");
			}
		}
	}

	@Override
	public void onProgressChange(int progress)
	{

	}

	@Override
	public void onPageStart(String url)
	{
	}

	@Override
	public void onPageFiniah(boolean loadError)
	{
		// The web view and the reload button are always shown opposite to each other.
		if (!loadError)//没错误，关闭重新加载按钮
		{
			reloadButton.setVisibility(View.GONE);
			((View) webView).setVisibility(View.VISIBLE);
		}
		else//出错了，显示重新加载按钮
		{
			// On error the web view is hidden and the reload button shown, which loads loadUrl
			// again.
			reloadButton.setVisibility(View.VISIBLE);
			((View) webView).setVisibility(View.GONE);
		}
	}

	@Override
	public void stopPagerLoadingAnimation()
	{
		if (progressDialog != null)
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public Context getContext()
	{
		// Returns the host activity, which is null while the fragment is detached.
		return getActivity();
	}

}
