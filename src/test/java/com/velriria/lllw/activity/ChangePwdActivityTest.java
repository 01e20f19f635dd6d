/*
 * Checks that the password changes only when the old password is given. change() opens the screen,
 * enters the old password and the new one twice, and confirms. The tests read the toast and the
 * finishing state, then log in or read the users table to see which password is stored.
 */
package com.velriria.lllw.activity;

import com.velriria.lllw.R;
import com.velriria.lllw.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.velriria.lllw.activity.LoginActivityTest.login;
import static com.velriria.lllw.activity.LoginActivityTest.tap;
import static com.velriria.lllw.activity.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChangePwdActivityTest {

    private static ChangePwdActivity change(String old, String pwd) {
        ChangePwdActivity a = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        type(a, R.id.changepwd_et_jmm, old);
        type(a, R.id.changepwd_et_newpwd, pwd);
        type(a, R.id.changepwd_et_newpwd1, pwd);
        tap(a, R.id.changepwd_bt_ok);
        return a;
    }

    @Test
    public void changesThePasswordWithTheOldOne() {
        TestSupport.loginAs(TestSupport.newUser("13600000004", "old", "孙七"));
        ChangePwdActivity a = change("old", "new1");
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // Success is proved by logging in with the new password.
        assertTrue(login("13600000004", "new1").isFinishing());
    }

    @Test
    public void refusesAWrongOldPassword() {
        TestSupport.loginAs(TestSupport.newUser("13600000004", "old", "孙七"));
        ChangePwdActivity a = change("wrong", "new1");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // A refused change leaves the stored password as it was, read straight from the server's
        // users table.
        assertEquals("old", TestSupport.server().find("users", "phonenumber", "13600000004").get("password"));
    }
}
