/*
 * Source-retained int annotation that lets lint flag any share destination other than the
 * constants 0, 1 and 2.
 */
package com.velriria.lllw.Wxinterface;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({WxShareTo.share_session,WxShareTo.share_timeline,WxShareTo.share_favorite})
public @interface WxShareTo {
    int share_session = 0;//分享到会话列表
    int share_timeline = 1;//分享到朋友圈
    int share_favorite = 2;//分享到收藏
}
