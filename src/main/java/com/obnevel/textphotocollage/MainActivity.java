package com.obnevel.textphotocollage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obnevel.textphotocollage.utils.BitmapUtils;
import com.obnevel.textphotocollage.utils.SharedPreferencesManager;
import com.zomato.photofilters.imageprocessors.Filter;

/**
 * Launcher: asks for a photo and shows it over the filter strip, with the chosen filter applied.
 * Tapping the photo picks another one.
 */
public class MainActivity extends FragmentActivity implements FiltersListFragment.FiltersListFragmentListener {
    static final int SELECT_GALLERY_IMAGE = 101;
    @BindView(R.id.image_preview)
    ImageView imagePreview;
    Bitmap originalImage;
    FiltersListFragment filtersListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        openImageFromGallery();
    }

    @OnClick(R.id.image_preview)
    void openImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, SELECT_GALLERY_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != SELECT_GALLERY_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null)
            return;
        Bitmap bitmap = BitmapUtils.getBitmapFromGallery(this, data.getData(), 800, 800);
        // A photo that can't be read leaves what is shown as it was.
        if (bitmap == null)
            return;
        // The fragment's onCreateView loads the strip from this Uri.
        SharedPreferencesManager.setPhotoUri(this, data.getData().toString());
        originalImage = bitmap;
        imagePreview.setImageBitmap(originalImage);
        if (filtersListFragment == null) {
            filtersListFragment = new FiltersListFragment();
            filtersListFragment.setListener(this);
            getSupportFragmentManager().beginTransaction().add(R.id.filters_list, filtersListFragment).commit();
        } else {
            filtersListFragment.prepareThumbnail(originalImage);
        }
    }

    @Override
    public void onFilterSelected(Filter filter) {
        // The unfiltered entry has no filter.
        imagePreview.setImageBitmap(filter == null ? originalImage : filter.processFilter(originalImage));
    }
}
