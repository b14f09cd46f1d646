/*
 * Full-screen landscape editor that recolors parts of a background photo. The user scribbles
 * regions that get a solid color, a wallpaper tile or a floor texture through the native
 * PaintSession. onCreate copies the background into the working bitmap mbmp and an untouched
 * mPreBmp, stacks the overlay views and builds a GL renderer for perspective textures. A startup
 * thread initializes PaintSession with mbmp, the masks and the starting mode. Each scribble change
 * queues a PaintTask or TextureTask on a shared thread pool; the task maps screen points to bitmap
 * pixels, hands them to PaintSession, reads the result back into mbmp and posts view refreshes to
 * the UI thread. Picked wallpaper or floor images are normalized to 256x256 tiles, rendered in
 * perspective via a GL screenshot callback, passed to PaintSession and repainted. Done stores the
 * edited and untouched images as AppCache states before finishing.
 */
package com.evrinex.valrinor;

import ColorerOpenCV.PaintSession;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.evrinex.valrinor.controls.ButtonExtended;
import com.evrinex.valrinor.controls.CircleView;
import com.evrinex.valrinor.controls.IconAndTextViewExtended;
import com.evrinex.valrinor.controls.ScribbleView;
import com.evrinex.valrinor.controls.colorPicker.ColorPickerDialog;
import com.evrinex.valrinor.interfaces.OnColorPickListener;
import com.evrinex.valrinor.interfaces.OnFloorPickListener;
import com.evrinex.valrinor.interfaces.OnScreenshotListener;
import com.evrinex.valrinor.interfaces.OnScribbleChangedListener;
import com.evrinex.valrinor.interfaces.OnTexturePickListener;
import com.evrinex.valrinor.room3d.GLWallPaperSurfaceView;
import com.evrinex.valrinor.room3d.WallPaperRenderer;
import com.evrinex.valrinor.util.AppCache;
import com.evrinex.valrinor.util.BitmapUtils;
import com.evrinex.valrinor.util.CacheManager;
import com.evrinex.valrinor.util.GlobalProperties;
import com.evrinex.valrinor.util.Log;
import com.evrinex.valrinor.util.Scene;
import com.evrinex.valrinor.util.ServerApiManager;
import com.evrinex.valrinor.util.State;
import com.evrinex.valrinor.util.UITools;
import com.evrinex.valrinor.util.Utils;
import com.evrinex.valrinor.util.view.FullScreenToggle;
import com.valrinor.sdk.cache.DiskCache;
import com.valrinor.talvario.designing.HSDesignAssistActivity;
import com.valrinor.talvario.designing.view.HSDesignBackgroundView;
import com.valrinor.talvario.helpers.DataAnalyticsHelper;
import com.valrinor.talvario.helpers.analytics.V1AnalyticsUtils;
import com.valrinor.talvario.helpers.device.DeviceHelper;
import com.valrinor.talvario.helpers.network.HSImageLoader;
import com.valrinor.talvario.helpers.platform.PlatformCompat;
import com.talvario.android.designer.R;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Vector;

/**
 * Most state sits in public fields shared by UI listeners, the startup thread and pool tasks. mbmp
 * is the one bitmap PaintSession writes into, and m_changed_background is pointed at it after each
 * task.
 */
public class ScribbleActivity extends HSDesignAssistActivity {

    /**
     * These start as the background's pixel size and are shrunk in place by setupCamera to fit the
     * display. The GL camera is then configured from the shrunk values, so they no longer match
     * the bitmap after onCreate.
     */
    public int targetimageSizeWidth;
    public int targetimageSizeHeight;

    /**
     * Created in showBottomBar with btnHide as its trigger. It must exist before the delayed hide
     * posted at the end of onCreate runs, and before any picker callback hides the bar.
     */
    public FullScreenToggle mFullScreenToggle;

    /**
     * A mutable copy of the background. It is passed to PaintSession.init and to every
     * getPaintedImage call (after strokes, undo, redo and brightness or opacity updates), so the
     * painted result lands in this same object.
     */
    public Bitmap mbmp;

    /**
     * Collects the user's strokes in currScribble and reports each change through its listener,
     * which starts the painting pipeline. Its drawing cache also feeds the magnifier.
     */
    public ScribbleView m_scribble;
    /**
     * The bitmap shown by imgMain and behind the scribble view. onResume sets it to mbmp before
     * the first paint, and each task sets it to mbmp again before the refresh runnable runs.
     */
    public Bitmap m_changed_background;
    /**
     * An unmodified copy of the background, stored in AppCache as the pre-state when Done is
     * pressed.
     */
    public Bitmap mPreBmp;
    /**
     * ARGB color used in mode 0. PaintTask splits it into channels for PaintSession, the
     * brightness and opacity preview circles take it when built, and picking a wallpaper or floor
     * resets it to Color.WHITE.
     */
    public int m_color;
    public String m_texture;
    public String m_floor;
    /**
     * Index of the current choice in the picker, handed back to ColorPickerDialog so it reopens on
     * the same entry.
     */
    public int m_position;
    public String m_itemID;
    /**
     * When non-null, setMaskImage loads it as predefined masks and fill strokes go through
     * addPredefinedMaskScribble. When null, fill strokes use addAutoFillScribble, and
     * createScribbleOptions hides the fill button for null or empty values.
     */
    public String maskUrl;
    /**
     * Equal to "autosave source tool" means maskUrl is read as a private file name instead of
     * being downloaded.
     */
    public String m_source;
    public int currentVendor = 0;
    public String m_nameOfColorOrWallpaper;
    /**
     * 0 paints m_color, 1 applies m_texture, 2 applies m_floor. It picks the task in
     * doScribblePainting and what setPaintMode loads. getPaintMode sets it at start and the picker
     * callbacks change it.
     */
    public int mode;
    public WallPaperRenderer renderer;
    /**
     * Turns true on the first scribble change. Until then Remove shows an error toast, brightness
     * and opacity releases are ignored, and onResume shows mbmp directly.
     */
    public boolean first = false;

    public LayoutInflater inflater;
    public ButtonExtended btnUndo;
    public ButtonExtended btnRedo;
    /**
     * 0 line, 1 freestyle, 2 fill. It decides which PaintSession stroke call updateScribble makes.
     * It defaults to fill and becomes freestyle when there is no mask URL.
     */
    public int currentScribbleOption = 2;
    public IconAndTextViewExtended btnBack;
    public IconAndTextViewExtended btnPaint;
    public Button btnApply;
    public Button btnRemove;
    public Button btnBrightness;
    public Button btnOpacity;
    public ImageButton btnDisplay;

    public View scribble_buttons_view;

    public FrameLayout m_frame;
    public GLWallPaperSurfaceView m_gLView;
    public IconAndTextViewExtended btnScribbleOptions;
    public ViewGroup mViewTouchImage;
    public ImageView mViewMirrorBg;
    public ImageView mIvScribble;

    public CircleView circleViewThickness;
    public CircleView circleViewBrightness;
    public CircleView circleViewOpacity;
    public View scribble_line_btn;
    public View scribble_freestyle_btn;
    public View scribble_fill_btn;

    /**
     * Brush thickness in pixels. onCreate reads it from a dimension resource and the thickness
     * seek bar updates it, ignoring values under 5. Preview circles use half of it and manual
     * strokes sent to PaintSession use 70% of it.
     */
    public int scribbleThickness = 10;
    public HSDesignBackgroundView imgMain;
    public View m_ScribbleOptionsView;
    public View m_ScribbleBrightnessView;
    public View m_ScribbleOpacityView;

