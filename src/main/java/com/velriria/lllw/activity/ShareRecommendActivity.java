/*
 * Offers two WeChat share targets. initView creates and registers the IWXAPI instance. A click on
 * share_session or share_timeline calls share, which checks for the WeChat client, packs
 * SHARE_URL, the app name and a scaled icon into a web page message, and sends it. initView must
 * run before any click, because share uses api.
 */
package com.velriria.lllw.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velriria.lllw.R;
import com.velriria.lllw.Wxinterface.WxShareTo;
import com.velriria.lllw.base.BaseActivity;
import com.velriria.lllw.utils.ContentView;
import com.velriria.lllw.utils.ToastUtils;

import java.io.ByteArrayOutputStream;

/** Recommends the app: a web page card sent through WeChat to a chat or to the timeline. */
@ContentView(R.layout.activity_share_recommend)
public class ShareRecommendActivity extends BaseActivity {
    private static final String SHARE_URL = "http://app.example/download";
    private IWXAPI api;

    @Override
    public void initView() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_recommend;
    }

    @OnClick({R.id.shareback, R.id.share_session, R.id.share_timeline})
    public void onViewClicked(View view) {
        // The three ids match the ones ShareRecommendActivity_ViewBinding attaches listeners to.
        switch (view.getId()) {
            case R.id.shareback:
                finish();
                break;
            case R.id.share_session:
                share(WxShareTo.share_session);
                break;
            case R.id.share_timeline:
                share(WxShareTo.share_timeline);
                break;
        }
    }

    private void share(@WxShareTo int to) {
        // Without an installed client the method only shows a toast and sends nothing.
        if (!api.isWXAppInstalled()) {
            ToastUtils.show(this, "您还未安装微信客户端", Toast.LENGTH_SHORT);
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = SHARE_URL;
        WXMediaMessage msg = new WXMediaMessage(page);
        msg.title = getString(R.string.app_name);
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.lllwico);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The icon is scaled to 100 by 100 pixels and stored as PNG; PNG is lossless, so the
        // quality value 100 has no effect.
        Bitmap.createScaledBitmap(icon, 100, 100, true).compress(Bitmap.CompressFormat.PNG, 100, out);
        msg.thumbData = out.toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds makes the transaction string distinct for each send.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // Only share_timeline selects the timeline; every other value sends to a chat session.
        req.scene = to == WxShareTo.share_timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
