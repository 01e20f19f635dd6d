/*
 * Robolectric tests of the mine tab on the home screen. With a certified agent logged in, the
 * first test checks the name and badge, that each row opens its screen, and that logging out
 * clears the stored user and resets the tabs. The second leaves the tab before the profile load
 * answers. The last fills in agent certification, then checks what is stored and how the tab's
 * label changes when the result comes back.
 */
package com.velriria.lllw.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.velriria.lllw.HomeActivity;
import com.velriria.lllw.HomeSupport;
import com.velriria.lllw.MyAPP;
import com.velriria.lllw.PublishSupport;
import com.velriria.lllw.R;
import com.velriria.lllw.TestSupport;
import com.velriria.lllw.activity.*;
import com.velriria.lllw.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static com.velriria.lllw.HomeSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    /** Home with the mine tab shown for a logged-in agent whose certification is in the given state. */
    private static View mine(HomeActivity h) {
        // Selects the mine tab and returns the view of whichever attached fragment is a
        // MyFragment.
        h.findViewById(R.id.settings_tab).performClick();
        TestSupport.settle();
        for (Fragment f : h.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no mine tab");
    }

    /**
     * Clicks a view, then checks that the next started activity is the expected screen and returns
     * its intent.
     */
    private static Intent tap(Activity h, View v, int id, Class<?> screen) {
        v.findViewById(id).performClick();
        TestSupport.settle();
        Intent started = shadowOf(h).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void mineShowsTheUserOpensEachRowAndLogOutRebuildsTheTabs() {
        String id = HomeSupport.agent("13900000001");
        // isauthentication "1" marks the agent as certified, which gives the 已认证经纪人 label and the
        // visible badge checked below.
        TestSupport.server().find("users", "userid", id).put("isauthentication", "1");
        TestSupport.loginAs(id);
        HomeActivity h = HomeSupport.openHome();
        View my = mine(h);
        assertEquals("经纪人01", text(my, R.id.username_tv));
        assertEquals("已认证经纪人", text(my, R.id.jjr));
        assertEquals(View.VISIBLE, my.findViewById(R.id.jjr_rztb).getVisibility());
        TestSupport.assertSentOverHttps();
        // Each pair is a row's view id and the screen its tap must start, checked in order through
        // tap().
        Object[][] rows = {{R.id.informana, InforManagementJJR.class}, {R.id.my_cg, MyCaiGouActivity.class},
                {R.id.mywallet, WalletActivity.class}, {R.id.my_lyq, MyLiangyouquanActivity.class},
                {R.id.sharerecd, ShareRecommendActivity.class}, {R.id.my_changephone, ChangePhoneActivity.class},
                {R.id.my_changepwd, ChangePwdActivity.class}, {R.id.my_problem, ProblemActivity.class},
                {R.id.my_yijian, FeedBackActivity.class}, {R.id.my_about, AboutActivity.class}, {R.id.myinfo, MyInfoActivity.class}};
        for (Object[] row : rows) {
            tap(h, my, (Integer) row[0], (Class<?>) row[1]);
        }

        my.findViewById(R.id.outlogin).performClick();
        assertEquals("提示|是否退出登录?|取消|退出", HomeSupport.dialogText());
        HomeSupport.tapDialog("退出");
        // Logging out clears the login state and stores empty strings for the user id and role.
        assertFalse(MyAPP.isLogin());
        assertEquals("", SPUtils.getString(h, "user_id"));
        assertEquals("", SPUtils.getString(h, "roletype"));
        // The tabs are rebuilt for a logged-out user: the record tab reads 发布 and the pager is
        // back on the first page.
        assertEquals("发布", ((RadioButton) h.findViewById(R.id.record_tab)).getText().toString());
        assertTrue(((RadioButton) h.findViewById(R.id.today_tab)).isChecked());
        assertEquals(0, ((ViewPager) h.findViewById(R.id.fragment_vp)).getCurrentItem());
    }

    @Test
    public void leavingMineBeforeTheProfileArrives() {
        TestSupport.loginAs(TestSupport.newUser("13800000001", "pw123456", "老张"));
        HomeActivity h = HomeSupport.openHome();
        h.findViewById(R.id.settings_tab).performClick();
        h.findViewById(R.id.today_tab).performClick();   // mine's view is gone when the answer comes
        TestSupport.settle();
        // The test passes if the late profile answer does not break the home screen, which stays
        // on the first page.
        assertEquals(0, ((ViewPager) h.findViewById(R.id.fragment_vp)).getCurrentItem());
    }

    @Test
    public void certificationUploadsNameNumberAndBothIdPhotosAndShowsPending() throws Exception {
        String id = HomeSupport.agent("13900000001");
        TestSupport.loginAs(id);
        HomeActivity h = HomeSupport.openHome();
        View my = mine(h);
        // An agent who is not yet certified sees the link to certification.
        assertEquals("认证经纪人>", text(my, R.id.jjr));
        Intent asked = tap(h, my, R.id.jjr, RenZhengActivity.class);
        RenZhengActivity rz = Robolectric.buildActivity(RenZhengActivity.class, asked).setup().get();
        rz.findViewById(R.id.renzheng_tijiao).performClick();
        // An empty form is refused with this toast.
        assertEquals("请完善各项数据", ShadowToast.getTextOfLatestToast());
        ((EditText) rz.findViewById(R.id.renzheng_name)).setText("张三");
        ((EditText) rz.findViewById(R.id.renzheng_number)).setText("370000199001011234");
        TestSupport.settle();
        // Each side of the ID card is picked through its own button; once both are picked, the
        // tv_f view is hidden.
        rz.findViewById(R.id.zhengmian).performClick();
        HomeSupport.pickPhoto(rz, PublishSupport.photo("front"));
        rz.findViewById(R.id.fanmian).performClick();
        HomeSupport.pickPhoto(rz, PublishSupport.photo("back"));
        assertEquals(View.GONE, rz.findViewById(R.id.tv_f).getVisibility());
        rz.findViewById(R.id.renzheng_tijiao).performClick();
        TestSupport.settle();
        Map<String, Object> auth = TestSupport.server().table("userauth").get(0);
        assertEquals(id + " 张三 370000199001011234", auth.get("userid") + " " + auth.get("realname") + " " + auth.get("cardID"));
        // The submission is stored in userauth and the user's flag moves to "0", which the tab
        // then shows as 认证中.
        assertEquals("0", TestSupport.server().find("users", "userid", id).get("isauthentication"));
        assertTrue(rz.isFinishing());
        // The screen finishes with result code 321, which the test passes back to the home
        // activity so the tab updates.
        assertEquals(321, shadowOf(rz).getResultCode());
        TestSupport.assertSentOverHttps();
        shadowOf(h).receiveResult(asked, 321, shadowOf(rz).getResultIntent());
        TestSupport.settle();
        assertEquals("认证中", text(my, R.id.jjr));
    }
}
