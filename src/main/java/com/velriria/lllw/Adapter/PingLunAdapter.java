/*
 * Binds a list of PingLunBean records to ListView rows, each showing a name, a time, content text
 * and a picture. The caller passes the list in through setListItems before the list is shown.
 * getCount and getView read that list directly, so it must not be null by then. getView reuses
 * recycled rows through a ListItemView holder kept in the row's tag, and Glide loads either the
 * record's picture address or a bundled default icon.
 */
package com.velriria.lllw.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velriria.lllw.Bean.PingLunBean;
import com.velriria.lllw.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class PingLunAdapter extends BaseAdapter {
    // 自定义适配器利用list存储数据，通过setListItems传入到适配器
    private List<PingLunBean> listItems;// 存放数据的集合
    private LayoutInflater layoutInflater;// 视图容器

    public PingLunAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context); // 创建视图容器并设置上下文
    }

    public List<PingLunBean> getListItems() {
        return listItems;
    }

    public void setListItems(List<PingLunBean> listItems) {
        this.listItems = listItems;
    }

    //返回显示项数量
    @Override
    public int getCount() {
        // Requires setListItems to have been called with a non-null list; an empty list yields
        // zero rows.
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, so row data is reachable only through getListItems.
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
            convertView = layoutInflater.inflate(R.layout.pinglunlistview, null);

            // Inflated without a parent, then rescaled once by AutoUtils.autoSize, so recycled
            // rows are not rescaled again.
            AutoUtils.autoSize(convertView);
            // 获取控件对象
            myListItemView.setTv_pinglunname(convertView.findViewById(R.id.pinglunname));
            myListItemView.setTv_pingluntime(convertView.findViewById(R.id.pingluntime));
            myListItemView.setTv_pingluncon(convertView.findViewById(R.id.pingluncon));
            myListItemView.setIv_pinglunpic(convertView.findViewById(R.id.pinglunpic));
            // The holder rides in the tag so a recycled row skips the four findViewById lookups.
            convertView.setTag(myListItemView);

        }//否则自定义视图等于缓存布局
        else {
            myListItemView = (ListItemView) convertView.getTag();
        }
        //设置文字和图片
        myListItemView.getTv_pinglunname().setText(listItems.get(position).getPinglunname());
        myListItemView.getTv_pingluntime().setText(listItems.get(position).getPingluntime());
        myListItemView.getTv_pingluncon().setText(listItems.get(position).getPingluncon());
        // 没有头像时显示默认图标
        try {
                // A null or empty address, or one equal to the fixed upload folder with nothing
                // after the final slash, counts as no picture and gets the default icon.
                if (listItems.get(position).getPinglunpic() == null||listItems.get(position).getPinglunpic().equals("")||listItems.get(position).getPinglunpic().isEmpty()||listItems.get(position).getPinglunpic().equals("http://app.example/storage/uploads/headimgs/")) {
                    // Both branches pass the row's own context and the holder's ImageView, so a
                    // recycled row's image is replaced by this record's.
                    Glide.with(convertView.getContext())
                            .load(R.mipmap.lllwico)
                            .into(myListItemView.getIv_pinglunpic());
                }else {
                    Glide.with(convertView.getContext())
                            .load(listItems.get(position).getPinglunpic())
                            .into(myListItemView.getIv_pinglunpic());
                }
        } catch (Exception e) {
            // Any exception from the picture load is only logged under the tag "###";
            // String.valueOf turns a null message into the text "null" so the log call still has a
            // string.
            Log.i("###",String.valueOf(e.getMessage()));
        }

        return convertView;
    }

    /**
     * Holds the four views found in a row so getView can reach them through the tag instead of
     * searching the layout again.
     */
    class ListItemView { // 自定义控件集合
        private TextView tv_pinglunname;

        public TextView getTv_pinglunname() {
            return tv_pinglunname;
        }

        public void setTv_pinglunname(TextView tv_pinglunname) {
            this.tv_pinglunname = tv_pinglunname;
        }

        public TextView getTv_pingluntime() {
            return tv_pingluntime;
        }

        public void setTv_pingluntime(TextView tv_pingluntime) {
            this.tv_pingluntime = tv_pingluntime;
        }

        public TextView getTv_pingluncon() {
            return tv_pingluncon;
        }

        public void setTv_pingluncon(TextView tv_pingluncon) {
            this.tv_pingluncon = tv_pingluncon;
        }

        private TextView tv_pingluntime;
        private TextView tv_pingluncon;

        public ImageView getIv_pinglunpic() {
            return iv_pinglunpic;
        }

        public void setIv_pinglunpic(ImageView iv_pinglunpic) {
            this.iv_pinglunpic = iv_pinglunpic;
        }

        private ImageView iv_pinglunpic;

    }

}
