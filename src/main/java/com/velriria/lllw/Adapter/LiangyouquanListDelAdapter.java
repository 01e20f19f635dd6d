/*
 * Binds a list of LiangyouquanListBean posts to rows of the liangyouquandel_list layout, and
 * reuses each row's holder through the view tag. getView fills the texts, loads the rounded avatar
 * through loadRoundImage, and picks the dianzan and shoucang icons from their "0"-or-other flags.
 * It also fills a nested grid, using a fresh LiangyouquanImgAdapter on each bind. Every tappable
 * part of the row, including del and the grid cells, reports to the single OnListItemClick
 * callback with the row root, the parent list, the position and the tapped view's id, so the owner
 * tells actions apart by id. The list is held by reference and read by position on every bind.
 */
package com.velriria.lllw.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.velriria.lllw.Bean.ImgBean;
import com.velriria.lllw.Bean.LiangyouquanListBean;
import com.velriria.lllw.R;
import com.velriria.lllw.Rewrite.CustomRoundAngleImageView;
import com.velriria.lllw.Rewrite.NoScroolGridView;
import com.velriria.lllw.Rewrite.OnListItemClick;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * list数据适配器类
 */
public class LiangyouquanListDelAdapter extends BaseAdapter {

    /**
     * Created from the context in both constructors; rows are inflated through it only when the
     * list offers no recycled view.
     */
    private LayoutInflater layoutInflater;
    /**
     * Read by position on every getView call; the first constructor stores the caller's list
     * itself, so later changes to it show once the adapter is notified.
     */
    private List<LiangyouquanListBean> listItems;
    /**
     * Handed to each nested LiangyouquanImgAdapter as getView builds it.
     */
    private Context context;
    /*ListView回调接口对象*/
    private OnListItemClick callback;
    /**
     * Image list of the most recently bound row only: getView replaces it on every call, so it
     * does not belong to any particular position.
     */
    private List<ImgBean> myListItems;
    /**
     * Like myListItems, overwritten on every bind and pointing at the grid adapter of whichever
     * row was bound last.
     */
    LiangyouquanImgAdapter liangyouquanImgAdapter;
    int wh;


    public List<LiangyouquanListBean> getListItems() {
        return listItems;
    }


    /**
     * Replaces the reference only; the list redraws after notifyDataSetChanged is called.
     */
    public void setListItems(List<LiangyouquanListBean> listItems) {
        this.listItems = listItems;
    }

    /*call方法*/
    private void call(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        context.startActivity(intent);
    }