    // this is the size of a single tile
    public int mTileSize = 100;
    public boolean mIsTop = true;

    /**
     * Magnifier side in dp: 240 on tablets and 120 otherwise. changeTouchImagePosition converts it
     * to screen pixels and then to bitmap pixels.
     */
    public int mirrorSize;

    /**
     * Only the path returned by DiskCache.cacheToPrivateJpeg travels in the intent, under
     * "document_background", not the bitmap itself. The extra keys must match those read in
     * onCreate. texture and floor must be non-null strings because getPaintMode calls isEmpty on
     * both; pass empty strings when unused.
     */
    public static void startActivity(Activity source, Bitmap bitmap, int position, String itemId, String maskUrl, int vendor, String name, String actionSource, int color, String texture, String floor, int tileSize) {
        String documentBackgroundPath = DiskCache.cacheToPrivateJpeg(source, bitmap, "documentBackground.jpg");
        Intent intent = new Intent(source, ScribbleActivity.class);
        intent.putExtra("document_background", documentBackgroundPath);
        intent.putExtra("position", position);
        intent.putExtra("itemID", itemId);
        intent.putExtra("maskUrl", maskUrl);
        intent.putExtra("vendor", vendor);
        intent.putExtra("name", name);
        intent.putExtra("source", actionSource);
        intent.putExtra("color", color);
        intent.putExtra("texture", texture);
        intent.putExtra("floor", floor);
        intent.putExtra("tile_size", tileSize);
        source.startActivityForResult(intent, 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are stacked in order: imgMain inside m_frame, then the scribble overlay, bottom
        // bar, undo/redo buttons and magnifier as content siblings. Last, the GL surface is added
        // into m_frame above imgMain but below those siblings.
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        m_frame = new FrameLayout(getApplication());

        imgMain = new HSDesignBackgroundView(this);
        // m_background comes from the parent activity and is shown here before the null check
        // below. The finish branch handles the missing case.
        imgMain.setImageBitmap(m_background);
        m_frame.addView(imgMain, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));


        setContentView(m_frame);

        // Any spinner left running is dismissed before a new one is shown. The startup thread
        // dismisses the new one once PaintSession is initialized.
        ServerApiManager.getInstance().stopWaiting();

        ServerApiManager.getInstance().startWaiting(this, "", false, true);

        mirrorSize = (DeviceHelper.isTablet(this)) ? 240 : 120;

        Utils.showHelpScreen(this, 3);

        scribbleThickness = (int) getResources().getDimension(R.dimen.scribble_thickness);
        m_scribble = new ScribbleView(this, null);
        m_scribble.setThickness(scribbleThickness);

        addContentView(m_scribble, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // These keys mirror the extras written by startActivity. The int extras fall back to 0,
        // and the tile size falls back to 100.
        m_color = getIntent().getIntExtra("color", 0);
        m_texture = getIntent().getStringExtra("texture");
        m_floor = getIntent().getStringExtra("floor");
        m_position = getIntent().getIntExtra("position", 0);
        m_itemID = getIntent().getStringExtra("itemID");
        maskUrl = getIntent().getStringExtra("maskUrl");
        m_source = getIntent().getStringExtra("source");

        currentVendor = getIntent().getIntExtra("vendor", 0);
        m_nameOfColorOrWallpaper = getIntent().getStringExtra("name");
        mTileSize = getIntent().getIntExtra("tile_size", 100);

        mode = getPaintMode();

        // Everything after this depends on the background's size. Without a usable background the
        // activity closes at once. Both copies are made mutable with the same config so
        // PaintSession can write into mbmp.
        if (m_background != null && !m_background.isRecycled()) {
            mbmp = m_background.copy(m_background.getConfig(), true);
            mPreBmp = m_background.copy(m_background.getConfig(), true);

            targetimageSizeWidth = m_background.getWidth();
            targetimageSizeHeight = m_background.getHeight();
        } else {
            finish();
            return;
        }

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // showBottomBar must run first because it sets btnDisplay, which setPaintMode uses from
        // the startup thread, and the bar is measured later when the option panels are placed.
        showBottomBar(inflater);

        // The undo/redo buttons must exist before the startup thread or any task calls
        // checkUndoRedoBtsStates, and before the magnifier toggles btnUndo.
        showUndoRedoButtons(inflater);

        showTouchImage(inflater);

        CacheManager.getInstance().clearMemoryCache();

        // This thread initializes PaintSession off the UI thread, loads the masks (possibly a
        // blocking download) and applies the initial mode. It then dismisses the spinner on the UI
        // thread. For modes 1 and 2, setPaintMode reaches updateWallpaper, which uses renderer and
        // m_gLView, so the thread is started only after both exist.
        Thread startupThread = new Thread() {
            @Override
            public void run() {

                PaintSession.init(mbmp);
                PaintSession.setImageForAutoFill(mbmp);
                setMaskImage();
                setPaintMode(mode);

                runOnUiThread(() -> ServerApiManager.getInstance().stopWaiting());
            }
        };

        // The renderer gets the back-wall cube from AppCache, the current mode and the tile size.
        // It must exist before setupCamera configures it.
        renderer = new WallPaperRenderer(this, new World(),
                AppCache.getCubeBackWall(), mode ,mTileSize);


        // Each change marks that painting has started and dispatches by mode, so enabling Remove,
        // brightness and opacity depends on this firing at least once.
        m_scribble.setOnScribbleChangedListener(new OnScribbleChangedListener() {

            @Override
            public void onScribbleChange() {
                first = true;
                doScribblePainting();
            }
        });
        // The drawing cache is enabled so changeTouchImagePosition can read the current strokes as
        // a bitmap with getDrawingCache.
        m_scribble.setDrawingCacheEnabled(true);
        m_scribble.buildDrawingCache(true);

        setupCamera();

        m_gLView = new GLWallPaperSurfaceView(renderer, this,
                16, 8, false);

        m_frame.addView(m_gLView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // Started last, after the GL view is attached, for the reason given where the thread is
        // built.
        startupThread.start();

        // The bottom bar is hidden one second after start, through the same toggle that btnHide
        // uses.
        m_scribble.postDelayed(() -> mFullScreenToggle.hideBottomView(), 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        DataAnalyticsHelper.onPause(this);
    }

    /**
     * A non-empty floor wins with mode 2, then a non-empty texture gives 1, otherwise 0. For
     * example, texture "a" with floor "" gives 1, and floor "b" gives 2 whatever the texture.
     * Besides returning the value, it also assigns the mode field.
     */
    public final int getPaintMode() {
        if (m_floor.isEmpty() == true) {
            if (m_texture.isEmpty() == true) {
                mode = 0;
            } else {
                mode = 1;
            }
        } else {
            mode = 2;
        }

        return mode;
    }

    /**
     * Runs on the startup thread. For the autosave source, maskUrl names a file in private
     * storage; when its size differs from the background it is scaled to match before
     * PaintSession.loadPredefinedMasks. Otherwise the URL is loaded through HSImageLoader, and a
     * failed load leaves no masks loaded.
     */
    public final void setMaskImage() {

        if (maskUrl != null) {
            if ("autosave source tool".equals(m_source)) {
                Bitmap bitmap = loadBitmapByPath(maskUrl);
                // A mask of, say, 1000x750 for a 2000x1500 background is scaled up to 2000x1500,
                // so mask pixels line up with the bitmap coordinates that transformScribbles
                // produces.
                if (bitmap != null && (bitmap.getWidth()  != m_background.getWidth() || bitmap.getHeight() != m_background.getHeight())) {
                    bitmap = BitmapUtils.scaleBitmap(bitmap, m_background.getWidth(), m_background.getHeight());
                }
                if (m_background != null && !m_background.isRecycled() && bitmap != null) {
                    PaintSession.loadPredefinedMasks(bitmap);
                }

            }else {
                HSImageLoader.HSImageTarget target = new HSImageLoader.HSImageTarget() {

                    @Override
                    public void onImageReady(Bitmap bitmap) {
                        PaintSession.loadPredefinedMasks(bitmap);
                    }

                    @Override
                    public void onImageLoadFailed() {
                    }
                };

                // The synchronous loader is used here, unlike loadingBitmap, which picks between
                // this call and loadImageTo by its isAsync flag.
                HSImageLoader.loadImageSynchronized(target, maskUrl);
            }
        }
    }

    /**
     * Called from the startup thread with the initial mode. Mode 0 builds a rounded swatch sized
     * to the display button, posts it to the UI thread (views may only be changed there) and sets
     * the stroke color. Modes 1 and 2 load the texture or floor synchronously, which leads on to
     * updateWallpaper. Other values do nothing.
     */
    public final void setPaintMode(int i) {
        switch (i) {
            case 0:
                int maskWidth = getResources().getDimensionPixelSize(R.dimen.scribble_buttons_display_button_width);
                int maskHeight = getResources().getDimensionPixelSize(R.dimen.scribble_buttons_display_button_height);
                final Bitmap bitmapForColor = UITools.getRoundedCornerBitmapForColor(0, m_color, this, maskWidth, maskHeight);
                runOnUiThread(() -> btnDisplay.setImageBitmap(bitmapForColor));
                m_scribble.setPositiveColor(m_color);
                break;
            case 1:
                loadingBitmap(m_texture,false);
                break;
            case 2:
                loadingBitmap(m_floor,false);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the magnifier from two stacked images: iv_bg for the painted background and
     * iv_scribble for the strokes. It is top-aligned with a 60px left margin and stays hidden
     * until showTouchImage() is called.
     */
    public final void showTouchImage(LayoutInflater inflater){

        mViewTouchImage = (ViewGroup) inflater.inflate(R.layout.view_zoom_image_view,null);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);

        params.setMargins(60, 0, 0, 0);

        addContentView(mViewTouchImage, params);

        mViewMirrorBg = (ImageView) mViewTouchImage.findViewById(R.id.iv_bg);
        mIvScribble = (ImageView) mViewTouchImage.findViewById(R.id.iv_scribble);
        mViewMirrorBg.setImageBitmap(m_background);

        mViewTouchImage.setVisibility(View.GONE);

    }

    public void hideTouchImage() {
        mViewTouchImage.setVisibility(View.GONE);
    }

    public void showTouchImage() {

        mViewTouchImage.setVisibility(View.VISIBLE);
    }

    /**
     * x and y are fractions of the image size, multiplied by the bitmap width and height. The same
     * square is cropped from the stroke cache (resized to the background's size) and from
     * m_changed_background so the two layers line up. m_changed_background must already be set,
     * which onResume ensures.
     */
    public void changeTouchImagePosition(boolean isBottom,float x, float y) {

        Bitmap mask = m_scribble.getDrawingCache();
        Bitmap maskBitmap = BitmapUtils.getSameSizeBitmap(m_background,mask);


        int besstwidth = m_background.getWidth();
        int besstheight = m_background.getHeight();

        // The dp size is turned into screen pixels, then scaled to bitmap pixels on each axis, and
        // the smaller value becomes the square side. Example: with dip2px giving 240, a 2000x1500
        // background on a 1920x1080 screen gives 240*2000/1920=250 and 240*1500/1080=333, so the
        // side is 250.
        int smallSize = (int) (Utils.dip2px(this, mirrorSize) * ((float) besstwidth / Utils.getScreenWidth(this)));
        int smallh = (int) (Utils.dip2px(this, mirrorSize)  * ((float) besstheight / Utils.getScreenHeight(this)));
        if(smallSize >= smallh){
            smallSize = smallh;
        }

        int startBackgroundX = 0;
        int startBackgroundY = 0;

        // The crop start is clamped so the square stays inside the bitmap. With width 2000 and
        // side 250 (half 125): x=0.5 gives 875, x=0.01 gives 20-125<0 so 0, and x=0.99 gives
        // 1980+125>=2000 so 1750. The vertical axis below works the same way.
        if (x * besstwidth - smallSize / 2 < 0) {
            startBackgroundX = 0;
        } else if (x * besstwidth + smallSize / 2 >= besstwidth) {
            startBackgroundX = besstwidth - smallSize;
        } else {
            startBackgroundX = (int) (x * besstwidth - smallSize / 2);
        }

        if (y * besstheight - smallSize / 2 < 0) {
            startBackgroundY = 0;
        } else if (y * besstheight + smallSize / 2 >= besstheight) {
            startBackgroundY = besstheight - smallSize;
        } else {
            startBackgroundY = (int) (y * besstheight - smallSize / 2);
        }

        Bitmap mapp = Bitmap.createBitmap(maskBitmap, startBackgroundX,startBackgroundY, smallSize,smallSize);
        mIvScribble.setImageBitmap(mapp);

        Bitmap currMirror = Bitmap.createBitmap(m_changed_background, startBackgroundX,startBackgroundY, smallSize,smallSize);
        mViewMirrorBg.setImageBitmap(currMirror);

        FrameLayout.LayoutParams params;
        // When the caller allows it and the touch lies within the magnifier's right and bottom
        // edges plus 100px, the magnifier moves to the bottom so it stops covering the finger. The
        // undo button is shown while it sits at the bottom and hidden while it is at the top,
        // where both are anchored.
        if (isBottom&&imgMain.getWidth()*x<=mViewMirrorBg.getRight()+100&&imgMain.getHeight()*y<=mViewMirrorBg.getBottom()+100) {
            params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.setMargins(60, 0, 0, 0);
            btnUndo.setVisibility(View.VISIBLE);
        } else {
            params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
            params.setMargins(60, 0, 0, 0);
            btnUndo.setVisibility(View.GONE);
        }

        mViewTouchImage.setLayoutParams(params);

    }

    /**
     * Undo sits top-left and redo top-right, both inset by the small spacing. Each click steps
     * PaintSession, re-reads the image into mbmp, steps the scribble view's own history so the two
     * stay in step, then updates which buttons are visible.
     */
    public final void showUndoRedoButtons(LayoutInflater inflater) {
        btnUndo = (ButtonExtended) inflater.inflate(R.layout.paint_undo_redo, null);
        btnUndo.setText(R.string.icon_undo);
        FrameLayout.LayoutParams undolayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
        undolayoutParams.setMargins((int) getResources().getDimension(R.dimen.elements_small_spacing), (int) getResources().getDimension(R.dimen.elements_small_spacing), 0, 0);

        addContentView(btnUndo, undolayoutParams);

        btnRedo = (ButtonExtended) inflater.inflate(R.layout.paint_undo_redo, null);
        btnRedo.setText(R.string.icon_redo);
        FrameLayout.LayoutParams redoLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT);
        redoLayoutParams.setMargins(0, (int) getResources().getDimension(R.dimen.elements_small_spacing), (int) getResources().getDimension(R.dimen.elements_small_spacing), 0);

        addContentView(btnRedo, redoLayoutParams);

        btnUndo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PaintSession.undo();
                PaintSession.getPaintedImage(mbmp);
                m_scribble.undo();
                checkUndoRedoBtsStates();
            }
        });

        btnRedo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PaintSession.redo();
                PaintSession.getPaintedImage(mbmp);
                m_scribble.redo();
                checkUndoRedoBtsStates();
            }
        });

        // Both buttons start hidden, and checkUndoRedoBtsStates then shows each one only if
        // PaintSession reports something to undo or redo.
        btnUndo.setVisibility(View.GONE);
        btnRedo.setVisibility(View.GONE);

        checkUndoRedoBtsStates();
    }

    /**
     * The bar is added at the bottom of the content. btnScribbleOptions, btnDisplay and btnHide
     * are then found through the activity rather than the bar, which works only because the bar
     * has just been added to the content.
     */
    public final void showBottomBar(LayoutInflater inflater) {
        scribble_buttons_view = inflater.inflate(R.layout.scribble_buttons, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        addContentView(scribble_buttons_view, layoutParams);
        // This was done to prevent the touch on the view from reaching the painting
        scribble_buttons_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true for a down event makes this view the target of the rest of that
                // gesture. Later events return false.
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_POINTER_DOWN) {
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {

                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

                }

                return false;
            }
        });
        btnScribbleOptions = (IconAndTextViewExtended) findViewById(R.id.btnScribbleOptions);
        btnDisplay = (ImageButton) findViewById(R.id.btnDisplay);
        btnBack = (IconAndTextViewExtended) scribble_buttons_view.findViewById(R.id.btnCancel);
        btnPaint = (IconAndTextViewExtended) scribble_buttons_view.findViewById(R.id.btnDone);
        btnApply = (Button) scribble_buttons_view.findViewById(R.id.btnApply);
        btnRemove = (Button) scribble_buttons_view.findViewById(R.id.btnRemove);
        btnBrightness = (Button) scribble_buttons_view.findViewById(R.id.btnBrightness);
        btnOpacity = (Button) scribble_buttons_view.findViewById(R.id.btnOpacity);


        View btnHide = findViewById(R.id.btnHide);
        Utils.onPressAlpha(btnHide);
        // btnHide shows and hides scribble_buttons_view through this toggle, which other code
        // reuses through hideBottomView.
        mFullScreenToggle = new FullScreenToggle(this, btnHide, false, null, scribble_buttons_view);
        btnHide.setOnClickListener(mFullScreenToggle);

        // When AppCache.deviceType is 0, the labels under Done and Cancel are cleared.
        if (AppCache.deviceType == 0) {
            btnPaint.text1.setText("");
            btnBack.text2.setText("");
        }

        // On devices that AppCache.isS2Device reports, the left margins of the toggles group and
        // three buttons are set to fixed pixel values.
        if (AppCache.isS2Device()) {
            RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) scribble_buttons_view.findViewById(R.id.togglesLayout).getLayoutParams();
            l.leftMargin = 10;
            l = (RelativeLayout.LayoutParams) scribble_buttons_view.findViewById(R.id.btnScribbleOptions).getLayoutParams();
            l.leftMargin = 40;
            l = (RelativeLayout.LayoutParams) scribble_buttons_view.findViewById(R.id.btnDisplay).getLayoutParams();
            l.leftMargin = 60;
            l = (RelativeLayout.LayoutParams) scribble_buttons_view.findViewById(R.id.btnBrightness).getLayoutParams();
            l.leftMargin = 30;
        }

        // Apply and Remove work as a two-state toggle. Each click enables the other button and
        // disables itself, switching the scribble view between positive and negative strokes.
        btnApply.setEnabled(false);

        btnApply.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                m_scribble.setIsPositive(true);
                btnRemove.setEnabled(true);
                btnApply.setEnabled(false);
            }
        });

        btnRemove.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Erasing is refused with a toast until at least one scribble change has happened.
                // The current stroke sign stays as it was.
                if (first == false) {
                    UITools.customToast(R.string.error_when_erase_wall_before_paint, ScribbleActivity.this, false);
                    return;
                }

                m_scribble.setIsPositive(false);
                btnApply.setEnabled(true);
                btnRemove.setEnabled(false);

            }
        });

        // The picker gets the current position, vendor and two flags from the mode: true/true for
        // color, true/false for wallpaper, false/false for floor.
        btnDisplay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ColorPickerDialog dialog = new ColorPickerDialog(
                        ScribbleActivity.this, m_position, mode != 2, mode == 0, currentVendor);
                dialog.setOnColorPickListener(new OnColorPickListener() {

                    @Override
                    public void onColorSet(View view, int color,
                                           String colorNmame, int position, int vendor) {
                        // A color pick switches to mode 0, updates the swatch, clears m_texture
                        // and the stroke color, then shows the spinner and runs doPaint.
                        // PaintSession gets the new color and the image refreshes without a new
                        // stroke. The spinner is dismissed by the task's UI callback or by
                        // onRecolorFailed.
                        m_color = color;

                        m_nameOfColorOrWallpaper = colorNmame;

                        mode = 0;

                        btnDisplay.setImageBitmap(UITools.getRoundedCornerBitmapForColor(0,
                                m_color, ScribbleActivity.this, (int) ScribbleActivity.this
                                        .getResources().getDimension(
                                                R.dimen.scribble_buttons_display_button_width), (int) ScribbleActivity.this
                                        .getResources().getDimension(
                                                R.dimen.scribble_buttons_display_button_height)));

                        m_texture = null;
                        m_position = position;
                        currentVendor = vendor;

                        m_scribble.setPositiveColor(m_color);

                        ServerApiManager.getInstance().startWaiting(ScribbleActivity.this, "", false, true);
                        doPaint();
                        mFullScreenToggle.hideBottomView();
                    }
                });
                dialog.setOnTexturePickListener(new OnTexturePickListener() {

                    @Override
                    public void onTextureSet(View view, String texture,
                                             String textureName, int texturePosition, int textureNamePosition, int vendor) {
                        // A wallpaper pick sets renderer mode 1 with the picked index and starts
                        // an async load. When it arrives, the chain continues through
                        // updateWallpaper, the GL screenshot and PaintSession.updateWallpaper, and
                        // ends in doTexture. The stroke color becomes green and m_color white.
                        m_texture = texture;
                        m_nameOfColorOrWallpaper = textureName;
                        mode = 1;
                        renderer.setMode(mode ,texturePosition);
                        loadingBitmap(m_texture, true);
                        m_scribble.setPositiveColor(Color.GREEN);
                        m_color = Color.WHITE;


                        m_position = textureNamePosition;
                        currentVendor = vendor;

                        mFullScreenToggle.hideBottomView();
                    }
                });

                dialog.setOnFloorPickListener(new OnFloorPickListener() {

                    @Override
                    public void onFloorPickListener(View view, String floor,
                                                    String floorName, int position, int vendor, int reflectionPosition) {
                        // A floor pick follows the same chain as a wallpaper pick, with mode 2 and
                        // the reflection index passed to the renderer.
                        m_floor = floor;
                        m_nameOfColorOrWallpaper = floorName;
                        mode = 2;
                        renderer.setMode(mode , reflectionPosition);
                        loadingBitmap(m_floor, true);

                        m_scribble.setPositiveColor(Color.GREEN);
                        m_color = Color.WHITE;

                        m_position = position;
                        currentVendor = vendor;
                        mFullScreenToggle.hideBottomView();

                    }
                });
                Dialog dia = dialog.build();
                // Tapping outside the dialog closes it without changing the selection.
                dia.setCanceledOnTouchOutside(true);
                dia.show();

            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                goBack();
            }
        });

        // Analytics are tracked only for color and wallpaper modes. The edited image and the
        // untouched mPreBmp are stored as AppCache states before finish, and PaintSession.reset
        // comes last, after the state has been built from the displayed bitmap.
        btnPaint.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mode == 0) {
                    V1AnalyticsUtils.trackAnalyticsEventWithCategory("paint color selected", "choosen_color", m_nameOfColorOrWallpaper);
                } else if (mode == 1) {
                    V1AnalyticsUtils.trackAnalyticsEventWithCategory("paint wallpaper selected", "choosen_wallpaper", m_nameOfColorOrWallpaper);
                }

                AppCache.setState(new State(m_changed_background));
                m_scribble.setWillNotDraw(true);
                AppCache.setPreState(new State(mPreBmp));
                finish();
                PaintSession.reset();
            }
        });
        // Each of these buttons toggles its own floating panel through animateScribbleOptions,
        // which closes the others first. The panels are built in onWindowFocusChanged, so a click
        // before that passes null and does nothing.
        btnScribbleOptions.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                animateScribbleOptions(m_ScribbleOptionsView);
            }
        });
        btnBrightness.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                animateScribbleOptions(m_ScribbleBrightnessView);
            }
        });

        btnScribbleOptions.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                animateScribbleOptions(m_ScribbleOptionsView);
            }
        });
        btnBrightness.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                animateScribbleOptions(m_ScribbleBrightnessView);
            }
        });
        btnOpacity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                animateScribbleOptions(m_ScribbleOpacityView);
            }
        });
    }

    /**
     * After the shrink, the display size and the reduced image size go to the Scene helpers with
     * AppCache.vFOV to get the vertical and horizontal field of view. The renderer's camera is set
     * from those together with the reduced size.
     */
    public final void setupCamera() {
        int screenWidth = AppCache.getDisplayWidth();
        int screenHeight = AppCache.getDisplayHeight();
        float scaleFactor = 1f;

        // Shrinks the target size to fit the screen, using the axis that overflows more in
        // proportion, and never
        // enlarges it. For example, a 2000x1500 image on a 1920x1080 screen overflows by 80 and
        // 420, so scale = 1080/1500 = 0.72 and the target becomes 1440x1080. This relies on
        // targetimageSizeWidth/Height being set from the background and on renderer already
        // existing.
        int xOverflow = targetimageSizeWidth - screenWidth;
        int yOverflow = targetimageSizeHeight - screenHeight;

        // Another case: 1600x1200 on 1920x1080 has a negative xOverflow and a yOverflow of 120, so
        // scale = 1080/1200 = 0.9 and the target becomes 1440x1080. When neither axis overflows,
        // the scale stays 1.
        if (xOverflow > 0 && (float) screenWidth / targetimageSizeWidth <= (float) screenHeight / targetimageSizeHeight) {
            scaleFactor = (float) screenWidth / targetimageSizeWidth;
        } else if (yOverflow > 0) {
            scaleFactor = (float) screenHeight / targetimageSizeHeight;
        }
        targetimageSizeHeight = (int) Math.floor(targetimageSizeHeight * scaleFactor);
        targetimageSizeWidth = (int) Math.floor(targetimageSizeWidth * scaleFactor);

        float fullScreenWidth = screenWidth;
        float fullScreenHeight = screenHeight;
        float reducedScreenWidth = targetimageSizeWidth;
        float reducedScreenHeight = targetimageSizeHeight;

        float wallPaperVFov = Scene.vFOVFromFrameToImageReverse(AppCache.vFOV, fullScreenWidth, fullScreenHeight, reducedScreenWidth,
                reducedScreenHeight, "1.2");
        float wallPaperHFov = Scene.hFOVFromFrameToImageReverse(AppCache.vFOV, fullScreenWidth, fullScreenHeight, reducedScreenWidth,
                reducedScreenHeight, "1.2");

        renderer.setCameraParemeters(wallPaperVFov, wallPaperHFov, targetimageSizeWidth, targetimageSizeHeight);
    }

    /**
     * Requires valid cube and FOV data, otherwise it only logs. Every path produces a 256x256
     * tile. An image exactly 256x256 is copied whole. A larger one, such as 512x300, is scaled to
     * 256x256 without keeping its aspect ratio. If either side is under 256, such as 300x200, the
     * top-left 200x200 square is cropped and then scaled to 256x256.
     */
    public void updateWallpaper(Bitmap wallPaperSrc) {
        if (!isCubeValid()) {
            Log.e("ScribbleActivity", "cant update wallpaper, missing cube parameters");
            return;
        }
        int wWidth = wallPaperSrc.getWidth();
        int wHeight = wallPaperSrc.getHeight();

        Log.e("ScribbleActivity", "wallPaperTile -> w: " + wWidth + " h: " + wHeight);

        // tiles are normalized to 256x256
        Bitmap resizedTileWallpaperSrc = null;
        if (wWidth >= 256 && wHeight >= 256) {

            if (wWidth <= 256 && wHeight <= 256) {
                resizedTileWallpaperSrc = Bitmap.createBitmap(wallPaperSrc, 0, 0, 256, 256);
            } else {
                // Both sides are at least 256 here, so this minimum is always 256.
                float newSize = Math.min(Math.min(wWidth, wHeight), 256);
                resizedTileWallpaperSrc = BitmapUtils.scaleBitmap(wallPaperSrc, newSize, newSize);
            }
        } else {
            Log.e("ScribbleActivity",
                    "downloaded image is too small, applying scale," + "w: " + wWidth + " h: " + wHeight);
            int newMin = Math.min(wWidth, wHeight);
            resizedTileWallpaperSrc = Bitmap.createBitmap(wallPaperSrc, 0, 0, newMin, newMin);
            resizedTileWallpaperSrc = BitmapUtils.scaleBitmap(resizedTileWallpaperSrc, 256f,
                    256f);
        }
        asyncSetPerpectiveWallpaper(resizedTileWallpaperSrc);
    }

    /**
     * Returns false when either AppCache FOV is 0, the back-wall cube is null or any of its
     * corners is null. An empty cube array passes.
     */
    public final boolean isCubeValid() {
        if (0 == AppCache.vFOV || 0 == AppCache.hFOV) {
            return false;
        }
        SimpleVector[] cube = AppCache.getCubeBackWall();
        if (null == cube) {
            return false;
        }
        for (int i = 0; i < cube.length; i++) {
            if (null == cube[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sets the tile on the renderer, switches the GL view to render only on request and turns on
     * screenshot mode. The callback is registered before requestRender so that frame's screenshot
     * is not missed.
     */
    public final void asyncSetPerpectiveWallpaper(final Bitmap bitmap) {

        renderer.setTexture(bitmap);
        m_gLView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        Log.e("_DEBUG_", "set ScreenShotMode as true");
        renderer.screenShotMode = true;
        renderer.onScreenshotCompleteListener(new OnScreenshotListener() {

            @Override
            public void onScreenshot(Bitmap screenshot, int operationIndex) {

                // Screenshot mode is turned off first, so later frames render normally.
                renderer.screenShotMode = false;

                Log.d("_TESTING_", "wallpaper w: " + screenshot.getWidth() + " h: " + screenshot.getHeight());
                Log.d("_TESTING_", "background w: " + m_background.getWidth() + " h: " +
                        m_background.getHeight());

                Bitmap resizedPerspectiveWallpaper = screenshot;
                // The perspective image is scaled to the background's exact size so PaintSession
                // receives an image matching mbmp.
                if (screenshot.getWidth() != m_background.getWidth() || screenshot.getHeight() != m_background.getHeight()) {
                    resizedPerspectiveWallpaper = BitmapUtils.scaleBitmap(screenshot, m_background.getWidth(), m_background.getHeight());
                }
                Log.e("_DEBUG_", "background isRecycle? ->" + m_background.isRecycled());
                Log.e("_DEBUG_", "background address ->" + m_background.toString());
                Log.e("_DEBUG_", "resizedPerspectiveWallpaper address ->" + resizedPerspectiveWallpaper.toString());
                Log.d("x86", "before PaintSession.updateWallpaper" + System.currentTimeMillis());
                boolean res = PaintSession.updateWallpaper(resizedPerspectiveWallpaper);
                Log.d("x86", "after PaintSession.updateWallpaper" + System.currentTimeMillis());
                if (!res) {
                    Log.d("_Testing_", "Errors while updating wallapaper");
                }
                // The strokes are reapplied with the new texture whatever
                // PaintSession.updateWallpaper returned. A false result is only logged.
                doTexture();
            }
        });
        m_gLView.requestRender();
    }

    /**
     * Each panel is null until onWindowFocusChanged builds it, so the null checks keep this safe
     * to call earlier, for example from onBackPressed.
     */
    public boolean isAnyWindowOpen() {
        return (m_ScribbleBrightnessView != null && m_ScribbleBrightnessView.getVisibility() == View.VISIBLE)
                || (m_ScribbleOpacityView != null && m_ScribbleOpacityView.getVisibility() == View.VISIBLE)
                || (m_ScribbleOptionsView != null && m_ScribbleOptionsView.getVisibility() == View.VISIBLE);
    }

    /**
     * All three panels are built together in onWindowFocusChanged, so once one is non-null the
     * others are too. fadeOutAnimation skips panels that are already invisible.
     */
    public void closeAllWindows() {
        fadeOutAnimation(m_ScribbleBrightnessView);
        fadeOutAnimation(m_ScribbleOpacityView);
        fadeOutAnimation(m_ScribbleOptionsView);

    }

    /**
     * shouldOpen is read before closeAllWindows hides everything. Clicking the button of an open
     * panel leaves it closed, because its fade-out then returns early on INVISIBLE. Clicking a
     * closed panel's button opens it alone. Returns false for null and otherwise whether the panel
     * was opened.
     */
    public boolean animateScribbleOptions(View v) {
        if (v == null) {
            return false;
        }
        final boolean shouldOpen = v.getVisibility() != View.VISIBLE;
        try {

            closeAllWindows();

            if (shouldOpen) {
                fadeInAnimation(v);
            } else {
                fadeOutAnimation(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shouldOpen;
    }

    /**
     * Does nothing if the view is already visible. Otherwise it plays a 200ms accelerating fade
     * from transparent to opaque, setting the view visible right after the animation starts.
     */
    public final void fadeInAnimation(View v) {
        if (v.getVisibility() == View.VISIBLE) {
            return;
        }
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setDuration(200);
        v.startAnimation(anim);
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Returns early only for INVISIBLE. A GONE view would still animate and end up INVISIBLE.
     */
    public final void fadeOutAnimation(View v) {
        if (v.getVisibility() == View.INVISIBLE) {
            return;
        }
        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setInterpolator(new AccelerateInterpolator());
        anim.setDuration(200);
        v.startAnimation(anim);
        v.setVisibility(View.INVISIBLE);
    }

    /**
     * The panels are built here rather than in onCreate because their placement reads the bottom
     * bar's height and the buttons' left edges, which are only known after layout. Each create
     * method returns early once its panel exists, so repeated focus changes add nothing.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        createScribbleOptions();
        createScribbleBrightness();
        createScribbleOpacity();
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Shows the icon and color of the current option on the options button. A value outside 0 to 2
     * leaves the button unchanged.
     */
    public final void setChosenScribbleOption() {
        int stringId;
        int colorId;
        switch (currentScribbleOption) {
            case 0:
                // line
                stringId = R.string.icon_paint_line;
                colorId = R.color.paint_line;
                break;
            case 1:
                // freestyle
                stringId = R.string.icon_free_style;
                colorId = R.color.paint_freestyle;
                break;
            case 2:
                // fill
                stringId = R.string.icon_paint;
                colorId = R.color.paint_fill;
                break;
            default:
                return;
        }
        btnScribbleOptions.text1.setText(stringId);
        btnScribbleOptions.text1.setTextColor(getResources().getColor(colorId));
    }

    /**
     * The panel is placed one padding above the bar, left-aligned with the options button, and
     * added invisible. Its child views are then found through the activity, which works only after
     * it has been added.
     */
    public final void createScribbleOptions() {
        if (m_ScribbleOptionsView == null) {
            m_ScribbleOptionsView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.scribble_options, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) getResources().getDimension(R.dimen.scribble_button_scribble_options_dialog_width), FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.bottomMargin = scribble_buttons_view.getHeight() + (int) getResources().getDimension(R.dimen.action_bar_list_item_padding);
            params.leftMargin = btnScribbleOptions.getLeft();

            m_ScribbleOptionsView.setVisibility(View.INVISIBLE);
            addContentView(m_ScribbleOptionsView, params);

            circleViewThickness = (CircleView) findViewById(R.id.circleViewThickness);
            SeekBar seekBartThickness = (SeekBar) findViewById(R.id.seekBartThickness);

            scribble_line_btn = (View) findViewById(R.id.scribble_line_btn);
            scribble_freestyle_btn = (View) findViewById(R.id.scribble_freestyle_btn);
            scribble_fill_btn = (View) findViewById(R.id.scribble_fill_btn);

            // Without a mask URL the fill choice is removed and freestyle becomes the current
            // option before the button label is set.
            if(maskUrl == null || "".equals(maskUrl)){
                scribble_fill_btn.setVisibility(View.GONE);
                currentScribbleOption = 1;
            }
            setChosenScribbleOption();

            // Preview circles use half the thickness, for example 10 gives 5.
            circleViewThickness.setWidth(scribbleThickness / 2);
            seekBartThickness.setProgress(scribbleThickness);
            seekBartThickness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Progress under 5 is ignored and the last thickness is kept. The brightness
                    // and opacity circles are also updated, and both exist by then because they
                    // are built in the same focus callback before any drag can happen.
                    if (progress < 5) {
                        return;
                    }
                    scribbleThickness = progress;
                    circleViewThickness.setWidth(scribbleThickness / 2);
                    circleViewBrightness.setWidth(scribbleThickness / 2);
                    circleViewOpacity.setWidth(scribbleThickness / 2);
                    m_scribble.setThickness(scribbleThickness);
                }
            });

            scribble_line_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    currentScribbleOption = 0;
                    setChosenScribbleOption();
                    animateScribbleOptions(m_ScribbleOptionsView);
                }
            });

            scribble_freestyle_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    currentScribbleOption = 1;
                    setChosenScribbleOption();
                    animateScribbleOptions(m_ScribbleOptionsView);
                }
            });

            scribble_fill_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    currentScribbleOption = 2;
                    setChosenScribbleOption();
                    animateScribbleOptions(m_ScribbleOptionsView);
                }
            });

        }
    }

    /**
     * The seek bar starts at 100, which means no change. Progress maps to progress-100, so 150
     * gives +50 and 40 gives -60. The value is sent to PaintSession only when the thumb is
     * released and only after the first scribble, and doUpdate then re-reads and shows the image.
     */
    public final void createScribbleBrightness() {
        if (m_ScribbleBrightnessView == null) {
            m_ScribbleBrightnessView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.scribble_brightness, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) getResources().getDimension(R.dimen.scribble_button_scribble_options_dialog_width), FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.bottomMargin = scribble_buttons_view.getHeight() + (int) getResources().getDimension(R.dimen.action_bar_list_item_padding);
            params.leftMargin = btnBrightness.getLeft();

            m_ScribbleBrightnessView.setVisibility(View.INVISIBLE);
            addContentView(m_ScribbleBrightnessView, params);

            circleViewBrightness = (CircleView) findViewById(R.id.circleViewBrightness);
            SeekBar seekBartBrightness = (SeekBar) findViewById(R.id.seekBartBrightness);

            // The preview takes m_color only once, when the panel is built.
            circleViewBrightness.setColor(m_color);
            circleViewBrightness.setWidth(scribbleThickness / 2);
            seekBartBrightness.setProgress(100);

            seekBartBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public int progressValueBrightness = 0;

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    progressValueBrightness = progress - 100;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                    if (first == false) {
                        return;
                    }

                    Log.d("x86", "before PaintSession.setBrightness(progressValueBrightness);" + System.currentTimeMillis());
                    PaintSession.setBrightness(progressValueBrightness);
                    Log.d("x86", "after PaintSession.setBrightness(progressValueBrightness);" + System.currentTimeMillis());
                    doUpdate();
                }
            });

        }
    }

    /**
     * Placed like the other panels, above the bar at the opacity button's left edge. If that would
     * push its right edge past the screen (say left 1700 plus width 300 on a 1920 screen), it is
     * anchored bottom-end with the padding as right margin instead.
     */
    public final void createScribbleOpacity() {
        if (m_ScribbleOpacityView == null) {
            m_ScribbleOpacityView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.scribble_opacity, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) getResources().getDimension(R.dimen.scribble_button_scribble_options_dialog_width), FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.bottomMargin = scribble_buttons_view.getHeight() + (int) getResources().getDimension(R.dimen.action_bar_list_item_padding);
            params.leftMargin = btnOpacity.getLeft();

            //In case the options dialog will not display on the screen width - move it to fit.
            Point screenSize = PlatformCompat.current().getScreenSize(this);
            if (params.leftMargin + (int) getResources().getDimension(R.dimen.scribble_button_scribble_options_dialog_width) > screenSize.x) {
                params.gravity = Gravity.BOTTOM | Gravity.END;
                params.leftMargin = 0;
                params.rightMargin = (int) getResources().getDimension(R.dimen.action_bar_list_item_padding);
            }

            m_ScribbleOpacityView.setVisibility(View.INVISIBLE);
            addContentView(m_ScribbleOpacityView, params);

            circleViewOpacity = (CircleView) findViewById(R.id.circleViewOpacity);
            SeekBar seekBartOpacity = (SeekBar) findViewById(R.id.seekBartOpacity);


            circleViewOpacity.setColor(m_color);
            circleViewOpacity.setWidth(scribbleThickness / 2);
            seekBartOpacity.setProgress(100);

            // Progress maps to a fraction (100 gives 1.0, 45 gives 0.45). It is applied on
            // release, only after the first scribble, followed by doUpdate.
            seekBartOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public float progressValueOpacity = 1f;

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (first == false) {
                        return;
                    }
                    PaintSession.setOpacity(progressValueOpacity);
                    doUpdate();

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    progressValueOpacity = progress / 100.0f;
                }
            });

        }
    }

    public void hideBottomBar() {
        mFullScreenToggle.hideBottomView();
    }

    // maps screen coordinates of the scribble points to bitmap coordinates
    public final int[] transformScribbles(Vector<PointF> tr) {
        // The output holds x,y pairs. Null points are skipped, so their slots at the end of the
        // array stay 0.
        int[] res = new int[tr.size() * 2];

        android.graphics.Point screenSize = PlatformCompat
                .current().getScreenSize(this);
        float sw = screenSize.x;
        float sh = screenSize.y;

        float bw = mbmp.getWidth();
        float bh = mbmp.getHeight();

        float scale = 1f;

        float dw = 0;
        float dh = 0;

        float phone_ratio = sw / sh;
        float bg_ratio = bw / bh;

        if (bg_ratio > phone_ratio) {
            scale = bh / sh;

            dw = (bw - (scale * sw)) / 2;
        } else {
            scale = bw / sw;

            dh = (bh - (scale * sh)) / 2;
        }

        try {
            int i = 0;
            for (PointF p : tr) {

                if (p != null) {
                    res[i++] = (int) (p.x * scale + dw);
                    res[i++] = (int) (p.y * scale + dh);
                }
            }
        } catch (Exception e) {
            // An exception is reported through UITools.handle, and the array is returned as far as
            // it was filled.
            UITools.handle(this, e);
        }

        return res;
    }

    /**
     * Mode 0 runs PaintTask, which also pushes m_color. Modes 1 and 2 both run TextureTask, which
     * uses whatever image PaintSession last received. Any other value does nothing.
     */
    public final void doScribblePainting() {
        switch (mode) {
            case 0:
                // paint
                doPaint();
                break;
            case 1:
                // call wallpaper
                doTexture();
                break;

            case 2:
                // call floor
                doTexture();
                break;
            default:
                break;
        }
    }

    /**
     * Result code 222 is set and no AppCache state is stored, unlike the Done button.
     */
    public final void goBack() {
        setResult(222);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Before the first paint, the displayed image becomes mbmp itself. Later it re-applies
        // m_changed_background to both views. This also guarantees m_changed_background is set
        // before the magnifier reads it.
        if (first == false) {
            m_changed_background = mbmp;
            m_scribble.setBackgound(m_changed_background);
        } else {
            m_scribble.setBackgound(m_changed_background);
            imgMain.setImageBitmap(m_changed_background);
        }

    }

    @Override
    public void onBackPressed() {
        // The first back press only closes open panels. A later one leaves through goBack.
        if (isAnyWindowOpen()) {
            closeAllWindows();
        } else {
            goBack();
        }
    }

    /**
     * Runs a PaintTask on the shared pool. The runnable given to it pushes m_changed_background
     * into both views and is posted to the UI thread once the task has read the new image.
     */
    public final void doPaint() {
        Runnable updateViews = new Runnable() {

            @Override
            public void run() {

                m_scribble.setBackgound(m_changed_background);
                imgMain.setImageBitmap(m_changed_background);

            }
        };
        GlobalProperties.threadPoolExecutor.execute(new PaintTask(updateViews));
    }

    /**
     * The same as doPaint but with TextureTask, so no color is sent before the strokes are
     * applied.
     */
    public void doTexture() {

        Runnable updateViews = new Runnable() {

            @Override
            public void run() {

                m_scribble.setBackgound(m_changed_background);
                imgMain.setImageBitmap(m_changed_background);

            }
        };
        GlobalProperties.threadPoolExecutor.execute(new TextureTask(updateViews));
    }

    /**
     * Used after brightness or opacity changes. UpdateTask adds no strokes and only reads the
     * current painted image, then refreshes the views.
     */
    public void doUpdate() {

        Runnable updateViews = new Runnable() {

            @Override
            public void run() {

                m_scribble.setBackgound(m_changed_background);
                imgMain.setImageBitmap(m_changed_background);

            }
        };
        GlobalProperties.threadPoolExecutor.execute(new UpdateTask(updateViews));
    }

    /**
     * The base for the tasks that apply the pending strokes. m_action is the UI refresh posted
     * after the image has been read back.
     */
    public abstract class RecolorTask implements Runnable {

        public Runnable m_action;

        public RecolorTask(Runnable action) {
            m_action = action;
        }

        /**
         * Runs on a pool thread. It acts only when mbmp exists and PaintSession reports ready, and
         * otherwise returns without touching strokes or views.
         */
        public void updateScribble() {

            if (mbmp != null && PaintSession.isReady()) {
                // A clone of the stroke list is transformed, so the mapping reads a fixed snapshot
                // while the view keeps its own list.
                int[] transformedScribbles = transformScribbles((Vector<PointF>) m_scribble.currScribble.clone());
                // Fill uses mask scribbles when a mask URL is set and auto-fill otherwise, with
                // the integer argument 3 passed as is. Line and freestyle send manual strokes at
                // 70% of the brush thickness: 10 gives 7, and 25 gives 17 (17.5 truncated).
                switch (currentScribbleOption) {
                    case 2:
                        if (maskUrl != null) {
                            Log.d("x86", "Beofre addPredefinedMaskScribble -" + System.currentTimeMillis());
                            PaintSession.addPredefinedMaskScribble(transformedScribbles, m_scribble.isPositive());
                            Log.d("x86", "aAfter addPredefinedMaskScribble -" + System.currentTimeMillis());
                        } else {
                            Log.d("x86", "Beofre addAutoFillScribble -" + System.currentTimeMillis());
                            PaintSession.addAutoFillScribble(transformedScribbles, m_scribble.isPositive(), 3);
                            Log.d("x86", "After addAutoFillScribble -" + System.currentTimeMillis());
                        }
                        break;
                    case 0:
                    case 1:
                        Log.d("x86", "Beofre PaintSession.addManualScribble(transformedScribbles, m_scribble.isPositive()" + System.currentTimeMillis());
                        PaintSession.addManualScribble(transformedScribbles, m_scribble.isPositive(),
                                (int) (0.7 * scribbleThickness));
                        Log.d("x86", "After PaintSession.addManualScribble(transformedScribbles, m_scribble.isPositive()" + System.currentTimeMillis());
                        break;
                    default:
                        break;
                }
                // The result is read into mbmp and the pending strokes cleared, so the next change
                // sends only new points. The UI thread then updates undo/redo, dismisses the
                // spinner and releases the scribble view's lock.
                PaintSession.getPaintedImage(mbmp);
                m_scribble.currScribble.clear();
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        checkUndoRedoBtsStates();
                        ServerApiManager.getInstance().stopWaiting();
                        m_scribble.lock = false;
                    }
                });

                // The displayed bitmap is pointed at mbmp before m_action is posted, so the
                // refresh shows the new image.
                m_changed_background = mbmp;

                ScribbleActivity.this.runOnUiThread(m_action);
            }
        }

    }

    /**
     * Applies strokes without changing the color. Running out of memory or any exception still
     * goes through onRecolorFailed, so the spinner and the view's lock are released.
     */
    public class TextureTask extends RecolorTask {

        public TextureTask(Runnable action) {
            super(action);
        }

        @Override
        public void run() {
            try {
                updateScribble();
            } catch (OutOfMemoryError ex) {
                ex.printStackTrace();
                onRecolorFailed();
            } catch (Exception ex) {
                ex.printStackTrace();
                onRecolorFailed();
            }
        }
    }

    /**
     * Sends the color before the strokes. Blue is the low byte, green bits 8 to 15 and red bits 16
     * to 23, and alpha is dropped. Example: 0xFF3366CC gives r=51, g=102, b=204.
     */
    public class PaintTask extends RecolorTask {

        public PaintTask(Runnable action) {
            super(action);
        }

        @Override
        public void run() {

            try {
                short b = (short) (m_color & 255);
                short g = (short) ((m_color >> 8) & 255);
                short r = (short) ((m_color >> 16) & 255);
                PaintSession.updatePaintColor(r, g, b);
                updateScribble();
            } catch (OutOfMemoryError ex) {
                ex.printStackTrace();
                onRecolorFailed();
            } catch (Exception ex) {
                ex.printStackTrace();
                onRecolorFailed();
            }
        }
    }

    /**
     * Does the same UI cleanup as the success path, but leaves the image and the undo/redo buttons
     * as they were.
     */
    private void onRecolorFailed() {
        runOnUiThread(() -> {
            ServerApiManager.getInstance().stopWaiting();
            m_scribble.lock = false;
        });
    }

    /**
     * Not a RecolorTask, so pending strokes and the scribble view's lock are left untouched. It
     * only reads the painted image once PaintSession is ready and then refreshes.
     */
    public class UpdateTask implements Runnable {

        public Runnable m_action;

        public UpdateTask(Runnable action) {
            m_action = action;
        }

        @Override
        public void run() {

            if (mbmp != null && PaintSession.isReady()) {
                PaintSession.getPaintedImage(mbmp);
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        checkUndoRedoBtsStates();
                        ServerApiManager.getInstance().stopWaiting();
                    }
                });

                m_changed_background = mbmp;
                runOnUiThread(m_action);
            }

        }
    }

    /**
     * Changes views, so callers on worker threads post it through runOnUiThread. Each button's
     * visibility follows PaintSession's report on its own.
     */
    public final void checkUndoRedoBtsStates() {
        if (PaintSession.gotAnythingToUndo()) {
            btnUndo.setVisibility(View.VISIBLE);
        } else {
            btnUndo.setVisibility(View.GONE);
        }

        if (PaintSession.gotAnythingToRedo()) {
            btnRedo.setVisibility(View.VISIBLE);
        } else {
            btnRedo.setVisibility(View.GONE);
        }
    }

    /**
     * The path is a file name in the app's private files directory, opened with openFileInput. A
     * missing file returns null, and so does any stream BitmapFactory cannot decode. The stream is
     * closed in the finally block either way.
     */
    public final Bitmap loadBitmapByPath(String path) {
        FileInputStream fis = null;
        try {
            fis = openFileInput(path);
            return BitmapFactory.decodeStream(fis);

        } catch (FileNotFoundException e) {
            return null;
        } finally {
            if (fis != null)
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * When the image arrives, a copy scaled to the display button is shown on the UI thread and
     * the full image goes to updateWallpaper. Load failures are ignored. Picker callbacks on the
     * UI thread pass true, and the startup thread passes false.
     */
    public final void loadingBitmap(String url,boolean isAsync){
        HSImageLoader.HSImageTarget target = new HSImageLoader.HSImageTarget() {

            @Override
            public void onImageReady(final Bitmap bm) {
                final Bitmap scaled = BitmapUtils.scaleBitmap(bm, getResources().getDimensionPixelSize(R.dimen.
                                scribble_buttons_display_button_width),
                        getResources().getDimensionPixelSize(R.dimen.scribble_buttons_display_button_height));
                runOnUiThread(() -> btnDisplay.setImageBitmap(scaled));

                updateWallpaper(bm);
            }

            @Override
            public void onImageLoadFailed() {

            }
        };
        if (isAsync == true) {
            HSImageLoader.loadImageTo(target, url);
        } else {
            HSImageLoader.loadImageSynchronized(target, url);
        }
    }

    @Override
    public boolean isForceLandscapeMode() {
        // Always reports true, keeping this screen in landscape.
        return true;
    }

}
