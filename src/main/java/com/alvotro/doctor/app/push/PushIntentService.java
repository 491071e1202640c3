/*
 * Extends the Umeng push intent service, but onMessage does nothing with any message it receives.
 */
package com.alvotro.doctor.app.push;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.UmengBaseIntentService;

public class PushIntentService extends UmengBaseIntentService {

	@Override
	protected void onMessage(Context context, Intent intent) {
	}

}
