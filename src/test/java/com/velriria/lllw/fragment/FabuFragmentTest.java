/*
 * Robolectric tests of the publish tab, hosted alone in a bare FragmentActivity with the current
 * place fixed in Const. A logged-in user fills photos, product, weight and place through
 * PublishSupport's pickers and publishes, and the test checks the stored grain row and the cleared
 * form. Missing photos, missing fields and a failing publish request each store nothing. Other
 * tests log in as a paid agent, for whom the same tab shows a grab list of posted grain, and check
 * its paging, filters, sorting and the screens a row opens.
 */
package com.velriria.lllw.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.velriria.lllw.BaiduUtil.Const;
import com.velriria.lllw.HomeSupport;
import com.velriria.lllw.PublishSupport;
import com.velriria.lllw.R;
import com.velriria.lllw.TestSupport;
import com.velriria.lllw.activity.BaiduMapActivity;
import com.velriria.lllw.activity.ChanPinActivity;
import com.velriria.lllw.activity.InforManagementJJR;
import com.velriria.lllw.activity.KgActivity;
import com.velriria.lllw.activity.XinxiguanliDetailActivity;
import com.velriria.lllw.piclook.ImagesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FabuFragmentTest {
    /**
     * Set by open(): host receives started activities and pickers, and root is the fragment view
     * that every lookup goes through.
     */
    private FragmentActivity host;
    private View root;

    @Before
    public void place() {
        // Const holds the current location as static fields, so every test here starts at 31.0,
        // 117.0 with this address.
        Const.ADDRESS = "银城街道幸福村";
        Const.LATITUDE = 31.0;
        Const.LONGITUDE = 117.0;
    }

    /**
     * commitNow attaches the fragment synchronously so its view exists before settle lets its
     * first loads complete.
     */
    private void open(String mode) {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FabuFragment f = FabuFragment.newInstance(mode);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        TestSupport.settle();
        root = f.getView();
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        root.findViewById(id).performClick();
        TestSupport.settle();
    }

    private static List<Map<String, Object>> grains() {
        return TestSupport.server().table("grains");
    }

    /** Photos, product, weight and place chosen: the rest is typed by the test. */
    private void fillForm(boolean product) throws Exception {
        // Granted before any picker runs, so location and phone-state checks find access already
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        PublishSupport.pickPhotos(host, (RecyclerView) root.findViewById(R.id.recycler_view),
                PublishSupport.photo("g1"), PublishSupport.photo("g2"));
        if (product) {
            click(R.id.cscprl);
            PublishSupport.choose(host, ChanPinActivity.class, 1, R.id.chanpinok);
        }
        click(R.id.yjzlrl);
        // Each picker is confirmed at a list position: position 1 on the product screen is stored
        // as type id 2, and position 2 on the weight screen as weight id 3, as the asserts below
        // expect.
        PublishSupport.choose(host, KgActivity.class, 2, R.id.kgok);
        click(R.id.dizhi_ll);
        // With position -1 the map screen is confirmed as opened, so the address and coordinates
        // come from place().
        PublishSupport.choose(host, BaiduMapActivity.class, -1, R.id.dingweiok);
    }

    @Test
    public void aGrowerPublishesGrain() throws Exception {
        String uid = TestSupport.newUser("13900000002", "pw123456", "老李");
        TestSupport.loginAs(uid);
        open("发布");
        assertEquals(View.VISIBLE, root.findViewById(R.id.fabu_buju).getVisibility());
        assertEquals("13900000002", text(R.id.lxphone_et));
        // The township starts as the 银城街道 part of the address set in place().
        assertEquals("银城街道", text(R.id.xiangzhen_tv));
        fillForm(true);
        assertEquals("玉米", text(R.id.chanpin_tv));
        assertEquals("5-20吨", text(R.id.xzzl_tv));
        assertEquals("银城街道幸福村", text(R.id.address_tv));
        click(R.id.xzdzrl);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("东风镇", text(R.id.xiangzhen_tv));
        ((TextView) root.findViewById(R.id.yjje_et)).setText("2.6");
        ((TextView) root.findViewById(R.id.beizhu_et)).setText("晒干的");
        ((TextView) root.findViewById(R.id.lxphone_et)).setText("13900000009");
        click(R.id.fabu_bt);

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> g = grains().get(0);
        assertEquals(uid, g.get("userid"));
        assertEquals("2", g.get("graintypeid"));
        assertEquals("3", g.get("weightid"));
        assertEquals("2.6", g.get("price"));
        assertEquals("晒干的", g.get("remark"));
        assertEquals("13900000009", g.get("phoneno"));
        assertEquals("银城街道幸福村", g.get("address"));
        // Coordinates are stored as the text of the doubles, so 31.0 stays "31.0".
        assertEquals("31.0", g.get("latitude"));
        assertEquals("117.0", g.get("longitude"));
        assertEquals("0", g.get("orderstatus"));
        assertFalse(String.valueOf(g.get("coverimg2")).isEmpty());
        // After success the form is emptied, including product, address and price.
        assertEquals("", text(R.id.chanpin_tv));
        assertEquals("", text(R.id.address_tv));
        assertEquals("", text(R.id.yjje_et));
    }

    @Test
    public void anIncompleteFormOrALostConnectionPublishesNothing() throws Exception {
        TestSupport.loginAs(TestSupport.newUser("13900000003", "pw123456", "老王"));
        open("发布");
        click(R.id.fabu_bt);   // no photos: nothing is sent
        assertEquals("请先选择图片", ShadowToast.getTextOfLatestToast());
        // Everything but the product is chosen, so the next tap stops at the missing-field check.
        fillForm(false);
        click(R.id.fabu_bt);
        assertEquals("请先完善信息", ShadowToast.getTextOfLatestToast());
        click(R.id.cscprl);
        PublishSupport.choose(host, ChanPinActivity.class, 1, R.id.chanpinok);
        // Replaces OkGo's shared client with one that fails only requests whose path ends in
        // /publish; every other request goes through unchanged.
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().getOkHttpClient().newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("/publish")) {
                throw new IOException("the connection is lost");
            }
            return chain.proceed(chain.request());
        }).build());
        click(R.id.fabu_bt);
        assertEquals("请检查网络连接是否正常", ShadowToast.getTextOfLatestToast());
        // Neither the incomplete form nor the lost connection stored a grain.
        assertTrue(grains().isEmpty());
    }

    /**
     * Builds the grab-list scene: a paid agent is logged in and another seller has thirteen posts,
     * the 12th of them (price 111) marked taken, which leaves 12 open posts priced 100 to 112
     * without 111.
     */
    private void agentOpens() {
        String agent = TestSupport.newUser("13900000004", "pw123456", "经纪人");
        TestSupport.payMembership(agent);
        TestSupport.loginAs(agent);
        String seller = TestSupport.newUser("13900000005", "pw123456", "卖家");
        for (int i = 0; i < 13; i++) {   // the nearer, the newer; odd ones 玉米; from the 7th on 5-20吨
            // Post i+1 costs 100+i and lies (12-i)*0.01 degrees of latitude from the agent at
            // 31.0, so post 13 is both the newest and the nearest.
            PublishSupport.post("grains", i + 1, seller, i % 2 == 0 ? "1" : "2", i < 6 ? "2" : "3", 100 + i, 31.0 + (12 - i) * 0.01);
        }
        grains().get(11).put("orderstatus", "1");
        open("发布");   // an agent gets the grab list whatever the tab says
        assertEquals(View.VISIBLE, root.findViewById(R.id.quanbu_rl).getVisibility());
        assertEquals("抢单", text(R.id.content_tv1));
    }

    private ListView list() {
        return root.findViewById(R.id.qiangdanlv);
    }

    private String row(int pos, int id) {
        return ((TextView) HomeSupport.row(list(), pos).findViewById(id)).getText().toString();
    }

    private void pick(int tab, int item) {
        click(tab);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_lv).getVisibility());
        ((ListView) root.findViewById(R.id.sxinfo)).performItemClick(null, item, item);
        TestSupport.settle();
        assertEquals(View.GONE, root.findViewById(R.id.ll_lv).getVisibility());
    }

    @Test
    public void agentsPageFilterAndSortPublishedGrain() {
        agentOpens();
        // The first page holds 10 of the 12 open posts.
        assertEquals(10, list().getAdapter().getCount());
        assertEquals("112", row(0, R.id.qdmoney_tv));   // newest first; the taken one is left out
        FabuFragment f = (FabuFragment) host.getSupportFragmentManager().getFragments().get(0);
        // Calls the fragment's load-more handler directly instead of using a pull gesture; the
        // second page adds the remaining 2.
        f.onLoadMore(root.findViewById(R.id.lyqList_refreshLayout));
        TestSupport.settle();
        assertEquals(12, list().getAdapter().getCount());

        // Adds a sixth grain type copied from type 5, so the filter list has an even number of
        // types and item 2 must still be 玉米.
        Map<String, Object> type = new LinkedHashMap<>(TestSupport.server().find("graintype", "id", "5"));
        type.put("id", "6");
        TestSupport.server().table("graintype").add(type);
        pick(R.id.shougou_rl, 2);   // 全部, 小麦, 玉米 ...: an even number of types opens too
        assertEquals("玉米", text(R.id.sgcp));
        // 玉米 posts are the odd i, priced 101 to 111; without the taken 111 that leaves 5.
        assertEquals(5, list().getAdapter().getCount());
        pick(R.id.zhongliang_rl, 3);
        assertEquals("5-20吨", text(R.id.kg));
        // 5-20吨 applies from i=6 on, so only 107 and 109 remain.
        assertEquals(2, list().getAdapter().getCount());
        click(R.id.paixu_rl);
        // The first sort tap puts 109 first and the second puts 107 first, so each tap reverses
        // the order.
        assertEquals("109", row(0, R.id.qdmoney_tv));
        click(R.id.paixu_rl);
        assertEquals("107", row(0, R.id.qdmoney_tv));
        click(R.id.quyu_rl);
        // Sorting by place puts the nearest first: 109 lies 0.03 degrees away and 107 lies 0.05.
        assertEquals("109", row(0, R.id.qdmoney_tv));   // the nearest
        assertTrue(row(0, R.id.qdjuli_tv).endsWith("km"));
        pick(R.id.zhongliang_rl, 5);
        // Weight item 5 matches no post, and the empty list shows the image view.
        assertEquals(0, list().getAdapter().getCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.expanded_image).getVisibility());
    }

    @Test
    public void aRowOpensTheOrderItsImagesAndGrabbedOrders() {
        agentOpens();
        View row = HomeSupport.row(list(), 0);
        row.findViewById(R.id.qdqd_tv).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(XinxiguanliDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 0 is post 13, the newest open post.
        assertEquals("13", detail.getStringExtra("id"));
        assertEquals("抢单", detail.getStringExtra("type"));
        ((GridView) row.findViewById(R.id.qd_gv)).performItemClick(null, 1, 1);
        // The row's second image was tapped, so the viewer opens at position 1 with that post's
        // second cover file.
        Intent images = shadowOf(host).getNextStartedActivity();
        assertEquals(ImagesActivity.class.getName(), images.getComponent().getClassName());
        assertEquals("1", images.getStringExtra("wh"));
        assertEquals(TestSupport.server().fileUrl("c13b.jpg"), images.getStringArrayListExtra("imgs").get(1));
        click(R.id.yiqiangdingdan);
        assertEquals(InforManagementJJR.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // A package named like Baidu Maps is installed so the address tap offers navigation; the
        // positive dialog button then starts an intent whose data carries the post's place name
        // 村13.
        PackageInfo baiduMap = new PackageInfo();
        baiduMap.packageName = "com.baidu.BaiduMap";
        shadowOf(host.getPackageManager()).installPackage(baiduMap);
        row.findViewById(R.id.qdaddress_tv).performClick();   // navigation to the post's address
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        assertTrue(shadowOf(host).getNextStartedActivity().getDataString().contains("|name:村13&"));
    }
}
