/*
 * Checks the membership fee screen, the wallet and the WeChat pay result screen, with payment apps
 * present or absent as installed in the package manager shadow. By default no payment completes:
 * orders stay at paid 0 and the user stays roletype 0 on the server and locally. Payments count
 * only when TestSupport.confirmPayment marks an order, either directly or from the PaidPayTask
 * shadow. A class-wide proxy setting sends non-local HTTP to a closed port, and until keeps
 * settling until a condition holds or 10 seconds pass.
 */
package com.velriria.lllw.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velriria.lllw.HomeSupport;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static com.velriria.lllw.activity.AgentOrdersTest.open;
import static com.velriria.lllw.activity.AgentOrdersTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The membership fee and the payment results: outside test code every payment ends unpaid and users
 * stay ordinary; the wallet and the grab after paying take test code as the payment provider.
 */
@RunWith(RobolectricTestRunner.class)
public class MembershipTest {

    /** The fee screen reads the date from a web server; here every outside address meets a closed local port. */
    @BeforeClass
    public static void noOutsideNetwork() throws IOException {
        // Port 0 picks a free port, and closing the socket at once leaves nothing listening there,
        // so connections through the proxy are refused instead of leaving the machine.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        // Local hosts skip the proxy and connect directly.
        System.setProperty("http.nonProxyHosts", "localhost|127.*");
    }

    @AfterClass
    public static void restoreNetwork() {
        // Cleared after the class so later test classes run without the proxy.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("http.nonProxyHosts");
    }

