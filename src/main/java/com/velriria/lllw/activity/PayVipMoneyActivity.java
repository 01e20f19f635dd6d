/*
 * Shows the membership fee and a one-year validity window, then lets the user pay for it through a
 * WeChat or Alipay popup. initData and onNetChange each post the user id to the fee endpoint, keep
 * originalFee in yuan and discountFee in xian, and start a worker thread that reads a server's
 * HTTP Date header to fill the two date labels. Tapping the pay button while net is true opens the
 * popup. Choosing a channel posts xian to the recharge endpoint and hands the returned order data
 * to that channel's SDK. Alipay results return through mHandler, which on success runs myinfo to
 * refresh the cached profile, broadcast a refresh action, set result 321 and close the screen.
 */
package com.velriria.lllw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.example.zhouwei.library.CustomPopWindow;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velriria.lllw.BaiduUtil.Const;
import com.velriria.lllw.MyAPP;
import com.velriria.lllw.R;
import com.velriria.lllw.base.BaseActivity;
import com.velriria.lllw.utils.AppUtils;
import com.velriria.lllw.utils.ContentView;
import com.velriria.lllw.utils.PayResult;
import com.velriria.lllw.utils.SPUtils;
import com.velriria.lllw.utils.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_pay_vip_money)
public class PayVipMoneyActivity extends BaseActivity {

