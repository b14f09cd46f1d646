/*
 * Lets the user hide part of a photo by copying a source patch over a target patch through
 * ConcealSession, with undo, redo, reset and a result handed back to the caller. onCreate decodes
 * the image named by the "document_background" extra, builds the two bars and sets up the session
 * through initConcealPatches and reset. Touches, gestures, the size slider and the advanced panel
 * move or resize the patches; each change queues a background conceal through startConceal, and
 * each result lands in the inherited m_background on the UI thread. A preview only displays
 * m_background, while an apply copies it into mSrcBackground after pushing the previous image onto
 * the undo stack. Done writes mSrcBackground to a private JPEG, stores the untouched copy in
 * AppCache and finishes with a result code.
 */
package com.evrinex.valrinor;

import ColorerOpenCV.ConcealSession;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.evrinex.valrinor.controls.IconAndTextViewExtended;
import com.evrinex.valrinor.controls.SelectionOverlay;
import com.evrinex.valrinor.interfaces.OnGestureDetectedListener;
import com.evrinex.valrinor.util.AppCache;
import com.evrinex.valrinor.util.BitmapUtils;
import com.evrinex.valrinor.util.ConcealUtils;
import com.evrinex.valrinor.util.Log;
import com.evrinex.valrinor.util.Scene;
import com.evrinex.valrinor.util.ServerApiManager;
import com.evrinex.valrinor.util.State;
import com.evrinex.valrinor.util.TouchManager;
import com.evrinex.valrinor.util.UndoRedoManager;
import com.evrinex.valrinor.util.Utils;
import com.evrinex.valrinor.util.Vector2D;
import com.evrinex.valrinor.util.view.FullScreenToggle;
import com.valrinor.sdk.cache.DiskCache;
import com.valrinor.talvario.designing.HSDesignAssistActivity;
import com.valrinor.talvario.helpers.analytics.V1AnalyticsUtils;
import com.valrinor.talvario.helpers.debug.DebugUtilities;
import com.valrinor.talvario.helpers.platform.PlatformCompat;
import com.talvario.android.designer.R;
import com.threed.jpct.Matrix;
import com.threed.jpct.SimpleVector;

import java.util.ArrayList;

/**
 * Receives drag and pinch callbacks from touchManager as its OnGestureDetectedListener, and keeps
 * the conceal state in public fields that the listeners and tasks below read and write.
 */
