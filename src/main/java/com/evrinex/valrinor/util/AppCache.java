/*
 * Holds process-wide state as public static fields with getters and setters, so no instance is
 * ever created. Camera direction and up vector, back-wall corner sets, fields of view, global
 * scale and scene State are shared here between the 3D screens; WallPaperRenderer, for one, reads
 * the FOVs, globalScale and camera vectors. Category and search positions, product selections,
 * banner URLs and UI flags are kept for navigation. reinitialize resets only the analysis-related
 * subset. The display helpers query the window manager on each call.
 */
package com.evrinex.valrinor.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.WindowManager;

import com.evrinex.gson.SimpleCat;
import com.evrinex.valrinor.database.obj.Product;
import com.evrinex.valrinor.room3d.AnalyzeSceneRenderer;
import com.evrinex.valrinor.util.parsedObjects.Item;
import com.valrinor.talvario.helpers.graphics3d.HSObject3D;
import com.talvario.appinfo.AppGlobals;
import com.threed.jpct.Matrix;
import com.threed.jpct.SimpleVector;

import java.util.ArrayList;
import java.util.HashMap;

public class AppCache {

    /**
     * It starts as a zero array, but reinitialize sets it to null, so callers of getOrientantion
     * must handle null.
     */
    public static float[] m_orientantion = new float[]{0, 0, 0};
    /**
     * π/4 radians, about 45 degrees, is the default both here and in reinitialize.
     */
    public static float hFOV = 0.78539819f, vFOV = 0.78539819f; // in radians
    public static boolean m_onlineMode = false;
    public static boolean orientationFromAnalysis = false;
    public static ArrayList<SimpleCat> simpleCatArrayList;
    public static Product m_currentProduct, m_currentARProduct;
    public static State m_state, mPreState;
    /**
     * Both stay null until set. WallPaperRenderer.updateCamera writes defaults here when it finds
     * null, so the defaults persist for later readers.
     */
    public static SimpleVector m_cameraDirection = null;
    public static SimpleVector m_cameraUp = null;
    /**
     * These hold arrays of wall corner points; reinitialize clears the first two and leaves
     * m_preCubeBackWall alone.
     */
    public static SimpleVector[] m_cubeBackWall = null;
    public static SimpleVector[] m_tempCubeBackWall = null;
    public static SimpleVector[] m_preCubeBackWall = null;
    public static String m_formatVersion = "1";
    public static boolean m_isCameraRotationAligned = true;
    /**
     * This multiplies texture density on walls built by WallPaperRenderer.createWall; reinitialize
     * resets it to 1.
     */
    public static float m_globalScale = 1;
    public static Scene currentScene = null;
    public static AnalyzeSceneRenderer renderer;
    public static int picsCounter = 1;
    public static int deviceCounter = 1;
    public static float m_prevGlobalScale = 1;
    public static float m_preStepGlobalScale = 1;
    /**
     * The catalogue selection ids and positions start at -1 and change only through their setters
     * or direct assignment.
     */
    public static int catID = -1;
    public static int catPos = -1;
    public static int subCatID = -1;
    public static int subCatPos = -1;
    public static boolean scaleIsLock = false;
    // Related to DesignStream
    public static HashMap<String, String> designStreamUrlToPath = new HashMap<String, String>();
    public static ArrayList<String> localCatalogCategoreis = null;
    public static boolean returnToAnalyse = false;
    public static int acceptEmail = -1;
    public static int acceptTerms = -1;
    /**
     * This SparseArray holds product lists keyed by an int.
     */
    public static SparseArray<ArrayList<Product>> productsCache = new SparseArray<ArrayList<Product>>();
    // start Caching Categories
    public static HashMap<String, String> productsCacheAsString = new HashMap<>();
    // end Caching Categories
    public static int actionBarHeight = 0;
    //Predefined Room
    public static Item catalogPredefinedRoomItem = null;
    /**
     * setRotationMatrix stores a copy of its argument, but getRotationMatrix returns the live
     * instance, so edits to the returned matrix change the cached state.
     */
    public static Matrix rotationMatrix = new Matrix();
    public static float serverVFOV = 0;


    public static boolean loginScreenDisplayed = false;
    public static boolean concealHelpDisplayed = false;

    public static int spacingViewPaddingLeft=0;

    public static int deviceType = 0;
    public static boolean isDP1Tablet = false;

    public enum RoomType {Undefined,EmptyRoom,DesignStream}

    /**
     * This starts as Undefined, and nothing in this class changes it.
     */
    public static RoomType roomType = RoomType.Undefined;

    /*
       Save category position data, when click to get into subcategories
     */
    public static int cachedRootCategoryOnclickPosition = 0;
    public static int cachedCategoryOnclickPosition = 0;
    public static int cachedCategoryOnclickLevel = 0;
    /**
     * This is empty until setDefaultCatagoryID assigns a fixed id.
     */
    public static String cachedDefaultCategoryId = "";
    /*
        Save search key data, when click to get into search keyword fragment
    */
    public static String cachedSearchKey = "";
    // properties for banner click action
    public static String BannerImgUrl = null;
    public static String BannerPopWindowUrl = null;

    public static boolean COMMUNITY_SHOW_NOTIFY = true;  //为true显示

    public static long NOTIFY_MESSAGE_ALL = 0;    //其他用户的总消息数

    public static boolean NEW_MESSAGE_TAG = false;     //true标识有新消息提醒

    public static String CREATE_DESIGN_TAG_NAME = "";

    /**
     * This holds the current model as a single slot written by setCurrent3DModel; a new value
     * replaces the old.
     */
    public static HSObject3D mCurrent3DModel = null;

    public static void setDefaultCatagoryID() {

        cachedDefaultCategoryId = "a4a3ba26-b364-4b0c-90e4-9e69fefa2143";

    }

