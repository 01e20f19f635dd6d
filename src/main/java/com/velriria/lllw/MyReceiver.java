/*
 * Handles JPush broadcasts by branching on the intent action: registration, custom messages,
 * received and opened notifications, rich-push callbacks and connection changes. A custom message
 * that mentions a new order raises the unread count on HomeActivity's newdingdan marker, and every
 * custom message sets the launcher badge to 1. Opening a notification reads a "type" from its JSON
 * extra and, for logged-in users, picks the screen to start by the stored "roletype"; role "1"
 * also clears the marker count. Both paths read the role through HomeActivity.getInstance() and
 * touch its views through runOnUiThread, since the receiver does not run inside that activity.
 */
package com.velriria.lllw;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.velriria.lllw.Rewrite.MarkedImageView;
import com.velriria.lllw.activity.InfomationActivity;
import com.velriria.lllw.activity.XinxidatingActivity;
import com.velriria.lllw.utils.SPUtils;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every branch logs what it received; only the custom-message and notification-opened branches
 * change app state.
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Actions are compared with the literal on the left, so a null action falls through to the
        // final else branch.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            //获取用户注册的ID
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.e(TAG, "JPush用户注册成功id: " +regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

            //自定义消息
            String str = bundle.getString("cn.jpush.android.MESSAGE");
            bundle.getString("cn.jpush.android.REGISTRATION_ID");
            // Only messages whose text contains 有新订单了 affect the in-app counter; the launcher
            // badge below is set for any custom message.
            if (str.contains("有新订单了")){
                // A missing role is turned into "" so the equals checks below cannot be called on
                // null.
                String roleType = SPUtils.getString(HomeActivity.getInstance(), "roletype");
                if (roleType == null) {
                    roleType = "";
                }
                // Only logged-in users with role "1" get the counter bumped; for example a marker
                // showing 2 shows 3 after one such message.
                if (MyAPP.isLogin() && roleType.equals("1")) {
                    // The increment is posted to HomeActivity's UI thread because views may only
                    // be changed there.
                    HomeActivity.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MarkedImageView newdingdan = HomeActivity.getInstance().findViewById(R.id.newdingdan);
                            newdingdan.setMessageNumber(newdingdan.getMessageNumber() + 1);

                        }
                    });

                }
            }
            Log.e(TAG, "接受到推送下来的自定义消息id: " + bundle.getString("cn.jpush.android.MESSAGE"));
            // Sets the launcher badge to 1, not an increment, so several messages still show 1.
            ShortcutBadger.applyCount(context, 1);

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            // Defaults to 0 if the notification id is missing from the bundle.
            int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.e(TAG, "接受到推送下来的通知id: " + notificationId);

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

            //打开通知之后逻辑
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            try {
                // The "type" field decides the target screen; a missing field or bad JSON goes to
                // the catch block, so no screen is opened.
                JSONObject jsonObject = new JSONObject(extra);
                String type = jsonObject.getString("type");


                // The role is read again here, in the same way as in the custom-message branch.
                String roleType = SPUtils.getString(HomeActivity.getInstance(), "roletype");
                if (roleType == null) {
                    roleType = "";
                }
                if (MyAPP.isLogin() == true) {
                    if (roleType.equals("1")){
                        // Type "0" opens InfomationActivity and passes the whole JPush bundle on
                        // as extras.
                        if (type.equals("0")){
                            Intent intent2=new Intent(context,InfomationActivity.class);
                            intent2.putExtras(bundle);
                            // NEW_TASK is required because startActivity is called from a receiver
                            // context, not an activity.
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent2);
                        }else if (type.equals("1")){
                            // Type "1" opens XinxidatingActivity with the fixed extras type "all"
                            // and chanpinid "0", and type "2" starts nothing.
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("type","all");
                            bundle2.putString("chanpinid","0");
                            Intent intent1=new Intent(context,XinxidatingActivity.class);
                            intent1.putExtras(bundle2);
                            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);
                        }else if (type.equals("2")){

                        }
                        // After any type, role "1" resets the marker to 0, as the user has now
                        // opened a notification.
                        HomeActivity.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MarkedImageView newdingdan = HomeActivity.getInstance().findViewById(R.id.newdingdan);
                                newdingdan.setMessageNumber(0);

                            }
                        });
                    }else if (roleType.equals("0")){
                        // Role "0" reacts only to type "0"; other types and roles start nothing.
                        if (type.equals("0")){
                            Intent intent2=new Intent(context,InfomationActivity.class);
                            intent2.putExtras(bundle);
                            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent2);
                        }
                    }

                }
            } catch (JSONException e) {
                // A parse error only prints the trace; the badge is still removed and the extra
                // logged below.
                e.printStackTrace();
            }
            Log.e("JJJG",extra);
            // Opening any notification clears the launcher badge, whatever its type and whatever
            // the login state.
            ShortcutBadger.removeCount(context);
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.e(TAG, "onReceive: " + bundle.getString("cn.jpush.android.EXTRA"));
        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // A missing connection extra reads as false.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            Log.e(TAG, "onReceive: " + intent.getAction() + " 连接状态变化 " + connected);
        } else {
            // Any other action is only logged.
            Log.e(TAG, "onReceive:  未处理的意图- " + intent.getAction());
        }

    }


}