public class ConcealActivity extends
        HSDesignAssistActivity implements OnGestureDetectedListener
{
    /**
     * Side length of the square patch passed to ConcealSession. Pinching keeps it between 20 and
     * 220, and the size slider stores it as progress plus 20. reset sets it back to 120.
     */
    public int patchSize = 120;
    
    /**
     * At most one conceal thread runs and at most one waits. A newer request replaces the waiting
     * one, except that a preview never replaces a waiting apply.
     */
    public volatile Thread m_currentThread = null;
    public volatile Thread m_waitingThread = null;
    /**
     * Whether m_waitingThread was queued by an apply. It is only read while m_waitingThread is
     * non-null, so a stale value after the slot is cleared has no effect.
     */
    private boolean m_waitingIsApply = false;
    /**
     * Bumped by every reset. Each ConcealTask records the value when it is built, and a task whose
     * recorded value no longer matches throws its output away instead of showing it.
     */
    private int m_resetGeneration = 0;
    
    /**
     * The next three fields are filled by init3DParameters and handed to ConcealSession.init3D in
     * reset. They stay null or zero when the cache holds no aligned camera data.
     */
    public float                      verticalFOV;
    public float[]                    rotationMatrixFloats;
    public float[]                    backWall3D;
    
    /**
     * Opens this screen for the image file at documentBackground and uses request code 19 so the
     * caller can match the result that doneConceal sets.
     */
    public static void startActivity(Activity activity,
            String documentBackground)
    {
        Intent intent = new Intent(activity, ConcealActivity.class);
        intent.putExtra("document_background", documentBackground);
        activity.startActivityForResult(intent, 19);
    }
    
    /**
     * Holds earlier and later Bitmaps for undo and redo. Its capacity is lowered in onCreate
     * according to the image size.
     */
    public UndoRedoManager undoRedoManager = new UndoRedoManager();
    // android top bar view
    public View            conceal_top_bar_view;
    public Bitmap          mSrcBackground;
    public Bitmap          mPreBmp;
    
    public Button          btnReset;
    public ImageView       btnUndo;
    public ImageView       btnRedo;
    public Button          btnHelp;
    public Button          btn2D;
    public Button          btn3D;
    public ImageView       btnHide;
    public ImageView       btnDone;
    public ImageView       btnCancel;
    
    // android bottom bar view
    public View                       conceal_bottom_bar_view;
    public View                       btnApply;
    public CheckBox                   autoApplyCheckbox;
    public IconAndTextViewExtended    btnSize;
    public IconAndTextViewExtended    btnAdvanced;
    
    // images and layouts
    public SelectionOverlay           imgMain;
    public LinearLayout               togglesLayout;
    
    public View                       conceal_size_view;
    public SeekBar                    seekBarConcealSize;
    public View                       conceal_advanced_view;
    public Button                     concealModeCopy;
    public Button                     concealModeTexture;
    public Button                     concealModeBlend;
    
    /**
     * Receives this activity, which implements OnGestureDetectedListener. onTouchEvent passes
     * every event on to it.
     */
    public TouchManager               touchManager = new TouchManager(
                                                    10,
                                                    this,
                                                    this);
    
    /**
     * Screen size used by onTouchEvent and OnDrag to map touch positions into image pixels. It is
     * set at the end of onCreate, before any touch can arrive.
     */
    public Point mWindowSize;
    
    /** Called when the activity starts. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.conceal);
        
        imgMain = (SelectionOverlay) findViewById(R.id.concealImgMain);
        // Shows the inherited m_background first. The source image itself is then decoded from the
        // path extra, and reset decodes and shows it again later.
        mSrcBackground = m_background;
        imgMain.setBitmap(mSrcBackground);
        
        mSrcBackground = BitmapFactory.decodeFile(getIntent().getStringExtra("document_background"));
        // Keep an untouched copy of the original image
        mPreBmp = mSrcBackground.copy(mSrcBackground.getConfig(), true);
        // Bytes per pixel for the undo budget come from the bitmap config: ARGB_8888 gives 4,
        // RGB_565 gives 2, and any other config keeps the default of 4.
        Bitmap.Config config = m_background.getConfig();
        int pixelSizeInBytes = 4;
        if (config == Bitmap.Config.ARGB_8888)
        {
            pixelSizeInBytes = 4;
        }
        else if (config == Bitmap.Config.RGB_565)
        {
            pixelSizeInBytes = 2;
        }
        // Each undo or redo entry is a whole Bitmap of this size. For example, 2000x1500 ARGB_8888
        // is 12,000,000 bytes per entry, and the count returned here caps the stack.
        int maxStackSize = BitmapUtils.getMaxNumberOfBitmapsPossibleToAllocate(
                m_background.getWidth(), m_background.getHeight(), pixelSizeInBytes);
        if(maxStackSize == 0)
        {
            // Always allow at least one undo step
            maxStackSize = 1;
        }
        // The cap can only lower the capacity. A manager size of 10 with a helper result of 3
        // gives 3, and a result of 0 was already raised to 1.
        undoRedoManager.setStackSize(java.lang.Math.min(undoRedoManager.getStackSize(), maxStackSize));
        
        // The bars must be built before initConcealPatches, because reset reads btn2D, btn3D,
        // togglesLayout and autoApplyCheckbox, which only exist once the bars are inflated.
        loadTopBar();
        loadBottomBar();
        checkUndoRedoBtsStates();
        
        initConcealPatches();
        mWindowSize = PlatformCompat.current().getScreenSize(this);
    }
    
    /**
     * Prepares the 3D inputs when the cache says camera data is aligned, and otherwise removes the
     * 2D/3D toggles from the layout. It ends with reset, which reads the fields that
     * init3DParameters has just filled.
     */
    public final void initConcealPatches()
    {
        // Without aligned data, GONE frees the toggles' space. reset uses INVISIBLE when 3D init
        // fails, which keeps the space.
        boolean has3dData = AppCache.GetCameraRotationAligned();
        if(has3dData)
        {
            init3DParameters();
        }
        else
        {
            togglesLayout.setVisibility(View.GONE);
        }
        reset();
    }
    
    /**
     * Converts the cached camera rotation and four back-wall corners into the plain float arrays
     * that ConcealSession.init3D expects.
     */
    public final void init3DParameters()
    {
        Matrix rotationMatrix = Scene.convertTo3DAnalysisFormat(AppCache.getRotationMatrix());
        if(AppCache.getCubeBackWall() == null)
        {
            AppCache.setCubeBackWall(new SimpleVector[5]);
            DebugUtilities.triggerException();
        }
        // Only slots 0 to 3 of the back-wall array are read, in the order top-left, top-right,
        // bottom-right, bottom-left.
        SimpleVector topLeftWall = Scene.convertTo3DAnalysisFormat(AppCache.getCubeBackWall()[0]);
        SimpleVector topRightWall = Scene.convertTo3DAnalysisFormat(AppCache.getCubeBackWall()[1]);
        SimpleVector bottomRightWall = Scene.convertTo3DAnalysisFormat(AppCache.getCubeBackWall()[2]);
        SimpleVector bottomLeftWall = Scene.convertTo3DAnalysisFormat(AppCache.getCubeBackWall()[3]);
        // getDump returns the 4x4 matrix as 16 floats, four per row. Indices 0 to 2, 4 to 6 and 8
        // to 10 are the upper-left 3x3 block, and index 3, 7 and 11 through 15 are skipped.
        float[] m = rotationMatrix.getDump();
        // 3x3 rotation taken from the 4x4 dump, first and third rows negated
        rotationMatrixFloats = new float[9];
        
        rotationMatrixFloats[0] = -m[0];
        rotationMatrixFloats[1] = -m[1];
        rotationMatrixFloats[2] = -m[2];
        
        rotationMatrixFloats[3] = m[4];
        rotationMatrixFloats[4] = m[5];
        rotationMatrixFloats[5] = m[6];
        
        rotationMatrixFloats[6] = -m[8];
        rotationMatrixFloats[7] = -m[9];
        rotationMatrixFloats[8] = -m[10];
        
        verticalFOV = AppCache.getServerVFOV();
        
        // Twelve floats, three per corner (x, y, z), in the same top-left, top-right,
        // bottom-right, bottom-left order as above.
        backWall3D = new float[12];
        backWall3D[0] = topLeftWall.x;
        backWall3D[1] = topLeftWall.y;
        backWall3D[2] = topLeftWall.z;
        
        backWall3D[3] = topRightWall.x;
        backWall3D[4] = topRightWall.y;
        backWall3D[5] = topRightWall.z;
        
        backWall3D[6] = bottomRightWall.x;
        backWall3D[7] = bottomRightWall.y;
        backWall3D[8] = bottomRightWall.z;
        
        backWall3D[9] = bottomLeftWall.x;
        backWall3D[10] = bottomLeftWall.y;
        backWall3D[11] = bottomLeftWall.z;
    }
    
    /**
     * Enables each arrow only while its stack is non-empty. Call it after every push, pop or clear
     * so the buttons match the stacks.
     */
    public final void checkUndoRedoBtsStates()
    {
        if(undoRedoManager.getUndoStack().size() > 0)
        {
            btnUndo.setEnabled(true);
        }
        else
        {
            btnUndo.setEnabled(false);
        }
        if(undoRedoManager.getRedoStack().size() > 0)
        {
            btnRedo.setEnabled(true);
        }
        else
        {
            btnRedo.setEnabled(false);
        }
    }
    
    public final void loadTopBar()
    {
        // Top bar view
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The bar is inflated without a parent and then added over the main layout, pinned to the
        // top edge.
        conceal_top_bar_view = layoutInflater.inflate(R.layout.conceal_top_bar,
                null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        addContentView(conceal_top_bar_view, layoutParams);
        
        // and all buttons on top bar
        btnCancel = (ImageView) findViewById(R.id.btnCancel);
        Utils.onPressAlpha(btnCancel);
        
        btnUndo = (ImageView) findViewById(R.id.btnUndo);
        Utils.onPressAlpha(btnUndo);
        
        btnRedo = (ImageView) findViewById(R.id.btnRedo);
        Utils.onPressAlpha(btnRedo);
        
        btnReset = (Button) findViewById(R.id.btnReset);
        Utils.onPressAlpha(btnReset);
        
        btnHelp = (Button) findViewById(R.id.btnHelp);
        Utils.onPressAlpha(btnHelp);
        
        btnHide = (ImageView) findViewById(R.id.btnHide);
        Utils.onPressAlpha(btnHide);
        
        btnDone = (ImageView) findViewById(R.id.btnDone);
        Utils.onPressAlpha(btnDone);
        
        btnCancel.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                V1AnalyticsUtils.trackSimpleAnalyticsEvent("conceal cancel");
                finish();
            }
        });
        
        btnUndo.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // popUndoStack yields null when there is nothing to undo, and then the tap does
                // nothing.
                Bitmap bmp = (Bitmap) undoRedoManager.popUndoStack();
                if(bmp != null)
                {
                    // The current image goes to the redo stack before it is replaced, so redo can
                    // bring it back. The session also gets the restored image as its source.
                    undoRedoManager.pushObjectToRedoStack(mSrcBackground);
                    mSrcBackground = bmp;
                    ConcealSession.updateSrcImg( mSrcBackground );
                    imgMain.setBitmap(mSrcBackground);
                    checkUndoRedoBtsStates();
                    // The preview is computed again over the restored image so the displayed patch
                    // result matches it.
                    startConceal(null);
                }
            }
        });
        
        btnRedo.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Bitmap bmp = (Bitmap) undoRedoManager.popRedoStack();
                if(bmp != null)
                {
                    // Mirror of undo: the current image goes back onto the undo stack before the
                    // redo image takes its place.
                    undoRedoManager.pushObjectToUndoStack(mSrcBackground);
                    mSrcBackground = bmp;
                    ConcealSession.updateSrcImg( mSrcBackground );
                    imgMain.setBitmap(mSrcBackground);
                    checkUndoRedoBtsStates();
                    startConceal(null);
                }
            }
        });
        
        btnReset.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                V1AnalyticsUtils.trackSimpleAnalyticsEvent("conceal reset");
                // Open panels are closed first, which also nulls seekBarConcealSize, so reset does
                // not touch a slider that is no longer shown.
                closeAllWindows();
                reset();
                updateConcealModeButtons();
                // The stacks are cleared after reset because the reloaded file is the new starting
                // point, and the older entries no longer relate to it.
                undoRedoManager.clearAllStacks();
                checkUndoRedoBtsStates();
            }
        });
        
        btnHelp.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                V1AnalyticsUtils.trackSimpleAnalyticsEvent("conceal help");
                AppCache.concealHelpDisplayed = true;
                Intent intent = new Intent(getBaseContext(),
                        VideoPlayerActivity.class);
                intent.putExtra(
                        "path",
                        "http://media.example/ConfigFiles/Ver_1/videos/Concealer_android_404.mp4");
                startActivity(intent);
            }
        });
        
        btnHide.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                closeAllWindows();
                // Hands both bars to FullScreenToggle and fires its click at once, so one tap
                // hides or shows them.
                new FullScreenToggle(ConcealActivity.this, v, true,
                        conceal_top_bar_view, conceal_bottom_bar_view)
                        .onClick(v);
            }
        });
        
        btnDone.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // disable cancel and original imageView until we save the file
                btnCancel.setEnabled(false);
                // Disabling Done as well keeps a second tap from writing the file again before
                // finish takes effect.
                btnDone.setEnabled(false);
                imgMain.setEnabled(false);
                
                doneConceal();
            }
        });
    }
    
    public final void loadBottomBar()
    {
        // Bottom bar view
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conceal_bottom_bar_view = layoutInflater.inflate(
                R.layout.conceal_bottom_bar, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        addContentView(conceal_bottom_bar_view, layoutParams);
        
        // and all buttons on bottom bar
        btnApply = findViewById(R.id.btnApply);
        
        autoApplyCheckbox = (CheckBox) findViewById(R.id.autoApplyCheckbox);
        Utils.onPressAlpha(autoApplyCheckbox);
        
        togglesLayout = (LinearLayout) findViewById(R.id.togglesLayout);
        btn2D = (Button) findViewById(R.id.btn2D);
        btn3D = (Button) findViewById(R.id.btn3D);
        
        btnSize = (IconAndTextViewExtended) findViewById(R.id.btnSize);
        Utils.onPressAlpha(btnSize);
        
        btnAdvanced = (IconAndTextViewExtended) findViewById(R.id.btnAdvanced);
        Utils.onPressAlpha(btnAdvanced);
        
        // Extra left padding for the checkbox on the two device types reported by AppCache.
        if(AppCache.isS2Device() || AppCache.isDP1Tablet())
        {
            int padding = 60;
            autoApplyCheckbox.setPadding(padding, 0, 0, 0);
        }
        
        btnApply.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                V1AnalyticsUtils.trackSimpleAnalyticsEvent("conceal apply");
                applyConceal();
            }
        });
        
        // Checking the box applies the current preview at once. Unchecking it, whether by the user
        // or by code such as reset and onTouchEvent, does nothing here.
        autoApplyCheckbox
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                            boolean isChecked)
                    {
                        if (isChecked)
                        {
                            V1AnalyticsUtils.trackSimpleAnalyticsEvent("auto apply");
                            applyConceal();
                            
                        }
                    }
                });
        
        btn2D.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The buttons are switched before the session is asked to change mode. If it
                // refuses, they are switched back, so the disabled button always marks the active
                // mode.
                btn2D.setEnabled(false);
                btn3D.setEnabled(true);
                
                ConcealSession.PatchMode pm = ConcealSession.GetPatchMode();
                // When already in 2D mode, the early return also skips updatePatches, because
                // nothing moved.
                if(pm == ConcealSession.PatchMode.PATCH_2D) return;
                boolean succeeded = ConcealSession
                        .SetPatchMode(ConcealSession.PatchMode.PATCH_2D);
                
                if(!succeeded)
                {
                    // mode switch failed, restore the buttons
                    btn2D.setEnabled(true);
                    btn3D.setEnabled(false);
                }
                
                // The patch corners are read again because switching mode can change the shape the
                // session reports for them.
                updatePatches();
            }
        });
        
        btn3D.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same pattern as the 2D button, with the roles swapped.
                btn2D.setEnabled(true);
                btn3D.setEnabled(false);
                
                ConcealSession.PatchMode pm = ConcealSession.GetPatchMode();
                if(pm == ConcealSession.PatchMode.PATCH_3D) return;
                boolean succeeded = ConcealSession
                        .SetPatchMode(ConcealSession.PatchMode.PATCH_3D);
                
                if(!succeeded)
                {
                    // mode switch failed, restore the buttons
                    btn2D.setEnabled(false);
                    btn3D.setEnabled(true);
                }
                
                updatePatches();
            }
        });
        
        btnSize.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                closeAllWindows();
                
                loadSizeLayout();
            }
        });
        
        btnAdvanced.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                closeAllWindows();
                
                loadAdvancedLayout();
            }
        });
    }
    
    /**
     * Conceals one request off the UI thread. It copies mSrcBackground, lets the session write
     * into the copy, and then posts the result and its completion action back to the UI thread.
     */
    public class ConcealTask implements Runnable
    {
        public Runnable m_action;
        private final int m_generation;
        
        public ConcealTask(Runnable action)
        {
            m_action = action;
            // Records the reset count at build time rather than at run time, so a task queued
            // before a reset is also recognised as stale.
            m_generation = m_resetGeneration;
        }
        
        @Override
        public void run()
        {
            // ConcealSession.conceal reads mSrcBackground and writes into this mutable copy, so
            // the committed image itself is left as it was.
            final Bitmap output = mSrcBackground.copy(mSrcBackground.getConfig(),
                    true);
            ConcealSession.conceal(mSrcBackground, output);
            
            // m_background is written on the UI thread and read there by the action that follows.
            // A result started before the last reset is dropped.
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if(m_generation != m_resetGeneration)
                    {
                        // The slot is still handed to any task queued after the reset, so a newer
                        // request is not lost when a stale result is dropped.
                        startWaitingThread();
                        return;
                    }
                    m_background = output;
                    // The completion action runs on the UI thread, after m_background holds the
                    // new result.
                    m_action.run();
                }
            });
        }
        
    }
    
    /** Starts the waiting thread, if any, as the current one. Runs on the UI thread. */
    private void startWaitingThread()
    {
        // A waiting thread has never been started, so it is started here for the first time. With
        // nothing waiting, clearing m_currentThread lets the next startConceal start at once.
        if(m_waitingThread != null)
        {
            m_currentThread = m_waitingThread;
            m_currentThread.start();
        }
        else
        {
            m_currentThread = null;
        }
        m_waitingThread = null;
    }
    
    /**
     * Queues a conceal run. A null action means a preview, whose completion shows the result and
     * starts the next waiting task. A non-null action, as passed by applyConceal, makes it an
     * apply.
     */
    public final void startConceal(Runnable action)
    {
        boolean isApply = action != null;
        if(action == null)
        {
            action = new Runnable()
            {
                @Override
                public void run()
                {
                    // A preview only displays m_background and leaves mSrcBackground, the session
                    // source and the undo stack as they were.
                    imgMain.setBitmap(m_background);
                    startWaitingThread();
                }
            };
        }
        
        if(m_currentThread == null)
        {
            m_currentThread = new Thread(new ConcealTask(action));
            m_currentThread.start();
        }
        else
        {
            // Only a waiting apply is protected. With an apply waiting, a later preview is dropped
            // but a later apply replaces it. For example, preview P1 runs, apply A waits, preview
            // P2 is ignored, and apply B replaces A. The replaced Thread is never started.
            if(m_waitingThread == null || !m_waitingIsApply || isApply)
            {
                m_waitingThread = new Thread(new ConcealTask(action));
                m_waitingIsApply = isApply;
            }
        }
    }
    
    /**
     * Handles touches that no child view consumed. It selects a patch on press, forwards every
     * event to the gesture tracker, and on release either applies or previews.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        // Close all open dialogs
        closeAllWindows();
        
        PointF touchPoint = new PointF(event.getX(), event.getY());
        Log.i("_CONCEAL_", "touchPoint : (" + touchPoint.x + ","
                + touchPoint.y + ")");
        int imageWidth = m_background.getWidth(), imageHeight = m_background
                .getHeight(), screenWidth = mWindowSize.x, screenHeight = mWindowSize.y;
        // Maps the screen position into image pixels using the image and window sizes, the same
        // space the session's patch corners use.
        PointF transTouchPoint = ConcealUtils.transformTouchPoint(touchPoint,
                imageWidth, imageHeight, screenWidth, screenHeight);
        Log.i("_CONCEAL_", "transformTouchPoint : (" + transTouchPoint.x +
                "," + transTouchPoint.y + ")");
        ConcealSession.GetSelectedPatch();
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            ConcealSession.WhichPatch whichPatch = ConcealSession
                    .SelectPatchWithPoint(transTouchPoint);
            Log.i("_CONCEAL_", "whichPatch : " + whichPatch.name());
            // Grabbing the source patch unchecks auto-apply, so moving the source only previews
            // until the user applies or checks the box again.
            if(whichPatch == ConcealSession.WhichPatch.SOURCE_PATCH)
            {
                // Stop acting on auto-apply
                autoApplyCheckbox.setChecked(false);
            }
        }
        // The tracker may call OnDrag or OnPinch from here, so the patch positions are updated
        // before the release branch below starts a conceal.
        touchManager.update(event);
        
        if(event.getAction()==MotionEvent.ACTION_UP)
        {
            if (autoApplyCheckbox.isChecked())
            {
                applyConceal();
            }
            else
            {
                startConceal(null);
            }
        }
        return true;
    }
    
    /**
     * Saves mSrcBackground, the last applied image, so a preview that was never applied is not
     * saved. It then clears the thread slots, stops server waiting, sets result code 262 and
     * records the untouched original in AppCache before finishing.
     */
    public final void doneConceal()
    {
        DiskCache.cacheToPrivateJpeg(this, mSrcBackground, "documentBackground.jpg");
        // Clearing the slots stops startWaitingThread from picking up further queued work, but a
        // task that is already running is not stopped.
        m_currentThread = null;
        m_waitingThread = null;
        ServerApiManager.getInstance().stopWaiting();
        setResult(262);
        AppCache.setPreState(new State(mPreBmp));
        finish();
    }
    
    /**
     * Commits the next conceal result. The current source is pushed onto the undo stack at once,
     * and the action promotes m_background into mSrcBackground once the result arrives.
     */
    public final void applyConceal()
    {
        Runnable action = new Runnable()
        {
            @Override
            public void run()
            {
                // m_background is the output just produced by the task. Making it the source means
                // later conceals build on the applied change.
                mSrcBackground = m_background;
                ConcealSession.updateSrcImg(mSrcBackground);
                imgMain.setBitmap(mSrcBackground);
                checkUndoRedoBtsStates();
                // Both slots are cleared, not advanced, so any request that was waiting behind
                // this apply is discarded.
                m_currentThread = null;
                m_waitingThread = null;
                ServerApiManager.getInstance().stopWaiting();
            }
        };
        undoRedoManager.pushObjectToUndoStack(mSrcBackground);
        startConceal(action);
    }
    
    /**
     * Brings the session back to its starting state on a freshly decoded copy of the file, which
     * drops every applied change, and restores patch size 120 with auto-apply off.
     */
    public final void reset()
    {
        // Bumping the counter makes a task that is still running drop its output. Clearing the
        // waiting slot drops a queued one.
        m_resetGeneration++;
        m_waitingThread = null;
        /* Get the image */
        mSrcBackground = BitmapFactory.decodeFile(getIntent().getStringExtra("document_background"));
        // m_background must match the new source, because touch mapping and updatePatches read its
        // width and height.
        m_background = mSrcBackground;
        imgMain.setBitmap(mSrcBackground);
        
        /* Default patch side */
        autoApplyCheckbox.setChecked(false);
        patchSize = 120;
        
        if(seekBarConcealSize != null)
        {
            seekBarConcealSize.setProgress(120);
        }
        
        /* Conceal options */
        ConcealSession.reset();
        ConcealSession.init(mSrcBackground, patchSize);
        boolean has3dData = AppCache.GetCameraRotationAligned();
        if(has3dData)
        {
            boolean patchManagerInitOK = ConcealSession.init3D(
                    rotationMatrixFloats, verticalFOV, backWall3D);
            // If 3D init fails, the toggles stay in the layout but turn invisible, and the session
            // is set to 2D just below anyway.
            if(!patchManagerInitOK)
            {
                //This option is not available
                togglesLayout.setVisibility(View.INVISIBLE);
            }
        }
        ConcealSession.SetPatchMode(ConcealSession.PatchMode.PATCH_2D);
        ConcealSession.SetPatchShape(ConcealSession.PatchShape.SQUARE_PATCH);
        ConcealSession
                .SetPatchTransferMode(ConcealSession.PatchTransferMode.MIXTURE_MODE);
        
        // 2D is the default mode, so its button is disabled to mark it as selected.
        btn2D.setEnabled(false);
        btn3D.setEnabled(true);
        
        updatePatches();
    }
    
    /**
     * Reads both patch outlines from the session in image pixels, scales them to the current
     * screen size and hands them to the overlay. Call it after any change to patch position, size
     * or mode.
     */
    public final void updatePatches()
    {
        ArrayList<PointF> srcPatchCorners = ConcealSession
                .GetPatchCorners(ConcealSession.WhichPatch.SOURCE_PATCH);
        ArrayList<PointF> dstPatchCorners = ConcealSession
                .GetPatchCorners(ConcealSession.WhichPatch.TARGET_PATCH);
        Point screenSize = PlatformCompat.current().getScreenSize(ConcealActivity.this);
        imgMain.changeSrcPatchCorners(ConcealUtils.transformPatchCorners(
                srcPatchCorners, m_background.getWidth(),
                m_background.getHeight(), screenSize.x, screenSize.y));
        imgMain.changeDestPatchCorners(ConcealUtils.transformPatchCorners(
                dstPatchCorners, m_background.getWidth(),
                m_background.getHeight(), screenSize.x, screenSize.y));
        Log.i("_CONCEAL_", "source patch : "
                + ConcealUtils.printPatch(srcPatchCorners));
    }
    
    /**
     * Removes whichever floating panels are open and nulls their references, which is how
     * loadSizeLayout and loadAdvancedLayout tell that a panel is closed.
     */
    public void closeAllWindows()
    {
        if(conceal_advanced_view != null)
        {
            ((ViewGroup) conceal_advanced_view.getParent())
                    .removeView(conceal_advanced_view);
            conceal_advanced_view = null;
        }
        
        if(conceal_size_view != null)
        {
            ((ViewGroup) conceal_size_view.getParent())
                    .removeView(conceal_size_view);
            conceal_size_view = null;
            // Nulling the slider keeps reset from driving a listener whose view has been removed.
            seekBarConcealSize = null;
        }
        
    }
    
    /**
     * Adds the size panel above the bottom bar at the lower right. It does nothing when the panel
     * is already open, so it cannot be added twice.
     */
    public final void loadSizeLayout()
    {
        if(conceal_size_view == null)
        {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            conceal_size_view = layoutInflater.inflate(R.layout.conceal_size,
                    null);
            
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    (int) getResources()
                            .getDimension(
                                    R.dimen.scribble_button_scribble_options_dialog_width),
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
                            | Gravity.RIGHT);
            // Offsetting by the bar's current height keeps the panel from covering the bar. This
            // relies on the bar having been laid out already.
            layoutParams.bottomMargin = conceal_bottom_bar_view.getHeight()
                    + (int) getResources().getDimension(
                            R.dimen.action_bar_list_item_padding);
            layoutParams.rightMargin = (int) getResources().getDimension(
                    R.dimen.action_bar_list_item_padding);
            addContentView(conceal_size_view, layoutParams);
            
            seekBarConcealSize = (SeekBar) findViewById(R.id.seekBarConcealSize);
            // The slider holds patchSize minus 20, so the default 120 shows as 100.
            seekBarConcealSize.setProgress(patchSize - 20);
            seekBarConcealSize
                    .setOnSeekBarChangeListener(new OnSeekBarChangeListener()
                    {
                        
                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar)
                        {
                        }
                        
                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar)
                        {
                        }
                        
                        @Override
                        public void onProgressChanged(SeekBar seekBar,
                                int progress, boolean fromUser)
                        {
                            // progress 0 maps to the minimum patch side of 20
                            patchSize = progress + 20;
                            ConcealSession.setPatchSideSize(patchSize);
                            updatePatches();
                            startConceal(null);
                        }
                    });
        }
    }
    
    /**
     * Adds the panel for transfer mode and nudges, once per opening. Its buttons are looked up
     * only while the panel exists, so updateConcealModeButtons checks for it first.
     */
    @SuppressLint("InflateParams")
    public final void loadAdvancedLayout()
    {
        if(conceal_advanced_view == null)
        {
            conceal_advanced_view = LayoutInflater.from(this).inflate(
                    R.layout.conceal_advanced, null, false);
            
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
                            | Gravity.END);
            layoutParams.bottomMargin = conceal_bottom_bar_view.getHeight()
                    + (int) getResources().getDimension(
                            R.dimen.action_bar_list_item_padding);
            layoutParams.rightMargin = (int) getResources().getDimension(
                    R.dimen.action_bar_list_item_padding);
            // Consuming every touch on the panel keeps taps there from reaching onTouchEvent,
            // which would close the panel and move or select patches.
            conceal_advanced_view.setOnTouchListener(new OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    return true;
                }
            });
            addContentView(conceal_advanced_view, layoutParams);
            
            concealModeCopy = (Button) findViewById(R.id.concealModeCopy);
            concealModeTexture = (Button) findViewById(R.id.concealModeTexture);
            concealModeBlend = (Button) findViewById(R.id.concealModeBlend);
            View concealStepperButtonLeft = findViewById(R.id.concealStepperLeft);
            View concealStepperButtonUp = findViewById(R.id.concealStepperUp);
            View concealStepperButtonRight = findViewById(R.id.concealStepperRight);
            View concealStepperButtonDown = findViewById(R.id.concealStepperDown);
            
            // Marks the current transfer mode as soon as the panel opens.
            updateConcealModeButtons();
            
            concealModeCopy.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ConcealSession
                            .SetPatchTransferMode(ConcealSession.PatchTransferMode.PATCH_COPY);
                    updateConcealModeButtons();
                    startConceal(null);
                }
            });
            
            concealModeTexture.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ConcealSession
                            .SetPatchTransferMode(ConcealSession.PatchTransferMode.SEAMLESS_CLONE);
                    updateConcealModeButtons();
                    startConceal(null);
                }
            });
            
            concealModeBlend.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ConcealSession
                            .SetPatchTransferMode(ConcealSession.PatchTransferMode.MIXTURE_MODE);
                    updateConcealModeButtons();
                    startConceal(null);
                }
            });
            
            // Each of the four arrows selects the target patch and shifts it 5 units. Negative x
            // is left and negative y is up. It then redraws the outlines and either applies or
            // previews, depending on auto-apply.
            concealStepperButtonLeft.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ConcealSession
                            .SelectPatch(ConcealSession.WhichPatch.TARGET_PATCH);
                    ConcealSession.nudgeSelectedPatch(-5, 0);
                    updatePatches();
                    if(autoApplyCheckbox.isChecked())
                        applyConceal();
                    else
                        startConceal(null);
                }
            });
            
            concealStepperButtonUp.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ConcealSession
                            .SelectPatch(ConcealSession.WhichPatch.TARGET_PATCH);
                    ConcealSession.nudgeSelectedPatch(0, -5);
                    updatePatches();
                    if(autoApplyCheckbox.isChecked())
                        applyConceal();
                    else
                        startConceal(null);
                }
            });
            
            concealStepperButtonRight.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ConcealSession
                            .SelectPatch(ConcealSession.WhichPatch.TARGET_PATCH);
                    ConcealSession.nudgeSelectedPatch(5, 0);
                    updatePatches();
                    if(autoApplyCheckbox.isChecked())
                        applyConceal();
                    else
                        startConceal(null);
                }
            });
            
            concealStepperButtonDown.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ConcealSession
                            .SelectPatch(ConcealSession.WhichPatch.TARGET_PATCH);
                    ConcealSession.nudgeSelectedPatch(0, 5);
                    updatePatches();
                    if(autoApplyCheckbox.isChecked())
                        applyConceal();
                    else
                        startConceal(null);
                }
            });
        }
    }
    
    /**
     * Disables the button for the session's current transfer mode and enables the other two, so
     * the disabled one reads as selected. A mode outside these three leaves the buttons unchanged.
     */
    public final void updateConcealModeButtons()
    {
        if(conceal_advanced_view == null) return;
        
        ConcealSession.PatchTransferMode ptm = ConcealSession
                .GetPatchTransferMode();
        if(ptm == ConcealSession.PatchTransferMode.PATCH_COPY)
        {
            concealModeCopy.setEnabled(false);
            concealModeTexture.setEnabled(true);
            concealModeBlend.setEnabled(true);
        }
        else if(ptm == ConcealSession.PatchTransferMode.SEAMLESS_CLONE)
        {
            concealModeCopy.setEnabled(true);
            concealModeTexture.setEnabled(false);
            concealModeBlend.setEnabled(true);
        }
        else if(ptm == ConcealSession.PatchTransferMode.MIXTURE_MODE)
        {
            concealModeCopy.setEnabled(true);
            concealModeTexture.setEnabled(true);
            concealModeBlend.setEnabled(false);
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        
    }
    
    @Override
    public boolean isForceLandscapeMode()
    {
        return true;
    }

    /**
     * Taps, rotations and lifts are ignored, so only drag and pinch affect the patches.
     */
    @Override
    public void OnTap(int x, int y)
    {
    }

    /**
     * Moves the selected patch to the drag's start point, mapped into image pixels the same way as
     * in onTouchEvent. The end point is not used, and with no patch selected nothing moves.
     */
    @Override
    public void OnDrag(Vector2D from, Vector2D to)
    {
        PointF touchPoint = new PointF(from.getX(), from.getY());
            Log.i("_CONCEAL_", "touchPoint : (" + touchPoint.x + ","
                    + touchPoint.y + ")");
        int imageWidth = m_background.getWidth(), imageHeight = m_background
                .getHeight(), screenWidth = mWindowSize.x, screenHeight = mWindowSize.y;
        PointF transTouchPoint = ConcealUtils.transformTouchPoint(touchPoint,
                imageWidth, imageHeight, screenWidth, screenHeight);
            Log.i("_CONCEAL_", "transformTouchPoint : (" + transTouchPoint.x +
                    "," + transTouchPoint.y + ")");
        ConcealSession.WhichPatch selectedPatch = ConcealSession
                .GetSelectedPatch();
        if(selectedPatch != ConcealSession.WhichPatch.NO_PATCH)
        {
            boolean moveSucceeded = ConcealSession
                    .moveSelectedPatchTo(transTouchPoint);
                Log.i("_CONCEAL_", "moveSucceeded : " + moveSucceeded);
            updatePatches();
        }
    }

    /**
     * Scales the patch by the ratio of finger distances. For example, patchSize 120 with distance
     * 150 and previousDistance 100 gives 180, which is accepted. 200 times 1.2 gives 240, which is
     * rejected and leaves the size as it was. A zero previousDistance gives infinity or NaN, both
     * of which fail the range check.
     */
    @Override
    public void OnPinch(float distance, float previousDistance)
    {
        float factor = distance / previousDistance;
        float newPatchSize = patchSize * factor;
        if (newPatchSize >= 20.0F && newPatchSize <= 220.0F )
        {
            // The cast truncates, so a result of 130.9 becomes 130, and repeated small pinches can
            // drift slightly downward.
            patchSize = (int)newPatchSize;
            ConcealSession.setPatchSideSize(patchSize);
            updatePatches();
            startConceal(null);
        }
    }

    @Override
    public void OnRotate(float rotation, float previousRotation, Vector2D pinchCenter, Vector2D rotationCenter)
    {
    }

    @Override
    public void OnLift(Vector2D startPoint, Vector2D endPoint, Vector2D startVelocity, Vector2D liftVelocity)
    {
    }
}