    /**
     * 构造方法
     *
     * @param context:               context
     * @param listItems：             listItems
     * @param callback：ListView回调接口对象
     */
    public LiangyouquanListDelAdapter(Context context, List<LiangyouquanListBean> listItems,
                                      OnListItemClick callback) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.listItems = listItems;
        // The callback must be non-null, because every listener set in getView calls it directly.
        this.callback = callback;
    }


    /**
     * listItems stays null, so setListItems must be called before the list asks for getCount.
     * With no callback given, taps do nothing.
     */
    public LiangyouquanListDelAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.callback = (item, parent, position, which, wh) -> { };

    }


    public int getCount() {
        return listItems.size();
    }

    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }


    /**
     * Holder kept in each row view's tag, so findViewById runs once per inflated row; it holds
     * view lookups, not data.
     */
    class ListItemView {
        CustomRoundAngleImageView lyq_pic;
        TextView lyq_liulanliang;
        TextView lyq_title;
        TextView lyq_mes;
        TextView lyq_time;
        NoScroolGridView lyqList_Grid;
        AutoRelativeLayout lyq_dianzai;
        AutoRelativeLayout lyq_shoucang;
        AutoRelativeLayout lyq_pinglun;
        AutoRelativeLayout lyq_call;
        ImageView lyq_dianzanimg;
        ImageView lyq_shoucangimg;
        ImageView lyq_pinglunimg;

        AutoRelativeLayout buyList_background;

        TextView del;

        public TextView getDel() {
            return del;
        }

        public void setDel(TextView del) {
            this.del = del;
        }

        public AutoRelativeLayout getBuyList_background() {
            return buyList_background;
        }

        public void setBuyList_background(AutoRelativeLayout buyList_background) {
            this.buyList_background = buyList_background;
        }

        public CustomRoundAngleImageView getLyq_pic() {
            return lyq_pic;
        }

        public void setLyq_pic(CustomRoundAngleImageView lyq_pic) {
            this.lyq_pic = lyq_pic;
        }

        public TextView getLyq_liulanliang() {
            return lyq_liulanliang;
        }

        public void setLyq_liulanliang(TextView lyq_liulanliang) {
            this.lyq_liulanliang = lyq_liulanliang;
        }

        public TextView getLyq_title() {
            return lyq_title;
        }

        public void setLyq_title(TextView lyq_title) {
            this.lyq_title = lyq_title;
        }

        public TextView getLyq_mes() {
            return lyq_mes;
        }

        public void setLyq_mes(TextView lyq_mes) {
            this.lyq_mes = lyq_mes;
        }

        public TextView getLyq_time() {
            return lyq_time;
        }

        public void setLyq_time(TextView lyq_time) {
            this.lyq_time = lyq_time;
        }

        /**
         * Returns the NoScroolGridView typed as GridView, which is all getView needs for
         * setAdapter and setOnItemClickListener.
         */
        public GridView getLyqList_Grid() {
            return lyqList_Grid;
        }

        public void setLyqList_Grid(NoScroolGridView lyqList_Grid) {
            this.lyqList_Grid = lyqList_Grid;
        }

        public AutoRelativeLayout getLyq_dianzai() {
            return lyq_dianzai;
        }

        public void setLyq_dianzai(AutoRelativeLayout lyq_dianzai) {
            this.lyq_dianzai = lyq_dianzai;
        }

        public AutoRelativeLayout getLyq_shoucang() {
            return lyq_shoucang;
        }

        public void setLyq_shoucang(AutoRelativeLayout lyq_shoucang) {
            this.lyq_shoucang = lyq_shoucang;
        }

        public AutoRelativeLayout getLyq_pinglun() {
            return lyq_pinglun;
        }

        public void setLyq_pinglun(AutoRelativeLayout lyq_pinglun) {
            this.lyq_pinglun = lyq_pinglun;
        }

        public AutoRelativeLayout getLyq_call() {
            return lyq_call;
        }

        public void setLyq_call(AutoRelativeLayout lyq_call) {
            this.lyq_call = lyq_call;
        }


        public ImageView getLyq_dianzanimg() {
            return lyq_dianzanimg;
        }

        public void setLyq_dianzanimg(ImageView lyq_dianzanimg) {
            this.lyq_dianzanimg = lyq_dianzanimg;
        }

        public ImageView getLyq_shoucangimg() {
            return lyq_shoucangimg;
        }

        public void setLyq_shoucangimg(ImageView lyq_shoucangimg) {
            this.lyq_shoucangimg = lyq_shoucangimg;
        }

        public ImageView getLyq_pinglunimg() {
            return lyq_pinglunimg;
        }

        public void setLyq_pinglunimg(ImageView lyq_pinglunimg) {
            this.lyq_pinglunimg = lyq_pinglunimg;
        }
    }

    /**
     * Fills one row for position by reusing or creating the holder, writing texts and icons,
     * rebinding every click listener and rebuilding the image grid. All of this is redone on every
     * call, because a recycled row still carries the previous post's text, icons, listeners and
     * images.
     */
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ListItemView myListItemView;
        // No recycled row: inflate a new one and record its child views in a fresh holder.
        if (convertView == null) {
            myListItemView = new ListItemView();
            // Inflated without attaching to a parent, because the list adds the returned row
            // itself.
            convertView = layoutInflater.inflate(R.layout.liangyouquandel_list, null);
            // Scales the new row's dimensions once; recycled rows skip this branch and keep the
            // sizes set here.
            AutoUtils.autoSize(convertView);
            myListItemView.setLyqList_Grid(convertView.findViewById(R.id.lyqList_nineGrid));
            myListItemView.setLyq_liulanliang(convertView.findViewById(R.id.lyq_liulanliang));
            myListItemView.setLyq_mes(convertView.findViewById(R.id.lyq_mes));
            myListItemView.setLyq_time(convertView.findViewById(R.id.lyq_time));
            myListItemView.setLyq_title(convertView.findViewById(R.id.lyq_title));
            myListItemView.setLyq_call(convertView.findViewById(R.id.lyq_call));
            myListItemView.setLyq_dianzai(convertView.findViewById(R.id.lyq_dianzai));
            myListItemView.setLyq_pinglun(convertView.findViewById(R.id.lyq_pinglun));
            myListItemView.setLyq_pic(convertView.findViewById(R.id.lyq_pic));
            myListItemView.setLyq_shoucang(convertView.findViewById(R.id.lyq_shoucang));
            myListItemView.setBuyList_background(convertView.findViewById(R.id.buyList_background));
            myListItemView.setLyq_dianzanimg(convertView.findViewById(R.id.lyq_dianzanimg));
            myListItemView.setLyq_shoucangimg(convertView.findViewById(R.id.lyq_shoucangimg));
            myListItemView.setDel(convertView.findViewById(R.id.del));
            // Stores the holder so the else branch can recover it when this view comes back
            // recycled.
            convertView.setTag(myListItemView);

        } else {
            myListItemView = (ListItemView) convertView.getTag();
        }

        /*赋值*/
        myListItemView.getLyq_liulanliang().setText(listItems.get(position).getLiulanliang());
        myListItemView.getLyq_mes().setText(listItems.get(position).getRemark());
        myListItemView.getLyq_time().setText(listItems.get(position).getPublishdate());

        myListItemView.getLyq_title().setText(listItems.get(position).getUsername());
        // Hides the message line when the remark just written is empty, so a post with no remark
        // leaves no blank gap. The VISIBLE branch is needed because a recycled row may have been
        // hidden for an earlier post.
        if (myListItemView.getLyq_mes().getText().equals("") || myListItemView.getLyq_mes().getText().toString().isEmpty()) {
            myListItemView.getLyq_mes().setVisibility(View.GONE);
        } else {
            myListItemView.getLyq_mes().setVisibility(View.VISIBLE);
        }

        /**
         * 加载图片
         */
        if (listItems.get(position).getUserpic().isEmpty() && listItems.get(position).getUserpic().equals("")) {
            // An empty userpic is passed on as "0", which loadRoundImage takes as a request for
            // the app icon rather than a URL; for example, userpic "" shows R.mipmap.lllwico with
            // rounded corners.
            loadRoundImage(convertView.getContext(), "0", myListItemView.getLyq_pic());
        } else {
            loadRoundImage(convertView.getContext(), listItems.get(position).getUserpic(), myListItemView.getLyq_pic());
        }


        // Final copies for the anonymous listeners: view is the row root handed to the callback,
        // and p is the position captured at this bind.
        final View view = convertView;
        final int p = position;
        /**
         * 赋值回调点赞事件
         */
        if (listItems.get(position).getDianzan().equals("0")) {
            // A dianzan value of exactly "0" shows lyqa1; any other string, such as "1", shows
            // lyqa11. Loading on every bind also replaces the icon left by a recycled row.
            Glide.with(convertView.getContext())
                    .load(R.drawable.lyqa1)
                    .into(myListItemView.getLyq_dianzanimg());
        } else {
            Glide.with(convertView.getContext())
                    .load(R.drawable.lyqa11)
                    .into(myListItemView.getLyq_dianzanimg());
        }
        // Same rule for shoucang: "0" shows lyqa2, and any other value shows lyqa21.
        if (listItems.get(position).getShoucang().equals("0")) {
            Glide.with(convertView.getContext())
                    .load(R.drawable.lyqa2)
                    .into(myListItemView.getLyq_shoucangimg());
        } else {
            Glide.with(convertView.getContext())
                    .load(R.drawable.lyqa21)
                    .into(myListItemView.getLyq_shoucangimg());
        }
        // The id is read at bind time and passed as which, so the callback tells the parts of a
        // row apart by view id; the last argument is 0 for every part except the grid.
        final int dianzanId = myListItemView.getLyq_dianzai().getId();
        // A new listener is set on every bind, replacing the one a recycled row carried, so each
        // tap reports this row's position rather than an earlier one.
        myListItemView.getLyq_dianzai().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(view, parent, p, dianzanId, 0);
            }
        });
        final int shoucangId = myListItemView.getLyq_shoucang().getId();
        myListItemView.getLyq_shoucang().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(view, parent, p, shoucangId, 0);
            }
        });

        final int pinglunId = myListItemView.getLyq_pinglun().getId();
        myListItemView.getLyq_pinglun().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(view, parent, p, pinglunId, 0);
            }
        });
        // Only the id is forwarded; the adapter does not start a call itself, so what this part
        // does is decided by the callback owner.
        final int callId = myListItemView.getLyq_call().getId();
        myListItemView.getLyq_call().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(view, parent, p, callId, 0);
            }
        });

        final int backgroundId = myListItemView.getBuyList_background().getId();
        myListItemView.getBuyList_background().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(view, parent, p, backgroundId, 0);
            }
        });
        // del is reported like the other parts; removing the post from listItems and redrawing is
        // left to the callback owner.
        final int delId = myListItemView.getDel().getId();
        myListItemView.getDel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(view, parent, p, delId, 0);
            }
        });


        /*图片列表*/
        myListItems = new ArrayList<>();
        // A fresh list and adapter are built on each bind, so the grid never shows images from the
        // post this row displayed before. The adapter gets the empty list first, and the list is
        // filled below.
        liangyouquanImgAdapter = new LiangyouquanImgAdapter(context);
        liangyouquanImgAdapter.setListItems(myListItems);
        myListItemView.getLyqList_Grid().setAdapter(liangyouquanImgAdapter);
        // Wraps each image URL string in an ImgBean; a post with an empty imgs list leaves the
        // grid with no cells.
        for (int i = 0; i < this.listItems.get(position).getImgs().size(); i++) {
            ImgBean ib = new ImgBean();
            ib.setImgurl(listItems.get(position).getImgs().get(i));
            myListItems.add(ib);
        }
        // Needed because the items were added after setAdapter, so the grid must be told its data
        // changed.
        liangyouquanImgAdapter.notifyDataSetChanged();

        final int gridId = myListItemView.getLyqList_Grid().getId();
        // For grid taps, the last argument is the tapped cell index i, alongside the grid's id and
        // the row position p; for example, tapping the third image passes 2.
        myListItemView.getLyqList_Grid().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int i, long l) {
                callback.onClick(view, parent, p, gridId, i);
            }
        });


        return convertView;
    }

    /*设置圆角图片*/
    public static void loadRoundImage(Context context, String url, ImageView imageView) {
        // The literal "0" selects the bundled icon instead of a network load; any other string is
        // handed to Glide as a URL. Both branches show the icon as placeholder and error image,
        // cache on disk, and decode to a Bitmap so the target can round it.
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
                            // The plain bitmap is set first and then replaced by a
                            // RoundedBitmapDrawable with corner radius 10, built from the same
                            // bitmap and the context's resources.
                            super.setResource(resource);
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCornerRadius(10);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } else {
            // Same pipeline, loading from url. A failed load ends with the error icon, which Glide
            // sets without passing through setResource, so it is not rounded.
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
                            circularBitmapDrawable.setCornerRadius(10);
                            imageView.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }


}
