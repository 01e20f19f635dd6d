/*
 * Binds a list of GridFenleiBean items to grid cells, each showing a title and an optional picture
 * loaded with Glide. getView inflates a cell once, keeps its two views in a holder stored as the
 * cell's tag, and on each bind sets the text and either hides the picture or loads it.
 */
package com.velriria.lllw.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velriria.lllw.Bean.GridFenleiBean;
import com.velriria.lllw.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * The list has to be given through setListItems before the grid first asks for its count.
 */
public class GridFenleiAdapter extends BaseAdapter {

    /**
     * Stored without copying; later changes need notifyDataSetChanged to be shown.
     */
    private List<GridFenleiBean> listItems;
    private LayoutInflater layoutInflater;



    public GridFenleiAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }


    public List<GridFenleiBean> getListItems() {
        return listItems;
    }

    public void setListItems(List<GridFenleiBean> listItems) {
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Same holder reuse as in other adapters: findViewById only on first inflation.
        final ListItemView myListItemView;
        if (convertView == null) {
            myListItemView = new ListItemView();
            //绑定要适配的xml
            convertView = layoutInflater.inflate(R.layout.gridfenleilist, null);
            //这里要做autosize处理
            AutoUtils.autoSize(convertView);

            //绑定控件
            myListItemView.setIv_imgurl(convertView.findViewById(R.id.img1));
            // Only the picture and the title view are looked up, as these are the only views the
            // bind touches.
            myListItemView.setName(convertView.findViewById(R.id.name));

            //一定要说设置Tag
            convertView.setTag(myListItemView);
        } else {
            //取出holder
            myListItemView = (ListItemView) convertView.getTag();
        }

        //绑定数据
        if (listItems.get(position).getImgurl().equals("") ||listItems.get(position).getImgurl().equals("http://")) {
            //绑定数据
            myListItemView.getIv_imgurl().setVisibility(View.GONE);
        } else {
            Glide.with(convertView.getContext()).load(listItems.get(position).getImgurl()).into(myListItemView.getIv_imgurl());
            // Visibility is set in both branches because a recycled cell may have been hidden by
            // an earlier item.
            myListItemView.getIv_imgurl().setVisibility(View.VISIBLE);
        }
        // The title is set on every bind, whatever the image case.
        myListItemView.getName().setText(listItems.get(position).getTitle());
        return convertView;
    }



    /**
     * Holder for one cell's picture and title views.
     */
    class ListItemView {



        private ImageView iv_imgurl;

        private TextView name;

        public ImageView getIv_imgurl() {
            return iv_imgurl;
        }

        public void setIv_imgurl(ImageView iv_imgurl) {
            this.iv_imgurl = iv_imgurl;
        }

        public TextView getName() {
            return name;
        }

        public void setName(TextView name) {
            this.name = name;
        }
    }
}
