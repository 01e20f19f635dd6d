/*
 * Adapter that shows a list of KgBean values as one text row each and marks at most one row as
 * selected. The caller supplies the data with setListItems and the selected position with
 * setCurrentItem. getView then inflates or reuses each row and sets its text and selected state
 * from those two fields.
 */
package com.velriria.lllw.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velriria.lllw.Bean.KgBean;
import com.velriria.lllw.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class KgAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<KgBean> listItems;
    /**
     * The value -1 means no row is selected, because no list position equals -1.
     */
    private int currentItem=-1;

    public KgAdapter(Context context) {

        layoutInflater = LayoutInflater.from(context);
    }

    public List<KgBean> getListItems() {
        return listItems;
    }

    public void setListItems(List<KgBean> listItems) {
        this.listItems = listItems;
    }

    /**
     * This only affects rows that getView binds afterwards, so the caller must refresh the list
     * for the highlight to move.
     */
    public void setCurrentItem(int item){
        this.currentItem=item;
    }

    @Override
    public int getCount() {

        // listItems must be set before the list asks for its count, or this throws a
        // NullPointerException.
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

    class ListItemView {
        private TextView tv_kg;

        public TextView getTv_kg() {
            return tv_kg;
        }

        public void setTv_kg(TextView tv_kg) {
            this.tv_kg = tv_kg;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ListItemView myListItemView;
        // Inflates the row only when no view is recycled, and caches its TextView in the view tag
        // so reused rows skip findViewById.
        if (convertView == null) {

            myListItemView = new ListItemView();

            convertView = layoutInflater.inflate(R.layout.kglistview, null);
            AutoUtils.autoSize(convertView);

            myListItemView.setTv_kg(convertView.findViewById(R.id.tv_kg));


            // 设置控件集到convertView
            convertView.setTag(myListItemView);
        } else {

            myListItemView = (ListItemView) convertView.getTag();
        }

        myListItemView.getTv_kg().setText(listItems.get(position).getKg());
        // The selected state is set in both branches because a recycled row may still carry the
        // selection of the position it showed before.
        if(currentItem==position){
            myListItemView.getTv_kg().setSelected(true);
        }else {
            myListItemView.getTv_kg().setSelected(false);
        }

        return convertView;
    }

}
