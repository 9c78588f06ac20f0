/*
 * A Glide transformation that draws the source at its own size with rounded corners on a new
 * bitmap. The radius is turned from design pixels into screen pixels once, when the object is
 * built.
 */
package com.alsano.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.alsano.util.ViewReset;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation: the image with its corners rounded by a radius given in design pixels.
 */
public class GlideRound extends BitmapTransformation {

    private final int radius;

    public GlideRound(Context context, float radius) {
        super(Glide.get(context).getBitmapPool());
        // ViewReset scales by the screen, so on 1280x720 (scale 2/3) a radius of 30 becomes 20.
        this.radius = new ViewReset().dp2px(radius);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // The converted radius is part of the id, so Glide caches the results for different radii
        // apart.
        return "GlideRound" + radius;
    }
}
