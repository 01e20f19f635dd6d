/*
 * Lets the user pick grain types from a grid and saves the choice to the server. initData posts to
 * querygraintype and fills myListItems with one unselected KgBean per returned id and typename;
 * tapping a cell flips its selection flag and marks it as the adapter's current item. The OK
 * button joins the ids and names the adapter reports into comma-separated strings and posts the
 * ids to setusergraintype. On status 200 it saves the count under graintypelength, returns result
 * code 130 with the names and closes. Back closes without setting a result.
 */
package com.velriria.lllw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.velriria.lllw.Adapter.ChanpinSelectAdapter;
import com.velriria.lllw.Bean.KgBean;
import com.velriria.lllw.MyAPP;
import com.velriria.lllw.R;
import com.velriria.lllw.base.BaseActivity;
import com.velriria.lllw.utils.ContentView;
import com.velriria.lllw.utils.SPUtils;
import com.velriria.lllw.utils.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_jjrselect_type)
public class JJRSelectTypeActivity extends BaseActivity {


    @BindView(R.id.selectback)
    AutoLinearLayout selectback;
    @BindView(R.id.chanpin_gv)
    GridView chanpinGv;

    @BindView(R.id.selectok)
    AutoLinearLayout selectok;
    private ChanpinSelectAdapter adapter;
    /**
     * Grid rows, given to the adapter before the types arrive and filled in place by the
     * querygraintype callback.
     */
    private List<KgBean> myListItems;
    /**
     * Comma-joined names from the last OK press, kept in a field because the save callback reads
     * it after onViewClicked returns.
     */
    String name="";
    @Override
    public void initView() {


    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        myListItems = new ArrayList<>();
        adapter = new ChanpinSelectAdapter(getApplicationContext());
        adapter.setListItems(myListItems);
        chanpinGv.setAdapter(adapter);
        // Until this reply arrives the grid is empty. After a failed request, a non-200 status or
        // a parse error it stays empty, with only a log entry or a resultMsg toast.
        OkGo.<String>post("https://app.grain.example/api/querygraintype").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.json(response.body());
                JSONObject myJsonObject;
                try {
                    myJsonObject = new JSONObject(response.body());
                    String status = myJsonObject.getString("status");
                    if (status.equals("200")) {
                        JSONArray jsonArray = myJsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject data = jsonArray.getJSONObject(i);

                            String id = data.getString("id");
                            String typename = data.getString("typename");
                            KgBean kgBean = new KgBean();
                            kgBean.setId(id);
                            kgBean.setKg(typename);
                            kgBean.setDianji(false);
                            myListItems.add(kgBean);
                        }

                        adapter.notifyDataSetChanged();

                    } else {
                        String resultMsg = myJsonObject.getString("resultMsg");
                        ToastUtils.show(getApplicationContext(), resultMsg, Toast.LENGTH_LONG);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Logger.json(response.body());
            }
        });
        chanpinGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The two branches are complementary, so each tap toggles the flag; e.g. a cell
                // tapped twice ends unselected.
                if (myListItems.get(i).isDianji()) {
                    myListItems.get(i).setDianji(false);


                } else if (!myListItems.get(i).isDianji()) {

                    myListItems.get(i).setDianji(true);
                }
                // setCurrentItem tells the adapter which cell was tapped before it redraws.
                adapter.setCurrentItem(i);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jjrselect_type;
    }

    @OnClick({R.id.selectback, R.id.selectok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectback:
                finish();
                break;
            case R.id.selectok:

                // ids and names are paired by index. The loop appends each with a trailing comma,
                // e.g. ids 3 and 7 give "3,7," and names A and B give "A,B,".
                ArrayList<String> ids = adapter.getIds();
                ArrayList<String> names = adapter.getNames();
                String  id="";
                name="";
                for (int i = 0; i < ids.size(); i++) {
                      id=id+ids.get(i)+",";
                    name=name+names.get(i)+",";
                }
                // Only a non-empty pair is trimmed, turning "3,7," into "3,7". With nothing chosen
                // both stay empty, and an empty graintypes value is sent.
                if(!id.isEmpty()&&!id.equals("")&&!name.isEmpty()&&!name.equals("")) {
                     id = id.substring(0, id.length() - 1);
                     name = name.substring(0, name.length() - 1);

                }
                OkGo.<String>post("https://app.grain.example/api/setusergraintype")
                        .params("userid", MyAPP.getUserid())
                        .params("graintypes", id).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.json(response.body());
                        JSONObject myJsonObject;
                        try {
                            myJsonObject = new JSONObject(response.body());
                            String status = myJsonObject.getString("status");
                            if (status.equals("200")) {
                                String resultMsg = myJsonObject.getString("resultMsg");
                                // graintypelength stores how many ids were sent, as text, e.g.
                                // "2".
                                SPUtils.putString(getApplicationContext(),"graintypelength",String.valueOf(ids.size()));
                                ToastUtils.show(getApplicationContext(), resultMsg, Toast.LENGTH_LONG);
                                // The caller receives result code 130 with the joined names under
                                // "names"; after a failed save the screen stays open behind the
                                // toast.
                                setResult(130, new Intent(JJRSelectTypeActivity.this, MyInfoActivity.class)
                                        .putExtra("names", name));

                                finish();
                            } else {
                                String resultMsg = myJsonObject.getString("resultMsg");
                                ToastUtils.show(getApplicationContext(), resultMsg, Toast.LENGTH_LONG);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Logger.json(response.body());
                    }
                });

                break;

        }
    }
}
