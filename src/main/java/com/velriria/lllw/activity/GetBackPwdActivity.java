/*
 * Resets a forgotten password in two server round trips. Tapping the code button posts the trimmed
 * phone number with code type "2". On a status "200" reply the button is greyed and made
 * unclickable, and a background thread drives a countdown by sending messages to handler, which
 * updates the label on the main thread and then restores the button. Tapping confirm checks that
 * the two new-password fields match, then posts the phone, code and password, and a "200" reply
 * closes the screen. JDT is shown before each request and dismissed when its callback ends, and
 * onDestroy detaches handler from a countdown still running.
 */
package com.velriria.lllw.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.orhanobut.logger.Logger;
import com.velriria.lllw.MyAPP;
import com.velriria.lllw.R;
import com.velriria.lllw.base.BaseActivity;
import com.velriria.lllw.utils.ContentView;
import com.velriria.lllw.utils.ToastUtils;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Description: 找回密码界面 <p>
 */

@ContentView(R.layout.activity_get_back_pwd)
public class GetBackPwdActivity extends BaseActivity {

    @BindView(R.id.wjmnct)
    TextView wjmnct;
    @BindView(R.id.forgetback)
    LinearLayout forgetback;
    @BindView(R.id.lose_et_phone)
    EditText loseEtPhone;
    @BindView(R.id.lose_bt_huoquyzm)
    Button loseBtHuoquyzm;
    @BindView(R.id.lose_et_yzm)
    EditText loseEtYzm;
    @BindView(R.id.lose_et_newpwd)
    EditText loseEtNewpwd;
    @BindView(R.id.lose_bt_ok)
    Button loseBtOk;
    /**
     * Confirmation field; its text must equal loseEtNewpwd's text before the reset request is
     * sent.
     */
    @BindView(R.id.lose_et_newpwd1)
    EditText loseEtNewpwd1;


    @Override
    public void initView() {
        // Gives the title a bold look through its paint, without changing its typeface.
        wjmnct.getPaint().setFakeBoldText(true);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife looks the views up in the window's decor view and throws if a required one
        // is absent, so the layout must be in place by this call.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_back_pwd;
    }

    @OnClick({R.id.forgetback, R.id.lose_bt_huoquyzm, R.id.lose_bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forgetback:
                finish();
                break;
            case R.id.lose_bt_huoquyzm:
                // A blank or whitespace-only number stops here, before JDT is shown, so there is
                // nothing to dismiss.
                if (loseEtPhone.getText().toString().trim().isEmpty()) return;
                JDT.show();
                // code() also sends the user id from MyAPP along with the number and the type.
                code(loseEtPhone.getText().toString().trim(),"2");
                break;
            case R.id.lose_bt_ok:
                // The two texts are compared untrimmed, so "abc" and "abc " differ, while two
                // empty fields compare equal and pass.
                if(!loseEtNewpwd1.getText().toString().equals(loseEtNewpwd.getText().toString())){
                    loseEtNewpwd1.setError("两次输入密码不一致");
                    // Returning before JDT.show() leaves no progress display open when the
                    // passwords differ.
                    return;
                }

                JDT.show();
                // The phone number is trimmed, but the code and the password are sent exactly as
                // typed.
                Resetpwd(loseEtPhone.getText().toString().trim(),loseEtYzm.getText().toString(),loseEtNewpwd.getText().toString());
                break;

        }
    }

