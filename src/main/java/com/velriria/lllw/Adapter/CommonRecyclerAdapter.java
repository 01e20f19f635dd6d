package com.velriria.lllw.Adapter;

import android.support.v7.widget.RecyclerView;

/** A RecyclerView adapter base; LiangYouPingtaiActivity only declares a field of this type. */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
