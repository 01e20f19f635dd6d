/*
 * Drives the messages list, FAQ list, about page and feedback form through Robolectric against the
 * server from TestSupport, and checks what each screen shows and what it starts or stores. Each
 * test logs a user in first. It then opens its screen with open, which builds the activity with
 * string extras and settles pending work. For lists, it taps rows with clickRow, which returns the
 * intent the row started. The message test also checks that opening a message flips the isread
 * field on the server's row map and hides that row's dot.
 */
package com.velriria.lllw.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velriria.lllw.R;
import com.velriria.lllw.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.InfoApi;

import static com.velriria.lllw.HomeSupport.row;
import static com.velriria.lllw.HomeSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages, FAQ, about and feedback screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HelpScreensTest {

    /**
     * Extras come as key, value pairs, so open(X.class, "type", "a") puts one extra type=a;
     * callers must pass an even count, since extras[i + 1] is read for every key. settle runs
     * after setup so rows filled by requests exist before the caller reads views.
     */
    static <T extends Activity> T open(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        TestSupport.settle();
        return a;
    }

    /**
     * The row index is passed as both position and id. Settling lets the click handler and any
     * request finish before the next started activity is read; that read gives null if the click
     * started nothing.
     */
    static Intent clickRow(Activity a, ListView lv, int i) {
        lv.performItemClick(row(lv, i), i, i);
        TestSupport.settle();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Creates the user and logs in as them, returning the new user id for tests that check
     * ownership.
     */
    private static String login() {
        String id = TestSupport.newUser("13800000001", "pw123456", "张三");
        TestSupport.loginAs(id);
        return id;
    }

    @Test
    public void messagesShowARedDotUntilOpened() {
        String me = login();
        String other = TestSupport.newUser("13800000002", "pw123456", "李四");
        // The welcome message is marked read by writing into the returned row map, so only the
        // second message should show the dot. The third belongs to another user and must not be
        // listed, which gives the expected count of 2.
        InfoApi.addMessage(TestSupport.server(), me, "0", "欢迎", "<p>欢迎使用</p>").put("isread", "1");
        Map<String, Object> notice = InfoApi.addMessage(TestSupport.server(), me, "1", "已接单", "<p>经纪人已接单</p>");
        InfoApi.addMessage(TestSupport.server(), other, "0", "欢迎", "<p>别人的消息</p>");

        InfomationActivity a = open(InfomationActivity.class);
        ListView lv = a.findViewById(R.id.infomlv);
        assertEquals(2, lv.getAdapter().getCount());
        // Row 0 holds the later-added, unread notice; its content view shows the text without tags
        // while the detail screen receives the raw HTML.
        assertEquals("已接单", text(row(lv, 0), R.id.info_title));
        assertEquals("经纪人已接单", text(row(lv, 0), R.id.info_content));   // the row shows text, the detail the HTML
        assertEquals(View.VISIBLE, row(lv, 0).findViewById(R.id.info_hongdian).getVisibility());
        assertEquals(View.GONE, row(lv, 1).findViewById(R.id.info_hongdian).getVisibility());

        Intent shown = clickRow(a, lv, 0);
        assertEquals(MessageActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("消息详情", shown.getStringExtra("type"));
        assertEquals("已接单", shown.getStringExtra("title"));
        assertEquals("<p>经纪人已接单</p>", shown.getStringExtra("content"));
        // Opening the message hides the dot in the list and writes isread 1 into the same server
        // row map the test kept from addMessage.
        assertEquals(View.GONE, row(lv, 0).findViewById(R.id.info_hongdian).getVisibility());
        assertEquals("1", notice.get("isread"));
    }

    @Test
    public void faqListOpensTheAnswer() {
        login();
        ProblemActivity a = open(ProblemActivity.class);
        ListView lv = a.findViewById(R.id.problemlv);
        // The server holds three FAQ entries; row 2 is the password question whose answer text is
        // checked after the click.
        assertEquals(3, lv.getAdapter().getCount());
        assertEquals("忘记密码怎么办?", text(row(lv, 2), R.id.problem_title));

        Intent shown = clickRow(a, lv, 2);
        assertEquals("问题详情", shown.getStringExtra("type"));
        assertEquals("忘记密码怎么办?", shown.getStringExtra("title"));
        assertTrue(shown.getStringExtra("content").contains("用手机验证码重新设置"));
    }

    @Test
    public void aboutShowsThePlatformIntroAndTheAgreement() {
        login();
        AboutActivity a = open(AboutActivity.class);
        // The about page is loaded as HTML data with a base URL, and its image paths come out as
        // absolute URLs under the server's /files/.
        String html = shadowOf((android.webkit.WebView) a.findViewById(R.id.wv)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("连接售粮户、经纪人和采购商"));
        assertTrue(html.contains("src=\"" + TestSupport.server().url() + "/files/"));

        a.findViewById(R.id.xieyi).performClick();
        TestSupport.settle();
        Intent agreement = shadowOf(a).getNextStartedActivity();
        assertEquals("注册协议", agreement.getStringExtra("type"));
        assertTrue(agreement.getStringExtra("content").contains("用户注册协议"));
    }

    @Test
    public void feedbackIsStoredAndTheScreenCloses() {
        String me = login();
        FeedBackActivity a = open(FeedBackActivity.class);
        TextView et = a.findViewById(R.id.et_yijian);
        // The list is read once here and checked again after each submit, so the test relies on it
        // being the live table.
        List<Map<String, Object>> stored = TestSupport.server().table("feedback");

        // Text of spaces only is cleared from the field, stores nothing and leaves the screen
        // open; real text is stored with the user id and closes the screen.
        et.setText("   ");
        a.findViewById(R.id.bt_fankui).performClick();
        TestSupport.settle();
        assertEquals("", et.getText().toString());
        assertTrue(stored.isEmpty());
        assertFalse(a.isFinishing());

        et.setText("希望增加大豆品种");
        a.findViewById(R.id.bt_fankui).performClick();
        TestSupport.settle();
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
        assertEquals("希望增加大豆品种", stored.get(0).get("content"));
        assertEquals(me, stored.get(0).get("userid"));
    }
}
