/*
 * Wraps a single Umeng PushAgent. PushInit sets its handlers and silences notification sound,
 * lights and vibration. enable then registers the device, and the registration id is bound to or
 * unbound from the login service. Binding needs a logged-in user and a non-empty registration id,
 * and enable tries it both at once and again when registration completes.
 */
package com.alvotro.doctor.app.push;

import android.content.Context;
import android.os.Handler;

import com.google.common.base.Strings;
import com.evranix.business.login.LoginService;
import com.alvotro.doctor.app.module.User.UserInfoManager;
import com.umeng.common.message.Log;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import io.terminus.evranix.util.ApplicationUtil;

public class PushManager {
	private PushAgent  mPushAgent;
	private static PushManager mManager;
	private String deviceToken="";
	private PushManager(Context context) {
		mPushAgent = PushAgent.getInstance(context);
	}

	/**
	 * The instance is created lazily under the class lock. Later calls ignore their context
	 * argument and return the instance built from the first one.
	 */
	public static PushManager getInstance(Context context) {
		synchronized (PushManager.class) {
			if (mManager == null) {
				mManager = new PushManager(context);
			}
		}
		return mManager;
	}
	public void PushInit(){
		mPushAgent.setMessageHandler(new MessageHandler());
		mPushAgent.setNotificationClickHandler(new NotificationClickHandler());
		mPushAgent.setNotificationPlaySound(0);
		mPushAgent.setNotificationPlayLights(0);
		mPushAgent.setNotificationPlayVibrate(0);
	}
	public void setDebug(boolean debug){
		mPushAgent.setDebugMode(debug);
	}
	public void enable(){
		mPushAgent.enable(new IUmengRegisterCallback() {
			@Override
			public void onRegistered(final String registrationId) {
				// new Handler() uses the looper of the thread running this callback, so that
				// thread must have a looper or construction throws.
				new Handler().post(new Runnable() {

					@Override
					public void run() {
						Log.d("device_token", registrationId);
					}
				});
				DeviceTokenBind();
			}
		});
		// Also called straight away, so an id the agent already holds gets bound without waiting
		// for the callback. A bind can therefore run twice for one enable.
		DeviceTokenBind();
	}
	public void DeviceTokenBind(){
		if(UserInfoManager.getInstance().isLogin()){
			deviceToken=mPushAgent.getRegistrationId();
			if(!Strings.isNullOrEmpty(deviceToken)){
				LoginService.DeviceTokenBind(ApplicationUtil.getApplication(),deviceToken);
			}
		}
	}
	public void DeviceTokenUnbind(){
		// Unlike binding, unbinding does not check login. It only needs a non-empty registration
		// id.
		deviceToken=mPushAgent.getRegistrationId();
		if(!Strings.isNullOrEmpty(deviceToken)){
			LoginService.DeviceTokenUnbind(ApplicationUtil.getApplication(),deviceToken);
		}
	}
}
