/*
 * Lets the user write a post with a phone number and up to six picked images, then publishes it.
 * Images come from the Phoenix picker, which is opened through MediaAdapter's add callback, and
 * onActivityResult stores the returned list in mMediaList, which the submit button reads.
 * Submitting without images sends one publish request. With images, each one is compressed into
 * the cache directory and uploaded on its own; uploadImage's callbacks collect the returned
 * filenames in imgsurl until its size matches imgs, then publish with those names as numbered
 * fields. imgs and imgsurl are shared between the submit loop and the upload callbacks, so both
 * are reset at the start of each image submission.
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
import android.widget.GridView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.guoxiaoxing.phoenix.compress.picture.internal.PictureCompressor;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.guoxiaoxing.phoenix.core.model.MimeType;
import com.guoxiaoxing.phoenix.picker.Phoenix;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.velriria.lllw.MyAPP;
import com.velriria.lllw.PicSelect.MediaAdapter;
import com.velriria.lllw.R;
import com.velriria.lllw.base.BaseActivity;
import com.velriria.lllw.utils.ContentView;
import com.velriria.lllw.utils.SPUtils;
import com.velriria.lllw.utils.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布图文：先逐张上传压缩后的图片，上传接口返回 filename，全部返回后随表单一起提交。
 */

@ContentView(R.layout.activity_faquan)
public class FaquanActivity extends BaseActivity implements MediaAdapter.OnAddMediaListener {

    @BindView(R.id.faquanback)
    AutoLinearLayout faquanback;
    @BindView(R.id.faquan_et)
    EditText faquanEt;
    @BindView(R.id.bt_faquan)
    Button btFaquan;
    @BindView(R.id.faquangv)
    GridView faquangv;
    @BindView(R.id.fqquan_phone)
    EditText faquanPhone;
    @BindView(R.id.recycler_view)
    RecyclerView rl_pic;

    /**
     * Current picked images, replaced whole by onActivityResult and handed to the adapter; both
     * the submit click and the picker relaunch read it.
     */
    List<MediaEntity> mMediaList = new ArrayList<>();
    MediaAdapter adapter;
    /**
     * Compressed files for the current submission, one for each image that compressed to a
     * non-null file; its size is the number of filenames uploadImage waits for.
     */
    List<File> imgs=new ArrayList<>();
    /**
     * Filenames returned by successful uploads, in the order the responses arrived.
     */
    List<String> imgsurl=new ArrayList<>();

