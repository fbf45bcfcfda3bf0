/*
 * Shows a horizontal strip of filter previews for the current photo and forwards the user's pick
 * to a listener. onCreateView binds the RecyclerView, gives the adapter a list it shares with this
 * fragment, then calls prepareThumbnail with no bitmap so the photo URI saved in preferences is
 * used. prepareThumbnail builds one 100x100 thumbnail per filter on a new thread through
 * ThumbnailsManager and swaps the shared list on the UI thread. A tapped filter reaches the
 * activity only after setListener has been called.
 */
package com.obnevel.textphotocollage;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnevel.textphotocollage.utils.BitmapUtils;
import com.obnevel.textphotocollage.utils.SharedPreferencesManager;
import com.obnevel.textphotocollage.utils.SpacesItemDecoration;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;
import com.zomato.photofilters.utils.ThumbnailsManager;

import java.util.ArrayList;
import java.util.List;

public class FiltersListFragment extends Fragment implements ThumbnailsAdapter.ThumbnailsAdapterListener {
    /**
     * Shared by reference with mAdapter; after creation it is only changed on the UI thread, each
     * time followed by notifyDataSetChanged.
     */
    List<ThumbnailItem> thumbnailItemList;
    ThumbnailsAdapter mAdapter;
    /**
     * May be null; selections are dropped until setListener is called.
     */
    FiltersListFragmentListener listener;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private SharedPreferencesManager sharedPreferencesManager;

    public interface FiltersListFragmentListener {
        void onFilterSelected(Filter filter);
    }

    public void setListener(FiltersListFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filters_list, container, false);
        // Binding must happen before recyclerView is used below, otherwise the field is still
        // null.
        ButterKnife.bind(this, view);
        sharedPreferencesManager = new SharedPreferencesManager();
        // Runs before prepareThumbnail, whose worker reads the saved photo URI through
        // SharedPreferencesManager.getPhotoUri.
        SharedPreferencesManager.getSharedPreferences(getActivity());

        thumbnailItemList = new ArrayList<>();
        mAdapter = new ThumbnailsAdapter(getActivity(), thumbnailItemList, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // 8 dp converted to pixels with the screen density, for example 16 px at density 2.0, used
        // as the gap between items.
        int space = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        recyclerView.addItemDecoration(new SpacesItemDecoration(space));
        recyclerView.setAdapter(mAdapter);

        // Null makes the worker load the thumbnail from the photo URI saved in preferences instead
        // of a passed bitmap.
        prepareThumbnail(null);
        return view;
    }

    /**
     * Can be called again with a new bitmap to rebuild the strip; each call starts its own thread.
     */
    public void prepareThumbnail(final Bitmap bitmap) {
        // Captured here because the worker uses it for the gallery load, string resources, the
        // filter pack and runOnUiThread.
        final FragmentActivity activity = getActivity();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Bitmap thumbImage;
                if (bitmap == null) {
                    thumbImage = BitmapUtils.getBitmapFromGallery(activity, Uri.parse(SharedPreferencesManager.getPhotoUri(activity)), 100, 100);
                } else {
                    // A passed bitmap is scaled to 100x100 without filtering; the gallery path
                    // above asks for the same 100x100 size.
                    thumbImage = Bitmap.createScaledBitmap(bitmap, 100, 100, false);
                }
                // If no image could be produced, the strip keeps its previous items.
                if (thumbImage == null)
                    return;
                // Clearing first keeps thumbnails queued by an earlier call out of this batch.
                ThumbnailsManager.clearThumbs();

                // add normal bitmap first
                ThumbnailItem thumbnailItem = new ThumbnailItem();
                // The unfiltered entry is queued before any filter, sharing the same source image.
                thumbnailItem.image = thumbImage;
                thumbnailItem.filterName = activity.getString(R.string.filter_normal);
                ThumbnailsManager.addThumb(thumbnailItem);

                List<Filter> filters = FilterPack.getFilterPack(activity);

                for (Filter filter : filters) {
                    ThumbnailItem tI = new ThumbnailItem();
                    tI.image = thumbImage;
                    tI.filter = filter;
                    // Known filter names get a display label; any name not listed here leaves
                    // filterName unset.
                    switch (filter.getName()) {
                        case "Struck":
                            tI.filterName = "撞击";
                            break;
                        case "Clarendon":
                            tI.filterName = "克拉伦敦";
                            break;
                        case "OldMan":
                            tI.filterName = "老人";
                            break;
                        case "Mars":
                            tI.filterName = "火星";
                            break;
                        case "Rise":
                            tI.filterName = "日出";
                            break;
                        case "April":
                            tI.filterName = "四月";
                            break;
                        case "Amazon":
                            tI.filterName = "亚马逊";
                            break;
                        case "Starlit":
                            tI.filterName = "星光";
                            break;
                        case "Whisper":
                            tI.filterName = "窃窃";
                            break;
                        case "Lime":
                            tI.filterName = "酸橙";
                            break;
                        case "Haan":
                            tI.filterName = "汉恩";
                            break;
                        case "BlueMess":
                            tI.filterName = "青蓝";
                            break;
                        case "Adele":
                            tI.filterName = "阿黛尔";
                            break;
                        case "Cruz":
                            tI.filterName = "克鲁兹";
                            break;
                        case "Metropolis":
                            tI.filterName = "都会";
                            break;
                        case "Audrey":
                            tI.filterName = "奥黛丽";
                            break;
                    }
                    ThumbnailsManager.addThumb(tI);
                }

                // The queued thumbnails are processed here on the worker thread, off the UI
                // thread.
                final List<ThumbnailItem> items = ThumbnailsManager.processThumbs(activity);

                // The list that the adapter reads is swapped and the adapter notified on the UI
                // thread, because this code runs on the worker thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        thumbnailItemList.clear();
                        thumbnailItemList.addAll(items);
                        mAdapter.notifyDataSetChanged();
                    }
                });
            }
        };

        // The work runs on a new thread so onCreateView returns without waiting for image loading
        // and filtering.
        new Thread(r).start();
    }

    @Override
    public void onFilterSelected(Filter filter) {
        // Called by the adapter when a thumbnail is tapped; the filter is passed on unchanged.
        if (listener != null)
            listener.onFilterSelected(filter);
    }

}
