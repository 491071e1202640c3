// Stand-in for Umeng push's UmengMessageHandler, the base of the app's message handler. The
// stand-in push service receives no messages, so there is nothing to hand on.
package com.umeng.message;

public class UmengMessageHandler {
}
