/*
 * Exercises the login screen by typing phone and password and tapping login. It then checks the
 * toast, the profile saved through SPUtils and MyAPP, the last broadcast sent and the result set
 * before the screen finishes. login grants READ_PHONE_STATE before building the activity, because
 * without that permission the screen asks for it and does not log in. A paid membership makes the
 * user an agent with roletype 1, which changes the broadcast action and makes login store the
 * current address on the server.
 */
package com.velriria.lllw.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.velriria.lllw.MyAPP;
import com.velriria.lllw.R;
import com.velriria.lllw.TestSupport;
import com.velriria.lllw.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Robolectric's application, used to read SPUtils values and the broadcasts sent during each
     * test.
     */
    final Application app = RuntimeEnvironment.getApplication();

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the view, then lets requests, callbacks and the click debouncer finish. */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        TestSupport.settle();
    }

    /** The latest code the SMS gateway stand-in sent to phone for codetype. */
    static String smsCode(String phone, String codetype) {
        // Scans the smscodes table in table order and returns the code of the first row whose
        // phone and code type match, or null if none does.
        for (Map<String, Object> row : TestSupport.server().table("smscodes")) {
            if (row.get("phonenumber").equals(phone) && row.get("codetype").equals(codetype)) {
                return (String) row.get("code");
            }
        }
        return null;
    }

    /** A code that is not the one sent. */
    static String wrongCode(String phone, String codetype) {
        // With 000000 as the sent code this returns 111111, otherwise 000000, so it never equals
        // the sent code; with no code sent it returns 000000.
        return "000000".equals(smsCode(phone, codetype)) ? "111111" : "000000";
    }

    /** Logs in through the login screen, as the user would with READ_PHONE_STATE granted. */
    static LoginActivity login(String phone, String pwd) {
        // Granted on the application before the activity is built, so the permission check made on
        // tapping login passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.login_name, phone);
        type(a, R.id.login_pwd, pwd);
        tap(a, R.id.bt_login);
        return a;
    }

    @Before
    public void clearToasts() {
        ShadowToast.reset();
    }

    @Test
    public void logsInAndKeepsTheProfile() {
        String id = TestSupport.newUser("13800000001", "secret", "张三");
        LoginActivity a = login("13800000001", "secret");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(id, MyAPP.getUserid());
        assertEquals(id, SPUtils.getString(app, "user_id"));
        // A fresh user without membership is stored with roletype 0 and a graintypelength of 0.
        assertEquals("0", SPUtils.getString(app, "roletype"));
        assertEquals("token" + id, SPUtils.getString(app, "token"));
        assertEquals("张三", SPUtils.getString(app, "username"));
        assertEquals("13800000001", SPUtils.getString(app, "phonenumber"));
        assertEquals("0", SPUtils.getString(app, "graintypelength"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the last broadcast is checked: an ordinary user gets action.refreshFriend1, while
        // an agent gets action.refreshFriend in the next test.
        assertEquals("action.refreshFriend1", sent.get(sent.size() - 1).getAction());
        assertEquals(321, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        TestSupport.assertSentOverHttps();
    }

    @Test
    public void anAgentsLoginSendsTheLocationAndTheAgentBroadcast() {
        String id = TestSupport.newUser("13800000001", "secret", "张三");
        TestSupport.payMembership(id);
        // Const.ADDRESS is a static read at login; the test sets it so the agent's stored address
        // can be compared afterwards.
        com.velriria.lllw.BaiduUtil.Const.ADDRESS = "河南省郑州市";
        login("13800000001", "secret");
        assertEquals("1", SPUtils.getString(app, "roletype"));
        assertEquals("河南省郑州市", TestSupport.server().find("users", "userid", id).get("address"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("action.refreshFriend", sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void withoutThePhoneStatePermissionLoginAsksForItAndSaysSo() {
        TestSupport.newUser("13800000001", "secret", "张三");
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.login_name, "13800000001");
        type(a, R.id.login_pwd, "secret");
        tap(a, R.id.bt_login);
        assertEquals("请允许获取手机状态权限后再登录", ShadowToast.getTextOfLatestToast());
        // The screen requested READ_PHONE_STATE and set no user id, so nothing was logged in.
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(MyAPP.getUserid());
    }

    @Test
    public void refusesAWrongPasswordAndEmptyFields() {
        TestSupport.newUser("13800000001", "secret", "张三");
        LoginActivity a = login("13800000001", "wrong");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertNull(MyAPP.getUserid());
        ShadowToast.reset();
        // Toasts were reset just before, so a null latest toast means an empty password produced
        // no message at all and no request.
        a = login("13800000001", "");
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
