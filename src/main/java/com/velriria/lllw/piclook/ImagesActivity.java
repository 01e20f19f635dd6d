/*
 * Shows a list of image URLs as swipeable full-screen pages. initView reads the list and the start
 * index from the launching intent. The inner adapter creates one Fresco view per page on demand,
 * loads that page's URL at screen size, and closes the activity when the page is tapped.
 */
package com.velriria.lllw.piclook;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.velriria.lllw.R;
import com.velriria.lllw.base.BaseActivity;
import com.velriria.lllw.utils.FrescoUtils;
import com.velriria.lllw.utils.ScreenUtils;

import java.util.ArrayList;

import butterknife.BindView;

/**
 * Full-screen pager of the images given in the extra "imgs" (URLs), opened at the index given as
 * a String in the extra "wh". A tap on an image closes the screen.
 */
public class ImagesActivity extends BaseActivity {

    @BindView(R.id.viewPage)
    ViewPager viewPager;

    private ArrayList<String> imgs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_images;
    }

    @Override
    public void initView() {
        // A missing list becomes empty, so the adapter reports zero pages instead of failing on
        // null.
        imgs = getIntent().getStringArrayListExtra("imgs");
        if (imgs == null) {
            imgs = new ArrayList<>();
        }
        viewPager.setAdapter(new ImagesAdapter());
        int start = 0;
        // Integer.parseInt also throws NumberFormatException for a null string, so an absent extra
        // lands in the catch like a malformed one and start stays 0.
        try {
            start = Integer.parseInt(getIntent().getStringExtra("wh"));
        } catch (NumberFormatException e) {
            // no or a malformed index: start at the first image
        }
        // Out-of-range indexes are ignored: with five images, "2" opens the third, while "7" or
        // "-1" leaves the first showing.
        if (start >= 0 && start < imgs.size()) {
            // false jumps straight to the page without the scroll animation.
            viewPager.setCurrentItem(start, false);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
    }

    private class ImagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SimpleDraweeView img = new SimpleDraweeView(container.getContext());
            img.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            // Decoding at screen width and height keeps large source images from being decoded at
            // full size.
            FrescoUtils.showThumb(img, imgs.get(position),
                    ScreenUtils.getScreenWidth(thisActivity), ScreenUtils.getScreenHeight(thisActivity));
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            container.addView(img, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object removed here is the same view that instantiateItem added and returned.
            container.removeView((View) object);
        }
    }
}
