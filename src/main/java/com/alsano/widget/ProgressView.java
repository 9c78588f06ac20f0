/*
 * A circular countdown view. star sets a total and starts a handler loop that adds 100 to a
 * counter every 1000 ms and invalidates the view. Each onDraw strokes a grey ring and, once a
 * total is set, a yellow wedge whose sweep is the counter's share of 360 degrees. The canvas and
 * paint are kept in fields so the draw helpers can share them. The ring must be drawn first
 * because it creates the paint that redraw reuses.
 */
package com.alsano.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.alsano.util.ViewReset;

public class ProgressView extends View {

    private Paint paint;
    private Canvas canvas;
    /**
     * Stroke and square sizes are in dp and converted to pixels in both constructors.
     */
    private final int stroke = 10;
    private final int rect = 200;
    private final int Flag_Redraw = 0;

    private int timeCounter;
    private int timeTotal;

    private int strokeWidth;
    private int rectLength;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Flag_Redraw:
                    // A new tick is queued only while the counter is below the total, but the
                    // counter still rises by 100 on the stopping message. With star(2000), ticks
                    // keep coming until the counter reaches 2000, about 20 seconds later.
                    if (timeCounter < timeTotal) {
                        handler.sendEmptyMessageDelayed(Flag_Redraw, 1000);
                    } else {
                        handler.removeMessages(Flag_Redraw);
                    }
                    timeCounter += 100;
                    invalidate();
                    break;
            }
        }
    };

    public ProgressView(Context context) {
        super(context);
        strokeWidth = new ViewReset().dp2px(stroke);
        rectLength = new ViewReset().dp2px(rect);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = new ViewReset().dp2px(stroke);
        rectLength = new ViewReset().dp2px(rect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        drawBackgroundCircle();
        if (timeTotal > 0) redraw();
    }

    private void drawBackgroundCircle() {
        paint = new Paint();
        paint.setAntiAlias(true);

        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#4e5153"));

        // The radius is shrunk by strokeWidth so the stroked ring fits inside a square of
        // rectLength pixels.
        canvas.drawCircle(rectLength / 2, rectLength / 2, (rectLength / 2) - strokeWidth, paint);
    }

    public void star(int time) {
        timeTotal = time;
        timeCounter = 0;
        // Restarting clears any pending tick so that only one loop runs.
        if (handler.hasMessages(Flag_Redraw))
            handler.removeMessages(Flag_Redraw);
        handler.sendEmptyMessage(Flag_Redraw);
    }

    @SuppressWarnings("deprecation")
    private void redraw() {
        try {
            paint.setColor(Color.parseColor("#ffdf00"));
            RectF oval = new RectF(strokeWidth, strokeWidth, rectLength - strokeWidth, rectLength - strokeWidth);

            // Progress in degrees. Example: 500 of 2000 gives 90. onDraw calls this only once
            // star has set a timeTotal above 0.
            int current = timeCounter * 360 / timeTotal;
            // A start angle of 360 - current with a sweep of current makes every wedge end at 3
            // o'clock and grow counterclockwise; useCenter true joins it to the centre. Example:
            // current 90 starts at 270, the 12 o'clock position.
            canvas.drawArc(oval, 360 - current, current, true, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
