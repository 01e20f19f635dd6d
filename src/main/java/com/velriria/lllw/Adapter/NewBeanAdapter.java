/*
 * Shows NewBean records as rows of item_new_list, each with a message, a title and an image loaded
 * by Glide, and caches child views in a holder kept in the view tag. The data arrives through
 * setListItems, and the rows have no click handling.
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
import com.velriria.lllw.Bean.NewBean;
import com.velriria.lllw.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * list数据适配器类
 */
public class NewBeanAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * Stays null until setListItems is called; getCount reads its size, so it must be set before
     * the adapter is attached.
     */
    private List<NewBean> listItems;


    public List<NewBean> getListItems() {
        return listItems;
    }


    public void setListItems(List<NewBean> listItems) {
        this.listItems = listItems;
    }


    public NewBeanAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);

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


    class ListItemView {
        private TextView mTitle;
        private TextView mMess;
        private ImageView mImage;

        public ImageView getImage() {
            return mImage;
        }

        public void setImage(ImageView mImage) {
            this.mImage = mImage;
        }

        public TextView getTitle() {
            return mTitle;
        }

        public void setTitle(TextView mTitle) {
            this.mTitle = mTitle;
        }

        public TextView getMess() {
            return mMess;
        }

        public void setMess(TextView mMess) {
            this.mMess = mMess;
        }
    }

    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ListItemView myListItemView;
        // Inflates the row and records its views only when no recycled view is offered; a recycled
        // row's holder comes back from its tag.
        if (convertView == null) {
            myListItemView = new ListItemView();
            convertView = layoutInflater.inflate(R.layout.item_new_list, null);
            AutoUtils.autoSize(convertView);
          myListItemView.setMess(convertView.findViewById(R.id.mess));
            myListItemView.setTitle(convertView.findViewById(R.id.title));
            myListItemView.setImage(convertView.findViewById(R.id.img));


            convertView.setTag(myListItemView);

        } else {
            myListItemView = (ListItemView) convertView.getTag();
        }

        /*赋值*/
       myListItemView.getMess().setText(listItems.get(position).getMess());
        myListItemView.getTitle().setText(listItems.get(position).getTitle());
        // Glide loads imgurl into the row's ImageView and replaces any earlier request made on
        // that recycled view; a failed load shows no_banner.
        Glide.with(convertView.getContext()).load(listItems.get(position).getImgurl()).error(R.drawable.no_banner).into(myListItemView.getImage());

        return convertView;
    }


}
