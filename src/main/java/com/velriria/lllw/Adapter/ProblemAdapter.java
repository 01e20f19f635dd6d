/*
 * Fills list rows from ProblemBean items, one row per bean, showing the title and time of the bean
 * at each position.
 */
package com.velriria.lllw.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velriria.lllw.Bean.ProblemBean;
import com.velriria.lllw.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/** FAQ rows: the question's title and time. setListItems must run before the adapter is attached. */
public class ProblemAdapter extends BaseAdapter {
    private List<ProblemBean> listItems;
    private LayoutInflater layoutInflater;

    public ProblemAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    public void setListItems(List<ProblemBean> listItems) {
        this.listItems = listItems;
    }

    @Override
    public int getCount() {
        // A null listItems throws here, so the list must be set first.
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.problemlistview, null);
            // Only a newly inflated row is scaled; a recycled row was scaled when it was first
            // made.
            AutoUtils.autoSize(convertView);
        }
        ((TextView) convertView.findViewById(R.id.problem_title)).setText(listItems.get(position).getTitle());
        ((TextView) convertView.findViewById(R.id.problem_time)).setText(listItems.get(position).getTime());
        return convertView;
    }
}
