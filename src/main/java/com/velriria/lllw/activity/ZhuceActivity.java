/*
 * Runs a sign-up screen: a click dispatcher reads the form fields and starts one of three POST
 * requests through OkGo, each answered by a StringCallback that parses a JSON body and compares
 * its status field with "200". A successful code request also starts a background thread that
 * posts one tick about every second to the handler, which counts the button label down and then
 * restores it. JDT is shown before the code request and dismissed in that request's callbacks.
 * onDestroy clears and swaps the handler so a countdown still running can no longer reach the
 * views.
 */
package com.velriria.lllw.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.velriria.lllw.MyAPP;
import com.velriria.lllw.R;
import com.velriria.lllw.base.BaseActivity;
import com.velriria.lllw.utils.ContentView;
import com.velriria.lllw.utils.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_zhuce)
public class ZhuceActivity extends BaseActivity {

    /**
     * Views injected by ButterKnife.bind in onCreate; they are null until that call runs.
     */
    @BindView(R.id.zhuceback)
    AutoLinearLayout zhuceback;
    @BindView(R.id.zhuce_et_phone)
    EditText zhuceEtPhone;
    @BindView(R.id.zhuce_bt_huoquyzm)
    Button zhuceBtHuoquyzm;
    @BindView(R.id.zhuce_et_yzm)
    EditText zhuceEtYzm;
    @BindView(R.id.zhuce_et_yhm)
    EditText zhuceEtYhm;
    @BindView(R.id.zhuce_et_newpwd)
    EditText zhuceEtNewpwd;
    @BindView(R.id.zhuce_et_newpwd1)
    EditText zhuceEtNewpwd1;
    @BindView(R.id.zhuce_bt_ok)
    Button zhuceBtOk;
    @BindView(R.id.xieyi)
    TextView xieyi;
    /**
     * Seconds shown on the code button; each CODE_ING tick decrements it before display, and
     * CODE_REPEAT resets it from chushi.
     */
    private int secondsLeft = 60;
    /**
     * Reset value for secondsLeft; it must equal the 60 ticks the countdown thread sends, or the
     * label would not end at 0s.
     */
    private int chushi = 60;
    /**
     * Message codes for handler: CODE_ING ticks the countdown, CODE_REPEAT ends it.
     */
    private static final int CODE_ING = 1;
    private static final int CODE_REPEAT = 2;

    @Override
    public void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zhuce;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    /**
     * ButterKnife.bind must follow setContentView, since it looks the views up in the window's
     * content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhuce);
        ButterKnife.bind(this);
    }

    /**
     * ButterKnife routes clicks on the back row, the code button, the submit button and the
     * agreement text here, and the view id selects the action.
     */
    @OnClick({R.id.zhuceback, R.id.zhuce_bt_huoquyzm, R.id.zhuce_bt_ok,R.id.xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zhuceback:
                finish();
                break;
            case R.id.zhuce_bt_huoquyzm:
                // Only a phone field that is non-blank after trimming sends a request; otherwise
                // the click does nothing and JDT is not shown.
                if (!zhuceEtPhone.getText().toString().trim().isEmpty()){
                    JDT.show();
                // The second argument goes to the server as codetype.
                code(zhuceEtPhone.getText().toString().trim(), "0");}
                break;
            case R.id.zhuce_bt_ok:
                // Phone, password, user name and code need only be non-empty as typed, without
                // trimming, so spaces alone pass; the confirm field needs no check of its own
                // because it must equal the non-empty password.
                if (!zhuceEtPhone.getText().toString().isEmpty() && !zhuceEtNewpwd.getText().toString().isEmpty() && !zhuceEtYhm.getText().toString().isEmpty() && !zhuceEtYzm.getText().toString().isEmpty()) {
                    // A mismatch puts an error on the confirm field and sends nothing.
                    if (zhuceEtNewpwd.getText().toString().equals(zhuceEtNewpwd1.getText().toString())) {
                        Register(zhuceEtPhone.getText().toString(), zhuceEtYzm.getText().toString(), zhuceEtYhm.getText().toString(), zhuceEtNewpwd.getText().toString());
                    } else zhuceEtNewpwd1.setError("两次输入的密码不一致");
                }
                break;
            case R.id.xieyi:
                // On status 200 this opens MessageActivity with the returned data as content, a
                // fixed type, and empty title and createtime; any other status or a body that is
                // not JSON shows nothing to the user.
                OkGo.<String>post("https://app.example/api/queryuseragreement")
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Logger.json(response.body());
                                try {
                                    JSONObject myJsonObject = new JSONObject(response.body());
                                    if (myJsonObject.getString("status").equals("200")) {
                                        String data = myJsonObject.getString("data");
                                        Bundle b = new Bundle();
                                        b.putString("type", "注册协议");
                                        b.putString("title", "");
                                        b.putString("content", data);
                                        b.putString("createtime", "");
                                        startActivity(MessageActivity.class, b);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                break;
        }
    }


    //获取验证码
    Handler handler = new Handler() {
        // The handler was built with the activity, so it runs on the main thread, which lets the
        // countdown thread change the button through messages instead of touching views itself.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_ING:
                    // Pre-decrement: from 60 the first tick shows 59s and the sixtieth shows 0s.
                    zhuceBtHuoquyzm.setText("重新发送(" + --secondsLeft + "s)");
                    break;
                case CODE_REPEAT:

                    zhuceBtHuoquyzm.setBackgroundResource(R.drawable.huoquyzm);
                    zhuceBtHuoquyzm.setText("获取验证码");
                    // Restores the counter so the next countdown starts from chushi again.
                    secondsLeft = chushi;
                    //设置了以后就不能点击了 需要再这里设置回来
                    zhuceBtHuoquyzm.setClickable(true);
                    break;

            }
        }
    };

