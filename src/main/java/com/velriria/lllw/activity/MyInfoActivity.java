/*
 * Shows the signed-in user's profile and lets them edit it, posting each change to its own server
 * endpoint. On start it fetches the user info, fills the name, phone, intro, address, head image
 * and product labels, and caches intro, address and product count in preferences. Intro edits go
 * through a dialog, address through the map activity after a location-permission check, products
 * through a type selector, and the head image through a picker, compressor and upload. The back
 * arrow and hardware back, and for the address resend also the OK button, check the cached fields
 * for role "1" and resend a chosen but unconfirmed location before finishing. The flags dianji,
 * weizhi and net carry state between these handlers.
 */
package com.velriria.lllw.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.guoxiaoxing.phoenix.compress.picture.internal.PictureCompressor;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.velriria.lllw.MyAPP;
import com.velriria.lllw.PicSelect.MediaAdapter;
import com.velriria.lllw.R;
import com.velriria.lllw.Rewrite.CustomRoundAngleImageView;
import com.velriria.lllw.base.BaseActivity;
import com.velriria.lllw.fragment.MyFragment;
import com.velriria.lllw.utils.ContentView;
import com.velriria.lllw.utils.SPUtils;
import com.velriria.lllw.utils.ToastUtils;
import com.velriria.lllw.utils.ViewUtil;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout is named both by this annotation and by getLayoutId, so the two must be kept pointing
 * at the same resource.
 */
@ContentView(R.layout.activity_my_info)
public class MyInfoActivity extends BaseActivity implements MediaAdapter.OnAddMediaListener {

