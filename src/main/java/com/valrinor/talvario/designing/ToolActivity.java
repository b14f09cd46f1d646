/*
 * Runs the room design tool: a room photo is the background, and a RoomSceneRenderer draws
 * furniture models over it in a transparent GL view. Touch gestures move, rotate, scale and lift
 * the selected model. A design starts from a background file path, a local autosave, or a document
 * download by the presenter; onBackgroundReady then builds the renderer and onSceneDataReady loads
 * the models. Edits set somethingChangedAfterSave and push entries onto one undo/redo manager,
 * whose two stacks the undo and redo buttons move entries between. Saving shows a save form, takes
 * screenshots through renderer callbacks, uploads images and waits for a result event on EventBus,
 * while pausing caches the scene in AppCache and resuming reloads it.
 */
package com.valrinor.talvario.designing;

import ColorerOpenCV.HotspotsGenerator;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.evrinex.valrinor.AnalyzeActivity;
import com.evrinex.valrinor.ConcealActivity;
import com.evrinex.valrinor.ScribbleActivity;
import com.evrinex.valrinor.comms.GetAllCategsTask;
import com.evrinex.valrinor.controls.colorPicker.ColorPickerDialog;
import com.evrinex.valrinor.controls.colorPicker.HorizontalGridViewProductTag;
import com.evrinex.valrinor.controls.colorPicker.ProductTagAdapter;
import com.evrinex.valrinor.controls.colorPicker.WallOrFloorDialog;
import com.evrinex.valrinor.database.obj.Product;
import com.evrinex.valrinor.interfaces.Changeable;
import com.evrinex.valrinor.interfaces.IShareActivity;
import com.evrinex.valrinor.interfaces.OnAfterProductAddedListener;
import com.evrinex.valrinor.interfaces.OnGestureDetectedListener;
import com.evrinex.valrinor.interfaces.OnScreenshotListener;
import com.evrinex.valrinor.room3d.GlTransparentSurfaceForStockGlSurfaceView;
import com.evrinex.valrinor.util.AppCache;
import com.evrinex.valrinor.util.AutoSaveUtils;
import com.evrinex.valrinor.util.CacheManager;
import com.evrinex.valrinor.util.FontHelper;
import com.evrinex.valrinor.util.GlobalProperties;
import com.evrinex.valrinor.util.ImageDownloaderAsyncTask;
import com.evrinex.valrinor.util.JumpGooglePlayUtils;
import com.evrinex.valrinor.util.Log;
import com.evrinex.valrinor.util.SPUtils;
import com.evrinex.valrinor.util.Scene;
import com.evrinex.valrinor.util.ToastUtils;
import com.evrinex.valrinor.util.TouchManager;
import com.evrinex.valrinor.util.UITools;
import com.evrinex.valrinor.util.UndoRedoManager;
import com.evrinex.valrinor.util.Utils;
import com.evrinex.valrinor.util.Vector2D;
import com.evrinex.valrinor.util.parsedObjects.Item;
import com.evrinex.valrinor.util.parsedObjects.JsonGenerator;
import com.evrinex.valrinor.util.parsedObjects.LocalVendors;
import com.allemex.businessimpl.track.firebase.AnalyticsUtils;
import com.valrinor.common.bean.DialogBean;
import com.valrinor.common.bean.SaveDesign;
import com.valrinor.common.data.DataAPI;
import com.valrinor.common.data.DesignPictureData;
import com.valrinor.common.data.GrowingIOAPI;
import com.valrinor.common.event.SaveDesignEvent;
import com.valrinor.common.event.UpdateDesignEvent;
import com.valrinor.common.system.UIHandler;
import com.valrinor.common.utils.AnimHandler;
import com.valrinor.common.utils.ImageHandler;
import com.valrinor.hsprofileapi.IHSProfileApi;
import com.valrinor.hstoolapi.IHSToolApi;
import com.valrinor.nativedata.HashTagData;
import com.valrinor.sdk.cache.DiskCache;
import com.valrinor.sdk.views.ScreenShotImageView;
import com.valrinor.sdk.window.SystemDialog;
import com.valrinor.talvario.catalog.ProductsCatalogActivity;
import com.valrinor.talvario.designing.hashtag.HashTagSocialItem;
import com.valrinor.talvario.designing.iview.ISavePicture;
import com.valrinor.talvario.designing.model.AnalyzeModel;
import com.valrinor.talvario.designing.model.UndoRedoBitmapModel;
import com.valrinor.talvario.designing.presenter.SavePictureToOssPresenter;
import com.valrinor.talvario.designing.render.IRenderHelper;
import com.valrinor.talvario.designing.render.RoomSceneRenderer;
import com.valrinor.talvario.designing.save.SaveDesignFragment;
import com.valrinor.talvario.designing.save.SaveDesignPresenter;
import com.valrinor.talvario.document.model.HSRoomDefault;
import com.valrinor.talvario.document.model.HSShoppingListProduct;
import com.valrinor.talvario.helpers.DataAnalyticsHelper;
import com.valrinor.talvario.helpers.activity.HSFragmentActivity;
import com.valrinor.talvario.helpers.analytics.V1AnalyticsUtils;
import com.valrinor.talvario.helpers.debug.DebugUtilities;
import com.valrinor.talvario.helpers.device.DeviceHelper;
import com.valrinor.talvario.helpers.graphics3d.HSObject3D;
import com.valrinor.talvario.helpers.graphics3d.Object3DUtil;
import com.valrinor.talvario.helpers.interfaces.IAsyncTaskHandler;
import com.valrinor.talvario.helpers.platform.PlatformCompat;
import com.valrinor.talvario.helpers.simple.SimpleAPI;
import com.valrinor.talvario.helpers.simple.SimpleAnimationListener;
import com.valrinor.talvario.helpers.simple.SimpleAsyncTask;
import com.valrinor.talvario.helpers.views.HorizontalExpandMenu;
import com.valrinor.talvario.helpers.views.WarningBoxHelper;
import com.valrinor.talvario.newfunction.utils.ToolHandler;
import com.talvario.android.common.ApiCenter;
import com.talvario.android.designer.R;
import com.talvario.android.designer.databinding.ActivityDesigningBinding;
import com.talvario.appinfo.AppConfig;
import com.talvario.rxpack.RxSchedulers;
import com.threed.jpct.Interact2D;
import com.threed.jpct.Loader;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.util.MemoryHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for almost everything around it. It takes the renderer's load
 * and screenshot callbacks, the presenter's download and save callbacks, the gesture callbacks
 * from touchManager, and the clicks of the top bar buttons. State is kept in public mutable fields
 * shared by all of these paths, so a change to one flag can affect loading, saving and resuming at
 * once.
 */
public class ToolActivity extends HSFragmentActivity implements OnAfterProductAddedListener, OnScreenshotListener, Changeable, IShareActivity, OnGestureDetectedListener, View.OnClickListener, IDesigningHelper, IRenderHelper, ISavePicture {

    /**
     * Delete buttons currently attached to canvasContainer. removeDeleteButtons removes them from
     * the view and from this list together, so the list mirrors exactly what is on screen.
     */
    public final ArrayList<View> m_lstDelButtons = new ArrayList<View>();
    /**
     * Comes from the "itemID" extra. When it is empty and no background path or autosave applies,
     * onCreate replaces it with the default room id before the download starts.
     */
    public String documentID;
    public HorizontalGridViewProductTag gridViewProductTag;
    public HSObject3D currentModelObject3D;
    public ImageButton liftBtn;
    public DelButtonsListener m_delListener;
    public RelativeLayout m_helpScreen;
    public ActivityDesigningBinding mViewHoler;
    /**
     * Built from the save form in saveDesignNewD. onPrepareSave offers these to the form in
     * preference to mExitHashTag, and resetUIData clears both.
     */
    public HashTagData[] mSaveHashTags;
    /**
     * The scene handed over through onRetainCustomNonConfigurationInstance after a configuration
     * change. onResume uses it when AppCache holds no cached scene.
     */
    public Scene sceneFromSavedState;
    public String saveDesignRoomType;
    public ImageButton productTagBtn;
    /**
     * Set from the "loadAutoSave" extra. The autosave branch of onCreate is taken only when this
     * is true and the "auto_save_bg" preference is non-empty.
     */
    public boolean mIsLoadAutoSave;
    /**
     * tag number list
     */
    public List<Integer> mTagIds = new ArrayList<>();
    public TextView productTagTitle;
    public View m_productTagBar;
    public ImageView productTagVendorImg;
    public float oldY;
    public boolean mIsToolbarClose = false;
    public boolean mIsShowBottomBar = false;
    public boolean mIsShowTopBar = true;
    public boolean isFirst = true;
    /**
     * True until the first onSceneActive. That call clears both undo stacks so the models added
     * while loading cannot be undone, and until then setModelToUndoRedoStack skips refreshing the
     * undo/redo buttons.
     */
    public boolean mIsLoadRedesignFirst = true;
    public boolean needShowRedesignTip;
    public Item mDocument;
    public RoomSceneRenderer m_renderer;
    public GlTransparentSurfaceForStockGlSurfaceView m_gLView;
    public String publishDesign;
    public View m_popSavingDesignNewD;
    public String m_currentSceneName;
    /**
     * Save-form values kept between saveDesignNewD and screenshot action 5, which passes them to
     * saveSceneLocalAndRemote once the hotspot data exists.
     */
    public String saveDesginDescription, saveDesignTitle;
    public boolean finishedOnCreate;
    /**
     * Makes the first onResume after onCreate return early, because the scene is still being built
     * by onBackgroundReady and onSceneDataReady at that point.
     */
    public boolean isFromOnCreate = true;
    /**
     * Decides whether onPause snapshots the scene into AppCache and onResume reloads it. Opening
     * the catalog, eraser, brush or vendor page sets it to false first, so the live scene is kept;
     * onResume sets it back to true each time.
     */
    public boolean sceneUnloadedOnPause = true;
    public boolean mIsPaused;
    /**
     * Guard for addSceneToCache: once set, further snapshot calls do nothing until onResume clears
     * it. goHome also sets it before finishing.
     */
    public boolean m_leaving;
    /**
     * Marks that the model being loaded is a single addition (catalog item, duplicate or undo/redo
     * re-add) rather than a full scene. onAfter then keeps the selection and skips the percentage,
     * and onAllProductsRenderCompleted takes its short path and clears the flag.
     */
    public boolean singleItemWasAddedFromCatalog;
    public boolean fromCameraOrGallery;
    public Intent shareIntent;
    public LinearLayout toastIdLayer;
    public TextView toastId, btGoIt;
    public LinearLayout mLlBottomBar;
    public AppCompatImageView mIvClose;
    public HorizontalExpandMenu mViewExpandMenu;
    public View mIvCatalog;
    public AppCompatImageView mIvToolUndo;
    public AppCompatImageView mIvToolRedo;
    public LinearLayout mLlUndoRedoBar;
    public View mIvToolDuplicateProduct;
    public View mIvRestoreScale;
    public View mIvRemoveProduct;
    public View mIvProductInfo;
    public View mViewTopBar;
    public HSDesigningPresenter mPresenter;
    public float scale = 1;
    /**
     * Receives every touch through update in onTouchEvent and, with this activity as listener,
     * calls back OnDrag, OnRotate, OnPinch, OnLift and OnTap.
     */
    public TouchManager touchManager = new TouchManager(10, this, this);
    public String m_title = "";
    public String m_roomType = "";
    public String m_description = "";
    public boolean m_isPublic = false;
    public boolean mIsMine = false;
    /**
     * Read by handlePendingActionOnExit: a negative value exits with result 2 and a value of 1
     * exits with result 1111. The method resets it to -1 afterwards.
     */
    public int onExitItemPosition = -1;
    /**
     * The unsaved-changes flag behind isSomethingChanged. It is set by every gesture, undo/redo
     * step and background change, and cleared only after a successful save or after
     * clearAllModels. goHome, onEmptyClick and shareOnclick read it to decide whether to ask about
     * saving.
     */
    public boolean somethingChangedAfterSave = false;
    public boolean fromAutoSave = false;
    public Bitmap maskBitmap = null;
    public String m_maskUrl;
    public String savedDesignId;
    public String shareToolBackgroundURL = "";
    public String m_source;
    public boolean askingToUnlock;
    public boolean mIsLoading;
    public boolean toolOutOfMemoryShowed;
    /**
     * Key for this session's autosave entry. It is a fresh UUID unless the design itself came from
     * an autosave, in which case the document's own id is reused so the same entry is deleted
     * after saving or leaving.
     */
    public String autosaveID;
    /**
     * Screenshot from action 4 of onScreenshot. It is uploaded as the second image in
     * applySaveDesignAPI and preferred for sharing, and onDestroy recycles it.
     */
    public Bitmap saveDesignScreenshotBitmap;

    /**
     * Catalog id that arrived before the renderer existed. onAllProductsRenderCompleted consumes
     * it once the scene is loaded and then clears it.
     */
    public String mPendingCatalogAddedId;
    public boolean mIsActivityRestart;
    public final String EMPTY_TIP_TAG = "emptyTip";
    public boolean isShowEmptyTip = true;
    public Handler handler = new Handler();
    public boolean mIsEmptyRoom = false;
    /**
     * Holds undo and redo entries of three kinds: HSObject3D model states, UndoRedoBitmapModel
     * backgrounds and AnalyzeModel room geometry. onCreate caps it at 20 entries.
     */
    public UndoRedoManager mUndoRedoManager = new UndoRedoManager();
    /**
     * Depth of the selected model taken at finger down. OnDrag and the lift button scale pixel
     * deltas by it, so a model farther from the camera moves more per pixel.
     */
    public float saveZ = 0;
    /**
     * Set while OnTap runs. A second tap that arrives before the first finishes returns at once
     * instead of re-selecting.
     */
    public boolean currentlyhandlingTap = false;
    public ImageView screenshotWhenCreatingHotspotsIV = null;
    public boolean isCleanRoom;
    public SavePictureToOssPresenter mSavePictureToOssPresenter;

    public AppCompatImageView imgSave;
    public AppCompatImageView ivEmpty;
    public View screenshot;

    public String currTaskNum;
    public long startTime;

    /**
     * Kind of gesture seen since the last finger down. On ACTION_UP, onTouchEvent turns it into
     * undo entries and then clears it.
     */
    public String mChangeType = "";
    public final String ROTATE = "rotate", SCALE = "scale", MOVE = "move";
    public boolean callGetItem = false;

    /**
     * When true, onSceneDataReady skips loading the saved models and only resets the UI data, so
     * the design opens as an empty room over the same background.
     */
    public static boolean goEmptyFromDetailTag = false;

    /**
     * Overload that also carries the empty-room flag. The flag is assigned after the delegate call
     * because the delegate resets it to false; swapping the two lines would always leave it false.
     */
    public static void startActivity(Context context, String designID, String source, boolean isPublic,
                                     boolean isMine, boolean isEmptyRoom, boolean isRedesign,
                                     HashTagData[] exitHashTags, boolean isGoEmpty) {
        startActivity(context, designID, source, isPublic, isMine, isEmptyRoom, isRedesign, exitHashTags);
        ToolActivity.goEmptyFromDetailTag = isGoEmpty;
    }

    public static void startActivity(Context context, String designID, String source,
                                     boolean isPublic, boolean isMine, boolean isEmptyRoom, boolean isRedesign, HashTagData[] exitHashTags) {
        Intent intent = new Intent(context, ToolActivity.class);
        // An empty source becomes "1", the same default onCreate uses when the "type" extra is
        // missing.
        if (source.isEmpty()) {
            source = "1";
        }
        // init to false
        goEmptyFromDetailTag = false;
        intent.putExtra("itemID", designID);
        intent.putExtra("type", source);
        intent.putExtra("isPublic", isPublic);
        intent.putExtra("isMine", isMine);
        intent.putExtra("empty_room", isEmptyRoom);
        // Hash tags travel in a static field rather than in the intent. A later launch therefore
        // overwrites the tags of an earlier one still open.
        mExitHashTag = exitHashTags;
        intent.putExtra("is_redesign", isRedesign);

        context.startActivity(intent);
    }

    /**
     * Opens an empty room and queues a catalog item. onAllProductsRenderCompleted reads the
     * "added_catalog" extra after the room loads, and the static flag stops that first add from
     * being treated as the initial load.
     */
    public static void startActivityWithCatalog(Context context, String catalog) {
        // init to false
        goEmptyFromDetailTag = false;
        Intent intent = new Intent(context, ToolActivity.class);
        intent.putExtra("added_catalog", catalog);
        intent.putExtra("empty_room", true);
        startDesignFromCatalog = true;
        context.startActivity(intent);
    }

    /**
     * Opens an empty room over an image file. onCreate decodes the file directly and skips any
     * download.
     */
    public static void startActivity(Context context, String path) {
        // init to false
        goEmptyFromDetailTag = false;
        Intent intent = new Intent(context, ToolActivity.class);
        intent.putExtra("document_background", path);
        intent.putExtra("empty_room", true);
        context.startActivity(intent);
    }

    /**
     * Static state shared by every instance and set before the activity starts. Each start method
     * resets goEmptyFromDetailTag so a value from an earlier launch does not carry over.
     */
    public static HashTagData[] mExitHashTag;
    public static boolean startDesignFromCatalog;

    /**
     * Prepares the category and vendor data used by the catalog and product screens before any
     * model is added.
     */
    public void init() {
        GetAllCategsTask.init();
        LocalVendors.init();
    }

