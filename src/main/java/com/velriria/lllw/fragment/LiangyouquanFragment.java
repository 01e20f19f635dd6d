/*
 * Shows a paged list of grain-circle posts, either everyone's or, through mine(), the current
 * user's with a delete action. The list reloads from page 0 whenever the fragment is both resumed
 * and visible, or on pull to refresh; load more fetches the next page and appends it. Row clicks
 * come back from the adapter into onClick with a child id and a position. Each action posts to the
 * server and, on status 200, updates the affected bean in place and redraws; actions that need an
 * account first pass through login().
 */
package com.velriria.lllw.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velriria.lllw.Adapter.LiangyouquanListAdapter;
import com.velriria.lllw.Adapter.LiangyouquanListDelAdapter;
import com.velriria.lllw.Bean.LiangyouquanListBean;
import com.velriria.lllw.MyAPP;
import com.velriria.lllw.R;
import com.velriria.lllw.Rewrite.OnListItemClick;
import com.velriria.lllw.activity.FaquanActivity;
import com.velriria.lllw.activity.LoginActivity;
import com.velriria.lllw.activity.PingLunActivity;
import com.velriria.lllw.base.BaseFragment;
import com.velriria.lllw.piclook.ImagesActivity;
import com.velriria.lllw.utils.ContentView;
import com.velriria.lllw.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 粮油圈: the grain-circle posts, paged with pull to refresh; like, favourite, comments, call and
 * images per post, and a publish button. mine(): the user's own posts, each with a delete button.
 */
@ContentView(R.layout.fragment_liangyouquan)
public class LiangyouquanFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, OnListItemClick {
    private static final String ARG_SHOW_TEXT = "text";
    private static final String ARG_MINE = "mine";
    /**
     * Filled only by load() and emptied only by a page-0 response or a delete. Each change is
     * followed by notifyDataSetChanged.
     */
    private final List<LiangyouquanListBean> posts = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;
    private BaseAdapter adapter;
    private boolean mine;
    /**
     * Index of the last page requested. It is 0 after refresh() and goes up by one per load-more.
     */
    private int mPage = 0;

