/*
 * Shows a background photo with a transparent OpenGL layer above it, where AnalyzeSceneRenderer
 * draws a room cube that the user fits to the photo. With no cached cube, a network check triggers
 * an upload of the background image. The uploaded file's URL then goes to an analysis task, and
 * the JSON that comes back through setResult places the cube and camera. Screen touches go through
 * TouchProcessor to the onDrag and onRotate callbacks. Arrow views and rotate buttons instead drag
 * or rotate one cube face, named by the tag held in m_controllerTag. onCreate snapshots the
 * AppCache camera and cube state, Cancel restores it, and Done copies the renderer's points into
 * AppCache before opening RealScaleActivity.
 */
package com.evrinex.valrinor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrinex.valrinor.comms.AnalyzeTask;
import com.evrinex.valrinor.controls.IconAndTextViewExtended;
import com.evrinex.valrinor.interfaces.Changeable;
import com.evrinex.valrinor.room3d.AnalyzeSceneRenderer;
import com.evrinex.valrinor.room3d.GlTransparentSurfaceForStockGlSurfaceView;
import com.evrinex.valrinor.util.AppCache;
import com.evrinex.valrinor.util.GlobalProperties;
import com.evrinex.valrinor.util.HTTPUtils;
import com.evrinex.valrinor.util.Log;
import com.evrinex.valrinor.util.ServerApiManager;
import com.evrinex.valrinor.util.UITools;
import com.evrinex.valrinor.util.multitouch.DragEvent;
import com.evrinex.valrinor.util.multitouch.PinchEvent;
import com.evrinex.valrinor.util.multitouch.RotateEvent;
import com.evrinex.valrinor.util.multitouch.TapEvent;
import com.evrinex.valrinor.util.multitouch.TouchProcessor;
import com.evrinex.valrinor.util.multitouch.TouchReceiver;
import com.allemex.businessimpl.track.firebase.AnalyticsUtils;
import com.valrinor.talvario.designing.HSDesignAssistActivity;
import com.valrinor.talvario.designing.view.HSDesignBackgroundView;
import com.valrinor.talvario.helpers.analytics.V1AnalyticsUtils;
import com.valrinor.talvario.helpers.simple.SimpleAPI;
import com.talvario.android.designer.R;
import com.talvario.android.gallery.utils.ImageUtils;
import com.talvario.appinfo.AppGlobals;
import com.talvario.uploader.TalvarioUploadManager;
import com.talvario.uploader.entity.UploadRequest;
import com.threed.jpct.Interact2D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONObject;

