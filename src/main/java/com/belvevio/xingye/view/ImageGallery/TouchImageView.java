/*
 * ImageView that keeps its own Matrix. fitImage resets it to show the whole drawable centred, the
 * scale detector multiplies it around the pinch focus, and the gesture detector pans it while
 * zoomed. After each change, fixTranslation maps the drawable bounds through the matrix into rect
 * and shifts the image so it stays centred or fills to the edges. scale tracks zoom relative to
 * the fitted size, and canScrollHorizontally reports the pan room that remains.
 */
package com.belvevio.xingye.view.ImageGallery;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 双指缩放、放大后拖动的ImageView；单击走 OnClickListener
 */
public class TouchImageView extends ImageView {
	private static final float MAX_SCALE = 3f;
	private final Matrix matrix = new Matrix();
	private final RectF rect = new RectF();
	private float scale = 1f;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public TouchImageView(Context context) {
		this(context, null);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// 缩放倍数限制在 1 ~ MAX_SCALE
				float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
				// At scale 2 a pinch factor of 2 is clamped to min(2, 1.5)=1.5, so scale reaches
				// exactly 3. At scale 1 the factor is at least 1, so the image never shrinks below
				// the fitted size.
				scale *= factor;
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				fixTranslation();
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				// Only a confirmed single tap counts as a click, so double taps and drags never
				// reach OnClickListener.
				return performClick();
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Pans only while zoomed and not during a pinch, so the fitted image never moves
				// and scaling and panning do not pull against each other.
				if (scale > 1f && !scaleDetector.isInProgress()) {
					matrix.postTranslate(-distanceX, -distanceY);
					fixTranslation();
				}
				return true;
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// ImageView的构造方法里也会调用到这里，那时matrix还没有初始化
		if (matrix != null) fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// Always consumes the event so that both detectors receive the whole gesture sequence.
		return true;
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		if (!mapDrawable()) return false;
		// 0.5 px of slack absorbs float rounding; a negative direction asks whether part of the
		// image is hidden past the left edge.
		return direction < 0 ? rect.left < -0.5f : rect.right > getWidth() + 0.5f;
	}

	/**
	 * 图片居中完整显示，缩放复位
	 */
	private void fitImage() {
		Drawable d = getDrawable();
		// Before layout the size is 0 and fitting is skipped; onSizeChanged runs it again once the
		// view has a size.
		if (d == null || getWidth() == 0 || getHeight() == 0) return;
		rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		// ScaleToFit.CENTER scales uniformly until the image fits, then centres it; that fitted
		// size is what scale 1 means.
		matrix.setRectToRect(rect, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		scale = 1f;
		setImageMatrix(matrix);
	}

	/**
	 * 比控件小的方向居中，比控件大的方向不留空白
	 */
	private void fixTranslation() {
		if (!mapDrawable()) return;
		matrix.postTranslate(fix(rect.left, rect.right, getWidth()), fix(rect.top, rect.bottom, getHeight()));
		setImageMatrix(matrix);
	}

	private boolean mapDrawable() {
		Drawable d = getDrawable();
		if (d == null) return false;
		rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		matrix.mapRect(rect);
		return true;
	}

	private static float fix(float start, float end, float size) {
		// For an image spanning 100 to 300 in a 600-wide view the shift is (600-300-100)/2=100,
		// placing it at 200 to 400. A larger image with a gap at the start is pulled back by
		// start, and one with a gap at the end is pushed out by size-end.
		if (end - start <= size) return (size - end - start) / 2;
		if (start > 0) return -start;
		if (end < size) return size - end;
		return 0;
	}
}
