/*
 * Shows the user's messages in a list loaded from the server and opens one in detail when tapped.
 * initData sets up an empty list and adapter, attaches an item listener, and posts the list
 * request; each returned entry is appended to myListItems, and then the adapter is told to
 * refresh. A tap requests that message's detail by its usermsgid. On success it clears the item's
 * red dot and starts MessageActivity with the title, content and time in a Bundle. The back area
 * closes the screen.
 */
package com.velriria.lllw.activity;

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
import com.velriria.lllw.Adapter.InfoAdapter;
import com.velriria.lllw.Bean.InfoBean;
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

/**
 * <p>Description: 消息界面 <p>
 */
@ContentView(R.layout.activity_infomation)
public class InfomationActivity extends BaseActivity {

	@BindView(R.id.ifmback)
	AutoLinearLayout ifmback;
	@BindView(R.id.infomlv)
	ListView infomlv;
	/**
	 * Items in list order; the click listener uses the clicked position as an index into this
	 * list.
	 */
	private List<InfoBean> myListItems;
	private InfoAdapter adapter;

	@Override
	public void initView() {

	}
	@Override
	public void initData(@Nullable Bundle savedInstanceState) {
		myListItems = new ArrayList<>();
		adapter = new InfoAdapter(getApplicationContext());
		adapter.setListItems(myListItems);
		infomlv.setAdapter(adapter);

		infomlv.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// ib is read before the request, but the success callback indexes myListItems by
				// position again when it clears the red dot.
				final InfoBean ib=myListItems.get(position);
				// getMes_userid holds the usermsgid that the list loop stored for this entry.
				OkGo.<String>post("https://app.example/api/querymessagedetail")
						.params("userid", MyAPP.getUserid())
						.params("usermsgid", ib.getMes_userid())
						.execute(new StringCallback() {
							@Override
							public void onSuccess(Response<String> response) {
								Logger.json(response.body());
								try {
									JSONObject myJsonObject=new JSONObject(response.body());
									if (myJsonObject.getString("status").equals("200")) {
										// Replaces the red-dot drawable id with 0 before the
										// refresh.
										myListItems.get(position).setHongdian(0);
										adapter.notifyDataSetChanged();
										// data is read as a string and then parsed again as its
										// own object before its three fields are taken.
										String datas = myJsonObject.getString("data");
										JSONObject data = new JSONObject(datas);
										String msgtitle = data.getString("msgtitle");
										String msgcontent = data.getString("msgcontent");
										String createtime = data.getString("createtime");
										Bundle b=new Bundle();
										b.putString("type","消息详情");
										b.putString("title",msgtitle);
										b.putString("content",msgcontent);
										b.putString("createtime",createtime);
										// The "type" entry carries a fixed label, while the other
										// three entries pass the server fields on unchanged.
										startActivity(MessageActivity.class,b);
									} else {
										String resultMsg=myJsonObject.getString("resultMsg");
										Toast.makeText(InfomationActivity.this, resultMsg, Toast.LENGTH_SHORT).show();
									}
								} catch (JSONException e) {
									e.printStackTrace();
									Toast.makeText(InfomationActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
								}
							}
						});
			}
		});

		// Every parameter of the list request is fixed: page "0", msgtype "2" and isread "2",
		// along with the user id.
		OkGo.<String>post("https://app.example/api/querymessages")
				.params("userid", MyAPP.getUserid())
				.params("pagenumber", "0")
				.params("msgtype", "2")
				.params("isread","2")
			.execute(new StringCallback() {
			@Override
			public void onSuccess(Response<String> response) {
				Logger.json(response.body());
				try {
					JSONObject myJsonObject=new JSONObject(response.body());
					if (myJsonObject.getString("status").equals("200")) {
						JSONArray jsonArray=myJsonObject.getJSONArray("data");
						// Each entry must carry all seven fields; getString throws on the first
						// missing one, which ends the loop for the rest of the array.
						for (int i=0;i<jsonArray.length();i++){
							JSONObject data=jsonArray.getJSONObject(i);
							String usermsgid = data.getString("usermsgid");
							String msgid = data.getString("msgid");
							String isread = data.getString("isread");
							String msgtitle = data.getString("msgtitle");
							String msgcontent = data.getString("msgcontent");
							String msgtype = data.getString("msgtype");
							String createtime = data.getString("createtime");
							InfoBean ib = new InfoBean();
							ib.setMes_id(msgid);
							ib.setMes_userid(usermsgid);
							ib.setContent(msgcontent);
							ib.setTime(createtime);
							ib.setTitle(msgtitle);
							ib.setSta(isread);
							ib.setType(msgtype);
							// Only isread "0" sets the red-dot drawable; any other value leaves
							// the bean's default in place.
							if (isread.equals("0")){
								ib.setHongdian(R.drawable.hongdian);
							}
							myListItems.add(ib);
						}
						adapter.notifyDataSetChanged();
					} else {
						String resultMsg=myJsonObject.getString("resultMsg");
						ToastUtils.show(InfomationActivity.this, resultMsg, Toast.LENGTH_SHORT);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Entries appended before the failing one stay in myListItems, so this refresh
					// shows that partial result.
					adapter.notifyDataSetChanged();
					ToastUtils.show(InfomationActivity.this, "加载失败", Toast.LENGTH_SHORT);
				}
			}
		});
	}

	private void shuaxin() {
		myListItems = new ArrayList<>();
		adapter.notifyDataSetChanged();
		adapter.setListItems(myListItems);
		infomlv.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ButterKnife looks the views up in the window's decor view, so the layout must be in
		// place by this call.
		ButterKnife.bind(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_infomation;
	}

	@OnClick(R.id.ifmback)
	public void onViewClicked(View view) {
		// ifmback is the only view routed here, so the check just guards the finish call.
		if (view.getId() == R.id.ifmback) {
			finish();
		}
	}

}
