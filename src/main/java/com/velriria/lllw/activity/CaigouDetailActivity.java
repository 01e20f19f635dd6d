/*
 * Shows one purchase listing built from Intent extras and lets the user call the poster or open
 * its images full screen. initData reads the "type" extra to pick a mode. For "我的采购" the header is
 * shown with a status from "zt" and the call button is hidden; for "采购大厅" the header is hidden and
 * the call button shows the phone number. Up to six image URLs from "imgs" fill the thumbnail
 * slots img1 to img6, and tapping a slot opens ImagesActivity at that index. The ifqd flag is set
 * when the receipt request in onActivityResult succeeds, and it makes both the back bar and the
 * back key return result code 110.
 */
package com.velriria.lllw.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.bumptech.glide.Glide;
import com.facebook.drawee.view.SimpleDraweeView;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.velriria.lllw.MyAPP;
import com.velriria.lllw.R;
import com.velriria.lllw.base.BaseActivity;
import com.velriria.lllw.piclook.ImagesActivity;
import com.velriria.lllw.utils.ContentView;
import com.velriria.lllw.utils.FrescoUtils;
import com.velriria.lllw.utils.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_caigou_detail)
public class CaigouDetailActivity extends BaseActivity {


    @BindView(R.id.ifmback)
    AutoLinearLayout ifmback;
    @BindView(R.id.xiangqingimg)
    ImageView xiangqingimg;
    @BindView(R.id.xiangqingname)
    TextView xiangqingname;
    @BindView(R.id.zhuangtai)
    TextView zhuangtai;
    @BindView(R.id.xiangqingdizhi)
    TextView xiangqingdizhi;
    @BindView(R.id.xiangqingjiage)
    TextView xiangqingjiage;
    @BindView(R.id.chanpin)
    TextView chanpin;
    @BindView(R.id.zhongliang)
    TextView zhongliang;
    @BindView(R.id.beizhu)
    TextView beizhu;
    @BindView(R.id.img1)
    SimpleDraweeView img1;
    @BindView(R.id.img2)
    SimpleDraweeView img2;
    @BindView(R.id.img3)
    SimpleDraweeView img3;
    @BindView(R.id.img4)
    SimpleDraweeView img4;
    @BindView(R.id.img5)
    SimpleDraweeView img5;
    @BindView(R.id.img6)
    SimpleDraweeView img6;
    @BindView(R.id.toubu)
    AutoRelativeLayout toubu;
    @BindView(R.id.bt_call)
    Button btCall;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.iv5)
    ImageView iv5;
    @BindView(R.id.iv6)
    ImageView iv6;
    @BindView(R.id.call_iv)
    ImageView callIv;
    /**
     * Number dialed by the call button and also shown in the xiangqingdizhi TextView.
     */
    String phone;
    String jiage = "";
    String zl;
    String cp;
    String bz;
    String dizhi;
    String headpic = "";
    String name;
    /**
     * Sent as grainid in the receipt request in onActivityResult.
     */
    String id;
    /**
     * Mode from the "type" extra; initData compares it with the two listing labels.
     */
    String type;
    /**
     * Replaced in initData by the "imgs" extra; the same list is handed to ImagesActivity.
     */
    ArrayList<String> imgs = new ArrayList<>();
    int imgNumber = 0;
    @BindView(R.id.dingwei)
    ImageView dingwei;
    List<MediaEntity> mMediaList = new ArrayList<>();
    /**
     * Becomes true only after a successful receipt request; when set, leaving by the back bar or
     * back key returns result code 110 to the caller.
     */
    boolean ifqd=false;
    @Override
    public void initView() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Precondition: the launching Intent has extras with a non-null "type", since equals is
        // called on it below.
        type = getIntent().getExtras().getString("type");
        if(type.equals("我的采购")){
            toubu.setVisibility(View.VISIBLE);
            zhuangtai.setText(getIntent().getExtras().getString("zt"));
            btCall.setVisibility(View.GONE);
        }if(type.equals("采购大厅")){
            toubu.setVisibility(View.GONE);
            btCall.setVisibility(View.VISIBLE);
            btCall.setText("呼叫:"+getIntent().getExtras().getString("phoneno"));
        }
        // The price, weight, title, graintype and remark extras go straight to TextViews; a
        // missing key yields null, and jiage's empty default is overwritten here.
        jiage = getIntent().getExtras().getString("price");
        zl = getIntent().getExtras().getString("weight");
        phone = getIntent().getExtras().getString("phoneno");
        // The phone extra fills xiangqingdizhi as well.
        xiangqingdizhi.setText(phone);
        name = getIntent().getExtras().getString("title");
        cp = getIntent().getExtras().getString("graintype");
        bz = getIntent().getExtras().getString("remark");
        headpic = getIntent().getExtras().getString("headpic");
        // Requires a non-null "imgs" list. Index i fills slot img(i+1) and makes it visible: three
        // URLs fill img1 to img3, and the other slots keep their layout visibility. Entries after
        // the sixth are skipped.
        imgs = getIntent().getExtras().getStringArrayList("imgs");
        for (int i = 0; i < imgs.size(); i++) {
            if (i == 0) {
                FrescoUtils.showThumb(img1, imgs.get(i), 100, 100);
                img1.setVisibility(View.VISIBLE);
            }
            if (i == 1) {
                FrescoUtils.showThumb(img2, imgs.get(i), 100, 100);
                img2.setVisibility(View.VISIBLE);

            }
            if (i == 2) {
                FrescoUtils.showThumb(img3, imgs.get(i), 100, 100);
                img3.setVisibility(View.VISIBLE);
            }
            if (i == 3) {
                FrescoUtils.showThumb(img4, imgs.get(i), 100, 100);
                img4.setVisibility(View.VISIBLE);
            }
            if (i == 4) {
                FrescoUtils.showThumb(img5, imgs.get(i), 100, 100);
                img5.setVisibility(View.VISIBLE);
            }
            if (i == 5) {
                FrescoUtils.showThumb(img6, imgs.get(i), 100, 100);
                img6.setVisibility(View.VISIBLE);
            }
        }


        if (jiage.equals("面议")) {
            xiangqingjiage.setText(jiage);
        } else {
            xiangqingjiage.setText(jiage);
        }
        xiangqingname.setText(name);
        // An empty headpic falls back to the bundled lllwico image; the extra must be non-null
        // because isEmpty is called on it.
        if (headpic.isEmpty() || headpic.equals("")) {
            Glide.with(this)
                    .load(R.mipmap.lllwico)
                    .into(xiangqingimg);
        } else {
            Glide.with(this)
                    .load(headpic)
                    .into(xiangqingimg);
        }
        chanpin.setText(cp);
        zhongliang.setText(zl);
        beizhu.setText(bz);
    }

    /**
     * Confirmation dialog with the number as message; only the positive button calls call(phone),
     * cancel just closes, and outside touches do not dismiss it.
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
                    public void onClick(DialogInterface dialog, int which) {
                        call(phone);
                    }
                })
                .setPositiveButtonTextColor(Color.parseColor("#40C642"))
                .setCanceledOnTouchOutside(false).create().show();
    }

    /**
     * Tries ACTION_CALL first, which needs the CALL_PHONE permission. If startActivity throws, for
     * example a SecurityException without that permission, the catch opens ACTION_DIAL with the
     * number pre-filled and the user must press call.
     */
    private void call(String phone) {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL);
            // For example, phone "12345" becomes the URI tel:12345.
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        } catch (Exception e) {
            // Direct call not possible: open the dialer instead
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            // NEW_TASK is set only on the dial fallback intent; the first call intent starts in
            // the current task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xinxiguanli_detail;
    }


    /**
     * Membership-fee notice; the positive button opens PayVipMoneyActivity and cancel just closes
     * the dialog.
     */
    public void showLoginDialog() {
        new UIAlertDialog.DividerIOSBuilder(thisActivity)
                .setBackgroundColor(Color.WHITE)
                .setTitle("提示")
                .setTitleTextSize(22)
                .setMessage("你还未缴纳会员费无法抢单")
                .setMessageTextColor(Color.BLACK)
                .setMessageTextSize(22)
                .setNegativeButton("取消",  null)
                .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
                .setPositiveButton("缴纳会员费", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(PayVipMoneyActivity.class);
                    }
                })
                .setPositiveButtonTextColor(Color.parseColor("#40C642"))
                .setCanceledOnTouchOutside(false).create().show();
    }

    /**
     * Login prompt that back and outside touches cannot dismiss. The login button starts
     * LoginActivity with request code 123, which onActivityResult here does not handle, so
     * returning from login changes nothing on this screen.
     */
    public void showLoginDialog2() {
        new UIAlertDialog.DividerIOSBuilder(thisActivity)
                .setBackgroundColor(Color.WHITE)
                .setTitle("登录提示")
                .setMessage("当前属于未登录状态，请登录后查看")
                .setMessageTextColor(Color.parseColor("#8A8A8A"))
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
                        startActivityForResult(new Intent(CaigouDetailActivity.this, LoginActivity.class), 123);
                        dialog.dismiss();
                    }
                })
                .setPositiveButtonTextColor(Color.parseColor("#40C642"))
                .setCancelable(false)
                .create().show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound after super.onCreate so the layout is already in the window.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ifmback,R.id.dingwei, R.id.bt_call, R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5, R.id.img6, R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5, R.id.iv6})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Same exit logic as onKeyDown, so both ways out report result 110 once a receipt
            // succeeded.
            case R.id.ifmback:
                if(ifqd){
                    setResult(110);
                }
                finish();
                break;
            case R.id.bt_call:
                // Dials the phone field read in initData, after confirmation.
                showCallDialog(phone);
                break;
            case R.id.dingwei:
                break;
            // Each slot passes the whole list plus its zero-based index as a string under "wh";
            // img3, for example, sends "2", so the viewer opens on the third image.
            case R.id.img1:
                startActivity(new Intent(this, ImagesActivity.class).putStringArrayListExtra("imgs", imgs).putExtra("wh", "0"));
                break;
            case R.id.img2:
                startActivity(new Intent(this, ImagesActivity.class).putStringArrayListExtra("imgs", imgs).putExtra("wh", "1"));
                break;
            case R.id.img3:
                startActivity(new Intent(this, ImagesActivity.class).putStringArrayListExtra("imgs", imgs).putExtra("wh", "2"));
                break;
            case R.id.img4:
                startActivity(new Intent(this, ImagesActivity.class).putStringArrayListExtra("imgs", imgs).putExtra("wh", "3"));
                break;
            case R.id.img5:
                startActivity(new Intent(this, ImagesActivity.class).putStringArrayListExtra("imgs", imgs).putExtra("wh", "4"));
                break;
            case R.id.img6:
                startActivity(new Intent(this, ImagesActivity.class).putStringArrayListExtra("imgs", imgs).putExtra("wh", "5"));
                break;
        }
    }
    /**
     * Consumes the back key by returning true, applying the ifqd result first; other keys fall
     * through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 如果是返回键,直接关闭当前页面
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(ifqd){
                setResult(110);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only request 100 with result 101 triggers the receipt POST, sending the current user id and
     * this.id as grainid.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 101) {
            OkGo.<String>post("https://app.example/api/receipt")
                    .params("userid", MyAPP.getUserid())
                    .params("grainid", this.id)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Logger.json(response.body());
                            JSONObject myJsonObject;
                            try {
                                myJsonObject = new JSONObject(response.body());
                                // On status "200" the server message is toasted, the call button
                                // is relabelled as taken and disabled so it cannot be tapped
                                // again, and ifqd is set for the exit result.
                                if (myJsonObject.getString("status").equals("200")) {
                                    String resultMsg = myJsonObject.getString("resultMsg");
                                    ToastUtils.show(CaigouDetailActivity.this, resultMsg, Toast.LENGTH_SHORT);
                                    btCall.setText("已抢单");
                                    btCall.setEnabled(false);
                                    ifqd = true;
                                } else {
                                    String resultMsg = myJsonObject.getString("resultMsg");
                                    ToastUtils.show(CaigouDetailActivity.this, resultMsg, Toast.LENGTH_SHORT);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
}
