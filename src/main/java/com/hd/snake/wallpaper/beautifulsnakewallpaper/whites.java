/*
 * Shows a gallery of bundled wallpaper thumbnails, decodes the full image for the selected entry
 * in the background as a large preview, and lets the user set, share or save that image. onCreate
 * reads string settings from one SharedPreferences file, bumps a launch counter and resolves two
 * resource-name arrays into the lists wallpaperIds and thumbnailIds. The adapter, the loader task
 * and the click handler all index these lists by the same gallery position. Each selection cancels
 * any pending ImageLoadTask before starting a new one, and the task returns its bitmap by writing
 * previewView and currentBitmap. Adapter view creation and resumes drive counters that trigger
 * calls into carving, with settings parsed by Gson.
 */
package com.hd.snake.wallpaper.beautifulsnakewallpaper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own gallery selection listener and click listener, so gallery selection and the
 * three buttons all route back into this instance.
 */
public class whites extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    Activity activeActivity;
    AppCompatActivity activity;
    /**
     * resumeCount counts onResume calls since creation. adsShown counts how often getView reached
     * its threshold, and while it is zero the higher first threshold applies.
     */
    long resumeCount, adsShown;
    String colinValue, univValue, appName;
    String emptyString;
    String governorValue;
    String sessionId;
    String firstKey;
    String secondKey;
    String thirdKey;
    String packagePrefix;
    String resourceType;
    int jpegQuality;
    /**
     * Incremented on each getView call and reset to 0 on every resume and each time the threshold
     * fires.
     */
    int adCounter;
    /**
     * Defaults to false, so onItemSelected starts a load unless this is set to true.
     */
    boolean suppressLoad;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    private ImageLoadTask loadTask;
    /**
     * Bitmap currently shown by previewView. It is recycled when a newer preview replaces it.
     */
    private Bitmap currentBitmap;
    private ImageView previewView;
    private Gallery gallery;
    /**
     * Full-image ids. Index i must match thumbnailIds index i, because the adapter counts
     * thumbnails while clicks and the loader read wallpaperIds at the same position.
     */
    private ArrayList<Integer> wallpaperIds;
    private ArrayList<Integer> thumbnailIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        resumeCount = adsShown = 0;

        carving.unexpected(this);

        carving.whilst(this, false);
        prefs = getSharedPreferences("badmintonmunich", MODE_PRIVATE);
        editor = prefs.edit();
        emptyString = "";
        governorValue = prefs.getString("governor", "");
        sessionId = prefs.getString("trumpet", emptyString);
        firstKey = prefs.getString("acres", emptyString);
        secondKey = prefs.getString("east", emptyString);
        thirdKey = prefs.getString("sukumaran", emptyString);
        colinValue = prefs.getString("colin", emptyString);
        univValue = prefs.getString("univ", emptyString);
        appName = prefs.getString("keyur", emptyString);
        packagePrefix = appName.replace(" ", "");
        resourceType = prefs.getString("tales", emptyString);
        // Falls back to the governor string when "canned" is absent. Integer.parseInt throws
        // NumberFormatException unless the result is a decimal integer, for example when both
        // values are empty.
        jpegQuality = Integer.parseInt(prefs.getString("canned", governorValue));
        adCounter = 0;
        editor = prefs.edit();
        editor.putString("vamadeva", sessionId);
        // Launch counter: reads the stored long (0 when absent) and writes it back plus one, so 4
        // becomes 5.
        editor.putLong("textures", 1 + (prefs.getLong("textures", 0)));
        editor.apply();
        prefs = getSharedPreferences("badmintonmunich", MODE_PRIVATE);

        setContentView(R.layout.boris);

        // 24 is only the starting capacity. The lists grow to however many names resolve.
        thumbnailIds = new ArrayList<Integer>(24);
        wallpaperIds = new ArrayList<Integer>(24);

        {
            Resources res = getResources();
            String pkg = getApplication().getPackageName();
            // Must run before the adapter is set, because getCount reads thumbnailIds.size().
            this.loadResourceIds(res, pkg, R.array.engadget, R.array.speeds);
        }

        setContentView(R.layout.boris);

        gallery = findViewById(R.id.kilometres);
        gallery.setAdapter(new ImageAdapter(this));

        gallery.setOnItemSelectedListener(this);
        // With fling callbacks off, a selection, and so a decode, fires only when the gallery
        // settles, not for each item passed during a fling.
        gallery.setCallbackDuringFling(false);

        findViewById(R.id.since).setOnClickListener(this);
        findViewById(R.id.osmanusman).setOnClickListener(this);
        findViewById(R.id.matthew).setOnClickListener(this);

        previewView = findViewById(R.id.branding);

    }

    // Resolves the resource names listed in the two string arrays into ids of the configured resource type
    private void loadResourceIds(Resources res, String pkg, int names, int thumbs) {
        String[] strings = res.getStringArray(names);

        for (String name : strings) {
            // getIdentifier returns 0 when no resource of type resourceType has that name. Such
            // names are skipped, so a list can end up shorter than its array.
            int imgId = res.getIdentifier(name, resourceType, pkg);
            if (imgId != 0) {
                wallpaperIds.add(imgId);
            }
        }

        strings = res.getStringArray(thumbs);

        for (String name : strings) {
            int imgId = res.getIdentifier(name, resourceType, pkg);
            if (imgId != 0) {
                thumbnailIds.add(imgId);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.since) {
            // The position indexes wallpaperIds directly, so the gallery needs a current selection
            // when a button is pressed.
            int position = gallery.getSelectedItemPosition();
            try (InputStream is = getResources().openRawResource(wallpaperIds.get(position))) {
                // The raw resource is streamed straight to the system wallpaper. On IOException
                // only a log line is written, and neither the counters nor the next activity follow.
                setWallpaper(is);
                setResult(RESULT_OK);
            } catch (IOException e) {
                Log.e("baahir", e.getMessage());
                return;
            }
            editor = prefs.edit();
            // Copies the value stored under "advocate" into "haraksa" and increments two counters
            // before phrase opens. The save branch below also writes "haraksa", with a file name
            // appended.
            editor.putString("haraksa", prefs.getString("advocate", emptyString));
            editor.putLong("jasbeer", 1 + (prefs.getLong("jasbeer", 0)));
            editor.putLong("tabletop", 1 + (prefs.getLong("tabletop", 0)));
            editor.apply();
            prefs = getSharedPreferences("badmintonmunich", MODE_PRIVATE);
            startActivity(new Intent(this, phrase.class));
        } else if (id == R.id.osmanusman) {
            int position = gallery.getSelectedItemPosition();

            //access the original image resource by id
            int imageId = wallpaperIds.get(position);
            // Decodes the full-size image on the main thread before permissions are requested, so
            // the bitmap is ready when the listener runs.
            final Bitmap bitmap = BitmapFactory.decodeStream(activity.getResources().openRawResource(imageId));

            // Requests both storage permissions. Sharing goes ahead only when all of them are
            // granted, and a denial ends the action with no message.
            Dexter.withContext(activity)
                    .withPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    ).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        shareBitmap(bitmap);
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                    // Continuing the request lets the system permission dialog appear without any
                    // custom rationale being shown first.
                    permissionToken.continuePermissionRequest();
                }
            }).check();
        } else if (id == R.id.matthew) {
            int position = gallery.getSelectedItemPosition();

            //access the original image resource by id
            int imageId = wallpaperIds.get(position);
            final Bitmap bitmap = BitmapFactory.decodeStream(activity.getResources().openRawResource(imageId));

            final String[] wallpaperNames = getResources().getStringArray(R.array.engadget);
            // Example: app name "My App" gives the prefix "MyApp". With imageName "_", array entry
            // "cobra" and extension ".jpg", fileName becomes "MyApp_cobra.jpg".
            final String imageName = prefs.getString("blair", emptyString);
            final String extension = prefs.getString("appellant", emptyString);
            // wallpaperNames is indexed by gallery position. That position matches wallpaperIds
            // only when no name was skipped while the ids were loaded.
            final String fileName = packagePrefix + imageName + wallpaperNames[position] + extension;
            Dexter.withContext(activity)
                    .withPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    ).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                    // The file is saved, its name is stored, and then the next activity opens. All
                    // three happen only after both permissions are granted, and the last two only
                    // when the file was written.
                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        if (!saveBitmap(bitmap, fileName, "")) return;
                        // Stores the "paraguay" value followed by the file name under "haraksa",
                        // through a fresh preferences handle obtained from the activity.
                        activity.getSharedPreferences("badmintonmunich", MODE_PRIVATE).edit().putString("haraksa", prefs.getString("paraguay", emptyString) + fileName).apply();
                        activity.startActivity(new Intent(activity, phrase.class));
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                    permissionToken.continuePermissionRequest();
                }
            }).check();
        }
    }

    /**
     * Decodes one full-size wallpaper off the main thread and installs it as the preview. The
     * execute argument is a gallery position into wallpaperIds.
     */
    class ImageLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        whites owner;
        private BitmapFactory.Options decodeOptions;

         ImageLoadTask(whites activity) {
            owner = activity;
            decodeOptions = new BitmapFactory.Options();
            decodeOptions.inDither = false;
            // ARGB_8888 keeps full colour at 4 bytes per pixel, so a 1080x1920 image takes about
            // 8.3 MB. An OutOfMemoryError during decoding yields null instead.
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

         void cancelDecode() {
            // requestCancelDecode asks a decode that uses these options to stop early, and
            // cancel(true) marks the task cancelled and may interrupt its worker thread.
            decodeOptions.requestCancelDecode();
            super.cancel(true);
        }

        @Override
        protected Bitmap doInBackground(Integer... params) {
            // Skips decoding when the task was cancelled before the background step began.
            if (isCancelled()) {
                return null;
            }

            try {
                return BitmapFactory.decodeResource(owner.getResources(),
                        owner.wallpaperIds.get(params[0]), decodeOptions);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap wallpaper) {
            // Null means the task was cancelled before it started or memory ran out. In either
            // case the preview keeps its previous image.
            if (wallpaper == null) {
                return;
            }

            // A bitmap that finishes after cancellation is recycled immediately instead of being
            // shown.
            if (isCancelled() || decodeOptions.mCancel) {
                wallpaper.recycle();
            } else {

                // Frees the previous preview bitmap before the new one takes its place in the view
                // and in currentBitmap.
                if (owner.currentBitmap != null) {
                    owner.currentBitmap.recycle();
                }

                final ImageView imageView = owner.previewView;
                imageView.setImageBitmap(wallpaper);

                owner.currentBitmap = wallpaper;

                final Drawable drawable = imageView.getDrawable();
                drawable.setFilterBitmap(true);
                drawable.setDither(true);

                imageView.postInvalidate();

                // Clearing loadTask means later selections have nothing left to cancel. It is
                // cleared only on this success path.
                owner.loadTask = null;
            }
        }
    }


    /**
     * Supplies one ImageView per thumbnail. Both the item and the item id are simply the position.
     */
    private class ImageAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        whites owner;

         ImageAdapter(whites activity) {
            owner = activity;
            inflater = activity.getLayoutInflater();
        }

        @Override
        public int getCount() {
            return owner.thumbnailIds.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            adCounter++;
            // adCounter and owner.adCounter are the same field, because the adapter is built with
            // this activity. The first trigger comes after more than 32 calls while adsShown is 0,
            // and later ones after more than 25: the 33rd call fires first, then every 26th call
            // after that.
            if ((adsShown ==0 && owner.adCounter > 32) || (adsShown !=0 && owner.adCounter > 25)) {
                SharedPreferences prefs = getSharedPreferences("badmintonmunich", MODE_PRIVATE);
                // The JSON stored under "pulakesh" supplies the three values that are passed
                // alongside the three keys.
                AdState config = new Gson().fromJson(prefs.getString("pulakesh", ""), AdState.class);
                carving.corba(activity,firstKey,config.proactive11,secondKey,config.proactive12,thirdKey,config.proactive13);
                owner.adCounter = 0;
                adsShown++;
            }

            ImageView image;
            if (convertView == null) {
                // Views are recycled: a new ImageView is inflated only when the gallery offers no
                // convertView.
                image = (ImageView) inflater.inflate(R.layout.mohnish, parent, false);
            } else {
                image = (ImageView) convertView;
            }

            final int thumbnailId = owner.thumbnailIds.get(position);

            image.setImageResource(thumbnailId);

            Drawable thumbnailImage = image.getDrawable();
            // getDrawable returns null when the id yields no drawable. That case is only logged,
            // and the view is still returned.
            if (thumbnailImage != null) {
                thumbnailImage.setDither(true);
            } else {
                Log.e("quick", String.format("veterinary", thumbnailId, position));
            }

            return image;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a load that is still pending so its bitmap is not installed into the destroyed
        // activity's preview.
        if ((loadTask != null) && (loadTask.getStatus() != AsyncTask.Status.FINISHED)) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @Override
    public void onItemSelected(AdapterView parent, View v, int position, long id) {
        // A decode that is still running is cancelled first, so only the latest selection ends up
        // in the preview.
        if ((loadTask != null) && (loadTask.getStatus() != AsyncTask.Status.FINISHED)) {
            loadTask.cancelDecode();
        }
        if (!suppressLoad) {
            loadTask = (ImageLoadTask) new ImageLoadTask(this).execute(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;
        // Restarts the getView threshold count on every resume.
        adCounter = 0;
        {
            // The first resume follows onCreate, so carving.sushrut runs only when the user
            // returns to this activity, from the second resume on.
            if (resumeCount > 1) {
                SharedPreferences prefs = getSharedPreferences("badmintonmunich", MODE_PRIVATE);
                AdState config = new Gson().fromJson(prefs.getString("pulakesh", ""), AdState.class);
                carving.sushrut(activity,firstKey,config.proactive11,secondKey,config.proactive12,thirdKey,config.proactive13,false);
            }
        }
    }

    private void shareBitmap(Bitmap bitmap)
    {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/jpeg");
        // Inserts a new MediaStore row titled "title", writes the JPEG into it at jpegQuality, and
        // then sends its URI out through a chooser.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE,"title");
        values.put(MediaStore.Images.Media.MIME_TYPE,"image/jpeg");
        Uri uri =
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
        try {
            OutputStream outputStream = getContentResolver().openOutputStream(uri);
            // Errors, a missing row among them, are caught and printed, and no chooser opens.
            bitmap.compress(Bitmap.CompressFormat.JPEG,jpegQuality,outputStream);
            outputStream.close();
        }
        catch(Exception e){
            System.err.println(e.toString());
            return;
        }

        shareIntent.putExtra(Intent.EXTRA_STREAM,uri);
        startActivity(Intent.createChooser(shareIntent,"Share Image"));

    }

    /**
     * Writes the bitmap as a JPEG at jpegQuality into the public Downloads directory, or into a
     * subfolder when subDir is not blank, replacing any existing file with the same name. Returns
     * true only when writing finishes without an exception.
     */
    private boolean saveBitmap(Bitmap bitmap, String fileName, String subDir) {
        String imagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        // A blank subDir such as "  " is ignored, just like the caller's "", so the file goes
        // directly into Downloads.
        if (subDir != null && !subDir.equals("") && !subDir.trim().equals("")) {
            imagePath = imagePath + "/" + subDir;
        }
        File fileWithDirectory = new File(imagePath);
        try {
            if (!fileWithDirectory.exists()) {
                // mkdirs reports failure only through its return value, which is ignored here. A
                // directory that still does not exist makes opening the stream throw, so the
                // method returns false.
                fileWithDirectory.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            File file = new File(fileWithDirectory, fileName);
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, outputStream);
            outputStream.flush();
            outputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
