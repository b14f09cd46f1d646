/*
 * Draws one background bitmap onto a SurfaceView, center-cropped to fill the surface. The surface
 * callbacks toggle mIsAlive, and drawBackground does nothing while it is false, so images set
 * before the surface exists are only drawn once surfaceChanged fires. In transient mode the paint
 * starts almost transparent and each draw schedules another draw 50 ms later, raising the alpha
 * until it reaches 255, which produces a fade-in over a gray fill.
 */
package com.valrinor.talvario.designing.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.evrinex.valrinor.util.UITools;

public class HSDesignBackgroundView extends SurfaceView implements SurfaceHolder.Callback {

	public Bitmap m_background;
	public Paint mPaint;
	/**
	 * Set only by the surface callbacks; any draw attempted while it is false is skipped.
	 */
	public boolean mIsAlive = false;
	/**
	 * Once set, it stays on for the view's lifetime because no code clears it.
	 */
	public boolean mTransientDisplay = false;

	public HSDesignBackgroundView(Context context) {
		this(context, null);
	}

	public HSDesignBackgroundView(Context context, AttributeSet attrs) {

		super(context, attrs);
		getHolder().addCallback(this);
		setFocusable(true);
		mPaint = UITools.getGenericBitmapPaint();
	}

	/**
	 * Alpha 1 is the seed for the doubling fade in drawBackground: 1, 3, 7, 15, 31, 63, 127, 255.
	 */
	public void enableTransientDisplay() {
		mTransientDisplay = true;
		mPaint.setAlpha(1);
	}

	public Bitmap getImage() {
		return m_background;
	}

	/**
	 * A null image is ignored and the previous bitmap stays in place; otherwise the view redraws
	 * at once using its current size.
	 */
	public void setImageBitmap(Bitmap image) {
		if (image == null) {
			return;
		}

		m_background = image;
		drawBackground(getHolder(), getWidth(), getHeight());
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mIsAlive = true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		drawBackground(holder, width, height);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mIsAlive = false;
		// Resetting the alpha means a recreated surface draws at full opacity instead of replaying
		// the fade.
		mPaint.setAlpha(255);
	}

	public final void drawBackground(SurfaceHolder holder, int width, int height) {
		if (!mIsAlive) {
			return;
		}

		Canvas canvas = holder.lockCanvas();
		if (canvas == null) {
			return;
		}

		try {
			if (m_background != null) {
				// crop the bitmap to the surface's aspect ratio, centered
				final float bmpRatio = (float) m_background.getWidth() / (float) m_background.getHeight();
				final float scrRatio = (float) width / (float) height;
				int w = 0, h = 0, x = 0, y = 0;
				// Example: a 2000x1000 bitmap on a 1000x1000 surface gives ratios 2 and 1, so w =
				// round(1000*1000/1000) = 1000, h = 1000, x = 500, y = 0, and the source rectangle
				// is (500,0)-(1500,1000).
				if (bmpRatio >= scrRatio) {
					w = Math.round((float) width * ((float) m_background.getHeight() / (float) height));
					h = m_background.getHeight();
					x = (m_background.getWidth() - w) / 2;
					y = 0;
				} else {
					w = m_background.getWidth();
					h = Math.round((float) height * ((float) m_background.getWidth() / (float) width));
					x = 0;
					y = (m_background.getHeight() - h) / 2;
				}

				// Each frame below full alpha fills gray, schedules the next frame, and raises the
				// alpha before drawing, so the first fade frame already draws at alpha 3.
				if (mTransientDisplay) {
					final int alpha = mPaint.getAlpha();
					if (alpha != 255) {
						canvas.drawColor(Color.GRAY);
						postDelayed(new Runnable() {

							@Override
							public void run() {
								drawBackground(getHolder(), getWidth(), getHeight());
							}
						}, 50);
						mPaint.setAlpha((alpha << 1) + 1);
					}
				}

				canvas.drawBitmap(m_background, new Rect(x, y, w + x, h + y), new Rect(0, 0, width, height), mPaint);
			} else if (mTransientDisplay) {
				canvas.drawColor(Color.GRAY);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs after any successful lockCanvas, even if drawing throws, so the surface is
			// always posted and unlocked.
			holder.unlockCanvasAndPost(canvas);
		}
	}
}
