/*
 * Robolectric tests of the grain-circle feed, seeded with one post by 老张 that has an image and one
 * by 老李 without. A logged-in user likes, favourites, comments on, calls and views the images of a
 * post, and opens the publish screen. While logged out, liking and publishing ask for login and
 * store nothing. On the my-posts screen 老张 sees only his own post and deletes it.
 */
package com.velriria.lllw.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velriria.lllw.HomeSupport;
import com.velriria.lllw.R;
import com.velriria.lllw.TestSupport;
import com.velriria.lllw.activity.FaquanActivity;
import com.velriria.lllw.activity.LoginActivity;
import com.velriria.lllw.activity.MyLiangyouquanActivity;
import com.velriria.lllw.activity.PingLunActivity;
import com.velriria.lllw.piclook.ImagesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiangyouquanFragmentTest {
    private String zhang, li;

    @Before
    public void twoPosts() {
        zhang = TestSupport.newUser("13800000001", "pw123456", "老张");
        li = TestSupport.newUser("13800000002", "pw123456", "老李");
        HomeSupport.call("grainmomentpublish", "userid", zhang, "content", "新麦上市", "phoneno", "13800000001", "coverimg1", "a.png");
        HomeSupport.call("grainmomentpublish", "userid", li, "content", "收玉米", "phoneno", "13800000002");
    }

    /**
     * Hosts the fragment in a bare FragmentActivity, committed synchronously and settled so the
     * feed has loaded before the test reads it.
     */
    private static FragmentActivity host(LiangyouquanFragment f) {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        TestSupport.settle();
        return a;
    }

    /**
     * Clicks one view inside the given row and settles so that its request and toast complete.
     */
    private static void tap(ListView lv, int position, int id) {
        HomeSupport.row(lv, position).findViewById(id).performClick();
        TestSupport.settle();
    }

    @Test
    public void postsLikeFavouriteCommentsCallImagesAndPublish() {
        TestSupport.loginAs(li);
        FragmentActivity a = host(LiangyouquanFragment.newInstance("粮油圈"));
        ListView lv = a.findViewById(R.id.lyq_lv);
        assertEquals(2, lv.getAdapter().getCount());
        TextView mes = HomeSupport.row(lv, 1).findViewById(R.id.lyq_mes);
        assertEquals("新麦上市", mes.getText().toString());
        // One image was attached, so the nine-image grid holds one cell.
        assertEquals(1, ((GridView) HomeSupport.row(lv, 1).findViewById(R.id.lyqList_nineGrid)).getAdapter().getCount());

        tap(lv, 1, R.id.lyq_dianzai);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        tap(lv, 1, R.id.lyq_shoucang);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Each action stores exactly one row on the server.
        assertEquals(1, TestSupport.server().table("momentlikes").size());
        assertEquals(1, TestSupport.server().table("momentfavourites").size());

        tap(lv, 1, R.id.lyq_pinglun);
        Intent comments = shadowOf(a).getNextStartedActivity();
        assertEquals(PingLunActivity.class.getName(), comments.getComponent().getClassName());
        // The comment screen receives the post id "1"; after the tap the row shows a view count of
        // 1.
        assertEquals("1", comments.getExtras().getString("grainid"));
        assertEquals("浏览 1", "浏览 " + ((TextView) HomeSupport.row(lv, 1).findViewById(R.id.lyq_liulanliang)).getText());

        tap(lv, 1, R.id.lyq_call);
        assertEquals("是否呼叫？|13800000001|取消|呼叫", HomeSupport.dialogText());
        HomeSupport.tapDialog("呼叫");
        Intent dial = shadowOf(a).getNextStartedActivity();
        // Confirming dials the post's stored phone number.
        assertEquals("tel:13800000001", dial.getDataString());
        GridView grid = HomeSupport.row(lv, 1).findViewById(R.id.lyqList_nineGrid);
        grid.performItemClick(null, 0, 0);
        Intent images = shadowOf(a).getNextStartedActivity();
        assertEquals(ImagesActivity.class.getName(), images.getComponent().getClassName());
        // The viewer gets the image as a URL ending in the server's files path.
        assertTrue(images.getStringArrayListExtra("imgs").get(0).endsWith("/files/a.png"));

        a.findViewById(R.id.lyq_faquan).performClick();
        assertEquals(FaquanActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutLikeAndPublishAskToLogIn() {
        FragmentActivity a = host(LiangyouquanFragment.newInstance("粮油圈"));
        // While logged out, liking a post shows the login prompt instead of sending the like.
        tap((ListView) a.findViewById(R.id.lyq_lv), 0, R.id.lyq_dianzai);
        assertTrue(HomeSupport.dialogText().startsWith("登录提示"));
        a.findViewById(R.id.lyq_faquan).performClick();
        // The publish button also asks for login, and choosing 登录 opens the login screen.
        HomeSupport.tapDialog("登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(TestSupport.server().table("momentlikes").isEmpty());
    }

    @Test
    public void myPostsOnlyMineAndDelete() {
        TestSupport.loginAs(zhang);
        MyLiangyouquanActivity a = Robolectric.buildActivity(MyLiangyouquanActivity.class).setup().get();
        TestSupport.settle();
        ListView lv = a.findViewById(R.id.lyq_lv);
        // Only 老张's own post is listed.
        assertEquals(1, lv.getAdapter().getCount());
        tap(lv, 0, R.id.del);
        assertEquals("提示|是否删除？|取消|是", HomeSupport.dialogText());
        HomeSupport.tapDialog("是");
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, lv.getAdapter().getCount());
        // Deleting also removes the post from the server, leaving only 老李's post.
        assertEquals(1, TestSupport.server().table("moments").size());
        assertEquals("收玉米", TestSupport.server().table("moments").get(0).get("content"));
    }
}
