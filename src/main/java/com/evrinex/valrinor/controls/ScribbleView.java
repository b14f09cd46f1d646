/*
 * Turns one- or two-finger touches into either freehand strokes or a single straight line, chosen
 * by the activity's currentScribbleOption (0 means line). onTouchEvent maps the active pointer to
 * finger 0 and any second pointer to finger 1, then feeds touch_start, touch_move and touch_up,
 * which update the paths, the line endpoints and the point list currScribble. onDraw renders that
 * state. When a stroke ends, touch_up shows a waiting indicator, notifies the listener and blanks
 * the next frame through eraseAll.
 */
package com.evrinex.valrinor.controls;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evrinex.valrinor.ScribbleActivity;
import com.evrinex.valrinor.interfaces.OnScribbleChangedListener;
import com.evrinex.valrinor.util.ServerApiManager;
import com.evrinex.valrinor.util.UITools;
import com.evrinex.valrinor.util.Utils;
import com.talvario.android.designer.R;

import java.util.Vector;

public class ScribbleView extends View {
	
	/**
	 * m_path1 holds finger 0's freehand stroke and m_path2 holds finger 1's.
	 */
	public Paint	m_paint = null;
	public Path	m_path1 = null;
	public Path	m_path2 = null;
	
	/**
	 * Endpoints of the straight line in mode 0; touch_up sets them to -1 after a freehand stroke.
	 */
	public float endX;
	public float endY;
	public float startX;
	public float startY;
	/**
	 * Read once in the constructor and used to decide where the touch image is placed.
	 */
	public int screenWidth;
	public int screenHeight;
	
	public Paint	m_bitmapPaint = null;
	/**
	 * Stays null until setBackgound runs; onDraw draws it in freehand mode.
	 */
	public Bitmap	m_bitmap = null;

	public boolean	m_erase = false;

	/**
	 * Last recorded point of each finger, used as the quadTo control point; -1 in
	 * m_activePointerId means no pointer is active.
	 */
	public float	m_x1;
	public float	m_y1;
	public float	m_x2;
	public float	m_y2;
	public int		m_activePointerId = -1;

	public ScribbleActivity m_ScribbleActivity;
	
	public Bitmap			m_backgound = null;
	public OnScribbleChangedListener m_listener;
	
	
	public int 			m_currentColor;
	public int POSITIVE_COLOR = 0xFF00FF00; //Green
	public int NEGATIVE_COLOR = Color.GRAY;
	
	/**
	 * In freehand mode, collects both fingers' start points and accepted move samples,
	 * interleaved; in line mode it is replaced by exactly the start and end points.
	 */
	public Vector<PointF> currScribble = new Vector<PointF>();
	public boolean m_isPositive = true;
	/**
	 * Once set by a line-mode touch_up, later line-mode touch_up calls return before notifying
	 * anyone.
	 */
	public boolean lock = false;

	/**
	 * Takes ScribbleActivity rather than a plain Context because it reads currentScribbleOption
	 * and drives the activity's windows and touch image.
	 */
	public ScribbleView(ScribbleActivity context, AttributeSet attrs) {
		super(context, attrs);
		// In the layout editor setup is skipped, so the paints and paths stay null; onDraw returns
		// early there too.
		if (isInEditMode()) return;
		m_currentColor = POSITIVE_COLOR;
		m_bitmapPaint = new Paint(Paint.DITHER_FLAG);
		m_path1 = new Path();
		m_path2 = new Path();
				
		m_paint = new Paint();
		m_paint.setAntiAlias(true);
		m_paint.setDither(true);
		m_paint.setColor(m_currentColor);
		m_paint.setStyle(Paint.Style.STROKE);
		m_paint.setStrokeJoin(Paint.Join.ROUND); 
		m_paint.setStrokeCap(Paint.Cap.ROUND);
		// The dimension is truncated to an int, so 6.5 becomes 6.
		m_paint.setStrokeWidth((int) this.getResources().getDimension(R.dimen.scribble_thickness));
		m_ScribbleActivity = context;
		screenHeight = Utils.getScreenHeight(m_ScribbleActivity);
		screenWidth = Utils.getScreenWidth(m_ScribbleActivity);

	}

	public void setThickness(int thickness)
	{
		m_paint.setStrokeWidth(thickness);
	}
	
	/**
	 * Switches the paint to col even if m_isPositive is false, without changing that flag.
	 */
	public void setPositiveColor(int col) {
		POSITIVE_COLOR = col;
		m_currentColor = col;
		m_paint.setColor(m_currentColor);
	}
	
	public void setOnScribbleChangedListener(OnScribbleChangedListener l) {
		m_listener = l;
	}
	
