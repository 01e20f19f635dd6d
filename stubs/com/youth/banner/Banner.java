// Stand-in for the Banner library's com.youth.banner.Banner (called members only).
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A slide show: one page per image, drawn by the given loader, one page shown at a time. With
 * autoplay on it turns to the next page every delay; a tap reports the shown page's position.
 * Indicator style and gravity are kept but not drawn.
 */
public class Banner extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ImageView> pages = new ArrayList<>();
    private List<?> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    private int current;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                show((current + 1) % pages.size());
            }
            handler.postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) { super(context); }

    public Banner(Context context, AttributeSet attrs) { super(context, attrs); }

    public Banner setImageLoader(ImageLoader loader) { imageLoader = loader; return this; }

    public Banner setBannerStyle(int style) { return this; }

    public Banner setIndicatorGravity(int gravity) { return this; }

    public Banner isAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; return this; }

    public Banner setDelayTime(int ms) { delayTime = ms; return this; }

    public Banner setOnBannerListener(OnBannerListener l) { listener = l; return this; }

    public Banner setImages(List<?> list) { images = list; return this; }

    /** Builds the pages from the images set and starts turning them when autoplay is on. */
    public Banner start() {
        removeAllViews();
        pages.clear();
        for (int i = 0; i < images.size(); i++) {
            final int position = i;
            ImageView page = imageLoader.createImageView(getContext());
            imageLoader.displayImage(getContext(), images.get(i), page);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(position);
                    }
                }
            });
            pages.add(page);
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        show(0);
        if (autoPlay) {
            startAutoPlay();
        }
        return this;
    }

    public void update(List<?> list) {
        images = list;
        start();
    }

    public void startAutoPlay() {
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, delayTime);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(turn);
    }

    private void show(int position) {
        current = position;
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).setVisibility(i == position ? VISIBLE : GONE);
        }
    }
}
