/*
 * Gives activity_location as the layout both through the ContentView annotation and through
 * getLayoutId, and leaves the initView and initData hooks empty.
 */
package com.velriria.lllw.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.velriria.lllw.R;
import com.velriria.lllw.base.BaseActivity;
import com.velriria.lllw.utils.ContentView;

@ContentView(R.layout.activity_location)
public class LocationActivity extends BaseActivity {



    @Override
    public void initView() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_location;
    }


}
