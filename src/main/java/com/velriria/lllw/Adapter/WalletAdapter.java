/*
 * Fills ListView rows with the text fields of WalletBean records supplied through setListItems.
 * getView inflates a row only when no recycled one is offered and keeps its text views in a
 * ListItemView holder stored in the row's tag. It then copies four of the record's string values
 * onto those views. getCount reads the list directly, so setListItems must run with a non-null
 * list before the list view asks for rows.
 */
package com.velriria.lllw.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velriria.lllw.Bean.WalletBean;
import com.velriria.lllw.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class WalletAdapter extends BaseAdapter {
    // 自定义适配器利用list存储数据，通过setListItems传入到适配器
    private List<WalletBean> listItems;// 存放数据的集合
    private LayoutInflater layoutInflater;// 视图容器

    public WalletAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context); // 创建视图容器并设置上下文
    }

    public List<WalletBean> getListItems() {
        return listItems;
    }

    public void setListItems(List<WalletBean> listItems) {
        this.listItems = listItems;
    }

    //返回显示项数量
    @Override
    public int getCount() {
        // An empty list gives zero rows; a null list throws here.
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null; the records are reachable only through getListItems.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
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
            convertView = layoutInflater.inflate(R.layout.walletlistview, null);

            // Rescaling happens only for new rows; recycled rows keep their already adjusted
            // sizes.
            AutoUtils.autoSize(convertView);
            // 获取控件对象
            myListItemView.setTv_qbmoney(convertView.findViewById(R.id.qbmoney));
            myListItemView.setTv_qbrq(convertView.findViewById(R.id.qbrq));
            myListItemView.setTv_qbsj(convertView.findViewById(R.id.qbsj));
            myListItemView.setTv_qbzt(convertView.findViewById(R.id.qbzt));
            myListItemView.setTv_dingdannum(convertView.findViewById(R.id.dingdannum));
            // Five views are stored in the holder, so recycled rows skip these lookups.
            convertView.setTag(myListItemView);

        } //否则自定义视图等于缓存布局
        else {
            myListItemView = (ListItemView) convertView.getTag();
        }
        //设置文字
        myListItemView.getTv_qbmoney().setText(listItems.get(position).getQbmoney());
        myListItemView.getTv_qbrq().setText(listItems.get(position).getQbrq());
        myListItemView.getTv_qbsj().setText(listItems.get(position).getQbsj());
        myListItemView.getTv_dingdannum().setText(listItems.get(position).getDingdannum());
        return convertView;
    }

    /**
     * Caches the five text views of one row so getView can reach them without searching the layout
     * again.
     */
    class ListItemView { // 自定义控件集合
        private TextView tv_qbzt;

        public TextView getTv_qbzt() {
            return tv_qbzt;
        }

        public void setTv_qbzt(TextView tv_qbzt) {
            this.tv_qbzt = tv_qbzt;
        }

        public TextView getTv_qbmoney() {
            return tv_qbmoney;
        }

        public void setTv_qbmoney(TextView tv_qbmoney) {
            this.tv_qbmoney = tv_qbmoney;
        }

        private TextView tv_qbmoney;

        public TextView getTv_qbrq() {
            return tv_qbrq;
        }

        public void setTv_qbrq(TextView tv_qbrq) {
            this.tv_qbrq = tv_qbrq;
        }

        private TextView tv_qbrq;

        public TextView getTv_qbsj() {
            return tv_qbsj;
        }

        public void setTv_qbsj(TextView tv_qbsj) {
            this.tv_qbsj = tv_qbsj;
        }

        private TextView tv_qbsj;
        private TextView tv_dingdannum;

        public TextView getTv_dingdannum() {
            return tv_dingdannum;
        }

        public void setTv_dingdannum(TextView tv_dingdannum) {
            this.tv_dingdannum = tv_dingdannum;
        }
    }

}
