/*
 * Shows a paged list of information entries, filtered by a classify code and a type id that come
 * from the intent, and opens MessageActivity for a tapped entry. initView turns the "type" extra
 * into the code "0" or "1" and stores the title and id. initData attaches the adapter and loads
 * page 0 through huoquinfo. huoquinfo only ever appends, so onRefresh clears the list itself
 * before fetching, while onLoadMore keeps the rows and raises mPage.
 */
package com.velriria.lllw.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velriria.lllw.Adapter.NewBeanAdapter;
import com.velriria.lllw.Bean.NewBean;
import com.velriria.lllw.MyAPP;
import com.velriria.lllw.R;
import com.velriria.lllw.Rewrite.MyListview;
import com.velriria.lllw.base.BaseActivity;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PingtaiAndZhengceActivity extends BaseActivity implements OnRefreshListener,OnLoadMoreListener {

    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.list_lv)
    MyListview listLv;
    @BindView(R.id.lyqList_refreshLayout)
    SmartRefreshLayout lyqListRefreshLayout;
    private NewBeanAdapter adapter;
    /**
     * This initial list is replaced in initData before the adapter is created, so only the later
     * instance is ever displayed.
     */
    private List<NewBean> myListItems=new ArrayList<>();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pingtai_and_zhengce;
    }

    @Override
    public void initView() {
        // The server expects classify "0" for the platform list and "1" otherwise
        type = getIntent().getExtras().getString("type");
        // Only the exact "粮油平台" extra maps to "0"; every other value, including an empty one,
        // becomes "1". A missing "type" extra makes equals throw here.
        if (type.equals("粮油平台")) {
            type = "0";
        } else {
            type = "1";
        }
        title=getIntent().getExtras().getString("title");
        id=getIntent().getExtras().getString("id");
        tvTitle.setText(title);

        lyqListRefreshLayout.setOnRefreshListener(this);
        lyqListRefreshLayout.setOnLoadMoreListener(this);
        // With SmartRefreshLayout this stops the list content from moving down with the header
        // while it is being pulled.
        lyqListRefreshLayout.setEnableHeaderTranslationContent(false);

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        myListItems = new ArrayList<>();
        adapter = new NewBeanAdapter(getApplicationContext());
        adapter.setListItems(myListItems);
        listLv.setAdapter(adapter);
        listLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle b = new Bundle();
                b.putString("type","粮油政策");
                // The item id of the tapped row is taken from the shared list at the same
                // position.
                b.putString("id",myListItems.get(position).getId());
                startActivity(MessageActivity.class,b);
            }
        });
        // Relies on initView having already set type and id, since both are sent as request
        // parameters.
        huoquinfo(type,id);
        // The request is asynchronous, so this runs before any rows arrive; the callback calls
        // notifyDataSetChanged again once they are added.
        adapter.notifyDataSetChanged();

    }

    /**
     * Posts the classify code, the current mPage, recommend "0" and the type id, then appends one
     * NewBean per entry in "data". The list is never cleared here, so callers choose between
     * replacing and appending. Error responses are only logged.
     */
    private void huoquinfo(String classify,String id) {
        OkGo.<String>post("https://api-host.example/api/queryinformation")
                .params("userid", MyAPP.getUserid())
                .params("classify",classify)
                .params("pagenumber", mPage)
                .params("recommend","0")
                .params("typeid",id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        Logger.json(response.body());
                        try {
                            JSONObject myJsonObject = new JSONObject(response.body());
                            if (myJsonObject.getString("status").equals("200")) {

                                JSONArray jsonArray = myJsonObject.getJSONArray("data");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject data = jsonArray.getJSONObject(i);
                                    // These locals hold the entry's own id and title, not the
                                    // fields of the same name used for the request.
                                    String id = data.getString("id");
                                    String title = data.getString("title");
                                    String imgurl = data.getString("coverimg");
                                    String content=data.getString("content");
                                    NewBean pb = new NewBean();
                                    pb.setImgurl(imgurl);
                                    pb.setTitle(title);
                                    pb.setMess(content);
                                    pb.setId(id);
                                    myListItems.add(pb);
                                }
                                // Skipped when a key is missing, because the JSONException leaves
                                // the loop before this line.
                                adapter.notifyDataSetChanged();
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

    int mPage=0;
    String type = "";
    String title="";
    String id="";
    @OnClick(R.id.ll_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next page is appended to the rows already shown: after page 0, the first load-more
        // asks for page 1.
        mPage += 1;
        huoquinfo(type,id);
        adapter.notifyDataSetChanged();
        refreshLayout.finishLoadMore(500);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPage = 0;
        // Clearing happens before the request, so the list stays empty until the response comes
        // back, and stays empty if that response is not "200".
        myListItems.clear();
        huoquinfo(type,id);
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh(500);
    }
}
