/*
 * Sends a feedback message for the current user. ButterKnife binds the back layout, the text field
 * and the send button. The send click hides the keyboard, rejects blank input by clearing the
 * field, and otherwise posts the content with an empty title. On status "200" the server's message
 * is shown and the screen closes; on any other status only the message is shown, so the user can
 * try again.
 */
package com.velriria.lllw.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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

@ContentView(R.layout.activity_feed_back)
public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.fankuiback)
    AutoLinearLayout fankuiback;
    @BindView(R.id.et_yijian)
    EditText etYijian;
    @BindView(R.id.bt_fankui)
    Button btFankui;

    @Override
    public void initView() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.fankuiback, R.id.bt_fankui})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fankuiback:
                finish();
                break;
            case R.id.bt_fankui:
                // The keyboard is hidden before validation, so it goes away even when the input is
                // rejected.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // 隐藏软键盘

                if (imm != null) {
                    imm.hideSoftInputFromWindow(btFankui.getWindowToken(), 0);
                }



                // The trimmed checks catch whitespace-only input: "   " trims to "", so the field
                // is cleared and nothing is sent.
                if (etYijian.getText().toString().isEmpty() || etYijian.getText().toString().equals("") || etYijian.getText().toString().trim().equals("") || etYijian.getText().toString().trim().isEmpty()) {
                    etYijian.setText("");
                    return;
                }

                // The content is sent as typed, including any surrounding whitespace, and title is
                // always an empty string.
                OkGo.<String>post("https://api.example/api/feedback")
                        .params("userid", MyAPP.getUserid())
                        .params("content", etYijian.getText().toString())
                        .params("title", "")

                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Logger.json(response.body());
                                try {
                                    JSONObject myJsonObject = new JSONObject(response.body());
                                    // Only a "200" status closes the screen after showing
                                    // resultMsg; any other status shows the message and leaves the
                                    // text in place.
                                    if (myJsonObject.getString("status").equals("200")) {
                                        String str = myJsonObject.getString("resultMsg");
                                        ToastUtils.show(FeedBackActivity.this,str,Toast.LENGTH_SHORT);
                                        FeedBackActivity.this.finish();
                                    } else {
                                        String strs = myJsonObject.getString("resultMsg");
                                        ToastUtils.show(FeedBackActivity.this, strs, Toast.LENGTH_SHORT);
                                    }
                                } catch (JSONException e) {
                                    // A malformed body is only printed, so the user sees no
                                    // message and the screen stays open.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                // This handler only logs the error body and shows nothing of its
                                // own, and the typed text stays for another try.
                                Logger.json(response.body());
                            }
                        });


                break;
        }
    }
}
