package com.velriria.lllw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velriria.lllw.BaiduUtil.Const;
import com.velriria.lllw.R;
import com.velriria.lllw.base.BaseActivity;
import com.velriria.lllw.utils.ContentView;
import com.zhy.autolayout.AutoLinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Choose a place: starts from the device location the app holds (Const); the user may correct the
 * address text and confirms. Returns result 110 with "position" (address), "jingdu" (longitude)
 * and "weidu" (latitude). No map is drawn: the map SDK can't be had here.
 */
@ContentView(R.layout.activity_baidu_map)
public class BaiduMapActivity extends BaseActivity {

    @BindView(R.id.dingweiback)
    AutoLinearLayout dingweiback;
    @BindView(R.id.dingweiok)
    AutoLinearLayout dingweiok;
    @BindView(R.id.sousuodidian)
    AutoLinearLayout sousuodidian;

    EditText address;

    @Override
    public void initView() {
        address = findViewById(R.id.map_address);
        address.setText(Const.ADDRESS);
        ((TextView) findViewById(R.id.map_latlng)).setText(Const.LONGITUDE + ", " + Const.LATITUDE);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_baidu_map;
    }

    @OnClick({R.id.dingweiback, R.id.dingweiok})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.dingweiok) {
            setResult(110, new Intent().putExtra("position", address.getText().toString())
                    .putExtra("jingdu", String.valueOf(Const.LONGITUDE))
                    .putExtra("weidu", String.valueOf(Const.LATITUDE)));
        }
        finish();
    }
}