    //获取验证码方法
    public void code(String mobile, String type) {
        // Sends the phone, code type and MyAPP's user id; on status 200 the button turns grey,
        // stops taking clicks and the countdown starts, otherwise the server's resultMsg is shown
        // and the button is left as it was.
        OkGo.<String>post("https://app.example/api/sendcode").
                params("phonenumber", mobile).
                params("codetype", type).
                params("userid", MyAPP.getUserid()).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.json(response.body());
                        try {
                            JSONObject myJsonObject = new JSONObject(response.body());
                            if (myJsonObject.getString("status").equals("200")) {
                                String message = myJsonObject.getString("resultMsg");
                                ToastUtils.show(getApplicationContext(), message, Toast.LENGTH_LONG);
                                //修改验证码发送按钮的背景为灰色
                                zhuceBtHuoquyzm.setBackgroundResource(R.drawable.huoquhui);
                                //设置获取验证码按钮不可点击
                                zhuceBtHuoquyzm.setClickable(false);


                                //执行倒计时线程
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Trace: i runs from 60 down to 1 and sends one CODE_ING
                                        // each time; the break at i=1 skips the last sleep, so 60
                                        // ticks go out with 59 one-second pauses, then CODE_REPEAT
                                        // re-enables the button.
                                        for (int i = 60; i > 0; i--) {
                                            handler.sendEmptyMessage(CODE_ING);
                                            if (i <= 1) {
                                                break;
                                            }
                                            try {
                                                Thread.sleep(1000);
                                            } catch (InterruptedException e) {
                                                // An interrupt only cuts that pause short; the loop
                                                // keeps counting.
                                                e.printStackTrace();
                                            }
                                        }
                                        handler.sendEmptyMessage(CODE_REPEAT);
                                    }
                                }).start();
                                JDT.dismiss();
                            } else {
                                String message = myJsonObject.getString("resultMsg");
                                ToastUtils.show(getApplicationContext(), message, Toast.LENGTH_LONG);
                                JDT.dismiss();
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON, or that lacks status or resultMsg, ends
                            // here with a generic failure toast, and JDT is still dismissed.
                            e.printStackTrace();
                            ToastUtils.show(getApplicationContext(), "获取验证码失败", Toast.LENGTH_LONG);
                            JDT.dismiss();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a failed request only the body is logged and JDT is dismissed; the
                        // button stays clickable.
                        Logger.json(response.body());
                        JDT.dismiss();
                    }
                });
    }

    //注册方法
    public void Register(String mobile, String code, String name, String pwd) {
        // Status 200 shows resultMsg and closes the screen; any other status shows resultMsg and
        // keeps the form open for another try.
        OkGo.<String>post("https://app.example/api/register").
                params("phonenumber", mobile).
                params("password", pwd).
                params("userName", name).
                params("verifyCode", code).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.json(response.body());
                try {
                    JSONObject myJsonObject = new JSONObject(response.body());
                    if (myJsonObject.getString("status").equals("200")) {
                        String message = myJsonObject.getString("resultMsg");
                        ToastUtils.show(getApplicationContext(), message, Toast.LENGTH_LONG);
                        finish();
                    } else {
                        String resultMsg = myJsonObject.getString("resultMsg");
                        ToastUtils.show(getApplicationContext(), resultMsg, Toast.LENGTH_LONG);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.show(getApplicationContext(), "注册失败", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.json(response.body());
                JDT.dismiss();

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued ticks so they are not handled against a destroyed screen; a plain Handler
        // then replaces the field, so a countdown thread still running reads the new field on each
        // send and reaches a handler whose handleMessage does nothing.
        handler.removeCallbacksAndMessages(null);
        handler = new Handler();
    }

}
