package com.velriria.lllw.fragment;

import android.animation.Animator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.widget.alert.UIAlertDialog;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velriria.lllw.Adapter.JingjirenAdapter;
import com.velriria.lllw.Adapter.QiangdanAdapter;
import com.velriria.lllw.BaiduUtil.Const;
import com.velriria.lllw.BaiduUtil.GPSUtils;
import com.velriria.lllw.Bean.GridFenleiBean;
import com.velriria.lllw.Bean.JingjirenBean;
import com.velriria.lllw.Bean.QiangdanBean;
import com.velriria.lllw.MyAPP;
import com.velriria.lllw.R;
import com.velriria.lllw.Rewrite.GlideImageLoader;
import com.velriria.lllw.Rewrite.GridItemDecoration;
import com.velriria.lllw.Rewrite.ListItemClickHelp;
import com.velriria.lllw.Rewrite.MarkedImageView1;
import com.velriria.lllw.Rewrite.MyListview;
import com.velriria.lllw.Rewrite.OnListItemClick;
import com.velriria.lllw.activity.CaigoudatingActivity;
import com.velriria.lllw.activity.InfomationActivity;
import com.velriria.lllw.activity.JingjirenActivity;
import com.velriria.lllw.activity.JingjirenInfoActivity;
import com.velriria.lllw.activity.LiangYouPingtaiActivity;
import com.velriria.lllw.activity.LoginActivity;
import com.velriria.lllw.activity.MessageActivity;
import com.velriria.lllw.activity.XinxidatingActivity;
import com.velriria.lllw.activity.XinxiguanliDetailActivity;
import com.velriria.lllw.base.BaseFragment;
import com.velriria.lllw.piclook.ImagesActivity;
import com.velriria.lllw.utils.ContentView;
import com.velriria.lllw.utils.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ContentView(R.layout.fragment_first)
public class FirstFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, OnListItemClick, ListItemClickHelp {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.caigoudating_new)
    ImageView caigoudatingNew;
    @BindView(R.id.zhengce_new)
    ImageView zhengceNew;
    @BindView(R.id.pingtai_new)
    ImageView pingtaiNew;
    @BindView(R.id.dating)
    ImageView dating;
    @BindView(R.id.xinxidating_new)
    ImageView xinxidatingNew;
    @BindView(R.id.jingjiren)
    ImageView jingjiren;
    @BindView(R.id.jingjiren_new)
    ImageView jingjirenNew;
    @BindView(R.id.fragment_vp)
    MyListview fragmentVp;
    @BindView(R.id.infotuijain)
    TextView infotuijain;
    @BindView(R.id.peopletuijian)
    TextView peopletuijian;
    @BindView(R.id.iv_info)
    ImageView ivInfo;
    @BindView(R.id.iv_info1)
    MarkedImageView1 ivInfo1;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.lyqList_refreshLayout)
    SmartRefreshLayout lyqListRefreshLayout;
    @BindView(R.id.expanded_image)
    ImageView expandedImageView;
    @BindView(R.id.sousuo)
    AutoLinearLayout sousuo;
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> mFragments;
    Animator mCurrentAnimator;
    int mShortAnimationDuration;
    private static final String ARG_SHOW_TEXT = "text";
    private String mContentText;
    private QiangdanAdapter qdadapter;
    private JingjirenAdapter adapterjjr;
    private List<GridFenleiBean> myListItems = new ArrayList<GridFenleiBean>();
    private List<JingjirenBean> myListItemsjjr;
    private List<QiangdanBean> myqdListItems;
    List<String> img;
    List<String> imgid;
    int page = 0;
    int mPage = 0;
    int type = 0;
    @BindView(R.id.fragment_vp1)
    MyListview jingjiren_lv;
    @BindView(R.id.mRecycle2)
    RecyclerView mRecycle2;
    private MyAdapter myAdapter;
    private Handler handler = new Handler();
    private Runnable runnable;
    @BindView(R.id.svsv)
    ScrollView svsv;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                // 相当于Fragment的onResume
                type = 0;
                mPage = 0;
                fragmentVp.setVisibility(View.VISIBLE);
                jingjiren_lv.setVisibility(View.GONE);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int dimen = getResources().getDimensionPixelSize(R.dimen.text_size);
                        int dimen1 = getResources().getDimensionPixelSize(R.dimen.text_size1);
                        infotuijain.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen);
                        peopletuijian.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen1);
                    }
                });
                infotuijain.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                peopletuijian.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                infotuijain.setBackgroundResource(R.drawable.qiehuanback);
                peopletuijian.setBackgroundResource(R.drawable.qiehuanback0);
                myqdListItems.clear();
                xinxituijian();
                svsv.post(new Runnable() {
                    @Override
                    public void run() {
                        svsv.scrollTo(0, 0);
                    }
                });
            } catch (Exception e) {

            }
            if (handler != null) {
                handler.postDelayed(runnable, 2000);
            }
        } else {
            // 相当于Fragment的onPause
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    public static FirstFragment newInstance(String text) {
        FirstFragment fragment = new FirstFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SHOW_TEXT, text);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mContentText = getArguments().getString(ARG_SHOW_TEXT);
        }
    }

    @Override
    public void initView(View view) {
        myListItems.clear();
        int dimen = getResources().getDimensionPixelSize(R.dimen.text_size);

        int dimen1 = getResources().getDimensionPixelSize(R.dimen.text_size1);
        infotuijain.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen);
        peopletuijian.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen1);

        setRecycler2();
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/zt.TTF");
        contentTv.setTypeface(typeface);
        contentTv.setText("粮来粮网-新农村绿色农粮信息资讯平台");
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(7);
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                String lbtid;
                try {
                    lbtid = imgid.get(position);
                } catch (Exception e) {
                    return;
                }
                OkGo.<String>post("https://app.example/api/queryrotationchartinfo").
                        params("id", lbtid).
                        execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Logger.json(response.body());
                                JSONObject myJsonObject = null;
                                try {
                                    myJsonObject = new JSONObject(response.body());
                                    if (myJsonObject.getString("status").equals("200")) {
                                        String datas = myJsonObject.getString("data");
                                        JSONObject data = new JSONObject(datas);
                                        String id = data.getString("id");
                                        String title = data.getString("title");
                                        String img = data.getString("imgurl");
                                        String content = data.getString("content");
                                        String createtime = data.getString("createtime");
                                        Bundle b = new Bundle();
                                        b.putString("type", "轮播图详情");
                                        b.putString("title", title);
                                        b.putString("content", content);
                                        b.putString("createtime", createtime);
                                        startActivity(MessageActivity.class, b);

                                    } else {
                                        String resultMsg = myJsonObject.getString("resultMsg");
                                        Toast.makeText(getActivity(), resultMsg, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                        });
            }

        });

        List<Integer> img1 = new ArrayList<>();
        img1.add(R.drawable.lunbo);
        bannerstart(img1);
        img = new ArrayList<String>();
        OkGo.<String>post("https://app.example/api/queryrotationchartlist").
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.json(response.body());
                        JSONObject myJsonObject = null;
                        try {
                            myJsonObject = new JSONObject(response.body());
                            if (myJsonObject.getString("status").equals("200")) {
                                JSONArray jsonArray = myJsonObject.getJSONArray("data");
                                img = new ArrayList<String>();
                                imgid = new ArrayList<String>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject data = jsonArray.getJSONObject(i);
                                    img.add(data.getString("imgurl"));
                                    imgid.add(data.getString("id"));
                                }
                                banner.update(img);


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

        /**
     * 设置轮播图片并开始轮播
     */
    private void bannerstart(List<Integer> images) {
        banner.setImages(images);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    private void setRecycler2() {
        myAdapter = new MyAdapter(getActivity(), myListItems);
        GridLayoutManager gridLayoutManager =new GridLayoutManager(getActivity(), 5);
        GridItemDecoration decoration = new GridItemDecoration.Builder(getContext())
                .setHorizontalSpan(R.dimen.common1dp)
                .setVerticalSpan(R.dimen.common1dp)
                .setColorResource(R.color.white)
                .setShowLastLine(false)
                .build();
        mRecycle2.addItemDecoration(decoration);
        mRecycle2.setLayoutManager(gridLayoutManager);
        mRecycle2.setAdapter(myAdapter);
    }

    private void loadGrainTypes(String type) {
        OkGo.<String>post("https://app.example/api/querygraintype").
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.json(response.body());
                        JSONObject myJsonObject = null;
                        try {
                            myJsonObject = new JSONObject(response.body());
                            if (myJsonObject.getString("status").equals("200")) {
                                JSONArray jsonArray  = myJsonObject.getJSONArray("data");
                                for (int i = 0; i <jsonArray.length() ; i++) {
                                    JSONObject data = jsonArray.getJSONObject(i);
                                    String id = data.getString("id");
                                    String typename = data.getString("typename");
                                    String imgurl = data.getString("grainlogo");
                                    GridFenleiBean gb = new GridFenleiBean();
                                    gb.setImgurl(imgurl);
                                    gb.setTitle(typename);
                                    gb.setId(id);
                                    myListItems.add(gb);
                                }

                                GridFenleiBean gb = new GridFenleiBean();
                                gb.setImgurl("bendi");
                                gb.setTitle("全部");
                                myListItems.add(gb);
                                myAdapter.notifyDataSetChanged();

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
            }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        loadGrainTypes("0");
        // 登录后每2秒轮询一次未读消息
        runnable = new Runnable() {
            @Override
            public void run() {
                if (MyAPP.isLogin()) {
                    OkGo.<String>post("https://app.example/api/receivemessage").
                            params("userid", MyAPP.getUserid()).
                            execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    Logger.json(response.body());
                                    JSONObject myJsonObject = null;
                                    try {
                                        myJsonObject = new JSONObject(response.body());
                                        if (myJsonObject.getString("status").equals("200")) {
                                            String has = myJsonObject.getString("has");
                                            if (has.equals("1")) {
                                                OkGo.<String>post("https://app.example/api/querymessages").
                                                        params("userid", MyAPP.getUserid()).
                                                        params("pagenumber", "0").
                                                        params("msgtype", "2").
                                                        params("isread", "0").
                                                        execute(new StringCallback() {
                                                            @Override
                                                            public void onSuccess(Response<String> response) {
                                                                Logger.json(response.body());
                                                                JSONObject myJsonObject = null;
                                                                try {
                                                                    myJsonObject = new JSONObject(response.body());
                                                                    if (myJsonObject.getString("status").equals("200")) {
                                                                        JSONArray jsonArray = myJsonObject.getJSONArray("data");
                                                                        ivInfo1.setMessageNumber(jsonArray.length());
                                                                    }
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }

                                                            }
                                                        });

                                            }
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                    handler.postDelayed(this, 2000);
                }
            }
        };
        handler.postDelayed(runnable, 2000);
        lyqListRefreshLayout.setOnRefreshListener(this);
        lyqListRefreshLayout.setOnLoadMoreListener(this);
        lyqListRefreshLayout.setEnableHeaderTranslationContent(false);

        myqdListItems = new ArrayList<>();
        qdadapter = new QiangdanAdapter(getContext(), myqdListItems, this);
        qdadapter.setListItems(myqdListItems);
        fragmentVp.setAdapter(qdadapter);
        fragmentVp.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        myListItemsjjr = new ArrayList<>();
        adapterjjr = new JingjirenAdapter(getActivity(), myListItemsjjr, this);
        adapterjjr.setListItems(myListItemsjjr);
        jingjiren_lv.setAdapter(adapterjjr);
        jingjiren_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                JingjirenBean qb = myListItemsjjr.get(i);
                startActivity(new Intent(getActivity(), JingjirenInfoActivity.class).
                        putExtra("dizhi", qb.getAddress()).
                        putExtra("img", qb.getJingjirenpic_iv()).
                        putExtra("username", qb.getJingjirenname_tv()).
                        putExtra("jieshao", qb.getJingjirencon_tv()).
                        putExtra("phone", qb.getPhone()).
                        putExtra("type1", qb.getYi()).
                        putExtra("type2", qb.getEr()).
                        putExtra("type3", qb.getSan()).
                        putExtra("type4", qb.getSi()).
                        putExtra("type5", qb.getWu()).
                        putExtra("type6", qb.getLiu())
                );

            }
        });
        xinxituijian();
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        banner.stopAutoPlay();
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        return rootView;


    }


    @OnClick({R.id.pingtai_new, R.id.jingjiren, R.id.zhengce_new, R.id.jingjiren_new, R.id.caigoudating_new, R.id.xinxidating_new, R.id.sousuo, R.id.infotuijain, R.id.peopletuijian, R.id.iv_info,R.id.dating})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pingtai_new:
                if (MyAPP.isLogin()) {
                    Bundle b = new Bundle();
                    b.putString("type", "粮油平台");
                    startActivity(LiangYouPingtaiActivity.class, b);
                } else {
                    new UIAlertDialog.DividerIOSBuilder(thisActivity)
                            .setBackgroundColor(Color.WHITE)
                            .setTitle("登录提示")
                            .setMessage("当前属于未登录状态，请登录后查看")
                            .setMessageTextColor(Color.parseColor("#8A8A8A"))
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
                            .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 123);
                                    dialogInterface.dismiss();
                                }
                            })
                            .setPositiveButtonTextColor(Color.parseColor("#40C642"))
                            .setCancelable(false).create().show();
                }
                break;
            case R.id.zhengce_new:
                if (MyAPP.isLogin()) {
                    Bundle b2 = new Bundle();
                    b2.putString("type", "政策解读");
                    startActivity(LiangYouPingtaiActivity.class, b2);
                } else {
                    new UIAlertDialog.DividerIOSBuilder(thisActivity)
                            .setBackgroundColor(Color.WHITE)
                            .setTitle("登录提示")
                            .setMessage("当前属于未登录状态，请登录后查看")
                            .setMessageTextColor(Color.parseColor("#8A8A8A"))
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
                            .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 123);
                                    dialogInterface.dismiss();
                                }
                            })
                            .setPositiveButtonTextColor(Color.parseColor("#40C642"))
                            .setCancelable(false).create().show();
                }
                break;
            case R.id.caigoudating_new:
                startActivity(CaigoudatingActivity.class);
                break;
            case R.id.jingjiren_new:
                startActivity(JingjirenActivity.class);
                break;
            case R.id.dating:
            case R.id.xinxidating_new:
                Bundle b3 = new Bundle();
                b3.putString("type", "all");
                b3.putString("chanpinid","0");
                startActivity(XinxidatingActivity.class, b3);
                break;
            case R.id.sousuo:
                Bundle b = new Bundle();
                b.putString("type", "all");
                b.putString("chanpinid","0");
                startActivity(XinxidatingActivity.class, b);
                break;

            case R.id.infotuijain:
                type = 0;
                mPage = 0;
                fragmentVp.setVisibility(View.VISIBLE);
                jingjiren_lv.setVisibility(View.GONE);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int dimen = getResources().getDimensionPixelSize(R.dimen.text_size);
                        int dimen1 = getResources().getDimensionPixelSize(R.dimen.text_size1);
                        infotuijain.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen);
                        peopletuijian.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen1);
                    }
                });

                infotuijain.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                peopletuijian.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                infotuijain.setBackgroundResource(R.drawable.qiehuanback);
                peopletuijian.setBackgroundResource(R.drawable.qiehuanback0);
                myqdListItems.clear();
                xinxituijian();
                break;
            case R.id.peopletuijian:
                fragmentVp.setVisibility(View.GONE);
                jingjiren_lv.setVisibility(View.VISIBLE);
                type = 1;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int dimen = getResources().getDimensionPixelSize(R.dimen.text_size);
                        int dimen1 = getResources().getDimensionPixelSize(R.dimen.text_size1);
                        infotuijain.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen1);
                        peopletuijian.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen);
                    }
                });

                infotuijain.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                peopletuijian.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                peopletuijian.setBackgroundResource(R.drawable.qiehuanback);
                infotuijain.setBackgroundResource(R.drawable.qiehuanback0);
                myListItemsjjr.clear();
                jingjirentuijian();
                break;
            case R.id.jingjiren:
                if (Build.VERSION.SDK_INT < 23) {
                    startActivity(JingjirenActivity.class);
                } else {
                    startActivity(JingjirenActivity.class);
                }
                break;
            case R.id.iv_info:
                if (MyAPP.isLogin()) {
                    ivInfo1.setMessageNumber(0);
                    startActivity(InfomationActivity.class);
                } else {
                    new UIAlertDialog.DividerIOSBuilder(thisActivity)
                            .setBackgroundColor(Color.WHITE)
                            .setTitle("登录提示")
                            .setMessage("当前属于未登录状态，请登录后查看")
                            .setMessageTextColor(Color.parseColor("#8A8A8A"))
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
                            .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 123);
                                    dialogInterface.dismiss();
                                }
                            })
                            .setPositiveButtonTextColor(Color.parseColor("#40C642"))
                            .setCancelable(false).create().show();
                }


                break;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        OkGo.<String>post("https://app.example/api/queryrotationchartlist").
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.json(response.body());
                        JSONObject myJsonObject = null;
                        try {
                            myJsonObject = new JSONObject(response.body());
                            if (myJsonObject.getString("status").equals("200")) {
                                JSONArray jsonArray = myJsonObject.getJSONArray("data");
                                img = new ArrayList<String>();
                                imgid = new ArrayList<String>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject data = jsonArray.getJSONObject(i);
                                    img.add(data.getString("imgurl"));
                                    imgid.add(data.getString("id"));
                                }
                                banner.update(img);


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
        mPage = 0;
        xinxituijian();
        qdadapter.notifyDataSetChanged();
        svsv.post(new Runnable() {
            @Override
            public void run() {
                svsv.scrollTo(0, 0);
            }
        });
        refreshLayout.finishRefresh(500);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPage++;
        if (type == 0) {
            xinxituijian();
        }

        lyqListRefreshLayout.finishLoadMore(500);
    }

    @Override
    public void onClick(View item, View parent, int position, int which, int wh) {
        QiangdanBean qb = myqdListItems.get(position);

        switch (which) {
            case R.id.qd_gv:
                startActivity(new Intent(getActivity(), ImagesActivity.class)
                        .putStringArrayListExtra("imgs", qb.getImgs())
                        .putExtra("wh", String.valueOf(wh)));
                break;


            case R.id.qdaddress_tv:
                if (MyAPP.isLogin()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("请选择导航方式");
                    String[] navigators = new String[]{"百度地图导航", "高德地图导航", "腾讯地图导航"};
                    builder.setSingleChoiceItems(navigators, 0, null);
                    builder.setPositiveButton("开始导航", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (((AlertDialog) dialog).getListView().getCheckedItemPosition() == 0) {
                                goToBaiduMap(qb.getAddress(), qb.getLng(), qb.getLat());

                            } else if (((AlertDialog) dialog).getListView().getCheckedItemPosition() == 1) {
                                goToGaodeMap(qb.getAddress(), qb.getLng(), qb.getLat());
                            } else if (((AlertDialog) dialog).getListView().getCheckedItemPosition() == 2) {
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
                } else {
                    new UIAlertDialog.DividerIOSBuilder(thisActivity)
                            .setBackgroundColor(Color.WHITE)
                            .setTitle("登录提示")
                            .setMessage("当前属于未登录状态不能进行导航，请先登录")
                            .setMessageTextColor(Color.parseColor("#8A8A8A"))
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .setNegativeButtonTextColor(Color.parseColor("#8A8A8A"))
                            .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), 123);
                                    dialogInterface.dismiss();
                                }
                            })
                            .setPositiveButtonTextColor(Color.parseColor("#40C642"))
                            .setCancelable(false).create().show();
                }
                break;
            case R.id.qdqd_tv:

                startActivity(new Intent(getActivity(), XinxiguanliDetailActivity.class).
                        putStringArrayListExtra("imgs", qb.getImgs()).
                        putExtra("type", "抢单").
                        putExtra("dizhi", qb.getAddress_tv()).
                        putExtra("money", qb.getMoney_tv()).
                        putExtra("title", qb.getTitle_tv()).
                        putExtra("zhongliang", qb.getZl_tv()).
                        putExtra("phone", qb.getPhoneno()).
                        putExtra("username", qb.getUsername()).
                        putExtra("id", qb.getGrainid()).
                        putExtra("graintype", qb.getGraintype()).
                        putExtra("bz", qb.getBeizhu()).
                        putExtra("headpic", qb.getQiangdan_iv()).
                        putExtra("ivnumber", String.valueOf(qb.getImgs().size())));
                break;
        }

    }

    @Override
    public void onResume() {
        if (svsv != null) {
            svsv.post(new Runnable() {
                @Override
                public void run() {
                    svsv.scrollTo(0, 0);
                }
            });
        }
        super.onResume();
    }

    private void xinxituijian() {


        OkGo.<String>post("https://app.example/api/queryrecommendgrain").
                params("userid", MyAPP.getUserid()).
                params("pagenumber", mPage).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        lyqListRefreshLayout.finishLoadMore();
                        Logger.json(response.body());
                        JSONObject myJsonObject = null;
                        try {
                            if (mPage == 0) {
                                myqdListItems.clear();
                            }
                            myJsonObject = new JSONObject(response.body());
                            String status = myJsonObject.getString("status");
                            if (status.equals("200")) {
                                JSONArray jsonArray = myJsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject data = jsonArray.getJSONObject(i);
                                    String userid = data.getString("userid");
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
                                    try {
                                        ib.setLat(Double.parseDouble(latitude));
                                        ib.setLng(Double.parseDouble(longitude));
                                        String dis = String.valueOf(Math.round(GPSUtils.getDistance(Const.LATITUDE, Const.LONGITUDE, Double.parseDouble(latitude), Double.parseDouble(longitude)) * 1000));
                                        ib.setJuli_tv(dis);
                                    } catch (Exception e) {
                                        ib.setJuli_tv("");
                                    }
                                    ib.setBeizhu(remark);
                                    ib.setUsername(username);
                                    ib.setMoney_tv(price);
                                    ib.setQiangdan_iv(headimg);
                                    ib.setTime_tv(publishdate);
                                    ib.setTitle_tv(username);
                                    ib.setZl_tv(weight);
                                    ib.setImgs(img);
                                    ib.setPhoneno(phoneno);
                                    ib.setGraintype(graintype);
                                    myqdListItems.add(ib);


                                }
                                qdadapter.notifyDataSetChanged();


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });

    }

    private void jingjirentuijian() {


        OkGo.<String>post("https://app.example/api/queryrecommendagents").
                params("userid", MyAPP.getUserid()).

                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Logger.json(response.body());
                        JSONObject myJsonObject = null;
                        try {
                            myJsonObject = new JSONObject(response.body());
                            if (myJsonObject.getString("status").equals("200")) {
                                JSONArray jsonArray = myJsonObject.getJSONArray("data");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject data = jsonArray.getJSONObject(i);
                                    String username = data.getString("username");
                                    String phonenumber = data.getString("phonenumber");
                                    String headimg = data.getString("headimg");
                                    String address = data.getString("address");
                                    String intro = data.getString("intro");


                                    JingjirenBean kb = new JingjirenBean();
                                    kb.setJuli("");
                                    kb.setLat("");
                                    kb.setLng("");

                                    kb.setYi("");
                                    kb.setEr("");
                                    kb.setSan("");
                                    kb.setSi("");
                                    kb.setWu("");
                                    kb.setLiu("");
                                    JSONArray types = data.getJSONArray("usergraintypes");
                                    for (int h = 0; h < types.length(); h++) {
                                        if (h == 0) {
                                            kb.setYi(types.get(h).toString());
                                        }
                                        if (h == 1) {
                                            kb.setEr(types.get(h).toString());
                                        }
                                        if (h == 2) {
                                            kb.setSan(types.get(h).toString());
                                        }
                                        if (h == 3) {
                                            kb.setSi(types.get(h).toString());
                                        }
                                        if (h == 4) {
                                            kb.setWu(types.get(h).toString());
                                        }
                                        if (h == 5) {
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
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    @Override
    public void onClick(View item, View parent, int position, int which) {
        JingjirenBean jb = myListItemsjjr.get(position);
        switch (which) {
            case R.id.call_tv:
                showCallDialog(jb.getPhone());
                break;
        }


    }

    public void showCallDialog(final String phone) {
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
                .create().show();
    }

    private void call(String phonenumber) {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phonenumber);
            intent.setData(data);
            startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phonenumber));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }

    }


    private boolean isInstalled(String packageName) {
        PackageManager pm = getActivity().getPackageManager();
        boolean installed = false;
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo packageInfo : packages) {
                if (packageInfo.packageName.equals(packageName)) {
                    installed = true;
                    break;
                } else {
                    installed = false;
                }
            }
        }
        return installed;
    }

    /**
     * @param mAddressStr 目的地
     * @param mLng        经度
     * @param mLat        纬度
     */
    private void goToBaiduMap(String mAddressStr, double mLng, double mLat) {
        if (!isInstalled("com.baidu.BaiduMap")) {
            ToastUtils.show(getActivity(), "请先安装百度地图客户端");
            return;
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse("baidumap://map/direction?destination=latlng:" + mLat + "," + mLng + "|name:" + mAddressStr +
                "&mode=driving&src=" + getActivity().getPackageName()));
        startActivity(intent);
    }

    /**
     * @param mAddressStr 目的地
     * @param mLng        经度
     * @param mLat        纬度
     */
    private void goToGaodeMap(String mAddressStr, double mLng, double mLat) {

        if (!isInstalled("com.autonavi.minimap")) {
            ToastUtils.show(getActivity(), "请先安装高德地图客户端");
            return;
        }

        LatLng endPoint = GPSUtils.BD2GCJ(new LatLng(mLat, mLng));
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=").append("amap");
        stringBuffer.append("&lat=")
                .append(endPoint.latitude)
                .append("&lon=")
                .append(endPoint.longitude);
        stringBuffer.append("&keywords=" + mAddressStr);
        stringBuffer.append("&dev=")
                .append(0)
                .append("&style=")
                .append(2);
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.autonavi.minimap");
        startActivity(intent);
    }

    /**
     * @param mAddressStr 目的地
     * @param mLng        经度
     * @param mLat        纬度
     */
    private void goToTencentMap(String mAddressStr, double mLng, double mLat) {

        if (!isInstalled("com.tencent.map")) {
            ToastUtils.show(getActivity(), "请先安装腾讯地图客户端");
            return;
        }

        LatLng endPoint = GPSUtils.BD2GCJ(new LatLng(mLat, mLng));
        StringBuffer stringBuffer = new StringBuffer("qqmap://map/routeplan?type=drive").append("&tocoord=")
                .append(endPoint.latitude)
                .append(",")
                .append(endPoint.longitude);
        stringBuffer.append("&to=" + mAddressStr);
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
        startActivity(intent);
    }

    public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        Context context;
        List<GridFenleiBean> bean2List = new ArrayList<>();


        //构造器
        public MyAdapter(Context context, List<GridFenleiBean> bean2List) {
            this.context = context;
            this.bean2List = bean2List;
        }

        //onCreateViewHolder
        @NonNull
        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.gridfenleilist, parent, false);
            MyAdapter.ViewHolder holder = new MyAdapter.ViewHolder(view);
            return holder;
        }

        //onBindViewHolder
        @Override
        public void onBindViewHolder(@NonNull MyAdapter.ViewHolder holder, int position) {
            holder.mName.setText(bean2List.get(position).getTitle());
            if (bean2List.get(position).getImgurl().equals("bendi")) {
                Glide.with(getActivity()).load(R.drawable.all).into(holder.mIcon);
            } else if (bean2List.get(position).getImgurl().equals("")) {
                Glide.with(getActivity()).load(R.drawable.no_banner).into(holder.mIcon);
            } else {
                Glide.with(getActivity()).load(bean2List.get(position).getImgurl()).into(holder.mIcon);
            }

            holder.item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean2List.get(position).getTitle().equals("全部")) {
                        Bundle b = new Bundle();
                        b.putString("type", "all");
                        b.putString("chanpinid","0");
                        startActivity(XinxidatingActivity.class, b);
                    } else {
                        Bundle b = new Bundle();
                        b.putString("type", "one");
                        b.putString("chanpinid",bean2List.get(position).getId());
                        b.putString("chanpinname",bean2List.get(position).getTitle());
                        startActivity(XinxidatingActivity.class, b);
                    }
                }
            });
        }

        //getItemCount
        @Override
        public int getItemCount() {
            return bean2List.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public final View rootView;
            public LinearLayout item_view;
            public ImageView mIcon;
            public TextView mName;

            public ViewHolder(final View rootView) {
                super(rootView);
                this.rootView = rootView;
                mIcon = rootView.findViewById(R.id.img1);
                mName = rootView.findViewById(R.id.name);
                item_view = rootView.findViewById(R.id.item_view);
            }
        }
    }
}
