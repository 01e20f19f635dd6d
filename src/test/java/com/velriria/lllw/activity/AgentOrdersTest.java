/*
 * Tests the grain-trading screens against the test server: the agent list and an agent's profile,
 * the grain-post detail where an agent grabs an order, the agent's taken orders, the owner's own
 * posts, and purchase requests with their detail. Helpers write server rows directly, with each
 * new row's id set to its table's size plus one. Each screen is built through Robolectric, and the
 * looper is settled after every tap so server answers reach the views. List rows are read by
 * asking the adapter for fresh views, and started intents through the activity's shadow. The
 * location in Const is static and is reset after each test.
 */
package com.velriria.lllw.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velriria.lllw.BaiduUtil.Const;
import com.velriria.lllw.R;
import com.velriria.lllw.HomeSupport;
import com.velriria.lllw.PublishSupport;
import com.velriria.lllw.TestSupport;
import com.velriria.lllw.piclook.ImagesActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Agents, grabbing orders, the agent's and the owner's orders, purchase requests. */
@RunWith(RobolectricTestRunner.class)
public class AgentOrdersTest {

    /**
     * Const.LATITUDE and LONGITUDE outlive a test; the list test sets them to measure distances,
     * so they go back to zero here.
     */
    @After
    public void resetLocation() {
        Const.LATITUDE = 0;
        Const.LONGITUDE = 0;
    }

    // ---- helpers ----

    static <T extends Activity> T open(Class<T> c, Intent intent) {
        // With no intent given, an explicit one for the class is used; settle then lets requests
        // the screen started finish and their callbacks run before assertions.
        T a = Robolectric.buildActivity(c, intent == null ? new Intent(RuntimeEnvironment.getApplication(), c) : intent).setup().get();
        TestSupport.settle();
        return a;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        TestSupport.settle();
    }

