/*
 * Source-retained int annotation that limits a share message type to the six constants 0 to 5;
 * lint checks it at build time and it is absent at runtime.
 */
package com.velriria.lllw.Wxinterface;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({WxShareType.type_text,WxShareType.type_image,WxShareType.type_video,WxShareType.type_music,WxShareType.type_webPage,WxShareType.type_miniProgram})
public @interface WxShareType {// 分享的消息类型
    int type_text = 0;//文本
    int type_image = 1;//图片
    int type_video = 2;//视频
    int type_music = 3;//音乐
    int type_webPage = 4;// 网页
    int type_miniProgram = 5;//小程序
}
