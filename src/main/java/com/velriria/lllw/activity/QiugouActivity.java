/*
 * Collects a purchase request (title, product, weight, price, phone, description and pictures) and
 * publishes it in two network stages. Pictures come from the Phoenix picker into mMediaList. On
 * publish, each picture is compressed into the cache directory and uploaded on its own with OkGo,
 * and each returned filename is appended to imgsurl. When imgsurl reaches the size of imgs, that
 * upload's callback checks the form and sends one publish request carrying every filename. Product
 * and weight come back through onActivityResult from ChanPinActivity and KgActivity, which set the
 * cpid and kgid sent with it.
 */
package com.velriria.lllw.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.guoxiaoxing.phoenix.compress.picture.internal.PictureCompressor;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.orhanobut.logger.Logger;
import com.velriria.lllw.BaiduUtil.Const;
import com.velriria.lllw.MyAPP;
import com.velriria.lllw.PicSelect.MediaAdapter;
import com.velriria.lllw.R;
import com.velriria.lllw.base.BaseActivity;
import com.velriria.lllw.utils.SPUtils;
import com.velriria.lllw.utils.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes itself to MediaAdapter as the add listener, so the adapter's add action reaches
 * onaddMedia and opens the picker.
 */
public class QiugouActivity extends BaseActivity implements MediaAdapter.OnAddMediaListener {

    @BindView(R.id.recycler_view)
    RecyclerView rl_pic;

    /**
     * Shows mMediaList in the grid, and is handed the new list through setData whenever mMediaList
     * is reassigned.
     */
    MediaAdapter adapter;
    /**
     * Picked media for the form. It is reassigned rather than cleared, by a picker result and
     * after a successful publish.
     */
    List<MediaEntity> mMediaList = new ArrayList<>();
    /**
     * Compressed files for the current submission. Its size is the number of uploads the publish
     * step waits for.
     */
    List<File> imgs = new ArrayList<>();
    /**
     * Server filenames in the order upload responses arrive, so coverimg numbering follows arrival
     * order, not pick order.
     */
    List<String> imgsurl = new ArrayList<>();
    @BindView(R.id.caigou_back)
    AutoLinearLayout caigouBack;
    @BindView(R.id.qg_et_title)
    EditText qgEtTitle;
    @BindView(R.id.chanpin_tv)
    TextView chanpinTv;
    @BindView(R.id.qg_rl_chanpin)
    AutoRelativeLayout qgRlChanpin;
    @BindView(R.id.xzzl_tv)
    TextView xzzlTv;
    /**
     * kgid starts at "1" and is forced back to "1" at publish when the weight label is empty. cpid
     * starts null, and the publish check treats null or empty as no product chosen.
     */
    String kgid = "1", cpid, xzid = "", kg, cp, xiangxidizhi = "", beizhu = "";
    @BindView(R.id.qg_rl_zhongliang)
    AutoRelativeLayout qgRlZhongliang;
    String jingdu, weidu;
    @BindView(R.id.qg_et_money)
    EditText qgEtMoney;
    @BindView(R.id.qg_et_phone)
    EditText qgEtPhone;
    @BindView(R.id.qg_et_jieshao)
    EditText qgEtJieshao;
    @BindView(R.id.fabu_bt)
    Button fabuBt;


