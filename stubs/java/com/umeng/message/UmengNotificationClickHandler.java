// Stand-in for Umeng push's UmengNotificationClickHandler, the base of the app's notification click
// handler. The stand-in push service shows no notifications, so there is nothing to hand on.
package com.umeng.message;

public class UmengNotificationClickHandler {
}
