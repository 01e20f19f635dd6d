/*
 * Splash screen that asks the server for a startup picture and then moves on to HomeActivity.
 * initData posts the request; on a "200" reply the first data entry's image is shown and its
 * "type" and "link" are kept for taps. On every outcome, success, a non-200 status, a JSON error
 * or a network error, a Timer is scheduled to open HomeActivity 3000 ms later and finish this
 * screen. A tap on the picture can skip the wait and open the link; onDestroy cancels any pending
 * Timer.
 */
package com.velriria.lllw;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.velriria.lllw.base.BaseActivity;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout comes from getLayoutId, and BaseActivity is expected to call initView and initData.
 */
public class StartActivity extends BaseActivity {

    /**
     * Set inside the response callbacks, so it stays null until the request returns.
     */
    Timer timer;

    @BindView(R.id.qidongyepic)
    ImageView qidongyepic;
    /**
     * type and link are null until a successful reply has been parsed, which makes taps before
     * that do nothing.
     */
    String type;
    String link;
    @Override
    public void initView() {
        //隐藏状态栏
        View decorView = getWindow().getDecorView();
        // Hides the status bar so the splash image fills the screen.
        int uiOptions =  View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // One POST with no parameters; the reply body is parsed as JSON in onSuccess.
        OkGo.<String>post("https://api.example/api/querystartuppage").execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                Logger.json(response.body());
                try {
                    JSONObject myJsonObject = new JSONObject(response.body());
                    String status = myJsonObject.getString("status");
                    // For any other status nothing is shown, but execution still reaches the Timer
                    // below, so the app moves on after 3000 ms.
                    if (status.equals("200")) {

                        JSONArray jsonArray = myJsonObject.getJSONArray("data");
                        // An empty data array throws here, which skips to the catch block that
                        // schedules the same delayed move.
                        JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                        //不需要
                        jsonObject1.getString("id");
                        String imgurl = jsonObject1.getString("imgurl");
                        // Stored for onViewClicked, which decides from them whether a tap opens
                        // the link.
                        type = jsonObject1.getString("type");
                        link = jsonObject1.getString("link");
                        Glide.with(StartActivity.this)
                                    .load(imgurl)
                                    .into(qidongyepic);

                    }
                    try {
                        // Each path creates its own Timer, and the field keeps the one that the
                        // task, the click handler and onDestroy cancel.
                        timer = new Timer();
                        // The task runs once, 3000 ms later, on the Timer's own thread.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {

                                // Opens HomeActivity with a fade and closes the splash so back
                                // does not return to it.
                                Intent intent = new Intent(StartActivity.this, HomeActivity.class);
                                startActivity(intent);
                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                finish();
                                // Cancelling after the single run ends the Timer's thread.
                                timer.cancel();
                            }
                        }, 3000);
                    } catch (Exception e) {
                    }


                } catch (JSONException e) {



                    try {
                        // Same delayed move as on success, used when the reply cannot be parsed.
                        timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {

                                Intent intent = new Intent(StartActivity.this, HomeActivity.class);
                                startActivity(intent);
                                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                finish();
                                timer.cancel();
                            }
                        }, 3000);
                    } catch (Exception a) {
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                try {
                    // A failed request still leads to HomeActivity after the same 3000 ms.
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {

                            Intent intent = new Intent(StartActivity.this, HomeActivity.class);
                            startActivity(intent);
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            finish();
                            timer.cancel();
                        }
                    }, 3000);
                } catch (Exception e) {
                }
                // The base handler is called after the Timer is scheduled.
                super.onError(response);

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Stops a pending move if the screen is closed before the 3000 ms pass; the check covers
        // the case where no reply has arrived yet.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    /**
     * Bound by ButterKnife to the splash image.
     */
    @OnClick(R.id.qidongyepic)
    public void onViewClicked() {
        // Only types other than "1" react; for example type "1", or a tap before the reply
        // arrives, leaves the Timer running.
        if (type != null && !type.isEmpty() && !type.equals("1")){
            // An empty link means the tap is ignored and the timed move still happens.
            if (link.isEmpty()){
                return;
            }else {
                // The Timer is cancelled first so HomeActivity is not started a second time when
                // the 3000 ms run out.
                timer.cancel();
                Intent intent = new Intent(StartActivity.this, HomeActivity.class);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                startActivity(intent);
                // HomeActivity is started first and the link is opened on top of it with a generic
                // VIEW intent, so leaving the link returns to HomeActivity.
                Intent intent1= new Intent();
                intent1.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(link);
                intent1.setData(content_url);
                startActivity(intent1);
                finish();
            }
        }
    }
}
