package com.alvotro.doctor.app.push;

import com.umeng.message.UmengMessageHandler;

/**
 * Push message handler given to the PushAgent by PushManager.PushInit.
 */
public class MessageHandler extends UmengMessageHandler {
}
