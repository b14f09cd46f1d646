package com.evrinex.valrinor.util.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valrinor.talvario.helpers.simple.SimpleAnimationListener;
import com.talvario.android.designer.R;

/**
 * The view that will show on fullscreen mode
 * Used to exit fullscreen mode.
 * 
 */

public class FullScreenToggle implements View.OnClickListener{
	
	// Member data
	public View mExitFullScreen; 
	public View mTop;
	public View mBottom;
	public boolean mFSViewAtTop;
	
	/**
	 * C'tor, creates the hide/show view
	 * The created view is added to the activity content and placed like the given view.
	 * @param activity The application activity
	 * @param touchListener The view whose size, margins and paddings the exit full screen view takes; if null, no exit view is created
	 * @param fullScreenViewAtTop true if the exit full screen view will be at the top of the layout, else false
	 * @param topView The main layout's top view
	 * @param bottomView The main layout's bottom view
	 */
	public FullScreenToggle(Activity activity, View touchListener, boolean fullScreenViewAtTop, View topView, View bottomView){
		mTop = topView;
		mBottom = bottomView;
		mFSViewAtTop = fullScreenViewAtTop;
		
		// Create the exit view and listen to its clicks
		if (touchListener != null){
			// mExitFullScreen stays null when touchListener is null. onClick and the animate
			// methods check for that before using it.
			mExitFullScreen = addFullScreenExitView(activity, touchListener, fullScreenViewAtTop);
			mExitFullScreen.setOnClickListener(this);
		}
	}

	/**
	 * Inflate the view that will show up touched (the show button)
	 * @param activity The application activity
	 * @param listener The view whose size, margins and paddings are copied
	 * @param mIsTop Boolean, if true, the view will be added to the top of the layout, else will be added to the bottom
	 * @return The added exit full screen view
	 */
	public final View addFullScreenExitView(Activity activity, View listener, boolean mIsTop) {

		// The exit view is always anchored to the end edge. The top or bottom edge is added below.
		int leftOrRightGravity = Gravity.END;
		
		LayoutInflater inflater = LayoutInflater.from(activity);
		// The layout is inflated with no parent, so the params built here are the only ones
		// applied when the view is added.
		View rootView = inflater.inflate(R.layout.conceal_show, null);
		View resizeHandler = rootView.findViewById(R.id.btnShow);
		// The exit view starts hidden. It is shown once the panel on its side has been hidden.
		resizeHandler.setVisibility(View.GONE);
		
		int gravity = leftOrRightGravity | (mIsTop ? Gravity.TOP : Gravity.BOTTOM);
		// These must stay FrameLayout params, because onClick casts them back to
		// FrameLayout.LayoutParams.
		FrameLayout.LayoutParams resizeHandlerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
		
		int topMargin = 0;
		int rightMargin = 0;
		int bottomMargin = 0;

		
		//Initialize the layout params with the layout params of the listener view
		ViewGroup.LayoutParams listenerLayoutParams = listener.getLayoutParams();
		
		// Get the proper margins
		if (listenerLayoutParams instanceof LinearLayout.LayoutParams) {
			// The left margin is never copied. Only the right margin and the top or bottom one are
			// used, which matches the END plus TOP/BOTTOM gravity.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listenerLayoutParams;
			topMargin = params.topMargin;
			rightMargin = params.rightMargin;
			bottomMargin = params.bottomMargin;
		} else if (listenerLayoutParams instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listenerLayoutParams;
			topMargin = params.topMargin;
			rightMargin = params.rightMargin;
			bottomMargin = params.bottomMargin;
		}
		
		// Set the width to the width of the listener
		if(listenerLayoutParams.width > 0) {
			resizeHandlerLayoutParams.width = listenerLayoutParams.width;
		}
		
		// Set the height to the height of the listener
		if(listenerLayoutParams.height > 0) {
			resizeHandlerLayoutParams.height = listenerLayoutParams.height;
		}
		
		// Set the margins of the exit view
		resizeHandlerLayoutParams.rightMargin = rightMargin;
		// Only the margin of the anchored edge is applied. The opposite one is ignored.
		if(mIsTop)
		{
			resizeHandlerLayoutParams.topMargin = topMargin;
		}
		else
		{
			resizeHandlerLayoutParams.bottomMargin = bottomMargin;
		}
		
        int leftPadding = listener.getPaddingLeft();
        int rightPadding = listener.getPaddingRight();
        int topPadding = listener.getPaddingTop();
        int btmPadding = listener.getPaddingBottom();
        
        // Set paddings from the listener to the resizeHandler
        resizeHandler.setPadding(leftPadding, topPadding, rightPadding, btmPadding);

        activity.addContentView(resizeHandler, resizeHandlerLayoutParams);
        
        return resizeHandler;
	}
	
	/**
	 * Show/Hide the top and bottom panels
	 * @param v View that was clicked
	 */
    @Override
    public void onClick(View v){    	
    	if(mExitFullScreen != null)
		{
			// Move the resizeHandler to its case
			int[] v_loc = new int[2];
			v.getLocationInWindow(v_loc);
	
			FrameLayout.LayoutParams rlp = (FrameLayout.LayoutParams) mExitFullScreen.getLayoutParams();
			// Lines up the exit view's right edge with the clicked view's right edge. Example: a
			// parent 1080 wide and a view at x 900 with width 100 give a rightMargin of 80.
			rlp.rightMargin = ((View) mExitFullScreen.getParent()).getWidth() - v_loc[0] - v.getWidth();
			mExitFullScreen.setLayoutParams(rlp);
		}
		
		// Check the top view, or the bottom view if there is no top view. Show the panels if the
		// checked view is not visible or if there is no view to check, otherwise hide them.
		boolean isActive = true;
		View viewToCheck = mTop;
		if(viewToCheck == null){
			viewToCheck = mBottom;
		}
		
		if(viewToCheck!=null)
		{
			isActive = viewToCheck.getVisibility() != View.VISIBLE;
		}
		
		// Both panels follow the same flag. Each animate method catches its own exceptions, so a
		// null panel only prints a stack trace.
		animateBottomView(isActive);
		animateTopView(isActive);
    }
	
