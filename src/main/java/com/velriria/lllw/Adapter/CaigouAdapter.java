/*
 * Renders a list of order rows from QiangdanBean items, each showing title, money, weight, time, a
 * formatted distance, a rounded thumbnail and a nested grid of pictures. getView inflates or
 * reuses a row, binds the bean at that position and attaches listeners that all report to the one
 * OnListItemClick callback, which tells the targets apart by the tapped view's id plus a
 * sub-index. The picture grid gets a fresh LiangyouquanImgAdapter on every bind, filled with one
 * ImgBean per image URL of the row. loadRoundImage is the shared static helper that loads a URL,
 * or the bundled icon, through Glide and redraws it with rounded corners.
 */
package com.velriria.lllw.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.velriria.lllw.Bean.ImgBean;
import com.velriria.lllw.Bean.QiangdanBean;
import com.velriria.lllw.R;
import com.velriria.lllw.Rewrite.CustomRoundAngleImageView;
import com.velriria.lllw.Rewrite.NoScroolGridView;
import com.velriria.lllw.Rewrite.OnListItemClick;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Backed by a plain list with no copy, so callers that change the list must call
 * notifyDataSetChanged themselves for the rows to refresh.
 */
public class CaigouAdapter extends BaseAdapter {

    /**
     * Read directly by getCount and getView; it is null until set when the one-argument
     * constructor is used.
     */
    private List<QiangdanBean> listItems;
    private LayoutInflater layoutInflater;
    private Context context;
    private OnListItemClick callback;
    /**
     * Reassigned on every getView call, so after a scroll it refers to the adapter of the row
     * bound most recently.
     */
    LiangyouquanImgAdapter liangyouquanImgAdapter;
    /**
     * Like the field above, replaced on each bind with the image list of the row bound last.
     */
    private List<ImgBean> myListItems;

