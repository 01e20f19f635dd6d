/*
 * Receives WeChat payment results and closes with a short toast. A successful payment also starts
 * a refresh of the user's profile from the server. That response is parsed and its fields are
 * saved through SPUtils. It then broadcasts a friend-list refresh whose action depends on the
 * role, and for role "1" it uploads the location held in Const. The activity then sets result 321
 * and finishes.
 */
package com.velriria.lllw.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velriria.lllw.BaiduUtil.Const;
import com.velriria.lllw.MyAPP;
import com.velriria.lllw.utils.SPUtils;
import com.velriria.lllw.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
		/**
		 * Static and package-private, so it outlives any one instance. Within this class it is
		 * only read, in the log lines.
		 */
		static int payType = -1;

	    private IWXAPI api;
	    @Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
	    	api.registerApp("YOUR_WECHAT_APP_ID");
	    	// Decodes the launching intent and calls onReq or onResp on this activity.
	    	api.handleIntent(getIntent(), this);
		}

		@Override
		protected void onNewIntent(Intent intent) {
			super.onNewIntent(intent);
			setIntent(intent);
	    	api.handleIntent(intent, this);
	    }

		@Override
		public void onReq(BaseReq baseReq) {
            Log.e("微信支付 ", "进入支付回调页onReq " + payType );
		}

		@Override
		public void onResp(BaseResp baseResp) {
            Log.e("微信支付 ", "进入支付回调页onResp " + payType + " 支付完成code " + baseResp.errCode);
			// Only payment responses are handled. Codes -1, 0 and -2 each toast and finish, and
			// other codes leave the activity open. On 0 the profile request starts after finish()
			// has already been asked for.
			if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
				if (baseResp.errCode == -1) {
					setPayResult("支付失败");
				}
				if (baseResp.errCode == 0) {
                    setPayResult("支付完成");
                    myinfo();
                }
				if (baseResp.errCode == -2) {
					setPayResult("取消支付");
				}
			}
		}
		
		/**
		 * Each payment outcome handled in onResp ends here with a short toast followed by
		 * finish().
		 */
		private void setPayResult(String msg) {
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
			finish();
		}

		@Override
		protected void onDestroy() {
			super.onDestroy();
		}

		private void myinfo() {
			// Posts the user id from MyAPP; OkGo calls back asynchronously, and only a reply whose
			// status string equals "200" has its data read.
			OkGo.<String>post("https://app.example/api/queryuserinfo")
					.params("userid", MyAPP.getUserid())
					.execute(new StringCallback() {
						@Override
						public void onSuccess(Response<String> response) {
							Logger.json(response.body());
							try {
								JSONObject myJsonObject = new JSONObject(response.body());
								if (myJsonObject.getString("status").equals("200")) {
										// data is parsed again as a JSON string. Each getString
										// throws JSONException if its key is missing, even for
										// status, starttime and endtime, whose values are dropped.
										// That skips every save and broadcast below.
										JSONObject datas= new JSONObject(myJsonObject.getString("data"));
										datas.getString("status");
										String roletype = datas.getString("roletype");
										datas.getString("starttime");
										datas.getString("endtime");
										String username = datas.getString("username");
										String phonenumber = datas.getString("phonenumber");
										String headimg = datas.getString("headimg");

										// Each profile field is written under its own key through
										// SPUtils with the application context.
										SPUtils.putString(getApplicationContext(), "roletype",roletype);
										SPUtils.putString(getApplicationContext(), "username",username);
										SPUtils.putString(getApplicationContext(), "headimg",headimg);
										SPUtils.putString(getApplicationContext(),  "phonenumber",phonenumber);

										// Role "1" sends action.refreshFriend and uploads the
										// location. Any other role only sends
										// action.refreshFriend1.
										if (roletype.equals("1")){
											//刷新好友列表
											Intent intent = new Intent();
											intent.setAction("action.refreshFriend");
											sendBroadcast(intent);//发送刷新好友列表的广播

											//上传位置信息
											OkGo.<String>post("https://app.example/api/setlocation")
													.params("userid",  MyAPP.getUserid())
													.params("address",  Const.ADDRESS)
													.params("longitude",  Const.LONGITUDE)
													.params("latitude",  Const.LATITUDE)
													.execute(new StringCallback() {
														@Override
														public void onSuccess(Response<String> response) {
															Logger.json(response.body());
															try {
																JSONObject myJsonObject = new JSONObject(response.body());
																// A non-200 reply to the location upload reads
																// resultMsg without using it. A parse error is only
																// printed.
																if (!myJsonObject.getString("status").equals("200")) {
																	myJsonObject.getString("resultMsg");
																}
															} catch (JSONException e) {
																e.printStackTrace();
															}
														}
													});
										}else{
											Intent intent= new Intent();
											intent.setAction("action.refreshFriend1");
											sendBroadcast(intent);//发送刷新好友列表的广播
										}
								} else {
									// On a non-200 profile reply the server's resultMsg is shown
									// as a long toast.
									String resultMsg = myJsonObject.getString("resultMsg");
									ToastUtils.show(getApplicationContext(), resultMsg, Toast.LENGTH_LONG);
								}
								// Result 321 and finish() follow either branch, but a
								// JSONException above skips both and leaves the activity open.
								setResult(321);
								finish();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						@Override
						public void onError(Response<String> response) {
							super.onError(response);
							// A network failure only logs the body; no result code is set and the
							// activity is not finished here.
							Logger.json(response.body());
						}

					});
		}

}
