/*
 * Renders the account tab of the home screen: a header with username, avatar and a broker-status
 * label, plus rows that open account-related activities. Two Bundle values from newInstance set
 * the initial row visibility and label in initData. Each time the tab becomes visible to a
 * logged-in user, setUserVisibleHint fetches the profile, saves fields through SPUtils and, for
 * non-zero role types, fetches agent info to rewrite the label; onActivityResult repeats that
 * fetch on result code 321. Logout hands HomeActivity a callback that rebuilds its pager with
 * logged-out fragments and clears the stored user keys.
 */
package com.velriria.lllw.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.velriria.lllw.HomeActivity;
import com.velriria.lllw.MyAPP;
import com.velriria.lllw.R;
import com.velriria.lllw.Rewrite.CustomRoundAngleImageView;
import com.velriria.lllw.Rewrite.MarkedImageView;
import com.velriria.lllw.Rewrite.NoScrollViewPager;
import com.velriria.lllw.activity.AboutActivity;
import com.velriria.lllw.activity.ChangePhoneActivity;
import com.velriria.lllw.activity.ChangePwdActivity;
import com.velriria.lllw.activity.FeedBackActivity;
import com.velriria.lllw.activity.InforManagementActivity;
import com.velriria.lllw.activity.InforManagementJJR;
import com.velriria.lllw.activity.MyCaiGouActivity;
import com.velriria.lllw.activity.MyInfoActivity;
import com.velriria.lllw.activity.MyLiangyouquanActivity;
import com.velriria.lllw.activity.PayVipMoneyActivity;
import com.velriria.lllw.activity.ProblemActivity;
import com.velriria.lllw.activity.RenZhengActivity;
import com.velriria.lllw.activity.ShareRecommendActivity;
import com.velriria.lllw.activity.WalletActivity;
import com.velriria.lllw.base.BaseFragment;
import com.velriria.lllw.utils.ContentView;
import com.velriria.lllw.utils.SPUtils;
import com.velriria.lllw.utils.ToastUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link MyFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
@ContentView(R.layout.fragment_my)
public class MyFragment extends BaseFragment {
    /**
     * Bundle key for the first newInstance argument; initData compares the stored value with "1"
     * to choose between the full layout and the reduced one.
     */
    private static final String ARG_SHOW_TEXT = "text";
    /**
     * Bundle key for the certification flag; initData maps "1", "0" and "2" to distinct label
     * states and sends every other value to the "认证经纪人>" prompt.
     */
    private static final String ISRENZHENG="renzheng";

