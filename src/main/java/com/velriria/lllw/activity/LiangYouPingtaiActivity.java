/*
 * Shows a grid of categories and a paged, pull-to-refresh list of recommended articles for one of
 * two sections, chosen by the "type" Intent extra. initView reads the extra and registers the
 * refresh listeners. initData builds both adapters, maps type to classify "0" or "1", and sends
 * one category request and the first article page. JSON responses are appended to myListItems and
 * beanList, which the adapters read. Refresh clears the articles and resets the page, load-more
 * advances mPage, and tapping a category or article opens a detail screen with its id.
 */
package com.velriria.lllw.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.BMapManager;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velriria.lllw.Adapter.CommonRecyclerAdapter;
import com.velriria.lllw.Adapter.GridFenleiAdapter;
import com.velriria.lllw.Adapter.NewBeanAdapter;
import com.velriria.lllw.Bean.GridFenleiBean;
import com.velriria.lllw.Bean.NewBean;
import com.velriria.lllw.MyAPP;
import com.velriria.lllw.R;
import com.velriria.lllw.Rewrite.GridItemDecoration;
import com.velriria.lllw.Rewrite.MyListview;
import com.velriria.lllw.Rewrite.OnListItemClick;
import com.velriria.lllw.base.BaseActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiangYouPingtaiActivity extends BaseActivity implements OnListItemClick,OnRefreshListener,OnLoadMoreListener {
    @BindView(R.id.lyqList_refreshLayout)
    SmartRefreshLayout lyqListRefreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.iv_topimg)
    ImageView ivTopimg;
    @BindView(R.id.mRecycle2)
    RecyclerView mRecycle2;

    /**
     * Section name from the launching Intent. It picks classify "0" or "1" in initData, onLoadMore
     * and onRefresh, and is passed on to category detail screens. It stays empty until initView
     * runs.
     */
    String type = "";
    @BindView(R.id.mRecycle)
    RecyclerView mRecycle;
    @BindView(R.id.jingpin_lv)
    MyListview jingpinLv;
    private NewBeanAdapter newadapter;
    private CommonRecyclerAdapter recyclerAdapter;
    private CategoryAdapter categoryAdapter;
    /**
     * Page number sent as pagenumber. It is 0 for the first page and after each refresh, and goes
     * up by one before every load-more request.
     */
    int mPage = 0;
    // Counts pulls to refresh, so a page asked for before the latest refresh is not added.
    int mRefresh = 0;
    /**
     * This is the same list object given to categoryAdapter, so items appended by huoqu appear as
     * soon as the adapter is notified.
     */
    private List<GridFenleiBean> myListItems = new ArrayList<>();
    private List<NewBean> mytuijianListItems = new ArrayList<>();
    /**
     * Article rows shown by newadapter. The list click handler indexes it by row position.
     * huoqutuijian appends to it and onRefresh clears it.
     */
    private List<NewBean> beanList=new ArrayList<>();
    private GridFenleiAdapter adapter;
    @Override
    public void initView() {
        // The Intent must carry extras with a "type" string. getExtras() returns null when there
        // are none, and a null type would fail later at type.equals.
        type = getIntent().getExtras().getString("type");
        tvTitle.setText(type);
        beanList.clear();
        lyqListRefreshLayout.setOnRefreshListener(this);
        lyqListRefreshLayout.setOnLoadMoreListener(this);
        // The refresh header is drawn over the list instead of pushing the content down while the
        // user pulls.
        lyqListRefreshLayout.setEnableHeaderTranslationContent(false);
    }

    /**
     * Loads the category grid for section type ("0" or "1"). On status "200" it appends one
     * GridFenleiBean per data element, using typename as the title, then notifies the grid. Items
     * are only ever appended, and the shown code calls this once, from initData.
     */
    private void huoqu(String type) {

        PostRequest<String> request = OkGo.<String>post("https://app.example/api/queryinformationtype")
                .params("userid", MyAPP.getUserid())
                .params("type", type);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.json(response.body());
                try {
                    JSONObject myJsonObject = new JSONObject(response.body());

                    // Any status other than "200" leaves the grid unchanged and does not notify
                    // the adapter.
                    if (myJsonObject.getString("status").equals("200")) {

                        JSONArray jsonArray = myJsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject data = jsonArray.getJSONObject(i);
                            String id = data.getString("id");
                            String typename = data.getString("typename");

                            String imgurl = data.getString("imgurl");
                            GridFenleiBean gb = new GridFenleiBean();
                            gb.setImgurl(imgurl);
                            gb.setTitle(typename);
                            gb.setId(id);
                            myListItems.add(gb);
                        }
                        categoryAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Redraws the rows added before the failing element. For example, if the third
                    // element lacks "imgurl", the first two categories stay in the list and are
                    // shown.
                    categoryAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Network errors are only logged, and the grid keeps whatever it already had.
                super.onError(response);
                Logger.json(response.body());
            }
        });

    }

    /**
     * Fetches one page of recommended articles (recommend "1", typeid "0") for the classify
     * section at the current mPage. It appends one NewBean per element, with coverimg as the image
     * and content as the message text.
     */
    private void huoqutuijian(String classify) {

        PostRequest<String> request = OkGo.<String>post("https://app.example/api/queryinformation")
                .params("userid", MyAPP.getUserid())
                .params("classify", classify)
                .params("pagenumber", mPage)
                .params("recommend", "1")
                .params("typeid", "0");
        // Example: a load-more sent while mRefresh is 0 captures 0. If the user refreshes before
        // it returns, mRefresh becomes 1, so the late response is dropped instead of being
        // appended to the freshly cleared list.
        final int refresh = mRefresh;

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.json(response.body());
                if (refresh != mRefresh) {
                    return;
                }
                try {
                    JSONObject myJsonObject = new JSONObject(response.body());

                    if (myJsonObject.getString("status").equals("200")) {

                        JSONArray jsonArray = myJsonObject.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject data = jsonArray.getJSONObject(i);
                            String id = data.getString("id");
                            String title = data.getString("title");
                            String imgurl = data.getString("coverimg");
                            String content = data.getString("content");
                            NewBean nb = new NewBean();
                            nb.setImgurl(imgurl);
                            nb.setTitle(title);
                            nb.setMess(content);
                            nb.setId(id);
                            beanList.add(nb);
                        }
                        newadapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // As in huoqu, elements parsed before the bad one stay in beanList and are
                    // shown.
                    newadapter.notifyDataSetChanged();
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
        // Both adapters are created before any request is sent, because the response callbacks
        // call notifyDataSetChanged on them.
        setUpArticleList();
        setUpCategoryGrid();
        // Only an exact match of the fixed section name selects "0". Any other type, including the
        // empty default, selects "1" and also sets the zcjd header image.
        if (type.equals("粮油平台")){
            huoqu("0");
            huoqutuijian("0");
        }else {
            ivTopimg.setBackgroundResource(R.drawable.zcjd);
            huoqu("1");
            huoqutuijian("1");
        }

        // The tapped row index i is used directly as the beanList index. The detail screen gets a
        // fixed type string and the article id.
        jingpinLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle b=new Bundle();
                b.putString("type","粮油政策");
                b.putString("id",beanList.get(i).getId());
                startActivity(MessageActivity.class,b);
            }
        });

    }

    private void setUpCategoryGrid() {
        categoryAdapter = new CategoryAdapter(this,myListItems);
        // Places five categories per row, separated by 1dp white gaps, with no divider under the
        // last row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,5);
        GridItemDecoration decoration =new GridItemDecoration.Builder(BMapManager.getContext())
                .setHorizontalSpan(R.dimen.common1dp)
                .setVerticalSpan(R.dimen.common1dp)
                .setColorResource(R.color.white)
                .setShowLastLine(false)
                .build();
        mRecycle2.addItemDecoration(decoration);
        mRecycle2.setLayoutManager(gridLayoutManager);
        mRecycle2.setAdapter(categoryAdapter);

    }

    private void setUpArticleList() {
        // A fresh list replaces the one cleared in initView. This instance is handed to
        // newadapter, and all later appends and clears act on it.
        beanList=new ArrayList<>();
        newadapter = new NewBeanAdapter(getApplicationContext());
        newadapter.setListItems(beanList);
        jingpinLv.setAdapter(newadapter);
        newadapter.notifyDataSetChanged();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_liang_you_pingtai;
    }


    @Override
    public void onClick(View item, View parent, int position, int which, int wh) {

    }

    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    /**
     * An inner class, so rows can use the activity for Glide and startActivity and can read its
     * type field. It keeps the list reference it is given.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder>{

         Context context;
        List<GridFenleiBean>categories = new ArrayList<>();
        public CategoryAdapter(Context context,List<GridFenleiBean> categories) {
            this.context = context;
            this.categories =categories;
        }


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.gridfenleilist,parent,false);

            ViewHolder holder = new ViewHolder(view);

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            holder.mName.setText(categories.get(position).getTitle());
            // An empty image URL shows the no_banner placeholder instead of loading an empty
            // address.
            if (categories.get(position).getImgurl().equals("")){
                Glide.with(LiangYouPingtaiActivity.this).load(R.drawable.no_banner).into(holder.mIcon);
            }else {
                Glide.with(LiangYouPingtaiActivity.this).load(categories.get(position).getImgurl()).into(holder.mIcon);
            }
            // The listener is replaced on each bind and captures that bind's position. It opens
            // PingtaiAndZhengceActivity with the category id, the title and the current section
            // type.
            holder.item_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        Bundle b=new Bundle();
                        b.putString("id",categories.get(position).getId());
                        b.putString("title",categories.get(position).getTitle());
                        b.putString("type",type);
                        startActivity(PingtaiAndZhengceActivity.class,b);

                }
            });
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }



        public class ViewHolder extends RecyclerView.ViewHolder{
            public ImageView mIcon;
            public TextView  mName;
            public View rootView;
            public LinearLayout item_view;
            public ViewHolder(View rootView) {
                super(rootView);
                this.rootView = rootView;
                this.mIcon = rootView.findViewById(R.id.img1);
                this.mName = rootView.findViewById(R.id.name);
                this.item_view=rootView.findViewById(R.id.item_view);
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: after the initial page 0, the first load-more requests pagenumber 1 and the
        // next one 2, until a refresh resets it to 0.
        mPage++;
        if (type.equals("粮油平台")){
            huoqutuijian("0");
        }else {
            huoqutuijian("1");
        }
        // This runs before the response arrives; the new rows appear through the callback's own
        // notifyDataSetChanged.
        newadapter.notifyDataSetChanged();
        // Closes the footer after 500 ms, whether or not the request has finished.
        refreshLayout.finishLoadMore(500);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 0;
        // The counter is raised before the list is cleared, so any page still in flight from
        // before this refresh is discarded when it arrives.
        mRefresh++;
        beanList.clear();
        if (type.equals("粮油平台")){
            huoqutuijian("0");
        }else {
            huoqutuijian("1");
        }
        newadapter.notifyDataSetChanged();
        refreshLayout.finishRefresh(500);
    }
}