	public void setBackgound(Bitmap bmp) {
		// Blank RGB_565 bitmap the same size as the background, with no alpha channel.
		m_bitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.RGB_565);
		m_backgound = bmp;
	}
	
	public Bitmap getBackgound() {
		return m_backgound;
	}
	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public Bitmap getCurrentScribble() {
		return m_bitmap;
	}
	
	public boolean isPositive() {
		return m_isPositive;
	}
	
	public void setIsPositive(boolean isPositive) {
		m_isPositive = isPositive;
		m_currentColor = isPositive ? POSITIVE_COLOR : NEGATIVE_COLOR;
		m_paint.setColor(m_currentColor);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		if (isInEditMode()) return;
		// An erase request consumes exactly one frame: nothing is drawn, and the flag is cleared
		// so the following draw renders normally.
		if (m_erase) {
			  Paint transparentPaint = new Paint(); 
			  transparentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			  
			m_erase = false;
		}
		else {
			// option 0 draws a straight line between the start and end points
			if( m_ScribbleActivity.currentScribbleOption == 0)
					canvas.drawLine(startX,startY,endX,endY,m_paint);
			else{
				// Alpha is restored to 0xFF after the call so that later uses of m_bitmapPaint
				// start from full opacity.
				m_bitmapPaint.setAlpha(0x00);
				canvas.drawBitmap(m_bitmap, 0, 0, m_bitmapPaint);
				m_bitmapPaint.setAlpha(0xFF);

				if (m_path1 != null)
					canvas.drawPath(m_path1, m_paint);

				if (m_path2 != null)
					canvas.drawPath(m_path2, m_paint);

				m_bitmapPaint.setAlpha(0x00);
				m_bitmapPaint.setAlpha(0xFF);
				
				if (m_path1 != null)
					canvas.drawPath(m_path1, m_paint);

				if (m_path2 != null)
					canvas.drawPath(m_path2, m_paint);
			}
		}
	}
	
	/**
	 * Sets the flag and invalidates, so the next onDraw shows an empty view.
	 */
	public void eraseAll() {
		m_erase = true;	
		invalidate();
	}
	
	/**
	 * Only finger 0 or 1 is handled. In line mode, finger 0 collapses both endpoints to the touch
	 * point (a zero-length line) and finger 1 moves only the end.
	 */
	public final void touch_start(float x, float y, int finger) {
		if(m_ScribbleActivity.currentScribbleOption != 0){
			switch (finger){
			case 0:
				m_path1.reset();
				m_path1.moveTo(x, y);
				m_x1 = x;
				m_y1 = y;
				currScribble.add(new PointF(m_x1,m_y1));
				break;
			case 1:
				m_path2.reset();
				m_path2.moveTo(x, y);
				m_x2 = x;
				m_y2 = y;
				currScribble.add(new PointF(m_x2,m_y2));
				break;
			}
		}else{
			switch (finger){
			case 0:
				this.startX = x;
				this.startY = y;
				this.endX = x;
				this.endY = y;
				break;
			case 1:
				this.endX = x;
				this.endY = y;
				break;
		}
	}
	}
	
	/**
	 * endX/endY follow every call, in either mode. In freehand mode a sample counts only after
	 * moving at least 4 px on some axis: from (100,100), (103,102) is dropped, but (104,101) adds
	 * a curve with control (100,100) ending at (102,100.5).
	 */
	public final void touch_move(float x, float y, int finger, int pointerCount) {
		this.endX = x;
		this.endY = y;
		if(m_ScribbleActivity.currentScribbleOption != 0){
			switch (finger) {
				case 0:
					float dx1 = Math.abs(x - m_x1);
					float dy1 = Math.abs(y - m_y1);
					if (dx1 >= 4 || dy1 >= 4) {
						m_path1.quadTo(m_x1, m_y1, (x + m_x1) / 2, (y + m_y1) / 2);
						m_x1 = x;
						m_y1 = y;
						currScribble.add(new PointF(m_x1,m_y1));
					}
					break;
				case 1:
					float dx2 = Math.abs(x - m_x2);
					float dy2 = Math.abs(y - m_y2);
					if (dx2 >= 4 || dy2 >= 4) {
						m_path2.quadTo(m_x2, m_y2, (x + m_x2) / 2, (y + m_y2) / 2);
						m_x2 = x;
						m_y2 = y;
						currScribble.add(new PointF(m_x2,m_y2));
					}
					break;
			}
		}else{
			// With a single pointer only the end follows (set above); with two pointers finger 0
			// drags the start.
			if(pointerCount!=1){
					switch (finger) {
						case 0:
							this.startX = x;
							this.startY = y;
							break;
						case 1:
							this.endX = x;
							this.endY = y;
							break;
					}
			}
		}
	}
	
	/**
	 * m_listener must be set before the first stroke ends, since it is called without a null
	 * check.
	 */
	public final void touch_up(int finger) {
		if(m_ScribbleActivity.currentScribbleOption != 0){
			switch (finger) {
				case 0:
					m_path1.lineTo(m_x1, m_y1);
					m_path1.reset();
					break;
				case 1:
					m_path2.lineTo(m_x2, m_y2);
					m_path2.reset();
					break;
			}
			this.startX = -1;
			this.startY = -1;
			this.endX = -1;
			this.endY = -1;
		}else{
			if(lock)
				return;
			lock = true;
			currScribble.clear();
			currScribble.add(new PointF(startX,startY));
			currScribble.add(new PointF(endX,endY));
		}
		ServerApiManager.getInstance().startWaiting(m_ScribbleActivity, getResources().getString(R.string.applying), true, true);
		m_listener.onScribbleChange();
		eraseAll();
	}

	/**
	 * Set when a touch closes an open window; every event is then consumed until an up, cancel or
	 * pointer-up ends it.
	 */
	public boolean ignoreTouch = false;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		

		if (m_ScribbleActivity.isAnyWindowOpen()) {
			m_ScribbleActivity.closeAllWindows();
			ignoreTouch = true;
		}
				
		if (ignoreTouch) {
			switch (action & MotionEvent.ACTION_MASK)
			{
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_POINTER_UP: {
					ignoreTouch = false;
				}
			}
			return true;
		}

		int pointerIndex;
		try {
			switch (action & MotionEvent.ACTION_MASK)
			{
				case MotionEvent.ACTION_DOWN: {
					float x = event.getX();
					float y = event.getY();
					m_activePointerId = event.getPointerId(0);

					touch_start(x, y, 0);
					invalidate();	
					m_ScribbleActivity.hideBottomBar();
					break;
				}
				case MotionEvent.ACTION_UP: {
					m_activePointerId = -1;
					// Finger 0's stroke is ended only when fewer than two pointers remain.
					if(event.getPointerCount() < 2)
						touch_up(0);
					
					m_ScribbleActivity.hideTouchImage();
					break;
				}
				case MotionEvent.ACTION_CANCEL: {
					m_activePointerId = -1;
					break;
				}
				case MotionEvent.ACTION_POINTER_UP: {
					pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
							>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
					int pointerId = event.getPointerId(pointerIndex);
					// When the active pointer lifts, the other pointer becomes active and finger 0
					// continues from finger 1's last point. touch_up(1) runs in every case, so the
					// listener can be notified twice for one pointer-up.
					if (pointerId == m_activePointerId) {
						m_activePointerId = event.getPointerId(pointerIndex == 0 ? 1 : 0);
						touch_up(0);
						m_path1.moveTo(m_x2, m_y2);
						m_x1 = m_x2;
						m_y1 = m_y2;
					}
					touch_up(1);
					break;
				}
				case MotionEvent.ACTION_MOVE: {
					int pc = event.getPointerCount();
					// si is the other of the first two indexes, whatever ai is.
					int ai = event.findPointerIndex(m_activePointerId);
					int si = ai == 0 ? 1 : 0;
					// The active pointer moves finger 0 and the other of two pointers finger 1,
					// whatever their indexes.
					touch_move(event.getX(ai), event.getY(ai), 0, event.getPointerCount());
					if (pc > 1) {
						touch_move(event.getX(si), event.getY(si), 1, event.getPointerCount());
					}
					invalidate();
					// The touch image position depends on whether the first pointer lies in the
					// top-left quarter. For example, x=200 of 1080 and y=300 of 1920 are both
					// under half, so true is passed.
					if(event.getY()/screenHeight < 0.5 && event.getX()/screenWidth < 0.5){
						m_ScribbleActivity.changeTouchImagePosition(true, event.getX()/ Utils.getScreenWidth(m_ScribbleActivity), event.getY()/ Utils.getScreenHeight(m_ScribbleActivity));
					}
					else{
						m_ScribbleActivity.changeTouchImagePosition(false, event.getX()/ Utils.getScreenWidth(m_ScribbleActivity), event.getY()/ Utils.getScreenHeight(m_ScribbleActivity));
					}
					m_ScribbleActivity.showTouchImage();

					break;
				}
				case MotionEvent.ACTION_POINTER_DOWN: {
					pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
							>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
					// A second pointer starts finger 1's stroke at its own coordinates.
					touch_start(event.getX(pointerIndex), event.getY(pointerIndex), 1);
					invalidate();
					break;
				}
			}
		}catch (Exception e){
			// Any exception is passed to UITools.handle, and the event is still reported as
			// consumed.
			UITools.handle(m_ScribbleActivity,e);
		}
		return true;
	}
	
	/**
	 * Only notifies the listener; nothing in this view changes.
	 */
	public void undo() {
		m_listener.onScribbleChange();
	}
	
	public void redo() {
		m_listener.onScribbleChange();
		
	}
}
