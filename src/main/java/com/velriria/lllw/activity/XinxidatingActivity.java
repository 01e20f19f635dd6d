/*
 * Loads grain posts from the querygrain endpoint page by page and shows them in a list. initView
 * reads the intent extras and wires the list, adapter and refresh layout. initData requests the
 * first page; pull to refresh goes back to page 0, and load more moves to the next page. Each
 * response is parsed into QiangdanBean objects in posts, and item clicks open an image viewer or
 * the post's detail screen with the bean's fields as extras.
 */
package com.velriria.lllw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velriria.lllw.Adapter.QiangdanAdapter;
import com.velriria.lllw.BaiduUtil.Const;
import com.velriria.lllw.Bean.QiangdanBean;
import com.velriria.lllw.MyAPP;
import com.velriria.lllw.R;
import com.velriria.lllw.Rewrite.OnListItemClick;
import com.velriria.lllw.base.BaseActivity;
import com.velriria.lllw.piclook.ImagesActivity;
import com.velriria.lllw.utils.ContentView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息大厅: the published grain posts of every type (extra type "all") or of one type (type "one",
 * chanpinid, chanpinname), nearest first, paged with pull to refresh; a post opens its detail.
 */
@ContentView(R.layout.activity_xinxidating)
public class XinxidatingActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, OnListItemClick {
    /**
     * Shared by the adapter and load: a page 0 response replaces the contents, and later pages
     * append to it.
     */
    private final List<QiangdanBean> posts = new ArrayList<>();
    private QiangdanAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private String chanpinid;
    /**
     * Zero-based page number sent as pagenumber; only page 0 clears posts.
     */
    private int mPage = 0;

    @Override
    public void initView() {
        Bundle extras = getIntent().getExtras();
        chanpinid = extras.getString("chanpinid");
        ((TextView) findViewById(R.id.tv_title)).setText(extras.getString("type").equals("one") ? extras.getString("chanpinname") : "信息大厅");
        findViewById(R.id.xxdtback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The activity passes itself as the OnListItemClick, so item clicks come back to onClick
        // below.
        adapter = new QiangdanAdapter(this, posts, this);
        ((ListView) findViewById(R.id.xxdt_lv)).setAdapter(adapter);
        refreshLayout = findViewById(R.id.lyqList_refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        load();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xinxidating;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to 0 makes the next response replace the list instead of appending to it.
        mPage = 0;
        load();
        // Closes the refresh header after 500 ms without waiting for the request, so the list may
        // update after the spinner is gone.
        refreshLayout.finishRefresh(500);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number advances before the request; for example, after the first page (0), a
        // load more requests page 1.
        mPage++;
        load();
        refreshLayout.finishLoadMore(500);
    }

    private void load() {
        // The page is copied into a final local so the callback tests the page it asked for, even
        // if mPage changes before the response arrives.
        final int page = mPage;
        OkGo.<String>post("https://app.example/api/querygrain")
                .params("userid", MyAPP.getUserid())
                .params("graintypeid", chanpinid)
                .params("pagenumber", page)
                .params("owner", "0")
                .params("weightid", "0")
                .params("orderby", "5")
                .params("keyword", "")
                .params("latitude", Const.LATITUDE)
                .params("longitude", Const.LONGITUDE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.json(response.body());
                        try {
                            JSONObject myJsonObject = new JSONObject(response.body());
                            // posts is cleared for page 0 before the status is checked, so a first
                            // page whose status is not 200 leaves the list empty.
                            if (page == 0) {
                                posts.clear();
                            }
                            if (myJsonObject.getString("status").equals("200")) {
                                JSONArray jsonArray = myJsonObject.getJSONArray("data");
                                // Each element of data becomes one bean, appended after the posts
                                // already in the list.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    posts.add(parsePost(jsonArray.getJSONObject(i)));
                                }
                            }
                            // If parsing throws JSONException, the posts appended before the error
                            // stay in the list, this notify is skipped, and the error is only
                            // printed.
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private static QiangdanBean parsePost(JSONObject data) throws JSONException {
        QiangdanBean b = new QiangdanBean();
        ArrayList<String> img = new ArrayList<>();
        // Checks coverimg1 through coverimg6 and keeps only non-empty values, in order; for
        // example, images only in slots 1 and 3 give a two-entry list.
        for (int i = 1; i <= 6; i++) {
            if (!data.getString("coverimg" + i).isEmpty()) {
                img.add(data.getString("coverimg" + i));
            }
        }
        b.setImgs(img);
        b.setGrainid(data.getString("grainid"));
        b.setGraintype(data.getString("graintype"));
        b.setAddress_tv(data.getString("address"));
        b.setJuli_tv(data.getString("distance"));
        try {
            // If latitude does not parse, longitude is not read either, so both keep the bean's
            // defaults.
            b.setLat(Double.parseDouble(data.getString("latitude")));
            b.setLng(Double.parseDouble(data.getString("longitude")));
        } catch (NumberFormatException e) {
            // a post without coordinates
        }
        b.setUsername(data.getString("username"));
        b.setTitle_tv(data.getString("username"));
        b.setMoney_tv(data.getString("price"));
        b.setZl_tv(data.getString("weight"));
        b.setBeizhu(data.getString("remark"));
        b.setPhoneno(data.getString("phoneno"));
        b.setQiangdan_iv(data.getString("headimg"));
        b.setTime_tv(data.getString("publishdate"));
        return b;
    }

    @Override
    public void onClick(View item, View parent, int position, int which, int wh) {
        // position indexes posts directly, so it must match the adapter's current contents.
        QiangdanBean qb = posts.get(position);
        // which is the id of the clicked child. qd_gv opens the image viewer with the images and
        // with wh passed as a string; ids other than the ones tested here do nothing.
        if (which == R.id.qd_gv) {
            startActivity(new Intent(this, ImagesActivity.class)
                    .putStringArrayListExtra("imgs", qb.getImgs())
                    .putExtra("wh", String.valueOf(wh)));
        } else if (which == R.id.qdqd_tv || which == R.id.background) {
            // ivnumber carries the image count as text, for example "3" for three covers, and type
            // is a fixed label.
            startActivity(new Intent(this, XinxiguanliDetailActivity.class)
                    .putStringArrayListExtra("imgs", qb.getImgs())
                    .putExtra("type", "抢单")
                    .putExtra("dizhi", qb.getAddress_tv())
                    .putExtra("money", qb.getMoney_tv())
                    .putExtra("title", qb.getTitle_tv())
                    .putExtra("zhongliang", qb.getZl_tv())
                    .putExtra("phone", qb.getPhoneno())
                    .putExtra("username", qb.getUsername())
                    .putExtra("id", qb.getGrainid())
                    .putExtra("graintype", qb.getGraintype())
                    .putExtra("bz", qb.getBeizhu())
                    .putExtra("headpic", qb.getQiangdan_iv())
                    .putExtra("ivnumber", String.valueOf(qb.getImgs().size())));
        }
    }
}
