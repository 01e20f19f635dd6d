/*
 * Shows the replies for one item, identified by the "grainid" intent extra, as a paged list, and
 * lets the user post a new reply. initView reads the id and registers the activity as the refresh
 * and load-more listener. initData wires the adapter to a shared list and starts an automatic
 * refresh, which reaches pinglundata through onRefresh. mPage is the state the callbacks share:
 * refresh and a successful post reset it to 0, and each load-more raises it by one before
 * fetching.
 */
package com.velriria.lllw.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velriria.lllw.Adapter.PingLunAdapter;
import com.velriria.lllw.Bean.PingLunBean;
import com.velriria.lllw.MyAPP;
import com.velriria.lllw.R;
import com.velriria.lllw.base.BaseActivity;
import com.velriria.lllw.utils.ContentView;
import com.velriria.lllw.utils.ToastUtils;
import com.velriria.lllw.utils.ViewUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_comment)
public class PingLunActivity extends BaseActivity implements OnRefreshListener,OnLoadMoreListener {
    @BindView(R.id.pinglunback)
    AutoLinearLayout pinglunback;
    @BindView(R.id.pinglunlv)
    ListView pinglunlv;
    @BindView(R.id.pinglun_et)
    EditText pinglunEt;
    @BindView(R.id.pinglun_bt)
    TextView pinglunBt;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.lyqList_refreshLayout)
    SmartRefreshLayout lyqListRefreshLayout;
    private PingLunAdapter adapter;
    /**
     * The same list instance is handed to the adapter in initData, so pinglundata's clear and
     * append calls show up after notifyDataSetChanged.
     */
    private List<PingLunBean> myListItems;

    /**
     * Filled in initView and sent as "grainmomentsid" both when posting a reply and when querying
     * replies.
     */
    String grainid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }
    @Override
    public void initView() {
        // getExtras() returns null when the activity is started without extras, so callers must
        // always supply a "grainid" string.
        grainid = getIntent().getExtras().getString("grainid");
        lyqListRefreshLayout.setOnRefreshListener(this);
        lyqListRefreshLayout.setOnLoadMoreListener(this);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        myListItems = new ArrayList<>();
        adapter = new PingLunAdapter(getApplicationContext());
        adapter.setListItems(myListItems);
        pinglunlv.setAdapter(adapter);
        // The same height adjustment runs again after every successful load, so it keeps up as
        // rows are added.
        ViewUtil.setListViewHeightBasedOnChildren(pinglunlv);
        pinglunlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hide the soft keyboard when a comment row is tapped
                InputMethodManager imm= (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                // The manager can be null, so the keyboard is only hidden when the service is
                // available.
                if(imm != null)
                    imm.hideSoftInputFromWindow(view.getWindowToken(),0);
            }
        });
        // SmartRefreshLayout's autoRefresh plays the header animation and calls onRefresh, which
        // loads page 0 with loadType 0.
        lyqListRefreshLayout.autoRefresh();
    }

    private void shuaxin() {
        myListItems = new ArrayList<>();
        adapter.notifyDataSetChanged();
        adapter.setListItems(myListItems);
        pinglunlv.setAdapter(adapter);
    }



    /**
     * Zero-based page index sent as "pagenumber": onRefresh sets it to 0, onLoadMore adds one, and
     * a successful post resets it.
     */
    int mPage = 0;
    @OnClick({R.id.pinglun_bt, R.id.pinglunback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pinglun_bt:
                Log.e("grainid",grainid);
                // Sends the edit box text as typed, together with the user id and grainid; the
                // list changes only if the server answers with status "200".
                OkGo.<String>post("https://api-host.example/api/grainmomentsreply")
                        .params("userid", MyAPP.getUserid())
                        .params("replycontent",pinglunEt.getText().toString())
                        .params("grainmomentsid",grainid)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                lyqListRefreshLayout.finishRefresh();

                                lyqListRefreshLayout.finishLoadMore();
                                Logger.json(response.body());
                                try {
                                    JSONObject myJsonObject = new JSONObject(response.body());
                                    // The status is compared as the string "200". On success the
                                    // first page is reloaded with loadType 0, which replaces the
                                    // list, and then the input is cleared; any other status shows
                                    // the server's resultMsg.
                                    if (myJsonObject.getString("status").equals("200")) {

                                        mPage = 0;
                                        pinglundata(0);
                                        pinglunEt.setText("");
                                    } else {
                                        String resultMsg = myJsonObject.getString("resultMsg");
                                        ToastUtils.show(PingLunActivity.this, resultMsg, Toast.LENGTH_SHORT);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                break;
            case R.id.pinglunback:
                finish();
                break;
        }
    }
    /**
     * Fetches page mPage of replies in ascending "orderby" 1. loadType 0 replaces the current rows
     * and any other value appends to them, so it must be called after mPage has been set for the
     * wanted page.
     */
    private void pinglundata(final int loadType) {
        if (mPage == 0) {
            // Starting from the first page turns load-more back on for the layout.
            lyqListRefreshLayout.setEnableLoadMore(true);
        }

        OkGo.<String>post("https://api-host.example/api/queryreply")
        .params("userid", MyAPP.getUserid())
        .params("pagenumber",mPage)
        .params("grainmomentsid",grainid)
        .params("orderby","1")
        .execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                lyqListRefreshLayout.finishRefresh();

                lyqListRefreshLayout.finishLoadMore();
                Logger.json(response.body());
                try {
                    JSONObject myJsonObject = new JSONObject(response.body());
                    if(myJsonObject.getString("status").equals("200")){

                        // Clearing happens only after a "200" response, so a failed refresh leaves
                        // the old rows in place.
                        if(loadType == 0){
                            myListItems.clear();
                        }
                        JSONArray jsonArray = myJsonObject.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject data = jsonArray.getJSONObject(i);
                            // getString throws JSONException on a missing key, which ends the loop
                            // at that entry. Rows already added stay in the list, but
                            // notifyDataSetChanged is skipped for that response.
                            String  replyuid=data.getString("replyuid");
                            String  replyusername=data.getString("replyusername");
                            String  roletype=data.getString("roletype");
                            String  replycontent=data.getString("replycontent");
                            String  createtime=data.getString("createtime");
                            String  headimg=data.getString("headimg");
                            PingLunBean plb=new PingLunBean();
                            plb.setPingluncon(replycontent);
                            plb.setPinglunname(replyusername);
                            plb.setPingluntime(createtime);
                            plb.setPinglunpic(headimg);
                            myListItems.add(plb);
                        }
                        adapter.notifyDataSetChanged();
                        ViewUtil.setListViewHeightBasedOnChildren(pinglunlv);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page goes up before the request, so after the first page (0) the first load-more
        // asks for page 1. The indicator closes after 500 ms whether or not a response has
        // arrived.
        mPage += 1;
        pinglundata(1);
        refreshLayout.finishLoadMore(500);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets to page 0 and loads with loadType 0, so the response replaces every row instead
        // of appending.
        mPage = 0;
        pinglundata(0);
        refreshLayout.finishRefresh(500);
    }
}