    /**
     * Hide the bottom view and show the exit full screen view, if that one is not visible yet
     */
	public void hideBottomView(){
		// The guard on the exit view's visibility makes repeated calls do nothing once it is
		// showing. It requires a non-null exit view and bottom view.
		if(mExitFullScreen.getVisibility() != View.VISIBLE)
		{
			animateBottomView(false);
			// The bottom view is set GONE at once, instead of waiting for the slide-out to end.
			mBottom.setVisibility(View.GONE);
			mExitFullScreen.setVisibility(View.VISIBLE);
		}
	}
	
    /**
     * Regulaly show or hide the bottom view specified in the C'tor (add/remove the animation accordingly)
     * @param show
     */
	public final void animateBottomView(boolean show){
		Animation mAnimation = null;
		try{
			if(show){
				// The panel is made visible before the slide-in so the animation is drawn. The
				// listener sets VISIBLE again at start and end.
				mBottom.setVisibility(View.VISIBLE);
				
				//if the toggle full screen view is on the top, don't hide it
				if(mFSViewAtTop == false && mExitFullScreen!=null)
					mExitFullScreen.setVisibility(View.GONE);
				
				// Slide the panel in
				mAnimation = new TranslateAnimation(0, 0, mBottom.getHeight(), 0);
				mAnimation.setAnimationListener(new SimpleAnimationListener(){
					@Override
					public void onAnimationStart(Animation animation) {
						if (mBottom != null){
							mBottom.setVisibility(View.VISIBLE);
						}
					}
					
					@Override
					public void onAnimationEnd(Animation animation){
						mBottom.setVisibility(View.VISIBLE);
					}
				});
			
				// All panel slides last 300 ms, in both directions and on both panels.
				mAnimation.setDuration(300);
				if (mBottom != null){
					mBottom.startAnimation(mAnimation);
				}
			}
			else{
				// The slide distance is the view's current height. Before layout that height is 0,
				// so the panel does not move.
				mAnimation = new TranslateAnimation(0, 0, 0, mBottom.getHeight());
				// The view is hidden immediately. The listener repeats GONE at the start and the
				// end of the animation.
				mBottom.setVisibility(View.GONE);				
				mAnimation.setAnimationListener(new SimpleAnimationListener(){
					@Override
					public void onAnimationStart(Animation animation) {
						mBottom.setVisibility(View.GONE);
					}
					
					@Override
					public void onAnimationEnd(Animation animation){
						if (mBottom != null){
							mBottom.setVisibility(View.GONE);
						}
							
		        		// Show the exit full screen view
						if (mFSViewAtTop == false && mExitFullScreen != null)
							mExitFullScreen.setVisibility(View.VISIBLE);
					}
				});
			
				mAnimation.setDuration(300);				
				if(mBottom != null){
					mBottom.startAnimation(mAnimation);
				}
			}
		} catch(Exception e){
			// The failure is swallowed, so visibility may be left partly updated.
			e.printStackTrace();
		}

	}
	
    /**
     * Regulaly show or hide the top view specified in the C'tor (add/remove the animation accordingly)
     * @param show
     */
	public final void animateTopView(boolean show){
		Animation mAnimation = null;
		try{			
			if(show){
				
				mTop.setVisibility(View.VISIBLE);
				
				//if the toggle full screen view is on the top, hide it
				if(mFSViewAtTop && mExitFullScreen!=null)
					mExitFullScreen.setVisibility(View.GONE);
				
				// Slide the panel in
				mAnimation = new TranslateAnimation(0, 0, -mTop.getHeight(), 0);
				mAnimation.setAnimationListener(new SimpleAnimationListener(){
					@Override
					public void onAnimationStart(Animation animation) {						
						if (mTop != null){
							mTop.setVisibility(View.VISIBLE);
						}
					}
					
					@Override
					public void onAnimationEnd(Animation animation){
						mTop.setVisibility(View.VISIBLE);
					}
				});
			
				mAnimation.setDuration(300);
				
				if (mTop != null){
					mTop.startAnimation(mAnimation);
				}
			}else{
				mAnimation = new TranslateAnimation(0, 0, 0, -mTop.getHeight());
				mTop.setVisibility(View.GONE);
				
				mAnimation.setAnimationListener(new SimpleAnimationListener(){
					@Override
					public void onAnimationStart(Animation animation) {
						
						mTop.setVisibility(View.GONE);
		        		// Show the exit full screen view
						if (mFSViewAtTop && mExitFullScreen!=null)
							mExitFullScreen.setVisibility(View.VISIBLE);
					}
					
					@Override
					public void onAnimationEnd(Animation animation){
						if (mTop != null){
							mTop.setVisibility(View.GONE);
						}
					}
				});
			
				mAnimation.setDuration(300);
				
				if(mTop != null){
					mTop.startAnimation(mAnimation);
				}
			}
		} catch(Exception e){
			e.printStackTrace();
		}
	}
}
