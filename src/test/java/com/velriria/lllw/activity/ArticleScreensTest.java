/*
 * Drives the platform, category and comment screens through Robolectric against the test server's
 * tables. Each test logs a user in and seeds rows straight into the server's "information" or
 * "replies" table. It then opens the activity with intent extras through HelpScreensTest.open and
 * calls TestSupport.settle so loaded data reaches the lists. Finally it checks adapter counts, row
 * texts and the intents that taps start. The first two tests share the articles helper, whose ids
 * depend on how many rows the "information" table already holds.
 */
package com.velriria.lllw.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.velriria.lllw.R;
import com.velriria.lllw.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.velriria.lllw.HomeSupport.row;
import static com.velriria.lllw.HomeSupport.text;
import static com.velriria.lllw.activity.HelpScreensTest.clickRow;
import static com.velriria.lllw.activity.HelpScreensTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Platform and policy articles and grain-circle comments against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ArticleScreensTest {

    /** Adds n articles of a type, as an operator would. */
    private static void articles(int n, String typeid, String classify, String recommend) {
        // Each pass reads the table size again after the previous add, so ids keep rising and stay
        // distinct as long as the table only grows.
        for (int i = 0; i < n; i++) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", String.valueOf(100 + TestSupport.server().table("information").size()));
            a.put("typeid", typeid);
            a.put("classify", classify);
            a.put("recommend", recommend);
            a.put("title", "文章" + i);
            a.put("coverimg", "");
            a.put("content", "<p>正文</p>");
            // i % 10 keeps the appended seconds to one digit, so for i = 10 the time wraps back to
            // second 0, the same as i = 0.
            a.put("createtime", "2026-10-01 08:00:0" + i % 10);
            TestSupport.server().table("information").add(a);
        }
    }

    @Test
    public void platformShowsCategoriesAndPagedRecommendations() {
        TestSupport.loginAs(TestSupport.newUser("13800000001", "pw123456", "张三"));
        articles(11, "2", "0", "1");
        LiangYouPingtaiActivity a = open(LiangYouPingtaiActivity.class, "type", "粮油平台");
        RecyclerView grid = a.findViewById(R.id.mRecycle2);
        // The category grid is expected to hold three entries.
        assertEquals(3, grid.getAdapter().getItemCount());
        ListView lv = a.findViewById(R.id.jingpin_lv);
        // The first page is cut to ten rows. Row 0 is not one of the articles added above, since
        // its title is not a "文章" title.
        assertEquals(10, lv.getAdapter().getCount());
        assertEquals("如何发布售粮信息", text(row(lv, 0), R.id.title));
        assertEquals("在发布页填写品种、重量、价格和地址, 提交后经纪人即可看到。", text(row(lv, 0), R.id.mess));

        // onLoadMore is called directly in place of a pull-up gesture, and settle lets the page
        // arrive before counting.
        a.onLoadMore(a.findViewById(R.id.lyqList_refreshLayout));
        TestSupport.settle();
        // One more page brings the list from ten to thirteen rows.
        assertEquals(13, lv.getAdapter().getCount());

        // Tapping row 1 must start an article screen carrying that row's type and id.
        Intent article = clickRow(a, lv, 1);
        assertEquals("粮油政策", article.getStringExtra("type"));
        assertEquals("1", article.getStringExtra("id"));

        // RecyclerView has no performItemClick, so the click goes to the item view inside child 1,
        // the second category. Its intent must carry the category's id and title plus the source
        // screen's type.
        grid.getChildAt(1).findViewById(R.id.item_view).performClick();
        Intent category = shadowOf(a).getNextStartedActivity();
        assertEquals(PingtaiAndZhengceActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("2", category.getStringExtra("id"));
        assertEquals("平台动态", category.getStringExtra("title"));
        assertEquals("粮油平台", category.getStringExtra("type"));
    }

    @Test
    public void aCategoryListsItsArticlesPagedWithPullToRefresh() {
        TestSupport.loginAs(TestSupport.newUser("13800000001", "pw123456", "张三"));
        articles(11, "3", "1", "0");
        // The category screen takes its id, title and type from the intent extras.
        PingtaiAndZhengceActivity a = open(PingtaiAndZhengceActivity.class, "id", "3", "title", "粮食政策", "type", "政策解读");
        ListView lv = a.findViewById(R.id.list_lv);
        assertEquals(10, lv.getAdapter().getCount());
        assertEquals("最低收购价政策解读", text(row(lv, 0), R.id.title));

        // Load-more raises the count from 10 to 12. Refresh then goes back to a single first page
        // of ten rows.
        a.onLoadMore(a.findViewById(R.id.lyqList_refreshLayout));
        TestSupport.settle();
        assertEquals(12, lv.getAdapter().getCount());
        a.onRefresh(a.findViewById(R.id.lyqList_refreshLayout));
        TestSupport.settle();
        assertEquals(10, lv.getAdapter().getCount());

        // Tapping an article in a category opens MessageActivity with that article's id.
        Intent article = clickRow(a, lv, 0);
        assertEquals(MessageActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("3", article.getStringExtra("id"));
    }

    @Test
    public void commentsAreListedAndANewOneShowsFirst() {
        String me = TestSupport.newUser("13800000001", "pw123456", "张三");
        String other = TestSupport.newUser("13800000002", "pw123456", "李四");
        TestSupport.loginAs(me);
        List<Map<String, Object>> replies = TestSupport.server().table("replies");
        // Two replies belong to post 7 and one to post 8, so the screen opened for grainid 7 must
        // list only two.
        for (String post : new String[]{"7", "7", "8"}) {
            Map<String, Object> r = new LinkedHashMap<>();
            // replyid follows the table size, giving 1, 2 and 3.
            r.put("replyid", String.valueOf(replies.size() + 1));
            r.put("grainmomentsid", post);
            r.put("replyuid", other);
            r.put("replycontent", "价格合适");
            r.put("createtime", "2026-11-01 10:00:00");
            replies.add(r);
        }
        PingLunActivity a = open(PingLunActivity.class, "grainid", "7");
        ListView lv = a.findViewById(R.id.pinglunlv);
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("李四", text(row(lv, 0), R.id.pinglunname));

        // Sending with an empty box must show the toast and leave the replies table at three rows.
        a.findViewById(R.id.pinglun_bt).performClick();
        TestSupport.settle();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(3, replies.size());

        ((android.widget.EditText) a.findViewById(R.id.pinglun_et)).setText("还有货吗");
        a.findViewById(R.id.pinglun_bt).performClick();
        TestSupport.settle();
        // The new comment is added to the list and placed first, under the logged-in user's name.
        assertEquals(3, lv.getAdapter().getCount());
        assertEquals(3, lv.getChildCount());   // every comment is on screen, not just the first row
        assertEquals("还有货吗", text(row(lv, 0), R.id.pingluncon));
        assertEquals("张三", text(row(lv, 0), R.id.pinglunname));
        // The input box is cleared after a successful send.
        assertEquals("", text(a.getWindow().getDecorView(), R.id.pinglun_et));
    }
}
