/*
 * Hosts an overlay page whose content comes from a native, web or Weex view controller, chosen
 * from parameters parsed out of the launching intent's URI. onCreate parses the URI into a nav
 * bean and derives the content size and animation duration from it. It then reports tracking
 * properties, builds the root, mask and content views, schedules the entry animation and finally
 * creates the controller inside the content layout. The nav bean's animation field, or else its
 * gravity, picks matching enter and exit animations. The back key, a tap on the root layout and
 * close() all play the exit animation before finishing, and lifecycle callbacks are forwarded to
 * the controller.
 */
package com.taobao.pikachu.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.taobao.pikachu.R;
import com.taobao.pikachu.adapter.PikaBaseActivity;
import com.taobao.pikachu.adapter.PikaHandler;
import com.taobao.pikachu.controller.PikaBaseViewController;
import com.taobao.pikachu.controller.PikaNativeViewController;
import com.taobao.pikachu.controller.PikaWebViewController;
import com.taobao.pikachu.controller.PikaWeexViewController;
import com.taobao.pikachu.nav.PikaNavBean;
import com.taobao.pikachu.plugin.jsbridge.PikaJsBridge;
import com.taobao.pikachu.plugin.module.ActionServiceDialogModule;
import com.taobao.pikachu.plugin.module.PikaModule;
import com.taobao.pikachu.processor.PikaBaseProcessor;
import com.taobao.pikachu.utils.ViewUtils;
import com.taobao.statistic.CT;
import com.taobao.statistic.TBS;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.WXSDKEngine;
import com.ut.mini.UTAnalytics;

import java.util.HashMap;
import java.util.Map;

public class PikaMainActivity extends PikaBaseActivity implements View.OnClickListener {

    /**
     * Content size in pixels; 0 means unset. setupViews replaces an out-of-range value with the
     * screen size, so the slide animations can use it as a travel distance.
     */
    private int layoutWidth;
    private int layoutHeight;
    private RelativeLayout rootLayout;
    private View maskView;
    private FrameLayout contentLayout;

    private PikaBaseViewController viewController;
    private PikaBaseProcessor processor;
    private PikaNavBean navBean;

    /**
     * Enter and exit animation length in milliseconds; a positive nav bean duration in seconds
     * overrides it (0.3 becomes 300).
     */
    private long animDuration = 250;

	/**
	 * Filled from the it_spm query parameter and reported as spm-cnt; the empty default means it
	 * is not reported.
	 */
	private String spmParam="";

    private String pageName = "Page_WeiTaoInteractLayer";

	/**
	 * Runs the delayed entry animation; onDestroy removes the pending callback so it cannot fire
	 * on a destroyed activity.
	 */
	private PikaHandler handler = new PikaHandler();

    private void exit() {
        exitWithAnimation(0, null);
    }

	/**
	 * Builds the reverse of the entry animation in showRunnable, fading the mask alongside it. The
	 * activity finishes only when the animation ends, so the content visibly leaves first.
	 */
	private void exitWithAnimation(final int resultCode, final Intent resultIntent) {

		ObjectAnimator moveAnim;
		// An explicit animation name wins over gravity; any unknown name falls back to collapsing
		// scaleY.
		if (navBean != null && !TextUtils.isEmpty(navBean.animation)) {
			if (TextUtils.equals(navBean.animation, "none")) {
				moveAnim = ObjectAnimator.ofFloat(contentLayout, "alpha", 1, 0);
			} else if (TextUtils.equals(navBean.animation, "bottom")) {
				moveAnim = ObjectAnimator.ofFloat(contentLayout, "translationY", 0, layoutHeight);
			} else if (TextUtils.equals(navBean.animation, "top")) {
				moveAnim = ObjectAnimator.ofFloat(contentLayout, "translationY", 0, -layoutHeight);
			} else {
				moveAnim = ObjectAnimator.ofFloat(contentLayout, "scaleY", 1, 0);
			}
		} else if (navBean != null && TextUtils.equals(navBean.gravity, "bottom")) {
			moveAnim = ObjectAnimator.ofFloat(contentLayout, "translationY", 0, layoutHeight);
		} else if (navBean != null && TextUtils.equals(navBean.gravity, "top")) {
			moveAnim = ObjectAnimator.ofFloat(contentLayout, "translationY", 0, -layoutHeight);
		} else {
			// With no nav bean or a centred gravity, the content slides a full screen height down,
			// past the bottom edge.
			moveAnim = ObjectAnimator.ofFloat(contentLayout, "translationY", 0, ViewUtils.SCREEN_HEIGHT);
		}

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(moveAnim).with(
				ObjectAnimator.ofFloat(maskView, "alpha", 1, 0));
		animatorSet.setDuration(animDuration);
		animatorSet.setInterpolator(AnimationUtils.loadInterpolator(this,android.R.anim.accelerate_decelerate_interpolator));
		animatorSet.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) { }

