/*
 * Binds a list of InforManageBean records to the rows of a ListView. Each row shows five text
 * fields and two Glide-loaded images, and the item's status decides whether two sections are
 * visible. getView reuses recycled rows through the ListItemView holder kept in each row's tag, so
 * child views are looked up only when a row is first inflated. Four tappable children in every row
 * pass their taps to the shared ListItemClickHelp callback with the row, the list, the position
 * and the tapped child's view id, and the caller decides what each tap does. The record list is
 * held by reference, and the adapter never notifies the list view itself.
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
import com.velriria.lllw.Bean.InforManageBean;
import com.velriria.lllw.R;
import com.velriria.lllw.Rewrite.GlideCircleTransform;
import com.velriria.lllw.Rewrite.ListItemClickHelp;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

//我物资的adapter
public class InforManageAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Receives every tap on a row's tv_bt, dingbu, jd_rl and del children; only the three-argument
     * constructor sets it.
     */
    private ListItemClickHelp callback;
    /**
     * Backing records, indexed by list position. getCount and getView read it directly, so it must
     * be set before the adapter is attached.
     */
    private List<InforManageBean> listItems;
    public InforManageAdapter(Context context,List<InforManageBean> listItems,ListItemClickHelp callback) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);//LayoutInflater.from是用来加载布局文件的，与findViewById不同，findViewById一次只可以找一个组件，但LayoutInflater.from一次可以添加一个布局
        this.listItems = listItems;
        this.callback = callback;
    }

    /**
     * Sets only the inflater. The list must be supplied through setListItems before the list view
     * asks for rows.
     */
    public InforManageAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    public List<InforManageBean> getListItems() {
        return listItems;
    }

    /**
     * Swaps the backing list by reference and does not notify the list view, so the caller must
     * trigger the redraw.
     */
    public void setListItems(List<InforManageBean> listItems) {
        this.listItems = listItems;
    }

    @Override
    public int getCount() {

        // The row count follows the backing list's current size, so changing that list in place
        // changes the count as well.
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
        // A null convertView means the list has no recycled row to hand back, so a fresh row is
        // inflated and its children are looked up once into a new holder.
        if (convertView == null) {
            myListItemView = new ListItemView();

            convertView = layoutInflater.inflate(R.layout.informanagementlistview, null);
            // The autolayout scaling runs only here, on first inflation, so a recycled row is
            // never scaled a second time.
            AutoUtils.autoSize(convertView);
            myListItemView.setInfokg_tv(convertView.findViewById(R.id.infokg_tv));
            myListItemView.setInforma_iv(convertView.findViewById(R.id.informa_iv));
            myListItemView.setInformoney_tv(convertView.findViewById(R.id.informoney_tv));
            myListItemView.setInfotitle_tv(convertView.findViewById(R.id.infotitle_tv));
            myListItemView.setInfozhuangtai_tv(convertView.findViewById(R.id.infozhuangtai_tv));
            myListItemView.setYiqiangpic_iv(convertView.findViewById(R.id.yiqiangpic_iv));
            myListItemView.setYiqingname_tv(convertView.findViewById(R.id.yiqingname_tv));
            myListItemView.setTv_bt(convertView.findViewById(R.id.tv_bt));
            myListItemView.setJd_rl(convertView.findViewById(R.id.jd_rl));
            myListItemView.setDingbu(convertView.findViewById(R.id.dingbu));
            myListItemView.setFb_ll(convertView.findViewById(R.id.fb_ll));
            myListItemView.setDel(convertView.findViewById(R.id.del));
            // The holder is stored on the row as its tag, and the else branch reads it back from
            // there when the row is recycled.
            convertView.setTag(myListItemView);

        }else{
            myListItemView = (ListItemView) convertView.getTag();
        }

        // Every text field is written on each bind, because a recycled row still shows the
        // previous item's values.
        myListItemView.getInfokg_tv().setText(listItems.get(position).getInfokg_tv());
        myListItemView.getInformoney_tv().setText(listItems.get(position).getInformoney_tv());

        myListItemView.getInfotitle_tv().setText(listItems.get(position).getInfotitle_tv());

        myListItemView.getInfozhuangtai_tv().setText(listItems.get(position).getInfozhuangtai_tv());

        myListItemView.getYiqingname_tv().setText(listItems.get(position).getYiqingname_tv());
        myListItemView.getTv_bt().setText(listItems.get(position).getTv_bt());

        // Status "1" shows jd_rl and status "0" hides fb_ll; any other status hides jd_rl and
        // shows fb_ll, so a recycled row keeps nothing from the item it showed before. A null
        // status throws here.
        if(listItems.get(position).getStatus().equals("1")){
            myListItemView.getJd_rl().setVisibility(View.VISIBLE);
        }else{
            myListItemView.getJd_rl().setVisibility(View.GONE);
        }
        if(listItems.get(position).getStatus().equals("0")){
            myListItemView.getFb_ll().setVisibility(View.GONE);
        }else{
            myListItemView.getFb_ll().setVisibility(View.VISIBLE);
        }
        // isEmpty throws if the bean returns null. An empty path shows the app icon instead of
        // loading a URL. Glide ties each load to its target ImageView, so this load replaces any
        // load still pending from the row's previous item.
        if(listItems.get(position).getInforma_iv().isEmpty()){
            Glide.with(convertView.getContext())
                    .load(R.mipmap.lllwico)
                    .into(myListItemView.getInforma_iv());
        }else {
            Glide.with(convertView.getContext())
                    .load(listItems.get(position).getInforma_iv())
                    .into(myListItemView.getInforma_iv());
        }
        // 头像为空或只有目录前缀时显示默认图标
        if(listItems.get(position).getYiqiangpic_iv().isEmpty() || listItems.get(position).getYiqiangpic_iv().equals("") || listItems.get(position).getYiqiangpic_iv().equals("http://app.example/storage/uploads/headimgs/")){
            // Both branches crop to fill and then draw the avatar as a circle with
            // GlideCircleTransform, so the default avatar and a real one have the same shape.
            Glide.with(convertView.getContext())
                    .load(R.mipmap.lllwico)
                    .centerCrop()
                    .transform(new GlideCircleTransform(convertView.getContext()))
                    .into(myListItemView.getYiqiangpic_iv());
        }else {
            Glide.with(convertView.getContext())
                    .load(listItems.get(position).getYiqiangpic_iv())
                    .centerCrop()
                    .transform(new GlideCircleTransform(convertView.getContext()))
                    .into(myListItemView.getYiqiangpic_iv());
        }

        // The row, the position and the child ids are copied into finals for the anonymous
        // listeners. The listeners are replaced on every bind, so a recycled row reports its
        // current position and not the one it was first built for.
        final View view = convertView;
        final int itemPosition = position;
        final int tvBtId = myListItemView.getTv_bt().getId();
        myListItemView.getTv_bt().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fourth argument is the tapped child's view id, which is how one callback
                // tells the four tappable children apart.
                callback.onClick(view, parent, itemPosition, tvBtId);
            }
        });
        final int dingbuId = myListItemView.getDingbu().getId();
        myListItemView.getDingbu().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(view, parent, itemPosition, dingbuId);
            }
        });
        final int jdRlId = myListItemView.getJd_rl().getId();
        myListItemView.getJd_rl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(view, parent, itemPosition, jdRlId);
            }
        });
        final int delId = myListItemView.getDel().getId();
        myListItemView.getDel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClick(view, parent, itemPosition, delId);
            }
        });

        return convertView;
    }
    //内部类定义条目布局
    class ListItemView{
        private TextView infotitle_tv,infokg_tv,informoney_tv,infozhuangtai_tv,yiqingname_tv,tv_bt;
        private ImageView informa_iv,yiqiangpic_iv;
        private AutoRelativeLayout jd_rl,dingbu;
        private AutoLinearLayout fb_ll;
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

        public AutoRelativeLayout getJd_rl() {
            return jd_rl;
        }

        public void setJd_rl(AutoRelativeLayout jd_rl) {
            this.jd_rl = jd_rl;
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

        public TextView getYiqingname_tv() {
            return yiqingname_tv;
        }

        public void setYiqingname_tv(TextView yiqingname_tv) {
            this.yiqingname_tv = yiqingname_tv;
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

        public ImageView getYiqiangpic_iv() {
            return yiqiangpic_iv;
        }

        public void setYiqiangpic_iv(ImageView yiqiangpic_iv) {
            this.yiqiangpic_iv = yiqiangpic_iv;
        }
    }
}
