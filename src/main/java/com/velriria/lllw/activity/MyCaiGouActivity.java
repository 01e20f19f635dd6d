/*
 * Lists the user's purchase posts page by page, with pull-to-refresh, load-more and three status
 * tabs. Refresh and load-more both go through loadNextPage, which posts userid, the page number
 * mPage and the status filter, then replaces or extends myListItems, the list the adapter reads. A
 * tab click changes status, resets mPage to 0 and triggers a refresh. The adapter sends row clicks
 * to onClick: deleting asks for confirmation first; the tv_bt button takes a post down or
 * republishes it, then reloads; dingbu fetches the full record and opens CaigouDetailActivity.
 */
package com.velriria.lllw.activity;

import android.content.DialogInterface;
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
import com.velriria.lllw.Adapter.MyCaigouAdapter;
import com.velriria.lllw.Bean.MyCaigouBean;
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

@ContentView(R.layout.activity_mycaigou)
public class MyCaiGouActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, ListItemClickHelp {


    @BindView(R.id.infomanalv)
    ListView infomanalv;
    @BindView(R.id.lyqList_refreshLayout)
    SmartRefreshLayout lyqListRefreshLayout;
    /**
     * The adapter holds this same list, so rows are changed in place with clear, add and remove,
     * followed by notifyDataSetChanged.
     */
    private List<MyCaigouBean> myListItems;
    private MyCaigouAdapter adapter;
    @BindView(R.id.infomanaback)
    AutoLinearLayout infomanaback;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.fabu)
    TextView fabu;
    @BindView(R.id.jiedan)
    TextView jiedan;
    /**
     * Zero-based page index sent as pagenumber; load-more increments it before the request and
     * onError undoes that on failure.
     */
    int mPage = 0;
    /**
     * Filter sent with every page request: "-1" for the all tab, "1" for fabu and "0" for jiedan.
     */
    String status = "-1";

    @Override
    public void initView() {
        // The activity is its own refresh and load-more listener, so both gestures end up in
        // loadNextPage.
        lyqListRefreshLayout.setOnRefreshListener(this);
        lyqListRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        infomanalv = findViewById(R.id.infomanalv);
        myListItems = new ArrayList<>();
        // Passing this as the ListItemClickHelp routes the adapter's per-row clicks into onClick
        // below.
        adapter = new MyCaigouAdapter(getApplicationContext(), myListItems, this);
        adapter.setListItems(myListItems);
        infomanalv.setAdapter(adapter);
        // autoRefresh fires onRefresh, which loads page 0 with the default "-1" filter.
        lyqListRefreshLayout.autoRefresh();

    }

    private void shuaxin(String h) {
        myListItems = new ArrayList<>();
        adapter.notifyDataSetChanged();
        adapter.setListItems(myListItems);
        infomanalv.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_infor_management;
    }

    @OnClick({R.id.infomanaback, R.id.all, R.id.fabu, R.id.jiedan })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.infomanaback:

                finish();

                break;
            case R.id.all:
                // Status and page are set before autoRefresh so the triggered onRefresh requests
                // page 0 with the new filter.
                status = "-1";
                mPage = 0;
                all.setBackgroundResource(R.drawable.qiehuanback1);
                fabu.setBackgroundResource(R.drawable.qiehuanback0);
                jiedan.setBackgroundResource(R.drawable.qiehuanback0);
                lyqListRefreshLayout.autoRefresh();
                adapter.notifyDataSetChanged();
                break;
            case R.id.fabu:
                status = "1";
                mPage = 0;
                fabu.setBackgroundResource(R.drawable.qiehuanback1);
                all.setBackgroundResource(R.drawable.qiehuanback0);
                jiedan.setBackgroundResource(R.drawable.qiehuanback0);
                lyqListRefreshLayout.autoRefresh();
                adapter.notifyDataSetChanged();
                break;
            case R.id.jiedan:
                status = "0";
                mPage = 0;
                jiedan.setBackgroundResource(R.drawable.qiehuanback1);
                fabu.setBackgroundResource(R.drawable.qiehuanback0);
                all.setBackgroundResource(R.drawable.qiehuanback0);
                lyqListRefreshLayout.autoRefresh();
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View item, View parent, int position, int which) {
        // position indexes myListItems directly, so it must still match the list the adapter is
        // showing.
        final MyCaigouBean cb = myListItems.get(position);
        switch (which) {


            case R.id.jd_rl:
                break;
            case R.id.del:
                showDelDialog(position,cb.getPurchaseid());
                break;
            case R.id.tv_bt:
                // The button label tells whether the purchase is currently published
                TextView tv = item.findViewById(R.id.tv_bt);
                // loadNextPage sets this label from the row status ("1" gives "下架发布", "0" gives
                // "再次发布"), so the label text picks which endpoint to call.
                if (tv.getText().equals("下架发布")) {
                    OkGo.<String>post("https://app.grainmarket.example/api/purchaselowershelf")
                            .params("userid", MyAPP.getUserid())
                            .params("purchaseid",cb.getPurchaseid())
                            .execute(new StringCallback(){
                                @Override
                                public void onSuccess(Response<String> response) {
                                    Logger.json(response.body());
                                    try {
                                        JSONObject myJsonObject = new JSONObject(response.body());
                                        String status = myJsonObject.getString("status");
                                        if (status.equals("200")){
                                            // On success the list is emptied and autoRefresh
                                            // reloads page 0, so the row shows its new status and
                                            // label.
                                            myListItems.clear();
                                            lyqListRefreshLayout.autoRefresh();
                                            adapter.notifyDataSetChanged();
                                            String resultMsg = myJsonObject.getString("resultMsg");
                                            ToastUtils.show(MyCaiGouActivity.this,resultMsg, Toast.LENGTH_SHORT);
                                        }else{
                                            String resultMsg = myJsonObject.getString("resultMsg");
                                            ToastUtils.show(MyCaiGouActivity.this,resultMsg, Toast.LENGTH_SHORT);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
                // The second check is a separate if, but the two labels differ, so at most one
                // request goes out per click.
                if(tv.getText().equals("再次发布")){
                    OkGo.<String>post("https://app.grainmarket.example/api/purchaserepublish")
                            .params("userid", MyAPP.getUserid())
                            .params("purchaseid",cb.getPurchaseid())
                            .execute(new StringCallback(){
                                @Override
                                public void onSuccess(Response<String> response) {
                                    Logger.json(response.body());
                                    try {
                                        JSONObject myJsonObject = new JSONObject(response.body());
                                        String status = myJsonObject.getString("status");
                                        if (status.equals("200")){
                                            myListItems.clear();
                                            lyqListRefreshLayout.autoRefresh();
                                            adapter.notifyDataSetChanged();
                                            String resultMsg = myJsonObject.getString("resultMsg");
                                            ToastUtils.show(MyCaiGouActivity.this,resultMsg, Toast.LENGTH_SHORT);
                                        }else{
                                            String resultMsg = myJsonObject.getString("resultMsg");
                                            ToastUtils.show(MyCaiGouActivity.this,resultMsg, Toast.LENGTH_SHORT);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }


                break;
            case R.id.dingbu:

                OkGo.<String>post("https://app.grainmarket.example/api/querypurchaseinfo")
                        .params("userid",MyAPP.getUserid())
                        .params("purchaseid",cb.getPurchaseid())
                        .execute(new StringCallback(){
                            @Override
                            public void onSuccess(Response<String> response) {
                                Logger.json(response.body());
                                try {
                                    // Fetches the full record for this row so the detail screen
                                    // gets fields the list row does not hold.
                                    final JSONObject myJsonObject = new JSONObject(response.body());
                                    String status = myJsonObject.getString("status");
                                    if (status.equals("200")){
                                        String datas = myJsonObject.getString("data");
                                        JSONObject data = new JSONObject(datas);
                                        String title = data.getString("title");
                                        String graintype = data.getString("graintype");
                                        String price = data.getString("price");
                                        String weight = data.getString("weight");
                                        data.getString("createtime");
                                        String remark = data.getString("remark");
                                        String phoneno = data.getString("phoneno");

                                        // Image URLs are collected as strings in the server's
                                        // order and passed on as the "imgs" list.
                                        final ArrayList<String > img = new ArrayList<>();
                                        JSONArray grainimgs = data.getJSONArray("grainimgs");
                                        for (int h = 0; h < grainimgs.length(); h++) {
                                            img.add(grainimgs.get(h).toString());
                                        }

                                        Bundle b = new Bundle();
                                        b.putString("type","我的采购");
                                        b.putString("title",title);
                                        b.putString("graintype", graintype);
                                        b.putString("price", price);
                                        b.putString("weight", weight);
                                        b.putString("remark", remark);
                                        b.putString("phoneno", phoneno);
                                        // The avatar comes from the locally saved "headimg"
                                        // preference, not from the fetched record.
                                        b.putString("headpic",SPUtils.getString(getApplicationContext(),"headimg"));
                                        b.putStringArrayList("imgs",img);
                                        // The zt label uses the list row's cached status: "0"
                                        // becomes "已下架", any other value "发布中".
                                        if (cb.getStatus().equals("0")){
                                            b.putString("zt","已下架");
                                        }else{
                                            b.putString("zt","发布中");
                                        }
                                        startActivity(CaigouDetailActivity.class,b);
                                    }else{
                                        String resultMsg = myJsonObject.getString("resultMsg");
                                        ToastUtils.show(MyCaiGouActivity.this,resultMsg, Toast.LENGTH_SHORT);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                // Shows the raw reply body; String.valueOf turns a null body into
                                // the text "null".
                                ToastUtils.show(MyCaiGouActivity.this,String.valueOf(response.body()), Toast.LENGTH_SHORT);
                            }
                        });

                break;
        }
    }

    /**
     * Asks for confirmation before deleting. position and id are captured when the dialog opens;
     * choosing "是" posts purchasedel for that id.
     */
    public void showDelDialog(final int position, final String id){

        new UIAlertDialog
                .DividerIOSBuilder(thisActivity)
                .setBackgroundColor(Color.WHITE)
                .setTitleTextSize(22)
                .setMessage("是否删除？")
                .setMessageTextColor(Color.BLACK)
                .setMessageTextSize(22)
                .setNegativeButton("否", null)
                .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        OkGo.<String>post("https://app.grainmarket.example/api/purchasedel")
                                .params("userid",MyAPP.getUserid())
                                .params("purchaseid",id)
                                .execute(new StringCallback(){
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        Logger.json(response.body());
                                        try {
                                            JSONObject myJsonObject = new JSONObject(response.body());
                                            String status = myJsonObject.getString("status");
                                            if (status.equals("200")){
                                                // The list may have been reloaded since the dialog opened
                                                if (position < myListItems.size() && id.equals(myListItems.get(position).getPurchaseid())) {
                                                    myListItems.remove(position);
                                                } else {
                                                    lyqListRefreshLayout.autoRefresh();
                                                }
                                                adapter.notifyDataSetChanged();
                                            }else{
                                                String resultMsg = myJsonObject.getString("resultMsg");
                                                ToastUtils.show(MyCaiGouActivity.this,resultMsg, Toast.LENGTH_SHORT);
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
        // The page is advanced before the request; if the request fails, onError moves it back.
        mPage++;
        loadNextPage(1);
        // Closes the load-more indicator after 500 ms whatever the reply; onSuccess also closes it
        // when the reply arrives.
        refreshLayout.finishLoadMore(500);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always restarts from the first page.
        mPage = 0;
        loadNextPage(0);
        refreshLayout.finishRefresh(500);
    }

    public void loadNextPage(final int loadMode) {
        // Starting from page 0 turns load-more back on.
        if (mPage == 0) lyqListRefreshLayout.setEnableLoadMore(true);
        // The page is snapshotted so the callback acts on the page this request asked for, even if
        // mPage changes before the reply.
        final int page = mPage;

        OkGo.<String>post("https://app.grainmarket.example/api/querymypurchases")
                .params("userid", MyAPP.getUserid()).params("pagenumber", mPage).params("status", status)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        lyqListRefreshLayout.finishRefresh();
                        lyqListRefreshLayout.finishLoadMore();
                        Logger.json(response.body());


                        try {
                            JSONObject myJsonObject = new JSONObject(response.body());
                            String status = myJsonObject.getString("status");
                            // A non-200 status leaves the list as it was, with no message shown.
                            if (status.equals("200")){
                                // A refresh (mode 0) or any page-0 reply replaces the list; a
                                // load-more of a later page appends to it. For example, refresh
                                // means mode 0 and page 0, so the list is cleared; load-more with
                                // mPage 1 keeps the existing rows and adds the new ones.
                                if (loadMode == 0) {
                                    myListItems.clear();
                                }
                                if (page == 0) {
                                    myListItems.clear();
                                }
                                // "data" must be a JSON array; anything else throws and ends in
                                // the catch below.
                                JSONArray jsonArray = myJsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    MyCaigouBean ld = new MyCaigouBean();
                                    JSONObject data = jsonArray.getJSONObject(i);
                                    String purchaseid = data.getString("purchaseid");
                                    String purchaseStatus = data.getString("status");
                                    String coverimg = data.getString("coverimg");
                                    String price = data.getString("price");
                                    String weight = data.getString("weight");
                                    String publishdate = data.getString("publishdate");

                                    // Falls back to a default title when the server omits it
                                    String title = "粮来粮网用户";
                                    try {
                                        title = data.getString("title");
                                    }catch (Exception e){
                                    }
                                    // Only "0" and "1" set a button label; any other status leaves
                                    // tv_bt unset for that row.
                                    if (purchaseStatus.equals("0")) {
                                        ld.setTv_bt("再次发布");

                                    }
                                    if (purchaseStatus.equals("1")) {
                                        ld.setTv_bt("下架发布");

                                    }

                                    ld.setStatus(purchaseStatus);
                                    ld.setCoverimg(coverimg);
                                    ld.setPrice(price);
                                    ld.setPublishdate(publishdate);
                                    ld.setWeight(weight);
                                    ld.setPurchaseid(purchaseid);
                                    ld.setTitle(title);

                                    myListItems.add(ld);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Rows added before a parse error are still shown, because the adapter
                            // is notified here too.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only a failed load-more undoes the page step. For example, mPage goes
                        // 1→2, the request fails, and it returns to 1, so the next load-more asks
                        // for page 2 again.
                        if (loadMode == 1) {
                            mPage--;
                        }
                        ToastUtils.show(MyCaiGouActivity.this,"请检查网络连接是否正常", Toast.LENGTH_SHORT);

                    }
                });


    }
}
