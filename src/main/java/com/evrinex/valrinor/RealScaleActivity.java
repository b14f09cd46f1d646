/*
 * Lets the user set a photo's real-world scale. A tape drawn by the shared renderer on a
 * transparent GL surface over the background image is dragged with three invisible arrow buttons,
 * and its true length is picked on two wheels, either as metres and centimetres or as feet and
 * inches. The renderer arrives through the static AppCache.renderer slot, which onCreate takes and
 * clears, and the activity closes at once if that slot is empty. currentScale is the wheels'
 * length in metres divided by tapeLength(), and readScaleToCM or readScaleToFeet turn it back into
 * wheel values. Done writes the scale into AppCache and then either returns to the caller or opens
 * ToolActivity, while Cancel and Back only remove the arrows and close.
 */
package com.evrinex.valrinor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrinex.valrinor.controls.IconAndTextViewExtended;
import com.evrinex.valrinor.interfaces.Changeable;
import com.evrinex.valrinor.room3d.AnalyzeSceneRenderer;
import com.evrinex.valrinor.room3d.GlTransparentSurfaceForStockGlSurfaceView;
import com.evrinex.valrinor.util.AppCache;
import com.evrinex.valrinor.util.UITools;
import com.evrinex.valrinor.util.Utils;
import com.allemex.businessimpl.track.firebase.AnalyticsUtils;
import com.valrinor.common.widget.wheel.OnWheelChangedListener;
import com.valrinor.common.widget.wheel.OnWheelClickedListener;
import com.valrinor.common.widget.wheel.OnWheelScrollListener;
import com.valrinor.common.widget.wheel.WheelView;
import com.valrinor.common.widget.wheel.adapters.NumericWheelAdapter;
import com.valrinor.talvario.designing.HSDesignAssistActivity;
import com.valrinor.talvario.designing.ToolActivity;
import com.valrinor.talvario.designing.view.HSDesignBackgroundView;
import com.valrinor.talvario.helpers.analytics.V1AnalyticsUtils;
import com.valrinor.talvario.helpers.platform.PlatformCompat;
import com.talvario.android.designer.R;

public class RealScaleActivity extends HSDesignAssistActivity implements Changeable
{
	public FrameLayout m_frame;
	public HSDesignBackgroundView imgMain;
	public RelativeLayout m_helpScreen;
	public AnalyzeSceneRenderer m_renderer = null;
	public GlTransparentSurfaceForStockGlSurfaceView m_gLView;
	public TextView arrowText;

	public ImageButton topBtn, MiddleBtn, bottomBtn;
	/**
	 * Set from the "from" extra in onCreate; it decides which of the two Done paths runs.
	 */
	public boolean fromTool = false;

	public IconAndTextViewExtended btnFinish, btnCancel;
	public Button btnCm, btnFt;
	/**
	 * These hold the shown values in the active units, not wheel indices. The feet wheel index is
	 * one less than the feet, and below one metre the cm wheel index is the centimetres minus 30.
	 */
	public int meterOrFeetNum = 0, cmOrInchNum = 0;
	public WheelView meterOrFeet, cmOrInch;
	public NumericWheelAdapter meterAdapter, cmAdapter, cm0Adapter, feetAdapter, inchAdapter;
	public RelativeLayout real_scale_wheel_layout;

	public TextView meterOrFeetTitle, cmOrInchTitle;
	public IconAndTextViewExtended real_scale_runner_btn;

	/**
	 * The origin tag ("tool" or "gallery") travels as an extra and becomes fromTool in onCreate;
	 * the request code is 0.
	 */
	public static void startActivity(Activity activity, String bgPath, boolean fromTool)
	{
		Intent intent = new Intent(activity, RealScaleActivity.class);
		intent.putExtra("document_background", bgPath);
		if (fromTool)
		{
			intent.putExtra("from", "tool");
		}
		else
		{
			intent.putExtra("from", "gallery");
		}
		activity.startActivityForResult(intent, 0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The slot is cleared after it is read, so the same hand-off cannot be taken twice;
		// without a renderer there is no tape to measure, so the activity finishes before building
		// any views.
		m_renderer = AppCache.renderer;
		AppCache.renderer = null;

		if (m_renderer == null)
		{
			finish();
			return;
		}

		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		if (getIntent().getExtras() != null)
		{
			if (getIntent().getExtras().get("from").equals("tool"))
			{
				fromTool = true;
			}
			else
			{
				fromTool = false;
			}
		}

		m_frame = new FrameLayout(getApplication());
		imgMain = new HSDesignBackgroundView(this);
		LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT);
		m_frame.addView(imgMain, params);

		m_gLView = new GlTransparentSurfaceForStockGlSurfaceView(m_renderer, this, 16, 8, false);
		m_gLView.setZOrderMediaOverlay(true);
		m_frame.addView(m_gLView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.FILL_PARENT));

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The tape is reset before the arrows are attached and before showWheel first calls
		// tapeLength().
		m_renderer.initTapeToDefault();

