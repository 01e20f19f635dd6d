/*
 * Runs the app's main screen: a four-page pager that cannot be swiped, driven by a bottom
 * RadioGroup whose second tab reads "抢单" when the stored roletype is "1" and "发布" otherwise.
 * initView clears the launcher badge, registers the broadcast receivers, binds the JPush alias and
 * tags and starts location, asking for permissions first on API 23+. initData checks for an app
 * update, builds the page list by role, links pager and tabs, and starts a two-second loop that
 * refreshes the user profile into SPUtils. onResume reads those stored values to prompt for
 * profile completion and to restyle the tab, and onDestroy undoes the registrations and stops the
 * loop.
 */
package com.velriria.lllw;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.example.zhouwei.library.CustomPopWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;
import com.velriria.lllw.BaiduUtil.BDLocationUtils;
import com.velriria.lllw.Rewrite.MarkedImageView;
import com.velriria.lllw.Rewrite.NoScrollViewPager;
import com.velriria.lllw.activity.LoginActivity;
import com.velriria.lllw.activity.MyInfoActivity;
import com.velriria.lllw.base.BaseActivity;
import com.velriria.lllw.fragment.FabuFragment;
import com.velriria.lllw.fragment.FirstFragment;
import com.velriria.lllw.fragment.LiangyouquanFragment;
import com.velriria.lllw.fragment.MyFragment;
import com.velriria.lllw.utils.AppActivityManager;
import com.velriria.lllw.utils.ContentView;
import com.velriria.lllw.utils.SPUtils;
import com.velriria.lllw.utils.ToastUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页面
 */
@ContentView(R.layout.activity_home)
public class HomeActivity extends BaseActivity implements MyAPP.OnLoginStatusChangeListener {
    /**
     * Holds the four pages. initData turns off swiping and the scroll animation, so only the tab
     * group changes pages.
     */
    @BindView(R.id.fragment_vp)
    NoScrollViewPager mViewPager;
    /**
     * Kept in a field so that the button listener from handleLogic can dismiss the popup that
     * showUpdatePopup creates.
     */
    CustomPopWindow popWindow;
    /**
     * Root layout, used only as the anchor for centering the update popup.
     */
    @BindView(R.id.mains)
    AutoRelativeLayout mains;
    @BindView(R.id.settings_tab)
    RadioButton settingsTab;
    @BindView(R.id.contact_tab)
    RadioButton contactTab;
    /**
     * Second tab. onResume, initData, the refresh receiver and onActivityResult switch its label
     * and top icon between the "抢单" and "发布" styles.
     */
    @BindView(R.id.record_tab)
    RadioButton recordTab;
    @BindView(R.id.today_tab)
    RadioButton todayTab;
    @BindView(R.id.tabs_rg)
    RadioGroup tabsRg;
    /**
     * Same view as tabsRg, looked up again in initData. The listeners, the index lookups and
     * startFragment use this field, so it is null until initData runs.
     */
    private RadioGroup mTabRadioGroup;
    private FragmentManager mManager;

    /**
     * Badge on the order tab. The polling loop zeroes it for users who are not role "1", and
     * entering or re-tapping tab index 1 clears it.
     */
    @BindView(R.id.newdingdan)
    MarkedImageView newdingdan;
    boolean ifjjr = false;
    /**
     * ViewPager的显示内容的Fragment集合
     */
    private List<Fragment> mFragments;
    /**
     * Registered on the LocalBroadcastManager, so it gets only broadcasts sent through that same
     * local manager. onDestroy unregisters it.
     */
    private MyJPushMessageReceiver mMessageReceiver;


