/*
 * Changes the logged-in user's phone number by means of an SMS verification code. initData shows
 * the current number, stored under "phonenumber". The code button posts to sendcode with codetype
 * "3". On status 200 it greys and disables the button and starts a worker thread. That thread
 * sends one CODE_ING message per second to handler, which updates the countdown text, and then
 * CODE_REPEAT, which restores the button and resets secondsLeft. The confirm button posts the new
 * number and code to changephonenumber and closes on status 200; both requests send the user id
 * from MyAPP.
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
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;
import com.velriria.lllw.MyAPP;
import com.velriria.lllw.R;
import com.velriria.lllw.base.BaseActivity;
import com.velriria.lllw.utils.ContentView;
import com.velriria.lllw.utils.SPUtils;
import com.velriria.lllw.utils.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_change_phone)
public class ChangePhoneActivity extends BaseActivity {


    @BindView(R.id.changephoneback)
    AutoLinearLayout changephoneback;
    @BindView(R.id.changephone_tv_phone)
    TextView changephoneTvPhone;
    @BindView(R.id.changephone_et_phone)
    EditText changephoneEtPhone;
    @BindView(R.id.changephone_et_yzm)
    EditText changephoneEtYzm;
    @BindView(R.id.changephone_bt_huoquyzm)
    Button changephoneBtHuoquyzm;
    @BindView(R.id.changephone_bt_ok)
    Button changephoneBtOk;

    /**
     * secondsLeft is the countdown shown on the code button. chushi is the value it returns to after each
     * countdown.
     */
    private int secondsLeft = 60;
    private int chushi = 60;
    /**
     * Message codes for handler: CODE_ING advances the countdown text, CODE_REPEAT ends it.
     */
    private static final int CODE_ING = 1;
    private static final int CODE_REPEAT = 2;

    @Override
    public void initView() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        changephoneTvPhone.setText(SPUtils.getString(this,"phonenumber"));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }



    @OnClick({R.id.changephoneback, R.id.changephone_bt_ok, R.id.changephone_bt_huoquyzm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.changephoneback:
                finish();
                break;
            case R.id.changephone_bt_huoquyzm:
                // An empty phone field sends nothing and shows no message; the number's format is
                // not checked here.
                if (!changephoneEtPhone.getText().toString().isEmpty()) {
                    code(changephoneEtPhone.getText().toString(), "3");
                }
                break;
            case R.id.changephone_bt_ok:
                // Both fields must be non-empty before submitting; whether the code is right is
                // decided only by the server.
                if (!changephoneEtPhone.getText().toString().isEmpty()&&!changephoneEtYzm.getText().toString().isEmpty())
                {
                    Changephonenumber(changephoneEtPhone.getText().toString(),changephoneEtYzm.getText().toString());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued countdown messages so none reach the views after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        // The countdown thread reads the handler field on each send, so after this swap its
        // remaining messages go to a plain Handler without a handleMessage override and have no
        // effect.
        handler = new Handler();

    }

    /**
     * Created on the main thread during construction, so it is bound to the main looper; all
     * button changes from the countdown run here rather than on the worker thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CODE_ING: // 正在获取验证码
                    // secondsLeft is decremented before it is shown. Starting at 60, the first tick shows
                    // 59s and the 60th shows 0s.
                    changephoneBtHuoquyzm.setText("重新发送(" + --secondsLeft + "s)");
                    break;
                case CODE_REPEAT: // 从新获取验证码
                    changephoneBtHuoquyzm.setBackgroundResource(R.drawable.huoquyzm);
                    changephoneBtHuoquyzm.setText("获取验证码");
                    secondsLeft = chushi; // 时间 重置
                    changephoneBtHuoquyzm.setClickable(true); // 按钮状态 可点击
                    break;
            }

        }
    };

    /**
     * mobile is the number that receives the code and type is sent as codetype; this screen passes
     * "3".
     */
    public void code(String mobile, String type) {
        PostRequest<String> request = OkGo.<String>post("https://app.grainapp.example/api/sendcode")
                .params("phonenumber", mobile)
                .params("codetype", type)
                .params("userid", MyAPP.getUserid());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.json(response.body());
                try {
                    JSONObject myJsonObject = new JSONObject(response.body());

                    String status = myJsonObject.getString("status");
                    if (status.equals("200")) {
                        String message = myJsonObject.getString("resultMsg");
                        ToastUtils.show(getApplicationContext(), message, Toast.LENGTH_LONG);
                        changephoneBtHuoquyzm.setBackgroundResource(R.drawable.huoquhui);
                        changephoneBtHuoquyzm.setClickable(false); // 设置 按钮不可点击
                        // i counts down from 60 to 1 and sends CODE_ING on each pass. The thread
                        // sleeps one second between passes but breaks before sleeping after the
                        // last, so 60 ticks span about 59 seconds before CODE_REPEAT. Sleeping
                        // here keeps the wait off the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 60; i > 0; i--) {
                                    handler.sendEmptyMessage(CODE_ING);
                                    if (i <= 1) {
                                        break;
                                    }
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                                handler.sendEmptyMessage(CODE_REPEAT); // 从新获取验证码
                            }
                        }).start();
                        Timer mTimer = new Timer();
                        mTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                mTimer.cancel();
                            }
                        }, 600);
                        JDT.dismiss();
                        return;
                    } else {
                        // A rejected request leaves the button enabled and unchanged, so the user
                        // can try again at once.
                        String resultMsg = myJsonObject.getString("resultMsg");
                        ToastUtils.show(getApplicationContext(), resultMsg, Toast.LENGTH_LONG);
                        return;
                    }
                } catch (JSONException e) {
                    // If the body cannot be parsed, only the stack trace is printed; the button
                    // stays enabled and no countdown starts.
                    e.printStackTrace();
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

    /**
     * On status 200 the server's message is shown and the screen closes. Otherwise the message is
     * shown and the fields stay, so the user can correct them and resubmit.
     */
    public void Changephonenumber(String mobile, String code) {
        PostRequest<String> request = OkGo.<String>post("https://app.grainapp.example/api/changephonenumber")
                .params("phonenumber", mobile)
                .params("verifyCode", code)
                .params("userid", MyAPP.getUserid());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.json(response.body());
                try {
                    JSONObject myJsonObject = new JSONObject(response.body());

                    String status = myJsonObject.getString("status");
                    if (status.equals("200")) {
                        String message = myJsonObject.getString("resultMsg");
                        ToastUtils.show(getApplicationContext(), message, Toast.LENGTH_LONG);
                        finish();
                        return;
                    } else {
                        String resultMsg = myJsonObject.getString("resultMsg");
                        ToastUtils.show(getApplicationContext(), resultMsg, Toast.LENGTH_LONG);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.json(response.body());
                // The screen stays open after a network failure, with the fields kept for another
                // try.
                JDT.dismiss();
            }
        });
    }
}
