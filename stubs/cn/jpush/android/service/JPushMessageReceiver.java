// Stand-in for the JPush SDK's cn.jpush.android.service.JPushMessageReceiver (called members only).
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;

/**
 * The push service's receiver base: it gets the service's "cn.jpush.android.intent.RECEIVE_MESSAGE"
 * broadcast and hands a custom message (extras cn.jpush.android.MESSAGE / EXTRA) to onMessage.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("cn.jpush.android.intent.RECEIVE_MESSAGE".equals(intent.getAction())) {
            CustomMessage message = new CustomMessage();
            message.message = intent.getStringExtra("cn.jpush.android.MESSAGE");
            message.extra = intent.getStringExtra("cn.jpush.android.EXTRA");
            onMessage(context, message);
        }
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }
}
