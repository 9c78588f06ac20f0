/*
 * A RelativeLayout that draws a shadow drawable over its children while selected, and hides it by
 * giving it empty bounds when not. Each constructor loads the same drawable.
 */
package com.alsano.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.alsano.tv.R;
import com.alsano.util.ViewReset;

public class FocusLayout extends RelativeLayout {
	private Paint mPaint;
	private Drawable drawable;
	private Bitmap bitmap;
	private Canvas canvas;

	public FocusLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mPaint = new Paint();
		drawable = getResources().getDrawable(R.drawable.ic_shadow);
	}

	public FocusLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint = new Paint();
		drawable = getResources().getDrawable(R.drawable.ic_shadow);

	}

	public FocusLayout(Context context) {
		super(context);
		mPaint = new Paint();
		drawable = getResources().getDrawable(R.drawable.ic_shadow);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Children are drawn first, so the shadow is painted on top of them.
		super.dispatchDraw(canvas);

		this.canvas = canvas;

		if (isSelected()) {// 如果被选中
			// Bounds are fixed dp offsets from the layout's top-left corner, from 10dp left and
			// 5dp above to 215dp by 203dp.
			drawable.setBounds(new ViewReset().dp2px(-10), new ViewReset()
					.dp2px(-5), new ViewReset().dp2px(215), new ViewReset()
					.dp2px(203));// 重新设置Drawable的大小
		} else {
			drawable.setBounds(0, 0, 0, 0);// 未选中则不显示
		}
		// Runs on every pass; zero-size bounds make it draw nothing visible.
		drawable.draw(canvas);// 画出Drawable
	}
}
