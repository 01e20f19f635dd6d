/*
 * Shows the current user's grain listings in a paged pull-to-refresh list, filtered by a status
 * tab, and lets each row start server actions. A tab click sets status and resets mPage, then
 * autoRefresh drives onRefresh and loadNextPage, which posts page and filter and turns the reply
 * into InforManageBean rows in myListItems, the list the adapter draws from. Row taps return
 * through onClick with the tapped child's id and choose delete, agent lookup, the detail screen,
 * or a state change picked by the row button's text. When a row action gets a non-200 status, the
 * server's resultMsg is shown in a toast.
 */
package com.velriria.lllw.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velriria.lllw.Adapter.InforManageAdapter;
import com.velriria.lllw.Bean.InforManageBean;
import com.velriria.lllw.Bean.JingjirenBean;
import com.velriria.lllw.MyAPP;
import com.velriria.lllw.R;
import com.velriria.lllw.Rewrite.ListItemClickHelp;
import com.velriria.lllw.base.BaseActivity;
import com.velriria.lllw.utils.ContentView;
import com.velriria.lllw.utils.SPUtils;
import com.velriria.lllw.utils.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout named here is the same one getLayoutId returns, so both ways the base class may pick
 * a layout give this screen.
 */
@ContentView(R.layout.activity_infor_management)
public class InforManagementActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, ListItemClickHelp{

