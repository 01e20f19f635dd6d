/*
 * Adapter for a feed list in which each row shows a user's avatar, name, text, date, a count and a
 * grid of images, plus like, favourite, comment, call and row-tap controls. getView binds a
 * LiangyouquanListBean to a cached ListItemView holder and builds a fresh LiangyouquanImgAdapter
 * for the row's image URLs. Every tap is forwarded to the OnListItemClick callback with the row
 * view, parent, position and the id of the tapped control, so a single callback tells the actions
 * apart by id. The grid reports the tapped image index as the last argument, while the other
 * controls pass 0. loadRoundImage draws the avatar with 10 px rounded corners through Glide.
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

public class LiangyouquanListAdapter extends BaseAdapter {

    LiangyouquanImgAdapter liangyouquanImgAdapter;
    int wh;

    /**
     * Backing list of the image adapter most recently built; it is replaced on every getView call,
     * so it refers to the last bound row only.
     */
    private List<ImgBean> myListItems;

    private LayoutInflater layoutInflater;

    private List<LiangyouquanListBean> listItems;
    /**
     * Passed to each new LiangyouquanImgAdapter; only the three-argument constructor sets it.
     */
    private Context context;
    /**
     * Starts a direct ACTION_CALL intent with a tel: URI, which Android allows only when the app
     * holds the CALL_PHONE permission.
     */
    private void call(Context c, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:"+phone);
        intent.setData(data);
        c.startActivity(intent);
    }

    /**
     * The usual constructor: it sets the data, the Context for the image adapters, and the
     * callback that every click handler in getView uses.
     */
    public LiangyouquanListAdapter(Context context, List<LiangyouquanListBean> listItems,OnListItemClick callback) {

        this.context=context;

        layoutInflater = LayoutInflater.from(context);
        this.listItems = listItems;
        this.callback=callback;
    }

    /**
     * Sets only the inflater. context, listItems and callback stay null, so setListItems must be
     * called before getCount runs.
     */
    public LiangyouquanListAdapter(Context context) {

        layoutInflater = LayoutInflater.from(context);
    }


    public List<LiangyouquanListBean> getListItems() {
        return listItems;
    }

    public void setListItems(List<LiangyouquanListBean> listItems) {
        this.listItems = listItems;
    }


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

    /**
     * Caches the row's child views so recycled rows skip findViewById. lyqList_Grid is stored as a
     * NoScroolGridView but returned as a plain GridView.
     */
    class ListItemView {
        AutoRelativeLayout buyList_background;
        CustomRoundAngleImageView lyq_pic;
        TextView lyq_liulanliang;
        NoScroolGridView lyqList_Grid;
        AutoRelativeLayout lyq_dianzai;
        AutoRelativeLayout lyq_shoucang;
        AutoRelativeLayout lyq_pinglun;
        AutoRelativeLayout lyq_call;
        TextView lyq_title;
        TextView lyq_mes;
        TextView lyq_time;


        ImageView lyq_dianzanimg;
        ImageView lyq_shoucangimg;
        ImageView lyq_pinglunimg;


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
     * Receives every tap from the rows; the click handlers call it without a null check.
     */
    private OnListItemClick callback = null;

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        final ListItemView myListItemView;
        // Inflates and autosizes a row only when none is recycled, then looks up each child once
        // and keeps the holder in the tag.
        if (convertView == null) {

            myListItemView = new ListItemView();

            convertView = layoutInflater.inflate(R.layout.liangyouquan_list, null);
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

            // 设置控件集到convertView
            convertView.setTag(myListItemView);
        } else {

            myListItemView = (ListItemView) convertView.getTag();

        }

        //设置值

        myListItemView.getLyq_liulanliang().setText(listItems.get(position).getLiulanliang());
        // All text fields are rebound on every call, because a recycled row still shows the
        // previous position's values.
        myListItemView.getLyq_mes().setText(listItems.get(position).getRemark());
        myListItemView.getLyq_time().setText(listItems.get(position).getPublishdate());
        myListItemView.getLyq_title().setText(listItems.get(position).getUsername());
        // Hides the message line when the bound remark is empty. It sets VISIBLE otherwise so that
        // a row hidden earlier shows again after reuse.
        if (myListItemView.getLyq_mes().getText().equals("") || myListItemView.getLyq_mes().getText().toString().isEmpty()){
            myListItemView.getLyq_mes().setVisibility(View.GONE);
        }else {
            myListItemView.getLyq_mes().setVisibility(View.VISIBLE);
        }

        // An empty avatar URL is replaced by the sentinel "0", which makes loadRoundImage draw the
        // app icon instead of requesting a URL.
        if(listItems.get(position).getUserpic().isEmpty()&&listItems.get(position).getUserpic().equals("")){
            loadRoundImage(convertView.getContext(),"0",myListItemView.getLyq_pic());
        }else {
            loadRoundImage(convertView.getContext(),listItems.get(position).getUserpic(),myListItemView.getLyq_pic());
        }

        //点赞
        if(listItems.get(position).getDianzan().equals("0")){
            // Only the exact string "0" selects the unliked icon lyqa1; any other value, such as
            // "1", shows lyqa11.
            Glide.with(convertView.getContext()).load(R.drawable.lyqa1).into(myListItemView.getLyq_dianzanimg());
        }else {
            Glide.with(convertView.getContext()).load(R.drawable.lyqa11).into(myListItemView.getLyq_dianzanimg());
        }
        //收藏
        if(listItems.get(position).getShoucang().equals("0")){
            // The same rule applies to the favourite flag: "0" shows lyqa2 and any other value
            // shows lyqa21.
            Glide.with(convertView.getContext()).load(R.drawable.lyqa2).into(myListItemView.getLyq_shoucangimg());
        }else {
            Glide.with(convertView.getContext()).load(R.drawable.lyqa21).into(myListItemView.getLyq_shoucangimg());
        }


        //点击点赞
        final View finalConvertView = convertView;

        final int p = position;

        // The clicked control's view id is read once here. The callback then matches it against
        // the layout ids to know which action was tapped, with 0 as the unused index.
        final int dianzanId = myListItemView.getLyq_dianzai().getId();
        myListItemView.getLyq_dianzai().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(finalConvertView, parent, p, dianzanId,0);
            }
        });


        //点击收藏
        final int shoucangId = myListItemView.getLyq_shoucang().getId();
        myListItemView.getLyq_shoucang().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(finalConvertView, parent, p, shoucangId,0);
            }
        });


        //点击评论
        final int pinglunId = myListItemView.getLyq_pinglun().getId();
        myListItemView.getLyq_pinglun().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(finalConvertView, parent, p, pinglunId,0);
            }
        });

        //点击电话按钮
        final int callId = myListItemView.getLyq_call().getId();
        myListItemView.getLyq_call().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(finalConvertView, parent, p, callId,0);
            }
        });

        //点击item
        // A tap anywhere on the row background is reported with the background's id.
        final int backgroundId = myListItemView.getBuyList_background().getId();
        myListItemView.getBuyList_background().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row background is reported with the background's id, which keeps it
                // apart from taps on the action buttons.
                callback.onClick(finalConvertView, parent, p, backgroundId,0);
            }
        });



        // Each bind creates a new image list and adapter and attaches them to the row's grid. A
        // recycled row therefore never keeps the images of its previous position.
        myListItems = new ArrayList<ImgBean>();
        liangyouquanImgAdapter = new LiangyouquanImgAdapter(context);
        liangyouquanImgAdapter.setListItems(myListItems);
        myListItemView.getLyqList_Grid().setAdapter(liangyouquanImgAdapter);

        // Wraps each image URL string of the row in an ImgBean. For example, three URLs give three
        // grid cells, at indexes 0 to 2.
        for(int i=0;i<listItems.get(position).getImgs().size();i++){
            ImgBean ib=new ImgBean();
            ib.setImgurl(listItems.get(position).getImgs().get(i));
            myListItems.add(ib);
        }

        // The adapter was attached while its list was still empty, so it is notified after filling
        // for the grid to draw the cells.
        liangyouquanImgAdapter.notifyDataSetChanged();


        final int gridId=myListItemView.getLyqList_Grid().getId();
        myListItemView.getLyqList_Grid().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Passes i, the index of the tapped image, as the last argument, so the callback
                // can open that image, for example index 2 for the third cell.
                callback.onClick(finalConvertView,parent,p,gridId,i);

            }
        });

        // Every listener above is set again on each bind, replacing the ones a recycled row held,
        // so taps always report this row's position.
        return convertView;
    }


    //圆角图片

    public static void loadRoundImage(final Context context, final String url, ImageView imageView) {
        if(url.equals("0")){
            Glide.with(context).load(R.mipmap.lllwico)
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
        }else {
            Glide.with(context).load(url)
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
