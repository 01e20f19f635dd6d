package com.velriria.lllw.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.velriria.lllw.PublishSupport;
import com.velriria.lllw.R;
import com.velriria.lllw.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FaquanActivityTest {
    private String userid;

    @Before
    public void login() {
        userid = TestSupport.newUser("13800000001", "pw123456", "老张");
        TestSupport.loginAs(userid);
    }

    private static List<Map<String, Object>> moments() {
        return TestSupport.server().table("moments");
    }

    @Test
    public void postsTextWithPhotosOrNone() throws Exception {
        FaquanActivity a = Robolectric.buildActivity(FaquanActivity.class).setup().get();
        assertEquals("13800000001", ((EditText) a.findViewById(R.id.fqquan_phone)).getText().toString());
        ((EditText) a.findViewById(R.id.faquan_et)).setText("新麦上市");
        PublishSupport.pickPhotos(a, (RecyclerView) a.findViewById(R.id.recycler_view),
                PublishSupport.photo("a"), PublishSupport.photo("b"));
        a.findViewById(R.id.bt_faquan).performClick();
        TestSupport.settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        Map<String, Object> m = moments().get(0);
        assertEquals(userid, m.get("userid"));
        assertEquals("新麦上市", m.get("content"));
        assertEquals("13800000001", m.get("phoneno"));
        assertFalse(String.valueOf(m.get("coverimg2")).isEmpty());
        assertEquals("", m.get("coverimg3"));

        FaquanActivity b = Robolectric.buildActivity(FaquanActivity.class).setup().get();
        ((EditText) b.findViewById(R.id.faquan_et)).setText("只有文字");
        b.findViewById(R.id.bt_faquan).performClick();
        TestSupport.settle();
        assertTrue(b.isFinishing());
        assertEquals("只有文字", moments().get(1).get("content"));
        assertEquals("", moments().get(1).get("coverimg1"));
    }

    @Test
    public void anEmptyTextIsRefused() {
        FaquanActivity a = Robolectric.buildActivity(FaquanActivity.class).setup().get();
        a.findViewById(R.id.bt_faquan).performClick();
        TestSupport.settle();
        assertEquals("请完善页面信息", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertTrue(moments().isEmpty());
    }
}
