package com.alvotro.doctor.app.push;

import com.umeng.message.UmengNotificationClickHandler;

/**
 * Notification click handler given to the PushAgent by PushManager.PushInit.
 */
public class NotificationClickHandler extends UmengNotificationClickHandler {
}
