/*
 * Builds and sends one HTTP request, through the loopj AsyncHttpClient, to the gateway URL held in
 * an AsyncConfig. A static factory picks the verb, and chained setters add the method name,
 * parameter object, return class or Type, context and login need. execute then sends the request
 * with the callback. Parameters come from converting the parameter object to a map via AsyncUtils,
 * plus a "method" entry when one is set. With login, an msid session cookie is added for the
 * gateway host, and errors raised while preparing the request reach the callback instead of the
 * caller.
 */
package com.alvotro.doctor.app.rtspVideo;

import android.content.Context;
import android.util.Log;

import com.evranix.extension.network.AsyncConfig;
import com.evranix.extension.network.AsyncPersistence;
import com.evranix.extension.network.AsyncResponseHandler;
import com.evranix.extension.network.AsyncUtils;
import com.evranix.extension.network.exception.AsyncException;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import io.terminus.evranix.EvranixConfig;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.impl.cookie.BasicClientCookie;

public class Async {
	private Context context;
	private Class returnClass;
	private Type type;
	private String method;
	private String methodVersion;
	private Object parameterDO;
	private Boolean needLogin = false;
	private AsyncHttpClient asyncHttpClient;
	private AsyncConfig asyncConfig;
	private AsyncHttpMethod httpMethod;
	private Boolean needTimeStamp = true;
	/**
	 * Set only by the postFile factory. When non-null, it is added to the POST parameters under
	 * the key "file".
	 */
	private File postFile;

	/**
	 * execute picks the client call by comparing these int values, so each constant needs a
	 * distinct value.
	 */
	private enum AsyncHttpMethod {
		Get(0), Post(1), Put(2), Delete(3);

		private int value;

		private AsyncHttpMethod(int value) {
			this.value = value;
		}
	}

	private Async(AsyncHttpMethod httpMethod, AsyncConfig asyncConfig) {
		this.asyncConfig = asyncConfig;
		this.httpMethod = httpMethod;
	}

	public static Async get(AsyncConfig asyncConfig) {
		return new Async(AsyncHttpMethod.Get, asyncConfig);
	}

	public static Async post(AsyncConfig asyncConfig) {
		return new Async(AsyncHttpMethod.Post, asyncConfig);
	}

	public static Async postFile(Context context, File file,
			AsyncConfig asyncConfig) {
		Async async = new Async(AsyncHttpMethod.Post, asyncConfig);
		async.postFile = file;
		return async;
	}

	public static Async delete(AsyncConfig asyncConfig) {
		return new Async(AsyncHttpMethod.Delete, asyncConfig);
	}

	public static Async put(AsyncConfig asyncConfig) {
		return new Async(AsyncHttpMethod.Put, asyncConfig);
	}

	public Async method(String method) {
		this.method = method;
		return this;
	}

	public Async method(String method, String version) {
		this.method = method;
		this.methodVersion = version;
		return this;
	}

	public Async paramaterIs(Object parameter) {
		this.parameterDO = parameter;
		return this;
	}

	public Async type(Type type) {
		this.type = type;
		return this;
	}

	public Async returnClassIs(Class returnClass) {
		this.returnClass = returnClass;
		return this;
	}

	public Async needLogin(boolean needLogin) {
		this.needLogin = needLogin;
		return this;
	}

	public Async setContext(Context context) {
		this.context = context;
		return this;
	}

	public Async needTimeStamp(boolean needTimeStamp) {
		this.needTimeStamp = needTimeStamp;
		return this;
	}

	/**
	 * The client is created on the first execute only, but the user agent is set again on every
	 * call.
	 */
	public void execute(final AsyncResponseHandler callback) {
		if (asyncHttpClient == null) {
			asyncHttpClient = new AsyncHttpClient();
		}
		asyncHttpClient.setUserAgent(EvranixConfig.getUserAgent());
		// Login needs context set beforehand, because both the session id lookup and the
		// PersistentCookieStore are given it.
		if (needLogin) {
			String msid = AsyncPersistence.getSessionId(context);
			PersistentCookieStore myCookieStore = new PersistentCookieStore(
					context);
			BasicClientCookie newCookie = new BasicClientCookie("msid", "");
			newCookie.setDomain(URI.create(asyncConfig.getGatewayURL()).getHost());
			newCookie.setPath("/");
			// A missing session id is sent as an empty msid value rather than leaving the cookie
			// out.
			if (msid == null) {
				msid = "";
			}
			newCookie.setValue(msid);
			myCookieStore.addCookie(newCookie);
			asyncHttpClient.setCookieStore(myCookieStore);
		}
		if (type != null) {
			callback.setType(type);
		}
		if (callback != null) {
			callback.setReturnClass(returnClass);
		}
		try {
			if (httpMethod.value == AsyncHttpMethod.Get.value) {
				asyncHttpClient.get(asyncConfig.getGatewayURL(),
						getRequestParams(), callback);
			} else if (httpMethod.value == AsyncHttpMethod.Post.value) {
				RequestParams params = getRequestParams();
				if (postFile != null) {
					// An unreadable file is logged and reported as a failure below; no POST goes out.
					try {
						params.put("file", postFile);
					} catch (IOException e) {
						Log.e("async error", e.getMessage());
						throw e;
					}
				}
				asyncHttpClient.post(asyncConfig.getGatewayURL(), params,
						callback);
			} else if (httpMethod.value == AsyncHttpMethod.Delete.value) {
				asyncHttpClient.delete(asyncConfig.getGatewayURL(),
						getRequestParams(), callback);
			} else if (httpMethod.value == AsyncHttpMethod.Put.value) {
				asyncHttpClient.put(asyncConfig.getGatewayURL(),
						getRequestParams(), callback);
			}
		} catch (Exception e) {
			// Any exception thrown while building parameters or starting the request is turned
			// into a failed callback result, with its message and a fixed label, instead of
			// propagating. This includes the rethrown file error.
			callback.execute(false, null, new AsyncResponseHandler.ResponseError(e.getMessage(),
					"异常"));
		}

	}

	/**
	 * Reflection failures while converting parameterDO are only logged. The map then stays null
	 * and is replaced by an empty one, so the request still goes out.
	 */
	private RequestParams getRequestParams() throws AsyncException {
		Map<String, ?> map = null;
		try {
			map = AsyncUtils.toMap(parameterDO);
		} catch (InvocationTargetException e) {
			Log.e("Async", "param to map error");
		} catch (IllegalAccessException e) {
			Log.e("Async", "param to map error");
		}
		if (map == null) {
			map = new HashMap<String, Object>();
		}
		RequestParams params = new RequestParams();
		for (Map.Entry<String, ?> entry : map.entrySet()) {
			params.put(entry.getKey(), entry.getValue());
		}
		// The gateway method name travels as an ordinary parameter named "method". Without one,
		// only the converted fields are sent.
		if (method != null) {
			params.put("method", method);
		}
		return params;
	}

}
