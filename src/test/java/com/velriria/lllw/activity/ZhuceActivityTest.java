/*
 * Robolectric tests of the registration screen that reuse LoginActivityTest's typing, tapping and
 * SMS-code helpers and check the records held by the server TestSupport provides. The first test
 * requests a code, waits for the resend countdown, registers, and then logs in with the new
 * account. The second shows that a wrong code, and then mismatched passwords, leave no user
 * stored. The third follows the agreement link to the agreement text.
 */
package com.velriria.lllw.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.velriria.lllw.R;
import com.velriria.lllw.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.velriria.lllw.activity.LoginActivityTest.login;
import static com.velriria.lllw.activity.LoginActivityTest.smsCode;
import static com.velriria.lllw.activity.LoginActivityTest.tap;
import static com.velriria.lllw.activity.LoginActivityTest.type;
import static com.velriria.lllw.activity.LoginActivityTest.wrongCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZhuceActivityTest {

    /**
     * Opens a fresh screen and fills all five fields; the name and first password are fixed, so
     * pwd1 alone decides whether the passwords match ("pw123" does, "other" does not).
     */
    private static ZhuceActivity fill(String phone, String code, String pwd1) {
        ZhuceActivity a = Robolectric.buildActivity(ZhuceActivity.class).setup().get();
        type(a, R.id.zhuce_et_phone, phone);
        type(a, R.id.zhuce_et_yzm, code);
        type(a, R.id.zhuce_et_yhm, "李四");
        type(a, R.id.zhuce_et_newpwd, "pw123");
        type(a, R.id.zhuce_et_newpwd1, pwd1);
        return a;
    }

    @Test
    public void registersWithTheCodeSentAndLogsIn() throws InterruptedException {
        // The code is left empty because none exists until the send button below is tapped.
        ZhuceActivity a = fill("13900000002", "", "pw123");
        tap(a, R.id.zhuce_bt_huoquyzm);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        Button code = a.findViewById(R.id.zhuce_bt_huoquyzm);
        assertFalse(code.isClickable());
        // Waits up to 250 rounds of 20 ms, about 5 s, idling the main looper each round, until the
        // countdown rewrites the label.
        for (int i = 0; i < 250 && !code.getText().toString().startsWith("重新发送"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The loop stops at the first label change, so that change must already read 59s.
        assertEquals("重新发送(59s)", code.getText().toString());

        // smsCode yields the code issued for this phone with role "0", the role the stored user is
        // then expected to have.
        type(a, R.id.zhuce_et_yzm, smsCode("13900000002", "0"));
        tap(a, R.id.zhuce_bt_ok);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        Map<String, Object> user = TestSupport.server().find("users", "phonenumber", "13900000002");
        assertEquals("李四", user.get("username"));
        assertEquals("0", user.get("roletype"));
        // Registration also stores a message for the new user under the id the server assigned,
        // still marked unread.
        Map<String, Object> welcome = TestSupport.server().find("messages", "userid", user.get("userid").toString());
        assertEquals("0", welcome.get("isread"));
        TestSupport.assertSentOverHttps();
        // The login screen must accept the new phone and password, and it shows success by
        // finishing.
        assertTrue(login("13900000002", "pw123").isFinishing());
    }

    @Test
    public void refusesAWrongCodeAndUnequalPasswords() {
        ZhuceActivity a = fill("13900000002", "", "pw123");
        tap(a, R.id.zhuce_bt_huoquyzm);
        type(a, R.id.zhuce_et_yzm, wrongCode("13900000002", "0"));
        tap(a, R.id.zhuce_bt_ok);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // A fresh screen that already holds the right code leaves the password mismatch as the
        // only thing wrong with the form.
        a = fill("13900000002", smsCode("13900000002", "0"), "other");
        tap(a, R.id.zhuce_bt_ok);
        assertEquals("两次输入的密码不一致", ((EditText) a.findViewById(R.id.zhuce_et_newpwd1)).getError().toString());
        // Neither attempt may have stored a user for the phone.
        assertNull(TestSupport.server().find("users", "phonenumber", "13900000002"));
    }

    @Test
    public void theAgreementLinkOpensTheAgreement() {
        ZhuceActivity a = Robolectric.buildActivity(ZhuceActivity.class).setup().get();
        tap(a, R.id.xieyi);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("注册协议", next.getStringExtra("type"));
        assertTrue(next.getStringExtra("content").contains("用户注册协议"));
    }
}
