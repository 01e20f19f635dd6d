/*
 * Gives every activity the same start-up and tear-down. onCreate builds a progress dialog, sets
 * and binds the layout and registers a connectivity receiver before handing over to the subclass.
 * onDestroy undoes the receiver and closes the dialog. Subclasses fill in initView, initData and
 * getLayoutId, and may override onNetChange.
 */
package com.velriria.lllw.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.velriria.lllw.utils.ContentView;
import com.velriria.lllw.utils.NetUtil;

import butterknife.ButterKnife;

/**
 * Every screen's base: sets the content view (@ContentView, else getLayoutId()), binds the views,
 * then calls initView() and initData(). Connectivity changes reach onNetChange(NetUtil state).
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Activity thisActivity;
    protected ProgressDialog JDT;

    /**
     * Kept in a field so the same instance registered in onCreate can be unregistered in
     * onDestroy. Each connectivity broadcast is turned into a state value by NetUtil and passed
     * on.
     */
    private final BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onNetChange(NetUtil.getNetWorkState(context));
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisActivity = this;
        // Created before the subclass hooks run, so initView and initData may already show it. A
        // touch outside does not dismiss it.
        JDT = new ProgressDialog(this);
        JDT.setMessage("加载中...");
        JDT.setCanceledOnTouchOutside(false);
        ContentView contentView = getClass().getAnnotation(ContentView.class);
        // A @ContentView annotation on the subclass wins. getLayoutId() is only consulted when
        // there is none, though it must still be implemented.
        setContentView(contentView != null ? contentView.value() : getLayoutId());
        // Binding needs the layout already set, and it must come before initView so the bound
        // fields are filled there.
        ButterKnife.bind(this);
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        initView();
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(netReceiver);
        // A dialog still showing when the activity goes would leak its window, so it is closed
        // first.
        if (JDT.isShowing()) {
            JDT.dismiss();
        }
        super.onDestroy();
    }

    public abstract void initView();

    public abstract void initData(@Nullable Bundle savedInstanceState);

    protected abstract int getLayoutId();

    /** The network state changed: -1 none, 0 mobile, 1 Wi-Fi. */
    public void onNetChange(int netMobile) {
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        startActivity(intent(cls, bundle));
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        startActivityForResult(intent(cls, bundle), requestCode);
    }

    private Intent intent(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }
}