    @Override
    public void initView() {
        // Pre-fills the phone field with the value SPUtils returns for the key phonenumber.
        qgEtPhone.setText(SPUtils.getString(getApplicationContext(), "phonenumber"));
        // Three columns, matching the picker's spanCount(3).
        rl_pic.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        adapter = new MediaAdapter(this);
        rl_pic.setAdapter(adapter);
        // A tap on an item's delete view removes that entry from mMediaList by position. Any other
        // tap reopens Phoenix on the current list, but only when the adapter holds data.
        adapter.setOnItemClickListener(new MediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                if (view.getId() == R.id.llDelete) {
                    mMediaList.remove(position);
                } else {
                    //照片
                    if (adapter.getData().size() > 0) {
                        Phoenix.with()
                                .pickedMediaList(mMediaList)
                                .start(QiugouActivity.this, 3, 0);
                    }
                }
            }
        });
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qiugou;
    }

    /**
     * Handles the back, product, weight and publish views. The Bundle typed 求购 matters only to the
     * two screens started for a result.
     */
    @OnClick({R.id.caigou_back, R.id.qg_rl_chanpin, R.id.qg_rl_zhongliang, R.id.fabu_bt})
    public void onViewClicked(View view) {
        Bundle b = new Bundle();
        b.putString("type", "求购");
        switch (view.getId()) {
            case R.id.caigou_back:
                finish();
                break;
            case R.id.qg_rl_chanpin:
                // Request code 200: onActivityResult accepts the reply only when the result code
                // is also 200, then reads chanpin and chanpinid.
                startActivityForResult(ChanPinActivity.class, b, 200);
                break;
            case R.id.qg_rl_zhongliang:
                // Request code 100: the reply is read only with result code 100, giving kg and
                // kgid.
                startActivityForResult(KgActivity.class, b, 100);
                break;
            case R.id.fabu_bt:

                // This returns only when product, title and phone are all empty. A partly filled
                // form still uploads its images and is checked properly in uploadImage after the last
                // upload.
                if (chanpinTv.getText().toString().isEmpty() && qgEtTitle.getText().toString().isEmpty() && qgEtPhone.getText().toString().isEmpty()) {
                    return;
                }
                // With no images nothing is sent, because publishing starts only from an upload
                // callback: the user is asked to pick one first.
                if (mMediaList.size() != 0) {
                    // Shown before any upload starts. The upload or publish callbacks dismiss it,
                    // or the empty check below does when no picture compressed.
                    JDT.show();
                    // Fresh lists for each submission, so the size comparison in uploadImage counts only
                    // this round's files.
                    imgs = new ArrayList<>();
                    imgsurl = new ArrayList<>();
                    for (int i = 0; i < mMediaList.size(); i++) {

                        File file = null;
                        // If getEditPath returns null, the File constructor throws
                        // NullPointerException, and the catch falls back to the local path.
                        try {
                            file = new File(mMediaList.get(i).getEditPath());
                        } catch (Exception e) {
                            file = new File(mMediaList.get(i).getLocalPath());
                        }
                        File compressedFile = null;
                        try {
                            // Compresses synchronously into the cache directory. An IOException
                            // skips only this picture, and imgs then expects one fewer upload.
                            compressedFile = PictureCompressor.with(getApplicationContext())
                                    .savePath(getApplicationContext().getCacheDir().getAbsolutePath())
                                    .load(file)
                                    .get();
                            if (compressedFile != null) {
                                String compressPath = compressedFile.getAbsolutePath();
                                imgs.add(new File(compressPath));
                                // The file just added: an earlier photo that failed to
                                // compress left no entry, so the index can differ from i.
                                uploadImage(imgs.get(imgs.size() - 1));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Every picture failed to compress, so no upload started and no callback will
                    // dismiss the dialog. It must be dismissed here.
                    if (imgs.isEmpty()) {
                        JDT.dismiss();
                        ToastUtils.show(getApplicationContext(), "图片处理失败，请重新选择", Toast.LENGTH_LONG);
                    }
                } else {
                    ToastUtils.show(getApplicationContext(), "请先选择图片", Toast.LENGTH_LONG);
                    return;
                }
                break;
        }
    }

    @Override
    public void onaddMedia() {
        // Opens the picker without the camera option.
        callUpSelector(false);
    }

    /**
     * The result returns under request code 889. Because pickedMediaList passes the current list,
     * the returned list is the whole selection, capped at six images.
     */
    private void callUpSelector(boolean isCamera) {
        Phoenix.with()
                .theme(Color.parseColor("#57BA0F"))//主题颜色
                .fileType(MimeType.ofImage())//显示的文件类型图片、视频、图片视频
                .maxPickNumber(6)//最大选择数量
                .minPickNumber(0)//最小选择数量
                .spanCount(3)//每行显示个数
                .enablePreview(true)//是否开启预览
                .enableCamera(isCamera)//是否开启拍照
                .enableAnimation(false)//选择界面图片点击效果
                .enableCompress(true)//是否开启压缩
                .compressPictureFilterSize(300)//多少kb以下的图片不压缩
                .compressVideoFilterSize(2018)//多少kb以下的视频不压缩
                .thumbnailHeight(160)//选择界面图片高度
                .thumbnailWidth(160)//选择界面图片宽度
                .enableClickSound(false)//是否开启点击声音
                .pickedMediaList(mMediaList)//已选图片数据
                .videoFilterTime(0)//显示多少秒以内的视频
                .mediaFilterSize(0)//显示多少kb以下的图片/视频
                .start(QiugouActivity.this, 1, 889);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker result replaces the whole selection rather than adding to it.
        if (requestCode == 889 && resultCode == RESULT_OK) {
            mMediaList = Phoenix.result(data);
            adapter.setData(mMediaList);
        }
        // The weight label set here is read again at publish time, and an empty label resets kgid
        // to "1".
        if (requestCode == 100 && resultCode == 100) {
            kg = data.getStringExtra("kg");
            kgid = data.getStringExtra("kgid");
            xzzlTv.setText(data.getStringExtra("kg"));
        }
        // Sets cpid, the value the publish check requires to be non-empty.
        if (requestCode == 200 && resultCode == 200) {
            cp = data.getStringExtra("chanpin");
            cpid = data.getStringExtra("chanpinid");
            chanpinTv.setText(data.getStringExtra("chanpin"));
        }
    }


    /**
     * Sends one multipart POST per compressed file, under the field coverimg and tagged with this
     * activity. The callback either records the returned filename or, on the last upload, triggers
     * the publish request.
     */
    private void uploadImage(File img) {
        PostRequest request = OkGo.post("https://app.example/api/purchaseupload")
                .isMultipart(true)
                .tag(this)
                .params("coverimg", img);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.json(response.body());
                try {
                    JSONObject myJsonObject = new JSONObject(response.body());
                    // getString turns a numeric status into text, so {"status":200} and
                    // {"status":"200"} both match "200".
                    String status = myJsonObject.getString("status");
                    if (status.equals("200")) {
                        String filename = myJsonObject.getString("filename");
                        imgsurl.add(filename);
                        // Only the response that brings the counts level publishes. With three
                        // images, the first two responses just append and the third sends the
                        // form. If any upload fails, the counts never match this round and nothing
                        // is published.
                        if (imgsurl.size() == imgs.size()) {
                            HttpParams params = new HttpParams();
                            for (int i = 0; i < imgsurl.size(); i++) {
                                // Keys are 1-based: with two files the params are coverimg1 and
                                // coverimg2.
                                params.put("coverimg" + String.valueOf(i + 1), imgsurl.get(i));
                            }
                            // The form is checked only after every upload succeeded, so files
                            // already uploaded are not sent when the check fails.
                            if (cpid == null || cpid.equals("") || cpid.isEmpty() || qgEtPhone.getText().toString().equals("") || qgEtPhone.getText().toString().isEmpty()|| qgEtTitle.getText().toString().equals("")|| qgEtTitle.getText().toString().isEmpty()) {
                                ToastUtils.show(getApplicationContext(), "请先完善信息", Toast.LENGTH_LONG);
                                JDT.dismiss();
                                return;
                            }
                            // An empty price field is sent as "0".
                            String money = "0";
                            if (!qgEtMoney.getText().toString().isEmpty()) {
                                money = qgEtMoney.getText().toString();
                            }
                            if (xzzlTv.getText().toString().equals("") || xzzlTv.getText().toString().isEmpty()) {
                                kgid = "1";
                            }
                            PostRequest post = OkGo.post("https://app.example/api/purchasepublish")
                                    .params("userid", MyAPP.getUserid())
                                    .params(params)
                                    .params("phoneno", qgEtPhone.getText().toString())
                                    .params("price", money)
                                    .params("remark", qgEtJieshao.getText().toString())
                                    .params("title", qgEtTitle.getText().toString())
                                    .params("graintypeid", cpid)
                                    .params("weightid", kgid)
                                    .params("address", Const.ADDRESS)
                                    .params("latitude", Const.LATITUDE)
                                    .params("longitude", Const.LONGITUDE);
                            post.execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    Logger.json(response.body());
                                    try {
                                        JSONObject myJsonObject = new JSONObject(response.body());
                                        String status = myJsonObject.getString("status");
                                        // On success, the form fields, lists and the adapter are
                                        // reset before finish closes the screen.
                                        if (status.equals("200")) {
                                            qgEtTitle.setText("");
                                            qgEtJieshao.setText("");
                                            qgEtMoney.setText("");
                                            xzzlTv.setText("");
                                            chanpinTv.setText("");
                                            mMediaList = new ArrayList<>();
                                            imgs = new ArrayList<>();
                                            imgsurl = new ArrayList<>();
                                            kg = "";
                                            cp = "";
                                            cpid = "";
                                            xzid = "";
                                            adapter.setData(mMediaList);
                                            adapter.notifyDataSetChanged();
                                            String resultMsg = myJsonObject.getString("resultMsg");
                                            ToastUtils.show(getApplicationContext(), resultMsg, Toast.LENGTH_LONG);
                                            finish();
                                        } else {
                                            String resultMsg = myJsonObject.getString("resultMsg");
                                            ToastUtils.show(getApplicationContext(), resultMsg, Toast.LENGTH_LONG);
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Reached after either status branch and after a JSON error,
                                    // so the dialog closes on all of them.
                                    JDT.dismiss();
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    Logger.json(response.body());
                                    JDT.dismiss();
                                    // With no response body the user sees a network-check message;
                                    // otherwise the body is shown as is.
                                    ToastUtils.show(getApplicationContext(), response.body() == null ? "请检查网络连接是否正常" : response.body(), Toast.LENGTH_LONG);
                                }
                            });
                        }
                    } else {
                        // A rejected upload adds no filename, so imgsurl can never reach
                        // imgs.size() this round. The dialog is dismissed here instead.
                        String resultMsg = myJsonObject.getString("resultMsg");
                        Log.i("图片上传", resultMsg);
                        JDT.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    JDT.dismiss();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A failed upload likewise leaves the counts unequal, so publishing never starts
                // for this submission.
                Logger.json(response.body());
                JDT.dismiss();
            }
        });

    }
}