    public void sendCodeWithOkHttp(String mobile) {
        final OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(5, TimeUnit.SECONDS)//设置读取超时时间
                .build();
        String url = "https://sms.example/api/sendcode";
        RequestBody body = new FormBody.Builder()
                .add("phonenumber", mobile)
                .add("codetype", "0")
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();

        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("ccccw", "错误信息：" + e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("ccccg", response.body().string());
            }
        });

    }

    /**
     * Posts the code request through OkGo; its callbacks run on the main thread, which is why they
     * can touch the button and start the countdown directly.
     */
    public void code(String mobile, String type) {
        OkGo.<String>post("https://app.example/api/sendcode")
                .params("phonenumber", mobile)//手机号
                .params("codetype", type)//验证码类型
                .params("userid", MyAPP.getUserid())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        Logger.json(response.body());
                        try {
                            JSONObject myJsonObject = new JSONObject(response.body());
                            // Only the string "200" in status counts as success; any other status
                            // just shows resultMsg and leaves the button usable.
                            if (myJsonObject.getString("status").equals("200")) {
                                String message = myJsonObject.getString("resultMsg");
                                ToastUtils.show(getApplicationContext(), message, Toast.LENGTH_LONG);
                                loseBtHuoquyzm.setBackgroundResource(R.drawable.huoquhui);
                                // The button stays unclickable until handler processes
                                // CODE_REPEAT, which blocks a second request during the countdown.
                                loseBtHuoquyzm.setClickable(false);
                                new Thread(new Runnable() {
                                    public void run() {
                                        // With i running from 60 down to 1, the loop sends 60
                                        // CODE_ING messages and sleeps 59 times, because the check
                                        // after the 60th send breaks before sleeping; the label
                                        // runs from 59s to 0s over about 59 seconds.
                                        for (int i = 60; i > 0; i--) {
                                            handler.sendEmptyMessage(CODE_ING);//发送更新验证码状态消息
                                            if (i <= 1) {
                                                break;
                                            }
                                            try {
                                                Thread.sleep(1000);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // Sent once after the loop, even when a sleep was
                                        // interrupted, so the thread always asks for the button to
                                        // be restored.
                                        handler.sendEmptyMessage(CODE_REPEAT);//发送设置可获取验证码状态消息
                                    }
                                }).start();
                                Timer timer=new Timer();
                                TimerTask task=new TimerTask() {
                                    @Override
                                    public void run() {
                                        timer.cancel();
                                    }
                                };
                                timer.schedule(task, 600);
                            } else {
                                String resultMsg= myJsonObject.getString("resultMsg");
                                ToastUtils.show(getApplicationContext(), resultMsg, Toast.LENGTH_LONG);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Reached after both the success branch and the failure branch, and
                        // onError dismisses too, so every completion closes the progress display.
                        JDT.dismiss();
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        Logger.json(response.body());
                        JDT.dismiss();
                    }
                });
    }

    /**
     * Posts the reset with the number, the code and the new password; unlike code(), no user id is
     * sent.
     */
    public void Resetpwd(String mobile,String code,String pwd) {
        OkGo.<String>post("https://app.example/api/resetpwd")
                .params("phonenumber", mobile)//手机号
                .params("verifyCode", code)//验证码
                .params("password", pwd)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        Logger.json(response.body());
                        try {
                            JSONObject myJsonObject = new JSONObject(response.body());
                            if (myJsonObject.getString("status").equals("200")) {
                                String message = myJsonObject.getString("resultMsg");
                                ToastUtils.show(getApplicationContext(), message, Toast.LENGTH_LONG);
                                // Closing the screen only on "200" lets the user fix the code or
                                // the password and retry after any other status.
                                finish();
                            } else {
                                String resultMsg= myJsonObject.getString("resultMsg");
                                ToastUtils.show(getApplicationContext(), resultMsg, Toast.LENGTH_LONG);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        JDT.dismiss();
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        Logger.json(response.body());
                        JDT.dismiss();
                    }
                });
    }

    /**
     * Message codes for handler: CODE_ING moves the countdown one step, CODE_REPEAT ends it.
     */
    private static final int CODE_ING = 1;
    private static final int CODE_REPEAT = 2;
    /**
     * Each CODE_ING pre-decrements this value before showing it, and CODE_REPEAT resets it from
     * chushi, so the next countdown starts at 60 again.
     */
    private int secondsLeft = 60;
    private int chushi = 60;
    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs there even
     * though the countdown thread sends the messages.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_ING:
                    loseBtHuoquyzm.setText("重新发送(" + --secondsLeft + "s)");
                    break;
                case CODE_REPEAT:
                    loseBtHuoquyzm.setBackgroundResource(R.drawable.huoquyzm);
                    loseBtHuoquyzm.setText("获取验证码");
                    secondsLeft = chushi;
                    loseBtHuoquyzm.setClickable(true);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued countdown messages first.
        handler.removeCallbacksAndMessages(null);
        // The replacement Handler has no handleMessage override, so messages the countdown thread
        // sends later do not touch the destroyed views.
        handler = new Handler();
    }
}
