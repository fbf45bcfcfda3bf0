/*
 * Adapts a list of ThumbnailItems to RecyclerView rows. onCreateViewHolder inflates
 * thumbnail_list_item and has ButterKnife fill the holder's image and label fields.
 * onBindViewHolder fills those fields from the item at the row's position and sets the row's tap
 * handler. getItemCount reports the list's size.
 */
package com.obnevel.textphotocollage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;

import java.util.List;

/**
 * Shows each ThumbnailItem as its preview over its label. A tap on an item hands its filter to the
 * listener (null for the unfiltered entry).
 */
public class ThumbnailsAdapter extends RecyclerView.Adapter<ThumbnailsAdapter.MyViewHolder> {
    /**
     * Stored as the caller's own list, not a copy, so changes the caller makes to it reach the
     * strip once the adapter is notified of them.
     */
    private List<ThumbnailItem> thumbnailItemList;
    private ThumbnailsAdapterListener listener;
    private Context mContext;

    public interface ThumbnailsAdapterListener {
        void onFilterSelected(Filter filter);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.thumbnail)
        ImageView thumbnail;
        @BindView(R.id.filter_name)
        TextView filterName;

        public MyViewHolder(View view) {
            super(view);
            // The holder is not a View, so the row view must be passed for the two fields to be
            // looked up inside it.
            ButterKnife.bind(this, view);
        }
    }

    public ThumbnailsAdapter(Context context, List<ThumbnailItem> thumbnailItemList, ThumbnailsAdapterListener listener) {
        mContext = context;
        this.thumbnailItemList = thumbnailItemList;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; passing parent still
        // lets the row's layout params be built from it.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.thumbnail_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final ThumbnailItem thumbnailItem = thumbnailItemList.get(position);
        holder.thumbnail.setImageBitmap(thumbnailItem.image);
        holder.filterName.setText(thumbnailItem.filterName);
        // The listener is set again at each bind, so a recycled row reports the filter of the item
        // it now shows, not one it showed earlier.
        holder.itemView.setOnClickListener(view -> listener.onFilterSelected(thumbnailItem.filter));
    }

    @Override
    public int getItemCount() {
        return thumbnailItemList.size();
    }
}
