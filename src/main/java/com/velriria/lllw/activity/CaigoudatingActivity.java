/*
 * Shows a paged list of purchase requests loaded from a remote API, with a filter bar and a
 * dropdown that offers product-type and weight-range options. The filter state lives in fields
 * (graintypeid, weightid, orderby, owner, keyword, mPage) that loadNextPage sends with every
 * request. Any filter change resets mPage to 0 and reloads in mode 0, which replaces the rows;
 * SmartRefreshLayout's load-more raises mPage and appends in mode 1. chanpin and zhongliang fetch
 * option lists into myListItems and open the dropdown, and a tap on an option writes its id into
 * the filter chosen by `who`. Row taps come back from CaigouAdapter through onClick, and the ifimg
 * flag tells onResume whether to refresh when the user returns.
 */
package com.velriria.lllw.activity;

import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velriria.lllw.Adapter.CaigouAdapter;
import com.velriria.lllw.Adapter.KgAdapter;
import com.velriria.lllw.BaiduUtil.Const;
import com.velriria.lllw.Bean.KgBean;
import com.velriria.lllw.Bean.QiangdanBean;
import com.velriria.lllw.MyAPP;
import com.velriria.lllw.R;
import com.velriria.lllw.Rewrite.MyListview;
import com.velriria.lllw.Rewrite.OnListItemClick;
import com.velriria.lllw.base.BaseActivity;
import com.velriria.lllw.piclook.ImagesActivity;
import com.velriria.lllw.utils.SPUtils;
import com.velriria.lllw.utils.ScreenUtils;
import com.velriria.lllw.utils.ViewUtil;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaigoudatingActivity extends BaseActivity implements OnListItemClick,OnRefreshListener,
        OnLoadMoreListener{
    @BindView(R.id.sxzj)
    AutoLinearLayout sxzj;
    @BindView(R.id.qy)
    TextView qy;
    @BindView(R.id.kg)
    TextView kg;
    @BindView(R.id.px)
    TextView px;
    @BindView(R.id.sxinfo)
    ListView sxinfo;
    @BindView(R.id.ll_lv)
    AutoLinearLayout llLv;
    @BindView(R.id.conn)
    AutoLinearLayout conn;
    @BindView(R.id.datingback)
    AutoLinearLayout datingback;
    @BindView(R.id.quyu_iv)
    ImageView quyuIv;
    @BindView(R.id.shougou_iv)
    ImageView shougouIv;
    @BindView(R.id.zhongliang_iv)
    ImageView zhongliangIv;
    @BindView(R.id.paixu_iv)
    ImageView paixuIv;
    @BindView(R.id.quanbu_rl)
    AutoRelativeLayout quanbuRl;
    @BindView(R.id.quyu_rl)
    AutoRelativeLayout quyuRl;
    @BindView(R.id.shougou_rl)
    AutoRelativeLayout shougouRl;
    @BindView(R.id.zhongliang_rl)
    AutoRelativeLayout zhongliangRl;
    @BindView(R.id.paixu_rl)
    AutoRelativeLayout paixuRl;
    @BindView(R.id.qiangdanlv)
    MyListview qiangdanlv;
    @BindView(R.id.lyqList_refreshLayout)
    SmartRefreshLayout lyqListRefreshLayout;
    @BindView(R.id.fabuqiugou)
    ImageView fabuqiugou;
    @BindView(R.id.sgcp)
    TextView sgcp;
    /**
     * Only isshougou and iszhongliang are read, as the expand argument of slideFilterList. Every
     * tab handler and the dropdown click clear the other three flags, so at most one of the four
     * is true at a time.
     */
    boolean isquyu=false;//是否显示区域按钮
    boolean isshougou=false;//是否显示 收购产品
    boolean iszhongliang=false;//是否显示 重量
    boolean ispaixu=false;//是否显示 排序
    /**
     * Sent as "pagenumber". Refresh and every filter change set it to 0, onLoadMore increments it
     * before the request, and a failed load-more decrements it again.
     */
    int mPage = 0;
    /**
     * These filter values go with every list query and start at "0" or empty. The dropdown sets
     * graintypeid and weightid, and the qy and px tabs set orderby. owner and keyword keep their
     * initial values in this class.
     */
    String graintypeid="0",owner="0",weightid="0",orderby="0",keyword="";
    private String mContentText;
    String type="all";
    /**
     * These are the rows shown by qdadapter. onClick and onActivityResult index this list by
     * adapter position, so its order must stay the same as the displayed order.
     */
    private List<QiangdanBean> myqdListItems;
    private CaigouAdapter qdadapter;
    /**
     * These are the dropdown options, rebuilt by chanpin or zhongliang on each tab tap. Entry 0 is
     * always the "全部" option with id "0", followed by the server entries in response order.
     */
    private List<KgBean> myListItems;
    private KgAdapter adapter;
    /**
     * 1 after a product-tab tap and 2 after a weight-tab tap. The dropdown item click reads it to
     * decide whether the chosen id goes to graintypeid or to weightid.
     */
    int who=0;
    /**
     * Each flag alternates the orderby value on successive taps of its tab: ifjuli for qy, ifjiage
     * for px and paixu_rl.
     */
    boolean ifjuli=false;
    boolean ifjiage=false;
    /**
     * Flipped on every call to slideFilterList(int), including calls that only collapse the
     * dropdown.
     */
    boolean show=false;
    /**
     * Set before opening the image viewer or the detail screen, so that onResume skips its
     * automatic refresh on return; onResume clears it again.
     */
    boolean ifimg=false;
    @Override
    public void initView() {
        // The publish button appears only for a logged-in user whose stored roletype is "1".
        // onResume repeats this check, so a login made on another screen is shown when the user
        // comes back.
        if (MyAPP.isLogin()){
            String roletype=SPUtils.getString(this,"roletype");
            if (roletype.equals("1")){
                fabuqiugou.setVisibility(View.VISIBLE);
                fabuqiugou.bringToFront();
            }else {
                fabuqiugou.setVisibility(View.GONE);
            }
        }else {
            fabuqiugou.setVisibility(View.GONE);
        }
        // Touching the container moves focus to it and hides the soft keyboard. Returning false
        // leaves the touch unconsumed, so child views still receive it.
        conn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                conn.setFocusable(true);
                conn.setFocusableInTouchMode(true);
                conn.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(conn.getWindowToken(),0);
                return false;
            }
        });
        // This activity is the listener for both gestures. onRefresh reloads page 0, and
        // onLoadMore fetches the next page.
        lyqListRefreshLayout.setOnRefreshListener(this);
        lyqListRefreshLayout.setOnLoadMoreListener(this);
        myqdListItems = new ArrayList<QiangdanBean>();
        //显示抢单
        qdadapter = new CaigouAdapter(this,myqdListItems,this);
        qdadapter.setListItems(myqdListItems);
        qiangdanlv.setAdapter(qdadapter);
        qiangdanlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Brings the dropdown overlay above the list. A background alpha of 100 out of 255 makes
        // it about 39% opaque.
        llLv.bringToFront();
        llLv.getBackground().setAlpha(100);
        myListItems = new ArrayList<KgBean>();
        adapter = new KgAdapter(this);
        adapter.setListItems(myListItems);
        sxinfo.setAdapter(adapter);
        // Picking an option first highlights it, then closes the dropdown, clears all tab flags,
        // resets to page 0 and stores the option id in the filter chosen by `who`. It then reloads
        // and removes the highlight. For example, with who == 2 and row 0 picked, weightid becomes
        // "0" and the kg label shows "全部".
        sxinfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                adapter.setCurrentItem(i);
                adapter.notifyDataSetChanged();
                KgBean kb = myListItems.get(i);
                slideFilterList(1);
                isshougou=false;
                isquyu=false;
                iszhongliang=false;
                ispaixu=false;
                mPage = 0;
                if (who==1) {
                    graintypeid=kb.getId();
                    sgcp.setText(kb.getKg());
                }
                if (who==2) {
                    weightid=kb.getId();
                    kg.setText(kb.getKg());
                }
                // The reload is asynchronous, so the highlight is cleared at once rather than
                // after the data arrives.
                loadNextPage(0);
                adapter.setCurrentItem(-1);
                adapter.notifyDataSetChanged();
            }
        });
        // autoRefresh shows the refresh header and triggers onRefresh, which loads the first page.
        lyqListRefreshLayout.autoRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_caigoudating;
    }
    @OnClick({R.id.datingback,R.id.fabuqiugou,R.id.qy,R.id.sgcp,R.id.kg,R.id.px,R.id.quanbu_rl,R.id.shougou_rl,R.id.quyu_rl,R.id.zhongliang_rl,R.id.paixu_rl,R.id.ll_lv})
    public void onViewClicked(View view) {
        // Each view id bound in @OnClick is handled by one case here. The tab cases reset the page
        // and reload, or fetch dropdown options first.
        switch (view.getId()) {
            // A tap on the semi-transparent overlay closes the dropdown and clears every tab flag.
            case R.id.ll_lv:
                slideFilterList(1);
                isshougou=false;
                isquyu=false;
                iszhongliang=false;
                ispaixu=false;
                break;
            case R.id.datingback:
                finish();
                break;
            // ifimg is cleared here so the list refreshes on return, presumably to show a newly
            // published request.
            case R.id.fabuqiugou:
                ifimg=false;
                startActivity(QiugouActivity.class);
                break;
            // orderby alternates on each tap: the first tap sends "5" because ifjuli starts false,
            // the second sends "6", and so on. The list reloads from page 0, the qy tab gets the
            // highlighted background and the others are reset.
            case R.id.qy:
                    if (ifjuli){
                        orderby="6";
                    }else{
                        orderby="5";
                    }
                ifjuli=!ifjuli;
                        mPage=0;
                        loadNextPage(0);
                        adapter.notifyDataSetChanged();
                        quyuRl.setBackgroundResource(R.drawable.qiehuanback1);
                        Glide.with(this).load(R.drawable.qdsx2).into(quyuIv);
                        shougouRl.setBackgroundResource(R.drawable.qiehuanback0);
                        Glide.with(this).load(R.drawable.qdsx1).into(shougouIv);
                        zhongliangRl.setBackgroundResource(R.drawable.qiehuanback0);
                        Glide.with(this).load(R.drawable.qdsx1).into(zhongliangIv);
                        paixuRl.setBackgroundResource(R.drawable.qiehuanback0);
                        Glide.with(this).load(R.drawable.qdsx3).into(paixuIv);
                        isquyu=!isquyu;
                        isshougou=false;
                        iszhongliang=false;
                        ispaixu=false;
                        slideFilterList(1);
                break;
            // The product-tab tap and its wrapper share the same path. `who` is set before the
            // request, and the dropdown opens only when chanpin's response arrives.
            case R.id.sgcp:
                who=1;
                chanpin();//收购产品
                break;
            case R.id.shougou_rl:
                who=1;
                chanpin();//收购产品
                break;
            // Same flow for the weight tab, with who = 2 and zhongliang loading the options.
            case R.id.kg:
                who=2;
                zhongliang();//重量
                break;
            case R.id.zhongliang_rl:
                who=2;
                zhongliang();//重量
                break;
            // The first tap sends orderby "4" because ifjiage starts false, the next sends "3",
            // and so on. paixu_rl below runs the same steps, so both views share the ifjiage
            // state.
            case R.id.px:
                if (ifjiage){
                orderby="3";
            }else{
                orderby="4";
            }
            ifjiage=!ifjiage;
            mPage=0;
            loadNextPage(0);
            adapter.notifyDataSetChanged();
                quyuRl.setBackgroundResource(R.drawable.qiehuanback0);
                Glide.with(this).load(R.drawable.qdsx1).into(quyuIv);
                shougouRl.setBackgroundResource(R.drawable.qiehuanback0);
                Glide.with(this).load(R.drawable.qdsx1).into(shougouIv);
                zhongliangRl.setBackgroundResource(R.drawable.qiehuanback0);
                Glide.with(this).load(R.drawable.qdsx1).into(zhongliangIv);
                paixuRl.setBackgroundResource(R.drawable.qiehuanback1);
                Glide.with(this).load(R.drawable.qdsx33).into(paixuIv);
                ispaixu=!ispaixu;
                isshougou=false;
                isquyu=false;
                iszhongliang=false;
                slideFilterList(1);
                break;
            case R.id.paixu_rl:
                if (ifjiage){
                    orderby="3";
                }else{
                    orderby="4";
                }
                ifjiage=!ifjiage;
                mPage=0;
                loadNextPage(0);
                adapter.notifyDataSetChanged();
                quyuRl.setBackgroundResource(R.drawable.qiehuanback0);
                Glide.with(this).load(R.drawable.qdsx1).into(quyuIv);
                shougouRl.setBackgroundResource(R.drawable.qiehuanback0);
                Glide.with(this).load(R.drawable.qdsx1).into(shougouIv);
                zhongliangRl.setBackgroundResource(R.drawable.qiehuanback0);
                Glide.with(this).load(R.drawable.qdsx1).into(zhongliangIv);
                paixuRl.setBackgroundResource(R.drawable.qiehuanback1);
                Glide.with(this).load(R.drawable.qdsx33).into(paixuIv);
                ispaixu=!ispaixu;
                isshougou=false;
                isquyu=false;
                iszhongliang=false;
                slideFilterList(1);
                break;
        }
    }
    /**
     * Expands the dropdown only when expand is true and number is 0. Both callers, chanpin and
     * zhongliang, pass 0, so expand alone decides. The target height is the value ViewUtil returns
     * for sxinfo, capped to half the screen when it exceeds the screen height: on a 1920 px
     * screen, 2400 becomes 960, while 1500 is kept.
     */
    private void slideFilterList(int number,boolean expand) {
        //使用ValueAnimator实现视图的高度动画
        int screenHeight = ScreenUtils.getScreenHeight(this);
        int h = ViewUtil.setListViewHeightBasedOnChildren(sxinfo);
        if (h>screenHeight){
            h=screenHeight/2;
        }
        ValueAnimator va = null;
        if (expand && number==0) {
            va = ValueAnimator.ofInt(0, h);
            llLv.setVisibility(View.VISIBLE);
        }else {
            va = ValueAnimator.ofInt(h, 0);
            llLv.setVisibility(View.GONE);
        }
                // On each animation frame the listview's layout height is set to the animated
                // value, and a relayout is requested so the change shows.
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int h = (int) valueAnimator.getAnimatedValue();
                sxinfo.getLayoutParams().height = h;
                sxinfo.requestLayout();

            }
        });
        va.setDuration(300);
        va.start();
        if ((!expand) || number!=0){
            llLv.setVisibility(View.GONE);
        }
    }
    /**
     * Toggles `show` and expands only when `show` becomes true and number is 0. Every caller in
     * this class passes 1, so this always animates the height to 0 and hides llLv, but `show`
     * still flips each time. The height here is not capped the way it is in the two-argument
     * overload.
     */
    private void slideFilterList(int number) {
        //使用ValueAnimator实现视图的高度动画
        show =!show;
        ValueAnimator va = null;
        if (show && number==0) {
            va = ValueAnimator.ofInt(0, ViewUtil.setListViewHeightBasedOnChildren(sxinfo));
            llLv.setVisibility(View.VISIBLE);
        }else {
            va = ValueAnimator.ofInt(ViewUtil.setListViewHeightBasedOnChildren(sxinfo), 0);
        }
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int h = (int) valueAnimator.getAnimatedValue();
                sxinfo.getLayoutParams().height = h;
                sxinfo.requestLayout();

            }
        });
        va.setDuration(300);
        va.start();
        if ((!show) || number!=0){
            llLv.setVisibility(View.GONE);
        }
    }
    /**
     * 采购商--拨打
     */
    public void showCallDialog(final String phone){
        // Builds a confirmation dialog with the number as its message. Only the positive button
        // places the call, and touching outside does not cancel the dialog.
        new UIAlertDialog.DividerIOSBuilder(thisActivity)
                .setBackgroundColor(Color.WHITE)
                .setTitle("是否呼叫？")
                .setTitleTextSize(22)
                .setMessage(phone)
                .setMessageTextColor(Color.BLACK)
                .setMessageTextSize(22)
                .setNegativeButton("取消",null)
                .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        call(phone);
                    }
                })
                .setPositiveButtonTextColor(Color.parseColor("#40C642"))
                .setCanceledOnTouchOutside(false)
                .create()
                .show();
    }
    /**
     * ACTION_CALL needs the CALL_PHONE permission. Without it startActivity throws a
     * SecurityException, and the catch falls back to ACTION_DIAL, which only opens the dialer with
     * the number filled in.
     */
    private void call(String phoneno) {
        try {
            // 直接拨打
            Intent intent = new Intent(Intent.ACTION_CALL);

            Uri data = Uri.parse("tel:" + phoneno);

            intent.setData(data);

            startActivity(intent);

        } catch (Exception e) {
            // 如果没权限，跳转至拨号界面，由用户手动拨
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneno));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        }
    }
    /**
     * `which` is the id of the tapped child view and `position` indexes myqdListItems. `wh` is
     * forwarded to the image viewer as a string. Every case except the image grid requires login.
     */
    @Override
    public void onClick(View item, View parent, int position, int which, int wh) {
        QiangdanBean qb = myqdListItems.get(position);
        switch (which){
            // The dialog preselects the first of three options, and its single-choice listener is
            // null, so the selection is tracked only inside the dialog.
            case R.id.qdaddress_tv:
                if (MyAPP.isLogin()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("请选择导航方式");
                    String[] str = {"百度地图导航", "高德地图导航", "腾讯地图导航"};
                    builder.setSingleChoiceItems(str, 0, null);
                    builder.setPositiveButton("开始导航", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
                    builder.show();
                }else {
                    // The login prompt starts LoginActivity with request code 123.
                    // onActivityResult reacts only to code 100, so after login it is onResume
                    // (with ifimg false) that refreshes the list and the publish button.
                    new UIAlertDialog.DividerIOSBuilder(thisActivity)
                            .setBackgroundColor(Color.WHITE)
                            .setTitle("登录提示")
                            .setMessage("当前属于未登录状态不能进行导航，请先登录")
                            .setMessageTextColor(Color.parseColor("#8A8A8A"))
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
                            .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    startActivityForResult(new Intent(CaigoudatingActivity.this, LoginActivity.class), 123);
                                    dialogInterface.dismiss();
                                }
                            })
                            .setPositiveButtonTextColor(Color.parseColor("#40C642"))
                            .setCancelable(false)
                            .create()
                            .show();
                }
                break;
            case R.id.qdqd_tv:
                if (MyAPP.isLogin()) {
                    // Dials the phone number of the tapped row after confirmation.
                    showCallDialog(qb.getPhoneno());//拨打电话
                }else {
                    new UIAlertDialog.DividerIOSBuilder(thisActivity)
                            .setBackgroundColor(Color.WHITE)
                            .setTitle("登录提示")
                            .setMessage("当前属于未登录状态，请先登录")
                            .setMessageTextColor(Color.parseColor("#8A8A8A"))
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
                            .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    startActivityForResult(new Intent(CaigoudatingActivity.this, LoginActivity.class), 123);
                                    dialogInterface.dismiss();
                                }
                            })
                            .setPositiveButtonTextColor(Color.parseColor("#40C642"))
                            .setCancelable(false)
                            .create()
                            .show();
                }

                break;
            // Opens the viewer with this row's non-empty image URLs. ifimg keeps the list from
            // reloading on return.
            case R.id.qd_gv://图片
                ifimg=true;
                startActivity(new Intent(this, ImagesActivity.class)
                .putStringArrayListExtra("imgs", qb.getImgs())
                .putExtra("wh",String.valueOf(wh)));
                break;
            case R.id.background://整个
                // Copies the row into a bundle for the detail screen. The "title" value is the
                // poster's username, because loadNextPage stores username into title_tv.
                if (MyAPP.isLogin()){
                    ifimg=true;
                    Bundle b = new Bundle();
                    b.putString("type","采购大厅");
                    b.putString("title",qb.getTitle_tv());
                    b.putString("graintype",qb.getGraintype());
                    b.putString("price",qb.getMoney_tv());
                    b.putString("weight",qb.getZl_tv());
                    b.putString("remark",qb.getBeizhu());
                    b.putString("phoneno",qb.getPhoneno());
                    b.putString("headpic",qb.getQiangdan_iv());
                    b.putStringArrayList("imgs",qb.getImgs());
                    startActivity(CaigouDetailActivity.class,b);
                }else {
                    new UIAlertDialog.DividerIOSBuilder(thisActivity)
                            .setBackgroundColor(Color.WHITE)
                            .setTitle("登录提示")
                            .setMessage("当前属于未登录状态，请先登录")
                            .setMessageTextColor(Color.parseColor("#8A8A8A"))
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();

                                }
                            })
                            .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
                            .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    startActivityForResult(new Intent(CaigoudatingActivity.this, LoginActivity.class), 123);
                                    dialogInterface.dismiss();
                                }
                            })
                            .setPositiveButtonTextColor(Color.parseColor("#40C642"))
                            .setCancelable(false)
                            .create()
                            .show();
                }
                break;
        }
    }


    @Override
    protected void onResume() {
        // The refresh and the button-visibility check run only if no image or detail screen was
        // just opened. ifimg is then cleared so the next resume refreshes normally.
        if (!ifimg) {
            lyqListRefreshLayout.autoRefresh();
            if (MyAPP.isLogin()){
                String roletype=SPUtils.getString(this,"roletype");
                if (roletype.equals("1")){
                    fabuqiugou.setVisibility(View.VISIBLE);
                    fabuqiugou.bringToFront();
                }else {
                    fabuqiugou.setVisibility(View.GONE);
                }
            }else {
                fabuqiugou.setVisibility(View.GONE);
            }
        }
        ifimg=false;
        super.onResume();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page number is increased before the request. On failure onError lowers it again, so
        // the same page is asked for next time.
        mPage++;
        loadNextPage(1);
        // The indicator is ended after 500 ms no matter what. onSuccess also ends it as soon as a
        // response arrives.
        refreshLayout.finishLoadMore(500);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-to-refresh always restarts from page 0 and replaces the rows.
        mPage=0;
        loadNextPage(0);
        refreshLayout.finishRefresh(500);
    }

    /**
     * loadMode 0 replaces the rows with the response and 1 appends it. The request carries every
     * filter field plus the coordinates held in Const.
     */
    public void loadNextPage(final int loadMode) {

        // Requesting the first page turns load-more back on.
        if (mPage == 0)
            lyqListRefreshLayout.setEnableLoadMore(true);

        //获取数据

        OkGo.<String>post("https://app.example/api/querypurchaselist")
                .params("userid",MyAPP.getUserid())
                .params("graintypeid",graintypeid)
                .params("pagenumber",mPage)
                .params("owner",owner)
                .params("weightid",weightid)
                .params("orderby",orderby)
                .params("keyword",keyword)
                .params("latitude", Const.LATITUDE)
                .params("longitude", Const.LONGITUDE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Both indicators are ended for every response, whichever mode started the
                        // request.
                        lyqListRefreshLayout.finishRefresh();
                        lyqListRefreshLayout.finishLoadMore();
                        Logger.json(response.body());
                        try {
                            JSONObject myJsonObject=new JSONObject(response.body());
                            String status=myJsonObject.getString("status");
                            // Only status "200" changes the rows. In mode 0 the old rows are
                            // cleared at this point, after a good response, so a failed or
                            // unexpected refresh keeps the current list.
                            if (status.equals("200")){
                                if (loadMode == 0){
                                    myqdListItems.clear();
                                }
                                JSONArray jsonArray=myJsonObject.getJSONArray("data");
                                // getString throws JSONException when a key is missing. Rows added
                                // before the bad entry stay in the list, and the catch still
                                // notifies the adapter so they appear.
                                for (int i=0;i<jsonArray.length();i++) {
                                    JSONObject data=jsonArray.getJSONObject(i);
                                    String userid=data.getString("userid");
                                    String grainid=data.getString("purchaseid");
                                    String graintype=data.getString("graintype");
                                    String coverimg1=data.getString("coverimg1");
                                    String coverimg2=data.getString("coverimg2");
                                    String coverimg3=data.getString("coverimg3");
                                    String coverimg4=data.getString("coverimg4");
                                    String coverimg5=data.getString("coverimg5");
                                    String coverimg6=data.getString("coverimg6");
                                    String phoneno=data.getString("phoneno");
                                    String price=data.getString("price");
                                    String weight=data.getString("weight");
                                    String remark=data.getString("remark");
                                    String username=data.getString("username");
                                    String headimg=data.getString("headimg");
                                    String publishdate=data.getString("publishdate");
                                    String longitude=data.getString("longitude");
                                    String latitude=data.getString("latitude");
                                    String distance=data.getString("distance");
                                    // Non-empty cover URLs are kept in order 1 to 6. For example,
                                    // coverimg1 "a", coverimg2 "" and coverimg3 "b", with the rest
                                    // empty, give [a, b].
                                    ArrayList<String> img=new ArrayList<>();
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
                                    QiangdanBean ib = new QiangdanBean();
                                    // The address is left empty, the title shows the username and
                                    // grainid holds the purchaseid.
                                    ib.setAddress_tv("");
                                    ib.setGrainid(grainid);
                                    ib.setJuli_tv(distance);
                                    ib.setUsername(username);
                                    ib.setMoney_tv(price);
                                    ib.setQiangdan_iv(headimg);
                                    ib.setTime_tv(publishdate);
                                    ib.setTitle_tv(username);
                                    ib.setZl_tv(weight);
                                    ib.setBeizhu(remark);
                                    ib.setImgs(img);
                                    ib.setPhoneno(phoneno);
                                    ib.setGraintype(graintype);
                                    myqdListItems.add(ib);
                                }
                                qdadapter.notifyDataSetChanged();
                            }else if (loadMode == 0 && status.equals("104")){
                                myqdListItems.clear();
                                qdadapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            qdadapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Undoes onLoadMore's increment. For example, if page 2 fails, mPage goes
                        // back to 1 and the next pull asks for page 2 again.
                        if (loadMode == 1) mPage--;
                    }
                });
    }
    /**
     * Index of the row that onActivityResult removes.
     */
    int listposition;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with result code 110 removes a row, the one at listposition. Other
        // results reach only the superclass.
        if (requestCode==100&&resultCode==110){
            myqdListItems.remove(listposition);
            qdadapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads the product types into the dropdown, with "全部" (id "0") first, highlights the product
     * tab and toggles isshougou. The first tap opens the dropdown, a second tap closes it, and a
     * tap on another tab clears the flag so the next tap opens it again.
     */
    private void chanpin() {
        OkGo.<String>post("https://app.example/api/querygraintype")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.json(response.body());
                        try {
                            JSONObject myJsonObject = new JSONObject(response.body());
                            String status = myJsonObject.getString("status");
                            if (status.equals("200")) {
                                myListItems.clear();
                                KgBean kb1 = new KgBean();
                                kb1.setKg("全部");
                                kb1.setId("0");
                                myListItems.add(kb1);
                                JSONArray jsonArray = myJsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject data = jsonArray.getJSONObject(i);
                                    String id = data.getString("id");
                                    String typename = data.getString("typename");
                                    KgBean kb = new KgBean();
                                    kb.setId(id);
                                    kb.setKg(typename);
                                    myListItems.add(kb);
                                }
                                // The tab styling and the dropdown change only after a "200"
                                // response. Otherwise the previous options and tab state remain.
                                adapter.notifyDataSetChanged();
                                quyuRl.setBackgroundResource(R.drawable.qiehuanback0);
                                Glide.with(CaigoudatingActivity.this).load(R.drawable.qdsx1).into(quyuIv);
                                shougouRl.setBackgroundResource(R.drawable.qiehuanback1);
                                Glide.with(CaigoudatingActivity.this).load(R.drawable.qdsx2).into(shougouIv);
                                zhongliangRl.setBackgroundResource(R.drawable.qiehuanback0);
                                Glide.with(CaigoudatingActivity.this).load(R.drawable.qdsx1).into(zhongliangIv);
                                paixuRl.setBackgroundResource(R.drawable.qiehuanback0);
                                Glide.with(CaigoudatingActivity.this).load(R.drawable.qdsx3).into(paixuIv);
                                isshougou=!isshougou;
                                isquyu=false;
                                iszhongliang=false;
                                ispaixu=false;
                                slideFilterList(0,isshougou);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after every response that reaches onSuccess, whether the status
                        // matched or the JSON failed to parse.
                        JDT.dismiss();
                    }
                });
    }

    /**
     * Same flow as chanpin for weight ranges. The options are filled from "weightrange", the
     * weight tab is highlighted and iszhongliang is toggled to open or close the dropdown.
     */
    private void zhongliang() {
        OkGo.<String>post("https://app.example/api/queryweight")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.json(response.body());
                        try {
                            JSONObject myJsonObject = new JSONObject(response.body());
                            String status = myJsonObject.getString("status");
                            if (status.equals("200")) {
                                myListItems.clear();
                                KgBean kb1 = new KgBean();
                                kb1.setKg("全部");
                                kb1.setId("0");
                                myListItems.add(kb1);
                                JSONArray jsonArray = myJsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject data = jsonArray.getJSONObject(i);
                                    String id = data.getString("id");
                                    String weightrange = data.getString("weightrange");
                                    KgBean kb = new KgBean();
                                    kb.setId(id);
                                    kb.setKg(weightrange);
                                    myListItems.add(kb);
                                }
                                // Only a "200" response rebuilds the options and restyles the
                                // tabs. Any other status leaves the dropdown as it was.
                                adapter.notifyDataSetChanged();
                                quyuRl.setBackgroundResource(R.drawable.qiehuanback0);
                                Glide.with(getApplicationContext()).load(R.drawable.qdsx1).into(quyuIv);
                                shougouRl.setBackgroundResource(R.drawable.qiehuanback0);
                                Glide.with(getApplicationContext()).load(R.drawable.qdsx1).into(shougouIv);
                                zhongliangRl.setBackgroundResource(R.drawable.qiehuanback1);
                                Glide.with(getApplicationContext()).load(R.drawable.qdsx2).into(zhongliangIv);
                                paixuRl.setBackgroundResource(R.drawable.qiehuanback0);
                                Glide.with(getApplicationContext()).load(R.drawable.qdsx3).into(paixuIv);
                                iszhongliang=!iszhongliang;
                                isshougou=false;
                                isquyu=false;
                                ispaixu=false;
                                slideFilterList(0,iszhongliang);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after every response that reaches onSuccess, whether the status
                        // matched or parsing failed.
                        JDT.dismiss();
                    }
                });
    }

}