    public static void setCurrent3DModel(HSObject3D mCurrent3DModel) {

        AppCache.mCurrent3DModel = mCurrent3DModel;

    }

    public static HSObject3D getCurrent3DModel() {

        return mCurrent3DModel;

    }

    public static int OPENGL_VERSION = 0;

    public static float getServerVFOV() {
        return serverVFOV;
    }

    public static void setServerVFOV(float serverVFOV) {
        AppCache.serverVFOV = serverVFOV;
    }

    public static Matrix getRotationMatrix() {
        return rotationMatrix;
    }

    public static void setRotationMatrix(Matrix matrix) {
        AppCache.rotationMatrix = new Matrix(matrix);

    }

    public static void setGlobalScale(float scale) {
        AppCache.m_globalScale = scale;
    }

    public static float globalScale() {
        return m_globalScale;
    }

    public static void setSubCatID(int ID) {
        AppCache.subCatID = ID;
    }

    public static void setCatID(int ID) {
        AppCache.catID = ID;
    }

    public static void setCatPos(int ID) {
        AppCache.catPos = ID;
    }

    public static void setSubCatPos(int ID) {
        AppCache.subCatPos = ID;
    }

    /**
     * It resets orientation, camera vectors, the two current back-wall sets, global scale, state
     * and both FOVs. mPreState, m_preCubeBackWall, rotationMatrix and the catalogue caches are
     * left as they are.
     */
    public static void reinitialize() {
        orientationFromAnalysis = false;
        m_orientantion = null;
        m_cameraDirection = null;
        m_cameraUp = null;
        m_cubeBackWall = null;
        m_tempCubeBackWall = null;
        m_globalScale = 1;
        m_state = null;
        hFOV = 0.78539819f;
        vFOV = 0.78539819f;
    }

    /**
     * If the window manager is unavailable, the metrics keep their defaults, so this returns 0.
     * getDisplayHeight behaves the same way.
     */
    public static int getDisplayWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) AppGlobals.getApplication().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        return metrics.widthPixels;
    }

    public static int getDisplayHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) AppGlobals.getApplication().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        return metrics.heightPixels;
    }

    public static void setState(State m_state) {
        AppCache.m_state = m_state;
    }

    public static void setPreState(State m_state) {
        AppCache.mPreState = m_state;
    }

    /**
     * It returns null when no previous State is stored, and otherwise asks that State for its
     * bitmap. getCurrentBackgroundBitmap does the same for m_state.
     */
    public static Bitmap getPreBackgroundBitmap() {
        if (null == mPreState) return null;
        return mPreState.getCurrentBackgroundBitmap();
    }

    public static State getState() {
        return m_state;
    }

    public static Bitmap getCurrentBackgroundBitmap() {
        if (null == m_state) return null;
        return m_state.getCurrentBackgroundBitmap();
    }

    public static void setCurrentProduct(Product product) {
        m_currentProduct = product;
    }

    public static Product getCurrentProduct() {
        return m_currentProduct;
    }

    public static void setCurrentARProduct(Product product) {
        m_currentARProduct = product;
    }

    public static Product getCurrentARProduct() {
        return m_currentARProduct;
    }

    public static float[] getOrientantion() {
        return m_orientantion;
    }

    public static void setOrientantion(float[] orientation) {
        m_orientantion = orientation;
    }

    public static SimpleVector getCameraDirection() {
        return m_cameraDirection;
    }

    public static void setCameraDirection(SimpleVector cameraDirection) {
        AppCache.m_cameraDirection = cameraDirection;
    }

    public static SimpleVector getCameraUp() {
        return m_cameraUp;
    }

    public static void setCameraUp(SimpleVector cameraUp) {
        AppCache.m_cameraUp = cameraUp;
    }

    public static SimpleVector[] getCubeBackWall() {
        return m_cubeBackWall;
    }

    public static void setCubeBackWall(SimpleVector[] cubeBackWall4) {
        AppCache.m_cubeBackWall = cubeBackWall4;
    }

    public static SimpleVector[] getTempCubeBackWall() {
        return m_tempCubeBackWall;
    }

    public static void setTempCubeBackWall(SimpleVector[] m_tempCubeBackWall) {
        AppCache.m_tempCubeBackWall = m_tempCubeBackWall;
    }

    /**
     * The Boolean argument is unboxed, so passing null throws NullPointerException.
     */
    public static void setCameraRotationAligned(Boolean aligned) {
        m_isCameraRotationAligned = aligned;
    }

    public static Boolean GetCameraRotationAligned() {
        return m_isCameraRotationAligned;
    }

    public static void setSimpleCatArrayList(ArrayList<SimpleCat> simpleCatArrayList) {
        AppCache.simpleCatArrayList = simpleCatArrayList;
    }

    public static ArrayList<SimpleCat> getSimpleCatArrayList() {
        return simpleCatArrayList;
    }

    /**
     * It divides the display height in pixels by density and tests for less than 360. For example,
     * 640 px at density 2 gives 320, so it returns true.
     */
    public static boolean isS2Device() {
        Resources resources = AppGlobals.getApplication().getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        float currentMinWidth = getDisplayHeight() / metrics.density;
        return currentMinWidth < 360;
    }

    /**
     * It is true only when deviceType is 720 and the density, truncated to int, is 1; densities
     * 1.0 to 1.99 qualify. The static field of the same name is neither read nor set here.
     */
    public static boolean isDP1Tablet() {
        if (deviceType == 720) {
            Resources resources = AppGlobals.getApplication().getResources();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            int ratio = (int) metrics.density;
            if (ratio == 1) {
                return true;
            }
        }
        return false;
    }


    public static void createTypeFace(Context context){

    }






}
