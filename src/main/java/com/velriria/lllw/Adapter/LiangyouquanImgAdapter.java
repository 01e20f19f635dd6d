package com.velriria.lllw.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.velriria.lllw.Bean.ImgBean;
import com.velriria.lllw.R;
import com.velriria.lllw.utils.FrescoUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class LiangyouquanImgAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<ImgBean> listItems;

    public LiangyouquanImgAdapter(Context context) {

        layoutInflater = LayoutInflater.from(context);
    }

    public List<ImgBean> getListItems() {
        return listItems;
    }

    public void setListItems(List<ImgBean> listItems) {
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

    /**
     * Holds the two image views of a cell; getView reads only the SimpleDraweeView.
     */
    class ListItemView {

        private SimpleDraweeView iv_imgurl1;
        private ImageView iv_imgurl;


        public SimpleDraweeView getIv_imgurl1() {
            return iv_imgurl1;
        }

        public void setIv_imgurl1(SimpleDraweeView iv_imgurl1) {
            this.iv_imgurl1 = iv_imgurl1;
        }

        public ImageView getIv_imgurl() {
            return iv_imgurl;
        }

        public void setIv_imgurl(ImageView iv_imgurl) {
            this.iv_imgurl = iv_imgurl;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ListItemView myListItemView;
        if (convertView == null) {

            myListItemView = new ListItemView();

            convertView = layoutInflater.inflate(R.layout.lyqimglistview, null);
            AutoUtils.autoSize(convertView);

            myListItemView.setIv_imgurl(convertView.findViewById(R.id.img1));
            // The id img goes to the SimpleDraweeView and img1 to the plain ImageView.
            myListItemView.setIv_imgurl1(convertView.findViewById(R.id.img));


            // 设置控件集到convertView
            convertView.setTag(myListItemView);
        } else {

            myListItemView = (ListItemView) convertView.getTag();

        }

        if("".equals(listItems.get(position).getImgurl())||"http://".equals(listItems.get(position).getImgurl())){
            myListItemView.getIv_imgurl1().setVisibility(View.GONE);
        }else {
            // Passes 100 and 100 as the size arguments for the thumbnail. Visibility is set back
            // to VISIBLE because a recycled cell may have been hidden for an earlier empty URL.
            FrescoUtils.showThumb(myListItemView.getIv_imgurl1(), listItems.get(position).getImgurl(), 100, 100);
            myListItemView.getIv_imgurl1().setVisibility(View.VISIBLE);
        }

        return convertView;
    }

}