    /**
     * Views bound by ButterKnife in onCreateView; unbind in onDestroyView sets them back to null,
     * which the network callbacks use to detect a destroyed view.
     */
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.myinfo)
    AutoRelativeLayout myinfo;
    @BindView(R.id.username_tv)
    TextView usernameTv;
    @BindView(R.id.userpic)
    CustomRoundAngleImageView userpic;
    /**
     * The text of this label doubles as state: onViewClicked compares its current text to pick an
     * action, so any string written here must match those comparisons exactly to stay clickable.
     */
    @BindView(R.id.jjr)
    TextView jjr;
    @BindView(R.id.my_lyq)
    AutoRelativeLayout myLyq;
    @BindView(R.id.my_changepwd)
    AutoRelativeLayout myChangepwd;
    @BindView(R.id.my_about)
    AutoRelativeLayout myAbout;
    @BindView(R.id.outlogin)
    AutoRelativeLayout outlogin;
    @BindView(R.id.informana)
    AutoRelativeLayout informana;
    @BindView(R.id.sharerecd)
    AutoRelativeLayout sharerecd;
    @BindView(R.id.my_cg)
    AutoRelativeLayout myCg;
    @BindView(R.id.mywallet)
    AutoRelativeLayout mywallet;
    @BindView(R.id.my_changephone)
    AutoRelativeLayout myChangephone;
    @BindView(R.id.my_yijian)
    AutoRelativeLayout myYijian;
    @BindView(R.id.my_problem)
    AutoRelativeLayout myProblem;
    /**
     * Badge shown only when the certification value is "1", both in initData and after the
     * agent-info request.
     */
    @BindView(R.id.jjr_rztb)
    ImageView jjrRztb;
    /**
     * Set in onCreateView and released in onDestroyView; the two calls must stay paired.
     */
    Unbinder unbinder;

    /**
     * Copy of the ARG_SHOW_TEXT argument, read once in onCreate.
     */
    private String mContentText;

    /**
     * Copy of the ISRENZHENG argument; the initializer applies only when the fragment has no
     * arguments Bundle at all.
     */
    private String renzheng="";

    /**
     * The framework recreates fragments through this public no-argument constructor, so inputs
     * travel in the arguments Bundle rather than through constructor parameters.
     */
    public MyFragment() {
        // Required empty public constructor
    }


    /**
     * Puts both values into the arguments Bundle, which survives the framework recreating the
     * fragment, and onCreate reads them back out.
     */
    public static MyFragment newInstance(String text,String renzheng) {
        MyFragment fragment = new MyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SHOW_TEXT, text);
        args.putString(ISRENZHENG,renzheng);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null only for an instance built without newInstance; the fields then
        // keep their initial values.
        if (getArguments() != null) {
            mContentText = getArguments().getString(ARG_SHOW_TEXT);
            renzheng = getArguments().getString(ISRENZHENG);
        }
    }

    @Override
    public void initView(View contentView) {
        contentTv.setText("我的");
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Only the value "1" reveals the wallet and purchase rows and the certification label.
        // Example: logout builds newInstance("我的",""), so "我的" is not "1" and the else branch
        // hides the wallet and shows "成为经纪人>".
        if(mContentText.equals("1")){
            mywallet.setVisibility(View.VISIBLE);
            myCg.setVisibility(View.VISIBLE);
            // Three-way mapping that setUserVisibleHint and onActivityResult repeat: "1" is
            // certified with the badge, "0" is pending, and anything else is the prompt to
            // certify.
            if(renzheng.equals("1")){
                jjr.setText("已认证经纪人");
                jjrRztb.setVisibility(View.VISIBLE);
            }
            else if(renzheng.equals("0")){
                jjr.setText("认证中");
                jjrRztb.setVisibility(View.GONE);
            }
            else{
                jjr.setText("认证经纪人>");
                jjrRztb.setVisibility(View.GONE);
            }

            // A value of "2" has already taken the prompt text in the else branch above; this only
            // adds a long toast on top of it.
            if(renzheng.equals("2")){
                ToastUtils.show(getActivity(),"经纪人认证未通过,请重新认证",Toast.LENGTH_LONG);
            }
        }
        else{
            // myCg is left untouched on this path, so it keeps whatever visibility it already had.
            mywallet.setVisibility(View.GONE);
            jjr.setText("成为经纪人>");
        }

    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife.bind fills the @BindView fields from the view that super.onCreateView
        // returns; the fields are null until this call runs.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound fields to null, which makes the usernameTv and jjr null checks
        // in later network responses stop early.
        unbinder.unbind();
    }

    @OnClick({R.id.my_changephone,R.id.myinfo, R.id.informana,R.id.sharerecd,R.id.jjr,R.id.my_cg, R.id.my_changepwd, R.id.my_about, R.id.outlogin, R.id.my_lyq,R.id.mywallet,R.id.my_problem,R.id.my_yijian})
    public void onViewClicked(View view) {
        // Every id listed in the @OnClick annotation has a case here; an id added to the
        // annotation without a matching case would be ignored.
        switch (view.getId()) {
            case R.id.jjr:
                // Chooses the action from the label text: "成为经纪人>" opens PayVipMoneyActivity and
                // "认证经纪人>" opens RenZhengActivity for a result. The "经纪人" and "认证中" branches are
                // empty, and "已认证经纪人" matches none of them, so in those states a click does
                // nothing.
                if(jjr.getText().toString().equals("成为经纪人>")){
                    startActivity(PayVipMoneyActivity.class);
                }
                if(jjr.getText().toString().equals("认证经纪人>")){
                    // Request code 321 is passed here, but onActivityResult tests only the result
                    // code for 321, so the refresh depends on RenZhengActivity returning that
                    // result code.
                    startActivityForResult(RenZhengActivity.class, null, 321);
                }
                if(jjr.getText().toString().equals("经纪人")){

                }
                if(jjr.getText().toString().equals("认证中")){

                }
                break;
            case R.id.sharerecd:
                startActivity(ShareRecommendActivity.class);
                break;
            case R.id.myinfo:
                // Request 200; onActivityResult swaps the avatar when this activity returns result
                // code 100 with a "headimg" extra.
                startActivityForResult(MyInfoActivity.class,null,200);
                break;
            case R.id.informana:
                // "roletype" is written by the profile fetch in this class. A stored "1" opens the
                // broker variant and any other stored value opens the general one.
                if(SPUtils.getString(getActivity(),"roletype").equals("1")){
                    startActivity(InforManagementJJR.class);
                }else{
                    startActivity(InforManagementActivity.class);
                }
                break;
            case R.id.my_cg:
                startActivity(MyCaiGouActivity.class);
                break;
            case R.id.my_lyq:
                startActivity(MyLiangyouquanActivity.class);
                break;
            case R.id.my_changephone:
                startActivity(ChangePhoneActivity.class);
                break;
            case R.id.my_changepwd:
                startActivity(ChangePwdActivity.class);
                break;
            case R.id.my_about:
                startActivity(AboutActivity.class);
                break;
            case R.id.my_problem:
                startActivity(ProblemActivity.class);
                break;
            case R.id.my_yijian:
                startActivity(FeedBackActivity.class);
                break;
            case R.id.mywallet:
                startActivity(WalletActivity.class);
                break;
            case R.id.outlogin:
                showLogoutDialog();
                break;
        }
    }


    public void showLogoutDialog(){

        // setCanceledOnTouchOutside(false) below means the user can only leave through one of the
        // two buttons.
        UIAlertDialog logoutDialog = new UIAlertDialog.DividerIOSBuilder(thisActivity)
                .setBackgroundColor(Color.WHITE)
                .setTitle("提示")
                .setTitleTextSize(20)
                .setMessage("是否退出登录?")
                .setMessageTextColor(Color.BLACK)
                .setMessageTextSize(20)
                .setNegativeButton("取消", null)
                .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // The cast requires the hosting activity to be HomeActivity; any other
                        // host throws ClassCastException when the logout button is pressed.
                        HomeActivity mainActivity = (HomeActivity) getActivity();
                        // All of the logout work happens inside this callback, using the tab,
                        // pager, adapter, fragment list and marker that HomeActivity passes in.
                        // The callback is set before mainActivity.startFragment() is called.
                        mainActivity.setFragmentSkipInterface(new HomeActivity.FragmentSkipInterface() {
                            // setCompoundDrawablesRelativeWithIntrinsicBounds exists only from API
                            // 17, which is why the annotation names JELLY_BEAN_MR1.
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                            @Override
                            public void FabuAndQiangdan(RadioButton recordTab, RadioButton checkedTab, RadioGroup radioGroup, NoScrollViewPager viewPager, HomeActivity.MyFragmentPagerAdapter adapter, List<Fragment> mFragments, MarkedImageView orderMarker) {
                                // Resets the second tab's label and top icon to the publish state.
                                recordTab.setText("发布");
                                Drawable drawable1 = getResources().getDrawable(R.drawable.tab_record_selector);
                                recordTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable1, null, null);

                                // Rebuild the pager with the logged-out set of fragments
                                List<Fragment> mFragments2 = new ArrayList<>(4);
                                // Four pages in a fixed order. The new MyFragment receives "我的"
                                // and "", so its initData takes the reduced branch and shows the
                                // "成为经纪人>" label.
                                mFragments2.add(FirstFragment.newInstance("粮来粮网-新农村绿色农粮信息咨询平台"));
                                mFragments2.add(FabuFragment.newInstance("发布"));
                                mFragments2.add(LiangyouquanFragment.newInstance("粮油圈"));
                                mFragments2.add(MyFragment.newInstance("我的",""));

                                // Clears the pager's existing child views before the new adapter
                                // is attached, so no page views from the old adapter stay in the
                                // pager.
                                viewPager.removeAllViews();
                                viewPager.removeAllViewsInLayout();

                                // A fresh adapter on the activity's FragmentManager replaces the
                                // adapter argument, which the callback does not use to rebuild the
                                // pages.
                                HomeActivity.MyFragmentPagerAdapter adapter2 = new HomeActivity.MyFragmentPagerAdapter(getActivity().getSupportFragmentManager(),mFragments2);


                                viewPager.setAdapter(adapter2);
                                // Checks the given tab and moves to page 0 so that the selected
                                // tab and the visible page match.
                                checkedTab.setChecked(true);
                                viewPager.setCurrentItem(0);
                                adapter2.setFragments(mFragments2);
                                // notifyDataSetChanged makes the pager query the adapter again for
                                // its page count and items after setFragments.
                                adapter2.notifyDataSetChanged();


                                // Clears the in-memory user first, then each persisted profile key
                                // one by one. Adding a new key to SPUtils elsewhere means adding a
                                // matching remove here.
                                MyAPP.setUser(null);
                                SPUtils.remove(getActivity(),"user_id").commit();
                                SPUtils.remove(getActivity(),"username").commit();
                                SPUtils.remove(getActivity(),"roletype").commit();
                                SPUtils.remove(getActivity(),"headimg").commit();
                                SPUtils.remove(getActivity(),"phonenumber").commit();
                                SPUtils.remove(getActivity(),"intro").commit();
                                SPUtils.remove(getActivity(),"address").commit();

                                // Resets the order badge count to zero, since the new session has
                                // no user.
                                orderMarker.setMessageNumber(0);
                            }
                        });
                        mainActivity.startFragment();


                    }
                })
                .setPositiveButtonTextColor(Color.parseColor("#40C642"))
                .setCanceledOnTouchOutside(false)
                .create();
        logoutDialog.show();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every visibility change to visible while MyAPP reports a login, so each visit to
        // the tab sends a new request with no caching.
        if(isVisibleToUser && MyAPP.isLogin()) {
            OkGo.<String>post("https://lllw-api.example/api/queryuserinfo")
                    .params("userid", MyAPP.getUserid())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Logger.json(response.body());
                            if(usernameTv == null){
                                // the view is gone: the user left the tab or the screen
                                return;
                            }
                            try {
                                JSONObject myJsonObject = new JSONObject(response.body());
                                // The response is expected to carry "status" equal to "200" and a
                                // "data" value. getString followed by new JSONObject accepts
                                // "data" either as a nested object or as a JSON string. Any other
                                // status shows "resultMsg" in a toast.
                                if(myJsonObject.getString("status").equals("200")){
                                    JSONObject datas = new JSONObject(myJsonObject.getString("data"));
                                    // Each key must be present, because getString throws
                                    // JSONException for a missing key. That aborts the whole
                                    // update through the catch below and leaves the views as they
                                    // were.
                                    String status = datas.getString("status");
                                    String roletype = datas.getString("roletype");
                                    String starttime = datas.getString("starttime");
                                    String endtime = datas.getString("endtime");
                                    String username = datas.getString("username");
                                    String phonenumber = datas.getString("phonenumber");
                                    String headimg = datas.getString("headimg");

                                    // Persisted for other screens; the informana click reads
                                    // "roletype" to choose its activity.
                                    SPUtils.putString(getActivity(),"roletype",roletype);
                                    SPUtils.putString(getActivity(),"username",username);
                                    SPUtils.putString(getActivity(),"headimg",headimg);
                                    SPUtils.putString(getActivity(),"phonenumber",phonenumber);

                                    usernameTv.setText(username);

                                    // An empty headimg is mapped to the "0" value, which
                                    // loadRoundImage treats as a request for the bundled icon.
                                    if(!headimg.equals("")){
                                        loadRoundImage(getActivity(),headimg,userpic);
                                    }else{
                                        loadRoundImage(getActivity(),"0",userpic);
                                    }
                                    // Role type "0" gets the plain-user label. Any other value
                                    // starts a second request for agent info, passing the same id
                                    // as both userid and agentid.
                                    if(roletype.equals("0")){
                                        jjr.setText("成为经纪人>");
                                    }else{
                                        OkGo.<String>post("https://lllw-api.example/api/queryagentinfo")
                                                .params("userid", MyAPP.getUserid())
                                                .params("agentid", MyAPP.getUserid())
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onSuccess(Response<String> response) {
                                                        Logger.json(response.body());
                                                        // The agent response arrives later than the outer
                                                        // one, so the view is checked again here before any
                                                        // field is used.
                                                        if(jjr == null){
                                                            return;
                                                        }
                                                        try {
                                                            JSONObject myJsonObject = new JSONObject(response.body());
                                                            if(myJsonObject.getString("status").equals("200")){
                                                                JSONObject datas = new JSONObject(myJsonObject.getString("data"));

                                                                String isauthentication = datas.getString("isauthentication");

                                                                // Stored under "isauthentication"; the logout
                                                                // callback does not remove this key.
                                                                SPUtils.putString(getActivity(),"isauthentication",isauthentication);

                                                                // Uses the same mapping as initData: "1" is
                                                                // certified with the badge, "0" is pending, and
                                                                // every other value is the prompt.
                                                                if(isauthentication.equals("1")){
                                                                    jjr.setText("已认证经纪人");
                                                                    jjrRztb.setVisibility(View.VISIBLE);
                                                                }
                                                                else if(isauthentication.equals("0")){
                                                                    jjr.setText("认证中");
                                                                    jjrRztb.setVisibility(View.GONE);
                                                                }
                                                                else{
                                                                    jjr.setText("认证经纪人>");
                                                                    jjrRztb.setVisibility(View.GONE);
                                                                }
                                                            }

                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                        // These rows are shown as soon as the second request is
                                        // sent, without waiting for its response or its outcome.
                                        mywallet.setVisibility(View.VISIBLE);
                                        myCg.setVisibility(View.VISIBLE);
                                    }
                                }else{
                                    // A missing "resultMsg" throws here as well and ends in the
                                    // catch below, with no toast shown.
                                    String resultMsg = myJsonObject.getString("resultMsg");
                                    ToastUtils.show(getActivity(),resultMsg,Toast.LENGTH_LONG);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Failures are only logged; the header keeps the values from the last
                            // successful load, or its initial values if none has succeeded.
                            super.onError(response);
                            Logger.json(response.body());
                        }
                    });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. The new avatar is loaded with a plain Glide call, so it is not
        // rounded the way loadRoundImage rounds it.
        if(requestCode == 200 && resultCode == 100){
            Glide.with(getActivity()).load(data.getStringExtra("headimg")).into(userpic);
        }
        // Triggered by the result code alone, whatever the request code was. It repeats the
        // profile and agent fetch from setUserVisibleHint.
        if(resultCode == 321){
            OkGo.<String>post("https://lllw-api.example/api/queryuserinfo")
                    .params("userid", MyAPP.getUserid())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Logger.json(response.body());
                            if(usernameTv == null){
                                // the view is gone: the user left the tab or the screen
                                return;
                            }
                            try {
                                JSONObject myJsonObject = new JSONObject(response.body());
                                if(myJsonObject.getString("status").equals("200")){
                                    JSONObject datas = new JSONObject(myJsonObject.getString("data"));
                                    String status = datas.getString("status");
                                    String roletype = datas.getString("roletype");
                                    String starttime = datas.getString("starttime");
                                    String endtime = datas.getString("endtime");
                                    String username = datas.getString("username");
                                    String phonenumber = datas.getString("phonenumber");
                                    String headimg = datas.getString("headimg");

                                    SPUtils.putString(getActivity(),"roletype",roletype);
                                    SPUtils.putString(getActivity(),"username",username);
                                    SPUtils.putString(getActivity(),"headimg",headimg);
                                    SPUtils.putString(getActivity(),"phonenumber",phonenumber);
                                    usernameTv.setText(username);

                                    if(!headimg.equals("")){
                                        loadRoundImage(getActivity(),headimg,userpic);
                                    }else{
                                        loadRoundImage(getActivity(),"0",userpic);
                                    }

                                    if(roletype.equals("0")){
                                        jjr.setText("成为经纪人>");
                                    }else{
                                        OkGo.<String>post("https://lllw-api.example/api/queryagentinfo")
                                                .params("userid", MyAPP.getUserid())
                                                .params("agentid", MyAPP.getUserid())
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onSuccess(Response<String> response) {
                                                        Logger.json(response.body());
                                                        if(jjr == null){
                                                            return;
                                                        }
                                                        try {
                                                            JSONObject myJsonObject = new JSONObject(response.body());
                                                            if(myJsonObject.getString("status").equals("200")){
                                                                JSONObject datas = new JSONObject(myJsonObject.getString("data"));

                                                                String isauthentication = datas.getString("isauthentication");

                                                                SPUtils.putString(getActivity(),"isauthentication",isauthentication);

                                                                if(isauthentication.equals("1")){
                                                                    jjr.setText("已认证经纪人");
                                                                    jjrRztb.setVisibility(View.VISIBLE);
                                                                }
                                                                else if(isauthentication.equals("0")){
                                                                    jjr.setText("认证中");
                                                                    jjrRztb.setVisibility(View.GONE);
                                                                }
                                                                else{
                                                                    jjr.setText("认证经纪人>");
                                                                    jjrRztb.setVisibility(View.GONE);
                                                                }
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                        // On this path only the wallet row is made visible; myCg
                                        // is not changed here, unlike the tab-visible path.
                                        mywallet.setVisibility(View.VISIBLE);
                                    }
                                }else{
                                    String resultMsg = myJsonObject.getString("resultMsg");
                                    ToastUtils.show(getActivity(),resultMsg,Toast.LENGTH_LONG);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            Logger.json(response.body());
                        }
                    });
        }
    }



    /**
     * The url value "0" selects the bundled icon, and any other value is loaded as a URL. Both
     * branches decode to a bitmap, use the icon as placeholder and error image, cache with
     * DiskCacheStrategy.ALL, and replace the result with a rounded-corner drawable.
     */
    public static void loadRoundImage(final Context context, String url, final ImageView imageView) {
        if(url.equals("0")){
            Glide.with(context)
                    .load(R.mipmap.lllwico)
                    .asBitmap()
                    .placeholder(R.mipmap.lllwico)
                    .error(R.mipmap.lllwico)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // super.setResource first sets the plain bitmap, and the rounded
                            // drawable then replaces it on the same ImageView.
                            super.setResource(resource);
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            // RoundedBitmapDrawable measures the corner radius in pixels, so the
                            // rounding is 10 pixels on every screen density.
                            circularBitmapDrawable.setCornerRadius(10);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
            return;
        }
        // The same request as the "0" branch, except that the given url is loaded instead of the
        // bundled icon.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .placeholder(R.mipmap.lllwico)
                .error(R.mipmap.lllwico)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        super.setResource(resource);
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCornerRadius(10);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }
}
