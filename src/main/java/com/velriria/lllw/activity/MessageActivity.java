/*
 * Shows one article as a header (type, title, time) with an HTML body in a WebView. The "type"
 * extra picks where the content comes from. For "粮油政策", initView posts the article id and user id
 * to the server and fills every view from the reply. For any other type, title, content and
 * createtime come from the intent extras, and initData renders the body. initData reads the type
 * set in initView, so initView has to run first.
 */
package com.velriria.lllw.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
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
import com.velriria.lllw.utils.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;

import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_message)
public class MessageActivity extends BaseActivity {
    @BindView(R.id.detail_back)
    AutoLinearLayout detailBack;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.wv)
    WebView wv;
    /**
     * Filled from intent extras in initView; on the "粮油政策" path title, content and time stay unset
     * here and the callback uses its own locals instead.
     */
    String  type,title,content,time;
    @BindView(R.id.time_ll)
    AutoLinearLayout timeLl;
    @BindView(R.id.ll)
    AutoLinearLayout ll;

    @Override
    public void initView() {
        // The intent must carry extras with a "type" string, since the comparisons below call
        // equals on it.
        type = getIntent().getExtras().getString("type");
        // "注册协议" only hides ll; it is not "粮油政策", so it still takes the extras branch below.
        if (type.equals("注册协议")){
            ll.setVisibility(View.GONE);
        }
        if (!type.equals("粮油政策")) {
            tvType.setText(type);
            title = getIntent().getExtras().getString("title");
            content = getIntent().getExtras().getString("content");
            time = getIntent().getExtras().getString("createtime");
            tvTitle.setText(title);
            tvTime.setText(time);
        }else{
            // The header labels stay empty until the server reply arrives in onSuccess.
            ll.setVisibility(View.GONE);

            // Policy articles are loaded from the server by id
            String infoid = getIntent().getExtras().getString("id");
            OkGo.<String>post("https://app.grainmarket.example/api/queryinformationdetail")
                    .params("userid",MyAPP.getUserid())
                    .params("infoid",infoid)
                    .execute(new StringCallback(){
                        @Override
                        public void onSuccess(Response<String> response) {
                            Logger.json(response.body());
                            try {
                                JSONObject myJsonObject = new JSONObject(response.body());
                                String status = myJsonObject.getString("status");
                                // The status is compared as the string "200"; any other value
                                // shows the server's resultMsg and leaves the views empty.
                                if (status.equals("200")){
                                    String datas = myJsonObject.getString("data");
                                    JSONObject data = new JSONObject(datas);
                                    // The id is read and discarded, but a missing key still throws
                                    // JSONException and ends in the failure toast.
                                    data.getString("id");
                                    String title = data.getString("title");
                                    String content = data.getString("content");
                                    String createtime = data.getString("createtime");
                                    // The fetched title fills both the type label and the title
                                    // label.
                                    tvType.setText(title);
                                    tvTitle.setText(title);
                                    tvTime.setText(createtime);
                                    // Root-relative image paths are rewritten to the server host,
                                    // e.g. src="/upload/a.jpg" gets the host prefix placed before
                                    // upload/a.jpg, because the body is loaded with a null base
                                    // URL.
                                    if (content.contains("src=\"/")){
                                        content = content.replace("src=\"/","src=\"http://app.grainmarket.example/");
                                    }
                                    wv.loadDataWithBaseURL(null, AppUtils.getHtmlData(content), "text/html", "utf-8", null);
                                }else{
                                    String resultMsg = myJsonObject.getString("resultMsg");
                                    ToastUtils.show(MessageActivity.this,resultMsg,Toast.LENGTH_SHORT);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Any missing key or malformed reply ends here with the failure
                                // toast.
                                ToastUtils.show(MessageActivity.this,"加载失败",Toast.LENGTH_SHORT);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Network failures are only logged; the screen stays blank.
                            super.onError(response);
                            Logger.json(response.body());
                        }
                    });
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The "粮油政策" body is rendered in the request callback instead, so only the extras path is
        // drawn here.
        if (!type.equals("粮油政策")) {
            // Relative image paths point at the server root
            if (content.contains("src=\"/")) {
                content = content.replace("src=\"/", "src=\"http://app.grainmarket.example/");
            }
            wv.loadDataWithBaseURL(null, AppUtils.getHtmlData(content), "text/html", "utf-8", null);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    /**
     * The back row just closes this screen.
     */
    @OnClick(R.id.detail_back)
    public void onViewClicked() {
        finish();
    }

}