public class AnalyzeActivity extends HSDesignAssistActivity
        implements TouchReceiver, View.OnTouchListener, Changeable {

    /**
     * Full-screen image view at the bottom of the frame stack, reloaded with m_background in
     * onResume.
     */
    public HSDesignBackgroundView imgMain;

    public AnalyzeSceneRenderer m_renderer = null;

    public FrameLayout m_frame;
    public GlTransparentSurfaceForStockGlSurfaceView m_gLView;
    public final World m_world = new World();

    /**
     * Receives the network-check reply started at the end of onCreate and starts the upload.
     */
    public final ResponseHandler m_handler = new ResponseHandler(this);

    /**
     * The two rotate buttons for the faces tagged "f1" (index 0) and "f2" (index 1), created
     * lazily by drawRotateButtons.
     */
    public final ImageButton[] btnFEdges = new ImageButton[2];
    public boolean fromTool = false;

    /**
     * tag of the wall / edge currently being dragged, null when nothing is grabbed
     */
    public String m_controllerTag = null;
    public TouchProcessor m_touch;
    public IconAndTextViewExtended btnFinish;
    public IconAndTextViewExtended btnCancel;
    public View btnReset;


    /**
     * The old* fields hold the AppCache and renderer state captured in onCreate, before this
     * screen changes anything; the Cancel handler writes them back.
     */
    public float oldvFOV;
    public float oldhFOV;
    public float oldGlobalScale;
    public float oldPrevGlobalScale;
    public float[] oldOrientation;
    public SimpleVector oldCameraUp;
    public SimpleVector oldCameraDirection;
    public SimpleVector[] oldRendererPoints;
    public boolean oldOrientationFromAnalysis;
    public SimpleVector[] oldCubeBackWall;
    public SimpleVector[] oldTempCubeBackWall;
    public RelativeLayout m_helpScreen;

    /**
     * Each arrow view created by drawArrows(int) is added here; each starts invisible.
     */
    public ArrayList<TextView> arrowsButtonsArray = new ArrayList<TextView>();
    public boolean first = true;

    /**
     * this method starts the activity class
     *
     * @param parent
     * @param background - the background of the document
     */
    public static void startActivity(Activity parent, String background, String from) {
        // The caller receives this activity's result code in its onActivityResult under request
        // code 0.
        Intent intent = new Intent(parent, AnalyzeActivity.class);
        intent.putExtra("document_background", background);
        intent.putExtra("from", from);
        parent.startActivityForResult(intent, 0);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Create instances of GLSurfaceView and of CustomRenderer

        AnalyticsUtils.getInstance().trackPageEvent(this, "tool_photo", "a21deg.b8451188");

        // Without extras, fromTool stays false and Cancel behaves as for any other caller.
        if (getIntent().getExtras() != null) {
            fromTool = Objects.equals(getIntent().getExtras().get("from"), "tool");
        }

        // Children are stacked in the order they are added (background image, GL surface, button
        // bar, later overlays), so each later view draws over the earlier ones.
        m_frame = new FrameLayout(this.getApplication());
        imgMain = new HSDesignBackgroundView(this);
        imgMain.setImageBitmap(m_background);
        m_frame.addView(imgMain, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        m_touch = new TouchProcessor(this);
        // The renderer shares this activity's world and touch processor; onDrag later ray-casts
        // into the same world to find which face was touched.
        m_renderer = new AnalyzeSceneRenderer(this, m_world, m_touch);

        m_gLView = new GlTransparentSurfaceForStockGlSurfaceView(m_renderer, this, 16, 8, true);
        // Media-overlay Z order lets the transparent GL surface show over the background image
        // view.
        m_gLView.setZOrderMediaOverlay(true);
        m_frame.addView(m_gLView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.analyze_buttons, null);
        LayoutParams params = new LayoutParams(
                LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        m_frame.addView(v, params);
        // The buttons bar consumes down touches so they don't reach the scene
        v.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, android.view.MotionEvent event) {

                // Consuming the down event makes the rest of that gesture go to the bar as well,
                // so touches on the bar never reach onTouchEvent and the TouchProcessor.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_POINTER_DOWN) {
                    return true;
                }
                return false;
            }

        });
        // Arrays.copyOf copies only the array of references, so these snapshots share their
        // SimpleVector objects with AppCache.
        if (AppCache.getCubeBackWall() != null) {
            oldCubeBackWall = Arrays.copyOf(AppCache.getCubeBackWall(), AppCache.getCubeBackWall().length);
        }
        if (AppCache.getTempCubeBackWall() != null) {
            oldTempCubeBackWall = Arrays.copyOf(AppCache.getTempCubeBackWall(), AppCache.getTempCubeBackWall().length);
        }
        oldhFOV = AppCache.hFOV;
        oldvFOV = AppCache.vFOV;
        oldGlobalScale = AppCache.globalScale();
        oldPrevGlobalScale = AppCache.m_prevGlobalScale;
        if (AppCache.getOrientantion() != null) {
            oldOrientation = Arrays.copyOf(AppCache.getOrientantion(), AppCache.getOrientantion().length);
        }
        if (AppCache.getCameraUp() != null) {
            oldCameraUp = new SimpleVector(AppCache.getCameraUp());
        }

        if (AppCache.getCameraDirection() != null) {
            oldCameraDirection = new SimpleVector(AppCache.getCameraDirection());
        }

        if (m_renderer.points != null) {
            oldRendererPoints = Arrays.copyOf(m_renderer.points, m_renderer.points.length);
        }
        oldOrientationFromAnalysis = AppCache.orientationFromAnalysis;
        setContentView(m_frame);
        btnReset = v.findViewById(R.id.btnDefault);
        btnFinish = (IconAndTextViewExtended) v.findViewById(R.id.btnDone);


        btnCancel = (IconAndTextViewExtended) v.findViewById(R.id.btnCancel);

        // Rebuilds the temp back wall from the cube back wall. Null slots in the cube array are
        // filled with new vectors first, so the temp array ends up with no null entries.
        if (AppCache.getCubeBackWall() != null) {
            AppCache.setTempCubeBackWall(new SimpleVector[AppCache.getCubeBackWall().length]);

            for (int i = 0; i < AppCache.getCubeBackWall().length; ++i) {

                if (AppCache.getCubeBackWall()[i] == null) {
                    AppCache.getCubeBackWall()[i] = new SimpleVector();
                }
                AppCache.getTempCubeBackWall()[i] = new SimpleVector(AppCache.getCubeBackWall()[i]);
            }
        }
        ServerApiManager.getInstance().startWaiting(this);
        // Posts four runnables to the UI thread that add the left, top, right and bottom arrows.
        drawArrows();

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.getInstance().trackClickEvent("tool_photo", "cancel_click", null);
                // finish() only schedules the close, so the restore below still runs for callers
                // that did not come from the tool.
                if (!fromTool) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
                // Writes back every value captured in onCreate. Snapshots that were null become
                // null again, so the cache returns to the state it had before the screen opened.
                if (oldCubeBackWall != null) {
                    AppCache.setCubeBackWall(Arrays.copyOf(oldCubeBackWall, oldCubeBackWall.length));
                } else {
                    AppCache.setCubeBackWall(null);
                }

                if (oldTempCubeBackWall != null) {
                    AppCache.setTempCubeBackWall(Arrays.copyOf(oldTempCubeBackWall, oldTempCubeBackWall.length));
                } else {
                    AppCache.setTempCubeBackWall(null);
                }

                AppCache.hFOV = oldhFOV;
                AppCache.vFOV = oldvFOV;

                AppCache.setGlobalScale(oldGlobalScale);
                AppCache.m_prevGlobalScale = oldPrevGlobalScale;

                if (oldOrientation != null) {
                    AppCache.setOrientantion(Arrays.copyOf(oldOrientation, oldOrientation.length));
                } else {
                    AppCache.setOrientantion(null);
                }
                if (oldCameraUp != null) {
                    AppCache.setCameraUp(new SimpleVector(oldCameraUp));
                } else {
                    AppCache.setCameraUp(null);
                }

                if (oldCameraDirection != null) {
                    AppCache.setCameraDirection(new SimpleVector(oldCameraDirection));
                } else {
                    AppCache.setCameraDirection(null);
                }

                if (oldRendererPoints != null) {
                    m_renderer.points = Arrays.copyOf(oldRendererPoints, oldRendererPoints.length);
                } else {
                    m_renderer.points = null;
                }
                AppCache.orientationFromAnalysis = oldOrientationFromAnalysis;
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        // Both buttons stay disabled until an analysis result arrives, resetCube runs, or a cached
        // temp wall is loaded at the end of onCreate.
        btnFinish.setEnabled(false);
        btnReset.setEnabled(false);

        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.getInstance().trackClickEvent("tool_photo", "next_click", null);

                // Disabled so a second tap cannot open RealScaleActivity twice; onActivityResult
                // enables it again when that screen returns any code other than 25 or 35.
                btnFinish.setEnabled(false);

                // Exactly five points are copied, so points must hold at least five entries. Null
                // entries become new vectors, so the temp wall never holds null.
                if (m_renderer.points != null) {
                    AppCache.setTempCubeBackWall(new SimpleVector[5]);
                    for (int i = 0; i < 5; ++i) {
                        if (m_renderer.points[i] != null) {
                            AppCache.getTempCubeBackWall()[i] = new SimpleVector(m_renderer.points[i]);
                        } else {
                            AppCache.getTempCubeBackWall()[i] = new SimpleVector();
                        }
                    }
                }

                // Hands this renderer to the next screen through AppCache.
                AppCache.renderer = m_renderer;
                RealScaleActivity.startActivity(AnalyzeActivity.this, getIntent().getStringExtra("document_background"), fromTool);
                AnalyzeActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            }
        });

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsUtils.getInstance().trackClickEvent("tool_photo", "default_click", null);
                resetCube();
            }
        });

        // A missing temp wall means no earlier fit exists, so a network check is started with a 5
        // * 1000 = 5000 timeout and m_handler runs the upload when it replies. Otherwise the
        // cached points are restored and drawn at once, and the buttons are enabled.
        if (AppCache.getTempCubeBackWall() == null) {
            HTTPUtils.isNetworkAvailable(m_handler, 5 * 1000);
        } else {
            m_renderer.points = new SimpleVector[5];
            // The copy replaces the array made on the line above, so points takes the cached
            // array's length.
            m_renderer.points = Arrays.copyOf(AppCache.getTempCubeBackWall(), AppCache.getTempCubeBackWall().length);
            m_renderer.postBuild();
            btnFinish.setEnabled(true);
            btnReset.setEnabled(true);
        }

    }

    /**
     * Returns early while a help screen is showing or still fading out, because hideHelpScreen
     * clears m_helpScreen only when its fade-out animation ends.
     */
    public void showHelpScreen() {
        if (m_helpScreen != null) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Tapping anywhere on the inflated help screen starts its fade-out.
        m_helpScreen = (RelativeLayout) inflater.inflate(R.layout.help_screen_3d_analysis, null);

        Animation alpha = AnimationUtils.loadAnimation(this, R.anim.help_screen_fadein);
        m_helpScreen.startAnimation(alpha);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP);
        m_frame.addView(m_helpScreen, params);

        m_helpScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideHelpScreen();
            }
        });
    }

    /**
     * The view is hidden at the end of the fade but stays in m_frame.
     */
    public final void hideHelpScreen() {
        if (m_helpScreen == null) {
            return;
        }

        Animation alpha = AnimationUtils.loadAnimation(this, R.anim.help_screen_fadeout);

        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                m_helpScreen.setVisibility(View.INVISIBLE);
                m_helpScreen = null;
            }
        });


        m_helpScreen.startAnimation(alpha);
    }

    /**
     * Starts the background upload once the network check responds
     */
    public static class ResponseHandler extends Handler {

        /**
         * A weak reference lets a message still queued after the activity is gone skip the upload,
         * and keeps the handler from holding the activity in memory.
         */
        public final WeakReference<Context> m_instance;

        @SuppressWarnings("unused")
        public ResponseHandler(Context instance) {
            m_instance = new WeakReference<Context>(instance);
        }

        /**
         * The message content is not read; any message starts the upload. The context must be an
         * AnalyzeActivity, or the cast fails.
         */
        public void handleMessage(Message msg) {
            AnalyzeActivity activity = (AnalyzeActivity) m_instance.get();
            if (activity != null) {
                activity.uploadBackground();
            }
        }
    }

    /**
     * Uses the bitmap cached in AppCache if there is one, else the activity's own background. The
     * image is saved to a file and uploaded with the "talvario_app" business code.
     */
    public final void uploadBackground() {
        String imagepath = null;

        Bitmap currentImage = AppCache.getCurrentBackgroundBitmap();

        if (currentImage == null) {
            currentImage = m_background;
        }

        imagepath = ImageUtils.saveBitmap(currentImage, AppGlobals.getApplication());
        TalvarioUploadManager.getInstance().startUpload(new UploadRequest.Builder().setFilePath(imagepath).setBizCode("talvario_app").build(), it -> {
            // Only a completed upload starts the analysis; a failed or cancelled one shows the
            // connection error, as a failed analysis does.
            switch (it.getStatus()) {
                // Only a completed upload starts the analysis, using the file URL the upload
                // returns. Statuses not listed here are ignored.
                case Complete:
                    String imagePath = it.getResult().getFileUrl();
                    startAnalyze(imagePath);
                    break;
                case Error:
                case Cancel:
                    UITools.showConnectionErrorDialog(this);
                    break;
            }
        });
    }

    /**
     * Sets the camera-rotation-aligned flag before the task starts. The activity is passed to the
     * task as its receiver, and setResult handles the actions it reports. If starting the task
     * throws, the connection error dialog appears instead.
     */
    public final void startAnalyze(String fileUrl) {
        AppCache.setCameraRotationAligned(true);

        try {
            new AnalyzeTask(this, this)
                    .executeOnExecutorWithVersionCheck(GlobalProperties.threadPoolExecutor, "http://image-service.example/service/default.aspx", fileUrl);

        } catch (Exception ex) {
            UITools.showConnectionErrorDialog(this);
        }
    }

    /**
     * Result code 12 is what the caller receives when RealScaleActivity returns code 25 (see
     * onActivityResult).
     */
    public void updateParent() {
        this.setResult(12);
    }

    public final void pauseGlView() {
        m_gLView.onPause();
    }

    public final void resumeGlView() {
        m_gLView.onResume();
    }

    /**
     * Both onPause and onStop pause the GL view; only onResume restarts it, after reloading the
     * background image.
     */
    @Override
    public void onPause() {
        super.onPause();
        pauseGlView();
    }

    @Override
    public void onStop() {
        super.onStop();
        pauseGlView();
    }

    @Override
    public void onResume() {
        super.onResume();

        imgMain.setImageBitmap(m_background);

        resumeGlView();
    }

    /**
     * If a face is already grabbed, the drag goes straight to the renderer. Otherwise this event
     * only grabs a face. It reprojects the touch point into a world-space direction from the
     * camera and takes the nearest object within 10000 units (element 1 of the result). That
     * object is then mapped to the same tags the arrows use: back "fb", top "c1", right "f2",
     * bottom "c4", left "f1". The grab lasts until a pointer goes up in onTouchEvent.
     */
    @Override
    public void onDrag(DragEvent event) {
        if (m_controllerTag != null) {
            m_renderer.drag(event.getX(), event.getY(), event.getDx(), event.getDy(), m_controllerTag);
        } else {
            SimpleVector lookAt = Interact2D.reproject2D3DWS(m_world.getCamera(), m_renderer.getFrameBuffer(), (int) event.getX(), (int) event.getY()).normalize();
            Object[] objectAndDistance = m_world.calcMinDistanceAndObject3D(m_world.getCamera().getPosition(), lookAt, 10000);
            if (objectAndDistance[1] != null) {
                if (objectAndDistance[1] == m_renderer.getBackWallSurface()) {
                    m_controllerTag = "fb";
                } else if (objectAndDistance[1] == m_renderer.getTopWallSurface()) {
                    m_controllerTag = "c1";
                } else if (objectAndDistance[1] == m_renderer.getRightWallSurface()) {
                    m_controllerTag = "f2";
                } else if (objectAndDistance[1] == m_renderer.getBottomWallSurface()) {
                    m_controllerTag = "c4";
                } else if (objectAndDistance[1] == m_renderer.getLeftWallSurface()) {
                    m_controllerTag = "f1";
                }
            }

        }
    }

    /**
     * A two-finger rotation turns the whole cube; the empty tag names no single face.
     */
    @Override
    public void onRotate(RotateEvent event) {
        m_frame.postInvalidate();
        m_renderer.setRotation(event.getAngle(), "");
    }

    @Override
    public void onPinch(PinchEvent event) {
    }

    /**
     * Centers the button on the given screen point by subtracting half the rotate-arrow size. For
     * example, pos.x 300 with a width of 48 gives a left margin of 300 - 24 = 276.
     */
    public final ImageButton getButton(SimpleVector pos, String tag, int drawable) {
        ImageButton b = new ImageButton(this);
        b.setBackgroundResource(drawable);
        m_frame.addView(b);
        b.requestLayout();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.TOP | Gravity.LEFT;
        lp.leftMargin = (int) (pos.x - (int) getResources().getDimension(R.dimen.rotate_arrow_width) / 2);
        lp.topMargin = (int) (pos.y - (int) getResources().getDimension(R.dimen.rotate_arrow_height) / 2);
        b.setLayoutParams(lp);
        b.setTag(tag);
        b.setOnTouchListener(this);
        return b;
    }

    /**
     * Runs on the UI thread because it creates or moves views. Tags "f1" and "f2" map to indexes 0
     * and 1. A tag with no coordinates leaves its button where it was. Existing buttons are only
     * moved, with the same centering as getButton.
     */
    public void drawRotateButtons() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    HashMap<String, SimpleVector> coordinates = m_renderer.getArrowsCoordinates();
                    for (int i = 0; i < 2; ++i) {
                        String tag = "f" + (i + 1);
                        SimpleVector pos = coordinates.get(tag);
                        if (pos != null) {
                            if (btnFEdges[i] == null) {
                                btnFEdges[i] = getButton(pos, tag, R.drawable.rotate_icon);
                            } else {
                                LayoutParams lp = (LayoutParams) btnFEdges[i].getLayoutParams();
                                lp.leftMargin = (int) (pos.x - (int) getResources().getDimension(R.dimen.rotate_arrow_width) / 2);
                                lp.topMargin = (int) (pos.y - (int) getResources().getDimension(R.dimen.rotate_arrow_height) / 2);
                                btnFEdges[i].setLayoutParams(lp);
                            }
                        }
                    }
                    m_frame.invalidate();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    public View m_rotatePressed;

    /**
     * Only one pressed overlay exists at a time; a second press while it shows adds nothing. It is
     * aligned with the pressed view's top and shifted left by half the arrow width plus the
     * pressed padding.
     */
    public final void showPressedRotate(View v) {
        if (m_rotatePressed != null) {
            return;
        }

        m_rotatePressed = LayoutInflater.from(this).inflate(R.layout.analyze_rotate, null);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = (int) v.getY();
        params.leftMargin = (int) v.getX() - (int) getResources().getDimension(R.dimen.rotate_arrow_width) / 2 - (int) getResources().getDimension(R.dimen.rotate_arrow_pressed_padding);
        m_frame.addView(m_rotatePressed, params);
    }

    public final void hidePressedRotate() {
        if (m_rotatePressed != null) {
            m_frame.removeView(m_rotatePressed);
            m_rotatePressed = null;
        }
    }

    /**
     * Adds one arrow per side, 1 to 4. Each call creates new views, so calling this again adds
     * another full set.
     */
    public void drawArrows() {
        int i = 1;
        while (i <= 4) {
            drawArrows(i);
            i++;
        }
    }

    /**
     * this function draws the arrow of the given side
     *
     * @param side the side that arrow is on (1 - left, 2 - top, 3 - right, 4 - bottom)
     */
    public void drawArrows(final int side) {
        // Every arrow gets one of the face tags used by onDrag, so dragging an arrow and dragging
        // that face in the scene move the same controller.
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                TextView arrow;

                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                arrow = (TextView) inflater.inflate(R.layout.analyze_arrow, null);
                m_frame.addView(arrow);
                arrow.requestLayout();
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                arrow.setVisibility(View.INVISIBLE);
                arrowsButtonsArray.add(arrow);
                switch (side) {

                    case 1:
                        arrow.setText(getResources().getString(R.string.icon_real_scale_arrow_2));
                        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
                        arrow.setLayoutParams(lp);
                        arrow.setTag("f1");
                        setOnTouchArrow(arrow, side);
                        break;
                    case 2:
                        arrow.setText(getResources().getString(R.string.icon_real_scale_arrow_4));
                        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
                        arrow.setLayoutParams(lp);
                        arrow.setTag("c1");
                        setOnTouchArrow(arrow, side);
                        break;
                    case 3:
                        arrow.setText(getResources().getString(R.string.icon_real_scale_arrow_1));
                        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                        arrow.setLayoutParams(lp);
                        arrow.setTag("f2");
                        setOnTouchArrow(arrow, side);
                        break;
                    case 4:
                        arrow.setText(getResources().getString(R.string.icon_real_scale_arrow_3));
                        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                        // Only the bottom arrow gets a margin, which lifts it off the screen's
                        // bottom edge.
                        lp.bottomMargin = (int) getResources().getDimension(R.dimen.arrow_dist_from_bottom_screen);
                        arrow.setLayoutParams(lp);
                        arrow.setTag("c4");
                        setOnTouchArrow(arrow, side);
                        break;
                }
            }
        };
        this.runOnUiThread(runnable);

    }

    @Override
    public void onTap(TapEvent event) {
        Log.e("ANALYZER", "Controller - tap");
    }

    /**
     * Touch listener for the rotate buttons made by getButton. A down event grabs the button's
     * face tag, stores the raw position and shows the pressed overlay; an up event releases the
     * tag and removes the overlay.
     */
    @Override
    public boolean onTouch(View v, android.view.MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_POINTER_DOWN) {
            m_controllerTag = v.getTag().toString();
            oldX = event.getRawX();
            oldY = event.getRawY();
            showPressedRotate(v);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_POINTER_UP) {
            m_controllerTag = null;
            hidePressedRotate();
        }
        // Only the sign of the horizontal move is used: each move event rotates by a fixed 0.02
        // step. Moving right rotates by -0.02 and moving left by +0.02. For example, dx = +15
        // gives setRotation(-0.02f, "f1") for the first button, and dx = 0 rotates nothing.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float x = event.getRawX();

            float dx = x - oldX;
            m_frame.postInvalidate();
            if (dx != 0) {
                if (dx > 0) {
                    m_renderer.setRotation(-0.02f, v.getTag().toString());
                } else {

                    m_renderer.setRotation(0.02f, v.getTag().toString());
                }

            }
            // oldX and oldY are shared with the arrow listeners, so each listener measures deltas
            // from the last position any of them stored.
            oldX = x;
            oldY = event.getRawY();
        }


        Log.e("ANALYZER", "Grip moved");
        return false;
    }

    /**
     * Arrow moves pass the raw position and the deltas since the last event to the renderer's drag
     * for the grabbed tag.
     */
    public final void setOnTouchArrow(TextView arrow, final int side) {
        arrow.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, android.view.MotionEvent event) {
                try {
                    if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_POINTER_DOWN) {
                        m_controllerTag = v.getTag().toString();
                        oldX = event.getRawX();
                        oldY = event.getRawY();

                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_POINTER_UP) {
                        m_controllerTag = null;
                    }
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        float x = event.getRawX();
                        float y = event.getRawY();

                        float dx = x - oldX;
                        float dy = y - oldY;
                        m_frame.postInvalidate();
                        // A move with no horizontal change is skipped. For example, dx = 0 with dy
                        // = 10 drags nothing, though the stored position is still updated.
                        if (dx != 0) {
                            m_renderer.drag(x, y, dx, dy, m_controllerTag);
                        }
                        oldX = x;
                        oldY = event.getRawY();
                    }


                    Log.e("ANALYZER", "arrow");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return false;
            }
        });

    }

    // touch processor related
    public float oldX, oldY;

    /**
     * Gets the touches no child view consumed. The upper bits of the action hold the pointer
     * index: a second finger's ACTION_POINTER_DOWN of 0x0105 gives actionCode 5 and pointerIndex
     * 1.
     */
    public boolean onTouchEvent(MotionEvent me) {
        try {
            final int action = me.getAction();
            final int actionCode = action & MotionEvent.ACTION_MASK;
            final int pointerIndex = action >> MotionEvent.ACTION_POINTER_ID_SHIFT;
            final float x = me.getX(pointerIndex);
            final float y = me.getY(pointerIndex);
            final int fingerID = me.getPointerId(pointerIndex);
            if (actionCode == MotionEvent.ACTION_DOWN || actionCode == MotionEvent.ACTION_POINTER_DOWN) {
                m_touch.pointDown(x, y, fingerID);
            } else if (actionCode == MotionEvent.ACTION_UP || actionCode == MotionEvent.ACTION_POINTER_UP) {
                // Any finger lifting also clears the grabbed face, so the next drag in onDrag
                // ray-casts again.
                m_touch.pointUp(me.getPointerId(pointerIndex));
                m_controllerTag = null;
            } else if (actionCode == MotionEvent.ACTION_MOVE) {
                // A move event carries every active pointer, so each one is reported with its own
                // finger id.
                final int pointerCount = me.getPointerCount();
                for (int i = 0; i < pointerCount; i++) {
                    final int fingerID1 = me.getPointerId(i);
                    final float x1 = me.getX(i);
                    final float y1 = me.getY(i);
                    m_touch.pointMoved(x1, y1, fingerID1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onTouchEvent(me);
    }

    /**
     * A null result reports an analytics error and shows the connection dialog. The
     * "image_uploaded" action is ignored, and only "analyze" results are applied.
     */
    @Override
    public void setResult(Object result, String action) {
        if (result == null) {
            V1AnalyticsUtils.trackComplexAnalyticsEvent("General Error", "Error in Analyze (null)!", action == null ? "null" : action);
            UITools.showConnectionErrorDialog(this);
        } else {
            if ("image_uploaded".equals(action)) {
                return;
            } else if ("analyze".equals(action)) {
                String jsonStr = (String) result;
                try {
                    JSONObject json = new JSONObject(jsonStr);

                    Iterator<String> keys = json.keys();

                    // Values that are JSON objects written as strings are replaced by parsed
                    // objects before the renderer reads them. For example, the string "{\"a\":1}"
                    // becomes a JSONObject holding a = 1.
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String val = json.get(key).toString();
                        if (val.startsWith("{")) {
                            json.put(key, new JSONObject(val));
                        }

                    }
                    Log.e("ANALYZER", "JSON OK");
                    m_renderer.updateCubeAndRotation(json);
                    AppCache.setCameraRotationAligned(true);
                    btnFinish.setEnabled(true);
                    btnReset.setEnabled(true);
                } catch (Exception ex) {
                    // When parsing or applying the analysis fails, the user gets a message and the
                    // view falls back to fixed field-of-view values. The default direction (0,0,1)
                    // and up (0,-1,0) replace the camera only if either one is missing. The
                    // default cube is then drawn on the UI thread. Exceptions in this fallback are
                    // dropped.
                    try {
                        SimpleAPI.showHud(AnalyzeActivity.this, R.string.couldnt_analyze_scene);
                        AppCache.hFOV = 61.927513f;
                        AppCache.vFOV = 39.597755f;
                        if (AppCache.getCameraDirection() == null || AppCache.getCameraUp() == null) {
                            AppCache.setCameraDirection(new SimpleVector(0, 0, 1));
                            AppCache.setCameraUp(new SimpleVector(0, -1, 0));
                        }
                        AppCache.orientationFromAnalysis = true;

                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                resetCube();
                            }
                        });
                    } catch (Exception e) {
                    }
                }

            }
        }
    }

    /**
     * index is 0 or 1, as in btnFEdges; a button not yet created is skipped.
     */
    public void changeBtnFEdgesVisibility(int index, int visibilty) {
        if (btnFEdges[index] != null) {
            btnFEdges[index].setVisibility(visibilty);
        }
    }

    /**
     * Resets the renderer's cube, then copies its first five points into a fresh temp back wall,
     * so Done and a later visit start from this default shape.
     */
    public final void resetCube() {
        btnFinish.setEnabled(true);
        btnReset.setEnabled(true);
        m_renderer.resetCubeToDefault();
        AppCache.setTempCubeBackWall(new SimpleVector[5]);
        for (int i = 0; i < 5; i++) {
            AppCache.getTempCubeBackWall()[i] = new SimpleVector(m_renderer.points[i]);
        }
        m_renderer.redraw();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 25 passes result 12 to this screen's caller and closes it. Code 35 closes it
        // without setting a result. Any other code keeps the user here with Done enabled again and
        // the help screen shown.
        if (resultCode == 25) {
            updateParent();
            finish();
        } else if (resultCode == 35) {
            finish();
        } else {
            btnFinish.setEnabled(true);
            showHelpScreen();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs the Cancel handler, so the snapshot is restored as when Cancel is tapped.
        // Other keys return false without calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            btnCancel.performClick();
            return true;// to avoid super key down (will call finish(); method !!)
        }
        return false;
    }
}
