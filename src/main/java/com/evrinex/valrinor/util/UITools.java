/*
 * Static Android UI helpers. They give touch feedback by darkening text or background colour on
 * press and scaling it back up on release. They also tear down view listeners and drawables
 * recursively, show custom toasts and error huds, build rounded colour bitmaps, and save and load
 * images in app storage. All of the touch helpers share one pair of colour functions, so each
 * darkening by 0.8 must be matched by one release for the colour to return. saveImageToDevice
 * leaves the written path in the static shareFilePath, and getActionbarHeight caches its result in
 * AppCache.
 */
package com.evrinex.valrinor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evrinex.valrinor.ValriNorApplication;
import com.evrinex.valrinor.controls.IconAndTextViewExtended;
import com.valrinor.talvario.helpers.simple.SimpleAPI;
import com.talvario.android.designer.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;

public class UITools 
{
	/**
	 * Prints the stack trace only; the context is not read.
	 */
	public static void handle(Context context, Exception ex)
	{
		ex.printStackTrace();
	}
	/**
	 * Filtering smooths scaled bitmaps, anti-aliasing softens edges and dithering reduces colour
	 * banding.
	 */
	public static Paint getGenericBitmapPaint(){
		Paint p = new Paint();
		p.setFilterBitmap(true);
		p.setAntiAlias(true);
		p.setDither(true);
		return p;
	}
	
