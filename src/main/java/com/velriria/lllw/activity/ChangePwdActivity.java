/*
 * Changes the logged-in user's password. The confirm button checks that all three fields are
 * filled and that both new-password entries match before calling Changepwd. Changepwd posts the
 * user id and the old and new passwords to changepwd. Status 200 shows the server message and
 * closes the screen; any other status shows the message and keeps it open. The forgetpwd text
 * opens GetBackPwdActivity.
 */
package com.velriria.lllw.activity;

import android.os.Bundle;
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
import com.velriria.lllw.utils.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_change_pwd)
public class ChangePwdActivity extends BaseActivity {


    @BindView(R.id.changepwdback)
    AutoLinearLayout changepwdback;
    @BindView(R.id.forgetpwd)
    TextView forgetpwd;
    @BindView(R.id.changepwd_et_jmm)
    EditText changepwdEtJmm;
    @BindView(R.id.changepwd_et_newpwd)
    EditText changepwdEtNewpwd;
    @BindView(R.id.changepwd_et_newpwd1)
    EditText changepwdEtNewpwd1;
    @BindView(R.id.changepwd_bt_ok)
    Button changepwdBtOk;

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
        return R.layout.activity_change_pwd;
    }



    @OnClick({R.id.changepwdback, R.id.forgetpwd, R.id.changepwd_bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.changepwdback:
                finish();
                break;
            case R.id.forgetpwd:
                // finish is not called, so this screen remains on the back stack beneath the
                // recovery screen.
                startActivity(GetBackPwdActivity.class);
                break;
            case R.id.changepwd_bt_ok:
                // If any of the three fields is empty, the tap does nothing and shows no message.
                if (!changepwdEtJmm.getText().toString().isEmpty()&&!changepwdEtNewpwd.getText().toString().isEmpty()&&!changepwdEtNewpwd1.getText().toString().isEmpty())
                {
                    // Exact String equality, so a difference in case or whitespace between the two
                    // entries counts as a mismatch.
                    if (changepwdEtNewpwd.getText().toString().equals(changepwdEtNewpwd1.getText().toString()))
                    {
                        Changepwd(changepwdEtJmm.getText().toString(),changepwdEtNewpwd.getText().toString());
                    }else {
                        // The error is attached to the confirmation field and no request is sent.
                        changepwdEtNewpwd1.setError("两次密码输入不一致");
                    }
                }
                break;
        }
    }
    /**
     * Sends the passwords exactly as typed; the old password is checked only by the server, whose
     * resultMsg is shown on success and on rejection.
     */
    public void Changepwd(String oldPwd,String newPwd) {
        PostRequest<String> request = OkGo.<String>post("https://app.grainapp.example/api/changepwd")
                .params("userid", MyAPP.getUserid())
                .params("newpwd", newPwd)
                .params("oldpwd", oldPwd);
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
                    // An unparseable body only prints the stack trace; the screen stays open and
                    // the user sees no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.json(response.body());
                // After a network failure the screen stays open with the typed values, so the user
                // can resubmit.
                JDT.dismiss();
            }
        });
    }
}
