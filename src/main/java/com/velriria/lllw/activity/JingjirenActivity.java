/*
 * Shows a list of agents fetched from a server, with a keyword search, a distance sort tab and a
 * drop-down panel of grain types that filters the list. The current query lives in three fields:
 * orderby, graintypeid and keyword. Each tab tap, type pick or keyboard search changes some of
 * them and calls loadAgents, which posts them all with the user id and stored coordinates, then
 * rebuilds the agent list in place. The type panel opens and closes only through slideFilterList,
 * which toggles the show flag. Most handlers call it only when show is true, so their call can
 * only close the panel. Tapping an agent opens a detail screen with its fields as extras, and
 * tapping its call view leads through a confirmation dialog to the phone app.
 */
package com.velriria.lllw.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.velriria.lllw.Adapter.JingjirenAdapter;
import com.velriria.lllw.Adapter.KgAdapter;
import com.velriria.lllw.BaiduUtil.Const;
import com.velriria.lllw.Bean.JingjirenBean;
import com.velriria.lllw.Bean.KgBean;
import com.velriria.lllw.MyAPP;
import com.velriria.lllw.R;
import com.velriria.lllw.Rewrite.ListItemClickHelp;
import com.velriria.lllw.base.BaseActivity;
import com.velriria.lllw.utils.ContentView;
import com.velriria.lllw.utils.ViewUtil;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing ListItemClickHelp lets JingjirenAdapter report taps on views inside a row back to
 * onClick(item, parent, position, which).
 */
