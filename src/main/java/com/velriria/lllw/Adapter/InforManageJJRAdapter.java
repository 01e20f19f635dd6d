/*
 * Binds InforManageJJRBean records to ListView rows. A row is inflated and its children are looked
 * up once, and after that the ListItemView holder is read back from the row's tag. Each bind
 * writes three text fields and the picture, then rewires two tappable children, tv_bt and call_iv,
 * to the shared ListItemClickHelp callback. The callback receives the row, the list, the position
 * and the child's view id.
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
import com.velriria.lllw.Bean.InforManageJJRBean;
import com.velriria.lllw.R;
import com.velriria.lllw.Rewrite.ListItemClickHelp;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

//我物资的adapter
public class InforManageJJRAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context context;
    private ListItemClickHelp callback;
    /**
     * Backing records, read by position in getCount and getView. It must be set before the adapter
     * is attached.
     */
    private List<InforManageJJRBean> listItems;
    public InforManageJJRAdapter(Context context,List<InforManageJJRBean> listItems,ListItemClickHelp callback) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);//LayoutInflater.from是用来加载布局文件的，与findViewById不同，findViewById一次只可以找一个组件，但LayoutInflater.from一次可以添加一个布局
        this.listItems = listItems;
        this.callback = callback;
    }

    /**
     * Sets only the inflater. The list has to come through setListItems before the list view asks
     * for rows.
     */
    public InforManageJJRAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    public List<InforManageJJRBean> getListItems() {
        return listItems;
    }

    /**
     * Replaces the list by reference without notifying the list view, so the caller must trigger
     * the refresh.
     */
    public void setListItems(List<InforManageJJRBean> listItems) {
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
    public View getView(final int position, View convertView, final ViewGroup parent) {
        //条目布局
        final ListItemView myListItemView ;
        // Only a missing convertView leads to inflation and child lookup. A recycled row brings
        // its holder along in its tag.
        if (convertView == null) {
            myListItemView = new ListItemView();

            convertView = layoutInflater.inflate(R.layout.informanagement_jjrlistview, null);
            // Scaling is applied once per inflated row, never again on reuse.
            AutoUtils.autoSize(convertView);
            myListItemView.setInfokg_tv(convertView.findViewById(R.id.infokg_tv));
            myListItemView.setInforma_iv(convertView.findViewById(R.id.informa_iv));
            myListItemView.setCall_iv(convertView.findViewById(R.id.call_iv));
            myListItemView.setInformoney_tv(convertView.findViewById(R.id.informoney_tv));
            myListItemView.setInfotitle_tv(convertView.findViewById(R.id.infotitle_tv));
            myListItemView.setTv_bt(convertView.findViewById(R.id.tv_bt));
            convertView.setTag(myListItemView);

        }else{
            myListItemView = (ListItemView) convertView.getTag();
        }

        // The texts are rewritten on every bind so that a recycled row drops the previous item's
        // values.
        myListItemView.getInfokg_tv().setText(listItems.get(position).getInfokg_tv());
        myListItemView.getInformoney_tv().setText(listItems.get(position).getInformoney_tv());

        myListItemView.getInfotitle_tv().setText(listItems.get(position).getInfotitle_tv());
        // Only an exactly empty path shows the app icon directly, and a null path throws here. A
        // non-empty path that fails to load also ends on the app icon, through error().
        if(listItems.get(position).getInforma_iv().equals("")){
            Glide.with(convertView.getContext())
                    .load(R.mipmap.lllwico)
                    .into(myListItemView.getInforma_iv());
        }else {
            Glide.with(convertView.getContext())
                    .load(listItems.get(position).getInforma_iv())
                    .error(R.mipmap.lllwico)
                    .into(myListItemView.getInforma_iv());
        }
        // Finals captured by the listeners below. Because both listeners are set again on each
        // bind, taps always report the position this row currently shows.
        final View view = convertView;
        final int itemPosition = position;
        final int tvBtId = myListItemView.getTv_bt().getId();
        myListItemView.getTv_bt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(view, parent, itemPosition, tvBtId);
            }
        });
        final int callIvId = myListItemView.getCall_iv().getId();
        myListItemView.getCall_iv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call_iv id is passed as the fourth argument, so the callback can tell this
                // tap apart from a tap on tv_bt.
                callback.onClick(view, parent, itemPosition, callIvId);
            }
        });

        return convertView;
    }
    //内部类定义条目布局
    class ListItemView{
        private TextView infotitle_tv,infokg_tv,informoney_tv,tv_bt;
        private ImageView informa_iv,call_iv;

        public TextView getTv_bt() {
            return tv_bt;
        }

        public void setTv_bt(TextView tv_bt) {
            this.tv_bt = tv_bt;
        }

        public ImageView getCall_iv() {
            return call_iv;
        }

        public void setCall_iv(ImageView call_iv) {
            this.call_iv = call_iv;
        }

        public TextView getInfotitle_tv() {
            return infotitle_tv;
        }

        public void setInfotitle_tv(TextView infotitle_tv) {
            this.infotitle_tv = infotitle_tv;
        }

        public TextView getInfokg_tv() {
            return infokg_tv;
        }

        public void setInfokg_tv(TextView infokg_tv) {
            this.infokg_tv = infokg_tv;
        }

        public TextView getInformoney_tv() {
            return informoney_tv;
        }

        public void setInformoney_tv(TextView informoney_tv) {
            this.informoney_tv = informoney_tv;
        }

        public ImageView getInforma_iv() {
            return informa_iv;
        }

        public void setInforma_iv(ImageView informa_iv) {
            this.informa_iv = informa_iv;
        }
    }
}