			@Override
			public void onAnimationEnd(Animator animation) {
				// exit() passes a null intent, so on that path no result is set and the caller
				// gets the default.
				if (resultIntent != null) {
					setResult(resultCode, resultIntent);
				}
				finish();
				// Suppresses the system's window transition, because the custom animation has
				// already moved the content off screen.
				overridePendingTransition(0,0);
			}

			@Override
			public void onAnimationCancel(Animator animation) { }
			@Override
			public void onAnimationRepeat(Animator animation) { }
		});

		animatorSet.start();
	}

    /**
     * Must run after setupViews, because the controller is attached to contentLayout; it returns
     * early if that layout or the nav bean is missing. The content type is matched
     * case-insensitively, and an unknown or empty type finishes the activity with no controller.
     */
    private void createViewController() {
        if (navBean == null || contentLayout == null) {
            return;
        }
        String contentType = TextUtils.isEmpty(navBean.contentType) ? "" : navBean.contentType.toLowerCase();
        if (TextUtils.equals(contentType, "native")) {
            viewController = new PikaNativeViewController(null, this, navBean, contentLayout);
        } else if (TextUtils.equals(contentType, "h5")) {
            viewController = new PikaWebViewController(null, this, navBean, contentLayout);
        } else if (TextUtils.equals(contentType, "weex")) {
	        // Weex content falls back to the web controller only when the hardware lacks Weex
	        // support and no Weex URL is given; otherwise the Weex controller is used.
	        if (!WXEnvironment.isHardwareSupport() && TextUtils.isEmpty(navBean.weexUrl)) {
	        	viewController = new PikaWebViewController(null, this, navBean, contentLayout);
	        } else {
		        viewController = new PikaWeexViewController(null, this, navBean, contentLayout);
	        }
        } else {
            this.finish();
        }
    }


    /**
     * Makes the root layout visible and plays the entry animation, choosing it by the same rules
     * as exitWithAnimation with the start and end values swapped. For gravity "top" the content
     * moves from -layoutHeight to 0, so it drops in from above the screen.
     */
    private Runnable showRunnable = new Runnable() {
    	@Override
    	public void run() {
    		if (rootLayout == null || navBean == null) {
    			return;
		    }
    		rootLayout.setVisibility(View.VISIBLE);
    		ObjectAnimator moveAnim = null;
    		if (!TextUtils.isEmpty(navBean.animation)) {
    			if (TextUtils.equals(navBean.animation, "none")) {
    				moveAnim = ObjectAnimator.ofFloat(contentLayout, "alpha", 0, 1);
			    } else if (TextUtils.equals(navBean.animation, "bottom")) {
    				moveAnim = ObjectAnimator.ofFloat(contentLayout, "translationY", layoutHeight, 0);
			    } else if (TextUtils.equals(navBean.animation, "top")) {
			    	moveAnim = ObjectAnimator.ofFloat(contentLayout, "translationY", -layoutHeight, 0);
			    } else {
			    	moveAnim = ObjectAnimator.ofFloat(contentLayout, "scaleY", 0, 1);
			    }
		    } else if (TextUtils.equals(navBean.gravity, "bottom")) {
    			moveAnim = ObjectAnimator.ofFloat(contentLayout, "translationY", layoutHeight, 0);
		    } else if (TextUtils.equals(navBean.gravity, "top")) {
    			moveAnim = ObjectAnimator.ofFloat(contentLayout, "translationY", -layoutHeight, 0);
		    } else {
    			moveAnim = ObjectAnimator.ofFloat(contentLayout, "translationY", ViewUtils.SCREEN_HEIGHT, 0);
		    }
    		AnimatorSet animatorSet = new AnimatorSet();
	        animatorSet.play(moveAnim).with(
			        ObjectAnimator.ofFloat(maskView, "alpha", 0, 1));
    		animatorSet.setDuration(animDuration);
    		animatorSet.setInterpolator(AnimationUtils.loadInterpolator(PikaMainActivity.this, android.R.anim.accelerate_decelerate_interpolator));
    		animatorSet.start();
	    }
    };

    private void scheduleShow() {
        if (handler != null && showRunnable != null) {
            // Delays the entry animation by 100 ms after onCreate; the root layout stays in its
            // layout-defined state until then.
            handler.postDelayed(showRunnable, 100);
        }
    }

    /**
     * Empty names are ignored; otherwise both the UT tracker and the base activity receive the new
     * name.
     */
    private void setPageName(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        UTAnalytics.getInstance().getDefaultTracker().updatePageName(this, pageName);
	    this.setUTPageName(pageName);
    }

    private void updateTrackingProperties() {
        if (navBean == null) {
            return;
        }

        // feed_id and feed_type are built by string concatenation, so they are always present.
        // account_id and tag_type are added even when null, which HashMap allows.
        Map<String, String> properties = new HashMap<String, String>();
        properties.put("feed_id", "" + navBean.feedId);
        properties.put("feed_type", "" + navBean.feedType);

        if (!TextUtils.isEmpty(navBean.shopId)) {
            properties.put("shop_id", navBean.shopId);
        }

        if (!TextUtils.isEmpty(spmParam)) {//它不是一个空字符串
            properties.put("spm-cnt", spmParam);
        }

        properties.put("account_id", navBean.accountId);
        properties.put("tag_type", navBean.tagType);

        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(this, properties);
    }

    private void setupViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.pika_root_layout);
        maskView = findViewById(R.id.pika_root_mask);
        // Taps that reach the root layout close the overlay through onClick.
        rootLayout.setOnClickListener(this);

        // out-of-range sizes fill the parent; the fields keep the screen size for the animations
        int width = layoutWidth;
        if (width <= 0 || width >= ViewUtils.SCREEN_WIDTH) {
            width = RelativeLayout.LayoutParams.MATCH_PARENT;
        }

        if (width == RelativeLayout.LayoutParams.MATCH_PARENT) {
	        // Keeps layoutWidth at the screen width when filling the parent, so it never stays 0
	        // or oversized.
	        layoutWidth = ViewUtils.SCREEN_WIDTH;
        }

        int height = layoutHeight;
        if (height <= 0 || height >= ViewUtils.SCREEN_HEIGHT) {
            height = RelativeLayout.LayoutParams.MATCH_PARENT;
        }

        if (height == RelativeLayout.LayoutParams.MATCH_PARENT) {
	        layoutHeight = ViewUtils.SCREEN_HEIGHT;
        }

	    if (navBean != null && !TextUtils.isEmpty(navBean.maskColor)) {
		    // Color.parseColor throws IllegalArgumentException for an unrecognised colour string,
		    // and nothing here catches it.
		    maskView.setBackgroundColor(Color.parseColor(navBean.maskColor));
	    }

        // contentLayout
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		// Vertical gravity rules apply only to content shorter than the screen; full-height
		// content needs no alignment. Horizontal centring is added in every case.
		if (navBean != null && height != RelativeLayout.LayoutParams.MATCH_PARENT) {
			if (TextUtils.equals(navBean.gravity, "top")) {
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			} else if (TextUtils.equals(navBean.gravity, "bottom")) {
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			} else {
				params.addRule(RelativeLayout.CENTER_VERTICAL);
			}
		}
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        contentLayout = new FrameLayout(this);
        rootLayout.addView(contentLayout, params);
    }


    /**
     * Public entry for other code to dismiss the overlay with the exit animation.
     */
    public void close() {
       exit();
    }

    /**
     * Hands a string result to the current controller; does nothing if no controller was created.
     */
    public void dispatchToController(String result) {
        if (viewController != null) {
            viewController.setResult(result);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.pika_root_layout) {
            String trackArg = "";
            if (navBean != null) {
                trackArg = "tag_type=" + navBean.tagType;
            }
            // Records the close click, tagging it with the nav bean's tag type when one exists.
            TBS.Adv.ctrlClicked(CT.Button, "Close", trackArg);
            exit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Drawable d = getResources().getDrawable(R.drawable.pika_space);
        getWindow().setBackgroundDrawable(d);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        Uri uri = getIntent().getData();
        // hideStatusBar=true makes the window fullscreen; otherwise the status bar is coloured
        // opaque black if a helper is available.
        if (uri != null && TextUtils.equals(uri.getQueryParameter("hideStatusBar"), "true")) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            if (getStatusBarHelper() != null) {
                getStatusBarHelper().setStatusBarColor("#ff000000");
            }
        }
        setEnterAdv(pageName);
	    setUTPageName(pageName);
        if (uri != null && uri.getQueryParameter("it_spm") != null) {
            spmParam = uri.getQueryParameter("it_spm");
        }

        setContentView(R.layout.pika_main_layout);
        // Forces the window to fill the screen, so the mask covers everything behind the overlay.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        processor = new PikaBaseProcessor();
        // navBean stays null when the intent has no URI; later steps then use default sizes and
        // animations.
        navBean = uri == null ? null : processor.parseBean(uri.toString(), uri);
        if (navBean != null) {

            if (navBean.width != 0) {
                layoutWidth = ViewUtils.toPx(navBean.width);
            }

            if (navBean.aspectRatio > 0) {
                // The height is derived from the effective width. For example, with no width given
                // on a 1080 px wide screen and an aspect ratio of 1.5, the height becomes 1080 /
                // 1.5 = 720 px. An aspect ratio takes precedence over an explicit height.
                int realWidth = layoutWidth > 0 && layoutWidth < ViewUtils.SCREEN_WIDTH ? layoutWidth : ViewUtils.SCREEN_WIDTH ;
                layoutHeight = (int) (realWidth / navBean.aspectRatio);
            } else if (navBean.height != 0) {
                layoutHeight = ViewUtils.toPx(navBean.height);
            }

            if (navBean.duration > 0) {
                this.animDuration = (long)(navBean.duration * 1000);
            }
        }

        updateTrackingProperties();

        getSupportActionBar().hide();

        // Order matters: the views must exist before the show is scheduled and before the
        // controller is attached to contentLayout.
        setupViews();
        scheduleShow();
        createViewController();

        // Registration failures are only printed, so the page still opens without these bridge
        // plugins and modules.
        try {
            WVPluginManager.registerPlugin("WVTBSNSIneractLayer", PikaJsBridge.class);
            WXSDKEngine.registerModule("WeiTaoInteractLayerModule", PikaModule.class);
            WXSDKEngine.registerModule("ActionServiceDialogModule", ActionServiceDialogModule.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the controller release its view resources when the activity goes away.
        if (viewController != null) {
            viewController.destroy();
        }
        if (handler != null) {
            handler.removeCallbacks(showRunnable);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consumes the back key so the exit animation plays instead of an immediate finish.
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (viewController != null) {
            viewController.pause();
        }
    }

    @Override
    public void onResume() {
        // The page name is re-applied on each resume, before the base class's onResume runs.
        setPageName(pageName);
        super.onResume();
        if (viewController != null) {
            viewController.resume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (viewController != null) {
            viewController.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (viewController != null) {
            viewController.stop();
        }
    }
}
