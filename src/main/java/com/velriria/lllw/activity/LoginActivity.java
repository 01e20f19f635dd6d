/*
 * Logs a user in with a phone number and password, then fetches and caches the profile. The login
 * button needs both fields filled and the READ_PHONE_STATE permission to read the device id; it
 * then picks a push registration id and calls Login. When Login gets status "200", it stores the
 * user id, role and tokens, posts the fixed location for role "1", and calls queryUserInfo.
 * queryUserInfo saves the profile fields, broadcasts one of two refresh actions depending on role,
 * and on any successful HTTP response sets result 321 and finishes.
 */
package com.velriria.lllw.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;
import com.velriria.lllw.BaiduUtil.Const;
import com.velriria.lllw.MyAPP;
import com.velriria.lllw.R;
import com.velriria.lllw.base.BaseActivity;
import com.velriria.lllw.utils.ContentView;
import com.velriria.lllw.utils.SPUtils;
import com.velriria.lllw.utils.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

    @BindView(R.id.loginback)
    AutoLinearLayout loginback;
    @BindView(R.id.login_name)
    EditText loginName;
    @BindView(R.id.login_pwd)
    EditText loginPwd;
    @BindView(R.id.forgetpwd)
    TextView forgetpwd;
    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.zhuce)
    TextView zhuce;

    @Override
    public void initView() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Handles the forgot-password, back, register and login views. The first three only navigate
     * or close the screen.
     */
    @OnClick({R.id.forgetpwd, R.id.loginback, R.id.zhuce, R.id.bt_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forgetpwd:
                startActivity(GetBackPwdActivity.class);
                break;
            case R.id.loginback:
                finish();
                break;
            case R.id.zhuce:
                startActivity(ZhuceActivity.class);
                break;
            case R.id.bt_login:
                // If either field is blank, the click does nothing and shows no message.
                if (!loginName.getText().toString().isEmpty() && !loginPwd.getText().toString().isEmpty()) {
                    JDT.show();
                    // The service is fetched before the check, but getDeviceId is only reached
                    // once READ_PHONE_STATE is granted.
                    TelephonyManager tm = (TelephonyManager) this.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
                    // Without the permission, the progress dialog is closed, a toast is shown and
                    // the permission is requested with code 0. This click ends there, so the user
                    // has to tap login again after granting.
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        JDT.dismiss();
                        ToastUtils.show(getApplicationContext(), "请允许获取手机状态权限后再登录", Toast.LENGTH_LONG);
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
                        return;
                    }
                    String imei = tm.getDeviceId();
                    String rid;
                    // An empty id from MyAPP.getJiguangid() makes the code ask JPushInterface for
                    // the registration id; otherwise Const.JGID is sent.
                    if (MyAPP.getJiguangid().equals("")) {
                        rid = JPushInterface.getRegistrationID(LoginActivity.this);
                    } else {
                        rid = Const.JGID;
                    }
                    // The token is always sent as "" and the type as "0" from this button.
                    Login(loginName.getText().toString(), loginPwd.getText().toString(), imei, rid, "", "0");
                }

        }
    }


    /**
     * 登录
     */
    public void Login(String mobile, String pwd, String imei, String rid, String token, String type) {

        PostRequest<String> request = OkGo.<String>post("https://app.example/api/login").
                params("phonenumber", mobile)
                .params("password", pwd)
                .params("registration_id", rid)
                .params("token", token)
                .params("imei", imei)
                .params("type", type);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject myJsonObject = new JSONObject(response.body());

                    if (myJsonObject.getString("status").equals("200")) {
                        String resultMsg = myJsonObject.getString("resultMsg");
                        // Reading "data" with getString and parsing it again works whether the
                        // server sends a nested object or a JSON-encoded string.
                        String data = myJsonObject.getString("data");
                        JSONObject datas = new JSONObject(data);
                        String userid = datas.getString("userid");
                        String roletype = datas.getString("roletype");
                        String token = datas.getString("token");
                        String refresh_token = datas.getString("refresh_token");
                        String expires_in = datas.getString("expires_in");
                        // setUser runs before the location post and queryUserInfo, and both of
                        // those send MyAPP.getUserid().
                        MyAPP.setUser(userid);
                        SPUtils.putString(LoginActivity.this, "user_id", userid);
                        SPUtils.putString(LoginActivity.this, "roletype", roletype);
                        SPUtils.putString(LoginActivity.this, "phonenumber", loginName.getText().toString());
                        SPUtils.putString(LoginActivity.this, "token", token);
                        SPUtils.putString(LoginActivity.this, "refresh_token", refresh_token);
                        ToastUtils.show(getApplicationContext(), resultMsg, Toast.LENGTH_LONG);
                        // Only role "1" posts the stored Const address and coordinates. Its result
                        // is just logged and does not affect the login flow.
                        if (roletype.equals("1")){
                            PostRequest<String> request = OkGo.<String>post("https://app.example/api/setlocation")
                                    .params("userid", MyAPP.getUserid())
                                    .params("address", Const.ADDRESS)
                                    .params("longitude", Const.LONGITUDE)
                                    .params("latitude", Const.LATITUDE);

                            request.execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    Logger.json(response.body());
                                    try {
                                        JSONObject myJsonObject = new JSONObject(response.body());

                                        if (!myJsonObject.getString("status").equals("200")) {
                                            String resultMsg = myJsonObject.getString("resultMsg");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                            });
                        }

                        // Starts right away and does not wait for the location post, so the two
                        // requests can run at the same time.
                        queryUserInfo();
                    } else {
                        // A non-200 status shows the server's resultMsg and leaves the screen
                        // open.
                        String resultMsg = myJsonObject.getString("resultMsg");
                        ToastUtils.show(getApplicationContext(), resultMsg, Toast.LENGTH_LONG);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show(getApplicationContext(), "登录失败", Toast.LENGTH_LONG);
                }
                // Runs after the try/catch, so the dialog closes on success, on a server error and
                // on a parse failure alike.
                JDT.dismiss();

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.json(response.body());
                // A network failure only logs and closes the dialog; the user stays on this
                // screen.
                JDT.dismiss();
            }
        });

    }

    /**
     * Fetches the profile of the id now held by MyAPP and caches its fields through SPUtils. It
     * runs only after a successful login.
     */
    private void queryUserInfo() {

        PostRequest<String> request = OkGo.<String>post("https://app.example/api/queryuserinfo").
                params("userid", MyAPP.getUserid());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.json(response.body());
                try {
                    JSONObject myJsonObject = new JSONObject(response.body());

                    if (myJsonObject.getString("status").equals("200")) {
                        String data = myJsonObject.getString("data");
                        JSONObject datas =new JSONObject(data);
                        // All seven keys are read before anything is stored, so a single missing
                        // key throws JSONException and none of them is saved. The catch still sets
                        // 321 and finishes.
                        String status = datas.getString("status");
                        String roletype = datas.getString("roletype");
                        String startime =datas.getString("starttime");
                        String endtime = datas.getString("endtime");
                        String username = datas.getString("username");
                        String phonenumber = datas.getString("phonenumber");
                        String headimg = datas.getString("headimg");
                        // This overwrites the "roletype" saved by Login, so the profile's value is
                        // the one kept.
                        SPUtils.putString(getApplicationContext(),"roletype",roletype);
                        SPUtils.putString(getApplicationContext(),"username",username);
                        SPUtils.putString(getApplicationContext(),"headimg",headimg);
                        SPUtils.putString(getApplicationContext(),"phonenumber",phonenumber);
                        String intro = datas.getString("intro");
                        String address = datas.getString("address");
                        SPUtils.putString(getApplicationContext(),"intro",intro);
                        SPUtils.putString(getApplicationContext(),"address",address);
                        JSONArray jsonArray = datas.getJSONArray("graintypes");
                        // Only the number of grain types is kept, as a string; for example, three
                        // entries store "3".
                        SPUtils.putString(getApplicationContext(),"graintypelength",String.valueOf(jsonArray.length()));
                        // The broadcast action follows the profile's role. Role "1" sends one
                        // action and every other value sends the other.
                        if (roletype.equals("1")){
                            Intent intent=new Intent();
                            intent.setAction("action.refreshFriend");//action与接收器相同
                            sendBroadcast(intent);
                        }else {
                            Intent intent=new Intent();
                            intent.setAction("action.refreshFriend1");//action与接收器相同
                            sendBroadcast(intent);
                        }

                    } else {
                        String resultMsg = myJsonObject.getString("resultMsg");
                        ToastUtils.show(getApplicationContext(), resultMsg, Toast.LENGTH_LONG);
                    }
                    // The result code 321 is set on both status branches and in the catch, so the
                    // caller gets it whenever a response arrived.
                    setResult(321);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    setResult(321);
                    finish();
                }

            }

            // On a network error the result is not set and the screen stays open; Login has
            // already closed the dialog.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.json(response.body());
            }
        });

    }
}
