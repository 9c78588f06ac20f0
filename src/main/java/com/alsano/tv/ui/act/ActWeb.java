/*
 * Shows the images listed in the intent extra "ACTIVITY", a comma-separated list of urls, one
 * under another in a vertical layout. Glide loads each image, and each image is focusable so the
 * remote can step through the page and scroll it.
 */
package com.alsano.tv.ui.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alsano.tv.R;
import com.alsano.util.ViewReset;
import com.bumptech.glide.Glide;

/**
 * A picture tile's page: its images ("ACTIVITY", split by commas) one below the other, scrolled
 * with the remote.
 */
public class ActWeb extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        LinearLayout images = (LinearLayout) findViewById(R.id.activity_web_layout_images);
        String extra = getIntent().getStringExtra("ACTIVITY");
        // A missing extra is treated as empty text, so split yields a single empty piece and no
        // image is added.
        for (String url : (extra == null ? "" : extra).split(",")) {
            // Blank pieces, such as the empty gap in "a,,b" or a trailing comma, are skipped, and
            // every url is trimmed before it is loaded.
            if (url.trim().isEmpty()) continue;
            ImageView image = new ImageView(this);
            image.setAdjustViewBounds(true);
            image.setFocusable(true);
            images.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Glide.with(this).load(url.trim()).into(image);
        }
        // Resizing the whole content after the loop lets ViewReset reach the image views that were
        // just added.
        new ViewReset().setViewsSize(findViewById(android.R.id.content));
    }
}
