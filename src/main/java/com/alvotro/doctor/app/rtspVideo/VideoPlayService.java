/*
 * Fetches camera device configuration and barn information from IoT endpoints under a shared
 * gateway base URL, using Async GET requests that carry the login session cookie.
 * setAppAsyncConfig has to run first; until then GateWayURL is null and the built URLs begin with
 * "null".
 */
package com.alvotro.doctor.app.rtspVideo;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.evranix.extension.network.AsyncConfig;
import com.evranix.extension.network.AsyncResponseHandler;
import com.loopj.android.http.AsyncHttpClient;
import com.alvotro.doctor.app.module.camera.BornDO;
import com.alvotro.doctor.app.module.camera.DevicesDO;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.Map;

public class VideoPlayService {
	private static AsyncHttpClient client = new AsyncHttpClient();

	public static String GateWayURL;

	public static void setAppAsyncConfig(String gateWayURL) {
		GateWayURL = gateWayURL;
	}

	// 获取地址
	public static void getDevicesDO(Context context, Map args,
			AsyncResponseHandler<LinkedList<DevicesDO>> callback) {
		AsyncConfig config = new AsyncConfig();
		// The TypeToken keeps the full generic type LinkedList<DevicesDO>, which a plain class
		// object cannot express, and hands it to the callback.
		Type type = new TypeToken<LinkedList<DevicesDO>>() {
		}.getType();
		// Path segments come straight from args. For example, barnId 12 and type cam give
		// /api/iot/devices/12/cam/config, and a missing key is written as "null".
		config.setGatewayURL(GateWayURL + "/api/iot/devices/" + args.get("barnId") + "/" + args.get("type") + "/config");
		Async.get(config).setContext(context).needLogin(true).type(type)
				.execute(callback);
	}
	
	public static void getBornDO(Context context, String pid, AsyncResponseHandler<BornDO> callback){
		AsyncConfig config = new AsyncConfig();
		config.setGatewayURL(GateWayURL + "/api/iot/barn/find/barn/info/"+pid);
		// A single object is expected here, so a return class is set instead of a Type.
		Async.get(config).setContext(context).needLogin(true).returnClassIs(BornDO.class).execute(callback);
	}
}
