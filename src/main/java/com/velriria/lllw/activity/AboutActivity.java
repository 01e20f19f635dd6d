/*
 * Shows the platform introduction and opens the user agreement. initData posts the current user id
 * to the intro endpoint. When the reply's status is "200", it makes root-relative image sources
 * absolute, renders the HTML in the WebView through AppUtils.getHtmlData and also copies it into
 * the messages TextView. Tapping the agreement text posts to the agreement endpoint and, on "200",
 * hands the returned text to MessageActivity in a Bundle. The back bar finishes the activity.
 */
package com.velriria.lllw.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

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
import com.velriria.lllw.utils.AppUtils;
import com.velriria.lllw.utils.ContentView;
import com.zhy.autolayout.AutoLinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_about)
public class AboutActivity extends BaseActivity {


    @BindView(R.id.aboutback)
    AutoLinearLayout aboutback;
    @BindView(R.id.banben)
    TextView banben;
    @BindView(R.id.xieyi)
    TextView xieyi;
    @BindView(R.id.messages)
    TextView messages;
    @BindView(R.id.wv)
    WebView wv;

    @Override
    public void initView() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        OkGo.<String>post("https://app.example/api/queryplateintro")
                .params("userid", MyAPP.getUserid())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.json(response.body());
                        JSONObject myJsonObject;
                        try {
                            myJsonObject = new JSONObject(response.body());
                            // Status is compared as a string; any other value, or a reply without
                            // status or data (JSONException), leaves both views unchanged.
                            if (myJsonObject.getString("status").equals("200")) {

                                String data = myJsonObject.getString("data");
                                if (data.contains("src=\"/")) {
                                    data = data.replace("src=\"/", "src=\"http://app.example/");
                                }
                                wv.loadDataWithBaseURL(null,AppUtils.getHtmlData(data), "text/html", "utf-8", null);
                                // setText shows the same rewritten markup as plain text, tags
                                // included.
                                messages.setText(data);
                            }
                        }catch (JSONException e) {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bind after super.onCreate: ButterKnife looks the views up in the window, so the layout
        // must already be set.
        ButterKnife.bind(this);
    }


    @Override
    protected int getLayoutId() {
        // Same layout as the @ContentView annotation on the class.
        return R.layout.activity_about;
    }

    @OnClick({R.id.aboutback, R.id.xieyi, R.id.banben})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aboutback:
                finish();
                break;
            case R.id.xieyi:
                // Sends no parameters. On status "200" the text goes to MessageActivity as
                // "content", with "type" set to the registration-agreement label and empty "title"
                // and "createtime".
                OkGo.<String>post("https://app.example/api/queryuseragreement")
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Logger.json(response.body());
                                JSONObject myJsonObject;
                                try {
                                    myJsonObject = new JSONObject(response.body());
                                    if (myJsonObject.getString("status").equals("200")) {
                                        String data = myJsonObject.getString("data");
                                        Bundle b = new Bundle();
                                        b.putString("type", "注册协议");
                                        b.putString("title", "");
                                        b.putString("content", data);
                                        b.putString("createtime", "");
                                        startActivity(MessageActivity.class, b);
                                    }
                                }catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Runs after both the status check and a caught JSONException;
                                // onError is not overridden here, so a failed request skips it.
                                JDT.dismiss();
                            }
                        });
                break;
            case R.id.banben:
                break;
        }
    }
}
