/*
 * Robolectric tests of the home screen as a user meets it. They cover tab gating while logged out
 * and the tab label after login, the badge set by a push message and the screens that
 * notifications open, the update popup, and double-back exit. They also cover location-permission
 * denial and the device location reaching the distances in the XinxidatingActivity list. Each test
 * builds users, server data and the screen through the HomeSupport, TestSupport and PublishSupport
 * helpers, then settles pending work before asserting.
 */
package com.velriria.lllw;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.velriria.lllw.BaiduUtil.Const;
import com.velriria.lllw.Rewrite.MarkedImageView;
import com.velriria.lllw.activity.InfomationActivity;
import com.velriria.lllw.activity.LoginActivity;
import com.velriria.lllw.activity.XinxidatingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void noLocation() {
        // Const is static, so a location stored by one test would otherwise still be there in the
        // next.
        Const.ADDRESS = "";
        Const.LATITUDE = 0;
        Const.LONGITUDE = 0;
    }

    /**
     * Index of the home pager's current page, which the tab clicks change.
     */
    private static int page(HomeActivity h) {
        return ((ViewPager) h.findViewById(R.id.fragment_vp)).getCurrentItem();
    }

    private static String recordTab(HomeActivity h) {
        return ((RadioButton) h.findViewById(R.id.record_tab)).getText().toString();
    }

    @Test
    public void tabsAskALoggedOutUserToLogInAndTheLoginSetsTheRecordTab() {
        HomeActivity h = HomeSupport.openHome();
        assertEquals("发布", recordTab(h));
        for (int tab : new int[]{R.id.record_tab, R.id.settings_tab}) {
            h.findViewById(tab).performClick();
            assertTrue(HomeSupport.dialogText().startsWith("登录提示|当前属于未登录状态，请登录后查看"));
            assertTrue(((RadioButton) h.findViewById(R.id.today_tab)).isChecked());
            assertEquals(0, page(h));
        }
        HomeSupport.tapDialog("登录");
        Intent login = shadowOf(h).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        TestSupport.loginAs(HomeSupport.agent("13900000001"));
        // loginAs runs before the result is delivered, so the home screen already finds the user
        // logged in when it handles the return.
        shadowOf(h).receiveResult(login, 321, null);
        assertEquals("抢单", recordTab(h));
        h.findViewById(R.id.contact_tab).performClick();
        assertEquals(2, page(h));
        h.findViewById(R.id.settings_tab).performClick();
        assertEquals(3, page(h));
        app.sendBroadcast(new Intent("action.refreshFriend1"));
        TestSupport.settle();
        assertEquals("发布", recordTab(h));
        app.sendBroadcast(new Intent("action.refreshFriend"));
        TestSupport.settle();
        assertEquals("抢单", recordTab(h));
    }

    @Test
    public void anAgentGetsTheNewOrderBadgeFromPushAndNotificationsOpenTheirScreens() {
        String id = HomeSupport.agent("13900000001");
        TestSupport.loginAs(id);
        // The intro stored on the server for this user is expected in the "app_cache" preferences
        // once the home screen has loaded.
        TestSupport.server().find("users", "userid", id).put("intro", "收小麦");
        HomeSupport.freshLocalBroadcasts();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        TestSupport.settle();
        home.recreate();   // as on rotation: the old screen's receivers go with it
        TestSupport.settle();
        HomeActivity h = home.get();
        MarkedImageView badge = h.findViewById(R.id.newdingdan);
        Intent push = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").putExtra("cn.jpush.android.MESSAGE", "有新订单了");
        LocalBroadcastManager.getInstance(h).sendBroadcast(push);
        TestSupport.settle();
        assertEquals(1, badge.getMessageNumber());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        TestSupport.settle();
        assertEquals(1, badge.getMessageNumber());
        assertEquals("收小麦", com.velriria.lllw.utils.SPUtils.getString(app, "intro"));

        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", "{\"type\":\"1\"}"));
        TestSupport.settle();
        Intent hall = shadowOf(app).getNextStartedActivity();
        assertEquals(XinxidatingActivity.class.getName(), hall.getComponent().getClassName());
        assertEquals("all", hall.getExtras().getString("type"));
        assertEquals(0, badge.getMessageNumber());
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.EXTRA", "{\"type\":\"0\"}"));
        TestSupport.settle();
        assertEquals(InfomationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theUpdatePopupAppearsWhenTheServerHasANewerVersion() {
        HomeActivity same = HomeSupport.openHome();
        assertEquals(null, shadowOf(app).getLatestPopupWindow());
        ((Map<String, Object>) TestSupport.server().seed.get("appversion")).put("version", "v1.1");
        HomeActivity h = HomeSupport.openHome();
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
        TestSupport.assertSentOverHttps();
        popup.findViewById(R.id.liji).performClick();
        assertEquals("http://app.example/download/lllw.apk", shadowOf(h).getNextStartedActivity().getDataString());
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
    }

    @Test
    public void aSecondBackWithinTwoSecondsExits() {
        HomeActivity h = HomeSupport.openHome();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        h.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(h.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // This security manager turns the exit call into a SecurityException carrying the status,
        // so the test JVM keeps running. checkPermission allows everything else, including
        // restoring the previous manager in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            h.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // isFinishing is true even though exit threw, so the activity is finished before the exit
        // call.
        assertTrue(h.isFinishing());
    }

    @Test
    public void aDeniedLocationPermissionIsToastedAndNotAskedAgain() {
        HomeActivity h = HomeSupport.openHome();
        ShadowActivity.PermissionsRequest asked = shadowOf(h).getLastRequestedPermission();
        h.onRequestPermissionsResult(0, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("拒绝" + Manifest.permission.ACCESS_COARSE_LOCATION + "权限会导致定位失败！", ShadowToast.getTextOfLatestToast());
        assertSame(asked, shadowOf(h).getLastRequestedPermission());
    }

    @Test
    public void theDeviceLocationFillsConstForTheLists() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.0);
        here.setLongitude(117.0);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        HomeSupport.openHome();
        assertEquals(35.0, Const.LATITUDE, 1e-9);
        assertEquals(117.0, Const.LONGITUDE, 1e-9);

        PublishSupport.post("grains", 1, TestSupport.newUser("13900000009", "pw123456", "老王"), "1", "1", 2000, 35.1);
        XinxidatingActivity hall = Robolectric.buildActivity(XinxidatingActivity.class,
                new Intent(app, XinxidatingActivity.class).putExtra("type", "all").putExtra("chanpinid", "0")).setup().get();
        TestSupport.settle();
        TextView juli = HomeSupport.row((ListView) hall.findViewById(R.id.xxdt_lv), 0).findViewById(R.id.qdjuli_tv);
        // 11.12 km is the length of 0.1 degree of latitude, at about 111.2 km per degree: the gap
        // between the device's 35.0 and the 35.1 passed when posting.
        assertEquals("11.12km", juli.getText().toString());
    }
}