    @BindView(R.id.headpic)
    CustomRoundAngleImageView headpic;
    @BindView(R.id.username)
    TextView username_tv;
    @BindView(R.id.userphone)
    TextView userphone;
    @BindView(R.id.userjieshao)
    TextView userjieshao;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.userback)
    AutoLinearLayout userback;
    @BindView(R.id.chanpin)
    TextView chanpin;
    @BindView(R.id.dizhi_tv)
    TextView dizhiTv;
    @BindView(R.id.dizhi_rl)
    AutoRelativeLayout dizhiRl;
    @BindView(R.id.feijjr_rl)
    AutoLinearLayout feijjrRl;
    @BindView(R.id.sgcp_rl)
    AutoRelativeLayout sgcpRl;
    @BindView(R.id.phone_rl)
    AutoRelativeLayout phoneRl;
    @BindView(R.id.jieshao_rl)
    AutoLinearLayout jieshaoRl;
    @BindView(R.id.headimg_rl)
    AutoRelativeLayout headimgRl;
    @BindView(R.id.xxjs)
    AutoLinearLayout xxjs;

    /**
     * dizhi, jingdu and weidu are filled only from a map result with resultCode 110 and are sent
     * as address, longitude and latitude by every setlocation call made while leaving; jieshao
     * holds the intro last loaded from the server or saved from the dialog, and edits are compared
     * against it to skip unchanged posts.
     */
    String touxiangurl, jingdu, weidu, dizhi, jieshao;    //个人头像Url//
    /**
     * Set to the compressed image just before it is handed to uploadImage.
     */
    File touxiang;  //个人头像文件//
    /**
     * Passed to the picker as the already-picked list and replaced by the picker's result in
     * onActivityResult.
     */
    List<MediaEntity> mMediaList = new ArrayList<>();   //图片选择//
    /**
     * True only after the setlocation call made from onActivityResult returned status "200"; the
     * exit paths then finish without posting the location again.
     */
    boolean weizhi = false;    //判断地址//
    /**
     * Set when the map is opened below Android M or when a map result with resultCode 110 arrives;
     * while false the exit paths finish without any location post.
     */
    boolean dianji = false;    //判断是否操作过位置信息//
    /**
     * Starts as "0", so until the user info reply sets it, the exit paths skip the completeness
     * checks that apply only to "1".
     */
    String roletype = "0";  //判断当前用户身份//
    /**
     * Defaults to false and is set only in onNetChange, so the intro, address and product taps do
     * nothing until a network state has been reported.
     */
    boolean net;     //判断网络状态//
    /**
     * All three are requested together with request code 0; the map opens only when none of them
     * is denied.
     */
    private String[] PERMISSIONS = {
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.READ_PHONE_STATE};

    /**
     * Loads the profile from the server and wires the intro-editing dialog.
     */
    @Override
    public void initView() {

        // The reply carries a status and a nested "data" JSON string with role, name, phone,
        // intro, head image, address and a "graintypes" array; onNetChange repeats this same fetch
        // when the network returns.
        OkGo.<String>post("https://app.example/api/queryuserinfo").
                params("userid", MyAPP.getUserid()).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.json(response.body());
                        try {
                            JSONObject myJsonObject = new JSONObject(response.body());

                            // Any status other than "200" shows the server's resultMsg and closes
                            // the screen, since there is no profile to show.
                            if (myJsonObject.getString("status").equals("200")) {

                                String data = myJsonObject.getString("data");
                                JSONObject datas = new JSONObject(data);

                                datas.getString("status");  //当前会员状态//
                                // Stored in the field because the back arrow and hardware back
                                // read it to decide whether completeness checks apply.
                                roletype = datas.getString("roletype");      //当前会员身份//
                                datas.getString("starttime");         //开始时间//
                                datas.getString("endtime");           //结束时间
                                String username = datas.getString("username");  //姓名//
                                String phonenumber = datas.getString("phonenumber");  //电话//
                                String intro = datas.getString("intro");  //介绍//
                                String headimg = datas.getString("headimg");    //头像//
                                String address = datas.getString("address");    //地址//

                                // The feijjr_rl section is shown only for role "1".
                                if (roletype.equals("1")) {
                                    feijjrRl.setVisibility(View.VISIBLE);
                                } else {
                                    feijjrRl.setVisibility(View.GONE);
                                }

                                dizhiTv.setText(address);
                                // chanpin first gets the username and is overwritten below only
                                // when the product list is non-empty.
                                chanpin.setText(username);
                                username_tv.setText(username);
                                userphone.setText(phonenumber);
                                userjieshao.setText(intro);
                                jieshao = intro;
                                // An empty head image string loads the placeholder value "0"
                                // through the same helper, so a round default image is still
                                // drawn.
                                if (!headimg.equals("")) {
                                    ViewUtil.loadRoundImage(MyInfoActivity.this, headimg, headpic);
                                } else {
                                    ViewUtil.loadRoundImage(MyInfoActivity.this, "0", headpic);
                                }

                                // Builds a comma-joined label: ["a","b"] gives "a,b," and the
                                // trailing comma is cut to "a,b"; an empty array leaves cp empty
                                // and the label unchanged.
                                JSONArray jsonArray = datas.getJSONArray("graintypes");
                                String cp = "";
                                for (int h = 0; h < jsonArray.length(); h++) {
                                    cp = cp + jsonArray.getString(h) + ",";
                                }
                                if (!cp.isEmpty()) {
                                    chanpin.setText(cp.substring(0, cp.length() - 1));
                                }

                                //存储步骤完成情况//
                                SPUtils.putString(getApplicationContext(), "intro", intro);    //介绍//
                                // These cached values, not the views, are what the exit checks
                                // read, so they must be updated whenever the server accepts a
                                // change.
                                SPUtils.putString(getApplicationContext(), "address", address);    //地址//
                                // Saved as a count string; "0" is what the exit checks treat as no
                                // products chosen.
                                SPUtils.putString(getApplicationContext(), "graintypelength", String.valueOf(jsonArray.length()));    //收购产品//

                            } else {
                                String resultMsg = myJsonObject.getString("resultMsg");
                                ToastUtils.show(getApplicationContext(), resultMsg, Toast.LENGTH_LONG);
                                finish();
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

        // Tapping the intro opens an edit dialog, but only when net is true.
        userjieshao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (net) {
                    final EditText edit = new EditText(getApplicationContext());
                    edit.setTextColor(Color.BLACK);
                    // The editor starts with the last known intro so unchanged text can be
                    // detected on confirm.
                    edit.setText(jieshao);
                    edit.setHintTextColor(Color.GRAY);
                    AlertDialog.Builder builder = new AlertDialog.Builder(MyInfoActivity.this);
                    builder.setView(edit);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加"Yes"按钮
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Posts only when the text differs from jieshao; confirming unchanged
                            // text just closes the dialog.
                            if (!edit.getText().toString().equals(jieshao)) {
                                OkGo.<String>post("https://app.example/api/setintro")
                                        .params("userid", MyAPP.getUserid())
                                        .params("intro", edit.getText().toString())
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(Response<String> response) {
                                                Logger.json(response.body());
                                                try {
                                                    JSONObject myJsonObject = new JSONObject(response.body());
                                                    if (myJsonObject.getString("status").equals("200")) {
                                                        // On success jieshao, the label and the cached intro
                                                        // are all updated so later comparisons and exit
                                                        // checks see the new text.
                                                        jieshao = edit.getText().toString();
                                                        userjieshao.setText(edit.getText().toString());
                                                        SPUtils.putString(getApplicationContext(), "intro", edit.getText().toString());
                                                        ToastUtils.show(MyInfoActivity.this, "个人简介更新成功", Toast.LENGTH_SHORT);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                            }
                        }

                    }).setCancelable(false).setNegativeButton("取消", new DialogInterface.OnClickListener() {   //添加取消
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).show();      //在按键响应事件中显示此对话框
                }
            }
        });

    }

    /**
     * Adds a second way to save the intro (the IME done action) and the OK button that can also
     * resend the location before finishing.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        userjieshao.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the done action is consumed; any other action returns false so default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }

                    // Posts only when the text differs from jieshao and is not empty; an empty
                    // intro is never sent from here.
                    if (!jieshao.equals(userjieshao.getText().toString()) && !userjieshao.getText().toString().isEmpty()) {
                        OkGo.<String>post("https://app.example/api/setintro")
                                .params("userid", MyAPP.getUserid())
                                .params("intro", userjieshao.getText().toString())
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        Logger.json(response.body());
                                        try {
                                            JSONObject myJsonObject = new JSONObject(response.body());
                                            if (myJsonObject.getString("status").equals("200")) {
                                                // On success only the cached intro and a toast are
                                                // updated.
                                                SPUtils.putString(getApplicationContext(), "intro", userjieshao.getText().toString());
                                                ToastUtils.show(MyInfoActivity.this, "个人简介更新成功", Toast.LENGTH_SHORT);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                    }
                    return true;
                }
                return false;
            }
        });

        // OK applies the same completeness checks as the back paths, reading the role from stored
        // preferences rather than the roletype field.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the stored role is not "1" this handler does nothing at all, not even
                // finish.
                if (SPUtils.getString(MyInfoActivity.this, "roletype").equals("1")) {
                    // Checks run in order intro, address, products, and only the first missing
                    // item is reported.
                    if (SPUtils.getString(MyInfoActivity.this, "intro").isEmpty()) {
                        ToastUtils.show(MyInfoActivity.this, "您还没有完善信息介绍", Toast.LENGTH_SHORT);
                    } else if (SPUtils.getString(MyInfoActivity.this, "address").isEmpty()) {
                        ToastUtils.show(MyInfoActivity.this, "您还没有完善常住地址", Toast.LENGTH_SHORT);
                    } else if (SPUtils.getString(MyInfoActivity.this, "graintypelength").equals("0")) {
                        ToastUtils.show(MyInfoActivity.this, "您还没有完善收购产品信息", Toast.LENGTH_SHORT);
                    } else {
                        // No map result yet: nothing to save, so the screen closes directly.
                        if (!dianji) {
                            MyInfoActivity.this.finish();
                        } else {
                            // The location was already confirmed by the server in
                            // onActivityResult, so no second post is needed.
                            if (weizhi) {
                                MyInfoActivity.this.finish();
                            } else {
                                // Resends the last map result before leaving; the screen closes
                                // after any parsed reply or network error, with a success or
                                // failure toast.
                                OkGo.<String>post("https://app.example/api/setlocation").
                                        params("userid", MyAPP.getUserid()).
                                        params("address", dizhi).
                                        params("longitude", jingdu).
                                        params("latitude", weidu).
                                        execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(Response<String> response) {
                                                Logger.json(response.body());
                                                try {
                                                    JSONObject myJsonObject = new JSONObject(response.body());
                                                    if (myJsonObject.getString("status").equals("200")) {

                                                        SPUtils.putString(getApplicationContext(), "address", dizhi);
                                                        ToastUtils.show(MyInfoActivity.this, "位置信息更新成功", Toast.LENGTH_SHORT);
                                                    } else {
                                                        myJsonObject.getString("resultMsg");
                                                        ToastUtils.show(MyInfoActivity.this, "位置信息更新失败,请重新设置", Toast.LENGTH_SHORT);
                                                    }
                                                    MyInfoActivity.this.finish();
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onError(Response<String> response) {
                                                super.onError(response);
                                                ToastUtils.show(MyInfoActivity.this, "位置信息更新失败,请重新设置", Toast.LENGTH_SHORT);
                                                MyInfoActivity.this.finish();
                                            }
                                        });
                            }

                        }
                    }

                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_info;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and the @OnClick handler to this activity's views; they
        // stay null and unwired until this call.
        ButterKnife.bind(this);
    }

    /**
     * One handler for the listed view ids, dispatched by id below.
     */
    @OnClick({R.id.userback, R.id.sgcp_rl, R.id.sgcp_tv, R.id.headpic, R.id.dizhi_tv, R.id.dizhi_rl, R.id.xxjs, R.id.headimg_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headpic:
                // The head image and its row both open the picker with the camera disabled.
                callUpSelector(false);
                break;
            case R.id.userback:
                // Role "1" must have intro, address and products cached before the back arrow may
                // leave, in the same order as the OK button checks.
                if (roletype.equals("1")) {
                    if (SPUtils.getString(this, "intro").isEmpty()) {
                        ToastUtils.show(this, "您还没有完善信息介绍", Toast.LENGTH_SHORT);
                    } else if (SPUtils.getString(this, "address").isEmpty()) {
                        ToastUtils.show(this, "您还没有完善常住地址", Toast.LENGTH_SHORT);
                    } else if (SPUtils.getString(this, "graintypelength").equals("0")) {
                        ToastUtils.show(this, "您还没有完善收购产品信息", Toast.LENGTH_SHORT);
                    } else {
                        if (!dianji) {
                            MyInfoActivity.this.finish();
                        } else {
                            if (weizhi) {
                                MyInfoActivity.this.finish();
                            } else {
                                OkGo.<String>post("https://app.example/api/setlocation").
                                        params("userid", MyAPP.getUserid()).
                                        params("address", dizhi).
                                        params("longitude", jingdu).
                                        params("latitude", weidu).
                                        execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(Response<String> response) {
                                                Logger.json(response.body());
                                                try {
                                                    JSONObject myJsonObject = new JSONObject(response.body());
                                                    if (myJsonObject.getString("status").equals("200")) {

                                                        SPUtils.putString(getApplicationContext(), "address", dizhi);
                                                        ToastUtils.show(MyInfoActivity.this, "位置信息更新成功", Toast.LENGTH_SHORT);
                                                    } else {
                                                        myJsonObject.getString("resultMsg");
                                                        ToastUtils.show(MyInfoActivity.this, "位置信息更新失败,请重新设置", Toast.LENGTH_SHORT);
                                                    }
                                                    MyInfoActivity.this.finish();
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }

                                            @Override
                                            public void onError(Response<String> response) {
                                                super.onError(response);
                                                ToastUtils.show(MyInfoActivity.this, "位置信息更新失败,请重新设置", Toast.LENGTH_SHORT);
                                                MyInfoActivity.this.finish();
                                            }
                                        });
                            }

                        }
                    }
                } else {
                    // Other roles skip the checks and only apply the dianji and weizhi rules
                    // before finishing.
                    if (!dianji) {
                        MyInfoActivity.this.finish();
                    } else {
                        if (weizhi) {
                            MyInfoActivity.this.finish();
                        } else {
                            OkGo.<String>post("https://app.example/api/setlocation").
                                    params("userid", MyAPP.getUserid()).
                                    params("address", dizhi).
                                    params("longitude", jingdu).
                                    params("latitude", weidu).
                                    execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            Logger.json(response.body());
                                            try {
                                                JSONObject myJsonObject = new JSONObject(response.body());
                                                if (myJsonObject.getString("status").equals("200")) {

                                                    SPUtils.putString(getApplicationContext(), "address", dizhi);
                                                    ToastUtils.show(MyInfoActivity.this, "位置信息更新成功", Toast.LENGTH_SHORT);
                                                } else {
                                                    myJsonObject.getString("resultMsg");
                                                    ToastUtils.show(MyInfoActivity.this, "位置信息更新失败,请重新设置", Toast.LENGTH_SHORT);
                                                }
                                                MyInfoActivity.this.finish();
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onError(Response<String> response) {
                                            super.onError(response);
                                            ToastUtils.show(MyInfoActivity.this, "位置信息更新失败,请重新设置", Toast.LENGTH_SHORT);
                                            MyInfoActivity.this.finish();
                                        }
                                    });
                        }

                    }
                }
                break;

            case R.id.headimg_rl:
                callUpSelector(false);
                break;
            case R.id.dizhi_rl:
                // Opening the map requires net; on Android M and above the runtime permissions are
                // checked first.
                if (net) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestNeedPermission();
                    } else {
                        // Below M no runtime check is needed, so the map opens directly and dianji
                        // is set at once; on M and above dianji is set only when a map result
                        // arrives.
                        dianji = true;
                        // Request code 200 is shared with the product selector, and
                        // onActivityResult tells them apart by resultCode 110 or 130.
                        startActivityForResult(BaiduMapActivity.class, null, 200);
                    }
                }
                break;
            case R.id.dizhi_tv:
                if (net) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        requestNeedPermission();
                    } else {
                        dianji = true;
                        startActivityForResult(BaiduMapActivity.class, null, 200);
                    }
                }
                break;
            case R.id.sgcp_rl:
                if (net) {
                    // Product choices come back with resultCode 130 under request code 200 and
                    // only update the label here.
                    startActivityForResult(JJRSelectTypeActivity.class, null, 200);
                }
                break;
        }
    }


    /**
     * Applies the back-arrow exit rules to the hardware back key; other keys go straight to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (roletype.equals("1")) {
                if (SPUtils.getString(this, "intro").isEmpty()) {
                    ToastUtils.show(this, "您还没有完善信息介绍", Toast.LENGTH_SHORT);
                    // Returning false without calling super keeps the default back handling from
                    // running while the profile is incomplete.
                    return false;
                } else if (SPUtils.getString(this, "address").isEmpty()) {
                    ToastUtils.show(this, "您还没有完善常住地址", Toast.LENGTH_SHORT);
                    return false;
                } else if (SPUtils.getString(this, "graintypelength").equals("0")) {
                    ToastUtils.show(this, "您还没有完善收购产品信息", Toast.LENGTH_SHORT);
                    return false;
                } else {
                    // When complete, the same dianji and weizhi rules as the back arrow decide
                    // between finishing now and resending the location first.
                    if (!dianji) {
                        MyInfoActivity.this.finish();
                    } else {
                        if (weizhi) {
                            MyInfoActivity.this.finish();
                        } else {
                            OkGo.<String>post("https://app.example/api/setlocation").
                                    params("userid", MyAPP.getUserid()).
                                    params("address", dizhi).
                                    params("longitude", jingdu).
                                    params("latitude", weidu).
                                    execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            Logger.json(response.body());
                                            try {
                                                JSONObject myJsonObject = new JSONObject(response.body());
                                                if (myJsonObject.getString("status").equals("200")) {

                                                    SPUtils.putString(getApplicationContext(), "address", dizhi);
                                                    ToastUtils.show(MyInfoActivity.this, "位置信息更新成功", Toast.LENGTH_SHORT);
                                                } else {
                                                    myJsonObject.getString("resultMsg");
                                                    ToastUtils.show(MyInfoActivity.this, "位置信息更新失败,请重新设置", Toast.LENGTH_SHORT);
                                                }
                                                MyInfoActivity.this.finish();
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onError(Response<String> response) {
                                            super.onError(response);
                                            ToastUtils.show(MyInfoActivity.this, "位置信息更新失败,请重新设置", Toast.LENGTH_SHORT);
                                            MyInfoActivity.this.finish();
                                        }
                                    });
                        }

                    }

                }

            } else {
                // Roles other than "1" skip the completeness checks.
                if (!dianji) {
                    MyInfoActivity.this.finish();
                } else {
                    if (weizhi) {
                        MyInfoActivity.this.finish();
                    } else {
                        OkGo.<String>post("https://app.example/api/setlocation").
                                params("userid", MyAPP.getUserid()).
                                params("address", dizhi).
                                params("longitude", jingdu).
                                params("latitude", weidu).
                                execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        Logger.json(response.body());
                                        try {
                                            JSONObject myJsonObject = new JSONObject(response.body());
                                            if (myJsonObject.getString("status").equals("200")) {
                                                SPUtils.putString(getApplicationContext(), "address", dizhi);
                                                ToastUtils.show(MyInfoActivity.this, "位置信息更新成功", Toast.LENGTH_SHORT);
                                            } else {
                                                myJsonObject.getString("resultMsg");
                                                ToastUtils.show(MyInfoActivity.this, "位置信息更新失败,请重新设置", Toast.LENGTH_SHORT);
                                            }
                                            MyInfoActivity.this.finish();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        ToastUtils.show(MyInfoActivity.this, "位置信息更新失败,请重新设置", Toast.LENGTH_SHORT);
                                        MyInfoActivity.this.finish();
                                    }
                                });
                    }

                }
            }
            //这里重写返回键
        }
        // Reached for every key except the blocked back cases above, including after finish or a
        // pending location post.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Callback from the media adapter; it opens the same single-image picker as the head image
     * taps.
     */
    @Override
    public void onaddMedia() {
        callUpSelector(false);
    }

    /**
     * 调用图片选择器
     */
    private void callUpSelector(boolean isCamera) {

        // Configured to pick exactly one image and compress it; the result returns through
        // onActivityResult with request code 889.
        Phoenix.with()
                .theme(Color.parseColor("#57BA0F"))//主题
                .fileType(MimeType.ofImage())//显示的文件类型图片、视频、图片和视频
                .maxPickNumber(1)//最大选择数量
                .minPickNumber(1)//最小选择数量
                .spanCount(3)//每行显示个数
                .enablePreview(true)//是否开启预览
                .enableCamera(isCamera)//是否开启相机
                .enableAnimation(false)//选择界面图标的点击动画
                .enableCompress(true)//是否开启压缩
                .compressPictureFilterSize(300)//多少kb以下的图片不压缩
                .compressVideoFilterSize(2018)//多少kb以下的视频不压缩
                .thumbnailHeight(160)//选择界面图片的高
                .thumbnailWidth(160)//选择界面图片的宽
                .enableClickSound(false)//是否开启点击声音
                .pickedMediaList(mMediaList)//选择过的图片数据
                .videoFilterTime(0)//显示多少秒以内的视频
                .mediaFilterSize(0)//显示多少kb以下的图片/视频，默认为0，不限制
                .start(MyInfoActivity.this, 1, 889);
    }

    /**
     * Handles three results: the picked head image (889), the map location (200 with 110) and the
     * product types (200 with 130).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 889 && resultCode == RESULT_OK) {
            mMediaList = new ArrayList<>();
            // Replaces the list with the picker's result; with maxPickNumber(1) this holds at most
            // one entry.
            mMediaList = Phoenix.result(data);
            for (int i = 0; i < mMediaList.size(); i++) {
                File file;
                // new File throws a NullPointerException on a null path, so an image without an
                // edited copy falls back to its original local path.
                try {
                    file = new File(mMediaList.get(i).getEditPath());
                } catch (Exception e1) {
                    file = new File(mMediaList.get(i).getLocalPath());
                }
                try {
                    // Compresses into the app's external cache directory; a compressor IOException
                    // is printed and that image is skipped.
                    File compressedFile = PictureCompressor.with(getApplicationContext())
                            .savePath(getApplication().getExternalCacheDir().getPath())
                            .load(file)
                            .get();
                    if (compressedFile != null) {
                        String compressPath = compressedFile.getPath();
                        touxiang = new File(compressPath);
                        // Each compressed image is uploaded right away, and a successful upload
                        // closes the screen.
                        uploadImage(touxiang);
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        if (requestCode == 200) {
            // 110 is the map result carrying "position", "jingdu" and "weidu" extras.
            if (resultCode == 110) {
                // Set before the post is sent, so an exit during or after a failed post resends
                // these values.
                dianji = true;
                dizhi = data.getStringExtra("position");
                dizhiTv.setText(dizhi);
                jingdu = data.getStringExtra("jingdu");
                weidu = data.getStringExtra("weidu");

                // Saves the chosen location immediately; the exit paths resend it only if this
                // reply did not set weizhi.
                OkGo.<String>post("https://app.example/api/setlocation").
                        params("userid", MyAPP.getUserid()).
                        params("address", data.getStringExtra("position")).
                        params("longitude", jingdu).
                        params("latitude", weidu).
                        execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Logger.json(response.body());
                                try {
                                    JSONObject myJsonObject = new JSONObject(response.body());
                                    // Only status "200" updates the cached address and marks the
                                    // location as confirmed; any other status keeps the exit-time
                                    // resend.
                                    if (myJsonObject.getString("status").equals("200")) {
                                        SPUtils.putString(getApplicationContext(), "address", dizhi);
                                        ToastUtils.show(MyInfoActivity.this, "更新成功", Toast.LENGTH_SHORT);
                                        weizhi = true;
                                    } else {
                                        weizhi = false;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
            // 130 is the product selector result; only the label changes here, not the cached
            // product count.
            if (resultCode == 130) {
                chanpin.setText(data.getStringExtra("names"));
            }
        }
    }


    /**
     * Posts the image file as the "headimg" part of a multipart request to setheadimg.
     */
    private void uploadImage(final File img) {
        OkGo.<String>post("https://app.example/api/setheadimg").
                params("userid", MyAPP.getUserid()).
                params("headimg", img).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.json(response.body());
                        try {
                            JSONObject myJsonObject = new JSONObject(response.body());
                            // On status "200" the reply carries the new image URL in "headimgurl",
                            // which is drawn at once and returned to the caller.
                            if (myJsonObject.getString("status").equals("200")) {
                                String data = myJsonObject.getString("headimgurl");
                                Glide.with(getApplicationContext()).load(data).into(headpic);
                                String resultMsg = myJsonObject.getString("resultMsg");
                                ToastUtils.show(getApplicationContext(), resultMsg, Toast.LENGTH_SHORT);
                                // Result code 100 with a "headimg" extra hands the new URL back to
                                // the screen that opened this one, and the screen then closes.
                                setResult(100, new Intent(MyInfoActivity.this, MyFragment.class).putExtra("headimg", data));
                                finish();
                            } else {
                                String resultMsg = myJsonObject.getString("resultMsg");
                                ToastUtils.show(getApplicationContext(), resultMsg, Toast.LENGTH_SHORT);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        JDT.dismiss();
                    }
                });
    }

    /**
     * 发送权限申请
     */
    private void requestNeedPermission() {
        //判断是否有未被允许的权限
        boolean missing = false;
        // Stops at the first permission not yet granted; one missing entry is enough to request
        // all three.
        for (String permission : PERMISSIONS) {
            if (!hasPermissionGranted(permission)) {
                missing = true;
                break;
            }
        }
        //进行权限请求
        if (missing) {
            // Request code 0 must match the check in onRequestPermissionsResult, which opens the
            // map once the user has answered.
            ActivityCompat.requestPermissions(this, PERMISSIONS, 0);
        } else {
            // All permissions are already granted, so the map opens without a prompt.
            startActivityForResult(BaiduMapActivity.class, null, 200);
        }

    }

    /**
     * 判断某个权限是否被允许
     */
    private boolean hasPermissionGranted(String s) {
        // Checks against the application context; only PERMISSION_GRANTED counts as allowed.
        return ContextCompat.checkSelfPermission(getApplicationContext(), s) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode,
                permissions,
                grantResults);
        // Only code 0 from requestNeedPermission is handled; other request codes only reach super.
        if (requestCode == 0) {
            boolean denied = false;
            // The first denied entry shows a toast naming that permission and stops the loop; the
            // map then stays closed.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(getApplicationContext(), "拒绝" + permissions[i] + "权限会导致定位失败！", Toast.LENGTH_LONG).show();
                    denied = true;
                    break;
                }
            }
            // An empty grantResults array also leaves denied false, so the map opens in that case
            // as well.
            if (!denied) {
                startActivityForResult(BaiduMapActivity.class, null, 200);
            }
        }

    }

    /**
     * Tracks network availability in net and refreshes the profile whenever a network is reported.
     */
    @Override
    public void onNetChange(int netMobile) {
        // -1 is treated as no network, which disables the intro, address and product taps.
        if (netMobile == -1) {
            net = false;
        } else {
            net = true;

            // Repeats the initView fetch on a new thread and refills the same views and cached
            // fields from the reply.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    OkGo.<String>post("https://app.example/api/queryuserinfo").
                            params("userid", MyAPP.getUserid()).
                            execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    Logger.json(response.body());
                                    try {
                                        JSONObject myJsonObject = new JSONObject(response.body());

                                        if (myJsonObject.getString("status").equals("200")) {

                                            String data = myJsonObject.getString("data");
                                            JSONObject datas = new JSONObject(data);

                                            datas.getString("status");  //当前会员状态//
                                            // Overwrites the role read by the exit paths, so a
                                            // refresh can change which checks apply.
                                            roletype = datas.getString("roletype");      //当前会员身份//
                                            datas.getString("starttime");         //开始时间//
                                            datas.getString("endtime");           //结束时间
                                            String username = datas.getString("username");  //姓名//
                                            String phonenumber = datas.getString("phonenumber");  //电话//
                                            String intro = datas.getString("intro");  //介绍//
                                            String headimg = datas.getString("headimg");    //头像//
                                            String address = datas.getString("address");    //地址//

                                            if (roletype.equals("1")) {
                                                feijjrRl.setVisibility(View.VISIBLE);
                                            } else {
                                                feijjrRl.setVisibility(View.GONE);
                                            }

                                            dizhiTv.setText(address);
                                            chanpin.setText(username);
                                            username_tv.setText(username);
                                            userphone.setText(phonenumber);
                                            userjieshao.setText(intro);
                                            jieshao = intro;
                                            if (!headimg.equals("")) {
                                                ViewUtil.loadRoundImage(MyInfoActivity.this, headimg, headpic);
                                            } else {
                                                ViewUtil.loadRoundImage(MyInfoActivity.this, "0", headpic);
                                            }

                                            // Same label building as in initView: ["a","b"]
                                            // becomes "a,b", and an empty array leaves the
                                            // username shown.
                                            JSONArray jsonArray = datas.getJSONArray("graintypes");
                                            String cp = "";
                                            for (int h = 0; h < jsonArray.length(); h++) {
                                                cp = cp + jsonArray.getString(h) + ",";
                                            }
                                            if (!cp.isEmpty()) {
                                                chanpin.setText(cp.substring(0, cp.length() - 1));
                                            }

                                            //存储步骤完成情况//
                                            SPUtils.putString(getApplicationContext(), "intro", intro);    //介绍//
                                            SPUtils.putString(getApplicationContext(), "address", address);    //地址//
                                            // Refreshes the cached product count that the exit
                                            // checks compare to "0".
                                            SPUtils.putString(getApplicationContext(), "graintypelength", String.valueOf(jsonArray.length()));    //收购产品//

                                        } else {
                                            String resultMsg = myJsonObject.getString("resultMsg");
                                            ToastUtils.show(getApplicationContext(), resultMsg, Toast.LENGTH_LONG);
                                            finish();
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
            }).start();

        }
    }
}
