/*
 * Handles callbacks that the WeChat SDK delivers to this activity. onCreate builds and registers
 * the API, then hands the launching intent to handleIntent, which dispatches it to onReq or
 * onResp. onNewIntent does the same when the activity gets a later intent. onResp reacts to the
 * error code with a toast. For a successful response it reads the auth code. Payment responses get
 * their own toast.
 */
package com.velriria.lllw.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    String access_token;
    String openid;
    String headimgurl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");

        // Parses the intent that started this activity and calls onReq or onResp below with the
        // decoded object.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Every request type reaches the default branch, so incoming requests cause no action.
        switch (req.getType()) {
            default:
                break;
        }
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.i("发起微信", String.valueOf(resp.errCode));
        // Denied, cancelled and unsupported each show a long toast and close the activity; any
        // other non-zero code leaves it open.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, "发送被拒绝", Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "发送取消", Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                Toast.makeText(this, "不支持错误", Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                try {

                    // The cast works only when the response is a SendAuth.Resp; for any other
                    // successful response, such as a payment, it throws ClassCastException, which
                    // the catch below turns into finish().
                    String code = ((SendAuth.Resp) resp).code;

                    Log.i("微信code", code);
                    // The started thread has an empty run body, so the code is only logged.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    thread.start();
                } catch (Exception e) {
                    this.finish();
                }
                break;
            default:
                break;
        }
        // This check runs after the switch above, so a payment with errCode 0 has already hit the
        // failed cast and called finish() before this toast is shown.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // resp.errCode 0：成功。 -1：错误或无效参数。 -2：用户取消。
            Log.d("支付结果", "onPayFinish,errCode=" + resp.errCode);
            // res stays empty for any code other than 0, -1 and -2, so the default branch shows an
            // empty toast.
            String res = "";
            switch (resp.errCode) {
                case 0:
                    res = "支付成功";
                    Toast.makeText(this, res, Toast.LENGTH_LONG).show();
                    break;
                case -1:
                    res = "支付失败";
                    Toast.makeText(this, res, Toast.LENGTH_LONG).show();
                    break;
                case -2:
                    res = "取消支付";
                    Toast.makeText(this, res, Toast.LENGTH_LONG).show();
                    break;
                default:
                    Toast.makeText(this, res, Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }
}
