package com.hd.snake.wallpaper.beautifulsnakewallpaper;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened by whites after a wallpaper is set or saved: shows the message stored under "haraksa".
 */
public class phrase extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        message.setText(getSharedPreferences("badmintonmunich", MODE_PRIVATE).getString("haraksa", ""));
        setContentView(message);
    }
}