    private static void until(BooleanSupplier done) {
        // Each loop settles pending work and rechecks the condition; the test fails with "timed
        // out" once 10000 ms have passed.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            TestSupport.settle();
        }
    }

    private static void install(String pkg) {
        // Registers the package so code that checks whether a payment app is installed finds it.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.signatures = new Signature[]{new Signature("0102")};   // not the real client's: nothing is sent to it
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The fee screen with the network reported up, as the system's connectivity broadcast does. */
    private static PayVipMoneyActivity feeScreen(Intent intent) {
        PayVipMoneyActivity a = open(PayVipMoneyActivity.class, intent);
        // The broadcast is sent after the screen is created, and settling lets whatever it
        // triggers finish before the screen is returned.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.settle();
        return a;
    }

    private static void pay(PayVipMoneyActivity a, int way) {
        a.findViewById(R.id.bt_jiaofei).performClick();
        TestSupport.settle();
        // Tapping pay opens a popup; way is the id of a choice inside its content view, R.id.zfb
        // or R.id.wx here.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(way).performClick();
        TestSupport.settle();
    }

    private static void assertAllUnpaid(String userid, int orders) {
        assertEquals(orders, TestSupport.server().table("orders").size());
        // Checks that there are exactly the given number of orders, that each has paid "0", and
        // that roletype is "0" both on the server and in SPUtils.
        for (Map<String, Object> o : TestSupport.server().table("orders")) assertEquals("0", o.get("paid"));
        assertEquals("0", TestSupport.server().find("users", "userid", userid).get("roletype"));
        assertEquals("0", SPUtils.getString(RuntimeEnvironment.getApplication(), "roletype"));
    }

    @Test
    public void feeAndDatesShowAndEveryPaymentEndsUnpaid() {
        String user = TestSupport.newUser("13500000001", "pw", "陈普通");
        TestSupport.loginAs(user);
        PayVipMoneyActivity a = feeScreen(null);
        assertEquals("¥365元", text(a, R.id.money));
        // The membership end date fills in only after a request, so the test waits; the screen
        // shows today and the same day one year later, both as yyyy-MM-dd.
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
        // Two attempts with neither app installed leave exactly one order on the server.
        assertAllUnpaid(user, 1);

        install("com.eg.android.AlipayGphone");
        install("com.tencent.mm");
        // A new screen after installing the apps: the Alipay attempt keeps it open and raises the
        // order count to 2, the WeChat attempt closes it at 3.
        PayVipMoneyActivity b = feeScreen(null);
        pay(b, R.id.zfb);
        until(() -> "取消支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(b.isFinishing());
        assertAllUnpaid(user, 2);
        pay(b, R.id.wx);   // the request goes to WeChat, which answers WXPayEntryActivity
        assertTrue(b.isFinishing());
        assertAllUnpaid(user, 3);
    }

    @Test
    public void walletListsTheOrderThePaymentProviderConfirmed() {
        String user = TestSupport.newUser("13500000001", "pw", "陈普通");
        TestSupport.loginAs(user);
        install("com.eg.android.AlipayGphone");
        PayVipMoneyActivity a = feeScreen(null);
        pay(a, R.id.zfb);
        // Two Alipay taps create two orders; only the first is confirmed, so the wallet must list
        // just that one.
        pay(a, R.id.zfb);
        until(() -> TestSupport.server().table("orders").size() == 2);
        Map<String, Object> paid = TestSupport.server().table("orders").get(0);
        TestSupport.confirmPayment((String) paid.get("orderid"));

        WalletActivity w = open(WalletActivity.class, null);
        ListView lv = w.findViewById(R.id.walletlv);
        // The single row shows the fee of 365 and the confirmed order's createtime as stored on
        // the server.
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("365", ((TextView) HomeSupport.row(lv, 0).findViewById(R.id.qbmoney)).getText().toString());
        assertEquals(paid.get("createtime"), ((TextView) HomeSupport.row(lv, 0).findViewById(R.id.qbrq)).getText().toString());
        TestSupport.assertSentOverHttps();
    }

    /** Test code alone acts as the payment provider here: the cashier confirms the order to the server and answers paid. */
    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
            // The regex keeps the text after out_trade_no= up to the first &, so
            // "out_trade_no=42&total=365" gives 42. If the string does not start with that key,
            // replaceAll returns it unchanged and the whole string is passed to confirmPayment.
            TestSupport.confirmPayment(orderInfo.replaceAll("^out_trade_no=([^&]*).*$", "$1"));
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        }
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void anOrderIsGrabbedRightAfterTheFeeIsPaid() {
        // A listing owned by a separate user, for the ordinary user to try to grab.
        String g = AgentOrdersTest.grain(TestSupport.newUser("13700000001", "pw", "李农"), "0", "", "");
        String user = TestSupport.newUser("13500000001", "pw", "陈普通");
        TestSupport.loginAs(user);
        install("com.eg.android.AlipayGphone");
        XinxiguanliDetailActivity d = open(XinxiguanliDetailActivity.class, AgentOrdersTest.grabIntent(g));
        d.findViewById(R.id.bt_call).performClick();
        // As a non-member, the call button opens a dialog; choosing the fee option starts the fee
        // screen for a result.
        HomeSupport.tapDialog("缴纳会员费");
        ShadowActivity.IntentForResult asked = shadowOf(d).getNextStartedActivityForResult();
        // The fee screen is built from the very intent the detail screen started, so its extras
        // reach the fee screen.
        PayVipMoneyActivity a = feeScreen(asked.intent);
        pay(a, R.id.zfb);
        until(a::isFinishing);
        // The two activities are built separately, so the fee screen's result code and intent are
        // handed back by hand; the grab then completes.
        shadowOf(d).receiveResult(asked.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        TestSupport.settle();
        assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", AgentOrdersTest.grainRow(g).get("orderstatus"));
        assertEquals(user, AgentOrdersTest.grainRow(g).get("agentid"));
        // After the grab, the button shows the listing's phone number and stays enabled.
        assertEquals("已抢单 呼叫:" + AgentOrdersTest.grainRow(g).get("phoneno"), text(d, R.id.bt_call));
        assertTrue(d.findViewById(R.id.bt_call).isEnabled());
        d.findViewById(R.id.ifmback).performClick();
        assertEquals(110, shadowOf(d).getResultCode());
    }

    /** A pay result as WeChat sends it to the app's WXPayEntryActivity. */
    private static WXPayEntryActivity wxResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "prepay1";
        Bundle b = new Bundle();
        resp.toBundle(b);
        // The same content, sdk and pkg values go both into their own extras and into the
        // _mmessage_checksum call, so they must match.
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
        // Each errCode gets its own toast and finishes the screen: -2 and -1 give the two failure
        // messages, 0 the completion message.
        WXPayEntryActivity a = wxResult(-2);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        a = wxResult(-1);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        a = wxResult(0);
        assertEquals("支付完成", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        // Runs anything still posted to the main thread, so the checks see the state after all
        // work from the success reply has finished; even then no order exists and the user stays
        // ordinary.
        shadowOf(Looper.getMainLooper()).idle();
        assertAllUnpaid(user, 0);
    }
}
