package com.velriria.lllw.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velriria.lllw.R;
import com.velriria.lllw.TestSupport;
import com.velriria.lllw.utils.SPUtils;
import com.velriria.lllw.wxapi.WXPayEntryActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static com.velriria.lllw.activity.AgentOrdersTest.open;
import static com.velriria.lllw.activity.AgentOrdersTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The membership fee and the payment results (issue 5): payments end unpaid, users stay ordinary. */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest {

    /** The fee screen reads the date from a web server; here every outside address meets a closed local port. */
    @BeforeClass
    public static void noOutsideNetwork() throws IOException {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.nonProxyHosts", "localhost|127.*");
    }

    @AfterClass
    public static void restoreNetwork() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("http.nonProxyHosts");
    }

    private static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            TestSupport.settle();
        }
    }

    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.signatures = new Signature[]{new Signature("0102")};   // not the real client's: nothing is sent to it
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The fee screen with the network reported up, as the system's connectivity broadcast does. */
    private static PayVipMoneyActivity feeScreen() {
        PayVipMoneyActivity a = open(PayVipMoneyActivity.class, null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.settle();
        return a;
    }

    private static void pay(PayVipMoneyActivity a, int way) {
        a.findViewById(R.id.bt_jiaofei).performClick();
        TestSupport.settle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(way).performClick();
        TestSupport.settle();
    }

    private static void assertAllUnpaid(String userid, int orders) {
        assertEquals(orders, TestSupport.server().table("orders").size());
        for (Map<String, Object> o : TestSupport.server().table("orders")) assertEquals("0", o.get("paid"));
        assertEquals("0", TestSupport.server().find("users", "userid", userid).get("roletype"));
        assertEquals("0", SPUtils.getString(RuntimeEnvironment.getApplication(), "roletype"));
    }

    @Test
    public void feeAndDatesShowAndEveryPaymentEndsUnpaid() {
        String user = TestSupport.newUser("13500000001", "pw", "陈普通");
        TestSupport.loginAs(user);
        PayVipMoneyActivity a = feeScreen();
        assertEquals("¥365元", text(a, R.id.money));
        until(() -> !text(a, R.id.time_vip).isEmpty());
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        assertEquals(day.format(c.getTime()), text(a, R.id.time_now));
        c.add(Calendar.YEAR, 1);
        assertEquals(day.format(c.getTime()), text(a, R.id.time_vip));

        pay(a, R.id.zfb);
        assertEquals("未安装支付宝客户端", ShadowToast.getTextOfLatestToast());
        pay(a, R.id.wx);
        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertAllUnpaid(user, 1);

        install("com.eg.android.AlipayGphone");
        install("com.tencent.mm");
        PayVipMoneyActivity b = feeScreen();
        pay(b, R.id.zfb);
        until(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(b.isFinishing());
        assertAllUnpaid(user, 2);
        pay(b, R.id.wx);   // the request goes to WeChat, which answers WXPayEntryActivity
        assertTrue(b.isFinishing());
        assertAllUnpaid(user, 3);
    }

    /** A pay result as WeChat sends it to the app's WXPayEntryActivity. */
    private static WXPayEntryActivity wxResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "prepay1";
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        int sdk = 0x28000000;
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk).putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, pkg));
        WXPayEntryActivity a = Robolectric.buildActivity(WXPayEntryActivity.class, i).setup().get();
        TestSupport.settle();
        return a;
    }

    @Test
    public void weChatPayResultsAreToldAndNoneMakesAnAgent() {
        String user = TestSupport.newUser("13500000001", "pw", "陈普通");
        TestSupport.loginAs(user);
        WXPayEntryActivity a = wxResult(-2);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        a = wxResult(-1);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        a = wxResult(0);
        assertEquals("支付完成", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertAllUnpaid(user, 0);
    }
}
