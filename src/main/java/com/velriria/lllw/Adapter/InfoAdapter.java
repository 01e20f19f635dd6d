/*
 * Binds InfoBean messages to list rows, one row per bean, reusing rows through a holder kept in
 * each view's tag. getView inflates and scales a row only when no recycled view is given, and
 * caches the row's four child views in a ListItemView. It then fills the text and the red-dot
 * image from the bean at that position.
 */
package com.velriria.lllw.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velriria.lllw.Bean.InfoBean;
import com.velriria.lllw.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * Message rows: title, time, content, and the red dot when the bean's hongdian drawable is set
 * (unread). setListItems must run before the adapter is attached.
 */
public class InfoAdapter extends BaseAdapter {
    private List<InfoBean> listItems;
    private LayoutInflater layoutInflater;

    public InfoAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    public void setListItems(List<InfoBean> listItems) {
        this.listItems = listItems;
    }

    @Override
    public int getCount() {
        // Throws while listItems is still null, hence the ordering rule on setListItems.
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the row's place and not the message.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView holder;
        if (convertView == null) {
            holder = new ListItemView();
            convertView = layoutInflater.inflate(R.layout.infolistview, null);
            // Scaling runs once on the freshly inflated row; recycled rows keep the sizes they
            // were scaled to, so the else branch does not repeat it.
            AutoUtils.autoSize(convertView);
            holder.title = convertView.findViewById(R.id.info_title);
            holder.time = convertView.findViewById(R.id.info_time);
            holder.content = convertView.findViewById(R.id.info_content);
            holder.hongdian = convertView.findViewById(R.id.info_hongdian);
            // The tag carries the holder so later binds of this view skip the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ListItemView) convertView.getTag();
        }
        InfoBean ib = listItems.get(position);
        holder.title.setText(ib.getTitle());
        holder.time.setText(ib.getTime());
        holder.content.setText(ib.getContent());
        // Zero means no drawable. Example: hongdian 0 hides the dot with GONE so it takes no
        // space, while any nonzero id is loaded and shown. Both branches set visibility because a
        // recycled row may carry the other state.
        if (ib.getHongdian() != 0) {
            holder.hongdian.setImageResource(ib.getHongdian());
            holder.hongdian.setVisibility(View.VISIBLE);
        } else {
            holder.hongdian.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds one row's child views between binds.
     */
    class ListItemView {
        TextView title, time, content;
        ImageView hongdian;
    }
}
