/*
 * Shows one person's detail page using values passed in Intent extras: phone, image, name,
 * address, introduction and six type labels. initView reads the bound views, so ButterKnife
 * binding in onCreate must finish before it runs. Type labels that arrive empty are hidden, and
 * the picture falls back to a bundled icon when no image URL is given. Tapping the call button
 * opens a confirm dialog, and confirming tries a direct call, then falls back to the dialer.
 */
package com.velriria.lllw.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.bumptech.glide.Glide;
import com.velriria.lllw.R;
import com.velriria.lllw.base.BaseActivity;
import com.velriria.lllw.utils.ContentView;
import com.zhy.autolayout.AutoLinearLayout;

@ContentView(R.layout.activity_jingjiren_info)
public class JingjirenInfoActivity extends BaseActivity {

    @BindView(R.id.jjr_img)
    ImageView jjrImg;
    @BindView(R.id.jjr_name)
    TextView jjrName;
    @BindView(R.id.jjr_dizhi)
    TextView jjrDizhi;
    @BindView(R.id.jjr1)
    TextView jjr1;
    @BindView(R.id.jjr2)
    TextView jjr2;
    @BindView(R.id.jjr3)
    TextView jjr3;
    @BindView(R.id.jjr4)
    TextView jjr4;
    @BindView(R.id.jjr5)
    TextView jjr5;
    @BindView(R.id.jjr6)
    TextView jjr6;
    @BindView(R.id.jjr_jieshao)
    TextView jjrJieshao;
    @BindView(R.id.jjr_call)
    Button jjrCall;
    @BindView(R.id.jjr_xinxi_back)
    AutoLinearLayout jjrXinxiBack;
    /**
     * type1 to type6 hold the labels shown in jjr1 to jjr6, matched by number.
     */
    String phone, type1,type2,type3,type4,type5,type6;
    String jjrimg, jjrname, jjrdizhi, jieshao;

    /**
     * The type and img extras are compared with equals, so the caller must pass each of them, even
     * if only as an empty string.
     */
    @Override
    public void initView() {
        phone = getIntent().getStringExtra("phone");
        jjrimg = getIntent().getStringExtra("img");
        jjrname = getIntent().getStringExtra("username");
        jjrdizhi = getIntent().getStringExtra("dizhi");
        jieshao = getIntent().getStringExtra("jieshao");
        // The button shows the raw phone value after a fixed prefix, for example "呼叫:" followed by
        // the number as passed.
        jjrCall.setText("呼叫:" + phone);
        type1 = getIntent().getStringExtra("type1");
        type2 = getIntent().getStringExtra("type2");
        type3 = getIntent().getStringExtra("type3");
        type4 = getIntent().getStringExtra("type4");
        type5 = getIntent().getStringExtra("type5");
        type6 = getIntent().getStringExtra("type6");
        jjr1.setText(type1);
        jjr2.setText(type2);
        jjr3.setText(type3);
        jjr4.setText(type4);
        jjr5.setText(type5);
        jjr6.setText(type6);
        // An empty label is set to GONE so it takes no space in the layout, while a non-empty one
        // keeps its layout visibility.
        if (type1.equals("")){
            jjr1.setVisibility(View.GONE);
        }
        if (type2.equals("")){
            jjr2.setVisibility(View.GONE);
        }

        if (type3.equals("")){
            jjr3.setVisibility(View.GONE);
        }

        if (type4.equals("")){
            jjr4.setVisibility(View.GONE);
        }

        if (type5.equals("")){
            jjr5.setVisibility(View.GONE);
        }

        if (type6.equals("")){
            jjr6.setVisibility(View.GONE);
        }
        jjrJieshao.setText(jieshao);
        jjrDizhi.setText(jjrdizhi);
        jjrName.setText(jjrname);
        // An empty image string loads the app's mipmap icon; any other value goes to Glide as a
        // URL or path.
        if(jjrimg.equals("")){
            Glide.with(this).load(R.mipmap.lllwico).into(jjrImg);
        }else {
            Glide.with(this).load(jjrimg).into(jjrImg);
        }

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jingjiren_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.jjr_call, R.id.jjr_xinxi_back})
    public void onViewClicked(View view) {
        // Both bound ids reach this method: the call button asks for confirmation and the back
        // area closes the page.
        switch (view.getId()) {
            case R.id.jjr_call:
                showCallDialog(phone);
                break;
            case R.id.jjr_xinxi_back:
                finish();
                break;
        }
    }
    /**
     * The phone parameter shadows the field and is the value captured by the positive button's
     * listener.
     */
    public void showCallDialog(String phone) {

        new UIAlertDialog.DividerIOSBuilder(thisActivity)
                .setBackgroundColor(Color.WHITE)
                .setTitle("是否呼叫？")
                .setTitleTextSize(22.0f)
                .setMessage(phone)
                .setMessageTextColor(Color.BLACK)
                .setMessageTextSize(22.0f)
                .setNegativeButton("取消", null)
                .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        call(phone);
                    }
                })
                .setPositiveButtonTextColor(Color.parseColor("#40C642"))
                .setCanceledOnTouchOutside(false)
                .create()
                .show();
    }

    /**
     * ACTION_CALL dials at once; if startActivity throws, for example when the call permission is
     * not granted, the code falls back to ACTION_DIAL with the same "tel:" URI.
     */
    private void call(final String phone) {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);//开始拨打电话
        } catch (Exception e) {
            // 没有开放权限，则跳到拨号界面
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            // NEW_TASK lets the dialer start as its own task from this fallback path.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

    }
}