		// Order matters. drawTransperentButtons creates arrowText, and showBottomBar sets the
		// content view and finds the runner button. setTextForBtnRunner needs both, and
		// showWheel's findViewById calls need the content view.
		drawTransperentButtons();
		showBottomBar(inflater);

		// The scale starts from the app-wide global scale, and the unit mode starts from the app's
		// feet setting.
		this.currentScale = AppCache.globalScale();
		this.isMeterMode = !Utils.isFt();

		setTextForBtnRunner();

		showWheel(inflater);

		showHelpScreen();
		// Both unit buttons start disabled; the click below enables the other one.
		btnCm.setEnabled(false);
		btnFt.setEnabled(false);
		// Flip the mode so the matching unit button's click goes through and sets up the wheels
		if (!isMeterMode)
		{
			isMeterMode = true;
			btnFt.performClick();
		}
		else
		{
			isMeterMode = false;
			btnCm.performClick();
		}

	}

	public boolean isMeterMode = true;
	public double currentScale = 1;

	public final void showBottomBar(LayoutInflater inflater)
	{
		View v2 = inflater.inflate(R.layout.real_scale_buttons, null);
		FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		m_frame.addView(v2, params2);

		// Consuming down events keeps taps on the bar from reaching the arrows and the GL surface
		// added beneath it.
		v2.setOnTouchListener(new View.OnTouchListener()
		{

			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_POINTER_DOWN)
				{
					return true;
				}
				else if (event.getAction() == MotionEvent.ACTION_UP)
				{
				}
				return false;
			}
		});
		// The frame becomes the content view only once the background, GL surface, arrows and bar
		// are all in it.
		setContentView(m_frame);
		btnFinish = (IconAndTextViewExtended) v2.findViewById(R.id.btnDone);
		btnCancel = (IconAndTextViewExtended) v2.findViewById(R.id.btnCancel);
		btnCm = (Button) v2.findViewById(R.id.btnCm);
		btnFt = (Button) v2.findViewById(R.id.btnFt);

		real_scale_runner_btn = (IconAndTextViewExtended) v2.findViewById(R.id.real_scale_runner_btn);

		// Wheel ranges: 0–19 m, 0–99 cm, 30–99 cm for lengths under one metre, 1–64 ft and 0–11
		// in. readScaleToCM and readScaleToFeet clamp their results to these ranges.
		meterAdapter = new NumericWheelAdapter(this, 0, 19);
		cmAdapter = new NumericWheelAdapter(this, 0, 99);
		cm0Adapter = new NumericWheelAdapter(this, 30, 99);
		feetAdapter = new NumericWheelAdapter(this, 1, 64);
		inchAdapter = new NumericWheelAdapter(this, 0, 11);

		btnCancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				AnalyticsUtils.getInstance().trackClickEvent("tool_photo", "previous_click", null);
				goBack();
			}
		});

		btnFinish.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				AnalyticsUtils.getInstance().trackClickEvent("tool_photo", "finish_click", null);
				// When the renderer holds points, the pending back wall in the temp slot is
				// committed, and the one it replaces is kept in m_preCubeBackWall.
				if (m_renderer.points != null)
				{
					AppCache.m_preCubeBackWall = AppCache.getCubeBackWall();
					AppCache.setCubeBackWall(AppCache.getTempCubeBackWall());
				}
				if (fromTool)
				{
					// Shifts the scale history one step: the old previous scale becomes the
					// pre-step scale, the current global scale becomes the previous one, and then
					// the new scale is stored. Result code 25 marks this path, as against 35 on
					// the gallery path.
					AppCache.m_preStepGlobalScale = AppCache.m_prevGlobalScale;
					AppCache.m_prevGlobalScale = AppCache.globalScale();
					AppCache.setGlobalScale((float) currentScale);
					setResult(25);
					finish();
				}
				else
				{
					// From the gallery, the scale is stored and the design tool is opened on the
					// same background path before this activity closes.
					AppCache.setGlobalScale((float) currentScale);
					setResult(35);
					ToolActivity.startActivity(RealScaleActivity.this, getIntent().getStringExtra("document_background"));
					V1AnalyticsUtils.trackEvent("Load_design_tool", "Click_Origin", "New_Design");
					RealScaleActivity.this.finish();
				}

			}
		});

		btnCm.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				AnalyticsUtils.getInstance().trackClickEvent("tool_photo", "cm_click", null);
				// A click while already in metre mode is ignored, so the scale is not re-read.
				// onCreate relies on this guard by flipping isMeterMode first.
				if (isMeterMode) return;
				readScaleToCM();
				isMeterMode = true;
				if (meterOrFeet != null)
				{
					meterOrFeet.setViewAdapter(meterAdapter);
					meterOrFeet.setCurrentItem(meterOrFeetNum, false);
				}
				if (cmOrInch != null)
				{
					// Below one metre the cm wheel uses cm0Adapter, which starts at 30, so 45 cm
					// is index 15.
					if (meterOrFeetNum != 0)
					{
						cmOrInch.setViewAdapter(cmAdapter);
						cmOrInch.setCurrentItem(cmOrInchNum, false);
					}
					else
					{
						cmOrInch.setViewAdapter(cm0Adapter);
						cmOrInch.setCurrentItem(cmOrInchNum - 30, false);
					}
				}
				setTextForBtnRunner();
				btnCm.setEnabled(false);
				btnFt.setEnabled(true);

				meterOrFeetTitle.setText(getResources().getString(R.string.real_scale_m));
				cmOrInchTitle.setText(getResources().getString(R.string.real_scale_cm));
			}
		});

		btnFt.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				AnalyticsUtils.getInstance().trackClickEvent("tool_photo", "inch_click", null);
				if (!isMeterMode) return;

				readScaleToFeet();

				isMeterMode = false;
				if (meterOrFeet != null)
				{
					meterOrFeet.setViewAdapter(feetAdapter);
					// The feet wheel starts at 1, so 6 ft sits at index 5.
					meterOrFeet.setCurrentItem(meterOrFeetNum - 1, false);
				}
				if (cmOrInch != null)
				{
					cmOrInch.setViewAdapter(inchAdapter);
					cmOrInch.setCurrentItem(cmOrInchNum, false);
				}
				setTextForBtnRunner();
				btnCm.setEnabled(true);
				btnFt.setEnabled(false);

				meterOrFeetTitle.setText(getResources().getString(R.string.real_scale_ft));
				cmOrInchTitle.setText(getResources().getString(R.string.real_scale_inch));
			}
		});

		// A null wheel layout means the wheel is hidden, so this button toggles it. It reuses the
		// inflater passed to showBottomBar.
		real_scale_runner_btn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				if (real_scale_wheel_layout == null)
				{
					showWheel(inflater);
				}
				else
				{
					hideWheel();
				}

			}
		});

		if (AppCache.isS2Device())
		{
			btnCm.setLayoutParams(new LinearLayout.LayoutParams(100, LayoutParams.MATCH_PARENT));
			btnFt.setLayoutParams(new LinearLayout.LayoutParams(100, LayoutParams.MATCH_PARENT));
		}
	}

	/**
	 * Writes the current values to the runner button and the tape label. Values under 10 get a
	 * leading zero: 1 m 5 cm gives "1.05 m", 1 m 57 cm gives "1.57 m", and 6 ft 6 in gives "6'
	 * 06''".
	 */
	public final void setTextForBtnRunner()
	{
		if (isMeterMode)
		{
			String s = cmOrInchNum < 10 ? meterOrFeetNum + ".0" + cmOrInchNum + " " + getResources().getString(R.string.real_scale_m) : meterOrFeetNum + "." + cmOrInchNum + " " + getResources().getString(R.string.real_scale_m);
			real_scale_runner_btn.text2.setText(s);
			arrowText.setText(s);
		}
		else
		{
			String s = cmOrInchNum < 10 ? meterOrFeetNum + "' 0" + cmOrInchNum + "''" : meterOrFeetNum + "' " + cmOrInchNum + "''";
			real_scale_runner_btn.text2.setText(s);
			arrowText.setText(s);
		}
	}

	/**
	 * Returns the distance between the renderer's tape end points times 0.15; currentScale
	 * multiplies this to get metres. If the points cannot be read, the trace is printed and 1 is
	 * returned, so the later division by this value does not divide by zero.
	 */
	public final double tapeLength()
	{
		try
		{
			return m_renderer.tapeP1.distance(m_renderer.tapeP2) * 0.15f;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return 1;
		}
	}

	public void readScaleToFeet()
	{
		// Example: tapeLength 2 and scale 1 give 200 cm, which is floor(6.56) = 6 ft, and
		// floor(78.74 − 72) = 6 in.
		int cmOnScreen = (int) (this.tapeLength() * currentScale * 100);
		meterOrFeetNum = (int) Math.floor((cmOnScreen / 30.48)); // 1 ft = 30.48 cm
		cmOrInchNum = (int) Math.floor((cmOnScreen / 2.54) - this.meterOrFeetNum * 12);

		// Below one foot the value becomes exactly 1' 00''. Above 64 ft only the feet are capped,
		// and the inches are left as computed.
		if (meterOrFeetNum < 1)
		{
			meterOrFeetNum = 1;
			cmOrInchNum = 0;
		}
		else if (meterOrFeetNum > 64)
		{
			meterOrFeetNum = 64;
		}
	}

	public void readScaleToCM()
	{
		// Example: 157 cm splits into 1 m and 57 cm. The length is truncated to whole centimetres
		// first.
		int cmOnScreen = (int) (this.tapeLength() * currentScale * 100);
		meterOrFeetNum = cmOnScreen / 100;
		cmOrInchNum = cmOnScreen % 100;
		// Only the metres are capped at 19, and the centimetres keep their remainder.
		if (meterOrFeetNum > 19)
		{
			meterOrFeetNum = 19;
		}
		// The cm0 wheel cannot go below 30, so a 25 cm tape is shown as 0.30 m.
		if (meterOrFeetNum == 0 && cmOrInchNum < 30)
		{
			cmOrInchNum = 30;
		}
	}

	/***
	 * show the help
	 */
	public final void showHelpScreen()
	{
		// Fades in a help panel at the top right, and any tap on the panel fades it out again.
		LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		m_helpScreen = (RelativeLayout) li.inflate(R.layout.help_screen_real_scale, null);

		Animation animFadein = AnimationUtils.loadAnimation(this, R.anim.help_screen_fadein);
		m_helpScreen.startAnimation(animFadein);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
		params.setMargins(0, 10, 100, 0);
		m_frame.addView(m_helpScreen, params);

		m_helpScreen.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				hideHelpScreen();
			}
		});
	}

	public final void hideHelpScreen()
	{
		// The field is cleared only when the fade-out ends. The panel stays in the frame but
		// becomes invisible, and calls after that do nothing.
		if (m_helpScreen == null) return;

		Animation animFadeout = AnimationUtils.loadAnimation(RealScaleActivity.this, R.anim.help_screen_fadeout);
		animFadeout.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{

			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				m_helpScreen.setVisibility(View.INVISIBLE);
				m_helpScreen = null;
			}
		});
		m_helpScreen.startAnimation(animFadeout);
	}

	public final void hideWheel()
	{
		// Removing the layout and nulling the field is what the runner button reads as hidden.
		if (real_scale_wheel_layout == null) return;
		m_frame.removeView(real_scale_wheel_layout);
		real_scale_wheel_layout = null;
	}

	public final void showWheel(LayoutInflater inflater)
	{
		// A fresh layout is inflated on every show, so the wheels, their adapters and their
		// listeners below are set up anew each time.
		real_scale_wheel_layout = (RelativeLayout) inflater.inflate(R.layout.real_scale_wheel, null);
		FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM|Gravity.LEFT);
		params3.bottomMargin = (int) getResources().getDimension(R.dimen.real_scale_wheel_bottom_margin);
		int wdp = (int) getResources().getDimension(R.dimen.real_scale_wheel_width);
		// The wheel's right edge sits at mid-screen; for example, a 1080 px screen and a 300 px
		// wheel give a left margin of 240.
		params3.leftMargin = (PlatformCompat.current().getScreenSize(this).x)/2 - wdp;
		m_frame.addView(real_scale_wheel_layout, params3);

		meterOrFeet = (WheelView) findViewById(R.id.m);
		cmOrInch = (WheelView) findViewById(R.id.cm);

		meterOrFeetTitle = (TextView) findViewById(R.id.mText);
		cmOrInchTitle = (TextView) findViewById(R.id.cmText);

		if (isMeterMode)
		{
			// The scale is re-read on each show, so the wheels reflect any tape drags made while
			// they were hidden.
			readScaleToCM();
			if (meterOrFeet != null)
			{
				meterOrFeet.setViewAdapter(meterAdapter);
				meterOrFeet.setCurrentItem(meterOrFeetNum, false);
			}
			if (cmOrInch != null)
			{
				if (meterOrFeetNum != 0)
				{
					cmOrInch.setViewAdapter(cmAdapter);
					cmOrInch.setCurrentItem(cmOrInchNum, false);
				}
				else
				{
					cmOrInch.setViewAdapter(cm0Adapter);
					cmOrInch.setCurrentItem(cmOrInchNum - 30, false);
				}
			}

			meterOrFeetTitle.setText(getResources().getString(R.string.real_scale_m));
			cmOrInchTitle.setText(getResources().getString(R.string.real_scale_cm));
		}
		else
		{
			readScaleToFeet();
			if (meterOrFeet != null)
			{
				meterOrFeet.setViewAdapter(feetAdapter);
				meterOrFeet.setCurrentItem(meterOrFeetNum - 1, false);
			}
			if (cmOrInch != null)
			{
				cmOrInch.setViewAdapter(inchAdapter);
				cmOrInch.setCurrentItem(cmOrInchNum, false);
			}

			meterOrFeetTitle.setText(getResources().getString(R.string.real_scale_ft));
			cmOrInchTitle.setText(getResources().getString(R.string.real_scale_inch));
		}

		OnWheelChangedListener changedListener = new OnWheelChangedListener()
		{
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue)
			{

			}
		};

		meterOrFeet.addChangingListener(changedListener);
		cmOrInch.addChangingListener(changedListener);

		OnWheelClickedListener clickedListener = new OnWheelClickedListener()
		{
			@Override
			public void onItemClicked(WheelView wheel, int itemIndex)
			{
				// Tapping an item scrolls the wheel to it with animation.
				wheel.setCurrentItem(itemIndex, true);
			}
		};
		meterOrFeet.addClickingListener(clickedListener);
		cmOrInch.addClickingListener(clickedListener);

		OnWheelScrollListener scrollListener = new OnWheelScrollListener()
		{
			@Override
			public void onScrollingStarted(WheelView wheel)
			{
			}

			@Override
			public void onScrollingFinished(WheelView wheel)
			{
				// Moving the metre wheel to 0 switches the cm wheel to the 30-based adapter at its
				// first item, which is 30 cm.
				if (isMeterMode && meterOrFeet.getCurrentItem() == 0 && wheel == meterOrFeet)
				{
					cmOrInch.setViewAdapter(cm0Adapter);
					cmOrInch.setCurrentItem(0, false);
				}
				else if (isMeterMode && meterOrFeet.getCurrentItem() != 0)
				{
					// meterOrFeetNum still holds the value from before this scroll, so a 0 there
					// means the 30-based adapter was active and the index must go up by 30: index
					// 15 (45 cm) becomes index 45.
					int cmIndex = cmOrInch.getCurrentItem() + (meterOrFeetNum == 0 ? 30 : 0);
					cmOrInch.setViewAdapter(cmAdapter);
					cmOrInch.setCurrentItem(cmIndex, false);
				}

				// From here on the wheel indices are turned back into values, and the new
				// currentScale is the picked length in metres per tape unit.
				meterOrFeetNum = meterOrFeet.getCurrentItem();
				cmOrInchNum = cmOrInch.getCurrentItem();

				if (isMeterMode)
				{
					// below one meter the cm wheel starts at 30
					if (meterOrFeetNum == 0)
					{
						cmOrInchNum += 30;
					}
					// Example: 1 m 50 cm on a tape of length 2 gives a scale of 1.5 / 2 = 0.75.
					currentScale = (meterOrFeetNum + cmOrInchNum / 100.0) / tapeLength();
				}
				else
				{
					// the feet wheel starts at 1
					meterOrFeetNum += 1;
					// Example: index 5 becomes 6 ft, and with 6 in this gives 1.8288 + 0.1524 =
					// 1.9812 m, divided by the tape length.
					currentScale = (meterOrFeetNum * 0.3048 + cmOrInchNum * 0.0254) / tapeLength();
				}
				setTextForBtnRunner();
			}
		};

		meterOrFeet.addScrollingListener(scrollListener);
		cmOrInch.addScrollingListener(scrollListener);
	}

	/**
	 * Creates the tape label and three transparent arrow buttons tagged top, middle and bottom.
	 * Each one is given to the renderer and passed once through updateScaleArrow.
	 */
	public void drawTransperentButtons()
	{
		LayoutInflater inflater = LayoutInflater.from(this);
		arrowText = (TextView) inflater.inflate(R.layout.text_view, null);

		LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		m_frame.addView(arrowText, params);
		m_renderer.arrowText = arrowText;

		topBtn = (ImageButton) inflater.inflate(R.layout.image_button, null);

		LayoutParams params1 = new FrameLayout.LayoutParams((int) getResources().getDimension(R.dimen.arrow_size), (int) getResources().getDimension(R.dimen.arrow_size));

		// Transparent background
		topBtn.setBackgroundColor(getResources().getColor(android.R.color.transparent));

		m_frame.addView(topBtn, params1);
		topBtn.setTag("top");
		setOnTouchArrow(topBtn);
		m_renderer.topButton = topBtn;
		m_renderer.updateScaleArrow(topBtn);

		MiddleBtn = (ImageButton) inflater.inflate(R.layout.image_button, null);
		LayoutParams params2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.arrow_size));

		// Transparent background
		MiddleBtn.setBackgroundColor(getResources().getColor(android.R.color.transparent));

		m_frame.addView(MiddleBtn, params2);
		MiddleBtn.setTag("middle");
		setOnTouchArrow(MiddleBtn);
		m_renderer.midButton = MiddleBtn;
		m_renderer.updateScaleArrow(MiddleBtn);

		bottomBtn = (ImageButton) inflater.inflate(R.layout.image_button, null);
		FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams((int) getResources().getDimension(R.dimen.arrow_size), (int) getResources().getDimension(R.dimen.arrow_size));

		// Transparent background
		bottomBtn.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		m_frame.addView(bottomBtn, params3);
		bottomBtn.setTag("bottom");
		setOnTouchArrow(bottomBtn);
		m_renderer.bottomButton = bottomBtn;
		m_renderer.updateScaleArrow(bottomBtn);
	}

	/**
	 * The last raw pointer position, shared by all three arrow buttons.
	 */
	public float oldX, oldY;

	public final void setOnTouchArrow(final ImageButton btn)
	{
		btn.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{

				if ((event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_POINTER_DOWN))
				{
					oldX = event.getRawX();
					oldY = event.getRawY();
				}

				if (event.getAction() == MotionEvent.ACTION_MOVE)
				{
					float newX = event.getRawX();
					float newY = event.getRawY();
					float deltaX = newX - oldX;
					float deltaY = newY - oldY;
					// A move along only one axis is not forwarded, but it still updates the
					// reference point below. During a drag the wheel is closed and the label
					// hidden, and the renderer receives the current scale.
					if (deltaX != 0 && deltaY != 0)
					{
						hideWheel();
						v.postInvalidate();
						arrowText.setVisibility(View.INVISIBLE);
						m_renderer.dragScaleArrow(newX, newY, deltaX, deltaY, (ImageButton) v, currentScale);
					}

					oldX = newX;
					oldY = newY;
				}

				if (event.getAction() == MotionEvent.ACTION_UP)
				{
					// On release the label comes back with refreshed text.
					arrowText.setVisibility(View.VISIBLE);
					setTextForBtnRunner();
				}
				// Returning false lets the button's own touch handling run as well.
				return false;
			}
		});
	}

	public final void pauseGlView()
	{
		m_gLView.onPause();
	}

	public final void resumeGlView()
	{
		m_gLView.onResume();
	}

	@Override
	public void onPause()
	{

		super.onPause();
		// The GL view is paused in both onPause and onStop, and it is resumed only in onResume.
		pauseGlView();
	}

	@Override
	public void onStop()
	{
		super.onStop();
		pauseGlView();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		getApplicationContext();

		// The background bitmap held by the base class is reapplied on every resume.
		imgMain.setImageBitmap(m_background);
		resumeGlView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
			// Back acts like Cancel and is consumed; other keys return false.
			case KeyEvent.KEYCODE_BACK:
			{
				goBack();
			}
			return true;
		}

		return false;
	}

	public final void goBack()
	{
		// Leaving this way drops the arrows from the renderer and changes no scale in AppCache.
		m_renderer.removeRealScaleArrows();
		finish();
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
	}

	/**
	 * This is the Changeable callback: a null result shows the connection error dialog, and any
	 * other result is ignored.
	 */
	@Override
	public void setResult(Object result, String error)
	{
		if (result == null)
		{
			UITools.showConnectionErrorDialog(this);
		}
	}
}