@ContentView(R.layout.activity_jingjiren)
public class JingjirenActivity extends BaseActivity  implements ListItemClickHelp {
    @BindView(R.id.zonghe)
    TextView zonghe;
    @BindView(R.id.shougou_iv)
    ImageView shougouIv;
    @BindView(R.id.shougou)
    AutoRelativeLayout shougou;
    @BindView(R.id.juli_iv)
    ImageView juliIv;
    @BindView(R.id.juli)
    AutoRelativeLayout juli;
    @BindView(R.id.sxinfo)
    ListView sxinfo;
    @BindView(R.id.jingjirenback)
    AutoLinearLayout jingjirenback;
    @BindView(R.id.chanpin_tv)
    TextView chanpinTv;
    @BindView(R.id.jingjirensearch_et)
    EditText jingjirensearchEt;
    @BindView(R.id.jingjirenlv)
    ListView jingjirenlv;
    @BindView(R.id.conn)
    AutoRelativeLayout conn;
    @BindView(R.id.ll_lv)
    LinearLayout llLv;
    /**
     * Agent rows, shared by reference with adapterjjr; loadAgents clears and refills this same
     * list, so the adapter only needs notifyDataSetChanged.
     */
    private List<JingjirenBean> myListItemsjjr;
    private JingjirenAdapter adapterjjr;
    /**
     * Grain types shown in the panel, shared by reference with adapter and replaced in place after
     * each successful type fetch.
     */
    private List<KgBean> myListItems;
    private KgAdapter adapter;
    int mPage =0;
    /**
     * Sort flag sent as orderby; the juli tab flips it between "0" and "1", and the zonghe tab and
     * the keyboard search set it back to "0".
     */
    String orderby="0";
    /**
     * Type id sent as graintypeid; a panel pick sets it to a server id, and zonghe and search
     * reset it to "0".
     */
    String graintypeid="0";
    /**
     * Set only by the keyboard search, so later tab or type loads still send the last searched
     * text.
     */
    String keyword="";
    /**
     * True while the type panel is open; slideFilterList flips it on every call.
     */
    boolean show=false;
    @Override
    public void initView() {
        // A touch on conn moves focus there and hides the keyboard. Returning false leaves the
        // touch unconsumed, so conn's normal touch handling still runs.
        conn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
            conn.setFocusable(true);
            conn.setFocusableInTouchMode(true);
            conn.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(jingjirensearchEt.getWindowToken(), 0); //强制隐藏键盘
            return false;
            }
        });
        myListItems = new ArrayList<KgBean>();
        adapter = new KgAdapter(getApplicationContext());
        adapter.setListItems(myListItems);
        sxinfo.setAdapter(adapter);
        // Types are fetched once at start, so the panel already has rows if it is opened before
        // the shougou refresh returns.
        OkGo.<String>post("https://app.grain.example/api/querygraintype").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.json(response.body());
                try {
                    JSONObject myJsonObject = new JSONObject(response.body());
                    // The status is compared as a string; a missing status or data key throws
                    // JSONException and lands in the catch below.
                    if (myJsonObject.getString("status").equals("200")) {
                        // The list is replaced only after a "200" status and a full parse, so a
                        // failed parse keeps the old types.
                        List<KgBean> items = new ArrayList<KgBean>();
                        JSONArray jsonArray = myJsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject data = jsonArray.getJSONObject(i);
                            String id = data.getString("id");
                            String typename = data.getString("typename");
                            KgBean kb = new KgBean();
                            kb.setId(id);
                            kb.setKg(typename);
                            items.add(kb);
                        }
                        myListItems.clear();
                        myListItems.addAll(items);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after both the parsed path and a JSONException, so the dismiss happens
                // whether or not the body parsed.
                JDT.dismiss();
            }
        });
        sxinfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                adapter.setCurrentItem(i);
                adapter.notifyDataSetChanged();
                // Index i matches myListItems because the same list backs the adapter that drew
                // the row.
                KgBean kb=myListItems.get(i);
                // With show true, slideFilterList(0) flips it to false and runs the closing
                // animation.
                if (show){
                    slideFilterList(0);
                }
                // Only the type changes here; orderby and keyword keep their values for the
                // reload.
                graintypeid=kb.getId();
                loadAgents();
                adapter.setCurrentItem(i);
                adapter.notifyDataSetChanged();
                chanpinTv.setText(kb.getKg());
            }
        });
        myListItemsjjr = new ArrayList<JingjirenBean>();
        // Passing this as the click helper routes call_tv taps in each row to onClick below.
        adapterjjr = new JingjirenAdapter(getApplicationContext(), myListItemsjjr,this);
        adapterjjr.setListItems(myListItemsjjr);
        jingjirenlv.setAdapter(adapterjjr);
         // First load runs with the defaults: orderby "0", graintypeid "0" and an empty keyword.
         loadAgents();
        jingjirenlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                // The six type extras hold "" for slots the agent has no type for, because
                // loadAgents presets every slot to an empty string.
                JingjirenBean qb=myListItemsjjr.get(i);
                startActivity(new Intent(JingjirenActivity.this,JingjirenInfoActivity.class)
                .putExtra("dizhi",qb.getAddress())
                .putExtra("img",qb.getJingjirenpic_iv())
                .putExtra("username",qb.getJingjirenname_tv())
                .putExtra("jieshao",qb.getJingjirencon_tv())
                .putExtra("phone",qb.getPhone())
                        .putExtra("type1",qb.getYi())
                        .putExtra("type2",qb.getEr())
                        .putExtra("type3",qb.getSan())
                        .putExtra("type4",qb.getSi())
                        .putExtra("type5",qb.getWu())
                        .putExtra("type6",qb.getLiu())
                );
            }
        });
    }

    /**
     * 调用拨号功能
     * @param phone 电话号码
     */
    private void call(String phone){
        Intent intent = null;
        try {
            // ACTION_CALL needs the CALL_PHONE permission. Without it, or with no handler,
            // startActivity throws, and the catch switches to ACTION_DIAL, which only fills in the
            // number and needs no permission.
            intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        } catch (Exception e) {
            //直接拨打失败时改为打开拨号界面
            intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Raising llLv puts the panel backdrop above the agent list; alpha 100 of 255 makes its
        // background about 39% opaque.
        llLv.bringToFront();
        llLv.getBackground().setAlpha(100);
        // 处理软键盘的搜索按钮
        jingjirensearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and consumed with true; any other action
                // returns false so the keyboard keeps its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    if (show){
                        slideFilterList(0);
                    }
                    // Search clears the sort and type filters, so the results depend on the typed
                    // text alone; an empty box sends keyword "".
                    orderby="0";
                    graintypeid="0";
                    keyword=jingjirensearchEt.getText().toString();
                    loadAgents();
                    return true;
                }
                return false;
            }
        });
        jingjirensearchEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Only gaining focus closes the panel; losing focus does nothing.
                if (b){
                    if (show){
                        slideFilterList(0);
                    }
                }
            }
        });
        // A click also closes the panel when the field already has focus, a case the focus
        // listener does not see.
        jingjirensearchEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (show){
                    slideFilterList(0);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields marked with BindView stay null until this bind runs.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jingjiren;
    }
    @OnClick({R.id.jingjirenback, R.id.zonghe, R.id.shougou, R.id.shougou_iv, R.id.juli, R.id.juli_iv, R.id.ll_lv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jingjirenback:
                finish();
                break;
            case R.id.zonghe:
                // Highlights zonghe and resets the other two tabs to their unselected backgrounds
                // and icons.
                zonghe.setBackgroundResource(R.drawable.qiehuanback1);
                shougou.setBackgroundResource(R.drawable.qiehuanback0);
                Glide.with(getApplicationContext()).load(R.drawable.qdsx1).into(shougouIv);
                juli.setBackgroundResource(R.drawable.qiehuanback0);
                Glide.with(getApplicationContext()).load(R.drawable.qdsx3).into(juliIv);
                // With number 1, slideFilterList never takes its opening branch. From show true it
                // goes to false, animates the panel from full height to 0 and hides llLv.
                if (show){
                    slideFilterList(1);
                }
                // Resets sort and type but keeps keyword, then puts the header back to its default
                // label.
                orderby="0";
                graintypeid="0";
                loadAgents();
                chanpinTv.setText("收购产品");
                break;
            case R.id.shougou:
                // Each tap on shougou fetches the type list again, and the panel toggles only once
                // the reply or an error arrives.
                OkGo.<String>post("https://app.grain.example/api/querygraintype").execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.json(response.body());
                        try {
                            JSONObject myJsonObject = new JSONObject(response.body());
                            if (myJsonObject.getString("status").equals("200")) {
                                List<KgBean> items = new ArrayList<KgBean>();
                                JSONArray jsonArray = myJsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject data = jsonArray.getJSONObject(i);
                                    String id = data.getString("id");
                                    String typename = data.getString("typename");
                                    KgBean kb = new KgBean();
                                    kb.setId(id);
                                    kb.setKg(typename);
                                    items.add(kb);
                                }
                                myListItems.clear();
                                myListItems.addAll(items);
                                adapter.notifyDataSetChanged();
                                zonghe.setBackgroundResource(R.drawable.qiehuanback0);
                                shougou.setBackgroundResource(R.drawable.qiehuanback1);
                                Glide.with(getApplicationContext()).load(R.drawable.qdsx2).into(shougouIv);
                                juli.setBackgroundResource(R.drawable.qiehuanback0);
                                Glide.with(getApplicationContext()).load(R.drawable.qdsx3).into(juliIv);
                               // slideFilterList(0) toggles, so each tap on shougou opens a closed panel or
                               // closes an open one. With a status other than "200" the tab images
                               // and the panel stay as they were.
                               slideFilterList(0);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        JDT.dismiss();
                    }
                    @Override
                    public void onError(Response<String> response) {
                        zonghe.setBackgroundResource(R.drawable.qiehuanback0);
                        shougou.setBackgroundResource(R.drawable.qiehuanback1);
                        Glide.with(getApplicationContext()).load(R.drawable.qdsx2).into(shougouIv);
                        juli.setBackgroundResource(R.drawable.qiehuanback0);
                        Glide.with(getApplicationContext()).load(R.drawable.qdsx3).into(juliIv);
                        slideFilterList(0);
                        super.onError(response);
                    }
                });
                break;
            // The distance tab keeps the current type and keyword and only flips the sort.
            case R.id.juli:
                zonghe.setBackgroundResource(R.drawable.qiehuanback0);
                shougou.setBackgroundResource(R.drawable.qiehuanback0);
                Glide.with(getApplicationContext()).load(R.drawable.qdsx1).into(shougouIv);
                juli.setBackgroundResource(R.drawable.qiehuanback1);
                Glide.with(getApplicationContext()).load(R.drawable.qdsx33).into(juliIv);
                if (show){
                    slideFilterList(1);
                }
                // Each tap alternates the flag: "0" becomes "1", then the next tap turns it back
                // to "0".
                if (orderby.equals("0")){
                    orderby="1";
                }else {
                    orderby="0";
                }
                loadAgents();
                break;
            case R.id.ll_lv:
                // Tapping the dimmed backdrop closes an open panel.
                if (show){
                    slideFilterList(0);
                }
                break;
        }
    }

    /**
     * Worked case for number 0 with show false: show becomes true, so the list grows from 0 to its
     * full height and llLv is shown. Every other case, including any nonzero number, shrinks the
     * list from full height to 0.
     */
    private void slideFilterList(int number) {
        show=!show;
        ValueAnimator va;
        // 属性动画
        if (show&&number==0) {
            // The value returned by ViewUtil.setListViewHeightBasedOnChildren(sxinfo) is used as
            // the panel's full height.
            va = ValueAnimator.ofInt(0, ViewUtil.setListViewHeightBasedOnChildren(sxinfo));
            llLv.setVisibility(View.VISIBLE);
        } else {
            va = ValueAnimator.ofInt( ViewUtil.setListViewHeightBasedOnChildren(sxinfo),0);
        }
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each animation frame writes the current value into the list's layout height and
                // asks for a new layout pass.
                int h = (Integer) valueAnimator.getAnimatedValue();
                sxinfo.getLayoutParams().height = h;
                sxinfo.requestLayout();
            }
        });
        // Both opening and closing take 300 ms.
        va.setDuration(300);
        va.start();
        // start() returns before any frame runs, so llLv is hidden at the start of the closing
        // animation, not at its end.
        if (!show||number!=0){
            llLv.setVisibility(View.GONE);
        }
    }
    @Override
    public void onClick(View item, View parent, int position, int which) {
        // position indexes the agent list behind adapterjjr; any which id other than call_tv is
        // ignored.
        JingjirenBean jb=myListItemsjjr.get(position);
        switch (which){
            case R.id.call_tv:
                showCallDialog(jb.getPhone());
                break;
        }
    }
    /**
     * 确认后拨打经纪人电话
     *
     * @param phone 电话号码
     */
    public void showCallDialog(final String phone) {
        // phone is final so the positive-button listener can capture it. Touches outside the
        // dialog do not close it, so only the two buttons do.
        new UIAlertDialog.DividerIOSBuilder(thisActivity)
                .setBackgroundColor(Color.WHITE)
                .setTitle("是否呼叫？")
                .setTitleTextSize(22)
                .setMessage(phone)
                .setMessageTextColor(Color.BLACK)
                .setMessageTextSize(22)
                .setNegativeButton("取消", null)
                .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
                .setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        call(phone);
                    }
                })
                .setPositiveButtonTextColor(Color.parseColor("#40C642"))
                .setCanceledOnTouchOutside(false)
                .create()
                .show();
    }

    /**
     * Posts the current query fields with the user id and the coordinates stored in Const, then
     * replaces the agent list from the reply.
     */
    private void loadAgents() {
        OkGo.<String>post("https://app.grain.example/api/queryagents")
                .params("userid", MyAPP.getUserid())
                .params("graintypeid",graintypeid)
                .params("latitude",Const.LATITUDE)
                .params("longitude",Const.LONGITUDE)
                .params("orderby",orderby)
                .params("keyword",keyword)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.json(response.body());
                        try {
                            JSONObject myJsonObject = new JSONObject(response.body());
                            if (myJsonObject.getString("status").equals("200")) {
                                myListItemsjjr.clear();
                                JSONArray jsonArray = myJsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject data = jsonArray.getJSONObject(i);
                                    String username = data.getString("username");
                                    String phonenumber = data.getString("phonenumber");
                                    String headimg = data.getString("headimg");
                                    String address = data.getString("address");
                                    String intro = data.getString("intro");
                                    String longitude = data.getString("longitude");
                                    String latitude = data.getString("latitude");
                                    String distance = data.getString("distance");
                                    JingjirenBean kb = new JingjirenBean();
                                    // Distance, latitude and longitude are kept as the strings the
                                    // server sent.
                                    kb.setJuli(distance);
                                    kb.setLat(latitude);
                                    kb.setLng(longitude);
                                    // All six type slots start as "" so the ones the agent lacks
                                    // are empty, not null, when passed on as extras.
                                    kb.setYi("");
                                    kb.setEr("");
                                    kb.setSan("");
                                    kb.setSi("");
                                    kb.setWu("");
                                    kb.setLiu("");
                                    JSONArray types = data.getJSONArray("usergraintypes");
                                    // Only the first six entries are kept. For example, an agent
                                    // with three types fills Yi, Er and San, and Si, Wu and Liu
                                    // stay "". toString() accepts string or numeric entries.
                                    for (int h=0;h<types.length();h++){
                                        if (h==0){
                                            kb.setYi(types.get(h).toString());
                                        }
                                        if (h==1){
                                            kb.setEr(types.get(h).toString());
                                        }
                                        if (h==2){
                                            kb.setSan(types.get(h).toString());
                                        }
                                        if (h==3){
                                            kb.setSi(types.get(h).toString());
                                        }
                                        if (h==4){
                                            kb.setWu(types.get(h).toString());
                                        }
                                        if (h==5){
                                            kb.setLiu(types.get(h).toString());
                                        }
                                    }
                                    kb.setAddress(address);
                                    kb.setJingjirencon_tv(intro);
                                    kb.setJingjirenname_tv(username);
                                    kb.setJingjirenpic_iv(headimg);
                                    kb.setPhone(phonenumber);
                                    myListItemsjjr.add(kb);
                                }
                                adapterjjr.notifyDataSetChanged();
                            } else {
                                // A status other than "200" empties the list. A body that fails to
                                // parse leaves the previous results on screen; a record lacking a
                                // field leaves the records read before it.
                                myListItemsjjr.clear();
                                adapterjjr.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Refreshes the list after a parse failure so that it matches whatever
                            // rows are in it at that point.
                            adapterjjr.notifyDataSetChanged();
                        }
                    }
                });
    }
}
