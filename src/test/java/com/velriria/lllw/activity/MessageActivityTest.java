/*
 * Opens the article screen with string extras and checks its type, title and time text views and
 * the HTML loaded into its WebView. An article passed in the extras is shown as given, with
 * relative image paths made absolute. Given only a type and id, the screen fetches the article
 * from the server and toasts the server's message when it does not exist.
 */
package com.velriria.lllw.activity;

import android.content.Intent;
import android.widget.TextView;

import com.velriria.lllw.R;
import com.velriria.lllw.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /**
     * Extras are key, value pairs and need an even count; settle lets any article request finish
     * before the views are read.
     */
    private MessageActivity open(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        TestSupport.settle();
        return activity;
    }

    private static String text(MessageActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String html(MessageActivity a) {
        ShadowWebView web = shadowOf((android.webkit.WebView) a.findViewById(R.id.wv));
        // Reads the data of the last loadDataWithBaseURL call, which is where the article HTML
        // ends up.
        return web.getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void showsTheGivenArticle() {
        MessageActivity a = open("type", "消息详情", "title", "欢迎", "content", "<p>你好</p><img src=\"/a.png\"/>", "createtime", "2026-12-01");
        assertEquals("消息详情", text(a, R.id.tv_type));
        assertEquals("欢迎", text(a, R.id.tv_title));
        assertEquals("2026-12-01", text(a, R.id.tv_time));
        assertTrue(html(a).contains("<p>你好</p>"));
        // The relative "/a.png" becomes an absolute URL on the app's host.
        assertTrue(html(a).contains("src=\"http://app.grainmarket.example/a.png\""));
    }

    @Test
    public void loadsAPolicyArticleFromTheServer() {
        MessageActivity a = open("type", "粮油政策", "id", "3");
        // When fetched by id, the type view shows the article's title rather than the type extra.
        assertEquals("最低收购价政策解读", text(a, R.id.tv_type));
        assertEquals("2026-11-12 08:30:00", text(a, R.id.tv_time));
        assertTrue(html(a).contains("小麦最低收购价保持稳定"));
    }

    @Test
    public void anUnknownArticleShowsTheServersMessage() {
        open("type", "粮油政策", "id", "999");
        // No article has id 999, so only the server's message is shown.
        assertEquals("资讯不存在", ShadowToast.getTextOfLatestToast());
    }
}
