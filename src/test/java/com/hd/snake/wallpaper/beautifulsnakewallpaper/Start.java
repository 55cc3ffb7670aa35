/*
 * Launches the app the way the host does and prints what its first screen shows, with no
 * assertions. It finds the launch intent for the package, builds and sets up the activity that
 * intent names, and waits for the preview image to be decoded. It then prints the screen's class
 * name, the gallery's thumbnail count and selection, whether the preview holds an image, and the
 * labels of the three buttons.
 */
package com.hd.snake.wallpaper.beautifulsnakewallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the host would: the activity that the manifest's MAIN/LAUNCHER intent names,
 * under Robolectric, and prints what its screen shows. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is loaded by name, so the launcher activity is taken from the manifest rather
        // than named in the test.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The preview decodes in the background, so this waits up to about two seconds before the
        // screen is read.
        AppTest.await(() -> ((ImageView) activity.findViewById(R.id.branding)).getDrawable() != null);
        Gallery gallery = activity.findViewById(R.id.kilometres);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.println("Gallery thumbnails: " + gallery.getCount() + ", selected: " + gallery.getSelectedItemPosition());
        System.out.println("Preview shows an image: " + (((ImageView) activity.findViewById(R.id.branding)).getDrawable() != null));
        // The set-as-wallpaper, share and save buttons that GalleryTest clicks.
        for (int id : new int[] {R.id.since, R.id.osmanusman, R.id.matthew}) {
            System.out.println("Button: " + ((Button) activity.findViewById(id)).getText());
        }
    }
}