    /**
     * Chooses one of three ways to get the background and scene, binds the bars, and leaves
     * rendering to onBackgroundReady. On a missing intent bundle it finishes at once. Order
     * matters: the top, bottom and undo bars must be bound before any load callback touches them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        AnalyticsUtils.getInstance().trackPageEvent(this, "tool_old_type", "a21deg.b10533109");
        startTime = System.currentTimeMillis();
        EventBus.getDefault().register(this);
        // The empty-room tip stays visible until "Got it" is tapped in an own or empty design,
        // which writes false under this key.
        isShowEmptyTip = (boolean) SPUtils.getBoolean(EMPTY_TIP_TAG, true);
        // On a fresh start a cached scene from another session is dropped. Otherwise
        // onSceneDataReady would load it instead of this document.
        mIsActivityRestart = savedInstanceState != null;
        if (!mIsActivityRestart) {
            AppCache.currentScene = null;
        }
        mPresenter = new HSDesigningPresenter(this);
        CacheManager.getInstance().clearMemoryCache();
        mViewHoler = ActivityDesigningBinding.inflate(getLayoutInflater());
        setContentView(mViewHoler.getRoot());
        mViewTopBar = findViewById(R.id.design_top_bar_container);
        mIvCatalog = findViewById(R.id.iv_tool_catalog);
        mLlBottomBar = findViewById(R.id.ll_bottom_bar);
        mLlUndoRedoBar = findViewById(R.id.ll_top_undo_redo_bar);
        mIvCatalog.setOnClickListener(this);

        initTopbar();

        initBottomBar();

        initUndoRedoBar();

        backToSaveDialog();

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            DebugUtilities.triggerException();
            this.finish();
            return;
        }

        documentID = bundle.getString("itemID", "");
        String type = bundle.getString("type", "1");
        boolean isPublic = bundle.getBoolean("isPublic", true);
        mIsMine = bundle.getBoolean("isMine", false);
        mIsLoadAutoSave = getIntent().getBooleanExtra("loadAutoSave", false);
        // Starts from the room type stored by the last autosave. The autosave branch and
        // onMetaDataReady may replace it.
        m_roomType = (String) SPUtils.get("auto_save_room_type", "");

        final RelativeLayout.LayoutParams layoutParams;
        View expandMenu = findViewById(R.id.expandMenu);
        layoutParams = (RelativeLayout.LayoutParams) expandMenu.getLayoutParams();

        imgSave = findViewById(R.id.iv_tool_save);
        screenshot = findViewById(R.id.iv_tool_screenshot);
        mIsEmptyRoom = getIntent().getBooleanExtra("empty_room", false);

        // Save and screenshot are offered only for the user's own design or an empty room. The
        // expand menu is widened from 400 to 504 dp to make room for those two buttons.
        if (mIsMine || mIsEmptyRoom) {
            layoutParams.width = Utils.dip2px(this, 504);
            imgSave.setVisibility(View.VISIBLE);
            screenshot.setVisibility(View.VISIBLE);
        } else {
            layoutParams.width = Utils.dip2px(this, 400);
            imgSave.setVisibility(View.GONE);
            screenshot.setVisibility(View.GONE);
        }
        expandMenu.setLayoutParams(layoutParams);

        if (mDocument == null) {
            mDocument = new Item();
            mDocument.setItemID(documentID);
        }
        m_isPublic = isPublic;

        // If the design is a new one
        if (documentID.isEmpty()) {
            somethingChangedAfterSave = true;
        }

        String absoluteBackgroundImagePath = bundle.getString("document_background", "");
        String designBackground = (String) SPUtils.get("auto_save_bg", "");

        // The three branches are checked in order. An explicit background file wins over a local
        // autosave, and the autosave wins over a download. The first branch passes an empty scene,
        // so onSceneDataReady just unlocks the UI.
        if (!absoluteBackgroundImagePath.isEmpty()) {
            onBackgroundReady(BitmapFactory.decodeFile(absoluteBackgroundImagePath));
            onSceneDataReady("", "");
        } else if (!TextUtils.isEmpty(designBackground) && mIsLoadAutoSave) {
            // Mask URL, room type and global scale are restored before the background callback.
            // The renderer created in onBackgroundReady then starts with the saved scale.
            m_maskUrl = AutoSaveUtils.getMaskUrl();
            ImageHandler.preloading(m_maskUrl);
            m_roomType = AutoSaveUtils.getRoomType();
            AppCache.setGlobalScale(AutoSaveUtils.getGlobalScale());
            // The JSON files are read only after onBackgroundReady has created the renderer,
            // because onSceneDataReady loads into that renderer.
            AutoSaveUtils.loadDesignBgLocal((bm) -> {
                onBackgroundReady(bm);
                String json = AutoSaveUtils.getJsonFile("product.json");
                String scene = AutoSaveUtils.getJsonFile("scene.json");
                onSceneDataReady(scene, json);
            });
        } else {
            if (documentID.isEmpty()) {
                documentID = HSRoomDefault.getInstance().getId(this);
            }
            mViewHoler.designBg.enableTransientDisplay();
            // Blocks taps and the top bar until the downloaded scene has loaded.
            onSceneBusy();
            String finalDocumentID = documentID;

            // Posted to the content view, so the download starts after the layout pass instead of
            // inside onCreate.
            getContentView().post(() -> mPresenter.downloadDocument(finalDocumentID, type, mIsMine));

        }

        mUndoRedoManager.setStackSize(20);

        mSavePictureToOssPresenter = new SavePictureToOssPresenter(this);

    }

    /**
     * When the system saves state and no snapshot exists yet, the scene is cached so a restarted
     * activity can reload it (mIsActivityRestart then makes onSceneDataReady use it).
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (AppCache.currentScene == null) {
            addSceneToCache(false);
        }
    }

    @Override
    public boolean isSomethingChanged() {
        return somethingChangedAfterSave;
    }

    /**
     * Starts the autosave timer once; a second call finds the timer set and returns. The period is
     * 20 s in development builds and 60 s otherwise. onPause stops it, onResume restarts it and
     * onDestroy releases it.
     */
    public void startTimer() {
        runOnUiThread(() -> {
            if (autoSaveTimer != null) {
                return;
            }
            m_renderer.m_startAutosave = true;
            int time;
            if (AppConfig.inDevelop()) {
                time = 20 * 1000;
            } else {
                time = 60 * 1000;
            }
            autoSaveTimer = new AutoSaveTimer(time);
            autoSaveTimer.setCallback(new AutoSaveTimer.Callback() {
                @SuppressLint("CheckResult")
                @Override
                public void save() {
                    // Writing runs on an IO thread so encoding the background does not stall the
                    // UI. Only an empty room or the user's own design is autosaved.
                    RxSchedulers.runOnIoThread(() -> {
                        if (isFinishing()) return;
                        // 保存json原数据
                        if (mIsEmptyRoom || mIsMine) {
                            AutoSaveUtils.saveJsonFile(m_renderer.getSceneJson("autoSave"), "scene.json");
                            AutoSaveUtils.saveDesignBgLocal(mViewHoler.designBg.getImage());
                            AutoSaveUtils.saveMaskUrl(m_maskUrl);
                            AutoSaveUtils.saveGlobalScale(AppCache.globalScale());
                        }
                    });
                }
            });
            autoSaveTimer.start();
        });
    }

    public AutoSaveTimer autoSaveTimer;

    /**
     * Entry point for the mask autosave. Failures are routed to UITools.handle instead of
     * propagating to the caller.
     */
    public void startAutosave() {
        try {
            autoSaveSceneLocal();
        } catch (Exception e) {
            UITools.handle(this, e);
        }
    }

    /**
     * Builds and shows one of three prompts. Type 1 asks to save before leaving or emptying the
     * room, type 2 asks to save before sharing, and any other value confirms emptying the room.
     * isEmpty tells the type 1 prompt whether it was raised by the empty-room button.
     */
    public void popDialog(final int type, boolean isEmpty) {
        DialogBean d;
        switch (type) {
            case 1:
                d = new DialogBean(getStrText(R.string.save_design_question), getStrText(R.string.save_design), getStrText(R.string.no));
                break;
            case 2:
                d = new DialogBean(getStrText(R.string.save_design_before_sharing), getStrText(R.string.save_design), getStrText(R.string.cancel));
                break;
            default:
                d = new DialogBean(getStrText(R.string.enter_empty_tip), getStrText(R.string.yes), getStrText(R.string.cancel));
                break;
        }
        SystemDialog.Instance().showDialog(this, d, new SystemDialog.OnDialogClickListener() {
            @Override
            public void positive() {
                // Saving from either save prompt drops the autosave entry first and then starts
                // the save. Confirming the empty-room prompt resets the room without saving.
                if (type == 1) {
                    AnalyticsUtils.getInstance().trackClickEvent("tool_old_type", "back_save_click", null);
                }
                if (type != 1 && type != 2) {
                    resetEmptyRoom();
                } else {
                    Utils.deleteAutosaveItem(autosaveID);
                    mPresenter.prepareSave(ToolActivity.this);
                }
            }

            @Override
            public void negative() {
                // Declining to save when emptying the room still empties it. Declining when
                // leaving discards the local autosave and exits. For types 0 and 2, "no" only
                // closes the dialog.
                if (type == 1) {
                    AnalyticsUtils.getInstance().trackClickEvent("tool_old_type", "back_cancel_click", null);
                    if (isEmpty) {
                        resetEmptyRoom();
                        return;
                    } else {
                        AutoSaveUtils.clearDesignLocal();
                        Utils.deleteAutosaveItem(autosaveID);
                        handlePendingActionOnExit();
                    }
                }
            }
        });
    }

    public final String getStrText(int id) {
        return getResources().getString(id);
    }

    /**
     * Writes the current background, the initial background and the screenshot as PNG files under
     * random UUID names in app-private storage. The scene JSON and the screenshot are produced
     * only when the initial background decodes. The finally block unlocks the UI even if a write
     * fails.
     */
    public void saveSceneLocal(final String m_currentSceneName, final Bitmap bitmap) {
        final String designBgUUID = UUID.randomUUID().toString();
        final String initialBackgroundUUID = UUID.randomUUID().toString();
        final String screenshotUUID = UUID.randomUUID().toString();
        try {
            FileOutputStream outputStream = openFileOutput(designBgUUID, Context.MODE_PRIVATE);
            mViewHoler.designBg.getImage().compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();

            final Bitmap b = UITools.getBackgroundForPath(AppCache.getState().getInitialBackground());

            if (b != null) {
                FileOutputStream out = openFileOutput(initialBackgroundUUID, Context.MODE_PRIVATE);
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                b.recycle();

                // The returned scene JSON is not stored here; getSceneJson is called only for its
                // effect on the renderer.
                m_renderer.getSceneJson(m_currentSceneName);
                saveScreenshot(bitmap, screenshotUUID);
            }
        } catch (Exception e) {
            UITools.handle(this, e);
        } finally {
            onSceneActive();
        }
    }

