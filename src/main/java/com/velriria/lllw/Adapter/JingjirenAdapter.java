/*
 * Binds JingjirenBean records to ListView rows. Each row shows a name, a text field, up to six tag
 * labels, a formatted distance and a rounded picture, plus a call_tv image whose taps go to the
 * shared ListItemClickHelp callback. Rows are recycled through the ListItemView holder kept in
 * each row's tag, so child lookups happen only on first inflation. Each bind first sets every
 * label's text and then hides the labels whose text is empty, so a recycled row keeps no text or
 * visibility from its previous item. The distance arrives as a string in metres and is shown in
 * metres, or in kilometres with two decimals when it is above 1000.
 */
package com.velriria.lllw.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velriria.lllw.Bean.JingjirenBean;
import com.velriria.lllw.R;
import com.velriria.lllw.Rewrite.CustomRoundAngleImageView;
import com.velriria.lllw.Rewrite.ListItemClickHelp;
import com.velriria.lllw.utils.ViewUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.util.List;

public class JingjirenAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * The target for taps on call_tv. The one-argument constructor sets it to a lambda that does
     * nothing.
     */
    private ListItemClickHelp callback;
    /**
     * Records by position. Both getCount and getView dereference it without a check.
     */
    private List<JingjirenBean> listItems;
    public JingjirenAdapter(Context context,List<JingjirenBean> listItems,ListItemClickHelp callback) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);//LayoutInflater.from是用来加载布局文件的，与findViewById不同，findViewById一次只可以找一个组件，但LayoutInflater.from一次可以添加一个布局
        this.listItems = listItems;
        this.callback = callback;
    }

    /**
     * This constructor leaves the list null, and with no callback given, taps do nothing.
     * setListItems must be called before the list view asks for getCount.
     */
    public JingjirenAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        this.callback = (item, parent, position, which) -> { };
    }

    public List<JingjirenBean> getListItems() {
        return listItems;
    }

    /**
     * Swaps in a new list by reference and does not notify the list view.
     */
    public void setListItems(List<JingjirenBean> listItems) {
        this.listItems = listItems;
    }

    @Override
    public int getCount() {

        // The row count is the live size of the backing list.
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
        // A fresh row is inflated and its eleven child views are looked up only when the list
        // offers no recycled row.
        if (convertView == null) {
            myListItemView = new ListItemView();

            convertView = layoutInflater.inflate(R.layout.jingjirenlistview, null);
            // Applied only to newly inflated rows, so reused rows are not rescaled.
            AutoUtils.autoSize(convertView);
            myListItemView.setJingjirenname_tv(convertView.findViewById(R.id.jingjirenname_tv));
            myListItemView.setJingjirencon_tv(convertView.findViewById(R.id.jingjirencon_tv));
            myListItemView.setJuli(convertView.findViewById(R.id.juli));
            myListItemView.setCall_tv(convertView.findViewById(R.id.call_tv));
            myListItemView.setYi(convertView.findViewById(R.id.yi));
            myListItemView.setEr(convertView.findViewById(R.id.er));
            myListItemView.setSan(convertView.findViewById(R.id.san));
            myListItemView.setSi(convertView.findViewById(R.id.si));
            myListItemView.setWu(convertView.findViewById(R.id.wu));
            myListItemView.setLiu(convertView.findViewById(R.id.liu));
            myListItemView.setJingjirenpic_iv(convertView.findViewById(R.id.jingjirenpic_iv));
            convertView.setTag(myListItemView);

        }else{
            myListItemView = (ListItemView) convertView.getTag();
        }
        // All eight texts are written before any visibility is decided below, so each label
        // already holds its current value when it is shown or hidden.
        myListItemView.getJingjirencon_tv().setText(listItems.get(position).getJingjirencon_tv());
        myListItemView.getJingjirenname_tv().setText(listItems.get(position).getJingjirenname_tv());
        myListItemView.getYi().setText(listItems.get(position).getYi());
        myListItemView.getEr().setText(listItems.get(position).getEr());
        myListItemView.getSan().setText(listItems.get(position).getSan());
        myListItemView.getSi().setText(listItems.get(position).getSi());
        myListItemView.getWu().setText(listItems.get(position).getWu());
        myListItemView.getLiu().setText(listItems.get(position).getLiu());

        // 距离超过1000米时以公里显示，保留两位小数
        if(!listItems.get(position).getJuli().isEmpty() && Double.valueOf(listItems.get(position).getJuli()) > 1000){
            // Example: "2500" becomes 2500.0 / 1000 = 2.5 and is scaled to 2.50 with half-up
            // rounding, but doubleValue drops the trailing zero, so the label reads "2.5km".
            // "1234" gives 1.234, which rounds to 1.23 and reads "1.23km".
            BigDecimal km = new BigDecimal(Double.valueOf(listItems.get(position).getJuli())/1000);
            double roundedKm =km.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
            myListItemView.getJuli().setText(String.valueOf(roundedKm)+"km");
        }else if(!listItems.get(position).getJuli().isEmpty()){
            myListItemView.getJuli().setText(listItems.get(position).getJuli()+ "m");
        }else{
            // An empty distance clears the label, so a recycled row does not keep the previous
            // item's distance.
            myListItemView.getJuli().setText("");
        }

        // An empty picture path passes the string "0" to ViewUtil.loadRoundImage in place of the
        // path. Any other non-null path, including one made only of spaces, is passed through
        // unchanged.
        if(listItems.get(position).getJingjirenpic_iv().isEmpty() && listItems.get(position).getJingjirenpic_iv().equals("")){
            ViewUtil.loadRoundImage(convertView.getContext(),"0",myListItemView.getJingjirenpic_iv());
        }else {
            ViewUtil.loadRoundImage(convertView.getContext(),listItems.get(position).getJingjirenpic_iv(),myListItemView.getJingjirenpic_iv());
        }
        // Each of the six labels is visible only when its text is non-empty, and a null value
        // throws. GONE also removes the hidden label's space from the row layout.
        if(!listItems.get(position).getYi().isEmpty() && !listItems.get(position).getYi().equals("")){
            myListItemView.getYi().setVisibility(View.VISIBLE);
        }else{
            myListItemView.getYi().setVisibility(View.GONE);
        }
        if(!listItems.get(position).getEr().isEmpty() && !listItems.get(position).getEr().equals("")){
            myListItemView.getEr().setVisibility(View.VISIBLE);
        }else{
            myListItemView.getEr().setVisibility(View.GONE);
        }
        if(!listItems.get(position).getSan().isEmpty() && !listItems.get(position).getSan().equals("")){
            myListItemView.getSan().setVisibility(View.VISIBLE);
        }else{
            myListItemView.getSan().setVisibility(View.GONE);
        }
        if(!listItems.get(position).getSi().isEmpty() && !listItems.get(position).getSi().equals("")){
            myListItemView.getSi().setVisibility(View.VISIBLE);
        }else{
            myListItemView.getSi().setVisibility(View.GONE);
        }
        if(!listItems.get(position).getWu().isEmpty() && !listItems.get(position).getWu().equals("")){
            myListItemView.getWu().setVisibility(View.VISIBLE);
        }else{
            myListItemView.getWu().setVisibility(View.GONE);
        }
        if(!listItems.get(position).getLiu().isEmpty() && !listItems.get(position).getLiu().equals("")){
            myListItemView.getLiu().setVisibility(View.VISIBLE);
        }else{
            myListItemView.getLiu().setVisibility(View.GONE);
        }
        // The listener is replaced on each bind and captures this bind's position, so a recycled
        // row reports the item it currently shows.
        final View view = convertView;
        final int itemPosition = position;
        final int callTvId = myListItemView.getCall_tv().getId();
        myListItemView.getCall_tv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // call_tv's view id is passed as the fourth argument, the same way the other
                // adapters identify which child was tapped.
                callback.onClick(view, parent, itemPosition, callTvId);
            }
        });

        return convertView;
    }
    //内部类定义条目布局
    class ListItemView{
        private TextView jingjirenname_tv, jingjirencon_tv;
        private CustomRoundAngleImageView jingjirenpic_iv;
        private ImageView call_tv;

        private TextView yi;
        private TextView er;
        private TextView san;
        private TextView si;
        private TextView wu;
        private TextView liu;
        private TextView juli;

        public TextView getJuli() {
            return juli;
        }

        public void setJuli(TextView juli) {
            this.juli = juli;
        }

        public TextView getJingjirenname_tv() {
            return jingjirenname_tv;
        }

        public void setJingjirenname_tv(TextView jingjirenname_tv) {
            this.jingjirenname_tv = jingjirenname_tv;
        }

        public TextView getJingjirencon_tv() {
            return jingjirencon_tv;
        }

        public void setJingjirencon_tv(TextView jingjirencon_tv) {
            this.jingjirencon_tv = jingjirencon_tv;
        }

        public ImageView getCall_tv() {
            return call_tv;
        }

        public void setCall_tv(ImageView call_tv) {
            this.call_tv = call_tv;
        }

        public CustomRoundAngleImageView getJingjirenpic_iv() {
            return jingjirenpic_iv;
        }

        public void setJingjirenpic_iv(CustomRoundAngleImageView jingjirenpic_iv) {
            this.jingjirenpic_iv = jingjirenpic_iv;
        }

        public TextView getYi() {
            return yi;
        }

        public void setYi(TextView yi) {
            this.yi = yi;
        }

        public TextView getEr() {
            return er;
        }

        public void setEr(TextView er) {
            this.er = er;
        }

        public TextView getSan() {
            return san;
        }

        public void setSan(TextView san) {
            this.san = san;
        }

        public TextView getSi() {
            return si;
        }

        public void setSi(TextView si) {
            this.si = si;
        }

        public TextView getWu() {
            return wu;
        }

        public void setWu(TextView wu) {
            this.wu = wu;
        }

        public TextView getLiu() {
            return liu;
        }

        public void setLiu(TextView liu) {
            this.liu = liu;
        }
    }
}