    /**
     * One row view is built per adapter position rather than read from the ListView's children, so
     * rows off screen count too; an empty adapter gives an empty list.
     */
    static List<String> column(Activity a, int listId, int id) {
        ListView lv = a.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            out.add(((TextView) HomeSupport.row(lv, i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /**
     * The row comes from the adapter, whose click handlers reach the screen, so tapping its child
     * acts as on a shown row.
     */
    static void clickInRow(Activity a, int listId, int i, int id) {
        HomeSupport.row(a.findViewById(listId), i).findViewById(id).performClick();
        TestSupport.settle();
    }

    /**
     * Each call consumes the oldest started intent not yet read; null when none is left.
     */
    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Consumes the next started intent, which must be a direct call on tel: plus the number.
     */
    static void assertDials(Activity a, String phone) {
        Intent call = next(a);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + phone, call.getDataString());
    }

    /**
     * Tests edit the returned row in place, and the server answers with those edits; null when no
     * row matches.
     */
    static Map<String, Object> user(String id) {
        return TestSupport.server().find("users", "userid", id);
    }

    /** A paid-up agent at the given place buying the given grain types. */
    static String agent(String phone, String name, double lat, double lng, String intro, String... types) {
        // The user is registered as ordinary, its location, intro, address and type ids written
        // into its row, and only then paid up, which makes it an agent for a year.
        String id = TestSupport.newUser(phone, "pw", name);
        Map<String, Object> u = user(id);
        u.put("latitude", String.valueOf(lat));
        u.put("longitude", String.valueOf(lng));
        u.put("intro", intro);
        u.put("address", name + "的粮站");
        // A mutable copy of the type ids: "1" shows as 小麦, "2" as 玉米, "3" as 水稻 in these tests.
        u.put("graintypes", new ArrayList<Object>(Arrays.asList(types)));
        TestSupport.payMembership(id);
        return id;
    }

    /** A wheat post under 5 t with two photos, in the given state. */
    static String grain(String owner, String status, String agentid, String remark) {
        // Ids follow the table size, so a test's posts get 1, 2, 3 in turn; each later id also
        // gets a later publish time, which fixes newest-first order.
        int id = TestSupport.server().table("grains").size() + 1;
        // Type "1", weight "2", price 2, latitude 30; state, agent and remark are then overwritten
        // on the stored row.
        Map<String, Object> g = PublishSupport.post("grains", id, owner, "1", "2", 2, 30);
        g.put("orderstatus", status);
        g.put("agentid", agentid);
        g.put("remark", remark);
        return String.valueOf(id);
    }

    static Map<String, Object> grainRow(String id) {
        return TestSupport.server().find("grains", "grainid", id);
    }

    /** The grain-post detail as the grab list opens it. */
    static Intent grabIntent(String grainid) {
        // Rebuilds the extras the grab list sends: the two cover names are turned into server file
        // addresses, address, phone and remark come from the row, and price, weight, owner name
        // and type text are fixed.
        Map<String, Object> g = grainRow(grainid);
        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(TestSupport.server().fileUrl((String) g.get("coverimg1")));
        imgs.add(TestSupport.server().fileUrl((String) g.get("coverimg2")));
        return new Intent(RuntimeEnvironment.getApplication(), XinxiguanliDetailActivity.class)
                .putStringArrayListExtra("imgs", imgs).putExtra("type", "抢单").putExtra("dizhi", (String) g.get("address"))
                .putExtra("money", "¥2.5").putExtra("zhongliang", "5吨以下").putExtra("phone", (String) g.get("phoneno"))
                .putExtra("username", "李农").putExtra("id", grainid).putExtra("graintype", "小麦")
                .putExtra("bz", (String) g.get("remark")).putExtra("headpic", "");
    }

    // ---- job 1: the agent list ----

    @Test
    public void agentListShowsDistanceFiltersSortsSearchesAndCalls() {
        // The viewer sits at 30,120; the first agent is a degree away on each axis (about 147 km),
        // the second 0.0045 degree north (a few hundred metres).
        Const.LATITUDE = 30.0;
        Const.LONGITUDE = 120.0;
        agent("13800000001", "赵远", 31.0, 121.0, "常年收玉米", "2");
        agent("13800000002", "钱近", 30.0045, 120.0, "小麦水稻都收", "1", "3");
        // This user never pays, so only two agents are listed.
        TestSupport.newUser("13800000003", "pw", "孙普通");
        JingjirenActivity a = open(JingjirenActivity.class, null);

        // Before any sort, agents come in registration order.
        assertEquals(Arrays.asList("赵远", "钱近"), column(a, R.id.jingjirenlv, R.id.jingjirenname_tv));
        // The expected metres come from the server's own distance function, rounded; under a
        // kilometre the row shows whole metres with "m", farther rows a decimal with "km".
        long metres = Math.round(Server.distanceMetres(30, 120, 30.0045, 120));
        List<String> distances = column(a, R.id.jingjirenlv, R.id.juli);
        assertTrue(distances.get(0), distances.get(0).matches("14\\d\\.\\d+km"));
        assertEquals(metres + "m", distances.get(1));
        // Each row's type label shows the agent's first type.
        assertEquals(Arrays.asList("玉米", "小麦"), column(a, R.id.jingjirenlv, R.id.yi));

        click(a, R.id.juli);   // nearest first
        assertEquals(Arrays.asList("钱近", "赵远"), column(a, R.id.jingjirenlv, R.id.jingjirenname_tv));

        click(a, R.id.shougou);   // the grain-type panel
        ListView types = a.findViewById(R.id.sxinfo);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_lv).getVisibility());
        // Position 1 of the type panel is 玉米; the header takes that name and only agents buying it
        // stay.
        types.performItemClick(HomeSupport.row(types, 1), 1, 1);   // 玉米
        TestSupport.settle();
        assertEquals("玉米", text(a, R.id.chanpin_tv));
        assertEquals(Arrays.asList("赵远"), column(a, R.id.jingjirenlv, R.id.jingjirenname_tv));

        // The overall sort clears the type filter: the header returns to its default label and
        // both agents show again.
        click(a, R.id.zonghe);
        assertEquals("收购产品", text(a, R.id.chanpin_tv));
        assertEquals(2, column(a, R.id.jingjirenlv, R.id.jingjirenname_tv).size());

        // The search runs on the keyboard's search action; 水稻 matches only the second agent, whose
        // intro and types both name it.
        EditText search = a.findViewById(R.id.jingjirensearch_et);
        search.setText("水稻");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.settle();
        assertEquals(Arrays.asList("钱近"), column(a, R.id.jingjirenlv, R.id.jingjirenname_tv));

        clickInRow(a, R.id.jingjirenlv, 0, R.id.call_tv);   // asks, then dials
        // dialogText joins title, message and buttons with "|", so this checks the question
        // followed by the number as message.
        assertTrue(HomeSupport.dialogText().contains("是否呼叫？|13800000002|"));
        HomeSupport.tapDialog("呼叫");
        assertDials(a, "13800000002");

        ListView lv = a.findViewById(R.id.jingjirenlv);
        lv.performItemClick(HomeSupport.row(lv, 0), 0, 0);
        // The profile is built from the intent the row tap started, so it shows exactly the extras
        // the list passed.
        JingjirenInfoActivity info = open(JingjirenInfoActivity.class, next(a));
        assertEquals("钱近", text(info, R.id.jjr_name));
        assertEquals("钱近的粮站", text(info, R.id.jjr_dizhi));
        assertEquals("小麦水稻都收", text(info, R.id.jjr_jieshao));
        // The first two types fill jjr1 and jjr2; with only two, the third label is hidden.
        assertEquals("小麦", text(info, R.id.jjr1));
        assertEquals("水稻", text(info, R.id.jjr2));
        assertEquals(View.GONE, info.findViewById(R.id.jjr3).getVisibility());
        assertEquals("呼叫:13800000002", text(info, R.id.jjr_call));
        click(info, R.id.jjr_call);
        HomeSupport.tapDialog("呼叫");
        assertDials(info, "13800000002");
    }

    @Test
    public void aTypeOrAgentLackingAFieldLeavesTheListsShowingWhatTheyHold() {
        agent("13800000001", "赵远", 31.0, 121.0, "常年收玉米", "2");
        String near = agent("13800000002", "钱近", 30.0045, 120.0, "小麦水稻都收", "1");
        JingjirenActivity a = open(JingjirenActivity.class, null);
        click(a, R.id.shougou);   // the type panel opens
        ListView types = a.findViewById(R.id.sxinfo);
        // The name is removed after the panel loaded once; reopening must keep all five loaded
        // types, rice still at position 2.
        TestSupport.server().find("graintype", "id", "3").remove("typename");
        click(a, R.id.shougou);   // a type without its name: the loaded types stay
        assertEquals(5, types.getAdapter().getCount());
        assertEquals("水稻", ((TextView) HomeSupport.row(types, 2).findViewById(R.id.tv_kg)).getText().toString());

        user(near).remove("intro");
        click(a, R.id.zonghe);   // an agent without its intro: the list shows the agents read before it
        ListView lv = a.findViewById(R.id.jingjirenlv);
        // One row instead of the earlier two shows the reload replaced the list rather than
        // appending to it.
        assertEquals(1, lv.getCount());
        assertEquals(Arrays.asList("赵远"), column(a, R.id.jingjirenlv, R.id.jingjirenname_tv));
    }

    // ---- job 2: the order detail and grabbing ----

    @Test
    public void orderDetailAsksToLogInOffersMembershipAndLetsAnAgentGrab() {
        // An ordinary user owns an open post (state 0, no agent).
        String owner = TestSupport.newUser("13700000001", "pw", "李农");
        String g = grain(owner, "0", "", "自家晒干");
        String phone = (String) grainRow(g).get("phoneno");

        XinxiguanliDetailActivity a = open(XinxiguanliDetailActivity.class, grabIntent(g));
        // The price extra "¥2.5" is shown without its sign.
        assertEquals("2.5", text(a, R.id.xiangqingjiage));
        assertEquals("村" + g, text(a, R.id.xiangqingdizhi));
        assertEquals("自家晒干", text(a, R.id.beizhu));
        // Two cover images show img1 and img2 and hide the rest; tapping img2 opens the viewer at
        // index "1" with both addresses.
        assertEquals(View.VISIBLE, a.findViewById(R.id.img2).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.img3).getVisibility());
        click(a, R.id.img2);
        Intent images = next(a);
        assertEquals(ImagesActivity.class.getName(), images.getComponent().getClassName());
        assertEquals("1", images.getStringExtra("wh"));
        assertEquals(2, images.getStringArrayListExtra("imgs").size());

        click(a, R.id.bt_call);   // logged out
        assertTrue(HomeSupport.dialogText().contains("当前属于未登录状态，请登录后查看"));
        // Choosing 登录 starts the login screen.
        HomeSupport.tapDialog("登录");
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());

