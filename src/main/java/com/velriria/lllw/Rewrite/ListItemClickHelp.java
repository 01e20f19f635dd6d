package com.velriria.lllw.Rewrite;

import android.view.View;

/**
 * A tap inside a list row, handed from the adapter to its screen: the row, the list, the row's
 * position and the id of the tapped view.
 */
public interface ListItemClickHelp {
    void onClick(View item, View parent, int position, int which);
}