    @BindView(R.id.ifmback)
    AutoLinearLayout ifmback;
    @BindView(R.id.bt_jiaofei)
    Button btJiaofei;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.time_now)
    TextView timeNow;
    @BindView(R.id.time_vip)
    TextView timeVip;
    @BindView(R.id.mains)
    AutoRelativeLayout mains;
    /**
     * Created and registered in initView. Only the WeChat branch of the popup listener uses it, to
     * send a PayReq.
     */
    private IWXAPI api;
    /**
     * Set as the what of the Message that carries the Alipay result map to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Assigned each time zhifu runs, so it holds the most recent popup. The shared listener
     * dismisses it before acting on a choice.
     */
    CustomPopWindow popWindow;
    /**
     * Both install flags are read once in initView. A later install or uninstall is not seen until
     * the screen is created again.
     */
    boolean aliPayInstalled = false;
    boolean weChatInstalled = false;
    /**
     * Starts false and is written only in onNetChange: false for -1, true for any other value.
     * While it is false, the pay button does nothing.
     */
    boolean net;
    /**
     * Holds originalFee from the last successful fee query.
     */
    String yuan;
    /**
     * Holds discountFee as text. It is both the amount shown and the amount sent to recharge.
     * While it is null or empty, choosing a channel re-queries the fee instead of paying.
     */
    String xian;

    @Override
    public void initView() {


        aliPayInstalled = AppUtils.checkAliPayInstalled(PayVipMoneyActivity.this);
        weChatInstalled = AppUtils.isWeixinAvilible(PayVipMoneyActivity.this);

        // The same app id string is passed to createWXAPI and registerApp. Registration must
        // happen before api.sendReq in the WeChat branch.
        api = WXAPIFactory.createWXAPI(PayVipMoneyActivity.this, "YOUR_WECHAT_APP_ID"); // 应用appId
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * -1 is treated as "no network". Any other value refreshes both the dates and the fee. Unlike
     * initData, a non-200 fee status here leaves the screen open with no message.
     */
    @Override
    public void onNetChange(int netMobile) {
        if (netMobile == -1) {
            net = false;
        } else {
            net = true;
            // getNetTime blocks on a socket connect, so it runs on its own thread. Android forbids
            // network I/O on the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getNetTime();
                }
            }).start();
            PostRequest<String> post = OkGo.<String>post("https://vip-service.example/api/querymembershipfee")
                    .params("userid", MyAPP.getUserid());
            post.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Logger.json(response.body());
                    try {
                        JSONObject myJsonObject = new JSONObject(response.body());
                        String status = myJsonObject.getString("status");
                        // The status is compared as the text "200". A missing key makes getString
                        // throw JSONException, which is only printed, so the previous fee stays on
                        // screen.
                        if (status.equals("200")) {
                            String discountFee = myJsonObject.getString("discountFee");
                            String originalFee = myJsonObject.getString("originalFee");
                            yuan = originalFee;
                            xian = discountFee;
                            // Example: a discountFee of "99" shows as "¥99元".
                            money.setText("¥" + discountFee + "元");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                }
            });
        }
    }

    /**
     * Runs the same fee query as onNetChange, but a non-200 status shows the server's resultMsg
     * and closes the screen. This screen therefore stays open only once the server has returned a
     * fee.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        PostRequest<String> post = OkGo.<String>post("https://vip-service.example/api/querymembershipfee")
                .params("userid", MyAPP.getUserid());
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.json(response.body());
                try {
                    JSONObject myJsonObject = new JSONObject(response.body());
                    String status = myJsonObject.getString("status");
                    if (status.equals("200")) {
                        String discountFee = myJsonObject.getString("discountFee");
                        String originalFee = myJsonObject.getString("originalFee");
                        yuan = originalFee;
                        xian = discountFee;
                        money.setText("¥" + discountFee + "元");
                    } else {
                        String resultMsg = myJsonObject.getString("resultMsg");
                        ToastUtils.show(getApplicationContext(), resultMsg, Toast.LENGTH_SHORT);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
        new Thread(new Runnable() {           //涉及到网络数据读取  需要加入子线程中
            @Override
            public void run() {
                getNetTime();
            }
        }).start();
    }


    /**
     * Takes "today" from the Date header of an HTTP response rather than from the device clock,
     * and shows that day and the same day one year later. URLConnection.getDate returns 0 when the
     * header is absent, which would show the epoch day. Any exception, such as no connection,
     * falls to the local-clock branch below.
     */
    private void getNetTime() {
        try {
            //取得资源对象
            URL url = new URL("http://www.baidu.com");
            //生成连接对象
            URLConnection uc = url.openConnection();
            //发出连接
            uc.connect();
            //取得网站日期时间
            long ld = uc.getDate();

            // SimpleDateFormat uses the device's default time zone, so the day shown depends on
            // that zone even though the instant comes from the server.
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");   //这是格式化
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(ld);
            final String format = formatter.format(calendar.getTime());

            // A second Calendar set to the same instant, moved forward by one year, gives the
            // end-date label. The first Calendar is left unchanged for the start label.
            Calendar c = Calendar.getInstance();
            // 日历的总毫秒数
            c.setTimeInMillis(ld);
            //加一年,如需加别的英文名一样的
            c.add(Calendar.YEAR, 1);
            final String format1 = formatter.format(c.getTime());

            // Label updates are posted to the main thread because this method runs on a worker
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    timeNow.setText("" + format);
                    timeVip.setText("" + format1);
                }
            });
        } catch (Exception e) {
//            网络异常取本地时间
            final SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");  //这是格式化
            //系统时间
            final Date today = new Date();
            System.out.println("今天是:" + f.format(today));
            //当前日期
            Calendar c = Calendar.getInstance();
            // 日历的总毫秒数
            c.setTime(today);
            //加一年.如需加别的英文名一样的
            c.add(Calendar.YEAR, 1);
            // Despite its name, this holds the day one year after today, matching the end date
            // from the server branch.
            final Date tomorrow = c.getTime();
            System.out.println("明天是:" + f.format(tomorrow));

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    timeNow.setText("" + f.format(today));
                    timeVip.setText("" + f.format(tomorrow));
                }
            });
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_vip_money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    /**
     * The back view closes the screen. The pay button opens the channel popup only while net is
     * true.
     */
    @OnClick({R.id.ifmback, R.id.bt_jiaofei})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ifmback:
                finish();
                break;
            case R.id.bt_jiaofei:
                if (net) {
                    zhifu("", "");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the popup, wires its two buttons through handleLogic, and shows it centred over the
     * page with a dimmed background. Because it is focusable and outside-touchable, a tap outside
     * closes it.
     */
    private void zhifu(String con, String s) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_view, null);
        //处理popWindow 显示内容
        handleLogic(contentView, "");
        //创建并显示popWindow
        popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f) // 控制亮度
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create();
        // mains is the anchor whose window token the popup uses, so it must already be attached to
        // the window.
        popWindow.showAtLocation(mains, Gravity.CENTER, 0, 0);

    }


    /**
     * Builds one listener shared by the WeChat and Alipay buttons and tells them apart by view id.
     */
    private void handleLogic(View contentView, String item) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed first, so it closes whichever branch runs next, including
                // the fee re-query and the "not installed" toasts.
                if (popWindow != null) {
                    popWindow.dissmiss();
                }

                switch (v.getId()) {
                    case R.id.wx:
                        // An empty xian means no fee has been loaded yet. Instead of paying, the
                        // else branch re-queries the fee and closes the screen on failure, so the
                        // user must tap a channel again.
                        if (!TextUtils.isEmpty(xian)) {
                            // paytype "1" is sent for WeChat and "0" for Alipay. The token is read
                            // from saved preferences on each request.
                            PostRequest<String> post = OkGo.<String>post("https://vip-service.example/api/recharge")
                                    .params("userid", MyAPP.getUserid())
                                    .params("amount", xian)
                                    .params("paytype", "1")
                                    .params("token", SPUtils.getString(getApplicationContext(), "token"));
                            post.execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    Logger.json(response.body());
                                    try {
                                        JSONObject myJsonObject = new JSONObject(response.body());
                                        String status = myJsonObject.getString("status");
                                        if (status.equals("200")) {
                                            // getString also returns a nested JSON object as its
                                            // text, so this parse works whether "data" arrives as
                                            // a string or as an object.
                                            String data = myJsonObject.getString("data");
                                            JSONObject datas = new JSONObject(data);
                                            String appid = datas.getString("appid");
                                            String partnerid = datas.getString("partnerid");
                                            String prepayid = datas.getString("prepayid");
                                            String packages = datas.getString("package");
                                            String noncestr = datas.getString("noncestr");
                                            String timestamp = datas.getString("timestamp");
                                            String sign = datas.getString("sign");

                                            // For WeChat, the install check happens only after the
                                            // server has returned the order fields.
                                            if (weChatInstalled) {
                                                PayReq request = new PayReq();
                                                request.appId = appid;
                                                request.partnerId = partnerid;
                                                request.prepayId = prepayid;
                                                request.packageValue = packages;
                                                request.nonceStr = noncestr;
                                                request.timeStamp = timestamp;
                                                request.sign = sign;
                                                api.sendReq(request);
                                                // The screen closes as soon as the request is handed
                                                // to WeChat, so this class never receives the WeChat
                                                // payment result.
                                                finish();
                                            } else {
                                                ToastUtils.show(PayVipMoneyActivity.this, "未安装微信客户端", Toast.LENGTH_SHORT);
                                            }

                                        } else {
                                            String resultMsg = myJsonObject.getString("resultMsg");
                                            ToastUtils.show(getApplicationContext(), resultMsg, Toast.LENGTH_SHORT);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            // Re-queries the fee so a later tap can pay. A non-200 status or a
                            // network error closes the screen without a message.
                            PostRequest<String> post = OkGo.<String>post("https://vip-service.example/api/querymembershipfee")
                                    .params("userid", MyAPP.getUserid());
                            post.execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    Logger.json(response.body());
                                    try {
                                        JSONObject myJsonObject = new JSONObject(response.body());
                                        String status = myJsonObject.getString("status");
                                        if (status.equals("200")) {
                                            String discountFee = myJsonObject.getString("discountFee");
                                            String originalFee = myJsonObject.getString("originalFee");
                                            yuan = originalFee;
                                            xian = discountFee;
                                            money.setText("¥" + discountFee + "元");
                                        } else {
                                            finish();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    finish();
                                }
                            });
                        }
                        break;
                    case R.id.zfb:
                        // For Alipay, the install check comes before any order is requested,
                        // unlike the WeChat branch.
                        if (aliPayInstalled) {
                            if (!TextUtils.isEmpty(xian)) {
                                PostRequest<String> post = OkGo.<String>post("https://vip-service.example/api/recharge")
                                        .params("userid", MyAPP.getUserid())
                                        .params("amount", xian)
                                        .params("paytype", "0")
                                        .params("token", SPUtils.getString(getApplicationContext(), "token"));
                                post.execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        Logger.json(response.body());
                                        try {
                                            JSONObject myJsonObject = new JSONObject(response.body());
                                            String status = myJsonObject.getString("status");
                                            if (status.equals("200")) {
                                                // The order string from the server is passed to
                                                // payV2 unchanged.
                                                final String data = myJsonObject.getString("data");
//                                                支付宝支付
                                                try {
                                                    // payV2 blocks until the user leaves the Alipay
                                                    // flow, so it runs on its own thread. The result map
                                                    // reaches the main thread through mHandler.
                                                    Runnable payRunnable = new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            PayTask alipay = new PayTask(PayVipMoneyActivity.this);
                                                            Map<String, String> result = alipay.payV2(data, true);
                                                            Message msg = new Message();
                                                            msg.what = SDK_PAY_FLAG;
                                                            msg.obj = result;
                                                            mHandler.sendMessage(msg);
                                                        }
                                                    };

                                                    Thread payThread = new Thread(payRunnable);
                                                    payThread.start();
                                                } catch (Exception e) {

                                                }
                                            } else {
                                                String resultMsg = myJsonObject.getString("resultMsg");
                                                ToastUtils.show(getApplicationContext(), resultMsg, Toast.LENGTH_SHORT);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            } else {
                                // Same fee re-query as the WeChat branch: the screen closes on a
                                // non-200 status or a network error.
                                PostRequest<String> post = OkGo.<String>post("https://vip-service.example/api/querymembershipfee")
                                        .params("userid", MyAPP.getUserid());
                                post.execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        Logger.json(response.body());
                                        try {
                                            JSONObject myJsonObject = new JSONObject(response.body());
                                            String status = myJsonObject.getString("status");
                                            if (status.equals("200")) {
                                                String discountFee = myJsonObject.getString("discountFee");
                                                String originalFee = myJsonObject.getString("originalFee");
                                                yuan = originalFee;
                                                xian = discountFee;
                                                money.setText("¥" + discountFee + "元");
                                            } else {
                                                finish();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        finish();
                                    }
                                });
                            }


                        } else {
                            ToastUtils.show(PayVipMoneyActivity.this, "未安装支付宝客户端", Toast.LENGTH_SHORT);
                        }

                        break;
                    default:
                        break;
                }

            }
        };
        //设置监听
        contentView.findViewById(R.id.zfb).setOnClickListener(listener);
        // Only these two ids are wired, so the listener's default case is not reached from this
        // popup.
        contentView.findViewById(R.id.wx).setOnClickListener(listener);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds it. This field is
     * built with the activity on the main thread, so handleMessage runs there. Each message is
     * treated as an Alipay result, and any status other than 9000, failures included, shows the
     * cancel toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                ToastUtils.show(PayVipMoneyActivity.this, "支付成功", Toast.LENGTH_SHORT);
                myinfo();
            } else {
                ToastUtils.show(PayVipMoneyActivity.this, "取消支付", Toast.LENGTH_SHORT);
            }
        }
    };

    /**
     * Runs after a successful Alipay payment. It fetches the profile, saves roletype, username,
     * headimg and phonenumber through SPUtils, and broadcasts one of two refresh actions chosen by
     * roletype. It then sets result 321 and closes the screen. A JSONException skips the close,
     * and a network error only logs, so in those cases the screen stays open.
     */
    private void myinfo() {
        PostRequest<String> post = OkGo.<String>post("https://vip-service.example/api/queryuserinfo")
                .params("userid", MyAPP.getUserid());
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.json(response.body());
                try {
                    JSONObject myJsonObject = new JSONObject(response.body());
                    String status = myJsonObject.getString("status");
                    if (status.equals("200")) {
                        String data = myJsonObject.getString("data");
                        JSONObject datas = new JSONObject(data);
                        String vipstatus = datas.getString("status");
                        String roletype = datas.getString("roletype");
                        String starttime = datas.getString("starttime");
                        String endtime = datas.getString("endtime");
                        String nickname = datas.getString("username");
                        String phonenumber = datas.getString("phonenumber");
                        String icon = datas.getString("headimg");
                        SPUtils.putString(getApplicationContext(), "roletype", roletype);
                        SPUtils.putString(getApplicationContext(), "username", nickname);
                        SPUtils.putString(getApplicationContext(), "headimg", icon);
                        SPUtils.putString(getApplicationContext(), "phonenumber", phonenumber);

                        // roletype "1" sends action.refreshFriend and also posts the stored Const
                        // address and coordinates. Any other value only sends
                        // action.refreshFriend1.
                        if (roletype.equals("1")) {
                            Intent intent = new Intent();
                            intent.setAction("action.refreshFriend");
                            sendBroadcast(intent);
                            // This location post is not awaited. The activity finishes right
                            // after, and the response is only logged.
                            PostRequest<String> post = OkGo.<String>post("https://vip-service.example/api/setlocation")
                                    .params("userid", MyAPP.getUserid())
                                    .params("address", Const.ADDRESS)
                                    .params("longitude", Const.LONGITUDE)
                                    .params("latitude", Const.LATITUDE);
                            post.execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    Logger.json(response.body());
                                    try {
                                        JSONObject myJsonObject = new JSONObject(response.body());
                                        String status = myJsonObject.getString("status");
                                        if (!status.equals("200")) {
                                            String resultMsg = myJsonObject.getString("resultMsg");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        } else {
                            Intent intent = new Intent();
                            intent.setAction("action.refreshFriend1");
                            sendBroadcast(intent);
                        }
                    } else {
                        String resultMsg = myJsonObject.getString("resultMsg");
                        ToastUtils.show(getApplicationContext(), resultMsg, Toast.LENGTH_LONG);
                    }
                    // Result 321 is set whether the profile status was 200 or not. A non-200
                    // status only adds the toast before closing.
                    PayVipMoneyActivity.this.setResult(321);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Logs the body and leaves the screen open with no message.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.json(response.body());
            }
        });
    }
}
