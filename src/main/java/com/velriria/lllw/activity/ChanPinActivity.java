/*
 * Lets the user pick a grain product type from a list fetched from the server, then hands the
 * chosen type's name and id back to the screen that opened it. initView posts to querygraintype.
 * On status 200 it appends one KgBean per data entry to myListItems and refreshes the adapter;
 * another status, a JSON error or a network error closes the screen. initData makes the two radio
 * buttons exclusive and records chanpinName and id when a row is tapped. The confirm button
 * returns result code 200 with chanpin and chanpinid extras, choosing the Intent target from the
 * type extra.
 */
package com.velriria.lllw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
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

@ContentView(R.layout.activity_chan_pin)
public class ChanPinActivity extends BaseActivity {


    @BindView(R.id.cpback)
    AutoLinearLayout cpback;
    @BindView(R.id.chanpinok)
    AutoLinearLayout chanpinok;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.kglistview)
    ListView kglistview;

    /**
     * Text of whichever radio button was last selected; stays empty until one is checked.
     */
    String chanpin = "";
    private KgAdapter adapter;            //列表adapter
    private List<KgBean> myListItems;    //数据集合
    /**
     * Name of the tapped list row; staying empty is how the confirm button knows nothing was
     * picked.
     */
    private String chanpinName = "";
    /**
     * Id of the tapped row, sent back with chanpinName as the chanpinid extra.
     */
    private String id = "";
    /**
     * Taken from the launching Intent's "type" extra; the value 发布 selects the FabuFragment branch
     * on confirm.
     */
    String type = "";

    @Override
    public void initView() {
        // The launching Intent is expected to carry an extras Bundle that holds a "type" string.
        Bundle bundle = getIntent().getExtras();
        type = bundle.getString("type");
        // The callback appends to myListItems and refreshes adapter, both created in initData, so
        // they must exist by the time the response arrives.
        OkGo.<String>post("https://app.grainapp.example/api/querygraintype")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.json(response.body());
                        try {
                            JSONObject myJsonObject = new JSONObject(response.body());
                            String status = myJsonObject.getString("status");
                            // Status is compared as text. For example
                            // {"status":"200","data":[{"id":"3","typename":"x"}]} adds one row
                            // whose id is "3" and whose label is "x".
                            if (status.equals("200")) {
                                JSONArray jsonArray = myJsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject data = jsonArray.getJSONObject(i);
                                    // This local id shadows the activity field, which is set only
                                    // when a row is tapped.
                                    String id = data.getString("id");
                                    String typename = data.getString("typename");
                                    KgBean kb = new KgBean();
                                    kb.setId(id);
                                    kb.setKg(typename);
                                    myListItems.add(kb);
                                }
                                adapter.notifyDataSetChanged();
                            } else {
                                String resultMsg = myJsonObject.getString("resultMsg");
                                ToastUtils.show(getApplicationContext(), resultMsg, Toast.LENGTH_LONG);
                                // A rejected query closes the screen, since there would be nothing
                                // to pick from.
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            finish();
                        }
                        // Reached after success, server rejection and JSON failure alike, so the
                        // progress indicator is dismissed on every path through onSuccess.
                        JDT.dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Logger.json(response.body());
                        JDT.dismiss();
                        finish();
                    }
                });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {


        // Syncs chanpin with whichever button the layout starts checked; if both start checked,
        // rb2 wins and rb1 is cleared.
        if (rb1.isChecked()) {
            chanpin = rb1.getText().toString();
            rb2.setChecked(false);
        }
        if (rb2.isChecked()) {
            chanpin = rb2.getText().toString();
            rb1.setChecked(false);
        }
        // The pair is kept exclusive by hand: each click checks its own button, clears the other
        // and updates chanpin.
        rb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb1.setChecked(true);
                chanpin = rb1.getText().toString();
                rb2.setChecked(false);
            }
        });

        rb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rb2.setChecked(true);
                chanpin = rb2.getText().toString();
                rb1.setChecked(false);
            }
        });

        myListItems = new ArrayList<>();
        adapter = new KgAdapter(getApplicationContext());
        adapter.setListItems(myListItems);
        kglistview.setAdapter(adapter);
        kglistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //回传 Position 到 Adapter 内
                adapter.setCurrentItem(position);
                adapter.notifyDataSetChanged();
                KgBean kb = myListItems.get(position);
                chanpinName = kb.getKg();
                // Qualified with ChanPinActivity.this because the listener's own id parameter
                // shadows the field.
                ChanPinActivity.this.id = kb.getId();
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
        return R.layout.activity_chan_pin;
    }


    @OnClick({R.id.cpback, R.id.chanpinok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cpback:
                finish();
                break;
            case R.id.chanpinok:
                // If no row was tapped, the screen closes without calling setResult.
                if (chanpinName.equals("")) {
                    finish();
                } else {
                    if (type.equals("发布")) {
                        // Result code 200 marks success. Only the chanpin and chanpinid extras
                        // carry data back; the Intent's target class differs between the two
                        // branches.
                        setResult(200, new Intent(getApplicationContext(), FabuFragment.class).putExtra("chanpin", chanpinName).putExtra("chanpinid", id));
                    } else {
                        setResult(200, new Intent(getApplicationContext(), QiugouActivity.class).putExtra("chanpin",chanpinName).putExtra("chanpinid", id));
                    }
                    finish();
                }
                break;
        }
    }
}
