/*
 * Checks that changing the phone number needs an SMS code sent to the new number. askCode starts
 * the screen, types the new number and taps the code button. The tests then type a code from
 * LoginActivityTest's smsCode or wrongCode and confirm, checking the toast, whether the screen
 * finishes and which number can log in afterward.
 */
package com.velriria.lllw.activity;

import android.widget.TextView;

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
import static com.velriria.lllw.activity.LoginActivityTest.wrongCode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChangePhoneActivityTest {

    private static ChangePhoneActivity askCode(String phone) {
        ChangePhoneActivity a = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        type(a, R.id.changephone_et_phone, phone);
        tap(a, R.id.changephone_bt_huoquyzm);
        return a;
    }

    @Test
    public void changesThePhoneWithACodeSentToTheNewNumber() {
        TestSupport.loginAs(TestSupport.newUser("13500000005", "pw", "周八"));
        ChangePhoneActivity a = askCode("13500000006");
        // The screen shows the account's current number, not the new one typed.
        assertEquals("13500000005", ((TextView) a.findViewById(R.id.changephone_tv_phone)).getText().toString());
        type(a, R.id.changephone_et_yzm, smsCode("13500000006", "3"));
        tap(a, R.id.changephone_bt_ok);
        assertEquals("手机号更换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // Only the new number logs in afterward, so the account record itself changed.
        assertTrue(login("13500000006", "pw").isFinishing());
        assertFalse(login("13500000005", "pw").isFinishing());
    }

    @Test
    public void refusesAWrongCode() {
        TestSupport.loginAs(TestSupport.newUser("13500000005", "pw", "周八"));
        ChangePhoneActivity a = askCode("13500000006");
        type(a, R.id.changephone_et_yzm, wrongCode("13500000006", "3"));
        tap(a, R.id.changephone_bt_ok);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A wrong code keeps the screen open.
        assertFalse(a.isFinishing());
    }
}