    /**
     * The views below are filled in by ButterKnife.bind in onCreate and are only usable after that
     * call.
     */
    @BindView(R.id.infomanaback)
    AutoLinearLayout infomanaback;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.fabu)
    TextView fabu;
    @BindView(R.id.jiedan)
    TextView jiedan;
    @BindView(R.id.lyqList_refreshLayout)
    SmartRefreshLayout lyqListRefreshLayout;

    @BindView(R.id.infomanalv)
    ListView infomanalv;

    /**
     * Shared by the adapter, the paging loader and every row handler; row positions from the
     * adapter index straight into this list, so it must only change on the UI thread before
     * notifyDataSetChanged.
     */
    private List<InforManageBean> myListItems;
    private InforManageAdapter adapter;
    /**
     * Zero-based page index sent as pagenumber. Refresh resets it to 0, load-more raises it by
     * one, and a failed load-more lowers it again.
     */
    int mPage = 0;

    /**
     * Sent as orderstatus on every list request, so changing it without a reload would leave rows
     * from the old filter on screen.
     */
    String status = "0"; // 0全部，1已发布，2已接单

    @Override
    public void initView() {
        // For users whose stored roletype is "1" the fabu tab is hidden, so they can only pick the
        // all and jiedan filters.
        if(SPUtils.getString(getApplicationContext(),"roletype").equals("1")){
            fabu.setVisibility(View.GONE);
        }
        // This activity handles both gestures itself, through onRefresh and onLoadMore below.
        lyqListRefreshLayout.setOnRefreshListener(this);
        lyqListRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initData(@android.support.annotation.Nullable Bundle savedInstanceState) {
        infomanalv = findViewById(R.id.infomanalv);
        myListItems = new ArrayList<>();
        // The adapter gets this activity as its ListItemClickHelp, which is how taps on a row's
        // child views reach onClick with the child's view id.
        adapter = new InforManageAdapter(getApplicationContext(),myListItems,this);
        adapter.setListItems(myListItems);
        infomanalv.setAdapter(adapter);
        // autoRefresh fires onRefresh, so the first page is fetched through the same path as a
        // manual pull; the adapter has to exist by now because the response handler calls it.
        lyqListRefreshLayout.autoRefresh();

    }


    /**
     * Replaces the shared list with a new empty one and re-attaches the adapter to it, so later
     * appends must use the new list reference held in myListItems.
     */
    private void shuaxin(String h) {
        //刷新界面
        myListItems = new ArrayList<>();
        adapter.notifyDataSetChanged();
        adapter.setListItems(myListItems);
        infomanalv.setAdapter(adapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks up the @BindView ids in the activity's current content view and wires
        // the @OnClick handler, so the layout has to be set by the time this runs.
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_infor_management;
    }

    /**
     * The three tabs share one pattern: set the filter, reset to page 0, highlight the chosen tab
     * with qiehuanback1 and the other two with qiehuanback0, empty the list, then reload.
     */
    @OnClick({R.id.infomanaback, R.id.all, R.id.fabu, R.id.jiedan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.infomanaback:
                finish();
                break;
            case R.id.all: // 0全部，1已发布，2已接单
                status = "0";
                mPage = 0;
                all.setBackgroundResource(R.drawable.qiehuanback1);
                fabu.setBackgroundResource(R.drawable.qiehuanback0);
                jiedan.setBackgroundResource(R.drawable.qiehuanback0);
                // Clearing before the reload, together with the notify below, empties the screen
                // at once instead of showing rows of the old filter until the reply comes.
                myListItems.clear();
                // Leads through onRefresh to loadNextPage(0), which also clears and refills the
                // list when the reply arrives.
                lyqListRefreshLayout.autoRefresh();
                adapter.notifyDataSetChanged();
                break;
            case R.id.fabu:
                status = "1";
                mPage = 0;
                fabu.setBackgroundResource(R.drawable.qiehuanback1);
                all.setBackgroundResource(R.drawable.qiehuanback0);
                jiedan.setBackgroundResource(R.drawable.qiehuanback0);
                myListItems.clear();
                lyqListRefreshLayout.autoRefresh();
                adapter.notifyDataSetChanged();
                break;
            case R.id.jiedan:
                status = "2";
                mPage = 0;
                jiedan.setBackgroundResource(R.drawable.qiehuanback1);
                fabu.setBackgroundResource(R.drawable.qiehuanback0);
                all.setBackgroundResource(R.drawable.qiehuanback0);
                myListItems.clear();
                lyqListRefreshLayout.autoRefresh();
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onClick(View item, View parent, final int position, int which) {

        final InforManageBean cb = myListItems.get(position);
        switch (which) {
            // Deletion needs confirmation; the position and grain id are handed on so the result
            // can be checked against the list later.
            case R.id.del:
                showDelDialog(position,cb.getGrainid());
                break;
            case R.id.jd_rl:

                // Fetches the agent linked to this row (jjrid, set only for rows whose orderstatus
                // was "1") and opens the agent profile on success.
                OkGo.<String>post("https://app.grain-market.example/api/queryagentinfo")
                        .params("userid", MyAPP.getUserid())
                        .params("agentid", cb.getJjrid())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Logger.json(response.body());
                                try {
                                    JSONObject myJsonObject = new JSONObject(response.body());
                                    String code = myJsonObject.getString("status");
                                    // Status is compared as a string, so a reply with status "200"
                                    // proceeds and any other value shows resultMsg.
                                    if (code.equals("200")) {
                                        String datas = myJsonObject.getString("data");
                                        JSONObject data = new JSONObject(datas);
                                        String username = data.getString("username");
                                        String phonenumber = data.getString("phonenumber");
                                        String headimg = data.getString("headimg");
                                        String address = data.getString("address");
                                        String intro = data.getString("intro");
                                        String longitude = data.getString("longitude");
                                        String latitude = data.getString("latitude");

                                        JingjirenBean kb = new JingjirenBean();
                                        kb.setLat(latitude);
                                        kb.setLng(longitude);
                                        // All six grain-type slots start empty, so slots the
                                        // server does not fill still reach the next screen as "".
                                        kb.setYi("");
                                        kb.setEr("");
                                        kb.setSan("");
                                        kb.setSi("");
                                        kb.setWu("");
                                        kb.setLiu("");

                                        // Entries go into slots in array order, up to six; for
                                        // example an array of two types fills type1 and type2 and
                                        // leaves type3 to type6 empty, and a seventh entry would
                                        // be ignored.
                                        JSONArray array = data.getJSONArray("usergraintypes");
                                        for (int h = 0; h < array.length(); h++) {
                                            if (h == 0) {
                                                kb.setYi(array.get(h).toString());
                                            }
                                            if (h == 1) {
                                                kb.setEr(array.get(h).toString());
                                            }
                                            if (h == 2) {
                                                kb.setSan(array.get(h).toString());
                                            }
                                            if (h == 3) {
                                                kb.setSi(array.get(h).toString());
                                            }
                                            if (h == 4) {
                                                kb.setWu(array.get(h).toString());
                                            }
                                            if (h == 5) {
                                                kb.setLiu(array.get(h).toString());
                                            }

                                        }

                                        kb.setAddress(address);
                                        kb.setJingjirencon_tv(intro);
                                        kb.setJingjirenname_tv(username);
                                        kb.setJingjirenpic_iv(headimg);
                                        kb.setPhone(phonenumber);
                                        // Only the fields used by the profile screen are passed;
                                        // the latitude and longitude set on the bean above are not
                                        // put into the intent.
                                        startActivity(new Intent(InforManagementActivity.this, JingjirenInfoActivity.class)
                                                .putExtra("dizhi", kb.getAddress())
                                                .putExtra("img", kb.getJingjirenpic_iv())
                                                .putExtra("username", kb.getJingjirenname_tv())
                                                .putExtra("jieshao", kb.getJingjirencon_tv())
                                                .putExtra("phone", kb.getPhone())
                                                .putExtra("type1", kb.getYi())
                                                .putExtra("type2", kb.getEr())
                                                .putExtra("type3", kb.getSan())
                                                .putExtra("type4", kb.getSi())
                                                .putExtra("type5", kb.getWu())
                                                .putExtra("type6", kb.getLiu())
                                        );

                                    } else {
                                        String resultMsg = myJsonObject.getString("resultMsg");
                                        ToastUtils.show(InforManagementActivity.this, resultMsg, Toast.LENGTH_SHORT);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });

                break;
            case R.id.dingbu:
                // Opens the detail screen with the row's stored values; title and bz both carry
                // the remark text, and ivnumber is the count of non-empty cover images gathered
                // when the row was parsed.
                startActivity(new Intent(this, XinxiguanliDetailActivity.class)
                        .putStringArrayListExtra("imgs", cb.getImg())
                        .putExtra("type","信息管理")
                        .putExtra("zt", cb.getInfozhuangtai_tv())
                        .putExtra("dizhi", cb.getDizhi())
                        .putExtra("money", cb.getInformoney_tv())
                        .putExtra("title", cb.getInfotitle_tv())
                        .putExtra("zhongliang", cb.getInfokg_tv())
                        .putExtra("phone", cb.getPhone())
                        .putExtra("username", cb.getUsername())
                        .putExtra("id",cb.getGrainid())
                        .putExtra("graintype",cb.getChanpin())
                        .putExtra("bz",cb.getInfotitle_tv())
                        .putExtra("headpic",cb.getInforma_iv())
                        .putExtra("ivnumber",String.valueOf(cb.getImg().size()))
                );

                break;
            case R.id.tv_bt:
                // The row button's label, set from orderstatus during parsing, decides which
                // request is sent; a row with no label matching the three checks below sends
                // nothing.
                final TextView tv = item.findViewById(R.id.tv_bt);
                // Label "下架订单" is given to rows whose orderstatus is "3".
                if (tv.getText().equals("下架订单")) {
                    OkGo.<String>post("https://app.grain-market.example/api/lowershelf")
                            .params("userid", MyAPP.getUserid())
                            .params("grainid",cb.getGrainid())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    Logger.json(response.body());
                                    try {
                                        JSONObject myJsonObject = new JSONObject(response.body());
                                        String code = myJsonObject.getString("status");
                                        // On success the list is cleared and reloaded from page 0,
                                        // because the changed row may no longer belong under the
                                        // current filter.
                                        if (code.equals("200")) {
                                            myListItems.clear();
                                            lyqListRefreshLayout.autoRefresh();
                                            adapter.notifyDataSetChanged();
                                            String resultMsg = myJsonObject.getString("resultMsg");
                                            ToastUtils.show(InforManagementActivity.this,resultMsg,Toast.LENGTH_SHORT);
                                        } else {
                                            String resultMsg = myJsonObject.getString("resultMsg");
                                            ToastUtils.show(InforManagementActivity.this,resultMsg,Toast.LENGTH_SHORT);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                }

                // Label "再次发布" is given to rows whose orderstatus is "1".
                if (tv.getText().equals("再次发布")) {

                    OkGo.<String>post("https://app.grain-market.example/api/republish")
                            .params("userid", MyAPP.getUserid())
                            .params("grainid", cb.getGrainid())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    Logger.json(response.body());
                                    try {
                                        JSONObject myJsonObject = new JSONObject(response.body());
                                        String code = myJsonObject.getString("status");
                                        if (code.equals("200")) {
                                            myListItems.clear();
                                            lyqListRefreshLayout.autoRefresh();
                                            adapter.notifyDataSetChanged();
                                            String resultMsg = myJsonObject.getString("resultMsg");
                                            ToastUtils.show(InforManagementActivity.this,resultMsg,Toast.LENGTH_SHORT);
                                        } else {
                                            String resultMsg = myJsonObject.getString("resultMsg");
                                            ToastUtils.show(InforManagementActivity.this,resultMsg,Toast.LENGTH_SHORT);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }

                // Label "订单完成" is given to rows whose orderstatus is "2".
                if (tv.getText().equals("订单完成")) {
                    OkGo.<String>post("https://app.grain-market.example/api/ordercomplete")
                            .params("userid", MyAPP.getUserid())
                            .params("grainid", cb.getGrainid())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    Logger.json(response.body());
                                    try {
                                        JSONObject myJsonObject = new JSONObject(response.body());
                                        String code = myJsonObject.getString("status");
                                        if (code.equals("200")) {
                                            myListItems.clear();
                                            lyqListRefreshLayout.autoRefresh();
                                            adapter.notifyDataSetChanged();
                                            String resultMsg = myJsonObject.getString("resultMsg");
                                            ToastUtils.show(InforManagementActivity.this,resultMsg,Toast.LENGTH_SHORT);
                                        } else {
                                            String resultMsg = myJsonObject.getString("resultMsg");
                                            ToastUtils.show(InforManagementActivity.this,resultMsg,Toast.LENGTH_SHORT);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
                break;
        }
    }

    //删除
    public void showDelDialog(final int position, final String id) {
        // Builds a modal confirm dialog: "否" just dismisses it, and tapping outside does not
        // cancel, so a choice is required.
        new UIAlertDialog.DividerIOSBuilder(thisActivity)
                .setBackgroundColor(Color.WHITE)
                .setTitleTextSize(22)
                .setMessage("是否删除？")
                .setMessageTextColor(Color.BLACK)
                .setMessageTextSize(22)
                .setNegativeButton("否", null)
                .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
                .setPositiveButton("是", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request is sent only after "是" is tapped, using the grain id
                        // captured when the dialog was opened.
                        OkGo.<String>post("https://app.grain-market.example/api/graindel")
                                .params("userid", MyAPP.getUserid())
                                .params("grainid", id)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        Logger.json(response.body());
                                        try {
                                            JSONObject myJsonObject = new JSONObject(response.body());
                                            String code = myJsonObject.getString("status");
                                            if (code.equals("200")) {
                                                // The list may have been reloaded since the dialog opened
                                                if (position < myListItems.size() && id.equals(myListItems.get(position).getGrainid())) {
                                                    // Removing locally keeps the user's scroll position
                                                    // and page count and costs no new request.
                                                    myListItems.remove(position);
                                                } else {
                                                    // When the row has moved or gone, a full reload from
                                                    // page 0 is used instead of removing the wrong item.
                                                    lyqListRefreshLayout.autoRefresh();
                                                }
                                                adapter.notifyDataSetChanged();
                                            } else {
                                                String resultMsg = myJsonObject.getString("resultMsg");
                                                ToastUtils.show(InforManagementActivity.this,resultMsg,Toast.LENGTH_SHORT);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                })
                .setPositiveButtonTextColor(Color.parseColor("#40C642"))
                .setCanceledOnTouchOutside(false)
                .create()
                .show();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before the request; if it fails, onError in loadNextPage lowers it
        // again so the same page is asked for on the next pull.
        mPage++;
        loadNextPage(1);
        // The 500 ms delay only ends the footer animation; the reply handler also calls
        // finishLoadMore when it arrives.
        refreshLayout.finishLoadMore(500);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Back to the first page; loadNextPage then clears the list on a successful reply, so old
        // rows stay visible until new data arrives.
        mPage=0;
        loadNextPage(0);
        refreshLayout.finishRefresh(500);
    }

    /**
     * mode is 0 for refresh, which replaces the list, and 1 for load-more, which appends; the
     * current mPage and status are sent with the request.
     */
    public void loadNextPage(final int mode){

        // Turns load-more back on whenever the first page is requested, so the footer works again
        // after a new filter or refresh.
        if(mPage == 0) lyqListRefreshLayout.setEnableLoadMore(true);//首次刷新重置加载更多状态
        // The page is captured now because mPage may change before the reply; a reply for page 0
        // then clears the list even if it arrives late.
        final int page = mPage;
        OkGo.<String>post("https://app.grain-market.example/api/mygrainlist")
                .params("userid", MyAPP.getUserid())
                .params("pagenumber", mPage)
                .params("orderstatus", status)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Both indicators are closed on any successful reply, whichever gesture
                        // started the load.
                        lyqListRefreshLayout.finishRefresh();
                        lyqListRefreshLayout.finishLoadMore();
                        Logger.json(response.body());
                        try {
                            JSONObject myJsonObject = new JSONObject(response.body());
                            String code = myJsonObject.getString("status");
                            if (code.equals("200")) {
                                // The list is cleared when either the load was a refresh or the
                                // page sent was 0, so a tab switch followed by a load-more still
                                // starts from an empty list.
                                if(mode == 0) myListItems.clear();
                                if(page == 0) myListItems.clear();
                                // An empty data array adds nothing; with mode 1 that just leaves
                                // the list as it was.
                                JSONArray array = myJsonObject.getJSONArray("data");
                                for(int i = 0;i<array.length();i++){
                                    InforManageBean ld = new InforManageBean();
                                    JSONObject object = array.getJSONObject(i);
                                    // Every field read with getString except address must be
                                    // present; a missing one throws, stops the loop and leaves
                                    // rows already added for this page in the list.
                                    String userid = object.getString("userid");
                                    String grainid = object.getString("grainid");
                                    String coverimg1 = object.getString("coverimg1");
                                    String coverimg2 = object.getString("coverimg2");
                                    String coverimg3 = object.getString("coverimg3");
                                    String coverimg4 = object.getString("coverimg4");
                                    String coverimg5 = object.getString("coverimg5");
                                    String coverimg6 = object.getString("coverimg6");
                                    String username = object.getString("username");
                                    String headimg = object.getString("headimg");
                                    String graintype = object.getString("graintype");
                                    String phoneno = object.getString("phoneno");
                                    String price = object.getString("price");
                                    String weight = object.getString("weight");
                                    String address = "";
                                    // address is optional: any failure reading it keeps the empty
                                    // string rather than dropping the row.
                                    try{
                                        address = object.getString("address");
                                    }catch (Exception e){
                                    }
                                    String remark = object.getString("remark");
                                    String orderstatus = object.getString("orderstatus");
                                    String agentname = "";
                                    String publishdate = object.getString("publishdate");
                                    // Agent name, head image and id are read only for orderstatus
                                    // "1"; for every other status they are set to empty strings so
                                    // the adapter never sees stale values.
                                    if(orderstatus.equals("1")){
                                        agentname = object.getString("agentname");
                                        String agentheadimg = object.getString("agentheadimg");
                                        String agentid = object.getString("agentid");
                                        ld.setYiqiangpic_iv(agentheadimg);
                                        ld.setYiqingname_tv(agentname);
                                        ld.setJjrid(agentid);
                                    }else{
                                        ld.setYiqiangpic_iv("");
                                        ld.setYiqingname_tv("");
                                        ld.setJjrid("");
                                    }
                                    // Only non-empty cover images are kept, in order; for example
                                    // covers "a", "", "c", "", "", "" give the list [a, c] and a
                                    // count of 2 on the detail screen.
                                    ArrayList<String > img = new ArrayList<>();
                                    if(!coverimg1.equals("")){
                                        img.add(coverimg1);
                                    }
                                    if(!coverimg2.equals("")){
                                        img.add(coverimg2);
                                    }
                                    if(!coverimg3.equals("")){
                                        img.add(coverimg3);
                                    }
                                    if(!coverimg4.equals("")){
                                        img.add(coverimg4);
                                    }
                                    if(!coverimg5.equals("")){
                                        img.add(coverimg5);
                                    }
                                    if(!coverimg6.equals("")){
                                        img.add(coverimg6);
                                    }
                                    ld.setImg(img);
                                    ld.setUsername(username);
                                    ld.setDizhi(address);
                                    ld.setChanpin(graintype);
                                    ld.setPhone(phoneno);
                                    ld.setStatus(orderstatus);
                                    ld.setInfotitle_tv(remark);
                                    ld.setInformoney_tv(price);
                                    ld.setInforma_iv(headimg);
                                    ld.setInfokg_tv(weight);
                                    ld.setGrainid(grainid);
                                    // orderstatus sets the status text and the action label read
                                    // by onClick: "3", "1" and "2" get an action and the status
                                    // "已接单", "0" gets only "已发布" and no action label; other values
                                    // set neither.
                                    if (orderstatus.equals("3")) {
                                        ld.setTv_bt("下架订单");
                                        ld.setInfozhuangtai_tv("已接单");
                                    }
                                    if (orderstatus.equals("1")) {
                                        ld.setTv_bt("再次发布");
                                        ld.setInfozhuangtai_tv("已接单");
                                    }

                                    if (orderstatus.equals("2")) {
                                        ld.setTv_bt("订单完成");
                                        ld.setInfozhuangtai_tv("已接单");
                                    }
                                    if (orderstatus.equals("0")) {
                                        ld.setInfozhuangtai_tv("已发布");
                                    }
                                    myListItems.add(ld);
                                }
                                // Called once after the loop rather than per row, so the list
                                // redraws a single time for the whole page.
                                adapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Rows parsed before a bad entry are still shown, because the adapter
                            // is notified here as well.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only a failed load-more undoes the page increment; a failed refresh
                        // leaves mPage at 0, so the next attempt requests the first page again.
                        if (mode == 1) mPage--;
                        ToastUtils.show(InforManagementActivity.this,"请检查网络连接是否正常",Toast.LENGTH_SHORT);
                    }
                });
    }
}
