package com.velriria.lllw.Rewrite;

import android.view.View;

/**
 * A tap inside a list row: the row, the list, the row's position, the id of the tapped view, and
 * wh, the index of the tapped image in the row's image grid (0 for other views).
 */
public interface OnListItemClick {
    void onClick(View item, View parent, int position, int which, int wh);
}
