/*
 * Drives MainActivity under Robolectric with real PNG files that ImageIO writes into a temporary
 * folder. Setup launches the activity, answers its gallery request with a red picture, and waits
 * until the strip shows red. The tests then tap previews, pick a blue picture, and pick a file
 * that does not exist. The strip is filled off the main thread, so waitForStrip polls the main
 * looper until the first preview has the expected colour.
 */
package com.obnevel.textphotocollage;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.photofilters.utils.ThumbnailItem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

/** The filter strip, run from the launcher as the app joins it, on real PNG files. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Compared as whole ARGB ints with pixels read back from the previews and from the shown
     * photo.
     */
    private static final int RED = 0xffc86432;
    private static final int BLUE = 0xff3264c8;
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private MainActivity activity;

    @Before
    public void pickFirstPhoto() throws Exception {
        // setupActivity runs onCreate, which starts the gallery request that pick answers.
        activity = Robolectric.setupActivity(MainActivity.class);
        pick(png(RED));
        waitForStrip(RED);
    }

    private Uri png(int color) throws IOException {
        // 200x200 is under the 800x800 target, so BitmapUtils keeps inSampleSize at 1 and every
        // pixel of the shown photo has the written colour.
        BufferedImage image = new BufferedImage(200, 200, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < 200; x++)
            for (int y = 0; y < 200; y++)
                image.setRGB(x, y, color);
        File file = folder.newFile();
        ImageIO.write(image, "png", file);
        return Uri.fromFile(file);
    }

    private void pick(Uri uri) {
        // Takes the request the activity last started, so each pick needs a gallery request first:
        // onCreate starts the first one, and a tap on the preview starts each later one.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private RecyclerView strip() {
        return activity.findViewById(R.id.recycler_view);
    }

    /** Waits for the worker thread to fill the strip from a photo of the given colour. */
    private void waitForStrip(int color) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < deadline) {
            // Each pass runs the main looper so that work posted from the other thread reaches the
            // views.
            shadowOf(getMainLooper()).idle();
            // Read from the views, not the list that the worker thread is filling.
            if (strip() != null && strip().getChildCount() > 0 && preview(0).getPixel(0, 0) == color)
                return;
            Thread.sleep(20);
        }
        // Fails after five seconds rather than hanging the test.
        throw new AssertionError("the strip was not filled");
    }

    private Bitmap preview(int position) {
        ImageView thumbnail = strip().getChildAt(position).findViewById(R.id.thumbnail);
        return ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
    }

    private Bitmap shown() {
        return ((BitmapDrawable) activity.imagePreview.getDrawable()).getBitmap();
    }

    @Test
    public void stripShowsThePhotoUnfilteredThenThroughEachFilter() {
        // The count includes the unfiltered entry at position 0.
        assertEquals(17, strip().getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.filter_normal), ((TextView) strip().getChildAt(0).findViewById(R.id.filter_name)).getText());
        assertEquals("撞击", ((TextView) strip().getChildAt(1).findViewById(R.id.filter_name)).getText());
        // Reads the fragment's list directly, because rows past the visible ones may have no views
        // to inspect.
        List<ThumbnailItem> items = activity.filtersListFragment.thumbnailItemList;
        assertEquals("克拉伦敦", items.get(2).filterName);
        for (ThumbnailItem item : items) {
            assertEquals(100, item.image.getWidth());
            assertEquals(100, item.image.getHeight());
            // Each filter must change the red centre; the filter's name labels the failure.
            if (item.filter != null)
                assertNotEquals(item.filter.getName(), RED, item.image.getPixel(50, 50));
        }
    }

    @Test
    public void tappingAPreviewShowsThePhotoWithItsFilter() {
        Bitmap photo = shown();
        strip().getChildAt(1).performClick();
        // The preview and the full photo go through the same filter, so their corner pixels are
        // expected to agree.
        assertEquals(preview(1).getPixel(0, 0), shown().getPixel(0, 0));
        assertNotEquals(RED, shown().getPixel(0, 0));

        strip().getChildAt(0).performClick();
        // The unfiltered entry passes null, so MainActivity shows originalImage itself, the very
        // same Bitmap object.
        assertSame(photo, shown());
    }

    @Test
    public void pickingAnotherPhotoRebuildsTheStrip() throws Exception {
        activity.imagePreview.performClick();
        pick(png(BLUE));
        // The fragment already exists, so this rebuild goes through prepareThumbnail rather than
        // through a new fragment.
        waitForStrip(BLUE);
        assertEquals(17, strip().getAdapter().getItemCount());
        assertEquals(BLUE, shown().getPixel(0, 0));

        activity.imagePreview.performClick();
        // Opening a missing file throws, so getBitmapFromGallery returns null. MainActivity then
        // returns early, leaving the photo, the stored Uri and the strip blue.
        pick(Uri.fromFile(new File(folder.getRoot(), "missing.png")));
        shadowOf(getMainLooper()).idle();
        assertEquals(BLUE, shown().getPixel(0, 0));
        assertEquals(BLUE, preview(0).getPixel(0, 0));
    }
}
