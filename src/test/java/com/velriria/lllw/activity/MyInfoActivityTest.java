/*
 * Walks an agent through the profile screen, which refuses to close until the profile is complete.
 * The intro is filled in through a dialog, the address through the map screen, the grain types
 * through the type picker and the avatar through the photo picker. Each step writes to the user's
 * row on the server, which the test holds as a map and reads after every change. Results between
 * screens are handed back with receiveResult because each activity is built on its own; location
 * permission is denied once, then granted.
 */
package com.velriria.lllw.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.velriria.lllw.HomeSupport;
import com.velriria.lllw.PublishSupport;
import com.velriria.lllw.R;
import com.velriria.lllw.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes the next started activity, fails unless it is the given screen, and returns its intent
     * for passing results back.
     */
    private static Intent started(MyInfoActivity a, Class<?> screen) {
        Intent asked = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), asked.getComponent().getClassName());
        return asked;
    }

    @Test
    public void anAgentCompletesIntroAddressProductsAndAvatarBeforeLeaving() throws Exception {
        String id = HomeSupport.agent("13900000001");
        Map<String, Object> user = TestSupport.server().find("users", "userid", id);
        TestSupport.loginAs(id);
        MyInfoActivity a = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // The screen loads the profile once the connectivity broadcast arrives, so the phone
        // number is shown only after this broadcast and the settle.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.settle();
        assertEquals("13900000001", ((TextView) a.findViewById(R.id.userphone)).getText().toString());
        a.findViewById(R.id.userback).performClick();
        // Back is refused while the intro is empty, so the screen stays open.
        assertEquals("您还没有完善信息介绍", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        a.findViewById(R.id.userjieshao).performClick();
        AlertDialog intro = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(intro).getView()).setText("常年收购小麦玉米");
        intro.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        assertEquals("常年收购小麦玉米", user.get("intro"));
        assertEquals("个人简介更新成功", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.dizhi_rl).performClick();   // denied once: told, not asked again
        TestSupport.settle();
        Intent ask = shadowOf(a).getNextStartedActivity();   // the system's permission dialog
        String names = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
        // Fakes the system's reply: the names are echoed from the request, the first result is
        // denied and the other two are 0, which is PERMISSION_GRANTED.
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(names, ask.getStringArrayExtra(names))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED, 0, 0}));
        assertEquals("拒绝" + Manifest.permission.ACCESS_COARSE_LOCATION + "权限会导致定位失败！", ShadowToast.getTextOfLatestToast());
        // After a denial the map screen is not started.
        assertNull(shadowOf(a).getNextStartedActivity());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        a.findViewById(R.id.dizhi_rl).performClick();
        TestSupport.settle();
        // The map screen answers with result code 110 and the extras position, jingdu and weidu.
        shadowOf(a).receiveResult(started(a, BaiduMapActivity.class), 110,
                new Intent().putExtra("position", "城关镇").putExtra("jingdu", "117.1").putExtra("weidu", "35.2"));
        TestSupport.settle();
        // Those three values are stored as address, longitude and latitude, so "117.1" goes into
        // longitude.
        assertEquals("城关镇 117.1 35.2", user.get("address") + " " + user.get("longitude") + " " + user.get("latitude"));

        a.findViewById(R.id.sgcp_rl).performClick();
        TestSupport.settle();
        Intent asked = started(a, JJRSelectTypeActivity.class);
        JJRSelectTypeActivity types = Robolectric.buildActivity(JJRSelectTypeActivity.class, asked).setup().get();
        TestSupport.settle();
        GridView grid = types.findViewById(R.id.chanpin_gv);
        // Positions 0 and 1 are stored as grain type ids "1" and "2" and shown as their names
        // joined by a comma.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        types.findViewById(R.id.selectok).performClick();
        TestSupport.settle();
        assertEquals(Arrays.asList("1", "2"), user.get("graintypes"));
        assertTrue(types.isFinishing());
        shadowOf(a).receiveResult(asked, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("小麦,玉米", ((TextView) a.findViewById(R.id.chanpin)).getText().toString());
        // A newly built screen shows the same names, so they are loaded from saved data rather
        // than from the first screen's state.
        MyInfoActivity again = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        TestSupport.settle();
        assertEquals("小麦,玉米", ((TextView) again.findViewById(R.id.chanpin)).getText().toString());

        a.findViewById(R.id.headpic).performClick();
        HomeSupport.pickPhoto(a, PublishSupport.photo("me"));
        // The picked photo is uploaded under the server's /files/; with every field now filled,
        // the screen sets result 100 with the headimg extra and finishes.
        assertTrue(String.valueOf(user.get("headimg")).startsWith(TestSupport.server().url() + "/files/"));
        assertEquals(100, shadowOf(a).getResultCode());
        assertEquals(user.get("headimg"), shadowOf(a).getResultIntent().getStringExtra("headimg"));
        assertTrue(a.isFinishing());
        TestSupport.assertSentOverHttps();
    }
}
