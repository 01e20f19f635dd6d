/*
 * Drives a screen that, depending on the stored role, shows either a form for posting a listing
 * with up to six photos or a pageable, filterable list of posted listings that can be opened and
 * claimed. The form path runs from the photo selector through per-image compression and multipart
 * upload in uploadImage, which sends the publish request only once every upload has returned a
 * filename. The list path runs through loadNextPage, which posts the shared filter fields
 * (graintypeid, weightid, orderby and others) with mPage and either replaces or appends to
 * myqdListItems. Filter menus fill the shared myListItems with options and slide the sxinfo list
 * open or closed; a pick writes one filter field and reloads. Results from the selector, map,
 * product, weight and detail screens return through onActivityResult, keyed by request codes 889,
 * 100 and 200.
 */
package com.velriria.lllw.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.guoxiaoxing.phoenix.compress.picture.internal.PictureCompressor;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velriria.lllw.Adapter.KgAdapter;
import com.velriria.lllw.Adapter.QiangdanAdapter;
import com.velriria.lllw.BaiduUtil.Const;
import com.velriria.lllw.BaiduUtil.GPSUtils;
import com.velriria.lllw.Bean.KgBean;
import com.velriria.lllw.Bean.QiangdanBean;
import com.velriria.lllw.MyAPP;
import com.velriria.lllw.PicSelect.MediaAdapter;
import com.velriria.lllw.R;
import com.velriria.lllw.Rewrite.MyListview;
import com.velriria.lllw.Rewrite.OnListItemClick;
import com.velriria.lllw.activity.BaiduMapActivity;
import com.velriria.lllw.activity.ChanPinActivity;
import com.velriria.lllw.activity.InforManagementJJR;
import com.velriria.lllw.activity.KgActivity;
import com.velriria.lllw.activity.XinxiguanliDetailActivity;
import com.velriria.lllw.base.BaseFragment;
import com.velriria.lllw.piclook.ImagesActivity;
import com.velriria.lllw.utils.ContentView;
import com.velriria.lllw.utils.SPUtils;
import com.velriria.lllw.utils.ScreenUtils;
import com.velriria.lllw.utils.ToastUtils;
import com.velriria.lllw.utils.ViewUtil;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link FabuFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
@ContentView(R.layout.fragment_fabu)
public class FabuFragment extends BaseFragment implements MediaAdapter.OnAddMediaListener, OnListItemClick, OnLoadMoreListener, OnRefreshListener {
    /**
     * Bundle key under which newInstance stores the label that initView compares to choose the
     * default layout before any role check runs.
     */
    private static final String ARG_SHOW_TEXT = "text";
    /**
     * Photos picked through the selector; replaced on each selector result, restored into the grid
     * by onViewStateRestored, and read entry by entry by the publish button, which compresses each
     * one in order.
     */
    List<MediaEntity> mMediaList = new ArrayList<>();
    /**
     * Created with this fragment as its OnAddMediaListener, so onaddMedia is the route from the
     * grid into the selector.
     */
    MediaAdapter adapter;
    //图片集合
    List<File> imgs = new ArrayList<>();
    //上传后图片路径
    List<String> imgsurl = new ArrayList<>();
    /**
     * True only after the village list request parsed with status 200; the village row opens the
     * picker when true and refetches the list when false, and a successful publish sets it back to
     * false.
     */
    boolean ifdz = false;
    @BindView(R.id.expanded_image)
    ImageView expandedImageView;
    @BindView(R.id.fabu_bt)
    Button fabuBt;
    @BindView(R.id.ll_lv)
    AutoLinearLayout llLv;
    /* 商品分类下拉框*/
    @BindView(R.id.sxzj)
    AutoLinearLayout sxzj;

    @BindView(R.id.fabugv)
    GridView fabugv;
    @BindView(R.id.ldaddress)
    AutoLinearLayout ldaddress;
    @BindView(R.id.sxinfo)
    ListView sxinfo;

    /*区域*/
    @BindView(R.id.qy)
    TextView qy;

    /*收购产品*/
    @BindView(R.id.sgcp)
    TextView sgcp;
    @BindView(R.id.shougou_iv)
    ImageView shougouIv;
    /**
     * Weight option id sent as the publish weight; starts at "1", is replaced by the weight
     * screen's result, and is forced back to "1" at publish time whenever the weight label is
     * empty.
     */
    String kgid = "1";

    /*重量*/
    @BindView(R.id.kg)
    TextView kg1;
    /*智能排序*/
    @BindView(R.id.px)
    TextView px;
    @BindView(R.id.quyu_iv)
    ImageView quyuIv;
    @BindView(R.id.shougou_rl)
    AutoRelativeLayout shougouRl;
    @BindView(R.id.zhongliang_iv)
    ImageView zhongliangIv;
    @BindView(R.id.quanbu_rl)
    AutoRelativeLayout quanbuRl;
    @BindView(R.id.recycler_view)
    RecyclerView rl_pic;
    /**
     * Id of the chosen village, taken from xzids by the same index as its label in xz; set to "1"
     * for personal users until the village response replaces it.
     */
    String xzid = "";
    @BindView(R.id.top)
    AutoRelativeLayout top;

