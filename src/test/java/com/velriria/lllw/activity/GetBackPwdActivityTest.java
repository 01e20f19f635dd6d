/*
 * Checks the forgotten-password flow: it can be reached from both the login and the password
 * change screens, and it resets a password with an SMS code. askCode enters a phone number and
 * asks for a code. reset then types the code and the new password twice and confirms. Results are
 * read from the toast, the field error, the finishing state, logins with the old and new
 * passwords, and the users table.
 */
package com.velriria.lllw.activity;

import android.content.Intent;
import android.widget.EditText;

import com.velriria.lllw.R;
import com.velriria.lllw.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.velriria.lllw.activity.LoginActivityTest.login;
import static com.velriria.lllw.activity.LoginActivityTest.smsCode;
import static com.velriria.lllw.activity.LoginActivityTest.tap;
import static com.velriria.lllw.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GetBackPwdActivityTest {

    private static GetBackPwdActivity askCode(String phone) {
        GetBackPwdActivity a = Robolectric.buildActivity(GetBackPwdActivity.class).setup().get();
        type(a, R.id.lose_et_phone, phone);
        tap(a, R.id.lose_bt_huoquyzm);
        return a;
    }

    private static void reset(GetBackPwdActivity a, String code, String pwd, String pwd1) {
        type(a, R.id.lose_et_yzm, code);
        type(a, R.id.lose_et_newpwd, pwd);
        type(a, R.id.lose_et_newpwd1, pwd1);
        tap(a, R.id.lose_bt_ok);
    }

    @Test
    public void resetsAForgottenPasswordReachedFromLoginAndChangePwd() {
        LoginActivity l = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(l, R.id.forgetpwd);
        Intent next = shadowOf(l).getNextStartedActivity();
        assertEquals(GetBackPwdActivity.class.getName(), next.getComponent().getClassName());
        ChangePwdActivity c = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        tap(c, R.id.forgetpwd);
        assertEquals(GetBackPwdActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());

        TestSupport.newUser("13700000003", "old", "赵六");
        // The number is typed with spaces around it, yet the code made for the plain number must
        // still be accepted.
        GetBackPwdActivity a = askCode(" 13700000003 ");
        // The code button stops being clickable right after a code is requested.
        assertFalse(a.findViewById(R.id.lose_bt_huoquyzm).isClickable());
        reset(a, smsCode("13700000003", "2"), "new1", "new1");
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // After the reset, the old password fails and the new one logs in.
        assertFalse(login("13700000003", "old").isFinishing());
        assertTrue(login("13700000003", "new1").isFinishing());
    }

    @Test
    public void refusesUnequalPasswords() {
        TestSupport.newUser("13700000003", "old", "赵六");
        GetBackPwdActivity a = askCode("13700000003");
        reset(a, smsCode("13700000003", "2"), "new1", "new2");
        // Unequal passwords are reported as an error on the repeat field, and the stored password
        // stays the old one.
        assertEquals("两次输入密码不一致", ((EditText) a.findViewById(R.id.lose_et_newpwd1)).getError().toString());
        assertFalse(a.isFinishing());
        assertEquals("old", TestSupport.server().find("users", "phonenumber", "13700000003").get("password"));
    }
}