    @Override
    public void initView() {

        // Pre-fills the phone field from the value saved under the "phonenumber" key; the user can
        // still edit it before submitting.
        faquanPhone.setText(SPUtils.getString(getApplicationContext(), "phonenumber"));

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // Three columns, the same per-row count the picker gets through spanCount(3).
        rl_pic.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MediaAdapter(this);
        rl_pic.setAdapter(adapter);
        adapter.setOnItemClickListener(new MediaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // A tap on the delete control drops that entry from mMediaList; any other item tap
                // reopens the picker with the current list when the adapter holds data.
                if (v.getId() == R.id.llDelete) {
                    mMediaList.remove(position);
                } else {
                    if (adapter.getData().size() > 0) {
                        // Passes 0 where callUpSelector passes 889, so the request-code check in
                        // onActivityResult does not match a result from this launch.
                        Phoenix.with()
                                .pickedMediaList(mMediaList)
                                .start(FaquanActivity.this, 3, 0);
                    }

                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_faquan;
    }

    @Override
    public void onaddMedia() {
        // Called by MediaAdapter when its add entry is used; opens the gallery picker with the
        // camera off.
        callUpSelector(false);
    }

    /**
     * isCamera is false for the only caller. maxPickNumber(6) caps one post at six images,
     * so at most coverimg1 to coverimg6. Request code 889 is what onActivityResult checks.
     */
    private void callUpSelector(boolean isCamera) {
        Phoenix.with()
                .theme(Color.parseColor("#57BA0F"))//主题
                .fileType(MimeType.ofImage())//显示的文件类型图片、视频、图片和视频 MimeType.ofImage()  MimeType.ofVideo()  MimeType.ofAll()
                .maxPickNumber(6)// 最大选择数量
                .minPickNumber(0)// 最小选择数量
                .spanCount(3)// 每行显示个数
                .enablePreview(true)// 是否开启预览
                .enableCamera(isCamera)// 是否开启拍照
                .enableAnimation(false)// 选择界面图片点击效果
                .enableCompress(true)// 是否开启压缩
                .compressPictureFilterSize(300)//多少kb以下的图片不压缩
                .compressVideoFilterSize(2018)//多少kb以下的视频不压缩
                .thumbnailHeight(160)// 选择界面图片高度
                .thumbnailWidth(160)// 选择界面图片宽度
                .enableClickSound(false)// 是否开启点击声音
                .pickedMediaList(mMediaList)// 已选图片数据
                .videoFilterTime(0)//显示多少秒以内的视频or音频也可适用
                .mediaFilterSize(0)//媒体文件过滤大小，单位:kb
                .start(this, 1, 889);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker started by callUpSelector is handled, and only on RESULT_OK; a cancelled
        // pick leaves mMediaList unchanged.
        if (requestCode == 889 && resultCode == RESULT_OK) {
            // The returned list replaces mMediaList outright rather than being appended, and the
            // adapter is given it so the grid shows the new selection.
            mMediaList = Phoenix.result(data);
            adapter.setData(mMediaList);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds FaquanActivity_ViewBinding, which fills the @BindView fields and sends clicks on
        // the back layout and submit button to onViewClicked.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.faquanback, R.id.bt_faquan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.faquanback:
                finish();
                break;
            case R.id.bt_faquan:
//                发布图文
                if (faquanPhone.getText().toString().isEmpty()||faquanEt.getText().toString().isEmpty()){
                    // Both fields must be non-empty; the text is not trimmed, so a value of only
                    // spaces passes this check.
                    Toast.makeText(this, "请完善页面信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                // With no images the post is published directly, with no coverimg fields and no
                // uploads.
                if (mMediaList.size()==0){
                    OkGo.<String>post("https://api.example/api/grainmomentpublish")
                            .params("userid", MyAPP.getUserid())
                            .params("content", faquanEt.getText().toString())
                            .params("phoneno", faquanPhone.getText().toString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    Logger.json(response.body());
                                    try {
                                        JSONObject myJsonObject = new JSONObject(response.body());
                                        // The status is compared as the string "200"; any other
                                        // status keeps the screen open and shows resultMsg.
                                        if (myJsonObject.getString("status").equals("200")) {
                                            String strs = myJsonObject.getString("resultMsg");
                                            ToastUtils.show(FaquanActivity.this, strs, Toast.LENGTH_LONG);
                                            FaquanActivity.this.finish();
                                        } else {
                                            String strs = myJsonObject.getString("resultMsg");
                                            ToastUtils.show(FaquanActivity.this, strs, Toast.LENGTH_LONG);
                                        }
                                    } catch (JSONException e) {
                                        // A body that is not valid JSON is only printed, and the
                                        // dismiss after the try still runs.
                                        e.printStackTrace();
                                    }
                                    JDT.dismiss();
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    Logger.json(response.body());
                                    JDT.dismiss();
                                }
                            });
                }else{
                    // Shown before the uploads start. It is dismissed by the final publish
                    // callback, by any upload error or refused upload, or when no image compressed.
                    JDT.show();
                    // Fresh lists for each submission, so counts left over from an earlier attempt
                    // cannot satisfy the size check in uploadImage.
                    imgs = new ArrayList<>();
                    imgsurl=new ArrayList<>();
                    //压缩后逐张上传
                    for (int i = 0; i < mMediaList.size(); i++) {
                        File file;
                        try {
                            // Prefers the edited copy. new File throws NullPointerException for a
                            // null path, and that case falls back to the original local file.
                            file = new File(mMediaList.get(i).getEditPath());//优先选择裁剪过的
                        } catch (Exception e) {
                            file = new File(mMediaList.get(i).getLocalPath());
                        }
                        // Compression runs synchronously through get() and writes into the app
                        // cache directory; an IOException skips only this image and the loop goes
                        // on.
                        try {
                            //压缩后存放在手机存储地址
                            File compressedFile = PictureCompressor.with(getApplicationContext())
                                    .savePath(getApplicationContext().getCacheDir().getAbsolutePath())
                                    .load(file)
                                    .get();
                            // A null result leaves this image out of imgs, so the target count
                            // shrinks. For example, with 3 picked and 1 failing, imgs holds 2 and
                            // publishing waits for only 2 filenames.
                            if (compressedFile != null) {
                                String compressPath = compressedFile.getAbsolutePath();
                                imgs.add(new File(compressPath));
                                // Uploads the file just added, so each upload starts as soon as
                                // its image has been compressed.
                                uploadImage(imgs.get(imgs.size() - 1));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // When nothing compressed, no upload was started and no callback will dismiss
                    // JDT, so it is dismissed here.
                    if (imgs.isEmpty()) {
                        JDT.dismiss();
                        Toast.makeText(this, "图片处理失败，请重新选择", Toast.LENGTH_SHORT).show();
                    }
                }

                break;
        }
    }

    /**
     * Posts one file as the multipart field "coverimg"; the upload that brings the filename count
     * up to imgs.size() sends the publish request. tag(this) labels the request with this activity
     * in OkGo.
     */
    private void uploadImage(File img) {

        OkGo.<String>post("https://api.example/api/grainmomentupload")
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
                                String strs = myJsonObject.getString("filename");
                                imgsurl.add(strs);
                                // Publishing fires once, from whichever response completes the
                                // set. For example, with imgs of size 3, the third successful
                                // response makes imgsurl size 3 and builds coverimg1 to coverimg3;
                                // if any upload fails, the count stays short and nothing is
                                // published.
                                if (imgsurl.size() == imgs.size()) {
                                    HttpParams params = new HttpParams();
                                    for (int i = 0; i < imgsurl.size(); i++) {
                                        // Keys are numbered from 1 in imgsurl order, which is the
                                        // order in which responses arrived.
                                        params.put("coverimg" + (i + 1), imgsurl.get(i));
                                    }
                                    // The fields are read again when the last upload returns, not
                                    // at the click; an empty field gets an inline error, and the
                                    // publish is skipped.
                                    if (faquanEt.getText().toString().equals("") || faquanEt.getText().toString().isEmpty() || faquanPhone.getText().toString().equals("") || faquanPhone.getText().toString().isEmpty()) {
                                        if (faquanPhone.getText().toString().isEmpty())
                                            faquanPhone.setError("请填写手机号");
                                        if (faquanEt.getText().toString().isEmpty())
                                            faquanEt.setError("请填写内容");
                                        JDT.dismiss();
                                        return;
                                    }
                                    OkGo.<String>post("https://api.example/api/grainmomentpublish")
                                            .params("userid", MyAPP.getUserid())
                                            .params("content", faquanEt.getText().toString())
                                            .params(params)
                                            .params("phoneno", faquanPhone.getText().toString())
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(Response<String> response) {
                                                    Logger.json(response.body());
                                                    try {
                                                        JSONObject myJsonObject = new JSONObject(response.body());
                                                        if (myJsonObject.getString("status").equals("200")) {
                                                            FaquanActivity.this.finish();
                                                            String strs = myJsonObject.getString("resultMsg");
                                                            ToastUtils.show(FaquanActivity.this, strs, Toast.LENGTH_LONG);
                                                        } else {
                                                            String strs = myJsonObject.getString("resultMsg");
                                                            ToastUtils.show(FaquanActivity.this, strs, Toast.LENGTH_LONG);
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    // Runs on success, on a non-"200" status and on
                                                    // malformed JSON alike, ending the wait that began
                                                    // in onViewClicked.
                                                    JDT.dismiss();
                                                }

                                                @Override
                                                public void onError(Response<String> response) {
                                                    super.onError(response);
                                                    Logger.json(response.body());
                                                    JDT.dismiss();
                                                }
                                            });
                                }

                            } else {
                                // A non-"200" upload adds no filename, so nothing is published; the
                                // user is told and the dialog dismissed.
                                String strs = myJsonObject.getString("resultMsg");
                                Log.i("图片上传", strs);
                                ToastUtils.show(FaquanActivity.this, strs, Toast.LENGTH_LONG);
                                JDT.dismiss();
                            }
                        } catch (JSONException e) {
                            // An unparseable upload response is handled like a refused upload: a
                            // message is shown and JDT is dismissed.
                            e.printStackTrace();
                            ToastUtils.show(FaquanActivity.this, "图片上传失败", Toast.LENGTH_LONG);
                            JDT.dismiss();
                        }


                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Logger.json(response.body());
                        // A failed request adds no filename, so the publish for this submission
                        // cannot fire; this handler only logs the body and dismisses JDT.
                        JDT.dismiss();

                    }
                });

    }
}
