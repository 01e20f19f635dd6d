/*
 * Lists the user's payment records. initView creates an empty list, hands it to a WalletAdapter
 * and attaches the adapter to the ListView. initData posts the user id and stored token to the
 * querypayrecord endpoint. When the reply's status is "200", each entry in "data" becomes a
 * WalletBean that is appended to the same list, and the adapter is refreshed. The response
 * callback writes into myListItems and adapter, so initView must have run before a reply arrives.
 */
package com.velriria.lllw.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.velriria.lllw.Adapter.WalletAdapter;
import com.velriria.lllw.Bean.WalletBean;
import com.velriria.lllw.MyAPP;
import com.velriria.lllw.R;
import com.velriria.lllw.base.BaseActivity;
import com.velriria.lllw.utils.ContentView;
import com.velriria.lllw.utils.SPUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.activity_wallet)
public class WalletActivity extends BaseActivity {


    @BindView(R.id.walletback)
    AutoLinearLayout walletback;
    @BindView(R.id.walletlv)
    ListView walletlv;

    /**
     * The same list instance is given to the adapter and filled by the response callback, so
     * appending here changes what the ListView shows once it is notified.
     */
    private List<WalletBean> myListItems;
    private WalletAdapter adapter;

    @Override
    public void initView() {
        myListItems = new ArrayList<>();
        adapter = new WalletAdapter(getApplicationContext());
        adapter.setListItems(myListItems);
        walletlv.setAdapter(adapter);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        OkGo.<String>post("https://api.service.example/api/querypayrecord")
                .params("userid", MyAPP.getUserid()).params("token", SPUtils.getString(getApplicationContext(), "token"))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.json(response.body());// get body with json format log

                        try {
                            JSONObject myJsonObject = new JSONObject(response.body());
                            // When the status is not "200", the list stays as it was and no
                            // message is shown.
                            if (myJsonObject.getString("status").equals("200")) {

                                JSONArray jsonArray = myJsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject record = jsonArray.getJSONObject(i);
                                    String amount = record.getString("amount");
                                    // These values are discarded, yet getString throws
                                    // JSONException when a key is missing. A record without
                                    // starttime or endtime therefore ends the loop: records added
                                    // before it stay in myListItems, but notifyDataSetChanged is
                                    // skipped.
                                    record.getString("starttime");
                                    record.getString("endtime");
                                    String createtime = record.getString("createtime");

                                    WalletBean wb = new WalletBean();
                                    wb.setQbmoney(amount);
                                    wb.setQbrq(createtime);
                                    // The order-number field is always set to an empty string,
                                    // since the response fields read here give no order number.
                                    wb.setDingdannum("");

                                    myListItems.add(wb);
                                }

                                // One refresh is made after all records are appended, not one per
                                // record.
                                adapter.notifyDataSetChanged();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    /**
     * No setContentView is called here, so the layout must already be in place when super.onCreate
     * returns; otherwise the required-view lookups during binding fail.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    /**
     * The back control simply closes the screen; nothing is returned to the caller.
     */
    @OnClick(R.id.walletback)
    public void onViewClicked() {
        finish();
    }
}