	/**
	 * Returns a new ARGB_8888 bitmap of width by height holding a rounded rectangle of the given
	 * colour, using radius for both corner axes; Bitmap.createBitmap throws if width or height is
	 * zero or negative.
	 */
	public static Bitmap getRoundedCornerBitmapForColor(int radius, int color, Context context, int width, int height)
	{
		Bitmap rtn = Bitmap.createBitmap(width,
				height, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(rtn);

		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, width, height);
		final RectF rectF = new RectF(rect);
		final float roundPx = radius;

		paint.setAntiAlias(true);
		// Clears every pixel to fully transparent, so the corners outside the rounded shape stay
		// see-through.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		
		return rtn;
	}
	public static String formatCurrentTimeToYearAndHour(){
		// Uses the default locale and time zone, with a 24-hour clock and seconds.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long time = System.currentTimeMillis();
		//getting the current time
		return sdf.format(time);
	}
	/**
	 * Each branch returns false, so the button's own touch and click handling still runs after the
	 * colour change.
	 */
	public static void addButtonTouchEffect(final IconAndTextViewExtended button){
		button.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				switch(event.getActionMasked())
				{
					 case MotionEvent.ACTION_DOWN:
					 case MotionEvent.ACTION_POINTER_DOWN:
					 case MotionEvent.ACTION_HOVER_ENTER:
						 // Darkens both text lines by scaling their HSV value by 0.8; a value of
						 // 1.0 becomes 0.8.
						 button.text1.setTextColor(getDarkenedColor(button.text1.getCurrentTextColor(), 0.8f));
						 button.text2.setTextColor(getDarkenedColor(button.text2.getCurrentTextColor(), 0.8f));
						 v.invalidate();
						 return false;
					 case MotionEvent.ACTION_HOVER_EXIT:
					 case MotionEvent.ACTION_CANCEL:
					 case MotionEvent.ACTION_OUTSIDE:
					 case MotionEvent.ACTION_POINTER_UP:
					 case MotionEvent.ACTION_UP:
						 // Divides the value by 0.8 on every release-type event whether or not a
						 // press was seen, so press and release events must pair for the colour to
						 // return exactly.
						 button.text1.setTextColor(getOriginalColorFromDarkenedColor(button.text1.getCurrentTextColor(), 0.8f));
						 button.text2.setTextColor(getOriginalColorFromDarkenedColor(button.text2.getCurrentTextColor(), 0.8f));
						 v.invalidate();
						 return false;
					 default: return false;
				}
				
			}
		});
	}
	/**
	 * Uses the same press feedback as addButtonTouchEffect for a single TextView, with the factor
	 * fixed at 0.8.
	 */
	public static void addTouchAlphaEffect(final TextView view, final float alphaAmount){
		view.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) 
			{
				switch(event.getActionMasked())
				{
					 case MotionEvent.ACTION_DOWN:
					 case MotionEvent.ACTION_POINTER_DOWN:
					 case MotionEvent.ACTION_HOVER_ENTER:
						 view.setTextColor(getDarkenedColor(view.getCurrentTextColor(),0.8f));
						 v.invalidate();
						 return false;
					 case MotionEvent.ACTION_HOVER_EXIT:
					 case MotionEvent.ACTION_CANCEL:
					 case MotionEvent.ACTION_OUTSIDE:
					 case MotionEvent.ACTION_POINTER_UP:
					 case MotionEvent.ACTION_UP:
						 view.setTextColor(getOriginalColorFromDarkenedColor(view.getCurrentTextColor(),0.8f));
						 v.invalidate();
						 return false;
					 default: return false;
				}
				
			}
		});
	}
	//@float alphaAmout from 0.0 to 1.0
	public static int getDarkenedColor(final int color,final float alphaAmount){
       // Scales only the HSV value and keeps hue, saturation and the original alpha; a value of
       // 0.5 with 0.8 gives 0.4.
       float[] hsv = new float[3];
       Color.colorToHSV(color, hsv);
       hsv[2] *= alphaAmount; // value component
       return Color.HSVToColor(Color.alpha(color), hsv);
	}
	public static int getOriginalColorFromDarkenedColor(final int color,final float alphaAmount){
	       float[] hsv = new float[3];
	       Color.colorToHSV(color, hsv);
	       // Inverse of getDarkenedColor: multiplying by 1/0.8, or 1.25, turns 0.4 back into 0.5.
	       // alphaAmount must be non-zero.
	       hsv[2] *= ((float)1/alphaAmount); // value component
	       return Color.HSVToColor(Color.alpha(color), hsv);
		}
	/**
	 * Detaches listeners and drawable callbacks from a view tree so the views hold fewer
	 * references once a screen is done.
	 */
	public static class UnbindingHelper{
		public static void unbindReferences(Activity activity, int viewID){
			// Any Throwable raised during the teardown is swallowed.
			try{
				View someView = activity.findViewById(viewID);
				if(someView!=null)
				{
					unbindViewReferences(someView);
					//Check if it's a ViewGroup  
					if (someView instanceof ViewGroup){  
					  //as we know, its a ViewGroup  
					  unbindViewGroupReferences((ViewGroup) someView);                
					}  
				}

				// This only requests a collection, issued after the tree has been stripped.
				System.gc();
			}
			catch (Throwable ex){

			}
		}
		public static void unbindViewGroupReferences(ViewGroup viewGroup){   
		    // Walks depth-first: each child is stripped and its subtree recursed before this
		    // group's children are removed.
		    for (int i = 0; i < viewGroup.getChildCount(); i++){   
		      View view = viewGroup.getChildAt(i);   
		      unbindViewReferences(view);    
		      if (view instanceof ViewGroup)   
		        //recursive call   
		        unbindViewGroupReferences((ViewGroup) view);   
		    }   
		    try{
		    	// Children are detached only after the loop, so the index-based walk sees a stable
		    	// child list.
		    	viewGroup.removeAllViews();  
		    }
		    catch (Throwable ex){

			}    
		}   
		public static void unbindViewReferences(View view){
			
			// Each listener reset is guarded separately, so one failure does not skip the rest.
			try{
				 view.setOnClickListener(null);
			 }
			 catch (Throwable ex){
	
			 }
		    try{
		    	 view.setOnCreateContextMenuListener(null);
		    }
			 catch (Throwable ex){
	
			 }
		    try{
		    	 view.setOnFocusChangeListener(null);
		    }
			 catch (Throwable ex){
	
			 }
		    try{
		    	 view.setOnKeyListener(null);
		    }
			 catch (Throwable ex){
	
			 }
		    try{
		    	 view.setOnLongClickListener(null);
		    }
			 catch (Throwable ex){
	
			 }
		    try{
		    	 view.setOnClickListener(null);
		    }
			 catch (Throwable ex){
	
			 }
		    Drawable bg = view.getBackground();   
		    if (bg != null){   
		     // Clearing the callback stops the drawable from keeping a reference back to the view.
		     bg.setCallback(null);   
		    }
		    if (view instanceof ImageView){   
			     ImageView imageView = (ImageView) view;   
			     Drawable drawable = imageView.getDrawable();   
			     
			     if (drawable != null)   
			      drawable.setCallback(null);   
			     imageView.setImageDrawable(null);   
			     imageView.setBackgroundDrawable(null);   
		    }   

		    if(view instanceof WebView){
		    	WebView wv = (WebView)view;
		    	wv.destroyDrawingCache();
		    	// After destroy the WebView must not be used again.
		    	wv.destroy();
		    }
		}
	}

	/**
	 * Changes only ColorDrawable backgrounds; other backgrounds get no feedback, but the event
	 * still passes through.
	 */
	public static void addDarkenBgOnTouch(final View view){
		view.setOnTouchListener(new View.OnTouchListener() 
		{
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
				case MotionEvent.ACTION_HOVER_ENTER:
					if (view.getBackground() instanceof ColorDrawable){
						view.setBackgroundColor(getDarkenedColor(((ColorDrawable) view.getBackground()).getColor(), 0.8f));
						v.invalidate();
					}
					return false;
				case MotionEvent.ACTION_HOVER_EXIT:
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_OUTSIDE:
				case MotionEvent.ACTION_POINTER_UP:
				case MotionEvent.ACTION_UP:
					if (view.getBackground() instanceof ColorDrawable){
						view.setBackgroundColor(getOriginalColorFromDarkenedColor(((ColorDrawable) view.getBackground()).getColor(), 0.8f));
						v.invalidate();
					}
					return false;
				default:
					return false;
				}

			}
		});
	}

	/**
	 * Starts the onFinish thread right after show() returns, not when the toast disappears.
	 */
	public static void customToast(String text, Context context, Thread onFinish, boolean showIcon){
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.toast_custom_layout, null);
		TextView tx = (TextView)layout.findViewById(R.id.toast_text);
		tx.setText(text);
		if (!showIcon)
			tx.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		Toast t = new Toast(context);
		t.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
		t.setDuration(Toast.LENGTH_LONG);
		t.setView(layout);
		t.show();
		if(onFinish!=null)
			onFinish.start();
		
	}
	
	/**
	 * Resolves the string resource and shows it with no follow-up thread.
	 */
	public static void customToast(int stringID, Context context, boolean showIcon){
		customToast(context.getString(stringID), context, null, showIcon);		
	}
	
	public static void showConnectionErrorDialog(Context context) {
		// Stops the ServerApiManager wait before the hud is shown.
		ServerApiManager.getInstance().stopWaiting();
		
		SimpleAPI.showHud(context, R.string.noconn);

	}
	
	public static void showConnectionErrorDialogAndFinish(final Activity activity) {
		
		SimpleAPI.showHud(activity, R.string.noconn);
		// Sleeps 3500 ms off the UI thread, then finishes the activity; an interrupt skips the
		// finish and prints the trace.
		Thread mFinish = new Thread(){
			@Override
			public void run() {
				try {
					Thread.sleep(3500);
					activity.finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		mFinish.start();
	}

	public static void saveImageToDevice(Bitmap image, String fileName, String type, Bitmap.CompressFormat compressFormat, int quality, Context context){
        FileOutputStream os = null;
        Intent i = null;
        try{

            // mkdir creates only one level, so Pictures and then Valrinor are created in turn.
            String folderPath = ValriNorApplication.getContext().getExternalFilesDir(null)+ File.separator + "Pictures";
            File folder = new File(folderPath);
            if(!folder.exists()){
                    folder.mkdir();
            }
            folderPath = folderPath +File.separator+ "Valrinor";
            folder = new File(folderPath);
            if(!folder.exists()){
                    folder.mkdir();
            }

            // The path is stored in the static field before the stream opens, so it holds this
            // path even if the write then fails.
            shareFilePath = folderPath + File.separator + fileName + "." + type;
            os = new FileOutputStream(shareFilePath);
            image.compress(compressFormat, quality, os);
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
        finally{
            if(os!=null){
                try{
                    os.close();
                    // Sends the media scan broadcast only when the stream was opened and then
                    // closed without an exception.
                    i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + shareFilePath));
                    context.sendBroadcast(i);
                } catch(Exception ex){
                    //swallow exception
                }
            }
        }
	}
    /**
     * Path of the most recent save attempt; it is null until saveImageToDevice first reaches its
     * assignment.
     */
    public static String shareFilePath;

	public static int getActionbarHeight(Activity activity) {
		// Zero means the height is not resolved yet; if the theme lacks actionBarSize it stays
		// zero and is looked up again on the next call.
		if (AppCache.actionBarHeight == 0) {
			TypedValue tv = new TypedValue();
			if (activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
				AppCache.actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, activity.getResources().getDisplayMetrics());
			}
		}

		return AppCache.actionBarHeight;
	}

	/**
	 * Reads from the app's private files directory, so path must be a bare file name; returns null
	 * when the file is missing or cannot be decoded.
	 */
	public static Bitmap getBackgroundForPath(String path) {
		Bitmap thumbnail = null;
		FileInputStream in = null;
        try {
        	in = ValriNorApplication.getContext().openFileInput(path);
        	thumbnail = BitmapFactory.decodeStream(in);
        	
    	} catch (FileNotFoundException e) {
    		e.printStackTrace();
    	} finally {
    		if (in != null) {
    			try {
    				in.close();
    			} catch (IOException e) {
    				e.printStackTrace();
    			}
    		}
    	}
    	
    	return thumbnail;
	}
}
