/*
 * Shows the caller's MediaEntity list and one trailing add cell, with at most MAX photos. The list
 * comes in through setData and is read back through getData. The adapter never edits the list
 * itself. After an item click it redraws everything, so a removal made by the listener appears at
 * once.
 */
package com.velriria.lllw.PicSelect;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.guoxiaoxing.phoenix.core.model.MediaEntity;
import com.velriria.lllw.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The picked photos of a form, then an add cell while fewer than six are picked. The add cell calls
 * OnAddMediaListener.onaddMedia(); a photo or its delete control (llDelete) calls
 * OnItemClickListener.onItemClick(position, tapped view) — the owner removes the entry from the
 * list it gave to setData, and the adapter redraws.
 */
public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.ViewHolder> {
    /**
     * The cap: once the list holds this many photos, the add cell is no longer shown.
     */
    private static final int MAX = 6;

    public interface OnAddMediaListener {
        void onaddMedia();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private final OnAddMediaListener addListener;
    private OnItemClickListener itemListener;
    private List<MediaEntity> list = new ArrayList<>();

    public MediaAdapter(OnAddMediaListener addListener) {
        this.addListener = addListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemListener = listener;
    }

    public List<MediaEntity> getData() {
        return list;
    }

    public void setData(List<MediaEntity> data) {
        // The caller's list is kept as is, not copied, so the owner's later edits appear after the
        // next notify. Null is replaced with an empty list.
        list = data == null ? new ArrayList<MediaEntity>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, 4 photos give 5 cells, the last one the add cell; 6 photos give 6 cells and
        // no add cell.
        return list.size() < MAX ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.media_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The add cell is the position just past the last photo, and it exists only while the list
        // is under MAX.
        final boolean add = position == list.size();
        holder.add.setVisibility(add ? View.VISIBLE : View.GONE);
        holder.image.setVisibility(add ? View.GONE : View.VISIBLE);
        holder.delete.setVisibility(add ? View.GONE : View.VISIBLE);
        if (!add) {
            Glide.with(holder.itemView.getContext()).load(new File(list.get(position).getLocalPath()))
                    .centerCrop().into(holder.image);
        }
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not from the bind, because items may have
                // moved since. NO_POSITION, seen during a layout change, drops the click.
                int pos = holder.getAdapterPosition();
                if (add) {
                    addListener.onaddMedia();
                } else if (pos != RecyclerView.NO_POSITION && itemListener != null) {
                    itemListener.onItemClick(pos, v);
                    // The whole list is redrawn because the listener may have removed an entry,
                    // and the adapter does not know which one.
                    notifyDataSetChanged();
                }
            }
        };
        holder.itemView.setOnClickListener(click);
        // The row and its delete control share one listener, so onItemClick tells them apart by
        // the view it receives.
        holder.delete.setOnClickListener(click);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View add, delete;

        ViewHolder(View v) {
            super(v);
            image = v.findViewById(R.id.media_iv);
            add = v.findViewById(R.id.media_add);
            delete = v.findViewById(R.id.llDelete);
        }
    }
}
