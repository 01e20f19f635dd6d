/*
 * Binds MyCaigouBean records to rows of the mycaigoulistview layout, caching each row's child
 * views in a holder stored as the view tag. getView writes the weight, price, title and tv_bt
 * text. It then sets listeners on tv_bt, dingbu and del, and each reports to one ListItemClickHelp
 * callback with the row root, the parent, the position and the tapped view's id. The list is held
 * by reference and read by position on every bind.
 */
package com.velriria.lllw.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velriria.lllw.Bean.MyCaigouBean;
import com.velriria.lllw.R;
import com.velriria.lllw.Rewrite.ListItemClickHelp;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * list数据适配器类
 */
public class MyCaigouAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * Read by position in getView; getCount reads its size, so it must be set before the list asks
     * for a count.
     */
    private List<MyCaigouBean> listItems;
    private Context context;
    /*ListView回调接口对象*/
    private ListItemClickHelp callback;


    public List<MyCaigouBean> getListItems() {
        return listItems;
    }


    /**
     * Swaps the reference only; call notifyDataSetChanged afterwards to redraw.
     */
    public void setListItems(List<MyCaigouBean> listItems) {
        this.listItems = listItems;
    }


    /**
     * The callback must be non-null, because each listener set in getView calls it directly.
     */
    public MyCaigouAdapter(Context context, List<MyCaigouBean> listItems,
                           ListItemClickHelp callback) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.listItems = listItems;
        this.callback = callback;
    }


    /**
     * Sets only the inflater; listItems stays null until setListItems is called.
     */
    public MyCaigouAdapter(Context context) {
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


    /**
     * Holder kept in each row's tag, so the child lookups run once per inflated row.
     */
    class ListItemView {
        private TextView infotitle_tv;
        private TextView infokg_tv; private TextView informoney_tv; private TextView infozhuangtai_tv; private TextView tv_bt; private AutoLinearLayout fb_ll; private AutoRelativeLayout dingbu; private ImageView informa_iv;
        private TextView del;

        public TextView getDel() {
            return del;
        }

        public void setDel(TextView del) {
            this.del = del;
        }

        public AutoRelativeLayout getDingbu() {
            return dingbu;
        }

        public void setDingbu(AutoRelativeLayout dingbu) {
            this.dingbu = dingbu;
        }

        public AutoLinearLayout getFb_ll() {
            return fb_ll;
        }

        public void setFb_ll(AutoLinearLayout fb_ll) {
            this.fb_ll = fb_ll;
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

        public TextView getInfozhuangtai_tv() {
            return infozhuangtai_tv;
        }

        public void setInfozhuangtai_tv(TextView infozhuangtai_tv) {
            this.infozhuangtai_tv = infozhuangtai_tv;
        }

        public TextView getTv_bt() {
            return tv_bt;
        }

        public void setTv_bt(TextView tv_bt) {
            this.tv_bt = tv_bt;
        }

        public ImageView getInforma_iv() {
            return informa_iv;
        }

        public void setInforma_iv(ImageView informa_iv) {
            this.informa_iv = informa_iv;
        }
    }

    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ListItemView myListItemView;
        // A new row is inflated, scaled once by AutoUtils and has its views recorded in a holder;
        // a recycled row brings its holder back from the tag.
        if (convertView == null) {
            myListItemView = new ListItemView();
            convertView = layoutInflater.inflate(R.layout.mycaigoulistview, null);
            AutoUtils.autoSize(convertView);
            myListItemView.setInfokg_tv(convertView.findViewById(R.id.infokg_tv));
            myListItemView.setInforma_iv(convertView.findViewById(R.id.informa_iv));
            myListItemView.setInformoney_tv(convertView.findViewById(R.id.informoney_tv));
            myListItemView.setInfotitle_tv(convertView.findViewById(R.id.infotitle_tv));
            myListItemView.setInfozhuangtai_tv(convertView.findViewById(R.id.infozhuangtai_tv));
            myListItemView.setTv_bt(convertView.findViewById(R.id.tv_bt));
            myListItemView.setDingbu(convertView.findViewById(R.id.dingbu));
            myListItemView.setFb_ll(convertView.findViewById(R.id.fb_ll));
            myListItemView.setDel(convertView.findViewById(R.id.del));
            convertView.setTag(myListItemView);

        } else {
            myListItemView = (ListItemView) convertView.getTag();
        }

        /*赋值*/
       myListItemView.getInfokg_tv().setText(listItems.get(position).getWeight());
        // These texts are overwritten on every bind, so a recycled row keeps nothing of its
        // previous record's weight, price, title or button label.
        myListItemView.getInformoney_tv().setText(listItems.get(position).getPrice());
        myListItemView.getInfotitle_tv().setText(listItems.get(position).getTitle());
        // tv_bt is filled from the bean here and made clickable below, so its label comes from the
        // data.
        myListItemView.getTv_bt().setText(listItems.get(position).getTv_bt());


        // Final copies captured by the listeners: p is this bind's position, and view is the row
        // root.
        final int p=position;
        final View view=convertView;



        // Every tap passes the tapped view's id as the fourth argument, and the callback owner
        // uses it to tell tv_bt, dingbu and del apart. Listeners are replaced on each bind, so a
        // recycled row reports its current position.
        final int tvBtId = myListItemView.getTv_bt().getId();
        myListItemView.getTv_bt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(view, parent, p, tvBtId);
            }
        });

        final int dingbuId = myListItemView.getDingbu().getId();
        myListItemView.getDingbu().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(view, parent, p, dingbuId);
            }
        });
        // del only reports the tap; removing the record from listItems and redrawing is up to the
        // callback owner.
        final int delId = myListItemView.getDel().getId();
        myListItemView.getDel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(view, parent, p, delId);
            }
        });

        return convertView;
    }


}
