/*
 * Robolectric tests of the first tab of the home page, opened through HomeSupport.openHome. The
 * first test follows the banner, the grain-type grid, search and the header buttons to the screens
 * they start, and three of those buttons show a login prompt until a user is logged in. The second
 * seeds posts, an agent and an unread message. It then checks the distance shown, paging and
 * refresh, the agent list, the unread badge polling and its end when the fragment is detached, and
 * the information hall for one grain type.
 */
package com.velriria.lllw.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velriria.lllw.BaiduUtil.Const;
import com.velriria.lllw.HomeActivity;
import com.velriria.lllw.HomeSupport;
import com.velriria.lllw.PublishSupport;
import com.velriria.lllw.R;
import com.velriria.lllw.Rewrite.MarkedImageView1;
import com.velriria.lllw.TestSupport;
import com.velriria.lllw.activity.CaigoudatingActivity;
import com.velriria.lllw.activity.InfomationActivity;
import com.velriria.lllw.activity.JingjirenActivity;
import com.velriria.lllw.activity.LiangYouPingtaiActivity;
import com.velriria.lllw.activity.MessageActivity;
import com.velriria.lllw.activity.XinxidatingActivity;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirstFragmentTest {

    /**
     * Const's location is static and the second test sets it, so it is reset to 0, 0 after each
     * test.
     */
    @After
    public void noLocation() {
        Const.LATITUDE = 0;
        Const.LONGITUDE = 0;
    }

    /**
     * Takes the next activity the host started, checks that it is the expected screen, and returns
     * its extras for further checks.
     */
    private static Bundle next(Activity h, Class<?> screen) {
        Intent i = shadowOf(h).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i.getExtras();
    }

    private static void tap(View v, int id) {
        v.findViewById(id).performClick();
        TestSupport.settle();
    }

    /**
     * Creates a holder of view type 0, binds it to the given position and clicks its item view, so
     * a cell can be tapped without the grid being laid out.
     */
    @SuppressWarnings("unchecked")
    private static void tapGridItem(RecyclerView grid, int position) {
        RecyclerView.ViewHolder vh = grid.getAdapter().createViewHolder(grid, 0);
        grid.getAdapter().bindViewHolder(vh, position);
        vh.itemView.performClick();
    }

    private static FirstFragment first(HomeActivity h) {
        return (FirstFragment) h.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void bannerGrainTypesSearchAndHeaderButtons() {
        HomeActivity h = HomeSupport.openHome();
        View page = first(h).getView();
        Banner banner = page.findViewById(R.id.banner);
        assertEquals(2, banner.getChildCount());
        banner.getChildAt(1).performClick();
        TestSupport.settle();
        Bundle detail = next(h, MessageActivity.class);
        assertEquals("轮播图详情 经纪人招募", detail.getString("type") + " " + detail.getString("title"));

        RecyclerView grid = page.findViewById(R.id.mRecycle2);
        // The grid shows six cells; cell 0 is 小麦 with id 1.
        assertEquals(6, grid.getAdapter().getItemCount());
        tapGridItem(grid, 0);
        Bundle one = next(h, XinxidatingActivity.class);
        assertEquals("one 1 小麦", one.getString("type") + " " + one.getString("chanpinid") + " " + one.getString("chanpinname"));
        // The last cell opens the hall with type all.
        tapGridItem(grid, 5);
        assertEquals("all 0", next(h, XinxidatingActivity.class).getString("type") + " 0");
        tap(page, R.id.sousuo);
        assertEquals("all", next(h, XinxidatingActivity.class).getString("type"));
        tap(page, R.id.dating);
        Bundle hall = next(h, XinxidatingActivity.class);
        assertEquals("all 0", hall.getString("type") + " " + hall.getString("chanpinid"));
        tap(page, R.id.caigoudating_new);
        next(h, CaigoudatingActivity.class);
        tap(page, R.id.jingjiren_new);
        next(h, JingjirenActivity.class);
        // While no user is logged in, each of these three buttons shows a login prompt instead of
        // starting a screen.
        for (int id : new int[]{R.id.pingtai_new, R.id.zhengce_new, R.id.iv_info}) {
            tap(page, id);
            assertTrue(HomeSupport.dialogText().startsWith("登录提示"));
        }

        // After login on the already open page, the same buttons start their screens.
        TestSupport.loginAs(TestSupport.newUser("13800000001", "pw123456", "老张"));
        tap(page, R.id.pingtai_new);
        assertEquals("粮油平台", next(h, LiangYouPingtaiActivity.class).getString("type"));
        tap(page, R.id.zhengce_new);
        assertEquals("政策解读", next(h, LiangYouPingtaiActivity.class).getString("type"));
        tap(page, R.id.iv_info);
        next(h, InfomationActivity.class);
    }

    @Test
    public void recommendedPostsAndAgentsTheUnreadBadgeAndTheInformationHall() {
        String owner = TestSupport.newUser("13800000002", "pw123456", "老李");
        // Twelve posts at latitude 35.0; only post 12 is type 2, and the hall for 玉米 at the end
        // relies on that.
        for (int i = 1; i <= 12; i++) {
            PublishSupport.post("grains", i, owner, i == 12 ? "2" : "1", "1", 2000 + i, 35.0);
        }
        String agent = HomeSupport.agent("13900000001");
        TestSupport.server().find("users", "userid", agent).put("graintypes", Arrays.asList("1", "2"));
        String me = TestSupport.newUser("13800000001", "pw123456", "老张");
        // An unread message for the logged-in user, which the badge polling should count.
        Map<String, Object> unread = new LinkedHashMap<>();
        unread.put("usermsgid", "1");
        unread.put("userid", me);
        unread.put("isread", "0");
        unread.put("msgtype", "1");
        unread.put("createtime", "2026-12-01 08:00:00");
        TestSupport.server().table("messages").add(unread);
        TestSupport.loginAs(me);
        // The user stands 0.1 degrees of latitude north of every post.
        Const.LATITUDE = 35.1;
        Const.LONGITUDE = 117.0;

        HomeActivity h = HomeSupport.openHome();
        FirstFragment f = first(h);
        ListView posts = f.getView().findViewById(R.id.fragment_vp);
        assertEquals(10, posts.getAdapter().getCount());
        // 0.1 degrees of latitude is about 11.12 km at roughly 111.2 km per degree, shown with two
        // decimals.
        assertEquals("11.12km", HomeSupport.text(HomeSupport.row(posts, 0), R.id.qdjuli_tv));
        // Load-more and refresh are invoked directly: load-more shows all 12, and refresh goes
        // back to the first page of 10.
        f.onLoadMore((SmartRefreshLayout) f.getView().findViewById(R.id.lyqList_refreshLayout));
        TestSupport.settle();
        assertEquals(12, posts.getAdapter().getCount());
        f.onRefresh((SmartRefreshLayout) f.getView().findViewById(R.id.lyqList_refreshLayout));
        TestSupport.settle();
        assertEquals(10, posts.getAdapter().getCount());

        tap(f.getView(), R.id.peopletuijian);
        ListView agents = f.getView().findViewById(R.id.fragment_vp1);
        assertEquals(1, agents.getAdapter().getCount());
        View row = HomeSupport.row(agents, 0);
        assertEquals("经纪人01", ((TextView) row.findViewById(R.id.jingjirenname_tv)).getText().toString());
        assertEquals("玉米", ((TextView) row.findViewById(R.id.er)).getText().toString());

        // Advancing the main looper by 2.1 s lets one round of unread polling run and set the
        // badge to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        TestSupport.settle();
        MarkedImageView1 badge = f.getView().findViewById(R.id.iv_info1);
        assertEquals(1, badge.getMessageNumber());
        // Opening the information screen resets the badge.
        tap(f.getView(), R.id.iv_info);
        assertEquals(0, badge.getMessageNumber());
        h.getSupportFragmentManager().beginTransaction().detach(f).commitNow();   // its view goes, and the polling with it
        // The request log is emptied, so if polling stopped with the view, it must still be empty
        // after another 2.1 s.
        TestSupport.requested.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        TestSupport.settle();
        assertEquals("[]", TestSupport.requested.toString());

        // The hall is built directly with the extras the grid passes for 玉米, id 2; only post 12
        // has that type.
        XinxidatingActivity hall = Robolectric.buildActivity(XinxidatingActivity.class, new Intent(h, XinxidatingActivity.class)
                .putExtra("type", "one").putExtra("chanpinid", "2").putExtra("chanpinname", "玉米")).setup().get();
        TestSupport.settle();
        assertEquals("玉米", ((TextView) hall.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, ((ListView) hall.findViewById(R.id.xxdt_lv)).getAdapter().getCount());
        HomeSupport.row((ListView) hall.findViewById(R.id.xxdt_lv), 0).findViewById(R.id.qdqd_tv).performClick();
        assertEquals("12", next(hall, com.velriria.lllw.activity.XinxiguanliDetailActivity.class).getString("id"));
    }
}
