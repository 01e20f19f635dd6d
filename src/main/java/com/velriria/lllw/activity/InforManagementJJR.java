/*
 * Shows the entries for the agent id from MyAPP.getUserid(), fetched page by page from the
 * receiptlist endpoint, and lets the user open, call or cancel an entry. Pull-to-refresh resets
 * mPage to 0, and loadNextPage(0) then replaces the rows. Load-more raises mPage, loadNextPage(1)
 * appends, and the increment is undone when that page fails. myListItems is the list handed to the
 * adapter: the reply callback fills it in place, and both the row click and onClick look rows up
 * in it by position. A row tap opens the detail screen with the entry's fields as extras; the call
 * icon dials only after a confirmation dialog, and the cancel button posts the entry's grainid and
 * then triggers a full refresh.
 */
package com.velriria.lllw.activity;

import android.animation.Animator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velriria.lllw.Adapter.InforManageJJRAdapter;
import com.velriria.lllw.Bean.InforManageJJRBean;
import com.velriria.lllw.MyAPP;
import com.velriria.lllw.R;
import com.velriria.lllw.Rewrite.ListItemClickHelp;
import com.velriria.lllw.base.BaseActivity;
import com.velriria.lllw.utils.ContentView;
import com.velriria.lllw.utils.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_infor_management_jjr)
public class InforManagementJJR extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, ListItemClickHelp {

    @BindView(R.id.infomanaback)
    AutoLinearLayout infomanaback;
    @BindView(R.id.infomanalv)
    ListView infomanalv;
    @BindView(R.id.lyqList_refreshLayout)
    SmartRefreshLayout lyqListRefreshLayout;

    /**
     * Rows shown by the adapter. loadNextPage clears or appends to this same object and then calls
     * notifyDataSetChanged, and clicks look rows up by position here, so it has to stay the list
     * given to the adapter in initData.
     */
    private List<InforManageJJRBean> myListItems;



    int mShortAnimationDuration;

    Animator mCurrentAnimator;
    private InforManageJJRAdapter adapter;
    /**
     * Zero-based page number sent as pagenumber. onRefresh sets it to 0, onLoadMore raises it by
     * one before the request, and a failed load-more lowers it again.
     */
    int mPage = 0;