    /**
     * Saves the mask image for the autosave entry. Designs from an autosave are skipped, and so
     * are a missing or "null" mask URL and a mask that is already in memory. The download fills an
     * off-screen ImageView, and its background bitmap is then written as "<autosaveID>mask" on the
     * shared thread pool.
     */
    public final void autoSaveSceneLocal() {
        if ("autosave source tool".equals(m_source)) return;
        if (!TextUtils.isEmpty(m_maskUrl) && !m_maskUrl.equals("null")) {
            if (maskBitmap != null) return;
            final ImageView imageView = new ImageView(this);
            ImageDownloaderAsyncTask task = new ImageDownloaderAsyncTask(this, null, false);
            // The completion listener reads the bitmap from the ImageView background. If the
            // download left no drawable, maskBitmap stays null and a later call will try again.
            task.onImageDownloadCompleteListener = (task1, url) -> {
                BitmapDrawable drawable = (BitmapDrawable) imageView.getBackground();
                if (drawable == null || drawable.getBitmap() == null) return;
                maskBitmap = drawable.getBitmap();
                new SimpleAsyncTask(new IAsyncTaskHandler() {
                    @Override
                    public void onPreExecute() {

                    }

                    @Override
                    public Object doInBackground(Object... params) {
                        try {
                            FileOutputStream out = openFileOutput(autosaveID + "mask", Context.MODE_PRIVATE);
                            ((Bitmap) params[0]).compress(Bitmap.CompressFormat.PNG, 100, out);
                            out.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    public void onPostExecute(Object result) {

                    }
                }).executeOnExecutor(GlobalProperties.threadPoolExecutor, maskBitmap);

            };
            task.setParamsAndExecute(m_maskUrl, imageView, 1024, 768, false, null);
        }
    }

    /**
     * Builds the scene JSON and chooses the design id to save under, then hands everything to
     * applySaveDesignAPI. A null scene shows an error and returns. The unsaved flag is cleared
     * only after the upload was started without an exception.
     */
    public void saveSceneLocalAndRemote(final String m_currentSceneName, final Bitmap bitmap,
                                        final String m_description, final String m_roomType, String inputHotspots) {
        try {
            final String scene = m_renderer.getSceneJson(m_currentSceneName);
            if (scene == null) {
                UITools.customToast(R.string.error_processing_request, ToolActivity.this, false);
                return;
            }
            m_renderer.productsAddedFromCatalogSinceLastSaveCounter = 0;

            // The id starts as the document id only for the user's own design. An id returned by
            // an earlier save in this session replaces it when the title is unchanged, ignoring
            // case, or when the design came from an autosave. Example: after saving "Den" once,
            // saving again as "den" overwrites that design instead of creating a new one.
            String itemId = mIsMine ? mDocument.getItemID() : "";
            if (savedDesignId != null && (m_currentSceneName.equalsIgnoreCase(m_title) || "autosave source tool".equals(m_source))) {
                itemId = savedDesignId;
            }
            m_title = m_currentSceneName;
            this.m_description = m_description;
            this.m_roomType = m_roomType;
            // Removing before adding keeps each id in the refresh lists once, however many times
            // it is saved.
            if (!itemId.isEmpty()) {
                GlobalProperties.refreshDesignThumbList.remove(itemId);
                GlobalProperties.refreshDesignFullscreenList.remove(itemId);
                GlobalProperties.refreshDesignThumbList.add(itemId);
                GlobalProperties.refreshDesignFullscreenList.add(itemId);
                V1AnalyticsUtils.trackSimpleAnalyticsEvent("design save override");
            } else {
                V1AnalyticsUtils.trackSimpleAnalyticsEvent("design save");
            }

            // Autosave-sourced designs are sent with an empty document id. Camera and gallery
            // photos are sent with quality "90", all others with "100". The last argument is the
            // number of model coordinates the renderer tracks.
            applySaveDesignAPI(
                    m_currentSceneName,
                    scene,
                    "autosave source tool".equals(m_source) ? "" : itemId,
                    m_description,
                    m_roomType,
                    publishDesign, null,
                    mDocument.getItemID(),
                    fromCameraOrGallery ? "90" : "100",
                    inputHotspots,
                    mViewHoler.designBg.getImage(),
                    m_renderer.getCoordinates().size());

        } catch (Exception e) {
            UITools.handle(this, e);
            return;
        }
        // Not reached after a caught exception or the null-scene return; both leave the unsaved
        // flag set.
        somethingChangedAfterSave = false;
        if ("autosave source tool".equals(m_source)) {
            Utils.deleteAutosaveItem(autosaveID);
        }
    }

    @Override
    public Bitmap getBackground() {
        return mViewHoler.designBg.getImage();
    }

    @Override
    public void onDownloadBGFailure() {
        this.finish();
    }

    /**
     * Keeps the room type and mask URL both in memory and in autosave storage, and preloads the
     * mask. Title and description are taken from the document only when not opened as an empty
     * room.
     */
    @Override
    public void onMetaDataReady(String type, String roomType, final String maskUrl, String description) {
        m_roomType = roomType;
        AutoSaveUtils.saveRoomType(roomType);
        m_maskUrl = maskUrl;
        ImageHandler.preloading(m_maskUrl);
        AutoSaveUtils.saveMaskUrl(m_maskUrl);
        DesignPictureData.getInstance().setMaskUrl(m_maskUrl);
        if (!getIntent().getBooleanExtra("empty_room", false)) {
            m_title = type;
            m_description = description;
        }
    }

    /**
     * Opens the save form. The current model is deselected and outlines are turned off first, so
     * no model is selected or highlighted while the form is open. An empty room also writes its
     * scene JSON to autosave storage at this point.
     */
    @Override
    public void onPrepareSave() {
        if (m_renderer == null) return;
        m_renderer.disableOutlineForAllModels = true;
        removeDeleteButtons();
        m_renderer.setCurrentModel(null);
        if (mIsEmptyRoom) {
            AutoSaveUtils.saveJsonFile(m_renderer.getSceneJson("autoSave"), "scene.json");
        }
        String contestName = (String) SPUtils.get("contestName", "");
        String tagId = (String) SPUtils.get("tagId", "");
        // A stored tag, with its contest name, turns into a single hash tag offered in the save form.
        if (!TextUtils.isEmpty(tagId)) {
            HashTagData h = new HashTagData();
            h.setTagName(contestName);
            h.setTagId(Long.valueOf(tagId));
            h.setTagType(2);
            mExitHashTag = new HashTagData[1];
            mExitHashTag[0] = h;
        }
        final View container = SimpleAPI.getContentView(this);
        if (container == null) return;
        // The form is placed into the activity's content container. Without that container the
        // method returns before anything is shown.
        SaveDesignFragment fragment = SaveDesignFragment.createInstance(DeviceHelper.isTablet(this));
        fragment.setData(this, m_title, m_description, m_roomType, mIsMine,
                m_isPublic, mSaveHashTags != null ? mSaveHashTags : mExitHashTag);
        SimpleAPI.showFragment(this, container.getId(), fragment, "SaveDesignFragment", fragment.getClass().getName());
    }

    /**
     * A downloaded product becomes AppCache's current product and is added through the renderer.
     * The force-stop flag set by the back button is cleared first so this add is not cancelled.
     */
    @Override
    public void onProductReady(final Product product) {
        if (m_renderer == null) return;
        m_renderer.forceStopLoadingProduct = false;
        AppCache.setCurrentProduct(product);
        m_renderer.addItem();
    }

    @Override
    public void onProductDownloadFailure() {
        onSceneActive();
        onProductLoadingError();
    }

    /**
     * Sets up everything that depends on the background. A null bitmap finishes the activity.
     * m_source chooses the autosave id and unsaved state: camera and gallery photos start unsaved
     * with the scale lock released, autosaves reuse the document id, and all others get a fresh
     * UUID.
     */
    @Override
    public void onBackgroundReady(Bitmap bitmap) {
        if (bitmap == null) {
            ToolActivity.this.finish();
            return;
        }
        trackLoadSuccessEvent(documentID);
        if ("camera".equals(m_source) || "gallery".equals(m_source)) {
            somethingChangedAfterSave = true;
            fromCameraOrGallery = true;
            AppCache.scaleIsLock = false;
        } else if ("autosave source tool".equals(m_source)) {
            fromAutoSave = true;
            somethingChangedAfterSave = true;
            autosaveID = mDocument.getItemID();
        } else {
            autosaveID = UUID.randomUUID().toString();
        }

        mViewHoler.designBg.setImageBitmap(bitmap);

        // Only an empty room stores its background for autosave here; other designs can be fetched
        // again.
        if (mIsEmptyRoom) {
            RxSchedulers.runOnIoThread(() -> AutoSaveUtils.saveDesignBgLocal(bitmap));
        }

        // The guide screen opens while the "fist_design" preference is true, using a JPEG copy of
        // the background.
        boolean showDraw = (boolean) SPUtils.get("fist_design", true);
        //需求：第一次进入，没有缓存才会显示
        if (showDraw) {
            GuideToolActivity.startActivity(this, DiskCache.cacheToPrivateJpeg(this, mViewHoler.designBg.getImage(), "documentBackground.jpg"));
        }

        m_delListener = new DelButtonsListener();


        // The renderer is created only now, because loading models needs the background in place.
        // Screens that check m_renderer for null treat its absence as "not ready yet".
        m_renderer = new RoomSceneRenderer(this, this);

        ToolActivity.this.m_renderer.setOnAfterProductAddedListener(ToolActivity.this);
        ToolActivity.this.m_renderer.setOnScreenshotListener(ToolActivity.this);


        m_gLView = new GlTransparentSurfaceForStockGlSurfaceView(m_renderer, ToolActivity.this, 16, 8, true);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        mViewHoler.canvasContainer.addView(m_gLView, layoutParams);

        // Clears the catalog's remembered category and subcategory so the catalog opens at its top
        // level.
        AppCache.setCatID(-1);
        AppCache.setCatPos(-1);
        AppCache.setSubCatID(-1);
        AppCache.setSubCatPos(-1);

        AppCache.m_formatVersion = "1.2";

        // After a configuration change, the scene retained by
        // onRetainCustomNonConfigurationInstance is kept for onResume.
        if (this.getLastCustomNonConfigurationInstance() != null) {
            sceneFromSavedState = (Scene) this.getLastCustomNonConfigurationInstance();
        }

        createProductTagBtn();

        createLiftBtn();
        AppCache.m_prevGlobalScale = AppCache.globalScale();
        finishedOnCreate = true;
    }

    /**
     * Reports load time in milliseconds since onCreate together with the room id.
     */
    public final void trackLoadSuccessEvent(String documentID) {
        long spendTime = (System.currentTimeMillis() - startTime);
        Map map = new HashMap(2);
        map.put("time", spendTime + "");
        map.put("room_id", documentID);
        AnalyticsUtils.getInstance().trackExposureEvent("tool_old_type", "loading_success", map);
    }

    /**
     * Loads the models once the background and renderer exist. A cached scene from a restart or
     * pause is preferred and consumed. An empty scene unlocks the UI at once. Otherwise the JSON
     * is parsed on an IO thread, where a failure only unlocks the UI again.
     */
    @Override
    public void onSceneDataReady(String scene, String productsJson) {
        // A fresh open also reaches this check, because sceneUnloadedOnPause starts true; onCreate
        // cleared AppCache.currentScene on a fresh start, so it then falls through to the JSON.
        if (mIsActivityRestart || sceneUnloadedOnPause) {
            Scene s = AppCache.currentScene;

            if (s != null) {
                m_renderer.loadScene(s);
                AppCache.currentScene = null;
                return;
            }
        }

        if (scene == null || scene.isEmpty()) {
            onSceneActive();
            return;
        }
        mProductList = productsJson;
        final Point screenSize = PlatformCompat.current().getScreenSize(ToolActivity.this);
        if (mIsEmptyRoom) {
            AutoSaveUtils.saveJsonFile(productsJson, "product.json");
            AutoSaveUtils.saveJsonFile(scene, "scene.json");
        }
        // For the empty-room entry the saved models are skipped and the old title, description and
        // tags are cleared, leaving only the background.
        if (!goEmptyFromDetailTag) {
            RxSchedulers.runOnIoThread(() -> {
                if (m_renderer != null && screenSize != null) {
                    try {
                        // Loading runs on an IO thread; failures are printed and the UI is
                        // unlocked.
                        m_renderer.loadSceneFromJson(productsJson, scene, screenSize.x, screenSize.y);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        runOnUiThread(this::onSceneActive);
                    }
                }
            });
        } else {
            onSceneActive();
            resetUIData();
        }
    }

    /**
     * Copies the bitmap through an identity matrix and writes it as a PNG under the given file
     * name. A write error is printed and not reported to the caller.
     */
    public final void saveScreenshot(Bitmap bitmap, String uuid) {
        Matrix rotate = new Matrix();
        Bitmap screenshot = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotate, false);
        try {
            FileOutputStream outputStream = openFileOutput(uuid, Context.MODE_PRIVATE);
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaving with unsaved changes to an own design or empty room asks about saving first, unless
     * forceFinish is set. Otherwise the catalog position is reset, the autosave entry deleted and
     * the activity finished with the given result code.
     */
    public void goHome(final boolean forceFinish, int result) {
        AnalyticsUtils.getInstance().trackClickEvent("tool_old_type", "back_click", null);
        if (!forceFinish && somethingChangedAfterSave && (mIsMine || mIsEmptyRoom)) {
            popDialog(1, false);
        } else {
            AppCache.setCatID(-1);
            AppCache.setCatPos(-1);
            AppCache.setSubCatID(-1);
            AppCache.setSubCatPos(-1);
            m_leaving = true;
            setResult(result);
            Utils.deleteAutosaveItem(autosaveID);
            this.finish();
        }
    }

    /**
     * Exits after the save-before-leaving prompt was declined, using the result code chosen by
     * onExitItemPosition.
     */
    public void handlePendingActionOnExit() {
        if (onExitItemPosition < 0) {
            goHome(true, 2);
        }
        if (onExitItemPosition == 1) {
            goHome(true, 1111);
        }
        onExitItemPosition = -1;
        this.finish();
    }

    @Override
    public Bitmap getBitmapOfShareImage() {
        return saveDesignScreenshotBitmap == null ? mViewHoler.designBg.getImage() : saveDesignScreenshotBitmap.isRecycled() ? null : saveDesignScreenshotBitmap;
    }

    /**
     * Opens the catalog for a result. The scene is kept loaded (sceneUnloadedOnPause false)
     * because returning with an item only adds to it.
     */
    public final void handleCatalogClick() {
        AnalyticsUtils.getInstance().trackClickEvent("tool_old_type", "furniture_click", null);
        hideProductTagBar(true);
        sceneUnloadedOnPause = false;
        ProductsCatalogActivity.startActivityForResult(this, false, false, false);

        removeDeleteButtons();
        V1AnalyticsUtils.trackEvent("Load_Catalog", "Click_Origin", "Design_Tool");
    }

    /**
     * While the scale is locked, the room-analysis screen opens only after the zoom dialog is
     * confirmed, and that confirmation also releases the lock.
     */
    public final void onClickRealScale() {
        if (AppCache.scaleIsLock) {
            SystemDialog.Instance().showZoomDialog(this, false, () -> {
                gotoRealScale();
                AppCache.scaleIsLock = false;
            });
        } else {
            gotoRealScale();
        }
    }

    /**
     * The analysis screen gets a JPEG copy of the current background. Its result comes back as
     * result code 12 in onActivityResult.
     */
    public final void gotoRealScale() {
        removeDeleteButtons();
        hideProductTagBar(true);
        String path = DiskCache.cacheToPrivateJpeg(this, mViewHoler.designBg.getImage(), "documentBackground.jpg");
        AnalyzeActivity.startActivity(this, path, "tool");
    }

    /**
     * Refreshes an already open product bar for a newly selected model: vendor logo, image grid,
     * padding and title. It does nothing when the bar is closed or no product is selected.
     */
    public final void updateProductTagBar() {
        if (m_productTagBar != null && m_renderer.getCurrentProduct() != null) {

            productTagVendorImg.setBackgroundColor(Color.WHITE);
            if (m_renderer.getCurrentProduct().get_brandUrlWeb() == null || "null".equals(m_renderer.getCurrentProduct().get_brandUrlWeb())) {
                productTagVendorImg.setImageResource(R.drawable.logo_icon_home);
            } else {
                productTagVendorImg.setImageBitmap(null);
            }

            if (m_renderer.getCurrentProduct().images != null && m_renderer.getCurrentProduct().images.size() == 1) {
                gridViewProductTag.setPadding((int) getResources().getDimension(R.dimen.product_tag_bar_image_pad_when_only_one), 0, 0, 0);
            } else {
                gridViewProductTag.setPadding(0, 0, 0, 0);
            }

            ProductTagAdapter productTagAdapter = new ProductTagAdapter(this, m_renderer.getCurrentProduct().images);
            gridViewProductTag.setAdapter(productTagAdapter);


            String id = m_renderer.getCurrentProduct().getInternalId();
            String imgUrl = m_renderer.getCurrentProduct().get_vendor_thumb();
            ImageDownloaderAsyncTask imageDownloaderAsyncTask = new ImageDownloaderAsyncTask(ToolActivity.this, id, false);
            imageDownloaderAsyncTask.downSample = false;
            imageDownloaderAsyncTask.setParamsAndExecute(imgUrl, productTagVendorImg, productTagVendorImg.getLayoutParams().width, productTagVendorImg.getLayoutParams().height, true, null);

            productTagTitle.setText(m_renderer.getCurrentProduct().get_product_name());
        }
    }

    /**
     * Inflates the product bar at full screen height on one side of the canvas. isRight false
     * docks it at the end edge, true at the start edge. Its views are looked up after it is added,
     * because findViewById only finds views attached to the activity.
     */
    @SuppressLint("InflateParams")
    public final void showProductTagBar(boolean isRight) {
        if (m_renderer.getCurrentProduct() == null) return;
        V1AnalyticsUtils.trackAnalyticsEventWithCategory("product info open", "model_id",
                m_renderer.getCurrentProduct().getInternalId());
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        m_productTagBar = layoutInflater.inflate(R.layout.product_tag_bar, null);
        Point screenSize = PlatformCompat.current().getScreenSize(ToolActivity.this);
        FrameLayout.LayoutParams fl;
        if (!isRight) {
            fl = new FrameLayout.LayoutParams((int) getResources().getDimension(R.dimen.product_tag_bar_width),
                    screenSize.y, Gravity.END | Gravity.BOTTOM);
        } else {
            fl = new FrameLayout.LayoutParams((int) getResources().getDimension(R.dimen.product_tag_bar_width),
                    screenSize.y, Gravity.START | Gravity.BOTTOM);
        }

        mViewHoler.canvasContainer.addView(m_productTagBar, fl);

        // wire events and params
        productTagVendorImg = (ImageView) findViewById(R.id.productTagVendorImg);
        productTagTitle = (TextView) findViewById(R.id.productTagTitle);

        gridViewProductTag = (HorizontalGridViewProductTag) findViewById(R.id.gridViewProductTag);
        ImageView iv_left = (ImageView) findViewById(R.id.iv_left);
        ImageView iv_right = (ImageView) findViewById(R.id.iv_right);
        if (isRight) {
            iv_left.setVisibility(View.GONE);
            iv_right.setVisibility(View.VISIBLE);
        }
        // Each arrow rebuilds the bar on the other side: hideProductTagBar(false) removes it
        // without bringing the top bar back, then showProductTagBar re-inflates it.
        iv_left.setOnClickListener(v -> {
            iv_left.setVisibility(View.GONE);
            iv_right.setVisibility(View.VISIBLE);
            hideProductTagBar(false);
            showProductTagBar(true);
        });
        iv_right.setOnClickListener(v -> {
            iv_left.setVisibility(View.VISIBLE);
            iv_right.setVisibility(View.GONE);
            hideProductTagBar(false);
            showProductTagBar(false);
        });

        gridViewProductTag.setEnabled(false);
        TextView txtVisitDetails = (TextView) findViewById(R.id.txtVisitDetails); // On Click Product_Details, Click_Option, Click_to_brand
        if (m_renderer.getCurrentProduct().images != null && m_renderer.getCurrentProduct().images.size() == 1) {
            gridViewProductTag.setPadding((int) getResources().getDimension(R.dimen.product_tag_bar_image_pad_when_only_one), 0, 0, 0);
        } else {
            gridViewProductTag.setPadding(0, 0, 0, 0);
        }

        ProductTagAdapter productTagAdapter = new ProductTagAdapter(this, m_renderer.getCurrentProduct().images);
        gridViewProductTag.setAdapter(productTagAdapter);
        String id = m_renderer.getCurrentProduct().getInternalId();
        String imgUrl = m_renderer.getCurrentProduct().get_vendor_thumb();
        ImageDownloaderAsyncTask imageDownloaderAsyncTask = new ImageDownloaderAsyncTask(ToolActivity.this, id, false);
        imageDownloaderAsyncTask.downSample = false;
        imageDownloaderAsyncTask.setParamsAndExecute(imgUrl, productTagVendorImg, productTagVendorImg.getLayoutParams().width, productTagVendorImg.getLayoutParams().height, true, null);

        productTagTitle.setText(m_renderer.getCurrentProduct().get_product_name());
        if (m_renderer.getCurrentProduct().get_brandUrlWeb() == null || "null".equals(m_renderer.getCurrentProduct().get_brandUrlWeb())) {
            productTagVendorImg.setImageResource(R.drawable.logo_icon_home);
        } else {
            productTagVendorImg.setImageBitmap(null);
        }

        // The visit button opens the vendor page only while a model and product are selected.
        // goToVendorWebsite ignores products without a brand URL.
        txtVisitDetails.setOnClickListener(v -> {
            Product p = m_renderer.getCurrentProduct();
            if (m_renderer.getCurrentModel() == null || p == null) {
                return;
            }
            GrowingIOAPI.customEvent("eViewWebsite");
            goToVendorWebsite(m_renderer.getCurrentProduct());
            V1AnalyticsUtils.trackEvent("Product_Details", "Click_Option", "Click_to_brand");
        });
    }

    /**
     * Removes the product bar if one is open. show = true also brings the top bar and catalog
     * back.
     */
    public final void hideProductTagBar(boolean show) {
        if (m_productTagBar == null) return;
        mViewHoler.canvasContainer.removeView(m_productTagBar);
        m_productTagBar = null;
        if (show) {
            showTopBarCatalog();
        }
    }

    /**
     * The product button floats on the canvas, hidden until showProductTagBtn positions it over a
     * selected model.
     */
    public final void createProductTagBtn() {
        productTagBtn = new ImageButton(this);
        productTagBtn.setBackgroundResource(R.drawable.btn_product_tag);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        productTagBtn.setLayoutParams(layoutParams);

        // With the bar closed, a click shows the bottom bar, hides the top bar and slides the undo
        // bar out over 300 ms before making it invisible. With the bar open it just closes it.
        productTagBtn.setOnClickListener(v -> {
            if (m_productTagBar == null) {
                mLlBottomBar.setVisibility(View.VISIBLE);
                showBottomBarAndUndoRedoBar();
                hideTopBarCatalog();
                AnimHandler.startTranslationAnim(mLlUndoRedoBar, 0, 300);
                mLlUndoRedoBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLlUndoRedoBar.setVisibility(View.INVISIBLE);
                    }
                }, 300);
            } else {
                hideProductTagBar(true);
            }
        });
        productTagBtn.setVisibility(View.INVISIBLE);
        mViewHoler.canvasContainer.addView(productTagBtn);
    }

    /**
     * Places the product button next to the selected model by projecting a 3D point to the screen.
     * The point is built from the model's bounding box, scaled and offset by the renderer's scale
     * and position. Before the button exists the call only creates it. A point that does not
     * project leaves the button where it was.
     */
    public void showProductTagBtn() {
        runOnUiThread(() -> {
            if (productTagBtn == null) {
                createProductTagBtn();
            } else {
                if (m_renderer.getCurrentModel() != null) {
                    try {
                        productTagBtn.setVisibility(View.VISIBLE);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.START | Gravity.TOP;
                        float[] bboxparams = Object3DUtil.getBoundingBox(m_renderer.getCurrentProduct());
                        float x = bboxparams[0];
                        float y = bboxparams[2] - bboxparams[3];
                        float z = bboxparams[4];

                        SimpleVector sv = new SimpleVector(x, y, z);
                        sv.scalarMul(m_renderer.getScale());
                        sv.add(m_renderer.getPosition());
                        SimpleVector prj = Interact2D.project3D2D(m_renderer.getWorld().getCamera(),
                                m_renderer.getFrameBuffer(), sv);
                        if (prj == null) return;
                        // The button is shifted up and left by its own width. Example: a
                        // projection at (500, 300) with a 60 px button gives margins (440, 240).
                        layoutParams.leftMargin = (int) prj.x - productTagBtn.getWidth();
                        layoutParams.topMargin = (int) prj.y - productTagBtn.getWidth();
                        // Clamps the margins so the button stays on screen: left between 0 and
                        // width − 80, top between the action bar height and height − 80. Example:
                        // on a 1920 px wide screen a left margin of 1900 becomes 1840.
                        if (layoutParams.leftMargin < 0) {
                            layoutParams.leftMargin = 0;
                        }

                        Point screenSize = PlatformCompat.current().getScreenSize(ToolActivity.this);
                        if (layoutParams.leftMargin > screenSize.x - 80) {
                            layoutParams.leftMargin = screenSize.x - 80;
                        }
                        if (layoutParams.topMargin < UITools.getActionbarHeight(ToolActivity.this)) {
                            layoutParams.topMargin = UITools.getActionbarHeight(ToolActivity.this);
                        }
                        if (layoutParams.topMargin > screenSize.y - 80) {
                            layoutParams.topMargin = screenSize.y - 80;
                        }
                        productTagBtn.setLayoutParams(layoutParams);
                    } catch (Exception e) {
                        UITools.handle(ToolActivity.this, e);
                    }
                }
            }
        });
    }

