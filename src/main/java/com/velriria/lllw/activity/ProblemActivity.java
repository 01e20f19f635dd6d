/*
 * Lists the FAQ entries returned for the current user and opens a detail screen for whichever
 * entry is tapped. initView creates the shared list and adapter and installs the tap handler.
 * initData fetches all entries at once, with no paging, and appends them. A tap does not reuse the
 * row's stored text; it asks the server for that FAQ by id and passes its title, content and
 * creation time to MessageActivity.
 */
package com.velriria.lllw.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.velriria.lllw.Adapter.ProblemAdapter;
import com.velriria.lllw.Bean.ProblemBean;
import com.velriria.lllw.MyAPP;
import com.velriria.lllw.R;
import com.velriria.lllw.base.BaseActivity;
import com.velriria.lllw.utils.ContentView;
import com.velriria.lllw.utils.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_problem)
public class ProblemActivity extends BaseActivity {

    @BindView(R.id.problemback)
    AutoLinearLayout problemback;
    @BindView(R.id.problemlv)
    ListView problemlv;
    private ProblemAdapter adapter;
    /**
     * Created in initView, so initData's response handler needs initView to have run first or it
     * would add to a null list.
     */
    private List<ProblemBean> myListItems;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_problem;
    }

    @Override
    public void initView() {

        myListItems = new ArrayList<>();
        adapter = new ProblemAdapter(getApplicationContext());
        adapter.setListItems(myListItems);
        problemlv.setAdapter(adapter);
        problemlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Load the full FAQ entry and show it in the detail screen
                final ProblemBean pb=myListItems.get(position);
                // Each tap sends a new request, so tapping twice quickly opens the detail screen
                // twice when both responses succeed.
                OkGo.<String>post("https://api-host.example/api/queryfaqinfo")
                        .params("userid", MyAPP.getUserid())
                        .params("faqid",pb.getId())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Logger.json(response.body());
                                try {
                                    JSONObject myJsonObject = new JSONObject(response.body());
                                    if(myJsonObject.getString("status").equals("200")){
                                        // "data" is read as a string and then parsed again; this
                                        // works for a nested object and for a string that contains
                                        // a JSON object.
                                        String datas = myJsonObject.getString("data");
                                        JSONObject data = new JSONObject(datas);
                                        String id = data.getString("id");
                                       String title = data.getString("title");
                                        String content = data.getString("content");
                                        String createtime = data.getString("createtime");
                                        Bundle b=new Bundle();
                                        // The fixed "问题详情" type tells MessageActivity which kind
                                        // of content the bundle carries.
                                        b.putString("type","问题详情");
                                        b.putString("title",title);
                                        b.putString("content",content);
                                        b.putString("createtime",createtime);
                                        startActivity(MessageActivity.class,b);
                                    }else{
                                        // For any status other than "200" the server's resultMsg
                                        // is shown, and no screen is opened.
                                        String resultMsg = myJsonObject.getString("resultMsg");
                                        ToastUtils.show(ProblemActivity.this,resultMsg,Toast.LENGTH_SHORT);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // Malformed JSON or a missing field shows the "加载失败" toast and
                                    // opens nothing.
                                    ToastUtils.show(ProblemActivity.this,"加载失败",Toast.LENGTH_SHORT);
                                }
                            }
                        });
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        OkGo.<String>post("https://api-host.example/api/queryfaqs")
                .params("userid", MyAPP.getUserid())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.json(response.body());
                        try {
                            JSONObject myJsonObject = new JSONObject(response.body());
                            // Any other status leaves the list as it is and shows no message.
                            if (myJsonObject.getString("status").equals("200")) {

                                JSONArray jsonArray = myJsonObject.getJSONArray("data");

                                // Each entry becomes one ProblemBean holding its id, title,
                                // content and time, appended in server order.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject data = jsonArray.getJSONObject(i);
                                    String id = data.getString("id");
                                    String title = data.getString("title");
                                    String content=data.getString("content");
                                    String createtime=data.getString("createtime");
                                    ProblemBean wb=new ProblemBean();
                                    wb.setTitle(title);
                                    wb.setId(id);
                                    wb.setMess(content);
                                    wb.setTime(createtime);
                                    myListItems.add(wb);
                                }
                                adapter.notifyDataSetChanged();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Rows added before the failing entry are still shown, because the
                            // list keeps whatever the loop appended.
                            adapter.notifyDataSetChanged();
                            ToastUtils.show(ProblemActivity.this,"加载失败",Toast.LENGTH_SHORT);
                        }
                    }

                });
    }

    @OnClick(R.id.problemback)
    public void onViewClicked() {
        finish();
    }
}
