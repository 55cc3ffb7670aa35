/*
 * Tests the gallery screen whites: the settings decode and launch count at start, one thumbnail
 * per name, previews that follow the selection, and the set, share and save buttons with their
 * messages and permission handling. pick selects a position and waits until the preview's centre
 * pixel matches that thumbnail's, so later steps act on the chosen wallpaper. answer either grants
 * the storage permissions up front or drives Dexter's request activity to a denial. message opens
 * the phrase screen from the last intent the gallery started and reads back the text it shows.
 */
package com.hd.snake.wallpaper.beautifulsnakewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class GalleryTest extends AppTest {
    /**
     * Two permissions, matching the two denied results that answer returns.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /** Selects a wallpaper in the gallery and waits for its preview. */
    int pick(int position) {
        ((Gallery) activity.findViewById(R.id.kilometres)).setSelection(position, false);
        // Thumbnail and preview are compared by their centre pixel only, which is enough to tell
        // the wallpapers apart.
        int colour = colourOf(thumbnail(position));
        await(() -> colourOf(preview()) == colour);
        // await gives up silently after about two seconds, so this assertion is what reports a
        // preview that never arrived.
        assertEquals(colour, colourOf(preview()));
        return colour;
    }

    Bitmap thumbnail(int position) {
        Gallery gallery = activity.findViewById(R.id.kilometres);
        // A null convertView makes the adapter build a fresh view, so the thumbnail is read
        // without disturbing the gallery's own views.
        ImageView view = (ImageView) gallery.getAdapter().getView(position, null, gallery);
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    File savedFile(int position) {
        // The file name is the "keyur" value with spaces removed, then "blair", the position's
        // name from R.array.engadget, and "appellant".
        String name = prefs().getString("keyur", "").replace(" ", "") + prefs().getString("blair", "")
                + activity.getResources().getStringArray(R.array.engadget)[position] + prefs().getString("appellant", "");
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
    }

    @Test
    public void startDecodesTheSettingsCountsTheLaunchAndChecksAds() {
        start();
        assertFalse(prefs().getString("tales", "").isEmpty());
        // "textures" counts launches: 1 after the first start, 2 after a second activity is set
        // up.
        assertEquals(1, prefs().getLong("textures", 0));
        assertFalse(prefs().getString("pulakesh", "").isEmpty());
        Robolectric.buildActivity(whites.class).setup();
        assertEquals(2, prefs().getLong("textures", 0));
    }

    @Test
    public void galleryShowsOneThumbnailPerName() {
        start();
        Gallery gallery = activity.findViewById(R.id.kilometres);
        String[] names = activity.getResources().getStringArray(R.array.speeds);
        assertEquals(names.length, gallery.getCount());
        // Three names, and the first two thumbnails have different centre colours, so pick can
        // tell them apart.
        assertEquals(3, names.length);
        assertTrue(colourOf(thumbnail(0)) != colourOf(thumbnail(1)));
    }

    @Test
    public void selectingAThumbnailPreviewsItsWallpaper() {
        start();
        // With no selection made, the preview shows position 0.
        assertEquals(colourOf(thumbnail(0)), colourOf(preview()));
        pick(2);
    }

    @Test
    public void aDecodeSupersededByANewerSelectionIsNotShown() {
        start();
        Bitmap shown = preview();
        // ImageLoadTask is an inner class, so it is built through the activity; doInBackground
        // runs the decode of position 1 on this thread.
        whites.ImageLoadTask stale = activity.new ImageLoadTask(activity);
        Bitmap decoded = stale.doInBackground(1);
        stale.cancelDecode();
        // After cancelDecode the result must be recycled and never shown, so the preview keeps the
        // bitmap it had.
        stale.onPostExecute(decoded);
        assertTrue(decoded.isRecycled());
        assertEquals(shown, preview());
    }

    /** The phrase screen that the gallery opened last, and the message that it shows. */
    String message() {
        // The phrase screen is built from the intent the gallery started last, so it reads the
        // "haraksa" value that the gallery stored.
        Activity next = Robolectric.buildActivity(phrase.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // phrase sets a single TextView as its content, so it is the first child of the content
        // view.
        return ((TextView) ((ViewGroup) next.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    /** Grants or denies the storage permissions, as the user answers Dexter's request. */
    void answer(boolean grant) {
        if (grant) {
            // With the permissions already held, the click goes on to write without asking.
            shadowOf(activity.getApplication()).grantPermissions(STORAGE);
            return;
        }
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), request.getComponent().getClassName());
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, request).setup().get();
        // Takes the system permission dialog's intent off the queue; the denial is then fed
        // straight to Dexter's activity.
        shadowOf(dexter).getNextStartedActivity(); // the system's permission dialog
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();
    }

    @Test
    public void setAsWallpaperSetsThePickAndOpensTheMessage() {
        start();
        int colour = pick(1);
        activity.findViewById(R.id.since).performClick();
        // The wallpaper set for the home screen, as WallpaperManager records it.
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(colour, colourOf(wallpaper));
        assertEquals(1, prefs().getLong("tabletop", 0));
        // After setting, the message shown is the "advocate" value.
        assertEquals(prefs().getString("advocate", null), message());
    }

    @Test
    public void shareWritesThePickAsJpegAndOpensTheChooser() {
        start();
        int colour = pick(1);
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // The share is expected to write to row 1 of the external images table; the bytes written
        // there are captured in jpeg.
        Uri row = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        resolver.registerOutputStream(row, jpeg);
        answer(true);
        activity.findViewById(R.id.osmanusman).performClick();
        idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(row, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // JPEG is lossy, so the colour is only checked to be near the picked one.
        assertNear(colour, BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size()));
    }

    @Test
    public void saveWritesThePickToDownloadsAndOpensTheMessage() {
        start();
        int colour = pick(2);
        answer(true);
        activity.findViewById(R.id.matthew).performClick();
        idle();
        File saved = savedFile(2);
        assertNear(colour, BitmapFactory.decodeFile(saved.getPath()));
        // After saving, the message is the "paraguay" value followed by the file name.
        assertEquals(prefs().getString("paraguay", "") + saved.getName(), message());
        // saving it again overwrites the same file
        pick(0);
        // Selecting another wallpaper and then position 2 again makes the next save start from a
        // fresh selection.
        pick(2);
        activity.findViewById(R.id.matthew).performClick();
        idle();
        assertNear(colour, BitmapFactory.decodeFile(saved.getPath()));
        // Downloads still holds one file, so the second save overwrote the first.
        assertEquals(1, saved.getParentFile().list().length);
        // a folder in the file's place: the save fails, so no name is stored and no message opens
        saved.delete();
        new File(saved, "kept").mkdirs();
        // Removing "haraksa" shows whether the failed save stores a name.
        prefs().edit().remove("haraksa").commit();
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.matthew).performClick();
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(prefs().getString("haraksa", null));
    }

    @Test
    public void aDeniedPermissionSharesAndSavesNothing() {
        start();
        // Each click starts Dexter's request, which answer(false) then denies.
        activity.findViewById(R.id.osmanusman).performClick();
        answer(false);
        activity.findViewById(R.id.matthew).performClick();
        answer(false);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Nothing was inserted into MediaStore and no file was written.
        assertTrue(shadowOf(activity.getContentResolver()).getInsertStatements().isEmpty());
        assertFalse(savedFile(0).exists());
    }

    static void assertNear(int colour, Bitmap bitmap) {
        int pixel = colourOf(bitmap);
        // Checks the blue, green and red bytes (shifts 0, 8 and 16), each within 7; alpha is not
        // compared.
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Math.abs((pixel >> shift & 0xff) - (colour >> shift & 0xff)) < 8);
        }
    }
}