    public void hideProductTagBtn() {
        runOnUiThread(() -> {
            if (productTagBtn != null) {
                productTagBtn.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * The lift button raises or lowers the selected model by vertical finger movement. Release
     * records the new position as a type 3 undo entry.
     */
    public final void createLiftBtn() {
        liftBtn = new ImageButton(this);
        liftBtn.setBackgroundResource(R.drawable.btn_lift);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        liftBtn.setLayoutParams(layoutParams);

        // Returning false lets the button's normal touch handling continue after these steps.
        liftBtn.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_POINTER_DOWN) {
                oldY = event.getRawY();
                v.setBackgroundResource(R.drawable.lift_pressed);
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                final float actionmove = event.getRawY();
                float delta = actionmove - oldY;
                v.setBackgroundResource(R.drawable.lift_pressed);
                // Height change = delta × model depth ÷ gesture_move_x. Example: 20 px down, depth
                // 150 and a dimension of 300 give a height step of 10. oldY is updated after each
                // move, so every event applies only its own step.
                if (delta != 0 && m_renderer.getCurrentModel() != null) {
                    float scaleZ = m_renderer.getPosition().z;
                    m_renderer.setTranslateHeight(delta * scaleZ / getResources().getDimension(R.dimen.gesture_move_x));
                    somethingChangedAfterSave = true;
                }
                oldY = actionmove;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.setBackgroundResource(R.drawable.lift);
                setOperationToUndoStack(3, m_renderer.getCurrentModel());
            }
            return false;
        });
        liftBtn.setVisibility(View.INVISIBLE);
        mViewHoler.canvasContainer.addView(liftBtn);
    }

    /**
     * Like showProductTagBtn, but anchored at a different bounding-box point and shown only for
     * liftable models; otherwise the button is hidden. Clamping keeps left ≤ width − 81 and top
     * between the action bar height and height − 197.
     */
    public void showLiftBtn() {
        runOnUiThread(() -> {
            if (liftBtn == null) {
                createLiftBtn();
            } else {
                if (m_renderer.getCurrentModel() != null && m_renderer.getIsLiftable()) {
                    try {
                        liftBtn.setVisibility(View.VISIBLE);
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.START | Gravity.TOP;
                        float[] bboxparams = Object3DUtil.getBoundingBox(m_renderer.getCurrentProduct());
                        float x = bboxparams[1];
                        float y = bboxparams[2];
                        float z = bboxparams[4];

                        SimpleVector sv = new SimpleVector(x, y, z);
                        sv.scalarMul(m_renderer.getScale());
                        sv.add(m_renderer.getPosition());
                        SimpleVector prj = Interact2D.project3D2D(m_renderer.getWorld().getCamera(),
                                m_renderer.getFrameBuffer(), sv);
                        if (prj == null) return;
                        layoutParams.leftMargin = (int) prj.x;
                        layoutParams.topMargin = (int) prj.y;
                        if (layoutParams.leftMargin < 0) {
                            layoutParams.leftMargin = 0;
                        }

                        Point screenSize = PlatformCompat.current().getScreenSize(ToolActivity.this);
                        if (layoutParams.leftMargin > screenSize.x - 81) {
                            layoutParams.leftMargin = screenSize.x - 81;
                        }

                        if (layoutParams.topMargin < UITools.getActionbarHeight(ToolActivity.this)) {
                            layoutParams.topMargin = UITools.getActionbarHeight(ToolActivity.this);
                        }

                        if (layoutParams.topMargin > screenSize.y - 197) {
                            layoutParams.topMargin = screenSize.y - 197;
                        }
                        liftBtn.setLayoutParams(layoutParams);
                    } catch (Exception e) {
                        UITools.handle(this, e);
                    }
                } else {
                    hideLiftBtn();
                }
            }
        });
    }

    public void hideLiftBtn() {
        runOnUiThread(() -> {
            if (liftBtn != null) {
                liftBtn.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * Opens the color, wallpaper or floor picker. Every pick hands the current background, mask
     * URL and choice to the scribble screen, and its edited background returns through
     * onActivityResult.
     */
    public void showPallete(final boolean isWall /*true : wall; false : floor*/, final boolean isPaint) {

        hideProductTagBar(true);

        final ColorPickerDialog colorPickerDialog = new ColorPickerDialog(this, 0, isWall, isPaint, 0);
        if (isWall) {
            if (isPaint) {
                V1AnalyticsUtils.trackSimpleAnalyticsEvent("paint select");
            } else {
                V1AnalyticsUtils.trackSimpleAnalyticsEvent("paint wallpaper select");
            }
        } else {
            V1AnalyticsUtils.trackSimpleAnalyticsEvent("paint floor select");
        }
        colorPickerDialog.setOnColorPickListener((v, color, colorName, colorGoodsID, colorOrder) -> {
            DataAnalyticsHelper.onEvent(ToolActivity.this, "paint", colorName);
            ScribbleActivity.startActivity(ToolActivity.this, mViewHoler.designBg.getImage(), colorGoodsID,
                    mDocument.getItemID(), m_maskUrl, colorOrder, colorName, m_source, color, "", "", 0);
        });

        colorPickerDialog.setOnTexturePickListener((v, imgPath, imageName, type, imgGoodsID, colorOrder) -> {
            DataAnalyticsHelper.onEvent(ToolActivity.this, "wallpaper", imageName);
            ScribbleActivity.startActivity(ToolActivity.this, mViewHoler.designBg.getImage(), imgGoodsID,
                    mDocument.getItemID(), m_maskUrl, colorOrder, imageName, m_source, 0, imgPath, "", type);
            // The analytics name is the file part of the texture path. Example:
            // "/tex/oak_light.png" gives "oak_light.png".
            String wallpaperName = imgPath.substring(imgPath.lastIndexOf("/") + 1);
            JSONObject params = new JSONObject();
            try {
                params.put("wallpaperName", wallpaperName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GrowingIOAPI.customEvent("e2dwallpaper", params);
        });

        colorPickerDialog.setOnFloorPickListener((v, imgPath, imageName, imgGoodsID, colorOrder, type) -> {
            DataAnalyticsHelper.onEvent(ToolActivity.this, "floor", imageName);
            ScribbleActivity.startActivity(ToolActivity.this, mViewHoler.designBg.getImage(), imgGoodsID,
                    mDocument.getItemID(), m_maskUrl, colorOrder, imageName, m_source, 0, "", imgPath, type);
            String wallpaperName = imgPath.substring(imgPath.lastIndexOf("/") + 1);
            JSONObject params = new JSONObject();
            try {
                params.put("wallpaperName", wallpaperName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GrowingIOAPI.customEvent("e2dwallpaper", params);
        });

        Dialog d = colorPickerDialog.build();
        d.setCanceledOnTouchOutside(true);
        d.show();
    }

    /**
     * Routes results by request and result code. Request 1 with result 13 adds a catalog item.
     * Request 2 replaces the background unless the result is 222. Result 12 from any other request
     * means the room geometry changed. Request 19 with result 262 reloads the background from the
     * private "documentBackground.jpg". Each change pushes its previous state onto the undo stack.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {//for catalog
            if (resultCode == 13) {
                String catItemId = data.getStringExtra("added_catalog");
                // A catalog result without an item id leaves the scene untouched.
                if (catItemId != null) {
                    retrieveCatalogDetail(catItemId);
                }
            }
            return;
        }

        if (requestCode == 2) {
            if (resultCode != 222) {
                try {
                    // The edited background comes from AppCache and the previous one becomes a
                    // bitmap undo entry. hasBackgroundChanged makes the next save upload the
                    // background image.
                    Bitmap bitmap = AppCache.getCurrentBackgroundBitmap();
                    DesignPictureData.getInstance().hasBackgroundChanged = true;
                    mViewHoler.designBg.setImageBitmap(bitmap);
                    somethingChangedAfterSave = true;

                    setBackgroundToUndoStack(AppCache.getPreBackgroundBitmap());
                } catch (Exception e) {
                    UITools.handle(this, e);
                }
            }
            return;
        }

        // Reached only for requests other than 1 and 2, which return above. Camera, floor and
        // walls are rebuilt from AppCache, and the previous back wall and global scale become an
        // AnalyzeModel undo entry.
        if (resultCode == 12) {
            somethingChangedAfterSave = true;
            if (m_renderer == null) {
                return;
            }
            m_renderer.updateCamera();
            if (AppCache.getCubeBackWall() != null) {
                m_renderer.updateFloor();
                m_renderer.updateWalls();
            }

            setCubeBackWallToUndoStack(new AnalyzeModel(AppCache.m_preCubeBackWall, AppCache.m_preStepGlobalScale));
            return;
        }

        if (requestCode == 19 && resultCode == 262) {
            try {
                String bgPath = getFileStreamPath("documentBackground.jpg").getAbsolutePath();
                Bitmap bitmap = BitmapFactory.decodeFile(bgPath);
                DesignPictureData.getInstance().hasBackgroundChanged = true;
                mViewHoler.designBg.setImageBitmap(bitmap);
                somethingChangedAfterSave = true;
                setBackgroundToUndoStack(AppCache.getPreBackgroundBitmap());
            } catch (Exception e) {
                UITools.handle(this, e);
            }
        }
    }

    /**
     * mIsPaused lets the delayed reload in onResume return when the activity was paused again
     * before it ran.
     */
    public final void pauseGlView() {
        if (m_gLView != null) {
            m_gLView.onPause();
        }
        mIsPaused = true;
    }

    public final void resumeGlView() {
        if (m_gLView != null) {
            m_gLView.onResume();
        }
        mIsPaused = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        pauseGlView();
    }

    @Override
    public void onStart() {
        isGetBranchData = false;
        super.onStart();
        resumeGlView();
    }

    /**
     * Snapshots the scene only when sceneUnloadedOnPause is set. The current model is remembered
     * so onResume can select it again, and outlines and delete buttons are cleared before the GL
     * view pauses. The autosave timer stops in every case.
     */
    @Override
    public void onPause() {
        super.onPause();
        DataAnalyticsHelper.onPause(this);
        if (sceneUnloadedOnPause) {
            if (m_renderer != null) {
                currentModelObject3D = m_renderer.getCurrentModel();
                m_renderer.disableOutlineForAllModels = true;
                removeDeleteButtons();

                pauseGlView();
                addSceneToCache(false);
            }
        }
        if (autoSaveTimer != null) {
            autoSaveTimer.stop();
        }
    }

    /**
     * Releases the upload presenter, timer, renderer, bitmaps and undo stacks, and clears the
     * local autosave files. Errors while releasing are printed only, so the rest of the teardown
     * runs anyway.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        try {
            mSavePictureToOssPresenter.onDestory();
            mSavePictureToOssPresenter = null;
            if (autoSaveTimer != null) {
                autoSaveTimer.release();
                autoSaveTimer = null;
            }
            AutoSaveUtils.clearDesignLocal();
            if (m_renderer != null) {
                m_renderer.destroy();
            }
            if (maskBitmap != null && !maskBitmap.isRecycled()) maskBitmap.recycle();
            if (saveDesignScreenshotBitmap != null && !saveDesignScreenshotBitmap.isRecycled())
                saveDesignScreenshotBitmap.recycle();
            if (mPresenter != null) mPresenter.destroy();
            mUndoRedoManager.clearAllStacks();

            AppCache.setCurrentProduct(null);

            Loader.clearCache();
            MemoryHelper.compact();

            System.gc();
            System.runFinalization();
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores a renderer snapshot in AppCache.currentScene, named by the current date string.
     * Because m_leaving is set on the first call, later calls do nothing until onResume clears it.
     * isFinalSave is passed through to getScene.
     */
    public final void addSceneToCache(boolean isFinalSave) {
        try {
            if (!m_leaving) {
                m_leaving = true;
                Date d = new Date();
                String fileName = d.toString();
                if (fileName == null) {
                    fileName = UITools.formatCurrentTimeToYearAndHour();
                }
                if (m_renderer != null) {
                    AppCache.currentScene = m_renderer.getScene(isFinalSave, fileName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the scene snapshot taken in onPause. The first resume after onCreate and a resume
     * before the renderer exists only clear m_leaving. When the scene was kept loaded, nothing is
     * reloaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        DataAnalyticsHelper.onResume(this);
        if (isFromOnCreate) {
            isFromOnCreate = false;
            m_leaving = false;
            return;
        }

        if (m_renderer == null) {
            m_leaving = false;
            return;
        }

        if (sceneUnloadedOnPause) {
            resumeGlView();
            // The reload waits 500 ms and then reads the background on an IO thread before
            // touching the scene on the UI thread. A pause in between makes it return through
            // mIsPaused.
            new Handler().postDelayed(
                    () -> {
                        m_leaving = false;

                        if (mIsPaused) {
                            return;
                        }
                        RxSchedulers.runOnIoThread(() -> {
                            Bitmap backgroundBitmap = getLocalBGImage();
                            runOnUiThread(() -> {
                                // With nothing cached, the retained configuration scene is used,
                                // or else a fresh snapshot of the live renderer.
                                if (AppCache.currentScene == null) {
                                    AppCache.currentScene = sceneFromSavedState != null ? sceneFromSavedState : m_renderer.getScene(true, (new Date()).toString());
                                }

                                Scene s = AppCache.currentScene;

                                // Without both a scene and a readable background the activity
                                // finishes.
                                if (s != null && backgroundBitmap != null) {
                                    m_renderer.loadScene(s);
                                    AppCache.currentScene = null;

                                    // scale
                                    if (AppCache.m_prevGlobalScale > 0) {
                                        float globalScale = AppCache.globalScale();
                                        // Models are rescaled by the inverse of the change in
                                        // global scale since the last resume. Example: previous
                                        // 2.0 and current 2.5 give 1.25, so scaleAllObjects(0.8).
                                        float scale = globalScale / AppCache.m_prevGlobalScale;
                                        if (scale > 0) {
                                            m_renderer.scaleAllObjects(1 / scale);
                                        }
                                        AppCache.m_prevGlobalScale = AppCache.globalScale();
                                    }
                                } else {
                                    finish();
                                }

                                m_renderer.setCurrentModel(currentModelObject3D);
                                scale = m_renderer.getScale();
                                m_renderer.disableOutlineForAllModels = true;
                                m_renderer.enableOutlineForCurrentModel = true;

                                currentModelObject3D = null;
                            });

                        });
                    }, 500);

            this.m_renderer.dismissProgressDialogOnNextFrameFlag1 = true;
        } else {
            m_leaving = false;
        }

        // Reset on every resume, so each later pause snapshots the scene again unless a child
        // screen clears the flag beforehand.
        sceneUnloadedOnPause = true;

        if (autoSaveTimer != null) {
            autoSaveTimer.start();
        }
    }

    /**
     * Returns a point of the room box built from the four back-wall corners in AppCache. Indices
     * 4–7 are the corners themselves. Indices 0–3 are the same corners moved 200 units along the
     * normalized cross product of (corner2 − corner3) and (corner0 − corner3), that is, off the
     * wall plane. Example: 1 gives corner1 plus that offset. Any other index returns the origin.
     */
    public final SimpleVector getCubeVertex(int s) {
        SimpleVector v = new SimpleVector(0, 0, 0);
        if (s < 4) {
            SimpleVector x = new SimpleVector(AppCache.getCubeBackWall()[2]);
            x.sub(AppCache.getCubeBackWall()[3]);

            SimpleVector y = new SimpleVector(AppCache.getCubeBackWall()[0]);
            y.sub(AppCache.getCubeBackWall()[3]);

            v = x.calcCross(y).normalize();
            v.scalarMul(200f);
            s += 4;
        }

        switch (s) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                v.add(AppCache.getCubeBackWall()[0]);
                break;
            case 5:
                v.add(AppCache.getCubeBackWall()[1]);
                break;
            case 6:
                v.add(AppCache.getCubeBackWall()[2]);
                break;
            case 7:
                v.add(AppCache.getCubeBackWall()[3]);
                break;
        }
        return v;
    }

    /**
     * Classifies a point as lying on the front, left or right wall, using A = vertex 0, B =
     * corner0, C = corner1 and D = vertex 1. It writes into normal the unit direction along that
     * wall and into out the wall's anchor corner as (x, z) in out.x and out.y. The caller uses
     * normal as the drag direction.
     */
    public final WallSide wallAtPosition(SimpleVector pos, SimpleVector normal, SimpleVector out) {
        //-- Original Anchor Vertices --//
        SimpleVector A = getCubeVertex(0);
        SimpleVector B = getCubeVertex(4);
        SimpleVector C = getCubeVertex(5);
        SimpleVector D = getCubeVertex(1);

        //-- Original Anchor Vectors and Normals --//
        SimpleVector BC = new SimpleVector(C);
        BC.sub(B);
        SimpleVector BCn = BC.normalize();

        SimpleVector BA = new SimpleVector(A);
        BA.sub(B);
        SimpleVector BAn = BA.normalize();

        SimpleVector CBn = new SimpleVector(BCn);
        CBn.scalarMul(-1.0f);

        //-- Vector Normals from Position --//
        SimpleVector PBn = new SimpleVector(pos);
        PBn.sub(B);
        PBn = PBn.normalize();

        SimpleVector PAn = new SimpleVector(pos);
        PAn.sub(A);
        PAn = PAn.normalize();

        // FPos is pos flattened to A's height, so the along-wall tests below ignore how high the
        // model sits.
        SimpleVector FPos = new SimpleVector(pos);
        FPos.y = A.y;

        SimpleVector PDn = new SimpleVector(pos);
        PDn.sub(D);
        PDn = PDn.normalize();

        //-- Go --//
        WallSide s = WallSide.WallNone;
        // If pos − B is perpendicular to BA within 0.01, the point is in the back-wall plane. Its
        // distance along BC then decides the side: more than 0.1 past B and more than 0.1 before C
        // is front, within 0.1 of B is left, otherwise right.
        if (Math.abs(BAn.calcDot(PBn)) <= 0.01f) {
            SimpleVector tmp = new SimpleVector(C);
            tmp.sub(B);

            SimpleVector Fwd = tmp.normalize();
            SimpleVector PB = new SimpleVector(FPos);
            PB.sub(B);
            SimpleVector PC = new SimpleVector(FPos);
            PC.sub(C);

            if (PB.calcDot(Fwd) > 0.1f && -PC.calcDot(Fwd) > 0.1f) {
                s = WallSide.WallFront;
            } else if (PB.calcDot(Fwd) <= 0.1f) {
                s = WallSide.WallLeft;
            } else {
                s = WallSide.WallRight;
            }
        } else if (Math.abs(BCn.calcDot(PAn)) <= 0.01f) {
            SimpleVector tmp = new SimpleVector(B);
            tmp.sub(A);

            SimpleVector Fwd = tmp.normalize();
            SimpleVector PB = new SimpleVector(FPos);
            PB.sub(B);

            if (-PB.calcDot(Fwd) > 0.1f) {
                s = WallSide.WallLeft;
            } else {
                s = WallSide.WallFront;
            }
        } else if (Math.abs(CBn.calcDot(PDn)) <= 0.01f) {
            SimpleVector tmp = new SimpleVector(D);
            tmp.sub(C);

            SimpleVector Fwd = tmp.normalize();
            SimpleVector PC = new SimpleVector(FPos);
            PC.sub(C);

            if (PC.calcDot(Fwd) > 0.1f) {
                s = WallSide.WallRight;
            } else {
                s = WallSide.WallFront;
            }
        }

        // Direction and anchor per wall: front runs B→C anchored at B, left runs A→B anchored at
        // B, right runs C→D anchored at C.
        out.z = 0.0f;
        SimpleVector P, V;
        switch (s) {
            case WallFront:
                P = new SimpleVector(B);
                V = new SimpleVector(C);
                out.x = P.x;
                out.y = P.z;
                break;
            case WallLeft:
                P = new SimpleVector(A);
                V = new SimpleVector(B);
                out.x = V.x;
                out.y = V.z;
                break;
            case WallRight:
                P = new SimpleVector(C);
                V = new SimpleVector(D);
                out.x = P.x;
                out.y = P.z;
                break;
            case WallNone:
                P = new SimpleVector();
                V = new SimpleVector();
                break;
            default:
                P = new SimpleVector();
                V = new SimpleVector();
                break;
        }

        //-- Direction --//
        V.sub(P);
        SimpleVector Vn = V.normalize();
        normal.x = Vn.x;
        normal.y = Vn.y;
        normal.z = Vn.z;
        return s;
    }

    /**
     * Builds a close-icon button at a model's screen coordinates. Margins are clamped with a
     * minimum width of 55 px, or the background's minimum width if one is set. The tag holds the
     * model key, which DelButtonsListener uses to find the model.
     */
    public final TextView getDeleteButton(SimpleVector v, String name) {
        TextView btn = new TextView(this);
        btn.setText(R.string.icon_close);
        btn.setTypeface(FontHelper.getInstance().getFont(FontHelper.Font.ICONS));
        btn.setTextColor(getResources().getColor(R.color.redesign_delete_button));
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.normal_text_size));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.START;
        params.leftMargin = (int) v.x;
        params.topMargin = (int) v.y;
        int minwidth = 55;
        if (btn.getBackground() != null) {
            minwidth = btn.getBackground().getMinimumWidth();
        }
        // Example: at x = 30 with minwidth 55 the button snaps to margin 0. On a 1920 px screen x
        // = 1900 becomes 1865.
        if (v.x < minwidth) {
            params.leftMargin = 0;
        }
        Point screenSize = PlatformCompat.current().getScreenSize(ToolActivity.this);
        if (v.x > screenSize.x - minwidth) {
            params.leftMargin = screenSize.x - minwidth;
        }
        if (v.y < UITools.getActionbarHeight(ToolActivity.this) + minwidth) {
            params.topMargin = UITools.getActionbarHeight(ToolActivity.this);
        }
        if (v.y > screenSize.y - minwidth) {
            params.topMargin = screenSize.y - minwidth;
        }
        btn.setLayoutParams(params);
        btn.setTag(name);
        btn.setOnClickListener(m_delListener);
        btn.setPadding(6, 6, 6, 6);
        return btn;
    }

    /**
     * Removes every delete button through the view overload below, which runs on the UI thread.
     */
    public void removeDeleteButtons() {
        Date d = new Date();
        long time = d.getTime();
        long delta = time - 0;
        if (delta < 700) return;
        removeDeleteButtons(null);
    }

    /**
     * A null argument removes all buttons and clears the list; otherwise only the given button is
     * removed from the canvas and the list.
     */
    public final void removeDeleteButtons(final View button) {
        runOnUiThread(() -> {
            if (button == null) {
                for (final View del : m_lstDelButtons) {
                    mViewHoler.canvasContainer.removeView(del);
                }
                m_lstDelButtons.clear();
            } else {
                mViewHoler.canvasContainer.removeView(button);
                m_lstDelButtons.remove(button);
            }
        });
    }

    /**
     * Touches are ignored until the renderer exists, and passed to the default handler until it is
     * ready and onBackgroundReady has finished. Moves clear the delete buttons, finger down
     * records the depth for OnDrag, and release turns the gesture type into undo entries. Every
     * event then goes to touchManager.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (m_renderer == null) {
            return false;
        }

        try {
            if (!m_renderer.getIsReady()) {
                return super.onTouchEvent(e);
            }

            if (!finishedOnCreate) {
                return super.onTouchEvent(e);
            }
            // Masking strips the pointer index, so a second finger's down event compares equal to
            // ACTION_POINTER_DOWN.
            final int action = e.getAction() & MotionEvent.ACTION_MASK;
            if (action == MotionEvent.ACTION_MOVE) {
                removeDeleteButtons();
            } else if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                if (m_renderer.getCurrentModel() != null) {
                    saveZ = m_renderer.getPosition().z;
                }
            }
            // A rotation records both a rotation entry (4) and a position/scale entry (3). A scale
            // or move records only the position/scale entry.
            if (action == MotionEvent.ACTION_UP) {
                if (!TextUtils.isEmpty(mChangeType)) {
                    switch (mChangeType) {
                        case ROTATE:
                            setOperationToUndoStack(4, m_renderer.getCurrentModel());
                            setOperationToUndoStack(3, m_renderer.getCurrentModel());

                            break;
                        case SCALE:
                        case MOVE:
                            setOperationToUndoStack(3, m_renderer.getCurrentModel());
                            break;
                        default:
                            break;
                    }
                    mChangeType = "";
                }
            }
            touchManager.update(e);
            return false;
        } catch (Exception ex) {
            UITools.handle(ToolActivity.this, ex);
            return super.onTouchEvent(e);
        }
    }

    /**
     * Called after each model loads; updates the loading percentage for full scene loads. A force
     * stop from the back button zeroes the counter so nothing more is shown. Single additions are
     * skipped, which keeps the added model selected.
     */
    @Override
    public void onAfter() {
        runOnUiThread(() -> {
            int counter = m_renderer.getCounterItemsToLoad();
            int totalItems = m_renderer.getTotalItemsToLoad();

            if (m_renderer.forceStopLoadingProduct) {
                m_renderer.setCounterItemsToLoad();
                counter = 0;
            }

            if (!singleItemWasAddedFromCatalog) {
                m_renderer.setCurrentModel(null);

                if (counter > 0) {
                    if (totalItems == 0) {
                        onSceneActive();
                        return;
                    }

                    // The percentage is (total − counter) ÷ total. Example: total 10 and counter 3
                    // show "70%". A total of 0 unlocks the UI instead of dividing by zero.
                    final String percentage = new DecimalFormat("0%").format((float) (totalItems - counter) / totalItems);
                    showWaitingTip(getString(R.string.redesign_loading_percentage, percentage));
                }
            }
        });
    }

    /**
     * A single addition only outlines the new model, unlocks the UI and marks the design unsaved.
     * A full load shows the done tip and then adds any queued catalog item, or unlocks the UI
     * after one second. The empty-room button is enabled after this first render.
     */
    @Override
    public void onAllProductsRenderCompleted() {
        runOnUiThread(() -> {
            if (m_renderer == null) return;
            if (singleItemWasAddedFromCatalog) {
                m_renderer.disableOutlineForAllModels = true;
                m_renderer.enableOutlineForCurrentModel = true;
                onSceneActive();
                singleItemWasAddedFromCatalog = false;
                somethingChangedAfterSave = true;
            } else {
                showWaitingTip(getString(R.string.redesign_loading_done));
                ToolActivity.this.m_renderer.dismissProgressDialogOnNextFrameFlag1 = true;

                // A parked id wins over the intent extra. The extra is removed once read, so a
                // later full load does not add the same catalog item again.
                String catItemId = mPendingCatalogAddedId;
                mPendingCatalogAddedId = null;
                if (catItemId == null) {
                    catItemId = getIntent().getStringExtra("added_catalog");
                    getIntent().removeExtra("added_catalog");
                    if (startDesignFromCatalog) {
                        mIsLoadRedesignFirst = false;
                        startDesignFromCatalog = false;
                    }
                }

                if (catItemId != null) {
                    retrieveCatalogDetail(catItemId);
                } else {
                    getContentView().postDelayed(() -> onSceneActive(), 1000);
                }
            }

        });
        ivEmpty.setEnabled(true);

    }

    /**
     * Offers retry, which reopens the catalog, ignore, or feedback. The dialog cannot be
     * cancelled, so one of the three must be chosen.
     */
    @Override
    public void onProductLoadingError() {
        runOnUiThread(() -> WarningBoxHelper.popupConfirmBox(ToolActivity.this, R.string.general_error, R.string.error_msg_load_model, R.string.general_retry
                , (dialog, which) -> {
                    handleCatalogClick();
                }, R.string.general_ignore, null, R.string.feedback, (dialog, which) -> {
                    Utils.sendUsFeedback(ToolActivity.this);
                }).setCancelable(false));
    }

    /**
     * Dispatches a finished screenshot by action code: 1 attaches it to the share intent, 3 saves
     * the design locally, 4 keeps it as the save screenshot, 5 builds hotspot JSON and starts the
     * remote save, and 6 shows the capture animation. A null bitmap only shows an error and hides
     * the waiting bar.
     */
    @Override
    public void onScreenshot(final Bitmap bitmap, final int action) {
        if (bitmap == null) {
            runOnUiThread(() -> {
                SimpleAPI.showHud(this, R.string.error_when_screenshot_failed);
                mViewHoler.waitingBar.getRoot().setVisibility(View.GONE);
            });
            return;
        }
        // share
        if (action == 1) {
            runOnUiThread(() -> Utils.addImageToShareIntent(bitmap, mDocument.getItemID(), shareIntent));
        }
        // save designs
        else if (action == 3) {
            runOnUiThread(() -> saveSceneLocal(m_currentSceneName, bitmap));

        }
        //调用CV的画熱點圖本地生成的那一次截圖的回調
        else if (action == 4) {
            runOnUiThread(() -> saveDesignScreenshotBitmap = bitmap);

        }
        // 生成熱點圖并保存设计
        else if (action == 5) {
            runOnUiThread(() -> {
                Point screenSize = PlatformCompat.current().getScreenSize(ToolActivity.this);
                HotspotsGenerator.init(bitmap, 0, 1);
                int finalOutput[] = HotspotsGenerator.generateHotspots(10);

                String hotspotsJsonForSaveDesign = JsonGenerator.getHotspotsJsonForSaveDesign(screenSize.x, screenSize.y, 1, finalOutput, m_renderer.getmColorsMapForSaveDesign());

                // The remote save uses the screenshot stored by action 4 and the form values from
                // saveDesignNewD; this action's own bitmap is used only for the hotspot data.
                saveSceneLocalAndRemote(saveDesignTitle, saveDesignScreenshotBitmap, saveDesginDescription, saveDesignRoomType, hotspotsJsonForSaveDesign);
                m_renderer.clearColorsMapForSaveDesign();
            });

        }
        // 截圖被绘制到ScreenShotImageView上
        else if (action == 6) {
            runOnUiThread(() -> showScreenshot(bitmap));

        }
    }

    /**
     * Lays a full-size still image over the canvas and tells the renderer it is showing.
     * hideScreenshotWhenCreatingHotspots removes it again.
     */
    public void showScreenshotWhenCreatingHotspots(final Bitmap bitmap) {
        runOnUiThread(() -> {
            screenshotWhenCreatingHotspotsIV = new ImageView(mViewHoler.canvasContainer.getContext());
            Drawable d = new BitmapDrawable(mViewHoler.canvasContainer.getResources(), bitmap);
            screenshotWhenCreatingHotspotsIV.setBackground(d);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.TOP);
            mViewHoler.canvasContainer.addView(screenshotWhenCreatingHotspotsIV, lp);
            m_renderer.screenshotWhenCreatingHotspotsShowing = true;
        });
    }

    public void hideScreenshotWhenCreatingHotspots() {
        runOnUiThread(() -> {
            mViewHoler.canvasContainer.removeView(screenshotWhenCreatingHotspotsIV);
            screenshotWhenCreatingHotspotsIV = null;
        });
    }

    /**
     * Takes the save form's values and starts the save. It locks the UI, stores title, description
     * and room type, converts the chosen tags into HashTagData while collecting their ids, and
     * asks for screenshot action 4. The design is published when the publish value is "1".
     */
    public void saveDesignNewD(String description, String title, String roomType, boolean isPublic, List<Integer> showHint, ArrayList<HashTagSocialItem> hashTagData) {
        showWaitingTip(getResources().getString(R.string.saving_design));
        mViewHoler.waitingMask.setVisibility(View.VISIBLE);
        findViewById(R.id.iv_tool_catalog).setEnabled(false);
        findViewById(R.id.design_top_bar_container).setOnTouchListener((v, e) -> true);
        mIsLoading = true;

        saveDesginDescription = description;
        saveDesignTitle = title;
        saveDesignRoomType = roomType;

        HashTagData hashTagObj;
        ArrayList<HashTagData> tempTagsList = new ArrayList<HashTagData>();
        // The tag id list is replaced, not appended to, so tags from an earlier save in this
        // session are not sent again.
        mTagIds = new ArrayList<>();
        for (int i = 0; i < hashTagData.size(); i++) {
            hashTagObj = new HashTagData();
            hashTagObj.setTagBGColor(hashTagData.get(i).getHashTagBgColor());
            hashTagObj.setTagDeleteColor(hashTagData.get(i).getTagDeleteColor());
            hashTagObj.setTagColor(hashTagData.get(i).getHashTagColor());
            if (hashTagData.get(i).getHashTagName() != null) {
                hashTagObj.setTagName(hashTagData.get(i).getHashTagName());
            }
            hashTagObj.setTagId(hashTagData.get(i).getTagId());
            mTagIds.add((int) hashTagData.get(i).getTagId());
            tempTagsList.add(hashTagObj);
        }
        mSaveHashTags = new HashTagData[tempTagsList.size()];
        tempTagsList.toArray(mSaveHashTags);

        if (isPublic) {
            publishDesign = "1";
        } else {
            publishDesign = "0";
        }
        m_renderer.takeScreenshot(4);
        GlobalProperties.getInstance().reloadFlagMyMobileDesigns = true;
    }

    public String mProductList = "";

    /**
     * A null result reports a save failure. For "Update product list" the first item of the JSON
     * updates the current product and the open product bar. A reply without "items" shows a
     * connection error and changes nothing.
     */
    @Override
    public void setResult(Object result, String type) {
        if (result == null) {
            onSavingFailure();
        } else {
            if (type.equals("Update product list")) {
                String json = (String) result;
                HSShoppingListProduct item = new HSShoppingListProduct();

                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("items")) {
                        JSONArray itemsArray = jsonObject.getJSONArray("items");

                        if (itemsArray != null) {
                            // Only the first item is used. "Generic" as vendor is shown as no
                            // brand, and the price comes from the first retailer when there is
                            // one.
                            JSONObject parsedItem = itemsArray.getJSONObject(0);
                            item.productId = parsedItem.optString("id");
                            item.brandName = parsedItem.optString("vendor");
                            item.title = parsedItem.optString("name");
                            item.vendorUrl = parsedItem.optString("vendorUrl");

                            if (item.brandName.equals("Generic")) {
                                item.brandName = "";
                            }
                            JSONArray jsonArrayRetailers = parsedItem.getJSONArray("retailers");
                            if (jsonArrayRetailers != null) {
                                if (jsonArrayRetailers.length() > 0) {
                                    item.price = jsonArrayRetailers.getJSONObject(0).optString("price");
                                }
                            }
                            item.vendorThumb = parsedItem.optString("vendorUrl");

                            JSONArray jsonArrayImages = parsedItem.getJSONArray("images");
                            for (int i = 0; i < jsonArrayImages.length(); i++) {
                                item.images.add((String) jsonArrayImages.get(i));
                            }

                            m_renderer.getCurrentProduct().set_brandUrlWeb(item.vendorUrl);
                            m_renderer.getCurrentProduct().set_vendor_thumb(item.vendorThumb);
                            m_renderer.getCurrentProduct().set_price(item.price);
                            m_renderer.getCurrentProduct().set_brand_name(item.brandName);
                            m_renderer.getCurrentProduct().set_product_name(item.title);
                            m_renderer.getCurrentProduct().images = item.images;
                        }
                    } else {
                        UITools.showConnectionErrorDialog(ToolActivity.this);
                        return;
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                if (item.vendorUrl != null && !item.vendorUrl.equals("")) {
                    ImageDownloaderAsyncTask imageDownloaderAsyncTask = new ImageDownloaderAsyncTask(ToolActivity.this, null, false);
                    imageDownloaderAsyncTask.downSample = false;
                    imageDownloaderAsyncTask.setParamsAndExecute(item.vendorUrl, productTagVendorImg, productTagVendorImg.getLayoutParams().width, productTagVendorImg.getLayoutParams().height, true, null);
                } else {
                    productTagVendorImg.setImageResource(R.drawable.logo_icon_home);
                }


                productTagTitle.setText(item.title);


                ProductTagAdapter productTagAdapter = new ProductTagAdapter(this, item.images);
                gridViewProductTag.setAdapter(productTagAdapter);
                gridViewProductTag.setEnabled(false);
                if (m_renderer.getCurrentProduct().images != null && m_renderer.getCurrentProduct().images.size() == 1) {
                    gridViewProductTag.setPadding((int) getResources().getDimension(R.dimen.product_tag_bar_image_pad_when_only_one), 0, 0, 0);
                } else {
                    gridViewProductTag.setPadding(0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * Back closes an open product bar first. Otherwise it starts leaving through goHome and stops
     * any model still loading. The key is consumed in both cases.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (m_productTagBar != null) {
                hideProductTagBar(true);
            } else if (m_popSavingDesignNewD == null) {
                goHome(false, 2);
                if (m_renderer != null) {
                    m_renderer.forceStopLoadingProduct = true;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    // IShareActivity

    @Override
    public boolean addImageToShareIntent(Intent intent) {
        // Captures the scene for sharing with outlines, help screen and selection cleared. The
        // image is attached later by screenshot action 1, so returning false tells the caller it
        // is not ready yet.
        hideHelpScreen();
        showWaitingTip("");
        m_renderer.disableOutlineForAllModels = true;
        sceneUnloadedOnPause = true;
        removeDeleteButtons();
        m_renderer.setCurrentModel(null);
        m_renderer.takeScreenshot(1);
        shareIntent = intent;
        return false;
    }

    /**
     * The on-screen back arrow behaves exactly like the hardware back key in onKeyDown.
     */
    public void backToSaveDialog() {
        findViewById(R.id.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (m_productTagBar != null) {
                    hideProductTagBar(true);
                } else if (m_popSavingDesignNewD == null) {
                    goHome(false, 2);
                    if (m_renderer != null) {
                        m_renderer.forceStopLoadingProduct = true;
                    }
                }
            }
        });
    }

    /**
     * Fades the help overlay out and removes it after the animation ends. The removal is posted,
     * so it runs after the animation callback returns.
     */
    public final void hideHelpScreen() {
        if (m_helpScreen == null) {
            return;
        }
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.help_screen_fadeout);
        anim.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                Handler messageAnim = new Handler();
                messageAnim.post(() -> {
                    mViewHoler.canvasContainer.removeView(m_helpScreen);
                    m_helpScreen = null;

                });
            }
        });
        m_helpScreen.startAnimation(anim);
    }

    // Frees memory after an out-of-memory error.
    public void handleOutOfMemoryError() {
        CacheManager.getInstance().clearMemoryCache();
        runOnUiThread(() -> {
            try {
                Loader.clearCache();
                MemoryHelper.compact();

                System.gc();
                System.runFinalization();
                System.gc();
                // The out-of-memory toast is shown at most once per activity instance.
                if (!toolOutOfMemoryShowed) {
                    UITools.customToast(R.string.tool_out_of_memory, ToolActivity.this, false);
                    toolOutOfMemoryShowed = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    // Called by the system when memory runs low; the memory cache is cleared right away.
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        V1AnalyticsUtils.trackSimpleAnalyticsEvent("low memory warning in tool");
        CacheManager.getInstance().memoryCache.clear();
    }

    /**
     * Hands the cached scene across a configuration change; onBackgroundReady reads it back as
     * sceneFromSavedState.
     */
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return AppCache.currentScene;
    }

    /**
     * Runs the task on the GL view's render thread, where renderer state can be changed without
     * crossing threads.
     */
    public void queueEventOnGLThread(Runnable r) {
        m_gLView.queueEvent(r);
    }

    // Gestures

    @Override
    public void OnDrag(Vector2D current, Vector2D prev) {
        Log.d("GESTURES", "ON DRAG!!!!!!!");
        // A drag with no selected model first tries to select one under the finger, as a tap
        // would.
        if (m_renderer.getCurrentProduct() == null || m_renderer.getCurrentModel() == null) {
            OnTap((int) current.getX(), (int) current.getY());
        }
        ToolActivity.this.removeDeleteButtons();
        // A previous point at zero on either axis counts as no previous point, so the first event
        // of a drag moves nothing.
        if (prev.getX() != 0 && prev.getY() != 0) {
            float deltaX = current.getX() - prev.getX();
            float deltaY = current.getY() - prev.getY();

            // Wall-mounted models slide along the wall found by wallAtPosition, with vertical
            // finger movement raising them. All other models move on the floor plane.
            if (m_renderer.getIsAttachedToWall() && AppCache.getCubeBackWall() != null) {
                SimpleVector oldPos = m_renderer.getPosition();
                SimpleVector normal = new SimpleVector();
                SimpleVector oldPosOnWall = new SimpleVector();
                SimpleVector newPosOnWall = new SimpleVector();
                ToolActivity.WallSide oldWall = wallAtPosition(oldPos, normal, oldPosOnWall);
                if (oldWall == ToolActivity.WallSide.WallNone) {
                    // No wall under current position:
                    Log.e("Art", "Wall None");
                    // A model that is not on any wall is returned to its default position and
                    // rotation.
                    m_renderer.resetModelPositionAndRotation();
                } else {
                    // Wall Found:
                    SimpleVector newPos = new SimpleVector(normal).normalize();

                    // Horizontal step along the wall = deltaX × saveZ ÷ gesture_move_x. Example:
                    // 30 px at depth 150 with a dimension of 300 moves 15 units. The vertical step
                    // divides by the wall dimension cast to int.
                    newPos.scalarMul(deltaX * saveZ / getResources().getDimension(R.dimen.gesture_move_x));

                    newPos.add(new SimpleVector(0, deltaY / (int) getResources().getDimension(R.dimen.gesture_wall_y), 0));

                    SimpleVector newPosition = new SimpleVector(oldPos);
                    newPosition.add(newPos);

                    ToolActivity.WallSide newWall = wallAtPosition(newPosition, normal, newPosOnWall);

                    // When the step crosses onto another wall, the model is placed at the corner
                    // shared by both walls and pushed one unit along the new direction; the sign
                    // is flipped where the walls meet the other way round. Any other pair of walls
                    // keeps the old position.
                    if (oldWall != newWall) {
                        // Changed Wall!
                        Log.e("Art", "Change Walls");
                        normal.scalarMul(1);
                        if (oldWall == ToolActivity.WallSide.WallLeft && newWall == ToolActivity.WallSide.WallFront) {
                            newPosition = new SimpleVector(oldPosOnWall.x, oldPos.y, oldPosOnWall.y);
                            newPosition.add(normal);
                        } else if (oldWall == ToolActivity.WallSide.WallFront && newWall == ToolActivity.WallSide.WallLeft) {
                            newPosition = new SimpleVector(newPosOnWall.x, oldPos.y, newPosOnWall.y);
                            normal.scalarMul(-1);
                            newPosition.add(normal);
                        } else if (oldWall == ToolActivity.WallSide.WallFront && newWall == ToolActivity.WallSide.WallRight) {
                            Log.e("_Easyhome_", "OldPos: " + oldPos.toString());
                            newPosition = new SimpleVector(newPosOnWall.x, oldPos.y, newPosOnWall.y);
                            newPosition.add(normal);
                            Log.e("_Easyhome_", "NewPos: " + newPosition.toString());
                        } else if (oldWall == ToolActivity.WallSide.WallRight && newWall == ToolActivity.WallSide.WallFront) {
                            newPosition = new SimpleVector(oldPosOnWall.x, oldPos.y, oldPosOnWall.y);
                            normal.scalarMul(-1);
                            newPosition.add(normal);
                        } else {
                            // Other wall changes keep the old position
                            newPosition = oldPos;
                        }
                    }

                    m_renderer.setPosition(newPosition);

                    //We have to cal the angle between reference on wall 1 and reference in wall 2
                    SimpleVector U = new SimpleVector(1, 0, 0);
                    //Angle
                    final float angle = normal.calcAngle(U);
                    //Cross
                    SimpleVector cross = normal.calcCross(U);
                    //Dot
                    final SimpleVector UP = new SimpleVector(0, 1, 0);
                    // The wall direction's angle to the X axis, signed by the y part of its cross
                    // product with X, becomes the model's absolute rotation. Example: a direction
                    // along X gives angle 0, so the model keeps facing the back wall.
                    float dot = cross.calcDot(UP);

                    float angleSign = Math.signum(dot);

                    m_renderer.setAbsoluteAngle(-angleSign * angle);
                }
            } else {
                // Floor moves use the same depth scaling. Upward finger movement (negative deltaY)
                // moves the model in positive Z.
                m_renderer.setTranslateOnX(deltaX * saveZ / getResources().getDimension(R.dimen.gesture_move_x));
                m_renderer.setTranslateOnZ(-deltaY * saveZ / getResources().getDimension(R.dimen.gesture_move_z));
            }

            somethingChangedAfterSave = true;
        }
    }

    @Override
    public void OnRotate(float prevAngle, float currentAngle, Vector2D first, Vector2D second) {
        Log.d("GESTURES", "ON ROTATE!!!!!!!");

        // The rotation step is the absolute change in finger angle times 5 when deviceType is 0
        // and 2.5 otherwise. Example: 0.30 → 0.34 rad gives 0.2. The signed angle between the two
        // finger vectors decides the direction.
        float deltaAngle = Math.abs(prevAngle - currentAngle);
        float angle = deltaAngle * (AppCache.deviceType == 0 ? 5 : 2.5f);
        final float signedAngle = Vector2D.getSignedAngleBetween(first, second);
        if (signedAngle < 0)
            m_renderer.setAngle(angle);
        else
            m_renderer.setAngle(-angle);

        mChangeType = ROTATE;
        somethingChangedAfterSave = true;
        ToastUtils.showDebugToast(this, "添加修改操作到undo栈");
    }

    @Override
    public void OnPinch(float current, float previous) {
        Log.d("GESTURES", "ON PINCH!!!!!!!");

        // While the scale is locked, pinches are rejected. The unlock dialog is shown once until
        // it is closed, instead of once per event.
        if (AppCache.scaleIsLock) {

            if (!askingToUnlock) {
                askingToUnlock = true;
                SystemDialog.Instance().showZoomDialog(this, true, () -> askingToUnlock = false);
            }
            return;
        }
        // Scale is multiplied by the ratio of finger distances. Example: scale 1.2 with distances
        // 200 → 220 becomes 1.32.
        scale = m_renderer.getScale();
        scale *= current / previous;
        m_renderer.setScale(scale);
        somethingChangedAfterSave = true;
        mChangeType = SCALE;
    }

    @Override
    public void OnLift(Vector2D firstStart, Vector2D secondStart, Vector2D firstCurrent, Vector2D secondCurrent) {
        if (firstStart == null || secondStart == null) {
            return;
        }
        if (m_renderer.getCurrentModel() != null && m_renderer.getIsLiftable()) {
            // The height step is the vertical gap between the two fingers divided by
            // gesture_move_y. Only liftable, selected models move.
            m_renderer.setTranslateHeight((firstCurrent.getY() - secondCurrent.getY()) / getResources().getDimension(R.dimen.gesture_move_y));
            somethingChangedAfterSave = true;
        }
    }

    // Gesture Detection
    @Override
    public void OnTap(int xx, int yy) {
        Log.d("GESTURES", "ON TAP!!!!!!!");

        if (mIsLoading) {
            return; //disable tap
        }

        // ignore taps while a previous tap is still being handled
        if (currentlyhandlingTap == true) {
            return;
        }
        // Casts a ray from the camera through the tapped pixel up to 10000 units and selects the
        // first model it hits. Tapping empty space deselects. In either case the product bar and
        // bottom bar close and the top bar and undo bar return.
        synchronized (this) {
            currentlyhandlingTap = true;

            ToolActivity.this.removeDeleteButtons();
            try {
                SimpleVector dir = Interact2D.reproject2D3DWS(m_renderer.getWorld().getCamera(),
                        m_renderer.getFrameBuffer(), xx, yy).normalize();
                Object[] res = m_renderer.getWorld().calcMinDistanceAndObject3D(m_renderer.getWorld()
                        .getCamera().getPosition(), dir, 10000);
                // Hitting the already selected model changes nothing. A hit on a child mesh
                // selects its first parent, so the whole model is picked.
                if ((res[1] != null) && (m_renderer.getCurrentModel() == null || res[1] != m_renderer.getCurrentModel().getKeyObject())) {
                    Object3D[] oJpctParentTab = ((Object3D) res[1]).getParents();
                    HSObject3D oCurrentModel; //Check if we haven't selected a submesh or a mesh.
                    if (oJpctParentTab.length > 0)
                        oCurrentModel = new HSObject3D(oJpctParentTab[0]);
                    else
                        oCurrentModel = new HSObject3D((Object3D) res[1]);
                    m_renderer.setCurrentModel(oCurrentModel);
                    // Selecting a model records its current state as a type 3 entry. The next move
                    // then has a previous state to undo to.
                    setOperationToUndoStack(3,
                            m_renderer.getCurrentModel());
                    hideToolbar();
                    //当产品详情展示时，更新详情
                    updateProductTagBar();
                    scale = m_renderer.getScale();
                    m_renderer.disableOutlineForAllModels = true;
                    m_renderer.enableOutlineForCurrentModel = true;
                } else if (res[1] == null) {
                    hideProductTagBar(true);
                    m_renderer.setCurrentModel(null);
                    m_renderer.disableOutlineForAllModels = true;
                }
                hideProductTagBar(false);
                hideBottomBarAndUndoRedoBar();
                showTopBarCatalog();
                if (mLlUndoRedoBar.getVisibility() == View.INVISIBLE) {
                    mLlUndoRedoBar.setVisibility(View.VISIBLE);
                    AnimHandler.startTranslationAnim(mLlUndoRedoBar, 300, 0);
                }
            } catch (Exception e) {
                UITools.handle(ToolActivity.this, e);
            }
            currentlyhandlingTap = false;
        }
    }

    /**
     * Wall classes returned by wallAtPosition, which produces only none, left, front and right.
     */
    public enum WallSide {
        WallNone,
        WallLeft,
        WallFront,
        WallRight,
        WallFloor,
        WallCeilling
    }

    /**
     * Deletes the model whose key is in the clicked button's tag. The model and its product are
     * first pushed as a type 2 entry, so undo can re-add it.
     */
    public class DelButtonsListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            removeDeleteButtons(v);
            String name = (String) v.getTag();

            HSObject3D product = m_renderer.getModelByKey(name);
            if (product == null) return;
            product.setProduct((Product) m_renderer.getProducts().get(name));
            setOperationToUndoStack(2, product);
            ToastUtils.showDebugToast(ToolActivity.this, "删除操作添加到undo栈中");
            m_renderer.setDeletingAndKey((String) v.getTag());
            somethingChangedAfterSave = true;
        }
    }

    /**
     * Binds the top bar buttons to onClick and sets up the expand menu and the first-use tips. The
     * empty-room button starts disabled until onAllProductsRenderCompleted enables it.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void initTopbar() {
        View eraseIv = findViewById(R.id.iv_tool_eraser);
        Utils.onPressAlpha(eraseIv);
        View brushIv = findViewById(R.id.iv_tool_brush);
        Utils.onPressAlpha(brushIv);
        View iv_tool_ruler = findViewById(R.id.iv_tool_ruler);
        Utils.onPressAlpha(iv_tool_ruler);
        View guideIv = findViewById(R.id.iv_tool_guide);
        Utils.onPressAlpha(guideIv);
        View deleteIv = findViewById(R.id.iv_tool_delete);
        Utils.onPressAlpha(deleteIv);
        View iv_tool_save = findViewById(R.id.iv_tool_save);
        Utils.onPressAlpha(iv_tool_save);
        View iv_tool_share = findViewById(R.id.iv_tool_share);
        Utils.onPressAlpha(iv_tool_share);
        mIvClose = findViewById(R.id.iv_close_tool_bar);
        mViewExpandMenu = findViewById(R.id.expandMenu);
        View fl_close = findViewById(R.id.fl_close);

        ivEmpty = findViewById(R.id.iv_tool_empty);
        ivEmpty.setEnabled(false);
        Utils.onPressAlpha(ivEmpty);
        ivEmpty.setOnClickListener(this);

        eraseIv.setOnClickListener(this);
        brushIv.setOnClickListener(this);
        iv_tool_ruler.setOnClickListener(this);
        deleteIv.setOnClickListener(this);
        guideIv.setOnClickListener(this);
        iv_tool_save.setOnClickListener(this);
        iv_tool_share.setOnClickListener(this);
        findViewById(R.id.iv_tool_screenshot).setOnClickListener(this);

        // While the catalog button is disabled (during loading or saving), touches on the close
        // area are consumed, so the menu cannot be toggled.
        fl_close.setOnTouchListener((v, event) -> {
            if (mIvCatalog.isEnabled()) {
                return false;
            } else {
                return true;
            }
        });

        toastIdLayer = findViewById(R.id.toastIdLayer);
        toastId = (TextView) findViewById(R.id.toastId);
        btGoIt = (TextView) findViewById(R.id.btGoIt);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toastIdLayer.getLayoutParams();
        // Opening the menu may show a tip: the own/empty tip or the other-user tip while
        // isShowEmptyTip holds, or the other-user tip on the first opening of someone else's
        // design. Each tip waits 400 ms and stays hidden while the first-design guide preference
        // is set.
        mViewExpandMenu.setExpandMenuAction(expand -> {
            mIsToolbarClose = !expand;
            if (expand) {
                mIvClose.setImageResource(R.drawable.ic_close_topbar);
            } else {
                mIvClose.setImageResource(R.drawable.ic_tool);
            }
            if (!expand) {
                toastIdLayer.setVisibility(View.GONE);
                return;
            }
            boolean isFirstLoadRedesign = (boolean) SPUtils.get("fist_design", true);

            if (isShowEmptyTip) {
                handler.postDelayed(() -> {
                    toastIdLayer.setVisibility(isFirstLoadRedesign ? View.GONE : View.VISIBLE);
                    if (mIsMine || mIsEmptyRoom) {
                        toastId.setText(R.string.tool_me_tip);
                        layoutParams.rightMargin = Utils.dip2px(this, UIHandler.marginRight(false));
                        toastIdLayer.setLayoutParams(layoutParams);
                    } else {
                        toastId.setText(R.string.tool_other_tip);
                        layoutParams.rightMargin = Utils.dip2px(this, UIHandler.marginRight(true));
                        toastIdLayer.setLayoutParams(layoutParams);
                    }
                    needShowRedesignTip = true;
                }, 400);
            } else if (!mIsMine && !mIsEmptyRoom && isFirst) {
                toastId.setText(R.string.tool_other_tip);
                layoutParams.rightMargin = Utils.dip2px(this, UIHandler.marginRight(true));
                toastIdLayer.setLayoutParams(layoutParams);
                handler.postDelayed(() -> {
                    toastIdLayer.setVisibility(isFirstLoadRedesign ? View.GONE : View.VISIBLE);
                }, 400);
                needShowRedesignTip = true;
            } else {
                toastIdLayer.setVisibility(View.GONE);
            }
        });
        // "Got it" hides the tip for this session. Only in an own design or empty room is the
        // choice written to preferences, so the other-user tip returns next time.
        btGoIt.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    btGoIt.setAlpha(0.5f);
                    break;
                case MotionEvent.ACTION_UP:
                    btGoIt.setAlpha(1);
                    toastIdLayer.setVisibility(View.GONE);
                    isFirst = false;
                    isShowEmptyTip = false;
                    if (mIsMine || mIsEmptyRoom) {
                        SPUtils.put(EMPTY_TIP_TAG, false);
                    }
                    break;
            }
            return true;
        });
    }

    /**
     * Binds the bottom bar actions for the selected model. Each does nothing when no model or
     * product is selected.
     */
    public final void initBottomBar() {
        mIvToolDuplicateProduct = findViewById(R.id.iv_tool_duplicate_product);
        mIvRestoreScale = findViewById(R.id.iv_tool_restore_scale);
        mIvRemoveProduct = findViewById(R.id.iv_tool_remove_product);
        mIvProductInfo = findViewById(R.id.iv_tool_product_info);

        // Duplicate
        mIvToolDuplicateProduct.setOnClickListener(v -> {
            Product p = m_renderer.getCurrentProduct();
            if (m_renderer.getCurrentModel() == null || p == null) {
                return;
            }
            GrowingIOAPI.customEvent("eDuplicateModel");
            hideBottomBarAndUndoRedoBar();
            showTopBarCatalog();
            V1AnalyticsUtils.trackEvent("Product_Details", "Click_Option", "Duplicate_Product");
            // The copy is added like a catalog item: a cloned product, counter −1 and the
            // single-item flag, so onAllProductsRenderCompleted selects it instead of treating it
            // as a full load.
            AppCache.setCurrentProduct(p.clone());
            m_renderer.counterItemsToLoad = -1;
            mViewHoler.waitingBar.getRoot().setVisibility(View.VISIBLE);
            showWaitingTip(getString(R.string.redesign_loading_add));

            // A cached snapshot is dropped, so it is not loaded in place of the scene that now
            // includes the copy.
            if (sceneUnloadedOnPause && AppCache.currentScene != null) {
                AppCache.currentScene = null;
            }

            m_renderer.addItem();

            // switch off the flag when item adding is finished
            singleItemWasAddedFromCatalog = true;
        });

        // Restore
        mIvRestoreScale.setOnClickListener(v -> {
            // The toast appears even when nothing changes. Restoring is skipped while the scale is
            // locked or already at the product's original scale.
            ToastUtils.showToast(this, getResources().getString(R.string.scale_restore));
            if (m_renderer.getCurrentModel() == null || m_renderer.getCurrentProduct() == null || AppCache.scaleIsLock
                    || m_renderer.getScale() == m_renderer.getCurrentProduct().originScale) {
                return;
            }
            GrowingIOAPI.customEvent("eRestoreModel");
            hideBottomBarAndUndoRedoBar();
            showTopBarCatalog();
            // The 200 ms delay lets the bars start animating before the scale changes. Afterwards
            // the state is recorded as a type 3 entry.
            mIvRestoreScale.postDelayed(() -> {
                V1AnalyticsUtils.trackEvent("Product_Details", "Click_Option",
                        "Restore_Scale");
                if (m_renderer.getCurrentProduct() != null && m_renderer.getScale() != m_renderer.getCurrentProduct().originScale) {
                    m_renderer.setScale((m_renderer.getCurrentProduct().originScale));
                }

                setOperationToUndoStack(3, m_renderer.getCurrentModel());
            }, 200);
        });

        // Remove
        mIvRemoveProduct.setOnClickListener(v -> {
            Product p = m_renderer.getCurrentProduct();
            if (m_renderer.getCurrentModel() == null || p == null) {
                return;
            }
            GrowingIOAPI.customEvent("eDeleteModel");
            WarningBoxHelper.popupConfirmBox(ToolActivity.this, 0, R.string.confirm_delete_product, R.string.yes,
                    (dialog, which) -> {
                        if (m_renderer == null) {
                            return;
                        }

                        V1AnalyticsUtils.trackEvent("Product_Deleted", "Product_Id", p.getInternalId());
                        V1AnalyticsUtils.trackEvent("Product_Details", "Click_Option", "Remove_Product");
                        // save to undo/recover
                        String key = m_renderer.getCurrentModelName();
                        // The removed model is pushed as a type 2 entry with its product attached,
                        // so undo can re-add it.
                        HSObject3D product = m_renderer.getModelByKey(key);
                        if (product != null) {
                            product.setProduct((Product) m_renderer.getProducts().get(product.getName()));
                        }
                        setOperationToUndoStack(2, product);
                        ToastUtils.showDebugToast(ToolActivity.this, "删除操作添加到undo栈中");

                        if (m_renderer.getCurrentModel() != null) {
                            deleteModel(m_renderer.getCurrentModel().getName());
                        }
                        hideBottomBarAndUndoRedoBar();
                        showTopBarCatalog();
                        if (mLlUndoRedoBar.getVisibility() == View.INVISIBLE) {
                            mLlUndoRedoBar.setVisibility(View.VISIBLE);
                            AnimHandler.startTranslationAnim(mLlUndoRedoBar, 300, 0);
                        }
                    }, R.string.no, null);
        });

        // Product info
        mIvProductInfo.setOnClickListener(v -> {
            // Toggles the product bar and hides the bottom bar either way.
            GrowingIOAPI.customEvent("eViewModelDetail");
            if (m_productTagBar == null) {
                showProductTagBar(false);
            } else {
                hideProductTagBar(true);
            }
            if (m_renderer.getCurrentModel() != null) {
                mLlBottomBar.setVisibility(View.GONE);
            }
            hideBottomBarAndUndoRedoBar();
        });

    }

    /**
     * The undo button runs setOperationToRedoStack, which pops the undo stack and moves the entry
     * to redo. The redo button does the reverse through setOperationToUndoStack.
     */
    public final void initUndoRedoBar() {
        mIvToolUndo = findViewById(R.id.iv_tool_undo);
        mIvToolRedo = findViewById(R.id.iv_tool_redo);
        mIvToolUndo.setOnClickListener(v -> {
            setOperationToRedoStack();
            GrowingIOAPI.customEvent("eUndo");
        });
        mIvToolRedo.setOnClickListener(v -> {
            setOperationToUndoStack();
            GrowingIOAPI.customEvent("eRedo");
        });
    }

    public String mAddType = "";
    public final String UNDO = "undo", REDO = "redo";

    /**
     * if it was redo, we need set operation to undo stack
     */
    public final void setOperationToUndoStack() {

        // Redo: pops the top redo entry and replays it according to its type, pushing the matching
        // entry back onto the undo stack. An empty or unknown pop does nothing.
        Object o = mUndoRedoManager.popRedoStack();
        if (o instanceof HSObject3D) {
            setModelOperationToUndoStack(o);
        } else if (o instanceof UndoRedoBitmapModel) {
            setBitmapOperationToUndoStack(o);
        } else if (o instanceof AnalyzeModel) {
            setAnalyzeModelToUndoStack(o);
        }
    }

    /**
     * Swaps the stored room geometry with the current one: the current back wall and global scale
     * go to the undo stack, and the stored ones are applied and the room rebuilt.
     */
    public final void setAnalyzeModelToUndoStack(Object o) {
        AnalyzeModel model = (AnalyzeModel) o;
        AnalyzeModel tempModel = new AnalyzeModel(AppCache.getCubeBackWall(), AppCache.globalScale());
        mUndoRedoManager.pushObjectToUndoStack(tempModel);
        AppCache.setCubeBackWall(model.getPreCubeBackWall());
        AppCache.setGlobalScale(model.getPreStepGlobalScale());
        somethingChangedAfterSave = true;
        if (m_renderer == null) {
            return;
        }
        m_renderer.updateCamera();
        if (AppCache.getCubeBackWall() != null) {
            m_renderer.updateFloor();
            m_renderer.updateWalls();
        }
        checkUndoRedoBtsStates();
    }

    /**
     * Swaps backgrounds: a copy of the current background goes to the undo stack and the stored
     * bitmap becomes the background.
     */
    public final void setBitmapOperationToUndoStack(Object o) {
        UndoRedoBitmapModel model = (UndoRedoBitmapModel) o;
        Bitmap bitmap = mViewHoler.designBg.getImage().copy(mViewHoler.designBg.getImage().getConfig(), true);
        DesignPictureData.getInstance().hasBackgroundChanged = true;
        mViewHoler.designBg.setImageBitmap(model.getBitmap());
        somethingChangedAfterSave = true;

        UndoRedoBitmapModel tempModel = new UndoRedoBitmapModel();
        tempModel.setBitmap(bitmap);
        mUndoRedoManager.pushObjectToUndoStack(tempModel);
        checkUndoRedoBtsStates();
    }

    public final void setModelOperationToUndoStack(Object o) {
        HSObject3D model = (HSObject3D) o;
        switch (model.getOperationType()) {
            // Redo of a removed addition: the entry is pushed to undo as type 2 and the model is
            // deleted again.
            case 1:
                model.setOperationType(2);
                mUndoRedoManager.pushObjectToUndoStack(model);
                deleteModel(model.getName());
                ToastUtils.showDebugToast(ToolActivity.this, "恢复添加类型操作到undo栈中");
                checkUndoRedoBtsStates();
                break;
            // Redo of a removed deletion: the model is re-added from its stored product. mAddType
            // REDO makes setModelToUndoRedoStack place the new entry on the undo stack.
            case 2:
                ToastUtils.showDebugToast(ToolActivity.this, "恢复删除类型操作到undo栈中");
                mAddType = REDO;
                AppCache.setCurrentProduct(model.getProduct());
                AppCache.setCurrent3DModel(model);
                m_renderer.recoverItem();
                m_renderer.addItem();
                onSceneBusy();
                // switch off the flag when item adding is finished
                singleItemWasAddedFromCatalog = true;
                checkUndoRedoBtsStates();
                break;
            case 3:
                ToastUtils.showDebugToast(ToolActivity.this, "恢复修改类型操作到undo栈中");
                // If the model no longer exists, this entry is dropped and the next redo entry is
                // tried.
                if (m_renderer.getModelByKey(model.getName()) == null) {
                    setOperationToUndoStack();
                    return;
                }
                model.setOperationType(3);
                mUndoRedoManager.pushObjectToUndoStack(model);
                if (m_renderer.getCurrentModel() == null || !model.getKeyObject().getName().equals(m_renderer.getCurrentModel().getKeyObject().getName())) {
                    m_renderer.setCurrentModel(model);
                    m_renderer.disableOutlineForAllModels = true;
                    m_renderer.enableOutlineForCurrentModel = true;
                }
                // Redo applies the entry's own recorded position and scale; undo applies the
                // previous entry's values instead.
                m_renderer.setPosition(model.getStepPositions());
                m_renderer.setScale(model.getStepScale());
                checkUndoRedoBtsStates();
                break;
            case 4:
                if (m_renderer.getCurrentModel() != null) {
                    model.setOperationType(4);
                    mUndoRedoManager.pushObjectToUndoStack(model);
                    // The rotation matrix is rebuilt from the stored scale, a half turn about X
                    // and the stored Y angle. It is applied only when a model is selected.
                    com.threed.jpct.Matrix matrix = new com.threed.jpct.Matrix();
                    matrix.scalarMul(model.getStepScale());
                    matrix.rotateX((float) Math.PI);
                    matrix.rotateY(model.getStepRotate());
                    m_renderer.getCurrentModel().setRotationMatrix(matrix);
                }
                checkUndoRedoBtsStates();
                break;
        }
    }

    /**
     * we need set the top "model" to "redo" stack, and
     * need set the top "back model" to "undo" stack
     */
    public final void setOperationToRedoStack() {
        // Undo: pops the top undo entry and reverses it, moving it to the redo stack. Entries
        // whose model is gone are skipped by recursing to the next one while the undo stack is not
        // empty.
        Object o = mUndoRedoManager.popUndoStack();

        if (o instanceof HSObject3D) {
            setModelOperationToRedoStack(o);
        } else if (o instanceof UndoRedoBitmapModel) {
            setBitmapOperationToRedoStack(o);
        } else if (o instanceof AnalyzeModel) {
            setAnalyzeModelOperationToRedoStack(o);
        } else if (o == null) {
            checkUndoRedoBtsStates();
            if (mUndoRedoManager.getUndoStack().size() > 0) {
                setOperationToRedoStack();
            }
        }

    }

    /**
     * The reverse of setAnalyzeModelToUndoStack: current geometry goes to redo, and the stored
     * back wall and scale are restored.
     */
    public final void setAnalyzeModelOperationToRedoStack(Object o) {
        AnalyzeModel model = (AnalyzeModel) o;
        AnalyzeModel tempModel = new AnalyzeModel(AppCache.getCubeBackWall(), AppCache.globalScale());
        mUndoRedoManager.pushObjectToRedoStack(tempModel);
        AppCache.setCubeBackWall(model.getPreCubeBackWall());
        AppCache.setGlobalScale(model.getPreStepGlobalScale());
        somethingChangedAfterSave = true;
        if (m_renderer == null) {
            return;
        }
        m_renderer.updateCamera();
        if (AppCache.getCubeBackWall() != null) {
            m_renderer.updateFloor();
            m_renderer.updateWalls();
        }
        checkUndoRedoBtsStates();
    }

    /**
     * Same background swap as the redo path, but the current background is pushed to the redo
     * stack.
     */
    public final void setBitmapOperationToRedoStack(Object o) {
        UndoRedoBitmapModel model = (UndoRedoBitmapModel) o;
        Bitmap bitmap = mViewHoler.designBg.getImage().copy(mViewHoler.designBg.getImage().getConfig(), true);
        mViewHoler.designBg.setImageBitmap(model.getBitmap());
        somethingChangedAfterSave = true;

        UndoRedoBitmapModel tempModel = new UndoRedoBitmapModel();
        tempModel.setBitmap(bitmap);
        mUndoRedoManager.pushObjectToRedoStack(tempModel);
        checkUndoRedoBtsStates();
    }

    public final void setModelOperationToRedoStack(Object o) {
        HSObject3D model = (HSObject3D) o;
        if (model == null) {
            checkUndoRedoBtsStates();
            if (mUndoRedoManager.getUndoStack().size() > 0) {
                setOperationToRedoStack();
            }
            return;
        }
        switch (model.getOperationType()) {
            // Undoing an addition selects the previous entry's model, stores this entry as type 2
            // on the redo stack and deletes the added model.
            case 1:
                ToastUtils.showDebugToast(ToolActivity.this, "撤销添加类型操作到redo栈中");
                model.setOperationType(2);
                // 选择model为操作对象
                if (model.getPreObject3D() != null) {
                    if (m_renderer.getCurrentModel() == null || !model.getPreObject3D().getKeyObject().getName().equals(m_renderer.getCurrentModel().getKeyObject().getName())) {
                        m_renderer.setCurrentModel(model.getPreObject3D());
                        m_renderer.disableOutlineForAllModels = true;
                        m_renderer.enableOutlineForCurrentModel = true;
                    }
                }
                mUndoRedoManager.pushObjectToRedoStack(model);
                deleteModel(model.getName());
                checkUndoRedoBtsStates();
                break;
            // Undoing a deletion re-adds the model. mAddType UNDO makes setModelToUndoRedoStack
            // put the new add entry on the redo stack.
            case 2:
                ToastUtils.showDebugToast(ToolActivity.this, "撤销删除类型操作到redo栈中");
                mAddType = UNDO;
                AppCache.setCurrentProduct(model.getProduct());
                AppCache.setCurrent3DModel(model);
                m_renderer.recoverItem();
                m_renderer.addItem();
                // switch off the flag when item adding is finished
                singleItemWasAddedFromCatalog = true;
                onSceneBusy();
                checkUndoRedoBtsStates();
                break;
            // Undoing a move selects the previous entry's model and restores that entry's position
            // and scale. The entry is kept on the redo stack so redo can apply it again.
            case 3:
                if (model.getPreObject3D() != null && m_renderer.getModelByKey(model.getPreObject3D().getName()) != null) {
                    ToastUtils.showDebugToast(ToolActivity.this, "撤销修改类型操作到redo栈中");
                    model.setOperationType(3);
                    mUndoRedoManager.pushObjectToRedoStack(model);
                    // 选择model为操作对象
                    if (model.getPreObject3D() != null) {
                        if (m_renderer.getCurrentModel() == null || !model.getPreObject3D().getKeyObject().getName().equals(m_renderer.getCurrentModel().getKeyObject().getName())) {
                            m_renderer.setCurrentModel(model.getPreObject3D());
                            m_renderer.disableOutlineForAllModels = true;
                            m_renderer.enableOutlineForCurrentModel = true;
                        }
                        m_renderer.setPosition(model.getPreObject3D().getStepPositions());
                        m_renderer.setScale(model.getPreObject3D().getStepScale());
                    }
                    checkUndoRedoBtsStates();
                } else {
                    // 前一个模型不存在，跳过此操作
                    if (mUndoRedoManager.getUndoStack().size() > 0) {
                        checkUndoRedoBtsStates();
                        setOperationToRedoStack();
                    }
                }
                break;
            // A rotation is undone only while a model is selected and the previous entry's model
            // still exists. The previous entry's rotation and scale then rebuild the matrix.
            case 4:
                if (model.getPreObject3D() != null && m_renderer.getModelByKey(model.getPreObject3D().getName()) != null && m_renderer.getCurrentModel() != null) {
                    model.setOperationType(4);
                    mUndoRedoManager.pushObjectToRedoStack(model);
                    com.threed.jpct.Matrix matrix = new com.threed.jpct.Matrix();
                    matrix.scalarMul(model.getPreObject3D().getStepScale());
                    matrix.rotateX((float) Math.PI);
                    matrix.rotateY(model.getPreObject3D().getStepRotate());
                    m_renderer.getCurrentModel().setRotationMatrix(matrix);
                    checkUndoRedoBtsStates();
                } else {
                    if (mUndoRedoManager.getUndoStack().size() > 0) {
                        checkUndoRedoBtsStates();
                        setOperationToRedoStack();
                    }
                }
                break;
        }

    }

    /**
     * Records a snapshot of the given model with the operation type. The previous top entry, if it
     * is a model, is linked as its predecessor and pushed back unchanged. Current scale, and
     * rotation and position when a model is selected, are stored with it. A null model records
     * nothing.
     */
    public void setOperationToUndoStack(int operaterType, HSObject3D operateObject) {
        if (operateObject == null) return;
        HSObject3D model = operateObject.clone();
        model.setProduct(operateObject.getProduct());
        model.setOperationType(operaterType);

        // Popping and pushing back is how the top entry is read without removing it.
        if (mUndoRedoManager.getUndoStack().size() != 0) {

            Object o = mUndoRedoManager.popUndoStack();

            if (o instanceof HSObject3D) {
                HSObject3D pre3DObject = (HSObject3D) o;
                model.setPreObject3D(pre3DObject);
                mUndoRedoManager.pushObjectToUndoStack(pre3DObject);
            } else {
                mUndoRedoManager.pushObjectToUndoStack(o);
            }
        }
        model.setStepScale(m_renderer.getScale());
        if (m_renderer.getCurrentModel() != null) {
            model.setStepRotate(m_renderer.getAngle(m_renderer.getCurrentModel().getName()));
            model.setStepPosition(m_renderer.getPosition());
        }

        mUndoRedoManager.pushObjectToUndoStack(model);
        checkUndoRedoBtsStates();
    }

    /**
     * Marks the named model for deletion in the renderer. The name is matched against the
     * coordinate keys, so a model without coordinates is not deleted. The delete buttons and the
     * product bar are cleared.
     */
    public final void deleteModel(String deleteModelName) {
        try {
            HashMap<String, SimpleVector> coordinates = m_renderer.getCoordinates();
            ToolActivity.this.removeDeleteButtons();
            for (String key : coordinates.keySet()) {
                if (key != null) {
                    if (key.equals(deleteModelName)) {
                        m_renderer.setDeletingAndKey(key);
                        hideProductTagBar(true);
                    }
                }
            }
        } catch (Exception e) {
            UITools.handle(ToolActivity.this, e);
        }
    }

    /**
     * Dispatches the top bar and catalog buttons by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_tool_catalog) {
            handleCatalogClick();
            GrowingIOAPI.customEvent("eOpenCatalog");
        } else if (id == R.id.iv_tool_eraser) {
            GrowingIOAPI.customEvent("eImageAdjust");
            hideProductTagBar(true);
            sceneUnloadedOnPause = false;
            removeDeleteButtons();
            if (mViewHoler.designBg.getImage() == null) return;
            ConcealActivity.startActivity(ToolActivity.this, DiskCache.cacheToPrivateJpeg(ToolActivity.this, mViewHoler.designBg.getImage(), "documentBackground.jpg"));
        } else if (id == R.id.iv_tool_brush) {
            GrowingIOAPI.customEvent("ePaint");
            View scribbleDivider = findViewById(R.id.scribble_divider);
            sceneUnloadedOnPause = false;
            removeDeleteButtons();

            int[] location = new int[2];
            scribbleDivider.getLocationOnScreen(location);
            scribbleDivider.setVisibility(View.VISIBLE);

            int x = location[0];
            int y = location[1];
            WallOrFloorDialog wallOrFloorDialog = new WallOrFloorDialog(this, x, y);
            wallOrFloorDialog.show();
            wallOrFloorDialog.setOnDismissListener(dialog -> {
                findViewById(R.id.scribble_divider).setVisibility(View.INVISIBLE);
            });
        } else if (id == R.id.iv_tool_ruler) {
            GrowingIOAPI.customEvent("eSpaceAdjust");
            onClickRealScale();
        } else if (id == R.id.iv_tool_guide) {
            GrowingIOAPI.customEvent("eHelp");
            // 强制弹出引导
            Utils.forceShowHelpScreen(this, 1);
        } else if (id == R.id.iv_tool_delete) {
            GrowingIOAPI.customEvent("eBatchDelete");
            hideProductTagBar(true);

            if (m_renderer == null) {
                return;
            }
            // With a model selected, only its delete button is shown. Otherwise one button is
            // added for each model with coordinates whose product is not locked.
            if (m_renderer.getCurrentModel() != null) {
                HashMap<String, SimpleVector> coordinates = m_renderer.getCoordinates();
                ToolActivity.this.removeDeleteButtons();

                for (String key : coordinates.keySet()) {
                    SimpleVector value = coordinates.get(key);
                    if (null != value) {
                        if (key.equals(m_renderer.getCurrentModel().getName())) {
                            View deleteButton = getDeleteButton(value, key);
                            m_lstDelButtons.add(deleteButton);
                            mViewHoler.canvasContainer.addView(deleteButton);
                            break;
                        }

                    }
                }
            } else {
                HashMap<String, SimpleVector> coordinates = m_renderer.getCoordinates();
                ToolActivity.this.removeDeleteButtons();

                for (String key : coordinates.keySet()) {
                    SimpleVector value = coordinates.get(key);
                    if (null != value) {
                        if (!((Product) m_renderer.getProducts().get(key)).isLocked()) {
                            View deleteButton = getDeleteButton(value, key);
                            m_lstDelButtons.add(deleteButton);
                            mViewHoler.canvasContainer.addView(deleteButton);
                        }
                    }
                }
            }
        } else if (id == R.id.iv_tool_save) {
            GrowingIOAPI.customEvent("eSave");
            saveClick();
        } else if (id == R.id.iv_tool_share) {
            GrowingIOAPI.customEvent("eSharetool");
            shareOnclick();
        } else if (id == R.id.iv_tool_empty) {
            GrowingIOAPI.customEvent("eRebuild");
            onEmptyClick();
        } else if (id == R.id.iv_tool_screenshot) {
            GrowingIOAPI.customEvent("eScreenshot");
            ToolHandler.screenShot(this, m_renderer);
        }
    }

    /**
     * Both bars are tracked with flags, so repeated hide or show calls do not restart their
     * animations.
     */
    public final void hideBottomBarAndUndoRedoBar() {
        if (mIsShowBottomBar) {
            AnimHandler.startTranslationAnim(mLlBottomBar, 0, 300);
            mLlBottomBar.setVisibility(View.GONE);
            mIsShowBottomBar = false;
        }

    }

    /**
     * The top bar slides up and the catalog button slides out over 300 ms, and both become GONE
     * once the animation ends.
     */
    public final void hideTopBarCatalog() {
        if (mIsShowTopBar) {
            AnimHandler.startTranslationAnim(mViewTopBar, 0, -300);
            AnimHandler.startTranslationAnim(mIvCatalog, 0, 300);
            mIsShowTopBar = !mIsShowTopBar;
            mViewTopBar.postDelayed(() -> {
                mViewTopBar.setVisibility(View.GONE);
                mIvCatalog.setVisibility(View.GONE);
            }, 300);
        }
    }

    public final void showTopBarCatalog() {
        if (!mIsShowTopBar) {
            mViewTopBar.setVisibility(View.VISIBLE);
            mIvCatalog.setVisibility(View.VISIBLE);
            AnimHandler.startTranslationAnim(mViewTopBar, -300, 0);
            AnimHandler.startTranslationAnim(mIvCatalog, 300, 0);
            mIsShowTopBar = !mIsShowTopBar;
        }
    }

    public final void showBottomBarAndUndoRedoBar() {
        if (!mIsShowBottomBar) {
            mLlBottomBar.setVisibility(View.VISIBLE);
            AnimHandler.startTranslationAnim(mLlBottomBar, 300, 0);
            mIsShowBottomBar = true;
        }
    }

    /**
     * Clearing the item id makes the next save create a new design. isCleanRoom records that,
     * after a successful save from the prompt, saveDesignThread should still empty the room.
     */
    public final void onEmptyClick() {
        mDocument.setItemID("");
        isCleanRoom = somethingChangedAfterSave && (mIsMine || mIsEmptyRoom);
        if (somethingChangedAfterSave && (mIsMine || mIsEmptyRoom)) {
            popDialog(1, true);
        } else {
            popDialog(0, false);
        }
    }

    /**
     * Switches to an empty room over the same background. It shows save and screenshot, clears
     * title and tags, removes all models, and may show the own-design tip after 400 ms.
     */
    public final void resetEmptyRoom() {
        imgSave.setVisibility(View.VISIBLE);
        screenshot.setVisibility(View.VISIBLE);
        mIsEmptyRoom = true;
        isCleanRoom = false;
        resetUIData();
        clearAllModels();
        if (toastIdLayer != null && SPUtils.getBoolean(EMPTY_TIP_TAG, true)) {
            if (!mIsMine && mIsEmptyRoom) {
                isShowEmptyTip = true;
                toastId.setText(R.string.tool_me_tip);
            }
            handler.postDelayed(() -> {
                toastIdLayer.setVisibility(View.VISIBLE);
            }, 400);
        }
        resetLayoutParams();
    }

    /**
     * Restores the wide expand menu and the own-design tip margin used by empty rooms.
     */
    public final void resetLayoutParams() {
        final RelativeLayout.LayoutParams layoutParams;
        View expandMenu = findViewById(R.id.expandMenu);
        layoutParams = (RelativeLayout.LayoutParams) expandMenu.getLayoutParams();
        layoutParams.width = Utils.dip2px(this, 504);
        expandMenu.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams rlPam = (RelativeLayout.LayoutParams) toastIdLayer.getLayoutParams();
        rlPam.rightMargin = Utils.dip2px(this, UIHandler.marginRight(false));
        toastIdLayer.setLayoutParams(rlPam);
    }

    public final void resetUIData() {
        m_title = "";
        m_description = "";
        mExitHashTag = null;
        mSaveHashTags = null;
    }

    /**
     * Empties the product map, snapshots the now empty scene and loads it back into the renderer.
     * The design then counts as saved. The snapshot is skipped while m_leaving is set, leaving the
     * old cached scene in place.
     */
    public final void clearAllModels() {
        m_renderer.getProducts().clear();
        addSceneToCache(true);
        Scene s = AppCache.currentScene;
        if (s != null) {
            m_renderer.loadScene(s);
            AppCache.currentScene = null;
        }
        somethingChangedAfterSave = false;
    }

    /**
     * share
     */
    public final void shareOnclick() {
        // Unsaved own designs and empty rooms must be saved before sharing (prompt type 2). Other
        // designs share at once.
        if (isSomethingChanged()) {
            if (!mIsMine && !mIsEmptyRoom) {
                shareImagethruWeChat();
            } else {
                popDialog(2, false);
            }
        } else {
            shareImagethruWeChat();
        }
        V1AnalyticsUtils.trackEvent("Share", "Click_Origin", "Design_Tool");
    }


    public final void shareImagethruWeChat() {
        AnalyticsUtils.getInstance().trackClickEvent("tool_old_type", "share_click", null);
        String documentID = mDocument.getItemID();
        String shareUrl = null;
        // A design saved in this session is shared by its new id; otherwise the document id is
        // used.
        if (documentID != null && !documentID.equals("") && savedDesignId == null) {
            shareUrl = Utils.buildShareUrl(documentID, "1");
        } else {
            shareUrl = Utils.buildShareUrl(savedDesignId, "1");
        }
        Intent shareIntent = Utils.getInitialShareIntent(shareUrl);

        Bitmap bitmap = getBitmapOfShareImage();

        Utils.addImageToShareIntent(bitmap, documentID, shareIntent);
        PlatformCompat.current().share(ToolActivity.this, shareIntent);
    }

    /**
     * catalog 库详情链接
     */
    public final void goToVendorWebsite(Product product) {
        if (product.get_brandUrlWeb() == null || "null".equals(product.get_brandUrlWeb())) return;
        sceneUnloadedOnPause = false;
        Utils.h5View(ToolActivity.this, product.get_brandUrlWeb());
    }


    /**
     * An explicit background file from the intent is decoded directly; otherwise the presenter
     * supplies its copy.
     */
    public final Bitmap getLocalBGImage() {
        String stringExtra = getIntent().getStringExtra("document_background");
        if (stringExtra != null && !stringExtra.isEmpty()) {
            return BitmapFactory.decodeFile(stringExtra);
        }
        return mPresenter.getLocalBGImage();
    }

    /**
     * Shows the waiting bar with white text, setting the color only when it differs.
     */
    public final void showWaitingTip(final String txt) {
        if (mViewHoler.waitingBar.getRoot().getVisibility() != View.VISIBLE) {
            mViewHoler.waitingBar.getRoot().setVisibility(View.VISIBLE);
        }
        TextView textView = mViewHoler.waitingBar.hsWaitingTips;
        if (textView.getCurrentTextColor() != Color.WHITE) {
            textView.setTextColor(Color.WHITE);
        }
        textView.setText(txt);
    }

    /**
     * Locks the UI for a load or save. Taps are ignored through mIsLoading, the catalog button is
     * disabled and the top bar consumes touches.
     */
    public final void onSceneBusy() {
        mViewHoler.waitingMask.setVisibility(View.VISIBLE);
        mViewHoler.waitingBar.getRoot().setVisibility(View.VISIBLE);
        findViewById(R.id.iv_tool_catalog).setEnabled(false);
        findViewById(R.id.design_top_bar_container).setOnTouchListener((v, e) -> true);
        mIsLoading = true;
    }

    /**
     * Undoes onSceneBusy. The first call after opening also clears both undo stacks, so the
     * initial loading cannot be undone, and shows a pending redesign tip after 400 ms.
     */
    public final void onSceneActive() {
        if (mIsLoadRedesignFirst) {
            mUndoRedoManager.clearAllStacks();
            checkUndoRedoBtsStates();
            mIsLoadRedesignFirst = false;

            if (needShowRedesignTip) {
                handler.postDelayed(() -> {
                    toastIdLayer.setVisibility(View.VISIBLE);
                }, 400);
            }
        }
        mViewHoler.waitingBar.getRoot().setVisibility(View.GONE);
        mViewHoler.waitingMask.setVisibility(View.GONE);
        findViewById(R.id.iv_tool_catalog).setEnabled(true);
        findViewById(R.id.design_top_bar_container).setOnTouchListener((v, e) -> false);
        mIsLoading = false;
    }

    /**
     * Adds a catalog item to the scene. Before the renderer exists the id is parked for
     * onAllProductsRenderCompleted; otherwise the item downloads and onProductReady adds it.
     */
    public final void retrieveCatalogDetail(final String catItemId) {
        if (null == this.m_renderer) {
            mPendingCatalogAddedId = catItemId;
            return;
        }

        onSceneBusy();

        m_renderer.counterItemsToLoad = -1;
        showWaitingTip(getString(R.string.redesign_loading_add));
        singleItemWasAddedFromCatalog = true;

        mPresenter.downloadCatalog(catItemId);
    }

    public SaveDesign mSaveDesign;

    /**
     * 接口上保存设计
     *
     * @param title
     * @param scene
     * @param documentId
     * @param description
     * @param type
     * @param isPublic
     * @param extraBitmap
     * @param parentId
     * @param mQuality
     * @param mHotspots
     * @param mBitmap
     * @param mFingerForCoordinateCount
     */
    public final void applySaveDesignAPI(final String title, final String scene, final String documentId,
                                         final String description, String type, final String isPublic,
                                         Bitmap extraBitmap, String parentId, String mQuality,
                                         String mHotspots, Bitmap mBitmap, int mFingerForCoordinateCount) {
        mSaveDesign = new SaveDesign(documentId, title, description, type, isPublic, parentId,
                mQuality, mHotspots, mBitmap, scene, mTagIds, mSaveHashTags, extraBitmap, mProductList,
                null, TextUtils.isEmpty(DesignPictureData.getInstance().getOriginUrl()) ? "" : DesignPictureData.getInstance().getOriginUrl(), mFingerForCoordinateCount, m_maskUrl);
        // The mask URL is stored under the task number, and result events are matched to this save
        // by that same number.
        currTaskNum = mSaveDesign.getTask_num();
        SPUtils.put(currTaskNum, m_maskUrl);
        mSavePictureToOssPresenter.setSaveDesignModel(mSaveDesign);
        mSavePictureToOssPresenter.haveOriginPicture();
        // The background is uploaded as image 1 only when it was edited; otherwise the presenter
        // is told the existing one is kept. The save screenshot is uploaded as image 2 in every
        // case.
        if (DesignPictureData.getInstance().hasBackgroundChanged) {
            mSavePictureToOssPresenter.setHaveBackground(false);
            mSavePictureToOssPresenter.uploadToOss(mBitmap, 1);
        } else {
            mSavePictureToOssPresenter.setHaveBackground(true);
        }
        mSavePictureToOssPresenter.uploadToOss(saveDesignScreenshotBitmap, 2);
        DesignPictureData.getInstance().setMaskUrl(m_maskUrl);

    }

    /**
     * Reports the failure with the user and design ids, unlocks the UI and shows an error dialog,
     * unless the activity is already finishing.
     */
    @Override
    public void onSavingFailure() {

        JSONObject params = new JSONObject();
        try {
            params.put("userID", ApiCenter.get(IHSProfileApi.class).getMyProfileUid());
            params.put("designID", mDocument.getItemID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GrowingIOAPI.customEvent("eSaveFailed", params);

        onSceneActive();

        AlertDialog.Builder builder = new AlertDialog.Builder(ToolActivity.this);
        builder.setTitle(R.string.saving_error).setMessage(R.string.save_error_message);
        builder.setNegativeButton(R.string.ok, (dialog, which) -> dialog.dismiss());
        if (!ToolActivity.this.isFinishing()) {
            builder.create();
            builder.show();
        }
    }


    /**
     * Collapses the tool menu unless it is already closed.
     */
    public void hideToolbar() {
        if (!mIsToolbarClose) {
            runOnUiThread(() -> {
                mViewExpandMenu.collapseMenu();
                mIvClose.setImageResource(R.drawable.ic_tool);
            });
        }
    }

    /**
     * Enables undo and redo by whether their stacks are non-empty. Once both are empty, the undo
     * bar is hidden and the top bar returns. Icon and visibility changes are posted, so they apply
     * after the current frame's work.
     */
    public final void checkUndoRedoBtsStates() {
        if (mLlUndoRedoBar.getVisibility() != View.VISIBLE) {
            mLlUndoRedoBar.post(() -> {
                mLlUndoRedoBar.setVisibility(View.VISIBLE);
            });
        }
        if (mUndoRedoManager.getUndoStack().size() > 0) {
            mIvToolUndo.setEnabled(true);
            mIvToolUndo.post(() ->
                    mIvToolUndo.setImageResource(R.drawable.ic_undo_click_mobile));
        } else {
            // 撤销变灰
            mIvToolUndo.setEnabled(false);
            mIvToolUndo.post(() ->
                    mIvToolUndo.setImageResource(R.drawable.ic_undo_unclick_mobile));
        }
        if (mUndoRedoManager.getRedoStack().size() > 0) {
            mIvToolRedo.setEnabled(true);
            mIvToolRedo.post(() ->
                    mIvToolRedo.setImageResource(R.drawable.ic_redo_click_mobile));
        } else {
            mIvToolRedo.setEnabled(false);
            // 重做变灰
            mIvToolRedo.post(() ->
                    mIvToolRedo.setImageResource(R.drawable.ic_redo_unclick_mobile));
        }
        // 都为灰色下恢复工具栏
        if (mUndoRedoManager.getRedoStack().size() == 0 && mUndoRedoManager.getUndoStack().size() == 0) {
            mLlUndoRedoBar.post(() -> {
                mLlUndoRedoBar.setVisibility(View.GONE);
            });
            hideBottomBarAndUndoRedoBar();
            showTopBarCatalog();
        }
    }

    /**
     * Records a model that was just added as a type 1 entry with the current scale and position.
     * mAddType decides the stack and is reset after one use.
     */
    public void setModelToUndoRedoStack(HSObject3D model) {
        // 克隆数据
        HSObject3D obj = model.clone();
        // 设置默认操作类型
        obj.setOperationType(1);
        // 设置当前操作数据
        obj.setStepScale(m_renderer.getScale());
        obj.setStepRotate(0.0001F);
        obj.setStepPosition(m_renderer.getPosition());
        // UNDO sends the entry to the redo stack. REDO and any other value send it to the undo
        // stack, linked to the previous model entry. mAddType is reset afterwards, so later adds
        // go to the undo stack.
        switch (mAddType) {
            case UNDO:
                mUndoRedoManager.pushObjectToRedoStack(obj);
                break;
            case REDO:
                if (mUndoRedoManager.getUndoStack().size() != 0) {
                    Object o = mUndoRedoManager.popUndoStack();

                    if (o instanceof HSObject3D) {
                        HSObject3D pre3DObject = (HSObject3D) o;
                        obj.setPreObject3D(pre3DObject);
                        mUndoRedoManager.pushObjectToUndoStack(pre3DObject);
                    } else {
                        mUndoRedoManager.pushObjectToUndoStack(o);
                    }
                }
                mUndoRedoManager.pushObjectToUndoStack(obj);
                break;
            default:
                if (mUndoRedoManager.getUndoStack().size() != 0) {
                    // 选择前一个操作数据
                    Object o = mUndoRedoManager.popUndoStack();

                    if (o instanceof HSObject3D) {
                        HSObject3D pre3DObject = (HSObject3D) o;
                        obj.setPreObject3D(pre3DObject);
                        mUndoRedoManager.pushObjectToUndoStack(pre3DObject);
                    } else {
                        mUndoRedoManager.pushObjectToUndoStack(o);
                    }
                }
                mUndoRedoManager.pushObjectToUndoStack(obj);
                break;
        }
        mAddType = "";
        // While the initial scene is still loading, the buttons are not refreshed; onSceneActive
        // clears these entries afterwards.
        if (!mIsLoadRedesignFirst) {
            checkUndoRedoBtsStates();
        }

    }

    /**
     * Pushes the background from before an edit, so undo can restore it.
     */
    public final void setBackgroundToUndoStack(Bitmap bitmap) {
        UndoRedoBitmapModel obj = new UndoRedoBitmapModel();
        obj.setBitmap(bitmap);
        mUndoRedoManager.pushObjectToUndoStack(obj);

        checkUndoRedoBtsStates();
    }

    public final void setCubeBackWallToUndoStack(AnalyzeModel model) {
        mUndoRedoManager.pushObjectToUndoStack(model);
        checkUndoRedoBtsStates();
    }

    /**
     * Plays the capture animation for 1800 ms and saves the image.
     */
    public final void showScreenshot(final Bitmap bitmap) {
        ScreenShotImageView picIv = (ScreenShotImageView) findViewById(R.id.iv_tool_show);
        picIv.setAnimImage(bitmap, 1800);
        ToolHandler.saveScreenShot(this, bitmap);
    }

    /**
     * Closes the product bar and asks the presenter to start the save flow.
     */
    public final void saveClick() {
        hideProductTagBar(true);
        DataAnalyticsHelper.onEvent(this, "save");
        mPresenter.prepareSave(this);
    }


    /**
     * Delivered on the main thread by EventBus. A successful save also empties the room when it
     * was started from the empty-room prompt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void saveDesignThread(SaveDesignEvent event) {
        if (event.isSuccess()) {
            saveDesignSuccess(event.getJson());
            if (isCleanRoom) {
                resetEmptyRoom();
            }
        } else {
            saveDesignFail(event.isNetError());
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onParamsErrorThread(SaveDesign event) {
        // Only an error for the current task is shown; events for other saves are ignored.
        if (DataAPI.isEqual(event.getTask_num(), currTaskNum)) {
            onSceneActive();
            DialogBean dialogBean = new DialogBean();
            dialogBean.setMess("The submission parameters are incorrect. Please submit before checking.");
            dialogBean.setPositive("yes");
            dialogBean.setNegative("no");
            SystemDialog.Instance().showDialog(this, dialogBean, new SystemDialog.OnDialogClickListener() {
                @Override
                public void positive() {

                }

                @Override
                public void negative() {

                }
            });
        }

    }

    /**
     * save design fail
     */
    @SuppressLint("NewApi")
    public void saveDesignFail(boolean netError) {
        // save design if net error
        SaveDesignPresenter.trackSaveEvent("error_network");
        if (netError) {
            saveDesignToDatabase();
        }
        onSceneActive();
    }

    /**
     * save design success
     */
    public final void saveDesignSuccess(String saveDesignResponse) {
        // Clears the local autosave, unlocks the UI and records the returned design id as
        // savedDesignId, which later saves and shares use. A reply that cannot be parsed
        // invalidates the cached document and reports a failure.
        SaveDesignPresenter.trackSaveEvent("success");
        GrowingIOAPI.customEvent("eSaveSucess");
        AutoSaveUtils.clearDesignLocal();

        SimpleAPI.showHudInShort(this, R.string.save_design_success_message);
        onSceneActive();
        try {
            if (!isFinishing()) {
                if (getIntent().getBooleanExtra("empty_room", false)) {
                    JumpGooglePlayUtils.updateReviewEvent(1, ToolActivity.this);
                } else {
                    JumpGooglePlayUtils.updateReviewEvent(2, ToolActivity.this);
                }
            }
            JSONObject jsonobject = new JSONObject(saveDesignResponse);
            savedDesignId = jsonobject.getString("id");
            saveDesignSuccessExport(savedDesignId);
            somethingChangedAfterSave = false;

            // An autosave-sourced design updates the gallery only on its first successful save;
            // later saves take the general path below.
            if ("autosave source tool".equals(m_source) && !callGetItem) {
                mPresenter.updateGallery(savedDesignId, mDocument);
                callGetItem = true;
            } else {
                // When the save replaced the open document, its image URLs are replaced and cached
                // hotspot data is dropped, so they are fetched again.
                if (savedDesignId.equals(mDocument.getItemID())) {
                    ArrayList<String> tempUrls = new ArrayList<>();
                    try {
                        tempUrls.add(jsonobject.getString("urlInitial"));
                        tempUrls.add(jsonobject.getString("urlBack"));
                        tempUrls.add(jsonobject.getString("urlFinal"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mDocument.setImages(tempUrls);
                    mDocument.alreadyCheckedForHotspots = false;
                    mDocument.hotspots = null;
                    mDocument.hotspotsImageData = null;
                }

                EventBus.getDefault().post(new UpdateDesignEvent(true));
                mPresenter.updateGallery(savedDesignId, mDocument);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mPresenter.invalidateCache(mDocument.getItemID());
            onSavingFailure();
        }
    }

    public void saveDesignSuccessExport(String designId) {
        ApiCenter.get(IHSToolApi.class).onSaveDesignSuccess(designId);
    }

    /**
     * Upload URLs returned for images 1 and 2 are passed on to the upload presenter.
     */
    @Override
    public void setBitmapUrl(String url, int i) {
        mSavePictureToOssPresenter.setBitmapUrl(url, i);
    }

    @Override
    public boolean isForceLandscapeMode() {
        return true;
    }

    @Override
    public void saveDesignToServer(SaveDesign saveDesign) {
        mPresenter.saveDesignToServer(getApplicationContext(), saveDesign);
    }

    /**
     * Upload failures report through saveDesignFail on the UI thread and unlock the UI.
     */
    @Override
    public void saveFailure() {
        runOnUiThread(() -> saveDesignFail(true));
        mSavePictureToOssPresenter.saveFailure();
        onSceneActive();
    }

    public final void saveDesignToDatabase() {
        RxSchedulers.runOnIoThread(() -> {
        });
    }


}
