/*
 * Covers publishing a grain-circle post with text and any photos. A @Before step creates and logs
 * in one user. Each test opens FaquanActivity, types text, may attach photos through
 * PublishSupport.pickPhotos, then taps publish and settles. It then reads the server's moments
 * table, where the coverimg columns show which pictures were uploaded.
 */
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FaquanActivityTest {
    /**
     * Id of the user logged in before each test, used to match stored posts to their author.
     */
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
        // The phone field is filled in from the logged-in account.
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
        // Two photos fill coverimg2 and leave coverimg3 empty.
        assertFalse(String.valueOf(m.get("coverimg2")).isEmpty());
        assertEquals("", m.get("coverimg3"));

        // A second post with text only must store an empty coverimg1.
        FaquanActivity b = Robolectric.buildActivity(FaquanActivity.class).setup().get();
        ((EditText) b.findViewById(R.id.faquan_et)).setText("只有文字");
        b.findViewById(R.id.bt_faquan).performClick();
        TestSupport.settle();
        assertTrue(b.isFinishing());
        assertEquals("只有文字", moments().get(1).get("content"));
        assertEquals("", moments().get(1).get("coverimg1"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // a file that is no image fails to decode
    public void aPhotoThatCannotBeReadIsLeftOutAndARefusedUploadIsTold() throws Exception {
        FaquanActivity a = Robolectric.buildActivity(FaquanActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.faquan_et)).setText("新麦上市");
        // The file has a .png name but text content, so it fails to decode and is dropped. The
        // readable photo then goes into coverimg1, leaving coverimg2 empty.
        File broken = new File(a.getFilesDir(), "broken.png");
        Files.write(broken.toPath(), "not a photo".getBytes("UTF-8"));
        RecyclerView photos = a.findViewById(R.id.recycler_view);
        PublishSupport.pickPhotos(a, photos, broken, PublishSupport.photo("b"));
        a.findViewById(R.id.bt_faquan).performClick();
        TestSupport.settle();
        assertTrue(a.isFinishing());
        assertFalse(String.valueOf(moments().get(0).get("coverimg1")).isEmpty());
        assertEquals("", moments().get(0).get("coverimg2"));

        FaquanActivity b = Robolectric.buildActivity(FaquanActivity.class).setup().get();
        ((EditText) b.findViewById(R.id.faquan_et)).setText("再发一条");
        PublishSupport.pickPhotos(b, (RecyclerView) b.findViewById(R.id.recycler_view), PublishSupport.photo("c"));
        // The upload endpoint is made to return error "101" with a message. The screen must toast
        // that message, close its progress dialog and add no row, leaving only the first post in
        // the table.
        TestSupport.server().on("grainmomentupload", r -> Server.err("101", "图片过大"));
        b.findViewById(R.id.bt_faquan).performClick();
        TestSupport.settle();
        assertEquals("图片过大", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, moments().size());
    }

    @Test
    public void anEmptyTextIsRefused() {
        FaquanActivity a = Robolectric.buildActivity(FaquanActivity.class).setup().get();
        a.findViewById(R.id.bt_faquan).performClick();
        TestSupport.settle();
        // Publishing with no text is refused and stores nothing.
        assertEquals("请完善页面信息", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertTrue(moments().isEmpty());
    }
}