    public static LiangyouquanFragment newInstance(String text) {
        LiangyouquanFragment fragment = new LiangyouquanFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SHOW_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

    public static LiangyouquanFragment mine() {
        // Adds the flag to the same arguments Bundle that newInstance set, so it survives
        // recreation along with the other argument.
        LiangyouquanFragment fragment = newInstance("我的粮油圈");
        fragment.getArguments().putBoolean(ARG_MINE, true);
        return fragment;
    }

    @Override
    public void initView(View contentView) {
        // getBoolean gives false when the key is absent, so a fragment made by newInstance alone
        // lists everyone's posts.
        mine = getArguments().getBoolean(ARG_MINE);
        ((TextView) contentView.findViewById(R.id.content_tv)).setText(getArguments().getString(ARG_SHOW_TEXT));
        contentView.findViewById(R.id.lyq_titlebar).setVisibility(mine ? View.GONE : View.VISIBLE);
        contentView.findViewById(R.id.lyq_faquan).setOnClickListener(this);
        refreshLayout = contentView.findViewById(R.id.lyqList_refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The adapter choice follows mine. Either adapter receives this fragment as its
        // OnListItemClick, so row clicks come back to the five-argument onClick.
        adapter = mine ? new LiangyouquanListDelAdapter(getActivity(), posts, this)
                : new LiangyouquanListAdapter(getActivity(), posts, this);
        ((ListView) contentView.findViewById(R.id.lyq_lv)).setAdapter(adapter);
    }

    /**
     * Nothing is loaded here; the first load waits until the fragment is both resumed and visible.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // In a pager, visibility and resume can arrive in either order. This path covers returning
        // to a page that is already visible; setUserVisibleHint covers being swiped to after
        // resume. Each entry through either path reloads from page 0.
        if (getUserVisibleHint()) {
            refresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            refresh();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.lyq_faquan && login()) {
            startActivity(FaquanActivity.class);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refresh();
        // The spinner closes after 500 ms whether or not the response has arrived.
        refreshLayout.finishRefresh(500);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request, so after a refresh at page 0 the first load-more asks
        // for page 1. The counter is not lowered if that page fails or comes back empty.
        mPage++;
        load(mPage);
        refreshLayout.finishLoadMore(500);
    }

    private void refresh() {
        mPage = 0;
        load(0);
    }

    private void load(final int page) {
        OkGo.<String>post(mine ? "https://app.example/api/querymygrainmoments" : "https://app.example/api/querygrainmoments")
                .params("userid", MyAPP.getUserid())
                .params("pagenumber", page)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.json(response.body());
                        try {
                            JSONObject myJsonObject = new JSONObject(response.body());
                            // Clearing waits for the response, so the old posts stay on screen in
                            // the meantime. It happens after the body parses as JSON but before
                            // the status check, so a page-0 reply with another status leaves the
                            // list empty.
                            if (page == 0) {
                                posts.clear();
                            }
                            // The status is compared as a string. Any other value adds nothing,
                            // but the list is still redrawn.
                            if (myJsonObject.getString("status").equals("200")) {
                                JSONArray jsonArray = myJsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    posts.add(bean(jsonArray.getJSONObject(i)));
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            // A malformed item stops the loop. Posts added before it stay, and the
                            // redraw at the end is skipped.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Every key is read with getString, so a post missing any of them throws and, in load(), ends
     * that page.
     */
    private static LiangyouquanListBean bean(JSONObject data) throws JSONException {
        LiangyouquanListBean b = new LiangyouquanListBean();
        b.setId(data.getString("grainmomentsid"));
        b.setUsername(data.getString("username"));
        b.setUserpic(data.getString("headimg"));
        b.setPhone(data.getString("phoneno"));
        b.setRemark(data.getString("content"));
        b.setPublishdate(data.getString("publishdate"));
        b.setLiulanliang(data.getString("views"));
        b.setDianzan(data.getString("islike"));
        b.setShoucang(data.getString("isfavourite"));
        List<String> imgs = new ArrayList<>();
        // Up to six images come from coverimg1 to coverimg6 in order, skipping empty strings. If
        // only coverimg2 and coverimg5 are set, imgs holds those two in that order.
        for (int i = 1; i <= 6; i++) {
            if (!data.getString("coverimg" + i).isEmpty()) {
                imgs.add(data.getString("coverimg" + i));
            }
        }
        b.setImgs(imgs);
        return b;
    }

    @Override
    public void onClick(View item, View parent, int position, int which, int wh) {
        // position indexes posts directly, so it must match the order the adapter shows. which is
        // the id of the child view that was clicked.
        final LiangyouquanListBean b = posts.get(position);
        switch (which) {
            case R.id.lyq_dianzai:
                if (login()) {
                    mark("grainmomentslike", "islike", b);
                }
                break;
            case R.id.lyq_shoucang:
                if (login()) {
                    mark("grainmomentsfavourite", "isfavourite", b);
                }
                break;
            // Both the comment icon and the row itself count a view and open the comments. view()
            // runs in the background, and the navigation does not wait for it.
            case R.id.lyq_pinglun:
            case R.id.buyList_background:
                view(b);
                Bundle bundle = new Bundle();
                bundle.putString("grainid", b.getId());
                startActivity(PingLunActivity.class, bundle);
                break;
            case R.id.lyq_call:
                dialog("是否呼叫？", b.getPhone(), "呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        call(b.getPhone());
                    }
                });
                break;
            // The images go as a new ArrayList because the intent extra needs that type. wh is
            // passed on as a string.
            case R.id.lyqList_nineGrid:
                startActivity(new Intent(getActivity(), ImagesActivity.class)
                        .putStringArrayListExtra("imgs", new ArrayList<>(b.getImgs()))
                        .putExtra("wh", String.valueOf(wh)));
                break;
            case R.id.del:
                dialog("提示", "是否删除？", "是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        del(b);
                    }
                });
                break;
        }
    }

    /** Likes / favourites the post, or takes that back; the server answers the new state. */
    private void mark(String api, final String key, final LiangyouquanListBean b) {
        // One request serves both like and favourite: api names the endpoint, and key names both
        // the response field to read and the bean field to update. resultMsg is toasted whatever
        // the status.
        OkGo.<String>post("https://app.example/api/" + api)
                .params("userid", MyAPP.getUserid())
                .params("grainmomentsid", b.getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject myJsonObject = new JSONObject(response.body());
                            if (myJsonObject.getString("status").equals("200")) {
                                String state = myJsonObject.getJSONObject("data").getString(key);
                                if (key.equals("islike")) {
                                    b.setDianzan(state);
                                } else {
                                    b.setShoucang(state);
                                }
                                adapter.notifyDataSetChanged();
                            }
                            ToastUtils.show(getActivity(), myJsonObject.getString("resultMsg"), Toast.LENGTH_SHORT);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /** Counts a view of the post. */
    private void view(final LiangyouquanListBean b) {
        // Only the view count changes. Unlike the other requests, no user id is sent and no
        // message is shown.
        OkGo.<String>post("https://app.example/api/grainmomentsview")
                .params("grainmomentsid", b.getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject myJsonObject = new JSONObject(response.body());
                            if (myJsonObject.getString("status").equals("200")) {
                                b.setLiulanliang(myJsonObject.getJSONObject("data").getString("views"));
                                adapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void del(final LiangyouquanListBean b) {
        OkGo.<String>post("https://app.example/api/grainmomentsdel")
                .params("userid", MyAPP.getUserid())
                .params("grainmomentsid", b.getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject myJsonObject = new JSONObject(response.body());
                            if (myJsonObject.getString("status").equals("200")) {
                                // Removes the first element equal to b from posts; the bean
                                // captured at click time is the one looked for.
                                posts.remove(b);
                                adapter.notifyDataSetChanged();
                            }
                            ToastUtils.show(getActivity(), myJsonObject.getString("resultMsg"), Toast.LENGTH_SHORT);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Returns at once when the user is logged in. Otherwise it shows a prompt whose positive
     * button opens login for a result, and returns false so the caller does nothing this time.
     */
    private boolean login() {
        if (MyAPP.isLogin()) {
            return true;
        }
        dialog("登录提示", "当前属于未登录状态，请登录后查看", "登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), 123);
            }
        });
        return false;
    }

    private void dialog(String title, String message, String ok, DialogInterface.OnClickListener listener) {
        // Cancel has no listener and only closes the dialog. A touch outside does not close it, so
        // the user must pick a button.
        new UIAlertDialog.DividerIOSBuilder(thisActivity)
                .setBackgroundColor(Color.WHITE)
                .setTitle(title)
                .setMessage(message)
                .setMessageTextColor(Color.parseColor("#8A8A8A"))
                .setNegativeButton("取消", null)
                .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
                .setPositiveButton(ok, listener)
                .setPositiveButtonTextColor(Color.parseColor("#40C642"))
                .setCanceledOnTouchOutside(false)
                .create().show();
    }

    private void call(String phonenumber) {
        try {
            // ACTION_CALL dials straight away but needs the call permission. If starting it
            // throws, ACTION_DIAL opens the dialer with the number filled in and leaves the
            // calling to the user.
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phonenumber)));
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phonenumber));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