    private KgAdapter kgadapter;
    @BindView(R.id.zhongliang_rl)
    AutoRelativeLayout zhongliangRl;
    @BindView(R.id.quyu_rl)
    AutoRelativeLayout quyuRl;
    @BindView(R.id.paixu_iv)
    ImageView paixuIv;
    @BindView(R.id.paixu_rl)
    AutoRelativeLayout paixuRl;
    @BindView(R.id.lxphone_et)
    EditText lxphoneEt;
    @BindView(R.id.dizhi_iv)
    ImageView dizhiIv;
    @BindView(R.id.chanpin_tv)
    TextView chanpinTv;
    @BindView(R.id.cscprl)
    AutoRelativeLayout cscprl;
    @BindView(R.id.dizhi_ll)
    AutoLinearLayout dizhiLl;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.content_tv1)
    TextView contentTv1;
    @BindView(R.id.qiangdanlv)
    MyListview qiangdanlv;
    @BindView(R.id.fabu_buju)
    AutoLinearLayout fabuBuju;

    Animator mCurrentAnimator;
    int mShortAnimationDuration;

    @BindView(R.id.xzzl_tv)
    TextView xzzlTv;
    @BindView(R.id.yjje_et)
    EditText yjjeEt;
    @BindView(R.id.beizhu_et)
    EditText beizhuEt;
    @BindView(R.id.yiqiangdingdan)
    TextView yiqiangdingdan;
    @BindView(R.id.lyqList_refreshLayout)
    SmartRefreshLayout lyqListRefreshLayout;
    @BindView(R.id.xzdzrl)
    AutoRelativeLayout xzdzrl;
    @BindView(R.id.yjzlrl)
    AutoRelativeLayout yjzlrl;

    /**
     * Option rows for the single sxinfo drop-down that every filter menu shares; each menu loader
     * clears and refills it, so which filter field a pick writes is decided by who, not by the
     * list contents.
     */
    private List<KgBean> myListItems;
    /**
     * Listings shown in qiangdanlv; a mode-0 load clears it before adding, a mode-1 load appends,
     * and a detail result of 110 removes the entry at listposition.
     */
    private List<QiangdanBean> myqdListItems;
    private QiangdanAdapter qdadapter;
    String cpid;
    /**
     * Longitude and latitude strings returned by the map picker; sent with the publish request and
     * reset to empty after a successful publish.
     */
    String jingdu, weidu;//经纬度

    /**
     * Row of the listing whose detail screen was last opened, so a result code 110 from that
     * screen can remove that same row.
     */
    int listposition;
    @BindView(R.id.xiangzhen_tv)
    TextView xiangzhenTv;
    String cp;//产品

    String kg;//重量

    @BindView(R.id.address_tv)
    TextView addressTv;

    String xiangxidizhi = "";//详细地址
    String xiangzhendizhi = "";//乡镇地址
    /**
     * Last non-empty text typed in the price box; the watcher never stores an empty string, so
     * clearing the box keeps the previous value here for onViewStateRestored.
     */
    String money = "";//金额
    String beizhu = "";//备注
    private String mContentText;
    /* 下拉框数据*/

    private ArrayList<String> xz = new ArrayList<String>();
    /**
     * Village ids parallel to xz by index: xz.get(i) is the label of xzids.get(i), which lets the
     * picker turn a selected index into an id.
     */
    private ArrayList<String> xzids = new ArrayList<String>();
    boolean ifjiedao = false;
    boolean ifdizhi = false;

    //下拉
    boolean isquyu = false, isshougou = false, iszhongliang = false, ispaixu = false;

    //筛选
    // 区域（villages）		收购产品（graintype）	重量(weight)
    // 智能排序(orderby) （0默认 1时间升序，2时间降序，3价格升序，4价格降序）
    /* 下拉框选择数据*/

    int mPage = 0;

    /**
     * Filter values sent by loadNextPage, where "0" means unset; choosing the first entry of the
     * sort menu resets the filters to "0" together with their header labels.
     */
    String villagesid = "0", graintypeid = "0", owner = "0", weightid = "0", orderby = "0", keyword = "";

    /**
     * Decides which filter field a pick in sxinfo writes: 0 villagesid, 1 graintypeid, 2 weightid,
     * 3 orderby; the product and weight headers set it before loading their options.
     */
    int who = 0;    // 0区域 1收购产品 2重量 3智能排序

    /**
     * Set when a load-more starts and cleared only after a page comes back with status 200.
     */
    boolean ifload = false;

    /**
     * Toggle for the region header: starting false, the first click sends orderby "5" and flips it
     * to true, the second sends "6", and so on alternately.
     */
    boolean ifjuli = false;

    /**
     * Toggle for the sort header: starting false, the first click sends orderby "4", the next "3",
     * alternating on each click.
     */
    boolean ifjiage = false;

    /**
     * Builds the fragment with the label stored under ARG_SHOW_TEXT; onCreate reads it back into
     * mContentText for initView.
     */
    public static FabuFragment newInstance(String param1) {
        FabuFragment fragment = new FabuFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SHOW_TEXT, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment has no arguments mContentText is left null, and initView then calls
        // equals on it.
        if (getArguments() != null) {
            mContentText = getArguments().getString(ARG_SHOW_TEXT);
        }
    }

    @Override
    public void initView(View contentView) {


        // The label picks the default layout: the publish form for the publish label, the listing
        // list for any other label.
        if (mContentText.equals("发布")) {
            fabuBuju.setVisibility(View.VISIBLE);
            quanbuRl.setVisibility(View.GONE);
            contentTv.setText("发布");
        } else {
            fabuBuju.setVisibility(View.GONE);
            quanbuRl.setVisibility(View.VISIBLE);
            contentTv1.setText("抢单");
        }

        // For a logged-in user the stored roletype overrides that default: "1" gets the list, any
        // other value gets the form and triggers the village fetch.
        if (MyAPP.isLogin()) {
            //经纪人
            if (SPUtils.getString(getActivity(), "roletype").equals("1")) {
                fabuBuju.setVisibility(View.GONE);
                quanbuRl.setVisibility(View.VISIBLE);
                contentTv1.setText("抢单");
            }

            //个人用户
            else {
                fabuBuju.setVisibility(View.VISIBLE);
                quanbuRl.setVisibility(View.GONE);
                contentTv.setText("发布");
                // Default village id and label shown until huoqudizhi's response replaces them
                // with the first fetched entry.
                xzid = "1";

                xiangzhenTv.setText("银城街道");
                //获取地址

                huoqudizhi();

            }
        }


        myqdListItems = new ArrayList<>();
        // The list adapter receives this fragment as its OnListItemClick, so taps on a row's child
        // views arrive in onClick(View, View, int, int, int) with the child's id as which.
        qdadapter = new QiangdanAdapter(getContext(), myqdListItems, this);
        qdadapter.setListItems(myqdListItems);
        qiangdanlv.setAdapter(qdadapter);
        qiangdanlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

            }
        });

        // Mirrors the price box into money on each edit so onViewStateRestored can refill it;
        // empty text is ignored, so the field keeps its last non-empty value.
        yjjeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty()) {
                    money = s.toString();
                }

            }
        });

        // Mirrors the remark box into beizhu with the same rule: an emptied box leaves the
        // previous remark in the field.
        beizhuEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().isEmpty()) {
                    beizhu = s.toString();
                }
            }
        });


    }

    /**
     * 获取地址
     */
    private void huoqudizhi() {
        // Both lists are replaced before the request and then filled in the same loop, so their
        // indices stay paired; ifdz stays as it was until the response is handled.
        xz = new ArrayList<String>();
        xzids = new ArrayList<String>();

        OkGo.<String>post("https://server.example/api/queryvillages")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.json(response.body());
                        try {
                            JSONObject myJsonObject = new JSONObject(response.body());

                            // Only status "200" counts as success; any other status shows
                            // resultMsg and sets ifdz false, so the next tap on the village row
                            // fetches again.
                            if (myJsonObject.getString("status").equals("200")) {
                                JSONArray jsonArray = myJsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject data = jsonArray.getJSONObject(i);

                                    String id = data.getString("id");

                                    String villagesname = data.getString("villagesname");
                                    xz.add(villagesname);
                                    xzids.add(id);

                                }

                                // get(0) throws when the data array was empty, so the catch falls
                                // back to id "1" and the default label; in both cases ifdz becomes
                                // true and the picker can open.
                                try {
                                    xzid = xzids.get(0);
                                    xiangzhenTv.setText(xz.get(0));
                                } catch (Exception e) {
                                    xzid = "1";
                                    xiangzhenTv.setText("银城街道");
                                }


                                ifdz = true;
                            } else {
                                String resultMsg = myJsonObject.getString("resultMsg");
                                ToastUtils.show(getActivity(), resultMsg, Toast.LENGTH_LONG);
                                ifdz = false;
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            ifdz = false;
                        }

                    }

                    // A network failure leaves ifdz false, so the next tap on the village row
                    // retries the fetch instead of opening the picker.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Logger.json(response.body());
                        ifdz = false;
                    }
                });
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Prefills the contact phone from preferences; setUserVisibleHint refreshes it again each
        // time a personal user sees the page.
        lxphoneEt.setText(SPUtils.getString(getActivity(), "phonenumber"));
        rl_pic.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new MediaAdapter(this);
        rl_pic.setAdapter(adapter);

        llLv.bringToFront();
        // The overlay behind the drop-down is raised above its siblings and its background alpha
        // set to 100 out of 255, so the content behind shows through dimly.
        llLv.getBackground().setAlpha(100);
        myListItems = new ArrayList<>();


        kgadapter = new KgAdapter(getActivity());
        kgadapter.setListItems(myListItems);
        sxinfo.setAdapter(kgadapter);

        // A pick in the filter drop-down highlights the row, collapses the menu, clears every open
        // flag and reloads with the field chosen by who.
        sxinfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                kgadapter.setCurrentItem(i);
                kgadapter.notifyDataSetChanged();

                KgBean kb = myListItems.get(i);
                // Called with 1, so it always collapses; it still flips show, which the next
                // one-argument call depends on.
                slideFilterList(1);

                isshougou = false;
                isquyu = false;
                iszhongliang = false;
                ispaixu = false;

                // The page is reset before writing the filter so the reload starts from the first
                // page.
                mPage = 0;
                if (who == 0) {
                    villagesid = kb.getId();
                    qy.setText(kb.getKg());
                }
                if (who == 1) {
                    graintypeid = kb.getId();
                    sgcp.setText(kb.getKg());
                }

                if (who == 2) {
                    weightid = kb.getId();

                    kg1.setText(kb.getKg());
                }

                if (who == 3) {

                    // Sort id "0" resets every filter field and every header label, not only the
                    // sort order.
                    if (kb.getId().equals("0")) {
                        orderby = "0";
                        graintypeid = "0";

                        owner = "0";

                        weightid = "0";
                        villagesid = "0";
                        qy.setText("区域");
                        sgcp.setText("收购产品");

                        kg1.setText("重量");
                        px.setText("默认");


                    }

                    if (kb.getId().equals("1")) {
                        orderby = "1";
                        px.setText("时间升序");
                    }
                    if (kb.getId().equals("2")) {
                        orderby = "2";
                        px.setText("时间降序");
                    }
                    if (kb.getId().equals("3")) {
                        orderby = "3";
                        px.setText("价格升序");
                    }
                    if (kb.getId().equals("4")) {
                        orderby = "4";
                        px.setText("价格降序");
                    }
                }

                // loadMode 0 makes the response replace myqdListItems; the highlight is then
                // cleared so the next opening of the menu shows no row selected.
                loadNextPage(0);
                kgadapter.setCurrentItem(-1);
                kgadapter.notifyDataSetChanged();

            }
        });

        //下拉刷新
        lyqListRefreshLayout.setOnRefreshListener(this);
        //上啦加载
        lyqListRefreshLayout.setOnLoadMoreListener(this);
        // Starts a refresh at once, which calls onRefresh and so loads page 0 with mode 0.
        lyqListRefreshLayout.autoRefresh();


        // A tap on the delete area removes that entry from mMediaList; any other tap, when the
        // adapter holds data, opens the selector in preview mode on the current list with request
        // code 3.
        adapter.setOnItemClickListener(new MediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (v.getId() == R.id.llDelete) {
                    mMediaList.remove(position);
                } else {
                    if (adapter.getData().size() > 0) {
                        Phoenix.with()
                                .pickedMediaList(mMediaList)
                                .start(FabuFragment.this, 3, 0);
                    }
                }
            }
        });


    }


    @Override
    public void onClick(View view) {


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * One handler for every bound click target; the Bundle with type set to the publish label is
     * passed only to the product and weight screens.
     */
    @OnClick({R.id.fabu_bt, R.id.dizhi_ll, R.id.top, R.id.ll_lv, R.id.content_tv, R.id.shougou_rl, R.id.zhongliang_rl, R.id.paixu_rl, R.id.quyu_rl, R.id.ldaddress, R.id.dizhi_iv, R.id.xzdzrl, R.id.cscprl, R.id.yjzlrl, R.id.yiqiangdingdan})
    public void onViewClicked(View view) {

        Bundle b = new Bundle();
        b.putString("type", "发布");

        switch (view.getId()) {
            case R.id.content_tv:
                // Tapping the header label, the top bar or the overlay collapses the drop-down and
                // clears every menu's open flag.
                slideFilterList(1);
                isshougou = false;
                isquyu = false;
                iszhongliang = false;
                ispaixu = false;


                break;

            case R.id.top:
                slideFilterList(1);
                isshougou = false;
                isquyu = false;
                iszhongliang = false;
                ispaixu = false;

                break;
            case R.id.ll_lv:
                slideFilterList(1);
                isshougou = false;
                isquyu = false;
                iszhongliang = false;
                ispaixu = false;

                break;
            case R.id.shougou_rl:
                // who is set before the async loader runs so the pick handler writes graintypeid;
                // the loader highlights the header and opens the menu only when its response
                // arrives.
                who = 1;
                chanpin();
                break;
            case R.id.zhongliang_rl:
                who = 2;
                zhongliang();
                break;
            case R.id.paixu_rl:
                // The sort header opens no menu: it alternates between two sort codes, reloads
                // with mode 0 at once, highlights itself and collapses any open drop-down.
                if (ifjiage) {
                    orderby = "3";
                } else {
                    orderby = "4";
                }
                ifjiage = !ifjiage;
                loadNextPage(0);

                quyuRl.setBackgroundResource(R.drawable.qiehuanback0);
                Glide.with(getActivity()).load(R.drawable.qdsx1).into(quyuIv);
                shougouRl.setBackgroundResource(R.drawable.qiehuanback0);
                Glide.with(getActivity()).load(R.drawable.qdsx1).into(shougouIv);
                zhongliangRl.setBackgroundResource(R.drawable.qiehuanback0);
                Glide.with(getActivity()).load(R.drawable.qdsx1).into(zhongliangIv);
                paixuRl.setBackgroundResource(R.drawable.qiehuanback1);
                Glide.with(getActivity()).load(R.drawable.qdsx33).into(paixuIv);
                ispaixu = !ispaixu;
                isshougou = false;
                isquyu = false;
                iszhongliang = false;

                slideFilterList(1);
                break;
            case R.id.quyu_rl:
                // The region header behaves like the sort header with codes "5" and "6" and its
                // own highlight; it also opens no menu.
                if (ifjuli) {
                    orderby = "6";
                } else {
                    orderby = "5";
                }
                ifjuli = !ifjuli;
                loadNextPage(0);

                quyuRl.setBackgroundResource(R.drawable.qiehuanback1);
                Glide.with(getActivity()).load(R.drawable.qdsx2).into(quyuIv);
                shougouRl.setBackgroundResource(R.drawable.qiehuanback0);
                Glide.with(getActivity()).load(R.drawable.qdsx1).into(shougouIv);
                zhongliangRl.setBackgroundResource(R.drawable.qiehuanback0);
                Glide.with(getActivity()).load(R.drawable.qdsx1).into(zhongliangIv);
                paixuRl.setBackgroundResource(R.drawable.qiehuanback0);
                Glide.with(getActivity()).load(R.drawable.qdsx3).into(paixuIv);
                isquyu = !isquyu;
                isshougou = false;
                iszhongliang = false;
                ispaixu = false;
                slideFilterList(1);
                break;
            case R.id.dizhi_iv:
                //Android6.0申请权限

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestNeedPermission();
                } else {
                    startActivityForResult(BaiduMapActivity.class, null, 200);
                }
                break;
            case R.id.dizhi_ll:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestNeedPermission();
                } else {
                    startActivityForResult(BaiduMapActivity.class, null, 200);
                }
                break;
            case R.id.ldaddress:
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(ldaddress.getWindowToken(), 0);
                }


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestNeedPermission();
                } else {
                    startActivityForResult(BaiduMapActivity.class, null, 200);
                }
                break;
            case R.id.cscprl:
                // The product screen also uses request code 200; onActivityResult tells it apart
                // from the map picker by result code 200 versus 110.
                startActivityForResult(ChanPinActivity.class, b, 200);
                break;
            case R.id.fabu_bt:

                // Returns without feedback only when product, address and phone are all empty; the
                // per-field checks run later in uploadImage, after the images are uploaded.
                if (chanpinTv.getText().toString().isEmpty() && addressTv.getText().toString().isEmpty() && lxphoneEt.getText().toString().isEmpty()) {
                    return;
                }

                // Each picked photo is compressed into the cache directory and uploaded as soon as
                // it is compressed; imgs and imgsurl are reset first so the count match in
                // uploadImage starts from zero.
                if (mMediaList.size() != 0) {
                    JDT.show();
                    imgs = new ArrayList<>();
                    imgsurl = new ArrayList<>();
                    for (int i = 0; i < mMediaList.size(); i++) {
                        File file;
                        try {
                            // new File(null) throws, so a photo without an edited copy falls back
                            // to its local path.
                            file = new File(mMediaList.get(i).getEditPath());
                        } catch (Exception e) {
                            file = new File(mMediaList.get(i).getLocalPath());
                        }
                        File compressedFile = null;
                        try {
                            compressedFile = PictureCompressor.with(getActivity())
                                    .savePath(getActivity().getCacheDir().getAbsolutePath()).load(file).get();
                            // A photo whose compression returns null or throws is skipped, so imgs
                            // can end up shorter than mMediaList; uploadImage compares against
                            // imgs, not the picked list.
                            if (compressedFile != null) {

                                String compressPath = compressedFile.getAbsolutePath();
                                imgs.add(new File(compressPath));
                                uploadImage(imgs.get(imgs.size() - 1));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                    // No photo survived compression, so no upload was started and no callback
                    // would dismiss JDT; it is dismissed here instead.
                    if (imgs.isEmpty()) {
                        JDT.dismiss();
                        ToastUtils.show(getActivity(), "图片处理失败，请重新选择", Toast.LENGTH_LONG);
                    }

                } else {
                    ToastUtils.show(getActivity(), "请先选择图片", Toast.LENGTH_LONG);
                }

                break;
            case R.id.xzdzrl:
                //隐藏键盘
                InputMethodManager imms = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard, then shows the village picker if the list is loaded, or
                // fetches it; after a fetch the picker does not open until the row is tapped
                // again.
                if (imms != null) {
                    imms.hideSoftInputFromWindow(xzdzrl.getWindowToken(), 0);
                }
                if (ifdz) {
                    showPickerView();
                } else {
                    huoqudizhi();
                }
                break;
            case R.id.yjzlrl:

                // The weight screen returns result code 100 with kg and kgid extras under request
                // code 100.
                startActivityForResult(KgActivity.class, b, 100);

                break;
            case R.id.yiqiangdingdan:

                startActivity(InforManagementJJR.class);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reapplies the role layout each time the page becomes visible to a logged-in user; for
        // personal users it also reloads the phone from preferences, replacing whatever was typed
        // there.
        if (isVisibleToUser && MyAPP.isLogin()) {

            //经纪人
            if (SPUtils.getString(getActivity(), "roletype").equals("1")) {
                fabuBuju.setVisibility(View.GONE);
                quanbuRl.setVisibility(View.VISIBLE);
            }
            //个人用户
            else {
                fabuBuju.setVisibility(View.VISIBLE);
                quanbuRl.setVisibility(View.GONE);

                lxphoneEt.setText(SPUtils.getString(getActivity(), "phonenumber"));

            }


        }
    }

    /**
     * 调用照片选择器
     *
     * @param add 是否允许拍照
     */
    private void callUpSelector(boolean add) {
        // Opens the selector with request code 889, allowing up to six images and preselecting
        // mMediaList so earlier picks stay chosen; add only controls whether the camera entry is
        // offered.
        Phoenix.with()
                .theme(Color.parseColor("#57BA0F"))//选择主题
                .fileType(MimeType.ofImage())
                .maxPickNumber(6)
                .minPickNumber(0)
                .spanCount(3)
                .enablePreview(true)
                .enableCamera(add)
                .enableAnimation(false)
                .enableCompress(true)
                .compressPictureFilterSize(300)  //KB
                .compressVideoFilterSize(2018)  //KB
                .thumbnailHeight(160)
                .thumbnailWidth(160)
                .enableClickSound(false)
                .pickedMediaList(mMediaList)
                .videoFilterTime(0)
                .mediaFilterSize(0)
                .start(FabuFragment.this, 1, 889);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 889 is the selector: the returned list replaces mMediaList and is handed to the
        // grid.
        if (requestCode == 889) {
            if (resultCode == Activity.RESULT_OK) {
                mMediaList = new ArrayList<>();
                mMediaList = Phoenix.result(data);
                adapter.setData(mMediaList);
            }
        }


        // Request 100 is shared by the weight screen (result 100, weight label and id) and the
        // listing detail screen (result 110, removing the row saved in listposition).
        if (requestCode == 100) {
            if (resultCode == 100) {
                kg = data.getStringExtra("kg");
                kgid = data.getStringExtra("kgid");
                xzzlTv.setText(data.getStringExtra("kg"));
            }

            if (resultCode == 110) {
                myqdListItems.remove(listposition);
                qdadapter.notifyDataSetChanged();
            }
        }
        // Request 200 is shared by the product screen (result 200, product name and id) and the
        // map picker (result 110, address text plus longitude and latitude).
        if (requestCode == 200) {
            if (resultCode == 200) {
                cp = data.getStringExtra("chanpin");
                cpid = data.getStringExtra("chanpinid");
                chanpinTv.setText(data.getStringExtra("chanpin"));

            }
            if (resultCode == 110) {
                xiangxidizhi = data.getStringExtra("position");
                addressTv.setText(xiangxidizhi);
                jingdu = data.getStringExtra("jingdu");
                weidu = data.getStringExtra("weidu");
            }
        }

    }


    @Override
    public void onaddMedia() {

        // The grid's add action opens the selector without the camera entry.
        callUpSelector(false);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // After the view state is restored, puts the values held in fields back into the bound
        // views for personal users; brokers only get the list layout and header label back.
        if (MyAPP.isLogin()) {

            //经纪人
            if (SPUtils.getString(getActivity(), "roletype").equals("1")) {

                fabuBuju.setVisibility(View.GONE);
                quanbuRl.setVisibility(View.VISIBLE);
                contentTv1.setText("抢单");
            }
            //个人用户
            else {
                fabuBuju.setVisibility(View.VISIBLE);
                quanbuRl.setVisibility(View.GONE);

                adapter.setData(mMediaList);
                xzzlTv.setText(kg);
                chanpinTv.setText(cp);
                addressTv.setText(xiangxidizhi);
                yjjeEt.setText(money);
                beizhuEt.setText(beizhu);

            }

        }

    }

    /**
     * 上传图片
     *
     * @param img
     */
    private void uploadImage(File img) {
        // Uploads one compressed image as multipart field coverimg, tagged with this fragment.
        // Each success appends the returned filename, and the success that makes imgsurl as long
        // as imgs builds and sends the publish request.
        OkGo.<String>post("https://server.example/api/grainupload")
                .isMultipart(true)
                .tag(this)
                .params("coverimg", img)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.json(response.body());
                        try {

                            JSONObject myJsonObject = new JSONObject(response.body());

                            if (myJsonObject.getString("status").equals("200")) {


                                String filename = myJsonObject.getString("filename");
                                imgsurl.add(filename);

                                // With three compressed images, the first two successes only
                                // append; the third makes both sizes 3 and sends coverimg1 to
                                // coverimg3.
                                if (imgsurl.size() == imgs.size()) {
                                    //参数集合
                                    HttpParams params = new HttpParams();
                                    // Keys are numbered in the order the upload responses arrived,
                                    // which need not match the order in the selector.
                                    for (int i = 0; i < imgsurl.size(); i++) {
                                        params.put("coverimg" + String.valueOf(i + 1), imgsurl.get(i));
                                    }

                                    // Product id, phone and address are required; a missing one
                                    // stops the publish here, after every image has already been
                                    // uploaded, and dismisses JDT.
                                    if (cpid == null || cpid.equals("") || cpid.isEmpty() || lxphoneEt.getText().toString().equals("") || lxphoneEt.getText().toString().isEmpty() || addressTv.getText().toString().isEmpty() || addressTv.getText().toString().equals("")) {
                                        ToastUtils.show(getActivity(), "请先完善信息", Toast.LENGTH_LONG);
                                        JDT.dismiss();
                                        return;
                                    }
                                    // This local money is read from the price box at send time,
                                    // not from the field; an empty box is sent as "0".
                                    String money = "0";
                                    if (!yjjeEt.getText().toString().isEmpty()) {
                                        money = yjjeEt.getText().toString();
                                    }
                                    // An empty weight label means no weight was chosen, so the
                                    // default weight id "1" is sent.
                                    if (xzzlTv.getText().toString().equals("") || xzzlTv.getText().toString().isEmpty()) {
                                        kgid = "1";
                                    }


                                    // latitude takes weidu and longitude jingdu, both strings from
                                    // the map picker result; graintitle is always sent empty.
                                    OkGo.<String>post("https://server.example/api/publish")
                                            .params("userid", MyAPP.getUserid())
                                            .params(params)
                                            .params("phoneno", lxphoneEt.getText().toString())
                                            .params("price", money)
                                            .params("remark", beizhuEt.getText().toString())
                                            .params("graintitle", "")
                                            .params("graintypeid", cpid)
                                            .params("weight", kgid)
                                            .params("address", addressTv.getText().toString())
                                            .params("latitude", weidu)
                                            .params("longitude", jingdu)
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(Response<String> response) {
                                                    Logger.json(response.body());
                                                    try {

                                                        JSONObject myJsonObject = new JSONObject(response.body());

                                                        // On status 200 the form and per-post state are
                                                        // reset, including the village list and ifdz, so the
                                                        // next post fetches villages again before the picker
                                                        // opens.
                                                        if (myJsonObject.getString("status").equals("200")) {

                                                            beizhuEt.setText("");
                                                            yjjeEt.setText("");

                                                            xzzlTv.setText("");
                                                            chanpinTv.setText("");
                                                            addressTv.setText("");
                                                            mMediaList = new ArrayList<>();
                                                            imgs = new ArrayList<>();
                                                            imgsurl = new ArrayList<>();
                                                            ifdz = false;
                                                            kg = "";
                                                            cp = "";
                                                            cpid = "";
                                                            xzid = "";
                                                            xiangxidizhi = "";
                                                            jingdu = "";
                                                            weidu = "";
                                                            xiangzhenTv.setText("");

                                                            xz = new ArrayList<String>();
                                                            xzids = new ArrayList<String>();
                                                            ifjiedao = false;
                                                            ifdizhi = false;
                                                            adapter.setData(mMediaList);
                                                            adapter.notifyDataSetChanged();
                                                            String resultMsg = myJsonObject.getString("resultMsg");
                                                            ToastUtils.show(getActivity(), resultMsg, Toast.LENGTH_LONG);
                                                        } else {
                                                            String resultMsg = myJsonObject.getString("resultMsg");
                                                            ToastUtils.show(getActivity(), resultMsg, Toast.LENGTH_LONG);
                                                        }

                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }

                                                    // JDT is dismissed after either status branch and
                                                    // after a parse error.
                                                    JDT.dismiss();
                                                }

                                                @Override
                                                public void onError(Response<String> response) {
                                                    super.onError(response);
                                                    Logger.json(response.body());
                                                    JDT.dismiss();
                                                    // Shows the raw response body when there is one,
                                                    // otherwise a connection message.
                                                    ToastUtils.show(getActivity(), response.body() == null ? "请检查网络连接是否正常" : response.body(), Toast.LENGTH_LONG);
                                                }
                                            });

                                }

                            } else {
                                // A rejected upload only logs resultMsg and dismisses JDT; its
                                // filename is never added, so for this batch imgsurl cannot reach
                                // imgs.size() and no publish request is sent.
                                String resultMsg = myJsonObject.getString("resultMsg");
                                Log.i("图片上传", resultMsg);
                                JDT.dismiss();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed upload also adds no filename, so the size check for this batch
                        // cannot pass; JDT is dismissed here.
                        super.onError(response);
                        Logger.json(response.body());
                        JDT.dismiss();
                    }
                });
    }


    /**
     * 地址选择器
     */
    private void showPickerView() {// 弹出条件选择器
        // Single-column picker over xz; whichever label is chosen, the callback sets the label,
        // xiangzhendizhi, the id at the same index in xzids and ifjiedao.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                String city = xz.get(options1);
                if ("北京市".equals(city) || "上海市".equals(city) || "天津市".equals(city) || "重庆市".equals(city) || "澳门".equals(city) || "香港".equals(city)) {
                    xiangzhenTv.setText(xz.get(options1));
                    xiangzhendizhi = xz.get(options1);
                    xzid = xzids.get(options1);
                    ifjiedao = true;
                } else {
                    xiangzhenTv.setText(xz.get(options1));
                    xiangzhendizhi = xz.get(options1);
                    xzid = xzids.get(options1);
                    ifjiedao = true;
                }
            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // Only the labels are given to the picker; the id is looked up by the selected index in
        // the callback.
        pvOptions.setPicker(xz);//一级选择器
        pvOptions.show();
    }

    /***Android6.0之后需要动态申请权限****/
    private String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Asks for all three permissions together with request code 0 if any one is missing; when all
     * are already held it opens the map picker with request code 200.
     */
    private void requestNeedPermission() {
        boolean missing = false;
        for (String permission : PERMISSIONS) {
            if (!hasPermissionGranted(permission)) {
                missing = true;
                break;
            }
        }
        if (missing) {
            requestPermissions(PERMISSIONS, 0);
        } else {
            startActivityForResult(BaiduMapActivity.class, null, 200);
        }
    }

    /**
     * Checks through the host activity, so this is only called while the fragment is attached.
     */
    private boolean hasPermissionGranted(String permission) {
        return ContextCompat.checkSelfPermission(getActivity(), permission) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * 申请位置权限回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0 from requestNeedPermission is handled; the loop stops at the first
        // denied permission and names it in the toast.
        if (requestCode == 0) {
            boolean denied = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(getActivity(), "拒绝" + permissions[i] + "权限会导致定位失败！", Toast.LENGTH_LONG).show();
                    denied = true;
                    break;
                }
            }
            // The map picker opens only when no entry was denied, which also holds for an empty
            // result array.
            if (!denied) {
                startActivityForResult(BaiduMapActivity.class, null, 200);
            }
        }
    }


    /**
     * Animates sxinfo's height over 300 ms, opening from 0 only when number is 0 and visible is
     * true and closing otherwise. The target is the measured list height, capped to half the
     * screen when taller than the screen: with a 1920 px screen and a 2400 px list, h becomes 960.
     */
    private void slideFilterList(int number, boolean visible) {


        int screenHeight = ScreenUtils.getScreenHeight(getContext());

        int h = ViewUtil.setListViewHeightBasedOnChildren(sxinfo);
        if (h > screenHeight) {
            h = screenHeight / 2;
        }

        ValueAnimator va;
        if (visible && number == 0) {
            va = ValueAnimator.ofInt(0, h);
            llLv.setVisibility(View.VISIBLE);
        } else {
            va = ValueAnimator.ofInt(h, 0);
            // On the closing path the overlay is hidden before the animation starts.
            llLv.setVisibility(View.GONE);
        }
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame writes the animated value into the list's layout height and requests
                // a new layout.
                int h = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams lp = sxinfo.getLayoutParams();
                lp.height = h;
                sxinfo.requestLayout();
            }
        });
        va.setDuration(300);
        va.start();
        if (!visible || number != 0) {
            llLv.setVisibility(View.GONE);
        }

    }

    /**
     * Open state for the one-argument slideFilterList; every call flips it, whatever number is
     * passed.
     */
    boolean show = false;

    /**
     * Flips show and opens only when the new value is true and number is 0; every call with 1
     * closes but still flips show. Example: show false, a call with 1 makes it true and closes; a
     * following call with 0 makes it false and also closes. No half-screen cap applies here.
     */
    private void slideFilterList(int number) {

        show = !show;

        ValueAnimator va;


        if (show && number == 0) {
            va = ValueAnimator.ofInt(0, ViewUtil.setListViewHeightBasedOnChildren(sxinfo));
            llLv.setVisibility(View.VISIBLE);
        } else {
            va = ValueAnimator.ofInt(ViewUtil.setListViewHeightBasedOnChildren(sxinfo), 0);
        }
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int h = (int) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams lp = sxinfo.getLayoutParams();
                lp.height = h;
                sxinfo.requestLayout();
            }
        });
        va.setDuration(300);
        va.start();
        if (!show || number != 0) {
            llLv.setVisibility(View.GONE);
        }

    }

    /**
     * 点击监听
     *
     * @param item
     * @param parent
     * @param position
     * @param which
     * @param wh
     */
    @Override
    public void onClick(View item, View parent, int position, int which, int wh) {

        // which is the id of the tapped child view and selects the action; the listing is read
        // from myqdListItems by position.
        QiangdanBean qb = myqdListItems.get(position);

        switch (which) {

            case R.id.qdqd_tv:
                // Remembers the row so a result 110 under request 100 can remove it, then opens
                // the detail screen with the listing's fields and its image count as ivnumber.
                listposition = position;

                startActivityForResult(new Intent(getActivity(), XinxiguanliDetailActivity.class)
                        .putStringArrayListExtra("imgs", qb.getImgs())
                        .putExtra("type", "抢单")
                        .putExtra("dizhi", qb.getAddress_tv())
                        .putExtra("money", qb.getMoney_tv())
                        .putExtra("title", qb.getTitle_tv())
                        .putExtra("zhongliang", qb.getZl_tv())
                        .putExtra("phone", qb.getPhoneno())
                        .putExtra("username", qb.getUsername())
                        .putExtra("id", qb.getGrainid())
                        .putExtra("graintype", qb.getGraintype())
                        .putExtra("bz", qb.getBeizhu())
                        .putExtra("headpic", qb.getQiangdan_iv())
                        .putExtra("ivnumber", String.valueOf(qb.getImgs().size())), 100);
                break;
            case R.id.qd_gv:
                // Opens the image viewer with the listing's image list and wh forwarded as a
                // string extra.
                Intent intent = new Intent(getActivity(), ImagesActivity.class)
                        .putStringArrayListExtra("imgs", qb.getImgs())
                        .putExtra("wh", String.valueOf(wh));
                startActivity(intent);

                break;

            case R.id.qdaddress_tv:
                // Dialog with three navigation choices, the first preselected; the positive button
                // reads the checked position 0, 1 or 2 and calls the matching navigator with the
                // listing's address and coordinates.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("请选择导航方式");
                //    指定下拉列表的显示数据
                final String[] navigators = {"百度地图导航", "高德地图导航", "腾讯地图导航"};
                //    设置一个下拉的列表选择项
                builder.setSingleChoiceItems(navigators, 0, null);
                builder.setPositiveButton("开始导航", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //百度地图导航
                        if (((AlertDialog) dialog).getListView().getCheckedItemPosition() == 0) {
                            goToBaiduMap(qb.getAddress(), qb.getLng(), qb.getLat());
                        } else if (((AlertDialog) dialog).getListView().getCheckedItemPosition() == 1) {
                            //高德地图导航
                            goToGaodeMap(qb.getAddress(), qb.getLng(), qb.getLat());
                        } else if (((AlertDialog) dialog).getListView().getCheckedItemPosition() == 2) {
                            //腾讯地图导航
                            goToTencentMap(qb.getAddress(), qb.getLng(), qb.getLat());
                        }
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });

                builder.show();

                break;

        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // Advances mPage and loads with mode 1 so the new page is appended; the footer is also
        // told to finish after 500 ms, whatever the response.
        ifload = true;
        mPage++;
        loadNextPage(1);
        refreshLayout.finishLoadMore(500);

    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // Resets to page 0 and loads with mode 0 so the response replaces the list; the header is
        // told to finish after 500 ms.
        mPage = 0;
        loadNextPage(0);
        refreshLayout.finishRefresh(500);

    }

    /**
     * loadMode 0 replaces myqdListItems on success and any other value appends. The position sent
     * comes from Const.LATITUDE and Const.LONGITUDE, not from the publish form's map result.
     */
    public void loadNextPage(final int loadMode) {

        // Page 0 turns load-more on for the new result set.
        if (mPage == 0) {
            lyqListRefreshLayout.setEnableLoadMore(true);
        }

        OkGo.<String>post("https://server.example/api/querygrain")
                .params("userid", MyAPP.getUserid())
                .params("graintypeid", graintypeid)
                .params("pagenumber", mPage)
                .params("owner", owner)
                .params("weightid", weightid)
                .params("orderby", orderby)
                .params("keyword", keyword)
                .params("latitude", Const.LATITUDE)
                .params("longitude", Const.LONGITUDE)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // Both indicators are stopped before parsing, so they end even if the body
                        // fails to parse.
                        lyqListRefreshLayout.finishRefresh();
                        lyqListRefreshLayout.finishLoadMore();

                        Logger.json(response.body());
                        try {
                            JSONObject myJsonObject = new JSONObject(response.body());


                            String status = myJsonObject.getString("status");

                            if (status.equals("200")) {

                                // The list is cleared only after a 200 response, so a failed
                                // replacing load keeps the old rows.
                                if (loadMode == 0) {
                                    myqdListItems.clear();

                                }
                                JSONArray jsonArray = myJsonObject.getJSONArray("data");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Any returned row hides the empty-state image.
                                    expandedImageView.setVisibility(View.GONE);
                                    JSONObject data = jsonArray.getJSONObject(i);

                                    data.getString("userid");
                                    String grainid = data.getString("grainid");
                                    String graintype = data.getString("graintype");

                                    String coverimg1 = data.getString("coverimg1");
                                    String coverimg2 = data.getString("coverimg2");
                                    String coverimg3 = data.getString("coverimg3");
                                    String coverimg4 = data.getString("coverimg4");
                                    String coverimg5 = data.getString("coverimg5");
                                    String coverimg6 = data.getString("coverimg6");

                                    String phoneno = data.getString("phoneno");
                                    String price = data.getString("price");
                                    String weight = data.getString("weight");
                                    String remark = data.getString("remark");
                                    String username = data.getString("username");

                                    String headimg = data.getString("headimg");
                                    String publishdate = data.getString("publishdate");

                                    String address = data.getString("address");


                                    String longitude = data.getString("longitude");
                                    String latitude = data.getString("latitude");
                                    String distance = data.getString("distance");


                                    // Up to six image slots; empty strings are skipped, so a
                                    // listing with only coverimg1 and coverimg3 set gives a
                                    // two-entry list in that order.
                                    ArrayList<String> img = new ArrayList<>();

                                    if (!coverimg1.equals("")) {
                                        img.add(coverimg1);
                                    }
                                    if (!coverimg2.equals("")) {
                                        img.add(coverimg2);
                                    }
                                    if (!coverimg3.equals("")) {
                                        img.add(coverimg3);
                                    }
                                    if (!coverimg4.equals("")) {
                                        img.add(coverimg4);
                                    }
                                    if (!coverimg5.equals("")) {
                                        img.add(coverimg5);
                                    }
                                    if (!coverimg6.equals("")) {
                                        img.add(coverimg6);
                                    }
                                    QiangdanBean ib = new QiangdanBean();
                                    ib.setAddress_tv(address);
                                    ib.setGrainid(grainid);
                                    ib.setJuli_tv(distance);


                                    // Unparseable coordinates are ignored, so this code sets
                                    // neither lat nor lng for that listing.
                                    try {
                                        ib.setLat(Double.parseDouble(latitude));
                                        ib.setLng(Double.parseDouble(longitude));
                                    } catch (Exception e) {
                                    }


                                    ib.setUsername(username);
                                    ib.setMoney_tv(price);
                                    ib.setQiangdan_iv(headimg);
                                    ib.setBeizhu(remark);
                                    ib.setTime_tv(publishdate);
                                    // The title line shows the poster's username.
                                    ib.setTitle_tv(username);
                                    ib.setZl_tv(weight);
                                    ib.setImgs(img);
                                    ib.setPhoneno(phoneno);
                                    ib.setGraintype(graintype);

                                    myqdListItems.add(ib);
                                }
                                qdadapter.notifyDataSetChanged();

                                // ifload is cleared only on a 200 response.
                                ifload = false;
                            } else {

                                // Status 104 on a replacing load empties the list and shows the
                                // empty-state image; on load-more, any non-200 status leaves the
                                // list as it is.
                                if (loadMode == 0) {

                                    if (status.equals("104")) {
                                        myqdListItems.clear();
                                        qdadapter.notifyDataSetChanged();
                                        expandedImageView.setVisibility(View.VISIBLE);
                                    }

                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });


    }

    /**
     * 区域
     */
    private void quyu() {
        // Fetches villages into the shared option list behind an "all" entry with id "0",
        // highlights the region header, flips isquyu and opens or closes the drop-down from that
        // flag; who is not changed here.
        OkGo.<String>post("https://server.example/api/queryvillages")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.json(response.body());
                        try {
                            JSONObject myJsonObject = new JSONObject(response.body());

                            if (myJsonObject.getString("status").equals("200")) {
                                // The options are cleared only on a 200 response, so a failed
                                // fetch keeps the previous menu's options.
                                myListItems.clear();
                                KgBean kb1 = new KgBean();
                                kb1.setKg("全部");
                                kb1.setId("0");
                                myListItems.add(kb1);
                                JSONArray jsonArray = myJsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject data = jsonArray.getJSONObject(i);

                                    String id = data.getString("id");

                                    String villagesname = data.getString("villagesname");
                                    KgBean kb = new KgBean();
                                    kb.setKg(villagesname);
                                    kb.setId(id);
                                    myListItems.add(kb);
                                }

                                kgadapter.notifyDataSetChanged();


                                quyuRl.setBackgroundResource(R.drawable.qiehuanback1);
                                Glide.with(getActivity()).load(R.drawable.qdsx2).into(quyuIv);
                                shougouRl.setBackgroundResource(R.drawable.qiehuanback0);
                                Glide.with(getActivity()).load(R.drawable.qdsx1).into(shougouIv);
                                zhongliangRl.setBackgroundResource(R.drawable.qiehuanback0);
                                Glide.with(getActivity()).load(R.drawable.qdsx1).into(zhongliangIv);
                                paixuRl.setBackgroundResource(R.drawable.qiehuanback0);
                                Glide.with(getActivity()).load(R.drawable.qdsx3).into(paixuIv);
                                isquyu = !isquyu;
                                isshougou = false;
                                iszhongliang = false;
                                ispaixu = false;

                                slideFilterList(0, isquyu);
                            } else {
                                String resultMsg = myJsonObject.getString("resultMsg");
                                ToastUtils.show(getActivity(), resultMsg, Toast.LENGTH_LONG);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


    }

    /**
     * 收购产品
     */
    private void chanpin() {
        // Same shape as the region loader for product types: an "all" entry with id "0" first,
        // then the fetched types; highlighting and the menu toggle happen inside the 200 branch.
        OkGo.<String>post("https://server.example/api/querygraintype")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.json(response.body());
                        try {
                            JSONObject myJsonObject = new JSONObject(response.body());

                            if (myJsonObject.getString("status").equals("200")) {
                                myListItems.clear();
                                KgBean kb1 = new KgBean();
                                kb1.setKg("全部");
                                kb1.setId("0");
                                myListItems.add(kb1);
                                JSONArray jsonArray = myJsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject data = jsonArray.getJSONObject(i);

                                    String id = data.getString("id");

                                    String typename = data.getString("typename");
                                    KgBean kb = new KgBean();
                                    kb.setId(id);
                                    kb.setKg(typename);
                                    myListItems.add(kb);
                                }
                                    quyuRl.setBackgroundResource(R.drawable.qiehuanback0);
                                    Glide.with(getActivity()).load(R.drawable.qdsx1).into(quyuIv);
                                    shougouRl.setBackgroundResource(R.drawable.qiehuanback1);
                                    Glide.with(getActivity()).load(R.drawable.qdsx2).into(shougouIv);
                                    zhongliangRl.setBackgroundResource(R.drawable.qiehuanback0);
                                    Glide.with(getActivity()).load(R.drawable.qdsx1).into(zhongliangIv);
                                    paixuRl.setBackgroundResource(R.drawable.qiehuanback0);
                                    Glide.with(getActivity()).load(R.drawable.qdsx3).into(paixuIv);
                                    isshougou = !isshougou;
                                    isquyu = false;
                                    iszhongliang = false;
                                    ispaixu = false;

                                    slideFilterList(0, isshougou);

                                kgadapter.notifyDataSetChanged();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // JDT is dismissed after every response that reaches onSuccess, whatever
                        // its status.
                        JDT.dismiss();
                    }
                });


    }

    /**
     * 重量
     */
    private void zhongliang() {
        // Same shape for weight ranges: an "all" entry with id "0" first, the fetched ranges after
        // it, and the weight header highlighted when the menu toggles.
        OkGo.<String>post("https://server.example/api/queryweight")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.json(response.body());
                        try {
                            JSONObject myJsonObject = new JSONObject(response.body());

                            if (myJsonObject.getString("status").equals("200")) {
                                myListItems.clear();
                                KgBean kb1 = new KgBean();
                                kb1.setKg("全部");
                                kb1.setId("0");
                                myListItems.add(kb1);

                                JSONArray jsonArray = myJsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject data = jsonArray.getJSONObject(i);

                                    String id = data.getString("id");
                                    String weightrange = data.getString("weightrange");
                                    KgBean kb = new KgBean();
                                    kb.setId(id);
                                    kb.setKg(weightrange);
                                    myListItems.add(kb);
                                }

                                kgadapter.notifyDataSetChanged();

                                quyuRl.setBackgroundResource(R.drawable.qiehuanback0);
                                Glide.with(getActivity()).load(R.drawable.qdsx1).into(quyuIv);
                                shougouRl.setBackgroundResource(R.drawable.qiehuanback0);
                                Glide.with(getActivity()).load(R.drawable.qdsx1).into(shougouIv);
                                zhongliangRl.setBackgroundResource(R.drawable.qiehuanback1);
                                Glide.with(getActivity()).load(R.drawable.qdsx2).into(zhongliangIv);
                                paixuRl.setBackgroundResource(R.drawable.qiehuanback0);
                                Glide.with(getActivity()).load(R.drawable.qdsx3).into(paixuIv);
                                iszhongliang = !iszhongliang;
                                isshougou = false;
                                isquyu = false;
                                ispaixu = false;
                                slideFilterList(0, iszhongliang);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        JDT.dismiss();
                    }
                });


    }

    /**
     * 排序
     */
    private void paixu() {


        // Builds the five sort options locally with ids "0" to "4", matching the orderby codes the
        // pick handler writes when who is 3; no request is made.
        myListItems.clear();
        KgBean kb = new KgBean();
        kb.setId("0");
        kb.setKg("默认");
        myListItems.add(kb);

        KgBean kb1 = new KgBean();
        kb1.setId("1");
        kb1.setKg("时间升序");
        myListItems.add(kb1);

        KgBean kb2 = new KgBean();
        kb2.setId("2");
        kb2.setKg("时间降序");
        myListItems.add(kb2);

        KgBean kb3 = new KgBean();
        kb3.setId("3");
        kb3.setKg("价格升序");
        myListItems.add(kb3);


        KgBean kb4 = new KgBean();
        kb4.setId("4");
        kb4.setKg("价格降序");
        myListItems.add(kb4);
        kgadapter.notifyDataSetChanged();


        quyuRl.setBackgroundResource(R.drawable.qiehuanback0);
        Glide.with(getActivity()).load(R.drawable.qdsx1).into(quyuIv);
        shougouRl.setBackgroundResource(R.drawable.qiehuanback0);
        Glide.with(getActivity()).load(R.drawable.qdsx1).into(shougouIv);
        zhongliangRl.setBackgroundResource(R.drawable.qiehuanback0);
        Glide.with(getActivity()).load(R.drawable.qdsx1).into(zhongliangIv);
        paixuRl.setBackgroundResource(R.drawable.qiehuanback1);
        Glide.with(getActivity()).load(R.drawable.qdsx33).into(paixuIv);
        ispaixu = !ispaixu;
        isshougou = false;
        isquyu = false;
        iszhongliang = false;

        slideFilterList(0, ispaixu);

    }

    /**
     * @param packageName ：指定包名
     * @return 是否安装了指定apk
     */
    private boolean isInstalled(String packageName) {
        // Linear scan over all installed packages comparing names exactly; a null list counts as
        // not installed.
        List<PackageInfo> packageInfoList = getActivity().getPackageManager().getInstalledPackages(0);
        if (packageInfoList != null) {
            for (PackageInfo info : packageInfoList) {
                if (info.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 百度地图导航
     *
     * @param mAddressStr 终点的汉字字符串
     * @param mLng        终点的经度
     * @param mLat        终点的纬度
     */
    private void goToBaiduMap(String mAddressStr, double mLng, double mLat) {
        //判断百度地图APP是否安装了
        if (!isInstalled("com.baidu.BaiduMap")) {
            ToastUtils.show(getActivity(), "请先安装百度地图客户端");
            return;
        }
        // The URI puts latitude before longitude, uses the stored coordinates unconverted, asks
        // for driving mode and names this app's package as source; for lat 39.9 and lng 116.4 the
        // destination reads latlng:39.9,116.4.
        StringBuilder builder = new StringBuilder();
        builder.append("baidumap://map/direction?destination=latlng:");
        builder.append(mLat);
        builder.append(",");
        builder.append(mLng);
        builder.append("|name:");
        builder.append(mAddressStr);
        builder.append("&mode=driving");
        builder.append("&src=");
        builder.append(getActivity().getPackageName());
        Intent intent = new Intent();
        intent.setData(Uri.parse(builder.toString()));
        startActivity(intent);

    }

    /**
     * 高德地图导航
     *
     * @param mAddressStr    终点的汉字字符串
     * @param mLng           终点的经度 如：116.40717375101399
     * @param mLat           终点的纬度 如：39.9046936043672
     */
    private void goToGaodeMap(String mAddressStr, double mLng, double mLat) {
        //判断高德地图APP是否安装了
        if (!isInstalled("com.autonavi.minimap")) {
            ToastUtils.show(getActivity(), "请先安装高德地图客户端");
            return;
        }
        // Converts the point with GPSUtils.BD2GCJ before building the URI, and pins the intent to
        // the target package so only that app can handle it.
        LatLng latLng = new LatLng(mLat, mLng);
        LatLng ll = GPSUtils.BD2GCJ(latLng);

        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?").append("sourceApplication=").append("amap");
        stringBuffer.append("&lat=").append(ll.latitude);
        stringBuffer.append("&lon=").append(ll.longitude);
        stringBuffer.append("&keywords=" + mAddressStr);
        stringBuffer.append("&dev=").append(0);
        stringBuffer.append("&style=").append(2);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    /**
     * 腾讯地图导航
     *
     * @param mLng           终点的经度 如：116.40717375101399
     * @param mLat           终点的纬度 如：39.9046936043672
     */
    private void goToTencentMap(String mAddressStr, double mLng, double mLat) {
        //判断腾讯地图APP是否安装了
        if (!isInstalled("com.tencent.map")) {
            ToastUtils.show(getActivity(), "请先安装腾讯地图客户端");
            return;
        }
        // Applies the same conversion as the second navigator and asks for a drive route; unlike
        // it, this intent is not pinned to a package.
        LatLng latLng = new LatLng(mLat, mLng);
        LatLng ll = GPSUtils.BD2GCJ(latLng);
        StringBuffer stringBuffer = new StringBuffer("qqmap://map/routeplan?type=drive")
                .append("&tocoord=").append(ll.latitude).append(",").append(ll.longitude).append("&to=" + mAddressStr);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
        startActivity(intent);
    }
}
