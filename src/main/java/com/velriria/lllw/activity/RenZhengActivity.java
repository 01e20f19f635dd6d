/*
 * Runs an identity verification form in which the user enters a name and an ID number and picks a
 * front and a back picture. Tapping either picture clears its preview and opens the Phoenix picker
 * with request code 11 (front) or 12 (back). onActivityResult stores the chosen file path in
 * frontPath or backPath and shows the decoded bitmap as a preview. Submitting checks that all four
 * inputs are present, compresses both pictures into the external cache directory, and posts them
 * with the user id and stored token to the userauth endpoint. When the reply's status is "200",
 * the activity sets result 321 and finishes.
 */
package com.velriria.lllw.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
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
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.velriria.lllw.MyAPP;
import com.velriria.lllw.PicSelect.MediaAdapter;
import com.velriria.lllw.R;
import com.velriria.lllw.base.BaseActivity;
import com.velriria.lllw.fragment.MyFragment;
import com.velriria.lllw.utils.SPUtils;
import com.velriria.lllw.utils.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen implements MediaAdapter.OnAddMediaListener, but its onaddMedia callback has an empty
 * body, so picking pictures goes through callUpSelector and onActivityResult.
 */
public class RenZhengActivity extends BaseActivity
        implements MediaAdapter.OnAddMediaListener {

    @BindView(R.id.renzheng_back)
    AutoLinearLayout renzhengBack;
    @BindView(R.id.renzheng_name)
    EditText renzhengName;
    @BindView(R.id.renzheng_number)
    EditText renzhengNumber;
    @BindView(R.id.zhengmian)
    ImageView zhengmian;
    @BindView(R.id.tv_z)
    TextView tvZ;
    @BindView(R.id.fanmian)
    ImageView fanmian;
    @BindView(R.id.tv_f)
    TextView tvF;
    @BindView(R.id.renzheng_tijiao)
    Button renzhengTijiao;

    MediaAdapter adapter;

    /**
     * Emptied before each picker launch and handed over as the already-picked list, then replaced
     * by the list that Phoenix.result returns.
     */
    List<MediaEntity> mMediaList = new ArrayList<>();

    List<File> imgs = new ArrayList<>();
    List<String> imgsurl = new ArrayList<>();

    @Override
    public void initView() {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_zheng);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ren_zheng;
    }

    /**
     * An empty string means no picture has been chosen yet; the submit branch refuses to post
     * while either path is empty.
     */
    String backPath = "";
    String frontPath = "";

    @OnClick({R.id.renzheng_back, R.id.zhengmian, R.id.fanmian, R.id.renzheng_tijiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.renzheng_back:
                finish();
                break;
            case R.id.zhengmian:
                // Before the picker opens, the preview is cleared and the hint text is shown
                // again. If the result comes back with null data, onActivityResult does nothing,
                // so the preview stays blank while frontPath keeps any earlier path.
                zhengmian.setImageBitmap(null);
                tvZ.setVisibility(View.VISIBLE);
                callUpSelector(true, 11);
                break;
            case R.id.fanmian:
                fanmian.setImageBitmap(null);
                tvF.setVisibility(View.VISIBLE);
                callUpSelector(true, 12);
                break;
            case R.id.renzheng_tijiao:

                // The name and number are trimmed only for this emptiness check; the request
                // further down sends the untrimmed text as typed.
                if (renzhengName.getText().toString().trim().isEmpty()
                        || renzhengNumber.getText().toString().trim().isEmpty() || frontPath.isEmpty() || backPath.isEmpty()) {
                    ToastUtils.show(RenZhengActivity.this, "请完善各项数据", Toast.LENGTH_SHORT);
                    return;
                }

                File frontFile = new File(frontPath);

                File backFile = new File(backPath);


                // Both files are reassigned only after both compressions return. If either get()
                // throws IOException, frontFile and backFile both keep the original pictures.
                try {
                    File compressedFront = PictureCompressor
                            .with(getApplicationContext())
                            .savePath(getApplication().getExternalCacheDir().getPath())
                            .load(frontFile)
                            .get();

                    File compressedBack = PictureCompressor
                            .with(getApplicationContext())
                            .savePath(getApplication().getExternalCacheDir().getPath())
                            .load(backFile)
                            .get();

                    // fall back to the original pictures when compression yields nothing
                    if (compressedFront != null) {
                        frontFile = new File(compressedFront.getPath());
                    }

                    if (compressedBack != null) {
                        backFile = new File(compressedBack.getPath());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }


                // Reads the token saved under the key "token"; it is sent together with
                // MyAPP.getUserid() in the multipart form.
                String token = SPUtils.getString(RenZhengActivity.this, "token");
                OkGo.<String>post("https://api.service.example/api/userauth").params("userid", MyAPP.getUserid())
                        .params("cardID", renzhengNumber.getText().toString())
                        .params("realname", renzhengName.getText().toString())
                        .params("frontcard", frontFile)
                        .params("backcard", backFile)
                        .params("token", token)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                Logger.json(response.body());
                                try {
                                    JSONObject myJsonObject = new JSONObject(response.body());
                                    // The status is compared as the string "200". In both branches
                                    // resultMsg is shown, but only the success branch sets result
                                    // 321 and closes the screen.
                                    if (myJsonObject.getString("status").equals("200")) {
                                        String resultMsg = myJsonObject.getString("resultMsg");
                                        ToastUtils.show(getApplicationContext(), resultMsg, Toast.LENGTH_SHORT);

                                        // Result code 321 lets the screen that started this one
                                        // detect a completed verification in its own
                                        // onActivityResult.
                                        setResult(321, new Intent(RenZhengActivity.this, MyFragment.class));
                                        finish();
                                    } else {
                                        String resultMsg = myJsonObject.getString("resultMsg");
                                        ToastUtils.show(getApplicationContext(), resultMsg, Toast.LENGTH_SHORT);

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ToastUtils.show(getApplicationContext(), "提交失败", Toast.LENGTH_SHORT);
                                }

                                // This line runs after the success branch, after the non-200
                                // branch and after a JSONException, because it sits outside the
                                // try block.
                                JDT.dismiss();

                            }

                        });
                break;
        }
    }

    @Override
    public void onaddMedia() {

    }

    /**
     * requestCode is passed through to start so that onActivityResult can tell a front pick (11)
     * from a back pick (12).
     */
    private void callUpSelector(boolean isCamera, int requestCode) {
        // Clearing the list first means the picker opens with nothing pre-selected, even after an
        // earlier pick.
        mMediaList.clear();

        Phoenix.with()
                .theme(Color.parseColor("#57BA0F"))// 主题
                .fileType(MimeType.ofImage())//显示的文件类型图片视频
                .maxPickNumber(1)// 最大选择数量
                .minPickNumber(0)// 最小选择数量
                .spanCount(3)// 每行显示个数
                .enablePreview(true)// 是否开启预览
                .enableCamera(false)// 是否开启拍照
                .enableAnimation(false)// 选择界面图片点击效果
                .enableCompress(true)// 是否开启压缩
                .pickedMediaList(mMediaList)// 已选图片数据
                .compressPictureFilterSize(300)//多少kb以下的图片不压缩
                .compressVideoFilterSize(2018)//多少kb以下的视频不压缩
                .enableClickSound(false)// 是否开启点击声音
                .videoFilterTime(0)//显示多少秒以内的视频or音频也可适用
                .mediaFilterSize(0)//显示多少kb以下的图片/视频/音频，此条件只针对图片
                .start(RenZhengActivity.this, 1, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            FileInputStream fis = null;
            // fis is shared by both cases; only one case runs per result, so at most one stream is
            // opened, and it is closed after the switch.
            switch (requestCode) {
                case 11:
                    mMediaList = new ArrayList<>();
                    mMediaList = Phoenix.result(data);

                    try {
                        // The edited path is preferred. The local path is used when getEditPath
                        // returns null or when the lookup throws.
                        frontPath = mMediaList.get(0).getEditPath();
                        if (frontPath==null) {
                            frontPath = mMediaList.get(0).getLocalPath();
                        }
                    }catch (Exception e){
                        frontPath = mMediaList.get(0).getLocalPath();
                    }

                    try {
                        fis = new FileInputStream(frontPath);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // The bitmap is decoded from the chosen file only for the on-screen preview;
                    // the upload uses the path, not this bitmap.
                    Bitmap mBitmap = BitmapFactory.decodeStream(fis);

                    zhengmian.setImageBitmap(mBitmap);
                    tvZ.setVisibility(View.GONE);
                    break;
                case 12:
                    mMediaList = new ArrayList<>();
                    mMediaList = Phoenix.result(data);

                    try {
                        // Same rule as the front case: the edited path first, then the local path
                        // when it is null or the lookup throws.
                        backPath = mMediaList.get(0).getEditPath();
                        if (backPath==null) {
                            backPath = mMediaList.get(0).getLocalPath();
                        }
                    }catch (Exception e){
                        backPath = mMediaList.get(0).getLocalPath();
                    }

                    try {
                        fis = new FileInputStream(backPath);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    Bitmap mBitmap1 = BitmapFactory.decodeStream(fis);

                    fanmian.setImageBitmap(mBitmap1);
                    tvF.setVisibility(View.GONE);
                    break;
            }
            // The stream is closed here, once, for whichever case opened it; a close failure is
            // only printed.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
