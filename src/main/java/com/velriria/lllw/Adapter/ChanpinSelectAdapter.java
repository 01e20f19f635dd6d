/*
 * Shows KgBean options as cells whose colours follow each bean's dianji flag, and reads back the
 * ticked options' ids and labels. The adapter only reads dianji and never changes it. getIds and
 * getNames walk the same list in the same order, so index i of one always matches index i of the
 * other.
 */
package com.velriria.lllw.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velriria.lllw.Bean.KgBean;
import com.velriria.lllw.R;

import java.util.ArrayList;
import java.util.List;

/** Grid of grain types that can each be ticked (KgBean.dianji); ticked cells are drawn green. */
public class ChanpinSelectAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * The list is held by reference, not copied, so ticks set on these beans elsewhere show up on
     * the next getView, getIds or getNames call.
     */
    private List<KgBean> listItems;
    /**
     * Starts at -1 (no cell) until setCurrentItem stores a position.
     */
    private int currentItem = -1;

    public ChanpinSelectAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
    }

    public void setListItems(List<KgBean> listItems) {
        this.listItems = listItems;
    }

    /** The cell tapped last. */
    public void setCurrentItem(int item) {
        this.currentItem = item;
    }

    /** The ids of the ticked types, in list order. */
    public ArrayList<String> getIds() {
        // Example: beans A (ticked), B and C (ticked) give A's id followed by C's id; with nothing
        // ticked the result is an empty list, not null.
        ArrayList<String> ids = new ArrayList<>();
        for (KgBean b : listItems) {
            if (b.isDianji()) {
                ids.add(b.getId());
            }
        }
        return ids;
    }

    /** The names of the ticked types, in the same order as getIds(). */
    public ArrayList<String> getNames() {
        ArrayList<String> names = new ArrayList<>();
        for (KgBean b : listItems) {
            if (b.isDianji()) {
                names.add(b.getKg());
            }
        }
        return names;
    }

    @Override
    public int getCount() {
        // setListItems must run first; until then listItems is null and this call throws.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with attachToRoot false lets the cell take layout params from the
            // parent while leaving the adapter view to add it.
            convertView = layoutInflater.inflate(R.layout.chanpinselectlistview, parent, false);
        }
        TextView tv = convertView.findViewById(R.id.tv_chanpin);
        KgBean b = listItems.get(position);
        tv.setText(b.getKg());
        // Both colours are set on every bind because convertView may be a recycled cell whose
        // previous bean had the other state.
        tv.setBackgroundColor(b.isDianji() ? Color.parseColor("#57BA0F") : Color.WHITE);
        tv.setTextColor(b.isDianji() ? Color.WHITE : Color.parseColor("#333333"));
        return convertView;
    }
}
