/*
 * Two independent view helpers. One measures a ListView's rows and fixes the list's height to
 * their total. The other loads an image with Glide into an ImageView through a target that rounds
 * its corners.
 */
package com.velriria.lllw.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.velriria.lllw.R;

/**
 * View helpers shared by the screens and adapters.
 */
public class ViewUtil {

    /**
     * Measures every row of the list, sets the list's height to the rows plus the dividers between
     * them, and returns that height. A list without an adapter gets and returns 0.
     */
    public static int setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        int totalHeight = 0;
        int count = 0;
        if (listAdapter != null) {
            count = listAdapter.getCount();
            // The rows are measured against the list's inner width. Before the list has been laid
            // out its width is 0, and the rows are then measured with no width limit.
            int width = listView.getWidth() - listView.getPaddingLeft() - listView.getPaddingRight();
            int widthSpec = width > 0
                    ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
                    : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < count; i++) {
                // Passing null as the recycled view makes the adapter build a fresh row for each
                // position, so every position gets its own view to measure.
                View listItem = listAdapter.getView(i, null, listView);
                // A row built without a parent may have no layout params, so it is given full
                // width and wrap-content height, as a list row would have.
                if (listItem.getLayoutParams() == null) {
                    listItem.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                listItem.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                totalHeight += listItem.getMeasuredHeight();
            }
        }
        // Dividers sit only between rows: three rows of 100px with a 2px divider give 300 + 2 × 2
        // = 304, one row gives just its own height, and zero rows give 0.
        int height = totalHeight + (count > 1 ? listView.getDividerHeight() * (count - 1) : 0);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // A list that is not yet attached to a parent may have no params, so new ones are created
        // with the computed height.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        listView.setLayoutParams(params);
        return height;
    }

    /**
     * Loads an image into the view with rounded corners (radius 10px). The url "0" means no
     * picture: the app icon is shown instead, as it is while loading and when the load fails.
     */
    public static void loadRoundImage(final Context context, String url, final ImageView imageView) {
        // equals is called on url itself, so url must not be null; only the exact string "0"
        // selects the icon branch.
        if (url.equals("0")) {
            Glide.with(context)
                    .load(R.mipmap.lllwico)
                    .asBitmap()
                    .placeholder(R.mipmap.lllwico)
                    .error(R.mipmap.lllwico)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(roundTarget(context, imageView));
        } else {
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .placeholder(R.mipmap.lllwico)
                    .error(R.mipmap.lllwico)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(roundTarget(context, imageView));
        }
    }

    private static BitmapImageViewTarget roundTarget(final Context context, final ImageView imageView) {
        // setResource is overridden so the decoded bitmap is wrapped in a rounded drawable instead
        // of being set on the view directly.
        return new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable circularBitmapDrawable =
                        RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                circularBitmapDrawable.setCornerRadius(10f);
                imageView.setImageDrawable(circularBitmapDrawable);
            }
        };
    }
}
