/*
 * Lets the user pick a weight range from a list loaded from the server and returns the choice to
 * the caller. initData creates the backing list and adapter, and initView posts the request whose
 * success callback fills that list. Both must exist before the response arrives. Tapping a row
 * stores its range text and id. The OK button then returns them with result code 100 under the
 * extras "kg" and "kgid", or just closes the page if nothing was picked.
 */
package com.velriria.lllw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.velriria.lllw.Adapter.KgAdapter;
import com.velriria.lllw.Bean.KgBean;
import com.velriria.lllw.R;
import com.velriria.lllw.base.BaseActivity;
import com.velriria.lllw.fragment.FabuFragment;
import com.velriria.lllw.utils.ContentView;
import com.velriria.lllw.utils.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_kg)
public class KgActivity extends BaseActivity {


    @BindView(R.id.kgback)
    AutoLinearLayout kgback;
    @BindView(R.id.kgok)
    AutoLinearLayout kgok;
    @BindView(R.id.kglistview)
    ListView kglistview;
    /**
     * An empty kg means no row has been tapped, which the OK handler checks before returning a
     * result.
     */
    private String kg = "";
    private String id = "";
    private KgAdapter adapter;
    private List<KgBean> myListItems;
    /**
     * type comes from the caller and only decides which class is named in the result Intent.
     */
    String type = "";

    @Override
    public void initView() {
        // getExtras() is dereferenced directly, so the starting Intent must carry extras.
        type = getIntent().getExtras().getString("type");

        OkGo.<String>post("https://service.example/api/queryweight")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.json(response.body());
                        try {
                            JSONObject myJsonObject = new JSONObject(response.body());
                            // status is compared as the string "200"; any other value shows the
                            // server's resultMsg as a long toast and adds nothing to the list.
                            if (myJsonObject.getString("status").equals("200")) {
                                JSONArray jsonArray = myJsonObject.getJSONArray("data");
                                // Each array entry becomes one KgBean holding its id and its
                                // weightrange text, in server order.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject data = jsonArray.getJSONObject(i);

                                    String id = data.getString("id");
                                    String weightrange = data.getString("weightrange");

                                    KgBean kb = new KgBean();
                                    kb.setId(id);
                                    kb.setKg(weightrange);

                                    myListItems.add(kb);

                                }
                                // The adapter is refreshed once after all rows are added, not once
                                // per row.
                                adapter.notifyDataSetChanged();
                            } else {
                                String resultMsg = myJsonObject.getString("resultMsg");
                                ToastUtils.show(getApplicationContext(), resultMsg, Toast.LENGTH_LONG);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // This runs after the try block, so it also runs when the JSON fails to
                        // parse.
                        JDT.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The error body is logged and the same dismiss call is made, leaving the
                        // list as it was.
                        super.onError(response);
                        Logger.json(response.body());
                        JDT.dismiss();
                    }
                });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        myListItems = new ArrayList<KgBean>();
        adapter = new KgAdapter(getApplicationContext());
        adapter.setListItems(myListItems);
        kglistview.setAdapter(adapter);
        kglistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is passed to the adapter and the list is redrawn with that
                // selection.
                adapter.setCurrentItem(position);
                adapter.notifyDataSetChanged();
                // kg and id are both read from the tapped row; both branches below store the same
                // id.
                KgBean kb = myListItems.get(position);
                kg = kb.getKg();
                if (kg.equals("面谈")) {
                    KgActivity.this.id = kb.getId();
                } else {
                    KgActivity.this.id = kb.getId();
                }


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
        return R.layout.activity_kg;
    }

    @OnClick({R.id.kgback, R.id.kgok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.kgback:
                finish();
                break;
            case R.id.kgok:
                // With nothing picked, the page finishes without calling setResult, so the caller
                // gets the platform's default canceled result.
                if (kg.equals("")) {
                    finish();
                } else {
                    // For example, tapping a row with id "3" and range "10-20" returns kg="10-20"
                    // and kgid="3" with code 100, whichever class is named in the Intent.
                    if (type.equals("发布")) {
                        setResult(100, new Intent(getApplicationContext(), FabuFragment.class).putExtra("kg", kg).putExtra("kgid", id));
                    } else {
                        setResult(100, new Intent(getApplicationContext(), QiugouActivity.class).putExtra("kg", kg).putExtra("kgid", id));
                    }
                    finish();
                }
                break;
        }
    }
}