    /**
     * The callback is stored as given and is invoked from each row's click listeners.
     */
    public CaigouAdapter(Context context, List<QiangdanBean> listItems,OnListItemClick callback) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.listItems = listItems;
        this.callback = callback;
    }
    /**
     * getCount needs setListItems first. With no callback given, taps do nothing.
     */
    public CaigouAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.callback = (item, parent, position, which, wh) -> { };
    }


    public List<QiangdanBean> getListItems() {
        return listItems;
    }

    public void setListItems(List<QiangdanBean> listItems) {
        this.listItems = listItems;
    }

    @Override
    public int getCount() {
        // Throws if no list was ever supplied.
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // View-holder pattern: findViewById runs only when a row is first inflated, and recycled
        // rows reuse the holder stored in their tag.
        final ListItemView myListItemView;
        if (convertView == null) {
            myListItemView = new ListItemView();
            //绑定要适配的xml
            convertView = layoutInflater.inflate(R.layout.caigoulistview, null);
            //这里要做autosize处理
            AutoUtils.autoSize(convertView);

            //绑定控件
            myListItemView.setDanwei(convertView.findViewById(R.id.danwei));
            myListItemView.setQd_gv(convertView.findViewById(R.id.qd_gv));
            myListItemView.setQdjuli_tv(convertView.findViewById(R.id.qdjuli_tv));
            myListItemView.setQdmoney_tv(convertView.findViewById(R.id.qdmoney_tv));
            myListItemView.setQdqd_tv(convertView.findViewById(R.id.qdqd_tv));
            myListItemView.setQdtime_tv(convertView.findViewById(R.id.qdtime_tv));
            myListItemView.setQdtitle_tv(convertView.findViewById(R.id.qdtitle_tv));
            myListItemView.setQdzl_tv(convertView.findViewById(R.id.qdzl_tv));
            myListItemView.setQiangdan_iv(convertView.findViewById(R.id.qiangdan_iv));
            myListItemView.setBackground(convertView.findViewById(R.id.background));


            //一定要说设置Tag
            convertView.setTag(myListItemView);
        } else {
            //取出holder
            myListItemView = (ListItemView) convertView.getTag();
        }

        //绑定数据
        myListItemView.getQdjuli_tv().setText(listItems.get(position).getJuli_tv());
        // Plain text fields are copied straight from the bean for this position.
        myListItemView.getQdmoney_tv().setText(listItems.get(position).getMoney_tv());
        myListItemView.getQdtitle_tv().setText(listItems.get(position).getTitle_tv());
        myListItemView.getQdtime_tv().setText(listItems.get(position).getTime_tv());
        myListItemView.getQdzl_tv().setText(listItems.get(position).getZl_tv());
        // An empty image string is passed to loadRoundImage as "0", which that method treats as
        // the request to show the bundled icon instead of a remote image.
        if (listItems.get(position).getQiangdan_iv().isEmpty() &&  listItems.get(position).getQiangdan_iv().equals("")){
            loadRoundImage(convertView.getContext(),"0",myListItemView.getQiangdan_iv());
        }else {
            loadRoundImage(convertView.getContext(),listItems.get(position).getQiangdan_iv(),myListItemView.getQiangdan_iv());

        }
        //距离大于1000
        if (!listItems.get(position).getJuli_tv().isEmpty() && Double.valueOf(listItems.get(position).getJuli_tv()) > 1000 ) {
            //处理距离
            BigDecimal km = new BigDecimal(  Double.valueOf(listItems.get(position).getJuli_tv()) / 1000 );
            // The distance string is read as metres: when it parses above 1000 it is divided by
            // 1000 and rounded HALF_UP to two places, so "2468" gives 2.468 and shows "2.47km";
            // exactly "1000" fails the strict greater-than test and shows "1000m", and an empty
            // string shows nothing. Every branch overwrites the raw distance set earlier.
            double roundedKm = km.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
            //绑定数据
            myListItemView.getQdjuli_tv().setText(String.valueOf(roundedKm) + "km");
        }else if (!listItems.get(position).getJuli_tv().isEmpty()){
            //绑定数据
            myListItemView.getQdjuli_tv().setText(listItems.get(position).getJuli_tv() + "m");

        }else {
            //绑定数据
            myListItemView.getQdjuli_tv().setText("");

        }

        // Listeners are re-created on each bind so that a recycled row reports its current
        // position, not the one it had when first inflated.
        final int finalPosition = position;
        final View finalConvertView = convertView;
        // The view id is what lets the single callback tell this button apart from the thumbnail,
        // the row background and the grid; the last argument is 0 for these non-grid taps.
        final int qdqdId = myListItemView.getQdqd_tv().getId();
        myListItemView.getQdqd_tv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(finalConvertView, parent, finalPosition,qdqdId,0);
            }
        });



        // Taps on the thumbnail go to the same callback with the thumbnail's id.
        final int qiangdanIvId = myListItemView.getQiangdan_iv().getId();
        myListItemView.getQiangdan_iv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(finalConvertView, parent, finalPosition,qiangdanIvId,0);
            }
        });
        // Taps on the row background report the background layout's id, which stands for the row
        // as a whole.
        final int backgroundId = myListItemView.getBackground().getId();
        myListItemView.getBackground().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(finalConvertView, parent, finalPosition,backgroundId,0);
            }
        });


        // A new list and adapter are built per bind; the list is handed to the adapter before it
        // is filled, and the fill is then announced with notifyDataSetChanged.
        myListItems = new ArrayList<>();
        liangyouquanImgAdapter = new LiangyouquanImgAdapter(context);
        liangyouquanImgAdapter.setListItems(myListItems);
        //        给gridview_item 设置适配器
        myListItemView.getQd_gv().setAdapter(liangyouquanImgAdapter);
        // Each image URL string of the bean is wrapped in its own ImgBean; an empty image list
        // leaves the grid with no cells.
        for (int i = 0; i < listItems.get(position).getImgs().size(); i++) {
            ImgBean ib = new ImgBean();
            ib.setImgurl(listItems.get(position).getImgs().get(i));
            //往Bean中添加数据
            myListItems.add(ib);
        }
        liangyouquanImgAdapter.notifyDataSetChanged();
        // For grid taps the callback receives the tapped cell view instead of the row view.
        final int gridId = myListItemView.getQd_gv().getId();
        myListItemView.getQd_gv().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The inner position is the grid cell index, passed as the last argument, while
                // finalPosition is still the row index.
                callback.onClick(view, parent, finalPosition,gridId,position);
            }
        });
        // The row view is returned so the list can reuse it later through convertView.
        return convertView;
    }



    /**
     * Per-row view holder kept as the row view's tag; it only stores references and holds no data
     * of its own.
     */
    class ListItemView {
        private TextView danwei;
        private TextView qdtitle_tv;
        private TextView qdmoney_tv;
        private TextView qdzl_tv;
        private TextView qdtime_tv;
        private TextView qdjuli_tv;
        private TextView qdqd_tv;
        private NoScroolGridView qd_gv;


        /**
         * The two package-private fields are reached through their accessors in getView, like the
         * private ones.
         */
        CustomRoundAngleImageView qiangdan_iv;
        AutoLinearLayout background;

        public AutoLinearLayout getBackground() {
            return background;
        }

        public void setBackground(AutoLinearLayout background) {
            this.background = background;
        }

        public CustomRoundAngleImageView getQiangdan_iv() {
            return qiangdan_iv;
        }

        public void setQiangdan_iv(CustomRoundAngleImageView qiangdan_iv) {
            this.qiangdan_iv = qiangdan_iv;
        }

        public TextView getDanwei() {
            return danwei;
        }

        public void setDanwei(TextView danwei) {
            this.danwei = danwei;
        }

        public TextView getQdtitle_tv() {
            return qdtitle_tv;
        }

        public void setQdtitle_tv(TextView qdtitle_tv) {
            this.qdtitle_tv = qdtitle_tv;
        }

        public TextView getQdmoney_tv() {
            return qdmoney_tv;
        }

        public void setQdmoney_tv(TextView qdmoney_tv) {
            this.qdmoney_tv = qdmoney_tv;
        }

        public TextView getQdzl_tv() {
            return qdzl_tv;
        }

        public void setQdzl_tv(TextView qdzl_tv) {
            this.qdzl_tv = qdzl_tv;
        }

        public TextView getQdqd_tv() {
            return qdqd_tv;
        }

        public void setQdqd_tv(TextView qdqd_tv) {
            this.qdqd_tv = qdqd_tv;
        }

        public NoScroolGridView getQd_gv() {
            return qd_gv;
        }

        public void setQd_gv(NoScroolGridView qd_gv) {
            this.qd_gv = qd_gv;
        }



        public TextView getQdtime_tv() {
            return qdtime_tv;
        }

        public void setQdtime_tv(TextView qdtime_tv) {
            this.qdtime_tv = qdtime_tv;
        }

        public TextView getQdjuli_tv() {
            return qdjuli_tv;
        }

        public void setQdjuli_tv(TextView qdjuli_tv) {
            this.qdjuli_tv = qdjuli_tv;
        }

    }


    /**
     * Always loads as a bitmap so that setResource can wrap the result in a rounded drawable; the
     * icon is used as both placeholder and error image, and DiskCacheStrategy.ALL caches the
     * downloaded data as well as the transformed results.
     */
    public static void loadRoundImage(final Context context,String url, final ImageView imageView) {
        // "0" is the marker for no image and loads the bundled icon resource instead of a URL.
        if (url.equals("0")) {
            Glide.with(context)
                    .load(R.mipmap.lllwico)
                    .asBitmap()
                    .placeholder(R.mipmap.lllwico)
                    .error(R.mipmap.lllwico)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new BitmapImageViewTarget(imageView) {

                        @Override
                        protected void setResource(Bitmap resource) {
                            // The base call first shows the plain bitmap, which is then replaced
                            // by the rounded drawable built from it.
                            super.setResource(resource);
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            // A radius of 10 pixels gives rounded corners rather than a full
                            // circle, despite the variable name.
                            circularBitmapDrawable.setCornerRadius(10f);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } else {
            // Same pipeline as above, but loading from the given URL.
            Glide.with(context)
                    .load(url)
                    .asBitmap()
                    .placeholder(R.mipmap.lllwico)
                    .error(R.mipmap.lllwico)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new BitmapImageViewTarget(imageView) {

                        @Override
                        protected void setResource(Bitmap resource) {
                            super.setResource(resource);
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(10f);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
            });
        }
    }
}
