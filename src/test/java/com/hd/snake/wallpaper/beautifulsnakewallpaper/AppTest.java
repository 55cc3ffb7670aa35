package com.hd.snake.wallpaper.beautifulsnakewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** Starts the gallery screen as the launcher does, with the settings that the app ships. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    ActivityController<whites> controller;
    whites activity;

    /** The gallery before onCreate: its settings decoded through the app, as onCreate's first step does. */
    void settings() {
        controller = Robolectric.buildActivity(whites.class);
        activity = controller.get();
        carving.unexpected(activity);
    }

    void start() {
        if (controller == null) {
            settings();
        }
        controller.setup();
        idle();
        await(() -> preview() != null);
    }

    SharedPreferences prefs() {
        return activity.getSharedPreferences("badmintonmunich", Context.MODE_PRIVATE);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, while background decodes finish. */
    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    Bitmap preview() {
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) activity.findViewById(R.id.branding)).getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }

    static int colourOf(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