    /**
     * Registers both local receivers, this one and then myReceiver through registerMyReceiver.
     * onDestroy unregisters both, so this must have run first, which initView does.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MyJPushMessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction("cn.jpush.android.intent.RECEIVE_MESSAGE");
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
        registerMyReceiver();
    }

    private MyReceiver myReceiver;

    /**
     * Second local receiver, listening for a different JPush action than mMessageReceiver.
     */
    public void registerMyReceiver() {
        myReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction("cn.jpush.android.intent.MESSAGE_RECEIVED");
        LocalBroadcastManager.getInstance(this).registerReceiver(myReceiver, filter);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onResume() {
        super.onResume();
        /**
         *  添加极光推送能力
         */
        JPushInterface.onResume(this);
        if (MyAPP.isLogin()) {
            String id = MyAPP.getUserid();
            // The tag set holds just the user id, and the same id is used as the alias, matching
            // the binding done in initView.
            Set<String> tags = new HashSet<>();
            tags.add(id);
            JPushInterface.setAlias(getApplicationContext(), 0, MyAPP.getUserid());
            JPushInterface.addTags(getApplicationContext(), 0, tags);
            JPushInterface.setTags(getApplicationContext(), 0, tags);
            JPushInterface.setAliasAndTags(getApplicationContext(), MyAPP.getUserid(), null, null);

            // Only role "1" users are checked. The prompt appears when intro or address is empty
            // or graintypelength is "0", and refreshUserInfo writes all three values. The dialog
            // cannot be cancelled and its only button opens MyInfoActivity. Because the check sits
            // in onResume, the prompt comes back on each return while the data is still
            // incomplete.
            if (SPUtils.getString(this, "roletype").equals("1")) {
                if (SPUtils.getString(this, "intro").isEmpty() || SPUtils.getString(this, "address").isEmpty() || SPUtils.getString(this, "graintypelength").equals("0")) {
                    new UIAlertDialog.DividerIOSBuilder(this)
                            //背景颜色
                            .setBackgroundColor(Color.WHITE)
                            //标题
                            .setTitle("提示")
                            //信息
                            .setMessage("您的个人信息还未完善，请先完善个人信息")
                            .setMessageTextColor(Color.parseColor("#8A8A8A"))
                            //按钮
                            .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    startActivity(new Intent(HomeActivity.this, MyInfoActivity.class));
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButtonTextColor(Color.parseColor("#40C642"))
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false)
                            .create()
                            .show();

                }
            }
        }
        // This restyle runs for logged-out users too, and a null roletype returns early and leaves
        // the tab as it is.
        String type = SPUtils.getString(this, "roletype");
        if (type == null) {
            return;
        }
        // For example, roletype "1" gives "抢单" with the qiangdan selector, and any other value,
        // including "", gives "发布" with the record selector.
        if (type.equals("1")) {
            recordTab.setText("抢单");
            Drawable drawable = getResources().getDrawable(
                    R.drawable.tab_qiangdan_selector);
            recordTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
        } else {
            recordTab.setText("发布");
            Drawable drawable = getResources().getDrawable(
                    R.drawable.tab_record_selector);
            recordTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    private MyFragmentPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind fills the @BindView fields from the content view. initView and initData
        // use those fields.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Returns the last HomeActivity whose initView ran, or null before that. Nothing in this class
     * resets it.
     */
    public static HomeActivity getInstance() {
        return instance;
    }

    public static HomeActivity instance = null;

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void initView() {
        try {
            // The launcher badge count is cleared on entry. Exceptions from ShortcutBadger are
            // swallowed so that a launcher it cannot handle does not stop the rest of setup.
            ShortcutBadger.applyCount(getApplication(), 0);
            ShortcutBadger.removeCount(getApplication());
        } catch (Exception e) {

        }
        // Set here rather than in onCreate, so getInstance stays null until initView has run.
        instance = this;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.refreshFriend");
        intentFilter.addAction("action.refreshFriend1");
        // Registered with the context rather than the local manager, which matches the
        // unregisterReceiver call in onDestroy.
        registerReceiver(mRefreshBroadcastReceiver, intentFilter);
        registerMessageReceiver();
        if (MyAPP.isLogin()) {
            String id = MyAPP.getUserid();
            Set<String> tags = new HashSet<>();
            tags.add(id);
            JPushInterface.setAlias(getApplicationContext(), 0, MyAPP.getUserid());
            JPushInterface.addTags(getApplicationContext(), 0, tags);
            JPushInterface.setTags(getApplicationContext(), 0, tags);
            JPushInterface.setAliasAndTags(getApplicationContext(), MyAPP.getUserid(), null, null);

            // Stores the JPush registration ID in MyAPP, and only for a logged-in user.
            MyAPP.setJiguangid(JPushInterface.getRegistrationID(this));
        }

        // On API 23 and up, location starts only after permissions: requestNeedPermission starts
        // it at once if all are granted, and otherwise onRequestPermissionsResult does. Below API
        // 23 it starts directly here.
        if (Build.VERSION.SDK_INT >= 23) {
            /**
             * 权限申请
             */
            requestNeedPermission();
        } else {

            //定位初始化
            BDLocationUtils bdLocationUtils = new BDLocationUtils(this);
            bdLocationUtils.doLocation();
            bdLocationUtils.mLocationClient.start();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void initData(@Nullable Bundle savedInstanceState) {

        // Starts an asynchronous version check, which may later show the update popup.
        checkUpdate();
        mManager = getSupportFragmentManager();
        mViewPager.setScrollAnim(false);
        mViewPager.setNoScroll(true);

        // The pages are in a fixed order: 0 home, 1 order or publish, 2 circle, 3 mine. The tab
        // listeners map RadioGroup child index to page index, so the tabs must be laid out in this
        // same order.
        mFragments = new ArrayList<>(4);
        String type = SPUtils.getString(this, "roletype");
        String isauthentication = SPUtils.getString(this, "isauthentication");
        // Null stored values become "", so the equals checks below cannot throw.
        if (type == null) {
            type = "";
        }
        if (isauthentication == null) {
            isauthentication = "";
        }
        // The role "1" pages are built only when the user is logged in, so a logged-out user gets
        // the "发布" set even if a stale roletype "1" is stored. The two sets differ in the
        // FabuFragment title and in MyFragment's first argument, "1" or "0".
        if (MyAPP.isLogin() && type.equals("1")) {

            recordTab.setText("抢单");
            Drawable drawable = getResources().getDrawable(
                    R.drawable.tab_qiangdan_selector);
            recordTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
            mFragments.add(FirstFragment.newInstance("粮来粮网-新农村绿色农粮信息资讯平台"));
            mFragments.add(FabuFragment.newInstance("抢单"));
            mFragments.add(LiangyouquanFragment.newInstance("粮油圈"));
            mFragments.add(MyFragment.newInstance("1", isauthentication));

        } else {
            mFragments.add(FirstFragment.newInstance("粮来粮网-新农村绿色农粮信息资讯平台"));
            mFragments.add(FabuFragment.newInstance("发布"));
            mFragments.add(LiangyouquanFragment.newInstance("粮油圈"));
            mFragments.add(MyFragment.newInstance("0", isauthentication));
        }
        mTabRadioGroup = findViewById(R.id.tabs_rg);

        // The adapter keeps this same list object, and startFragment hands out this list together
        // with the adapter.
        mAdapter = new MyFragmentPagerAdapter(mManager, mFragments);

        // 给ViewPager设置适配器
        mViewPager.setAdapter(mAdapter);
        // 给ViewPager添加页面改变监听器
        mViewPager.addOnPageChangeListener(mPageChangeListener);
        // 给RadioGroup设置状态变化监听器，让RadioButton与ViewPager能联动
        mTabRadioGroup.setOnCheckedChangeListener(mOnCheckedChangeListener);
        // Registers for login changes, and the call after it applies the current state once.
        // onLoginStatusChange has an empty body here.
        MyAPP.addOnLoginStatusChangeListener(this);
        onLoginStatusChange(MyAPP.isLogin());
        // Every 2000 ms, a logged-in role "1" user triggers refreshUserInfo, which sends a network
        // request on each pass, and anyone else has the badge set to zero. The runnable reposts
        // itself, so the loop runs until onDestroy removes it.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (MyAPP.isLogin() && SPUtils.getString(HomeActivity.this, "roletype").equals("1")) {
                    refreshUserInfo();
                } else {
                    newdingdan.setMessageNumber(0);
                }
                handler.postDelayed(this, 2000);
            }
        };
        // The first pass runs 2 seconds after initData.
        handler.postDelayed(runnable, 2000);

        // A click fires even when the tab is already checked, but the checked-change listener does
        // not. Re-tapping the current order tab therefore still clears the badge.
        recordTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recordTab.isChecked()) {
                    if (MyAPP.isLogin()) {
                        if (newdingdan.getMessageNumber() > 0) {
                            newdingdan.setMessageNumber(0);
                        }
                    }
                }
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * The dialog cannot be cancelled. "登录" starts LoginActivity for a result with request code
     * 123, which onActivityResult handles together with result code 321. "取消" only dismisses,
     * because the caller has already put the tab selection back.
     */
    public void showLoginDialog(final RadioButton clickedTab, final RadioButton currentTab) {
        new UIAlertDialog.DividerIOSBuilder(thisActivity)
                //背景颜色
                .setBackgroundColor(Color.WHITE)
                //标题
                .setTitle("登录提示")
                //信息
                .setMessage("当前属于未登录状态，请登录后查看")
                .setMessageTextColor(Color.parseColor("#8A8A8A"))
                //按钮
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivityForResult(new Intent(HomeActivity.this, LoginActivity.class), 123);
                        dialog.dismiss();
                    }
                })
                .setPositiveButtonTextColor(Color.parseColor("#40C642"))
                .setCancelable(false)
                .create()
                .show();


    }

    @Override
    public void onLoginStatusChange(boolean isLogin) {

    }

    /**
     * Double back-press to exit. The first press shows a toast and records the time, and a second
     * press within 2000 ms exits. For example, a press at t=10000 sets exitTime, a press at 11500
     * gives a gap of 1500 and exits, and a press at 12500 instead gives 2500, so it toasts again
     * and resets. exitTime starts at 0, so the first press always toasts. Back is consumed in both
     * branches.
     */
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
                AppActivityManager.getInstance().closeAllActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fragment碎片切换接口
     */
    public interface FragmentSkipInterface {
        /**
         * The implementer gets the main tab widgets, the pager, the adapter and the live page
         * list, so that it can restyle the second tab and swap its page.
         */
        void FabuAndQiangdan(RadioButton recordTab, RadioButton todayTab, RadioGroup tabsRg, NoScrollViewPager mViewPager, MyFragmentPagerAdapter mAdapter, List<Fragment> mFragments, MarkedImageView newdingdan);
    }

    /**
     * 定一个FragmentSkipInterface对象
     */
    private FragmentSkipInterface mFragmentSkipInterface;

    /**
     * 对外公布设置实现Fragment切换接口的实现方法
     */
    public void setFragmentSkipInterface(FragmentSkipInterface fragmentSkipInterface) {
        // Only one implementer is held, so a later call replaces the earlier one.
        mFragmentSkipInterface = fragmentSkipInterface;
    }

    /*把主页面的控件交给切换接口的实现方*/
    public void startFragment() {
        // Does nothing when no implementer is set. It passes mTabRadioGroup, which is still null
        // before initData.
        if (mFragmentSkipInterface != null) {
            mFragmentSkipInterface.FabuAndQiangdan(recordTab, todayTab, mTabRadioGroup, mViewPager, mAdapter, mFragments, newdingdan);
        }
    }

    /**
     * 广播接收实时更新数据
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions are matched exactly. "action.refreshFriend" gives the "抢单" style and
            // "action.refreshFriend1" gives the "发布" style. Only the label and icon change, not
            // the page fragment.
            String action = intent.getAction();
            if (action.equals("action.refreshFriend")) {
                recordTab.setText("抢单");
                Drawable drawable = getResources().getDrawable(
                        R.drawable.tab_qiangdan_selector);
                recordTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
            } else if (action.equals("action.refreshFriend1")) {
                recordTab.setText("发布");
                Drawable drawable = getResources().getDrawable(
                        R.drawable.tab_record_selector);
                recordTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
            }
        }

    };
    /**
     * Created while the activity is constructed on the main thread, so the polling runnable runs
     * on the UI thread and may touch views.
     */
    private Handler handler = new Handler();
    private Runnable runnable;
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        // Keeps the tab bar in step with the pager, assuming child index equals page index.
        // setChecked also fires mOnCheckedChangeListener for that tab.
        @Override
        public void onPageSelected(int position) {

            /*将指定Position所对应的RadioButton设置为被选中状态*/
            ((RadioButton) mTabRadioGroup.getChildAt(position)).setChecked(true);
        }
    };

    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Hides the soft keyboard on every tab change.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(group.getWindowToken(), 0);
            }
            // RadioButton id集合
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getId() == checkedId) {
                    // For a logged-out user, the tapped tab is unchecked, the tab for the current
                    // page is checked again, and the login dialog opens. For example, on page 0,
                    // tapping tab 3 leaves the pager on 0 with tab 0 checked.
                    if (i == 3 || i == 1) {
                        if (MyAPP.isLogin()) {
                            mViewPager.setCurrentItem(i);
                            // Entering the order page clears its badge.
                            if (i == 1) {
                                if (newdingdan.getMessageNumber() > 0) {
                                    newdingdan.setMessageNumber(0);
                                }
                            }
                        } else {
                            RadioButton clickedTab = (RadioButton) mTabRadioGroup.getChildAt(i);
                            clickedTab.setChecked(false);
                            RadioButton currentTab = (RadioButton) mTabRadioGroup.getChildAt(mViewPager.getCurrentItem());
                            currentTab.setChecked(true);
                            showLoginDialog(clickedTab, currentTab);
                        }
                    } else {
                        mViewPager.setCurrentItem(i);
                    }
                    // Stops at the first matching id, since only one child is checked.
                    return;
                }
            }
        }
    };

    /**
     * FragmentPagerAdapter类,必须重写两个方法,才能正确切换Fragment
     */
    public static class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * Kept so the adapter can run its own show, remove and add transactions in
         * instantiateItem.
         */
        private FragmentManager mFragmentManager;
        private List<Fragment> mList;
        /**
         * One flag per position. true means the page must be swapped for the list's fragment on
         * its next instantiation. The array stays null until setFragments replaces an existing
         * list.
         */
        private boolean[] flags;

        public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            mFragmentManager = fm;
            // The list is held by reference, so changes made through the caller's list are seen
            // here on the next notifyDataSetChanged.
            mList = list;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null only for a null list, and in that case getCount returns 0.
            return mList == null ? null : mList.get(position);

        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.size();
        }

        private String makeFragmentName(int viewId, long id) {
            // Builds a tag in FragmentPagerAdapter's naming format, for example viewId 7 and id 2
            // give "android:switcher:7:2".
            return "android:switcher:" + viewId + ":" + id;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // For a flagged position, super first returns the fragment the manager already holds,
            // which supplies its tag. A second transaction removes it and adds the list's fragment
            // under that same tag, so later tag lookups find the replacement. Clearing the flag
            // sends later calls straight to super.
            if (flags != null && flags[position]) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                mFragmentManager.beginTransaction().show(fragment)
                        .commitAllowingStateLoss();
                String fragmentTag = fragment.getTag();

                FragmentTransaction ft = mFragmentManager.beginTransaction();
                ft.remove(fragment);
                fragment = mList.get(position);
                ft.add(container.getId(), fragment, fragmentTag);
                ft.attach(fragment);
                ft.commit();

                flags[position] = false;
                // If the list has null at this position, control falls through to the default
                // instantiation.
                if (fragment != null) {
                    return fragment;
                }
            }

            return super.instantiateItem(container, position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and re-create every page on
            // notifyDataSetChanged, which is what lets a list from setFragments take effect.
            return POSITION_NONE;
        }

        /**
         * Flags are set only when a list already existed. They are sized to the new list, for
         * example four fragments give [true, true, true, true], so each position is swapped once
         * on its next instantiation.
         */
        public void setFragments(List<Fragment> fragments) {
            if (mList != null) {

                flags = new boolean[fragments.size()];
                for (int i = 0; i < fragments.size(); i++) {
                    flags[i] = true;
                }
            }
            mList = fragments;
            notifyDataSetChanged();
        }
    }

    /**
     * Time of the last back press that showed the exit toast. 0 means there has been none yet.
     */
    private long exitTime = 0;

    /**
     * Undoes what initView and initData set up, before super.onDestroy. Removing the callbacks
     * stops the polling loop from firing after destruction.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void onDestroy() {/* 取消视图监听 */
        mViewPager.removeOnPageChangeListener(mPageChangeListener);
        MyAPP.removeOnLoginStatusChangeListener(this);
        unregisterReceiver(mRefreshBroadcastReceiver);

        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiver);
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        /**
         * 添加极光推送能力
         */
        JPushInterface.onPause(this);
    }

    @Override
    protected int getLayoutId() {
        // Same layout as the @ContentView annotation on the class.
        return R.layout.activity_home;
    }

    /**
     * Posts the user id. On status "200" the "data" field is read as a string and parsed again as
     * JSON. The reads whose results are discarded still require their keys: a missing key throws
     * JSONException, and nothing after it is stored. For role "1", a second request stores
     * isauthentication. Any other status shows the server's resultMsg in a toast.
     */
    private void refreshUserInfo() {
        OkGo.<String>post("https://service.example/api/queryuserinfo")
                .params("userid", MyAPP.getUserid())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.json(response.body());
                        try {
                            JSONObject myJsonObject = new JSONObject(response.body());
                            if (myJsonObject.getString("status").equals("200")) {
                                JSONObject datas = new JSONObject(myJsonObject.getString("data"));

                                datas.getString("status");
                                String roletype = datas.getString("roletype");
                                datas.getString("starttime");
                                datas.getString("endtime");
                                String username = datas.getString("username");
                                String phonenumber = datas.getString("phonenumber");
                                String headimg = datas.getString("headimg");
                                // These SPUtils values feed the roletype checks in onResume,
                                // initData, the polling loop and onActivityResult.
                                SPUtils.putString(getApplicationContext(), "roletype", roletype);
                                SPUtils.putString(getApplicationContext(), "username", username);
                                SPUtils.putString(getApplicationContext(), "headimg", headimg);
                                SPUtils.putString(getApplicationContext(), "phonenumber", phonenumber);
                                String intro = datas.getString("intro");
                                String address = datas.getString("address");
                                JSONArray jsonArray = datas.getJSONArray("graintypes");
                                SPUtils.putString(getApplicationContext(), "intro", intro);
                                SPUtils.putString(getApplicationContext(), "address", address);
                                // Stores the count as a string, for example three grain types give
                                // "3". onResume treats "0" as an incomplete profile.
                                SPUtils.putString(getApplicationContext(), "graintypelength", String.valueOf(jsonArray.length()));
                                // The nested agent request runs only for role "1". Its
                                // isauthentication value is what initData later passes to
                                // MyFragment.
                                if (roletype.equals("1")) {
                                    OkGo.<String>post("https://service.example/api/queryagentinfo")
                                            .params("userid", MyAPP.getUserid())
                                            .params("agentid", MyAPP.getUserid())
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(Response<String> response) {
                                                    Logger.json(response.body());
                                                    try {
                                                        JSONObject myJsonObject = new JSONObject(response.body());
                                                        if (myJsonObject.getString("status").equals("200")) {
                                                            JSONObject datas = new JSONObject(myJsonObject.getString("data"));

                                                            String isauthentication = datas.getString("isauthentication");
                                                            SPUtils.putString(getApplicationContext(), "isauthentication", isauthentication);

                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }

                                                }
                                            });
                                }

                            } else {
                                String resultMsg = myJsonObject.getString("resultMsg");
                                ToastUtils.show(getApplicationContext(), resultMsg, Toast.LENGTH_LONG);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Errors are only logged, and the next polling pass tries again.
                        super.onError(response);
                        Logger.json(response.body());
                    }
                });


    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123 && resultCode == 321) {
            if (!MyAPP.isLogin()) {
                return;
            }
            String type = SPUtils.getString(this, "roletype");
            if (type == null) {
                type = "";
            }
            if (type.equals("1")) {
                recordTab.setText("抢单");
                Drawable drawable = getResources().getDrawable(
                        R.drawable.tab_qiangdan_selector);
                recordTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);

            } else {
                recordTab.setText("发布");
                Drawable drawable = getResources().getDrawable(
                        R.drawable.tab_record_selector);
                recordTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, drawable, null, null);
            }
        }
    }


    /********  android 6.0权限适配 ***********/
    private String[] PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * If any of the three permissions is missing, all three are requested with code 0, which
     * onRequestPermissionsResult matches. Otherwise location starts right away.
     */
    private void requestNeedPermission() {
        boolean missing = false;
        for (String permission : PERMISSIONS) {
            if (!hasPermissionGranted(permission)) {
                missing = true;
                break;
            }
        }
        if (missing) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 0);
        } else {

            //定位初始化
            BDLocationUtils bdLocationUtils = new BDLocationUtils(this);
            bdLocationUtils.doLocation();
            bdLocationUtils.mLocationClient.start();
        }
    }

    /**
     * 判断指定权限是否已经申请
     */
    private boolean hasPermissionGranted(String permission) {
        // Checks one permission through ContextCompat, so it behaves the same across API levels.
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            boolean denied = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(this, "拒绝" + permissions[i] + "权限会导致定位失败！", Toast.LENGTH_LONG).show();
                    denied = true;
                    break;
                }
            }
            if (!denied) {
                //定位初始化
                BDLocationUtils bdLocationUtils = new BDLocationUtils(this);
                bdLocationUtils.doLocation();
                bdLocationUtils.mLocationClient.start();
            }
        }
    }

    /**
     * Reads the installed versionName. If the package lookup fails, "-1" stays as a marker and no
     * request is sent. The server gets "v" plus the name, for example "1.2.0" becomes "v1.2.0". A
     * "200" status is taken as an update being available and opens the popup with the download
     * URL. Other statuses and parse errors do nothing visible.
     */
    private void checkUpdate() {

        String appVersion = "-1";
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            appVersion = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (!appVersion.equals("-1")) {
            OkGo.<String>post("https://service.example/api/compareappversion")
                    .params("appversion", "v" + appVersion)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Logger.json(response.body());
                            try {
                                JSONObject myJsonObject = new JSONObject(response.body());
                                if (myJsonObject.getString("status").equals("200")) {
                                    JSONObject datas = new JSONObject(myJsonObject.getString("data"));
                                    String downloadurl = datas.getString("downloadurl");
                                    showUpdatePopup(downloadurl);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    /**
     * The buttons are wired before the popup is built, and the popup is stored in popWindow so the
     * listener can dismiss it. It shows centered over the root layout with the background dimmed
     * to 50%.
     */
    private void showUpdatePopup(final String url) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.updata_view, null);
        handleLogic(contentView, url);
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.5f)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create();
        popWindow.showAtLocation(mains, Gravity.CENTER, 0, 0);
    }

    private void handleLogic(View contentView, final String url) {
        // Both buttons dismiss the popup. Only liji also opens the URL with a VIEW intent, and
        // zanbu just closes it.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dissmiss();
                }
                if (v.getId() == R.id.liji) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    startActivity(intent);

                }
            }
        };
        contentView.findViewById(R.id.zanbu).setOnClickListener(listener);
        contentView.findViewById(R.id.liji).setOnClickListener(listener);

    }
}