    @Override
    public void initView() {
        // Registering the activity as both listeners routes pull-down to onRefresh and pull-up to
        // onLoadMore.
        lyqListRefreshLayout.setOnRefreshListener(this);
        lyqListRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        infomanalv = findViewById(R.id.infomanalv);

        myListItems = new ArrayList<>();
        // The activity is passed as the ListItemClickHelp; its onClick below handles the call icon
        // and the button by the view id it receives.
        adapter = new InforManageJJRAdapter(getApplicationContext(), myListItems, this);
        adapter.setListItems(myListItems);
        infomanalv.setAdapter(adapter);
        infomanalv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i is used as an index straight into myListItems, the list given to the
                // adapter.
                InforManageJJRBean inforManageJJRBean = myListItems.get(i);
                // ivnumber carries the count of non-empty cover images as text, e.g. "2" when only
                // coverimg1 and coverimg3 were set; type is a fixed label.
                startActivity(new Intent(InforManagementJJR.this, XinxiguanliDetailActivity.class)
                        .putStringArrayListExtra("imgs", inforManageJJRBean.getImg())
                        .putExtra("type", "已抢单")
                        .putExtra("dizhi", inforManageJJRBean.getDizhi())
                        .putExtra("money", inforManageJJRBean.getInformoney_tv())
                        .putExtra("title", inforManageJJRBean.getInfotitle_tv())
                        .putExtra("zhongliang", inforManageJJRBean.getInfokg_tv())
                        .putExtra("phone", inforManageJJRBean.getPhone())
                        .putExtra("username", inforManageJJRBean.getUsername())
                        .putExtra("id", inforManageJJRBean.getGrainid())
                        .putExtra("graintype", inforManageJJRBean.getChanpin())
                        .putExtra("bz", inforManageJJRBean.getBz())
                        .putExtra("headpic", inforManageJJRBean.getInforma_iv())
                        .putExtra("ivnumber", String.valueOf(inforManageJJRBean.getImg().size())));
            }
        });

        // Starts the first load: the refresh layout calls onRefresh, which requests page 0.
        lyqListRefreshLayout.autoRefresh();
    }

    private void shuaxin(String userid) {
        myListItems = new ArrayList<InforManageJJRBean>();

        adapter.notifyDataSetChanged();
        adapter.setListItems(myListItems);
        infomanalv.setAdapter(adapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Fills the @BindView fields and the back-button handler through
        // InforManagementJJR_ViewBinding, which looks the views up in the window's decor view.
        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutId() {
        // Same layout as the @ContentView annotation on the class.
        return R.layout.activity_infor_management_jjr;
    }

    @OnClick(R.id.infomanaback)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.infomanaback:
                finish();
                break;
        }
    }

    @Override
    public void onClick(View item, View parent, int position, int which) {
        // which is the id of the view tapped inside the row; ids other than call_iv and tv_bt are
        // ignored.
        InforManageJJRBean inforManageJJRBean = myListItems.get(position);

        switch (which) {
            case R.id.call_iv:
                showCallDialog(inforManageJJRBean.getPhone());
                break;
            case R.id.tv_bt:

                // Sends the agent id and this entry's grainid. Only onSuccess is overridden here,
                // so a failed request shows nothing and leaves the list unchanged.
                PostRequest<String> myPostRequest = OkGo.<String>post("https://app.grain.example/api/cancel");

                myPostRequest.params("agentid", MyAPP.getUserid());
                myPostRequest.params("grainid", inforManageJJRBean.getGrainid());
                myPostRequest.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.json(response.body());
                        JSONObject myJsonObject;
                        try {
                            myJsonObject = new JSONObject(response.body().toString());
                            String code = myJsonObject.getString("status");

                            if ("200".equals(code)) {


                                // On status 200 the rows are dropped and autoRefresh reloads from
                                // page 0, so the cancelled entry disappears only if the server no
                                // longer lists it; resultMsg is shown in both branches.
                                myListItems.clear();
                                lyqListRefreshLayout.autoRefresh();
                                adapter.notifyDataSetChanged();
                                String resultMsg = myJsonObject.getString("resultMsg");
                                ToastUtils.show(InforManagementJJR.this, resultMsg, Toast.LENGTH_SHORT);
                            } else {
                                String resultMsg = myJsonObject.getString("resultMsg");
                                ToastUtils.show(InforManagementJJR.this, resultMsg, Toast.LENGTH_SHORT);

                            }
                        } catch (JSONException e) {
                            // An unparseable reply leaves the outcome unknown: the reloaded list
                            // shows it.
                            e.printStackTrace();
                            lyqListRefreshLayout.autoRefresh();
                        }
                    }


                });
                break;
        }
    }

    /**
     * Mode 1 appends to the list. finishLoadMore(500) ends the indicator after 500 ms even if no
     * reply arrives; a failed page is asked for again by the next load-more.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Raised before the request so loadNextPage sends the next page number; e.g. after pages 0
        // and 1 have loaded, mPage goes from 1 to 2.
        mPage++;
        loadNextPage(1);
        refreshLayout.finishLoadMore(500);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Back to the first page. Mode 0 makes the callback clear the old rows only once the reply
        // has status 200.
        mPage = 0;
        loadNextPage(0);
        refreshLayout.finishRefresh(500);
    }

    /**
     * @param mode 0 清空列表后重新加载，其他值在列表后追加
     */
    public void loadNextPage(int mode) {

        // Loading page 0 switches load-more back on.
        if (mPage == 0) {
            lyqListRefreshLayout.setEnableLoadMore(true);
        }
        PostRequest<String> myPostRequest = OkGo.<String>post("https://app.grain.example/api/receiptlist");

        myPostRequest.params("agentid", MyAPP.getUserid());
        myPostRequest.params("pagenumber", mPage);
        myPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Both indicators are ended for any reply that reaches onSuccess, whichever mode
                // started the request.
                lyqListRefreshLayout.finishRefresh();
                lyqListRefreshLayout.finishLoadMore();
                Logger.json(response.body());
                JSONObject myJsonObject;
                try {
                    myJsonObject = new JSONObject(response.body().toString());
                    String code = myJsonObject.getString("status");

                    if ("200".equals(code)) {
                        // Clearing after the status check means a refresh with a non-200 reply
                        // keeps the old rows; in mode 1 the new rows go after the existing ones.
                        if(mode==0){
                            myListItems.clear();
                        }
                        JSONArray jsonArray = myJsonObject.getJSONArray("data");
                        InforManageJJRBean inforManageJJRBean = null;

                        // Each entry must hold every key read below. getString throws
                        // JSONException for a missing key, which skips the rest of the array,
                        // while rows already added stay in the list.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject data = jsonArray.getJSONObject(i);
                            String userid = data.getString("userid");
                            String grainid = data.getString("grainid");
                            String username = data.getString("username");
                            String headimg = data.getString("headimg");
                            String graintype = data.getString("graintype");
                            String coverimg1 = data.getString("coverimg1");
                            String coverimg2 = data.getString("coverimg2");
                            String coverimg3 = data.getString("coverimg3");
                            String coverimg4 = data.getString("coverimg4");
                            String coverimg5 = data.getString("coverimg5");
                            String coverimg6 = data.getString("coverimg6");
                            String phoneno = data.getString("phoneno");
                            String price = data.getString("price");
                            String weight = data.getString("weight");
                            String remark = data.getString("remark");
                            String orderstatus = data.getString("orderstatus");
                            String address = data.getString("address");


                            // Empty cover fields are skipped and their order is kept, so img holds
                            // 0 to 6 values; with only coverimg2 and coverimg5 set it becomes
                            // [coverimg2, coverimg5].
                            ArrayList<String> img = new ArrayList<>();
                            if (!coverimg1.equals("")) {
                                img.add(coverimg1);
                            }
                            if (!coverimg2.equals("")) {
                                img.add(coverimg2);
                            }
                            if (!coverimg3.equals("")) {
                                img.add(coverimg3);
                            }
                            if (!coverimg4.equals("")) {
                                img.add(coverimg4);
                            }
                            if (!coverimg5.equals("")) {
                                img.add(coverimg5);
                            }
                            if (!coverimg6.equals("")) {
                                img.add(coverimg6);
                            }


                            inforManageJJRBean = new InforManageJJRBean();
                            inforManageJJRBean.setChanpin(graintype);
                            inforManageJJRBean.setGrainid(grainid);
                            inforManageJJRBean.setDizhi(address);
                            inforManageJJRBean.setImg(img);
                            inforManageJJRBean.setInfokg_tv(weight);
                            inforManageJJRBean.setInforma_iv(headimg);
                            inforManageJJRBean.setBz(remark);
                            // The title and the product field both take graintype, and the price
                            // gets a ¥ prefix, e.g. "35" becomes "¥35".
                            inforManageJJRBean.setInfotitle_tv(graintype);
                            inforManageJJRBean.setInformoney_tv("¥" + price);

                            inforManageJJRBean.setInfozhuangtai_tv(orderstatus);
                            inforManageJJRBean.setPhone(phoneno);
                            inforManageJJRBean.setUsername(username);


                            myListItems.add(inforManageJJRBean);
                        }


                        adapter.notifyDataSetChanged();
                    } else if (mode == 1) {
                        // A non-200 page in load-more mode undoes the increment: e.g. 2 falls back
                        // to 1, and the next load-more asks for page 2 again.
                        mPage--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Redraws whatever rows were added before the parse failed.
                    adapter.notifyDataSetChanged();
                }
            }


            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (mode == 1) {
                    // Network or HTTP failures undo a load-more increment the same way; a failed
                    // refresh leaves mPage at 0.
                    mPage--;
                }
            }
        });

    }


    /**
     * Asks for confirmation before dialing the phone number shown as the message. Touches outside
     * the dialog do not close it.
     */
    public void showCallDialog(final String phone) {

        new UIAlertDialog.DividerIOSBuilder(thisActivity)
                .setBackgroundColor(Color.WHITE)
                .setTitle("是否呼叫？")
                .setTitleTextSize(22)
                .setMessage(phone)
                .setMessageTextColor(Color.BLACK)
                .setMessageTextSize(22)
                .setNegativeButton("取消", null)
                .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Only the positive button dials; the negative button has no listener.
                        call(phone);
                    }
                })
                .setPositiveButtonTextColor(Color.parseColor("#40C642"))
                .setCanceledOnTouchOutside(false)
                .create()
                .show();
    }

    /**
     * 拨打号码，不能直接拨打时改为打开拨号界面
     *
     * @param phoneNum 要拨打的号码
     */
    private void call(String phoneNum) {
        try {
            // Any exception from ACTION_CALL, such as the SecurityException Android throws without
            // the call permission, falls back to ACTION_DIAL, which only opens the dialer with the
            // number filled in.
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phoneNum);
            intent.setData(data);
            startActivity(intent);
        } catch (Exception e) {
            // 没有拨打权限
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