        // A logged-in user without membership gets the fee prompt leading to the payment screen,
        // and the post stays open.
        TestSupport.loginAs(TestSupport.newUser("13700000002", "pw", "周普通"));
        click(a, R.id.bt_call);
        assertTrue(HomeSupport.dialogText().contains("您还未缴纳会员费无法抢单"));
        HomeSupport.tapDialog("缴纳会员费");
        assertEquals(PayVipMoneyActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals("0", grainRow(g).get("orderstatus"));

        // Once a paid agent is logged in, the same button grabs: the server sets state 1 and the
        // agent id and adds an unread type-1 message for the owner.
        String agent = agent("13700000003", "吴经纪", 30, 120, "", "1");
        TestSupport.loginAs(agent);
        click(a, R.id.bt_call);
        assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已抢单 呼叫:" + phone, text(a, R.id.bt_call));
        assertEquals("1", grainRow(g).get("orderstatus"));
        assertEquals(agent, grainRow(g).get("agentid"));
        Map<String, Object> notice = TestSupport.server().find("messages", "userid", owner);
        assertEquals("1", notice.get("msgtype"));
        assertEquals("0", notice.get("isread"));

        click(a, R.id.bt_call);   // now it calls the poster
        HomeSupport.tapDialog("呼叫");
        assertDials(a, phone);
        click(a, R.id.ifmback);
        // The back control finishes the screen with result code 110.
        assertEquals(110, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    @Test
    public void grabbingIsRefusedForATakenPostAndAfterTheMembershipEnds() {
        String owner = TestSupport.newUser("13700000001", "pw", "李农");
        // The post is already taken by one agent, and a second agent tries to grab it.
        String g = grain(owner, "1", agent("13700000003", "吴经纪", 30, 120, ""), "");
        String zheng = agent("13700000004", "郑经纪", 30, 120, "");
        TestSupport.loginAs(zheng);
        XinxiguanliDetailActivity a = open(XinxiguanliDetailActivity.class, grabIntent(g));
        click(a, R.id.bt_call);
        assertEquals("该订单已被抢", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the button on its grab label.
        assertEquals("抢单", text(a, R.id.bt_call));

        // a membership that ended yesterday no longer grabs, whatever the app kept from the login
        String g2 = grain(owner, "0", "", "");
        user(zheng).put("endtime", LocalDate.now().minusDays(1).toString());
        // A fresh detail screen is opened for the open post, reusing the variable.
        a = open(XinxiguanliDetailActivity.class, grabIntent(g2));
        click(a, R.id.bt_call);
        assertEquals("您还未缴纳会员费无法抢单", ShadowToast.getTextOfLatestToast());
        // The refused grab leaves the post open.
        assertEquals("0", grainRow(g2).get("orderstatus"));
    }

    // ---- job 3: the agent's taken orders ----

    @Test
    public void agentListsOpensCallsAndCancelsTakenOrders() {
        // Two posts are taken by the agent and one is open; only the two taken show, priced ¥ plus
        // the whole price and titled by type.
        String owner = TestSupport.newUser("13700000001", "pw", "李农");
        String agent = agent("13700000003", "吴经纪", 30, 120, "");
        String first = grain(owner, "1", agent, "先抢的");
        String second = grain(owner, "1", agent, "后抢的");
        grain(owner, "0", "", "没人抢");
        TestSupport.loginAs(agent);
        InforManagementJJR a = open(InforManagementJJR.class, null);
        assertEquals(Arrays.asList("¥2", "¥2"), column(a, R.id.infomanalv, R.id.informoney_tv));
        assertEquals(Arrays.asList("小麦", "小麦"), column(a, R.id.infomanalv, R.id.infotitle_tv));

        ListView lv = a.findViewById(R.id.infomanalv);
        lv.performItemClick(HomeSupport.row(lv, 0), 0, 0);   // the newest: second
        // Opened from the row's intent, the detail shows the taken state and the newer post's
        // remark.
        XinxiguanliDetailActivity detail = open(XinxiguanliDetailActivity.class, next(a));
        String phone = (String) grainRow(second).get("phoneno");
        assertEquals("已抢单", text(detail, R.id.zhuangtai));
        assertEquals("后抢的", text(detail, R.id.beizhu));
        click(detail, R.id.bt_call);   // calls the poster, takes nothing again
        HomeSupport.tapDialog("呼叫");
        assertDials(detail, phone);

        // The row's phone icon asks with the poster's number, then dials it.
        clickInRow(a, R.id.infomanalv, 0, R.id.call_iv);
        assertTrue(HomeSupport.dialogText().contains(phone));
        HomeSupport.tapDialog("呼叫");
        assertDials(a, phone);

        // Cancelling sets the post back to state 0 with an empty agent id, drops its row, and
        // leaves the other taken post at state 1.
        clickInRow(a, R.id.infomanalv, 0, R.id.tv_bt);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("0", grainRow(second).get("orderstatus"));
        assertEquals("", grainRow(second).get("agentid"));
        assertEquals("1", grainRow(first).get("orderstatus"));
    }

    // ---- job 4: the owner's posts ----

    @Test
    public void ownerFiltersDeletesTakesDownRepublishesAndCompletes() {
        // The owner has one post in each of states 0 to 3; another user's post must not show.
        String owner = TestSupport.newUser("13700000001", "pw", "李农");
        String agent = agent("13700000003", "吴经纪", 30, 120, "收小麦", "1");
        String published = grain(owner, "0", "", "刚发布");
        String taken = grain(owner, "1", agent, "被抢了");
        String agreed = grain(owner, "2", agent, "谈好了");
        String done = grain(owner, "3", agent, "成交了");
        grain(TestSupport.newUser("13700000009", "pw", "别人"), "0", "", "别人的");
        TestSupport.loginAs(owner);
        InforManagementActivity a = open(InforManagementActivity.class, null);
        // Newest first; states 1 to 3 read 已接单 and 0 reads 已发布; the button reads 下架订单 for 3, 订单完成
        // for 2, 再次发布 for 1 and nothing for 0.
        assertEquals(Arrays.asList("成交了", "谈好了", "被抢了", "刚发布"), column(a, R.id.infomanalv, R.id.infotitle_tv));
        assertEquals(Arrays.asList("已接单", "已接单", "已接单", "已发布"), column(a, R.id.infomanalv, R.id.infozhuangtai_tv));
        assertEquals(Arrays.asList("下架订单", "订单完成", "再次发布", ""), column(a, R.id.infomanalv, R.id.tv_bt));
        ListView lv = a.findViewById(R.id.infomanalv);   // scrolled rows are recycled: 刚发布's row shows 成交了, 被抢了's shows 谈好了
        // Handing one state's row as convertView to another state's position checks that
        // visibility set for one state is reset when the view is reused.
        assertEquals(View.VISIBLE, lv.getAdapter().getView(0, HomeSupport.row(lv, 3), lv).findViewById(R.id.fb_ll).getVisibility());
        assertEquals(View.GONE, lv.getAdapter().getView(1, HomeSupport.row(lv, 2), lv).findViewById(R.id.jd_rl).getVisibility());

        // The published filter keeps state 0 only; the taken filter keeps states 1 to 3.
        click(a, R.id.fabu);
        assertEquals(Arrays.asList("刚发布"), column(a, R.id.infomanalv, R.id.infotitle_tv));
        click(a, R.id.jiedan);
        assertEquals(Arrays.asList("成交了", "谈好了", "被抢了"), column(a, R.id.infomanalv, R.id.infotitle_tv));

        // Row 2 of the taken filter is the state-1 post; a tap on its taker section starts the
        // profile with the agent's name, phone and first type.
        View takenRow = HomeSupport.row(a.findViewById(R.id.infomanalv), 2);   // the taker shows, and opens
        assertEquals(View.VISIBLE, takenRow.findViewById(R.id.jd_rl).getVisibility());
        assertEquals("吴经纪", ((TextView) takenRow.findViewById(R.id.yiqingname_tv)).getText().toString());
        takenRow.findViewById(R.id.jd_rl).performClick();
        TestSupport.settle();
        Intent info = next(a);
        assertEquals(JingjirenInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("吴经纪", info.getStringExtra("username"));
        assertEquals("13700000003", info.getStringExtra("phone"));
        assertEquals("小麦", info.getStringExtra("type1"));

        clickInRow(a, R.id.infomanalv, 0, R.id.tv_bt);   // 下架订单
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
        // Taking down sets state 4, which leaves the taken filter.
        assertEquals("4", grainRow(done).get("orderstatus"));
        assertEquals(Arrays.asList("谈好了", "被抢了"), column(a, R.id.infomanalv, R.id.infotitle_tv));
        clickInRow(a, R.id.infomanalv, 0, R.id.tv_bt);   // 订单完成
        assertEquals("订单已完成", ShadowToast.getTextOfLatestToast());
        // Completing the agreed post sets state 3.
        assertEquals("3", grainRow(agreed).get("orderstatus"));
        clickInRow(a, R.id.infomanalv, 1, R.id.tv_bt);   // 再次发布
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Republishing the taken post sets state 0 and clears its agent.
        assertEquals("0", grainRow(taken).get("orderstatus"));
        assertEquals("", grainRow(taken).get("agentid"));

        click(a, R.id.all);
        // The all filter now lists three: the state-4 post does not show.
        assertEquals(Arrays.asList("谈好了", "被抢了", "刚发布"), column(a, R.id.infomanalv, R.id.infotitle_tv));
        // Row 2 is the open post; after the 是 confirmation it leaves the list and the server.
        clickInRow(a, R.id.infomanalv, 2, R.id.del);
        assertTrue(HomeSupport.dialogText().contains("是否删除？"));
        HomeSupport.tapDialog("是");
        assertEquals(Arrays.asList("谈好了", "被抢了"), column(a, R.id.infomanalv, R.id.infotitle_tv));
        assertNull(grainRow(published));
    }

    // ---- job 6: my purchase requests and their detail ----

    /** A maize purchase request of 5-20 t with two photos. */
    static String purchase(String owner, String status, String title) {
        // Maize, weight "3", price 2; state and title are overwritten, with 1 meaning published
        // and 0 taken down.
        int id = TestSupport.server().table("purchases").size() + 1;
        Map<String, Object> p = PublishSupport.post("purchases", id, owner, "2", "3", 2, 30);
        p.put("status", status);
        p.put("title", title);
        return String.valueOf(id);
    }

    @Test
    public void myPurchasesFilterTakeDownRepublishDeleteAndOpenTheirDetail() {
        String buyer = agent("13600000001", "冯收购", 30, 120, "");
        String on = purchase(buyer, "1", "收玉米");
        String off = purchase(buyer, "0", "收陈粮");
        TestSupport.loginAs(buyer);
        MyCaiGouActivity a = open(MyCaiGouActivity.class, null);
        // Newest first; state 0 offers 再次发布 and state 1 下架发布; weight "3" reads 5-20吨.
        assertEquals(Arrays.asList("收陈粮", "收玉米"), column(a, R.id.infomanalv, R.id.infotitle_tv));
        assertEquals(Arrays.asList("再次发布", "下架发布"), column(a, R.id.infomanalv, R.id.tv_bt));
        assertEquals(Arrays.asList("5-20吨", "5-20吨"), column(a, R.id.infomanalv, R.id.infokg_tv));
        // The published filter keeps state 1; the other keeps state 0.
        click(a, R.id.fabu);
        assertEquals(Arrays.asList("收玉米"), column(a, R.id.infomanalv, R.id.infotitle_tv));
        click(a, R.id.jiedan);
        assertEquals(Arrays.asList("收陈粮"), column(a, R.id.infomanalv, R.id.infotitle_tv));

        clickInRow(a, R.id.infomanalv, 0, R.id.tv_bt);   // 再次发布
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", TestSupport.server().find("purchases", "purchaseid", off).get("status"));
        // After republishing both are published; row 1 is the older request, which is taken down
        // to state 0.
        click(a, R.id.fabu);
        clickInRow(a, R.id.infomanalv, 1, R.id.tv_bt);   // 下架发布 of 收玉米
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", TestSupport.server().find("purchases", "purchaseid", on).get("status"));

        click(a, R.id.all);
        // The top control on row 1 of all opens that request's detail; being taken down it shows
        // 已下架, hides the call button, and image 1 opens the viewer at "0" with server addresses.
        clickInRow(a, R.id.infomanalv, 1, R.id.dingbu);
        CaigouDetailActivity d = open(CaigouDetailActivity.class, next(a));
        assertEquals("已下架", text(d, R.id.zhuangtai));
        assertEquals("收玉米", text(d, R.id.xiangqingname));
        assertEquals("玉米", text(d, R.id.chanpin));
        assertEquals(View.GONE, d.findViewById(R.id.bt_call).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.img2).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.img3).getVisibility());
        click(d, R.id.img1);
        Intent images = next(d);
        assertEquals(ImagesActivity.class.getName(), images.getComponent().getClassName());
        assertEquals("0", images.getStringExtra("wh"));
        assertTrue(images.getStringArrayListExtra("imgs").get(1).startsWith(TestSupport.server().url()));

        // Deleting row 0 after confirmation removes the other request from list and server.
        clickInRow(a, R.id.infomanalv, 0, R.id.del);
        HomeSupport.tapDialog("是");
        assertEquals(Arrays.asList("收玉米"), column(a, R.id.infomanalv, R.id.infotitle_tv));
        assertNull(TestSupport.server().find("purchases", "purchaseid", off));
        // Every address the app named in this test, before being pointed at the server, must use
        // https.
        TestSupport.assertSentOverHttps();
    }

    @Test
    public void aPurchaseFromTheHallCallsTheBuyer() {
        // A request opened with type 采购大厅 and no images: the button shows the buyer's number and
        // dials it after confirmation.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CaigouDetailActivity.class)
                .putExtra("type", "采购大厅").putExtra("phoneno", "13600000001").putExtra("price", "1.8")
                .putExtra("weight", "5-20吨").putExtra("title", "冯收购").putExtra("graintype", "玉米")
                .putExtra("remark", "").putExtra("headpic", "").putStringArrayListExtra("imgs", new ArrayList<String>());
        CaigouDetailActivity d = open(CaigouDetailActivity.class, i);
        assertEquals("呼叫:13600000001", text(d, R.id.bt_call));
        click(d, R.id.bt_call);
        HomeSupport.tapDialog("呼叫");
        assertDials(d, "13600000001");
    }
}
