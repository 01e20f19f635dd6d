/*
 * Exercises the purchase-request hall as a paid agent and as a logged-out visitor. open() fixes
 * the device location, posts four purchase requests from one buyer through PublishSupport, starts
 * the activity with setup and settles, so every test starts from the same four rows. The helpers
 * read rows and prices and click tabs. Each click is followed by settle so the list shows the
 * reloaded data.
 */
package com.velriria.lllw.activity;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.velriria.lllw.BaiduUtil.Const;
import com.velriria.lllw.HomeSupport;
import com.velriria.lllw.PublishSupport;
import com.velriria.lllw.R;
import com.velriria.lllw.TestSupport;
import com.velriria.lllw.piclook.ImagesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CaigoudatingActivityTest {
    private ActivityController<CaigoudatingActivity> c;
    private CaigoudatingActivity a;

    private void open() {
        // The location is set before the activity starts. Request i is posted at latitude 31.0 + i
        // * 0.01, so request 0, priced 2, is the nearest.
        Const.LATITUDE = 31.0;
        Const.LONGITUDE = 117.0;
        String buyer = TestSupport.newUser("13600000001", "pw123456", "买家");
        for (int i = 0; i < 4; i++) {
            // Prices run 2 + i, from 2 to 5. Requests 0 and 1 get "1" and requests 2 and 3 get "3"
            // as the fourth argument, while the fifth alternates "2" and "4". Traced through the
            // filters, item 3 of the first tab keeps requests 2 and 3, and item 4 of the second
            // tab then keeps only request 3, priced 5.
            PublishSupport.post("purchases", i, buyer, i < 2 ? "1" : "3", i % 2 == 0 ? "2" : "4", 2 + i, 31.0 + i * 0.01);
        }
        c = Robolectric.buildActivity(CaigoudatingActivity.class).setup();
        a = c.get();
        TestSupport.settle();
    }

    private ListView list() {
        return a.findViewById(R.id.qiangdanlv);
    }

    private View row(int pos) {
        return HomeSupport.row(list(), pos);
    }

    private String price(int pos) {
        return ((TextView) row(pos).findViewById(R.id.qdmoney_tv)).getText().toString();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        TestSupport.settle();
    }

    /** A further page is asked for (there is none here). */
    private void loadMore() {
        a.onLoadMore(a.findViewById(R.id.lyqList_refreshLayout));
        TestSupport.settle();
    }

    /**
     * Opens a filter tab, then taps an entry in the shared sxinfo list, passing the same value as
     * position and id.
     */
    private void pick(int tab, int item) {
        click(tab);
        ((ListView) a.findViewById(R.id.sxinfo)).performItemClick(null, item, item);
        TestSupport.settle();
    }

    @Test
    public void agentsSortFilterCallAndOpenRequests() {
        String agent = TestSupport.newUser("13600000002", "pw123456", "经纪人");
        TestSupport.payMembership(agent);
        TestSupport.loginAs(agent);
        open();
        assertEquals(4, list().getAdapter().getCount());
        assertEquals("5", price(0));   // newest first
        loadMore();   // a new order starts again from its first page
        // After the load-more, the first px tap still shows 4 rows with price 5 first. The second
        // tap puts the lowest price, 2, on top.
        click(R.id.px);
        assertEquals(4, list().getAdapter().getCount());
        assertEquals("5", price(0));
        click(R.id.px);
        assertEquals("2", price(0));
        loadMore();
        click(R.id.qy);
        assertEquals(4, list().getAdapter().getCount());
        assertEquals("2", price(0));   // the nearest
        pick(R.id.shougou_rl, 3);   // 全部, 小麦, 玉米, 水稻
        assertEquals("水稻", ((TextView) a.findViewById(R.id.sgcp)).getText().toString());
        assertEquals(2, list().getAdapter().getCount());
        pick(R.id.zhongliang_rl, 4);
        assertEquals(1, list().getAdapter().getCount());
        assertEquals("5", price(0));

        // As a paid agent, tapping the row background opens the detail screen. The phone number,
        // remark and first image URL must come from request 3's posted data.
        row(0).findViewById(R.id.background).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(CaigouDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("采购大厅", detail.getStringExtra("type"));
        assertEquals("13600000113", detail.getStringExtra("phoneno"));
        assertEquals("备注3", detail.getStringExtra("remark"));
        assertEquals(TestSupport.server().fileUrl("c3a.jpg"), detail.getStringArrayListExtra("imgs").get(0));

        // The call button shows a dialog, and tapping "呼叫" must start a tel: intent with the
        // request's number.
        row(0).findViewById(R.id.qdqd_tv).performClick();
        HomeSupport.tapDialog("呼叫");
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals("tel:13600000113", call.getDataString());

        // The publish button shows for the logged-in agent and opens QiugouActivity.
        assertEquals(View.VISIBLE, a.findViewById(R.id.fabuqiugou).getVisibility());
        click(R.id.fabuqiugou);
        assertEquals(QiugouActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void callingWhenLoggedOutAsksToLogIn() {
        open();
        // Logged out, the publish button is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.fabuqiugou).getVisibility());
        ((GridView) row(0).findViewById(R.id.qd_gv)).performItemClick(null, 0, 0);   // the photos, then back
        assertEquals(ImagesActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // pause and resume take the activity through its return from the image viewer before the
        // next taps.
        c.pause().resume();
        // Logged out, tapping the row shows a dialog and starts no activity.
        row(0).findViewById(R.id.background).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        row(0).findViewById(R.id.qdqd_tv).performClick();
        assertTrue(HomeSupport.dialogText().contains("当前属于未登录状态，请先登录"));
        HomeSupport.tapDialog("登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The agent is logged in without going through LoginActivity. The resume after it must
        // bring the publish button back.
        TestSupport.loginAs(HomeSupport.agent("13600000002"));   // back from the login as an agent
        c.pause().resume();
        TestSupport.settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.fabuqiugou).getVisibility());
    }
}
