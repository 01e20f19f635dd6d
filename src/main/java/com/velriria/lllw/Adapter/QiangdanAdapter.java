/*
 * Shows a list of QiangdanBean records as ListView rows, each with title, money, time, address,
 * distance, a rounded main image and a grid of extra images. getView fills a ListItemView holder
 * stored in the row's tag and formats the distance into metres or kilometres. It then wires click
 * listeners on the qdqd_tv text, the main image, the address, the row background and each grid
 * cell. Every click goes to the OnListItemClick callback with the row view, the parent, the
 * position, the clicked view's id and a sub-index, which is the cell index for grid clicks and 0
 * otherwise. loadRoundImage draws the main image with rounded corners through Glide.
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

public class QiangdanAdapter extends BaseAdapter {
    // 自定义适配器利用list存储数据，通过构造方法传入到适配器
    private List<QiangdanBean> listItems;// 存放数据的集合
    /**
     * Backing list of the most recently bound row's grid images; a new list replaces it on every
     * getView call.
     */
    private List<ImgBean> myListItems;
    private LayoutInflater layoutInflater;// 视图容器
    private Context context;
    private OnListItemClick callback;
    /**
     * Grid adapter from the most recently bound row; each getView call creates a new one, so this
     * field only points at the last.
     */
    LiangyouquanImgAdapter liangyouquanImgAdapter;

    /**
     * The full constructor; the callback given here receives every click wired up in getView.
     */
    public QiangdanAdapter(Context context, List<QiangdanBean> listItems, OnListItemClick callback) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context); // 创建视图容器并设置上下文
        this.listItems = listItems;
        this.callback = callback;

    }
    /**
     * Sets only the inflater; context, listItems and callback stay null, so setListItems must be
     * called before getCount or getView run.
     */
    public QiangdanAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context); // 创建视图容器并设置上下文
    }
    public List<QiangdanBean> getListItems() {
        return listItems;
    }

    public void setListItems(List<QiangdanBean> listItems) {
        this.listItems = listItems;
    }

    //返回显示项数量
    @Override
    public int getCount() {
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
        // 自定义视图
        ListItemView myListItemView;
        // 显示的item为新的，所以不能用缓存数据
        if (convertView == null) {
            myListItemView = new ListItemView();
            // 获取list_item布局文件的视图
            convertView = layoutInflater.inflate(R.layout.qiangdanlistview, null);

            // Rescales the freshly inflated row once; recycled rows come back already scaled.
            AutoUtils.autoSize(convertView);

            // 获取控件对象
            myListItemView.setDanwei(convertView.findViewById(R.id.danwei));
            myListItemView.setQd_gv(convertView.findViewById(R.id.qd_gv));
            myListItemView.setQdaddress_tv(convertView.findViewById(R.id.qdaddress_tv));
            myListItemView.setQdjuli_tv(convertView.findViewById(R.id.qdjuli_tv));
            myListItemView.setQdmoney_tv(convertView.findViewById(R.id.qdmoney_tv));
            myListItemView.setQdqd_tv(convertView.findViewById(R.id.qdqd_tv));
            myListItemView.setQdtime_tv(convertView.findViewById(R.id.qdtime_tv));
            myListItemView.setQdtitle_tv(convertView.findViewById(R.id.qdtitle_tv));
            myListItemView.setQdzl_tv(convertView.findViewById(R.id.qdzl_tv));
            myListItemView.setQiangdan_iv(convertView.findViewById(R.id.qiangdan_iv));
            myListItemView.setBackground(convertView.findViewById(R.id.background));
            // Storing the holder lets recycled rows skip the eleven view lookups above.
            convertView.setTag(myListItemView);

        } else {//否则自定义视图等于缓存布局
            myListItemView = (ListItemView) convertView.getTag();
        }

        //设置文字和图片
        myListItemView.getQdaddress_tv().setText(listItems.get(position).getAddress_tv());
        // Placeholder text only: each of the distance branches below overwrites this view.
        myListItemView.getQdjuli_tv().setText(listItems.get(position).getJuli_tv());
        myListItemView.getQdmoney_tv().setText(listItems.get(position).getMoney_tv());
        myListItemView.getQdtitle_tv().setText(listItems.get(position).getTitle_tv());
        myListItemView.getQdtime_tv().setText(listItems.get(position).getTime_tv());
        myListItemView.getQdzl_tv().setText(listItems.get(position).getZl_tv());
        // An empty image address is passed as the string "0", which loadRoundImage treats as a
        // request for the bundled icon; getQiangdan_iv must not return null here.
        if (listItems.get(position).getQiangdan_iv().isEmpty()&&listItems.get(position).getQiangdan_iv().equals("")) {
            loadRoundImage(convertView.getContext(), "0", myListItemView.getQiangdan_iv());
        } else {
            loadRoundImage(convertView.getContext(), listItems.get(position).getQiangdan_iv(), myListItemView.getQiangdan_iv());
        }

        // Distance is read as metres. Above 1000 it is divided by 1000 and rounded half-up to two
        // places, so "2346" becomes 2.346, then 2.35, and shows "2.35km". "850" shows "850m"
        // unchanged, and an empty value clears the text. A non-empty value must parse as a number,
        // or Double.valueOf throws.
        if (!listItems.get(position).getJuli_tv().isEmpty()&&Double.valueOf(listItems.get(position).getJuli_tv())>1000) {
            BigDecimal km = new BigDecimal(Double.valueOf(listItems.get(position).getJuli_tv()) / 1000);
            double roundedKm = km.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                myListItemView.getQdjuli_tv().setText(String.valueOf(roundedKm)+"km");
        } else if (!listItems.get(position).getJuli_tv().isEmpty()){
                myListItemView.getQdjuli_tv().setText(listItems.get(position).getJuli_tv() + "m");
        }else{
            myListItemView.getQdjuli_tv().setText("");
        }
        // Final copies let the anonymous listeners below capture the row view and position of this
        // bind.
        final View view = convertView;
        final int p = position;
        int qdqdId = myListItemView.getQdqd_tv().getId();
        // Listeners are set on every bind, fresh or recycled, so a reused row reports its current
        // position and not the one it was first created for.
        myListItemView.getQdqd_tv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last argument is 0 for plain view clicks; only the grid listener passes a
                // cell index.
                callback.onClick(view, parent, p, qdqdId, 0);

            }
        });
        int qiangdanIvId = myListItemView.getQiangdan_iv().getId();
        myListItemView.getQiangdan_iv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(view, parent, p, qiangdanIvId, 0);

            }
        });
        int addressId = myListItemView.getQdaddress_tv().getId();
        myListItemView.getQdaddress_tv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(view, parent, p, addressId, 0);

            }
        });
        int backgroundId = myListItemView.getBackground().getId();
        myListItemView.getBackground().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(view, parent, p, backgroundId, 0);

            }
        });
        // Each bind builds a fresh list and grid adapter so a recycled row never shows the
        // previous record's images.
        myListItems = new ArrayList<>();
        //图片列表
        liangyouquanImgAdapter = new LiangyouquanImgAdapter(context);
        // The list is handed over empty and filled afterwards; notifyDataSetChanged below makes
        // the grid re-read it.
        liangyouquanImgAdapter.setListItems(myListItems);
        myListItemView.getQd_gv().setAdapter(liangyouquanImgAdapter);
        // Each image address of the record is wrapped in its own ImgBean, in the record's order;
        // getImgs must not be null.
        for (int i = 0; i < listItems.get(position).getImgs().size(); i++) {
            ImgBean ib = new ImgBean();
            ib.setImgurl(listItems.get(position).getImgs().get(i));
            myListItems.add(ib);
        }
        liangyouquanImgAdapter.notifyDataSetChanged();
        int gridId = myListItemView.getQd_gv().getId();
        myListItemView.getQd_gv().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Here view is the clicked grid cell, not the row, and i is that cell's index
                // within the grid.
                callback.onClick(view, parent, p, gridId, i);
            }
        });


        return convertView;
    }

    /**
     * Loads an image as a bitmap through Glide and shows it with rounded corners. The url "0"
     * selects the bundled icon instead of a network address. For any url the same icon is the
     * placeholder while loading and the fallback on error, and all variants go to the disk cache.
     * url must not be null, since equals is called on it.
     */
    public static void loadRoundImage(final Context context, String url, final ImageView imageView) {
        if (url.equals("0")) {
            Glide.with(context)
                    .load(R.mipmap.lllwico)//默认图标
                    .asBitmap()
                    .placeholder(R.mipmap.lllwico)
                    .error(R.mipmap.lllwico)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // super.setResource shows the square bitmap first; the next lines
                            // replace it with a copy whose corners are rounded with a radius of
                            // 10.
                            super.setResource(resource);
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            //设置图片圆角角度
                            circularBitmapDrawable.setCornerRadius(10);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } else {
            Glide.with(context)
                    .load(url)//图片地址
                    .asBitmap()
                    .placeholder(R.mipmap.lllwico)
                    .error(R.mipmap.lllwico)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new BitmapImageViewTarget(imageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            // Same rounding as the icon branch, applied to the downloaded bitmap.
                            super.setResource(resource);
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            //设置图片圆角角度
                            circularBitmapDrawable.setCornerRadius(10);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }

    }

    /**
     * Holds the eleven views found in a row; getView reads them back from the row's tag on reuse.
     */
    class ListItemView { // 自定义控件集合
        CustomRoundAngleImageView qiangdan_iv;
        private TextView qdtitle_tv;
        private TextView danwei;
        private TextView qdmoney_tv;
        private TextView qdzl_tv;

        public AutoLinearLayout getBackground() {
            return background;
        }

        public void setBackground(AutoLinearLayout background) {
            this.background = background;
        }

        AutoLinearLayout background;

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

        private TextView qdqd_tv;
        private NoScroolGridView qd_gv;

        public TextView getQdtime_tv() {
            return qdtime_tv;
        }

        public void setQdtime_tv(TextView qdtime_tv) {
            this.qdtime_tv = qdtime_tv;
        }

        private TextView qdtime_tv;

        public TextView getQdaddress_tv() {
            return qdaddress_tv;
        }

        public void setQdaddress_tv(TextView qdaddress_tv) {
            this.qdaddress_tv = qdaddress_tv;
        }

        private TextView qdaddress_tv;

        public TextView getQdjuli_tv() {
            return qdjuli_tv;
        }

        public void setQdjuli_tv(TextView qdjuli_tv) {
            this.qdjuli_tv = qdjuli_tv;
        }

        private TextView qdjuli_tv;


    }

}
