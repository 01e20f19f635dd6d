package com.velriria.lllw;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * The push service's message callback: a custom message is handed on to MyReceiver as the
 * "cn.jpush.android.intent.MESSAGE_RECEIVED" broadcast it handles.
 */
public class MyJPushMessageReceiver extends JPushMessageReceiver {
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        intent.putExtra("cn.jpush.android.MESSAGE", customMessage.message);
        intent.putExtra("cn.jpush.android.EXTRA", customMessage.extra);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
