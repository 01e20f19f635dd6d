/*
 * Shows LiangyouquanFragment.mine() in the mylyq_content container, under a back bar that finishes
 * the activity.
 */
package com.velriria.lllw.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.velriria.lllw.R;
import com.velriria.lllw.base.BaseActivity;
import com.velriria.lllw.fragment.LiangyouquanFragment;
import com.velriria.lllw.utils.ContentView;

/** 我的粮油圈: the user's own grain-circle posts, which can be deleted. */
@ContentView(R.layout.activity_my_liangyouquan)
public class MyLiangyouquanActivity extends BaseActivity {

    @Override
    public void initView() {
        findViewById(R.id.mylyqback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // After recreation the fragment manager restores the earlier fragment, so replacing only
        // on a fresh start avoids stacking a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.mylyq_content, LiangyouquanFragment.mine()).commit();
        }
    }

    @Override
    protected int getLayoutId() {
        // Matches the layout named in @ContentView.
        return R.layout.activity_my_liangyouquan;
    }
}
