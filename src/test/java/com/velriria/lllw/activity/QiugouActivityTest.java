/*
 * Fills in the purchase-request form as a paying member and then checks publishing. The tests
 * cover the row stored in the server's purchases table, the handling of a photo that does not
 * decode and of a failed request, and refusal when the title is empty. The @Before method sets the
 * location in Const, picks one photo, chooses the first grain type and the fifth weight option
 * through their picker screens, and types price and remark. It leaves the title to each test.
 */
package com.velriria.lllw.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.velriria.lllw.BaiduUtil.Const;
import com.velriria.lllw.PublishSupport;
import com.velriria.lllw.R;
import com.velriria.lllw.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class QiugouActivityTest {
    private QiugouActivity a;
    private String agent;

    @Before
    public void open() throws Exception {
        // Const fields are statics the form reads for location; they reappear as the stored
        // address and latitude.
        Const.ADDRESS = "东风镇粮站";
        Const.LATITUDE = 31.5;
        Const.LONGITUDE = 117.2;
        agent = TestSupport.newUser("13700000001", "pw123456", "收粮人");
        TestSupport.payMembership(agent);
        TestSupport.loginAs(agent);
        a = Robolectric.buildActivity(QiugouActivity.class).setup().get();
        // The phone field is filled in from the logged-in user.
        assertEquals("13700000001", text(R.id.qg_et_phone));
        PublishSupport.pickPhotos(a, (RecyclerView) a.findViewById(R.id.recycler_view), PublishSupport.photo("q1"));
        click(R.id.qg_rl_chanpin);
        PublishSupport.choose(a, ChanPinActivity.class, 0, R.id.chanpinok);
        click(R.id.qg_rl_zhongliang);
        // Position 4 in the weight picker is stored as weightid "5" and shown as the option's
        // text, just as position 0 of the grain picker becomes graintypeid "1".
        PublishSupport.choose(a, KgActivity.class, 4, R.id.kgok);
        ((TextView) a.findViewById(R.id.qg_et_money)).setText("1.3");
        ((TextView) a.findViewById(R.id.qg_et_jieshao)).setText("要干的");
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        TestSupport.settle();
    }

    private static List<Map<String, Object>> purchases() {
        return TestSupport.server().table("purchases");
    }

    @Test
    public void aPurchaseRequestIsPublishedThenTheScreenCloses() {
        assertEquals("小麦", text(R.id.chanpin_tv));
        assertEquals("50吨以上", text(R.id.xzzl_tv));
        ((TextView) a.findViewById(R.id.qg_et_title)).setText("收小麦");
        click(R.id.fabu_bt);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        Map<String, Object> p = purchases().get(0);
        assertEquals(agent, p.get("userid"));
        assertEquals("收小麦", p.get("title"));
        assertEquals("1", p.get("graintypeid"));
        assertEquals("5", p.get("weightid"));
        assertEquals("1.3", p.get("price"));
        assertEquals("要干的", p.get("remark"));
        assertEquals("13700000001", p.get("phoneno"));
        assertEquals("东风镇粮站", p.get("address"));
        assertEquals("31.5", p.get("latitude"));
        assertFalse(String.valueOf(p.get("coverimg1")).isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // decodes files as a phone does: this one is no image
    public void aPhotoThatIsNoImageIsSkippedAndALostConnectionIsTold() throws Exception {
        // Three bytes that do not decode as an image under native graphics; it is picked alongside
        // a real photo.
        File broken = new File(a.getFilesDir(), "broken.png");
        Files.write(broken.toPath(), new byte[]{1, 2, 3});
        PublishSupport.pickPhotos(a, (RecyclerView) a.findViewById(R.id.recycler_view), broken, PublishSupport.photo("q2"));
        ((TextView) a.findViewById(R.id.qg_et_title)).setText("收小麦");
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        // The interceptor fails only requests whose path ends in /purchasepublish, so other
        // requests made while publishing still go through.
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("/purchasepublish")) throw new IOException("no network");
            return chain.proceed(chain.request());
        }).build());
        click(R.id.fabu_bt);
        assertEquals("请检查网络连接是否正常", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // Restoring the original client makes the next publish succeed; the broken file is
        // skipped, so only coverimg1 is set and coverimg2 is empty.
        OkGo.getInstance().setOkHttpClient(client);
        click(R.id.fabu_bt);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertFalse(String.valueOf(purchases().get(0).get("coverimg1")).isEmpty());
        assertEquals("", purchases().get(0).get("coverimg2"));
    }

    @Test
    public void aRequestWithoutTitleIsRefused() {
        // No title was typed in this test, so publishing is refused and nothing is stored.
        click(R.id.fabu_bt);
        assertEquals("请先完善信息", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertTrue(purchases().isEmpty());
    }
}
