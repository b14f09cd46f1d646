package com.valrinor.talvario.designing.render;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.opengl.GLES10;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.util.SparseArray;

import com.evrinex.valrinor.database.obj.Product;
import com.evrinex.valrinor.database.obj.ProductAssembly;
import com.evrinex.valrinor.database.obj.ProductModel;
import com.evrinex.valrinor.interfaces.OnAfterProductAddedListener;
import com.evrinex.valrinor.interfaces.OnDownloadCompletedListener;
import com.evrinex.valrinor.interfaces.OnScreenshotListener;
import com.evrinex.valrinor.room3d.ColorOutlineShader;
import com.evrinex.valrinor.room3d.HotspotsColorOutlineShader;
import com.evrinex.valrinor.room3d.PlantShader;
import com.evrinex.valrinor.util.AppCache;
import com.evrinex.valrinor.util.AutoSaveUtils;
import com.evrinex.valrinor.util.DownloadManager;
import com.evrinex.valrinor.util.GlobalProperties;
import com.evrinex.valrinor.util.Log;
import com.evrinex.valrinor.util.Scene;
import com.evrinex.valrinor.util.Scene.Model;
import com.evrinex.valrinor.util.UITools;
import com.evrinex.valrinor.util.parsedObjects.JsonGenerator;
import com.google.gson.Gson;
import com.valrinor.nativeinterface.HSPhotoUtility;
import com.valrinor.talvario.designing.ToolActivity;
import com.valrinor.talvario.helpers.analytics.V1AnalyticsUtils;
import com.valrinor.talvario.helpers.debug.DebugUtilities;
import com.valrinor.talvario.helpers.graphics3d.HSObject3D;
import com.valrinor.talvario.helpers.graphics3d.Object3DAssembly;
import com.talvario.rxpack.RxSchedulers;
import com.threed.jpct.Camera;
import com.threed.jpct.Config;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.GLSLShader;
import com.threed.jpct.Interact2D;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;
import com.threed.jpct.util.MemoryHelper;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomSceneRenderer implements OnDownloadCompletedListener, GLSurfaceView.Renderer {

    public final ToolActivity toolActivity;
    public GL10 m_gl;

    public float m_initialZ;

    public final DownloadManager m_downloader;
    public IRenderHelper mRenderHelper = null; // Helper to interact with
    // view/activity

    public OnAfterProductAddedListener m_afterProductAddedListener = null;

    public final TextureManager mTextureMgr = TextureManager.getInstance();
    public final World m_world = new World();
    public Scene mScene = null;
    public SimpleVector mAmbientColor;

    public float m_angle = 0;
    public final RGBColor m_backColor = new RGBColor(0, 0, 0, 1);
    public HSObject3D m_currentModel = null;
    public Product m_currentProduct;
    public int counterItemsToLoad = 0;
    public int totalItemsToLoad = 0;
    public final Hashtable<String, HSObject3D> m_lstModels = new Hashtable<>();
    public final Hashtable<String, Object3D> m_lstExtras = new Hashtable<>();
    public final Hashtable<String, Object3D> m_lstShadows = new Hashtable<>();
    public Hashtable<String, HSObject3D> m_lstPlant = new Hashtable<>();
    public Hashtable<String, Product> m_lstProducts = new Hashtable<>();
    public Hashtable<String, Float> m_lstRotations = new Hashtable<>();
    public HashSet<String> productsHelperList = new HashSet<>();
    public Hashtable<String, List<Scene.Model>> mDuplicateProducts = new Hashtable<>();
    public FrameBuffer m_frameBuffer = null;

    public float m_translateOnX = 0.0f;
    public float m_translateOnZ = 0.0f;
    public float m_translateHeight = 0.0f;
    public float m_scale = 1.0f;
    public float m_floor = 0.0f;
    public float m_oldFloorForVersion1 = 0.0f; // used in version 1 of 3d data
    public boolean m_initialzed = false;
    public int m_screenshotFlag = -1;
    public int screenshotTag = -1;
    public SparseArray<String> mColorsMapForSaveDesign = new SparseArray<>();

    public boolean m_deleting = false;
    public String keyToDelete = "";

    public Boolean m_adding = false;
    public Boolean mIsInitModel = true;

    public boolean m_startAutosave = false;

    public boolean enableOutlineForCurrentModel = false;
    public boolean disableOutlineForAllModels = false;
    public boolean enableHotspotMode = false;
    public boolean screenshotWhenCreatingHotspotsShowing = false;
    public boolean removeScreenshotWhenCreatingHotspots = false;
    public GLSLShader m_outlineShader;
    public PlantShader m_plantShader;
    public final Object counterLock = new Object();
    public boolean forceStopLoadingProduct = false;
    public volatile int productsAddedFromCatalogSinceLastSaveCounter = 0;

    public boolean flagForRenderScreenshotWithoutContour = false;
    public boolean dismissProgressDialogOnNextFrameFlag1 = false;

    public boolean mCanvasRenderedCompletedCheckingRequired = false;
    public boolean mIsModelLoadingError = false;
    public OnScreenshotListener m_screenshotListener;

    public boolean m_resume = true;
    public boolean m_building = false;
    public boolean m_isReady = false;

    public RoomSceneRenderer(ToolActivity toolActivity, IRenderHelper view) {
        this.toolActivity = toolActivity;
        // initialize
        m_downloader = new DownloadManager();

        // set the listener
        m_downloader.setListener(this);

        mRenderHelper = view;

        initializeAmbientColor(view.getBackground());
    }

    public Hashtable<String, Product> getProducts() {
        return m_lstProducts;
    }


    /**
     * Set screenshot listener
     *
     * @param listener listener to catch a screenshot
     */
    public void setOnScreenshotListener(OnScreenshotListener listener) {
        m_screenshotListener = listener;
    }

    public void setOnAfterProductAddedListener(
            OnAfterProductAddedListener listener) {
        m_afterProductAddedListener = listener;
    }

    /**
     * Take a screenshot
     */
    public void takeScreenshot(int flag) {
        m_screenshotFlag = flag;
        screenshotTag = flag;
    }

    /**
     * get the 3D world
     *
     * @return world the 3D world
     */
    public World getWorld() {
        return m_world;
    }

    /**
     * destroy the room scene and free the resource
     */
    public void destroy() {
        if (m_world != null) {
            m_world.removeAll();
            m_world.dispose();
        }
    }

    public Bitmap getBitmap() {
        Bitmap sBackground = null;
        try {
            sBackground = mRenderHelper.getBackground();
            Bitmap model = savePixels(getFrameBuffer().getWidth(),
                    getFrameBuffer().getHeight(), m_gl);
            return combineImagesCrop(sBackground, model);
        } catch (Exception e) {
            UITools.handle(null, e);
            return null;
        }
    }

    /**
     * If we take a screenshot for hotspots mode - we should use black background instead of picture
     *
     * @return Bitmap
     */
    public final Bitmap getBitmapForHotspots() {
        Bitmap sBackground = null;
        try {
            sBackground = mRenderHelper.getBackground();
            if (sBackground == null) {
                return null;
            }

            // The black bitmap matches the frame buffer size, so the aspects are equal and
            // combineImagesCrop crops nothing.
            Bitmap blackBgBitmap = Bitmap.createBitmap(getFrameBuffer().getWidth(),
                    getFrameBuffer().getHeight(), sBackground.getConfig());
            Canvas canvas = new Canvas(blackBgBitmap);
            canvas.drawColor(Color.BLACK);

            Bitmap model = savePixels(getFrameBuffer().getWidth(),
                    getFrameBuffer().getHeight(), m_gl);
            return combineImagesCrop(blackBgBitmap, model);
        } catch (Exception e) {
            UITools.handle(null, e);
            return null;
        }
    }

    /**
     * Converts the bottom-up GL_RGBA read-back into a top-down ARGB_8888 bitmap. Each int read on
     * a little-endian device holds the bytes as A,B,G,R, so red and blue are swapped, and row i is
     * written to row h-1-i because GL row 0 is the bottom of the screen. Example: 0xFF3366CC
     * becomes 0xFFCC6633. Both arrays take w*h ints.
     */
    public static Bitmap savePixels(int w, int h, GL10 gl) {
        int b[] = new int[w * h];
        int bt[] = new int[w * h];
        IntBuffer ib = IntBuffer.wrap(b);
        ib.position(0);
        gl.glReadPixels(0, 0, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, ib);

        /*
         * remember, that OpenGL bitmap is incompatible with Android bitmap and
         * so, some correction need.
         */
        for (int i = 0, k = 0; i < h; i++, k++) {
            for (int j = 0; j < w; j++) {
                // k always equals i, so this reads source row i and fills destination row h-1-i.
                int pix = b[i * w + j];
                int pb = (pix >> 16) & 0xff;
                int pr = (pix << 16) & 0x00ff0000;
                int pix1 = (pix & 0xff00ff00) | pr | pb;
                bt[(h - k - 1) * w + j] = pix1;
            }
        }
        return Bitmap.createBitmap(bt, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * combine original background bitmap and the screenshot
     *
     * @param background original background bitmap
     * @param model      screenshot bitmap
     */
    public final Bitmap combineImagesCrop(Bitmap background, Bitmap model) {
        int xNotVisibleSize = 0, yNotVisibleSize = 0;
        boolean cropHorizontally = false;

        float originalAspect = (float) background.getWidth()
                / (float) background.getHeight();
        float frameBufferAspect = (float) model.getWidth()
                / (float) model.getHeight();

        if (originalAspect >= frameBufferAspect) {
            // crop the background on the left and right
            cropHorizontally = true;
            // Crop example: background 1600×900 and frame buffer 1000×1000 give scale 0.9 and a
            // margin of (1600 - 900) / 2 = 350 per side, for a 900×900 result. The model is then
            // stretched to that size.
            float scale = background.getHeight() / (float) model.getHeight();
            xNotVisibleSize = background.getWidth()
                    - Math.round(model.getWidth() * scale);
            xNotVisibleSize /= 2;
        } else {
            // crop the background on the top and bottom
            cropHorizontally = false;
            float scale = background.getWidth() / (float) model.getWidth();
            yNotVisibleSize = background.getHeight()
                    - Math.round(model.getHeight() * scale);
            yNotVisibleSize /= 2;
        }

        Bitmap c = null;

        if (cropHorizontally) {
            // The margin not used by the chosen branch stays 0, so both branches produce the same
            // size.
            c = Bitmap.createBitmap(background.getWidth() - 2
                            * xNotVisibleSize, background.getHeight() - 2
                            * yNotVisibleSize,
                    background.getConfig());
        } else {
            c = Bitmap.createBitmap(background.getWidth() - 2
                            * xNotVisibleSize, background.getHeight() - 2
                            * yNotVisibleSize,
                    background.getConfig());

        }

        Canvas comboImage = new Canvas(c);

        Paint bitmapPaint = null;
        bitmapPaint = UITools.getGenericBitmapPaint();

        comboImage.drawBitmap(background, new Rect(xNotVisibleSize,
                        yNotVisibleSize, background.getWidth()
                        - xNotVisibleSize, background.getHeight()
                        - yNotVisibleSize),
                new Rect(0, 0, c.getWidth(), c.getHeight()), UITools
                        .getGenericBitmapPaint());
        comboImage.drawBitmap(model, new Rect(0, 0, model.getWidth(),
                        model.getHeight()), new Rect(0, 0,
                        c.getWidth(), c.getHeight()),
                bitmapPaint);

        return c;
    }

    /**
     * get scene in JSON string format
     *
     * @param sceneCode name of the scene
     * @return the scene in JSON string format
     */
    public String getSceneJson(String sceneCode) {
        // Any failure, including a null scene, yields "".
        try {
            return getScene(false, sceneCode).toJSON();
        } catch (Exception e) {
        }
        return "";
    }

    public Scene getScene(boolean refreshWorld, String sceneCode) {

        Scene scene = new Scene();
        try {
            if (refreshWorld) {
                m_world.removeAll();
                initWorld();
                // Asks the next frame to start the hotspot capture sequence.
                screenshotWhenCreatingHotspotsShowing = true;
            }

            scene.cube = AppCache.getCubeBackWall() == null ? null : AppCache.getCubeBackWall().clone();
            if (AppCache.getCameraUp() != null)
                scene.up = new SimpleVector(AppCache.getCameraUp());
            scene.version = AppCache.m_formatVersion;
            scene.direction = new SimpleVector(AppCache.getCameraDirection());

            // Without a background, the scene is returned with only camera data set.
            Bitmap sBackground = mRenderHelper.getBackground();
            if (sBackground == null) {
                DebugUtilities.triggerException("invalid cache");
                return scene;
            }

            scene.imageSizeWidth = sBackground.getWidth();
            scene.imageSizeHeight = sBackground.getHeight();

            scene.cameraYFOV = Scene.vFOVFromFrameToImageReverse(AppCache.vFOV, getFrameBuffer()
                    .getWidth(), getFrameBuffer().getHeight(), scene.imageSizeWidth,
                    scene.imageSizeHeight, scene.version);
            scene.cameraXFOV = Scene.hFOVFromFrameToImageReverse(AppCache.vFOV, getFrameBuffer()
                    .getWidth(), getFrameBuffer().getHeight(), scene.imageSizeWidth,
                    scene.imageSizeHeight, scene.version);
            scene.globalScale = AppCache.globalScale();

            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            scene.timeStamp = cal.getTime();

            scene.sceneName = sceneCode;

            ArrayList<Model> list = new ArrayList<>();
            // Keys come from m_lstProducts, and each must also be in m_lstModels. Otherwise the
            // whole call returns null.
            for (String key : m_lstProducts.keySet()) {
                Scene.Model model = new Scene.Model();
                HSObject3D obj = m_lstModels.get(key);
                model.keyObject = obj.getKeyObject();
                model.objects = obj.getAllGeometries();

                model.shadow = m_lstShadows.get(key);

                model.product = m_lstProducts.get(key);

                model.extra = m_lstExtras.get(key);

                HSObject3D hsObj = m_lstPlant.get(key);
                model.plant = hsObj == null ? null : hsObj.getKeyObject();

                model.productId = m_lstProducts.get(key).getInternalId();
                SimpleVector pos = obj.getTranslation();
                model.x = pos.x;
                model.y = pos.y;
                model.z = pos.z;
                model.zIndex = 200; // just by default
                model.scale = obj.getScale();
                model.yRot = m_lstRotations.get(key);
                list.add(model);
            }

            scene.models = new Scene.Model[0];
            scene.models = list.toArray(scene.models);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return scene;
    }

    @SuppressLint("NewApi")
    public void loadSceneFromJson(final String productsOBJ, String sceneString, int width, int height) {
        try {
            m_building = false;

            final Scene scene;
            try {
                scene = new Scene(sceneString);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            mScene = scene;

            m_currentModel = null;
            m_currentProduct = null;
            m_lstShadows.clear();
            m_lstProducts.clear();
            m_lstExtras.clear();
            m_lstRotations.clear();
            m_lstModels.clear();
            m_lstPlant.clear();
            m_world.removeAll();
            m_world.newCamera();

            // Camera and FOV state must be in AppCache before initWorld, because initWorld →
            // updateCamera reads it.
            AppCache.setCameraDirection(scene.direction);
            AppCache.setCameraUp(scene.up);
            AppCache.m_formatVersion = scene.version;

            AppCache.hFOV = scene.hFOVforScreen(width, height);
            AppCache.vFOV = scene.vFOVforScreen(width, height);
            AppCache.setGlobalScale(scene.globalScale);
            AppCache.m_prevGlobalScale = AppCache.globalScale();
            AppCache.scaleIsLock = scene.scaleIsLock;
            // fix old data of v1 - so that we can render old scene
            if (scene.cube != null && scene.version.equals("1")) {
                // Version 1 floor and top y values are doubled for rendering. The original floor y
                // is kept so adjustRootModelMatrix can shift wall and ceiling items (zIndex > 200)
                // by it.
                m_oldFloorForVersion1 = scene.cube[3].y;
                scene.cube[3].y *= 2;
                scene.cube[2].y *= 2;

            }

            if (scene.cube != null) {
                AppCache.setCubeBackWall(Arrays.copyOf(scene.cube, scene.cube.length));
            } else {
                DebugUtilities.triggerException();
                AppCache.setCubeBackWall(new SimpleVector[5]);
            }

            AutoSaveUtils.saveGlobalScale(AppCache.globalScale());

            // Forces initWorld to rebuild ambient light, floor and camera for the loaded scene.
            m_initialzed = false;
            initWorld();

            // Set before any download is dispatched, so every completion or failure has something
            // to decrement.
            counterItemsToLoad = scene.models.length;
            totalItemsToLoad = counterItemsToLoad;

            Texture.defaultTo4bpp(true);
            if (scene.models == null || scene.models.length == 0) {
                dismissProgressDialogOnNextFrameFlag1 = true; // dismiss
            }

            // Extract product JSON object from - productsJSON array
            HashMap<String, JSONObject> map = new HashMap<>();
            int i;
            JSONArray jsonProducts;
            try {
                jsonProducts = new JSONArray(productsOBJ);
                for (i = 0; i < jsonProducts.length(); i++) {

                    JSONObject jsonProduct = jsonProducts.getJSONObject(i);
                    map.put(jsonProduct.optString("u"), jsonProduct); // "u"
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            // Loop all of models from loaded design
            for (Scene.Model model : scene.models) {
                JSONObject jsonProduct = map.get(model.productId);
                if (jsonProduct == null) {
                    // A model whose product is absent from productsOBJ still loads, with
                    // placeholder "Generic" product data.
                    jsonProduct = handleModelExistButNotProduct(model);
                }

                // "r" holds a one-element array. Stripping the brackets leaves its single object,
                // e.g. [{"n":…}] becomes {"n":…}.
                String json = jsonProduct.getString("r").replace("[", "").replace("]", "");
                JSONObject jsonPrice = new JSONObject(json);

                JSONArray jsArray = jsonProduct.getJSONArray("images");
                ArrayList<String> images = new ArrayList<>();

                for (int j = 0; j < jsArray.length(); j++) {
                    images.add((String) jsArray.get(j));
                }

                Product product;
                if (model.subModels.isEmpty()) {
                    product = new Product(model.productId, false);
                } else {
                    product = new ProductAssembly(model.productId, false);
                }
                JSONObject modelJO = jsonProduct.optJSONObject("model");
                if (modelJO != null) {
                    final String modelJsonData = modelJO.toString();
                    Gson gson = new Gson();
                    ProductModel productModel = gson.fromJson(modelJsonData, ProductModel.class);
                    product.setModel(productModel);
                }
                product.set_product_name(jsonProduct.optString("n"));
                product.set_brand_name(jsonProduct.optString("v"));
                product.setIsAsset(false);
                product.set_vendor_thumb(jsonProduct.optString("vu"));
                product.setZIndex(model.zIndex);
                product.set_timestamp(System.currentTimeMillis());
                product.set_retailName(jsonPrice.opt("n").toString());
                product.set_brandUrlWeb(jsonPrice.opt("u").toString());
                product.set_price(jsonPrice.opt("p").toString());
                product.setImages(images);

                // The first cached JSON for an id is kept. Later loads do not overwrite it.
                if (!AppCache.productsCacheAsString.containsKey(jsonProduct.optString("u"))) {
                    AppCache.productsCacheAsString.put(jsonProduct.optString("u"), jsonProduct.toString());
                }

                // Only the first model of each internal id is downloaded. Later models with the
                // same id wait in mDuplicateProducts and are built from the first one's geometry
                // in loadDuplicatedModel. Ids listed as duplicateProblematicProducts are always
                // downloaded on their own. Each queued model still counts in counterItemsToLoad.
                if (productsHelperList.contains(product.getInternalId())
                        && !GlobalProperties.getInstance().duplicateProblematicProducts
                        .contains(product.getInternalId())) {
                    List<Scene.Model> tempModels = mDuplicateProducts.get(product.getInternalId());
                    if (tempModels == null) {
                        tempModels = new ArrayList<>();
                        mDuplicateProducts.put(product.getInternalId(), tempModels);
                    }
                    tempModels.add(model);
                } else {
                    productsHelperList.add(product.getInternalId());
                    final Product productToLoad = product;
                    RxSchedulers.runOnIoThread(() -> addItemInternal(productToLoad, model));
                }
            }

            // With no models, no download will call the listener, so it is called here directly.
            if (scene.models.length == 0) {
                m_afterProductAddedListener.onAfter();
                mCanvasRenderedCompletedCheckingRequired = true;
            }
            map.clear();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final JSONObject handleModelExistButNotProduct(Model model) {
        return JsonGenerator.generateProductJson(model.productId, 0, model.zIndex, "", "Generic", "", "",
                "Generic", "", "", new ArrayList<String>());

    }


    public void loadScene(Scene scene) {

        m_building = false;
        m_world.newCamera();

        m_initialzed = false;

        initWorld();

        if (scene.models != null) {
            for (Model model : scene.models) {

                HSObject3D hsObj = new HSObject3D(model.keyObject, model.objects);
                hsObj.addToWorld(m_world);
                hsObj.setCollisionMode(1);

                String key = hsObj.getName();

                m_lstModels.put(key, hsObj);

                m_lstProducts.put(key, model.product);

                m_lstRotations.put(key, model.yRot);

                if (model.shadow != null) {
                    m_lstShadows.put(key, model.shadow);
                }

                if (model.extra != null) {
                    m_lstExtras.put(key, model.extra);
                }
                if (model.plant != null) {
                    m_lstPlant.put(key, new HSObject3D(model.plant, null));
                }
            }
        }
        if (!m_adding)
            m_building = false;
        mCanvasRenderedCompletedCheckingRequired = true;
    }

    /**
     * Set the scale
     *
     * @param scale scale
     */
    public void setScale(float scale) {
        m_scale = scale;
    }

    /**
     * Get the scale
     *
     * @return the scale
     */
    public float getScale() {
        return m_scale;
    }

    /**
     * Set the rotation angle to apply on the next frame
     *
     * @param angle angle of rotation
     */
    public void setAngle(float angle) {

        m_angle = angle;
    }

    /**
     * get the angle
     *
     * @return the angle
     */
    public float getAngle(String key) {
        try {
            // An unknown key unboxes null and falls to 0.
            return m_lstRotations.get(key);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Set absolute rotation angle of the current model
     *
     * @param angle angle of rotation
     */
    public void setAbsoluteAngle(float angle) {
        // The rotation is rebuilt from scratch as scale, then the X flip, then the Y angle, and
        // any pending relative rotation is dropped.
        m_angle = 0.0f;

        Matrix rot = new Matrix();
        rot.scalarMul(m_scale);
        rot.rotateX((float) Math.PI);
        rot.rotateY(angle);

        m_currentModel.setRotationMatrix(rot);
        m_lstRotations.put(m_currentModel.getName(), angle);
    }

    /**
     * Set the current model
     *
     * @param model the current model in 3D world
     */
    public synchronized void setCurrentModel(HSObject3D model) {
        try {
            if (model == m_currentModel) {
                return;
            }

            if (model != null) {
                m_currentModel = null;
                // Takes the model's own scale so the next frame does not rescale it.
                m_scale = model.getScale();
                m_currentProduct = m_lstProducts.get(model.getName());
            } else {
                m_currentProduct = null;
            }
            m_currentModel = model;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Product getCurrentProduct() {
        return m_currentProduct;
    }

    public HSObject3D getCurrentModel() {
        return m_currentModel;
    }

    public String getCurrentModelName() {
        return m_currentModel == null ? "" : m_currentModel.getName();
    }

    /**
     * get the frame buffer
     *
     * @return the frame buffer
     */
    public FrameBuffer getFrameBuffer() {
        return m_frameBuffer;
    }

    /**
     * Init the world
     */
    public final void initWorld() {
        m_lstProducts.clear();
        m_lstRotations = new Hashtable<>();
        m_lstShadows.clear();

        m_lstModels.clear();
        m_currentModel = null;
        m_currentProduct = null;
        m_world.setClippingPlanes(1f, 10000f);
        // Ambient light, floor and camera are rebuilt only after m_initialzed has been reset to
        // false. The model lists are cleared on every call.
        if (!m_initialzed) {

            m_world.setAmbientLight((int) mAmbientColor.x, (int) mAmbientColor.y, (int) mAmbientColor.z);
            m_initialzed = true;

            updateFloor();
            updateCamera();
        }

    }

    public boolean getIsAttachedToWall() {
        // Items with zIndex 400 count as wall items only when a wall cube exists.
        return m_currentProduct != null && m_currentProduct.getZIndex() == 400
                && AppCache.getCubeBackWall() != null;
    }

    public void updateFloor() {
        // The floor is the y of cube point 3. Fewer than four points, or a missing point 3, gives
        // 0.
        if (AppCache.getCubeBackWall() != null && AppCache.getCubeBackWall().length - 1 >= 3
                && AppCache.getCubeBackWall()[3] != null) {
            m_floor = AppCache.getCubeBackWall()[3].y;
            Log.e("newFloor", String.valueOf(m_floor));
        } else {
            m_floor = 0;
        }
    }

    public void updateCamera() {
        m_world.newCamera();
        Camera camera = m_world.getCamera();
        camera.setFOVLimits(camera.convertDEGAngleIntoFOV(10),
                camera.convertDEGAngleIntoFOV(170));
        camera.setBack(new Matrix());

        // Only aligned 1.2 scenes lift the camera by the floor height. updateFloor has to run
        // first, which initWorld ensures.
        if (AppCache.m_formatVersion.equals("1.2") && AppCache.m_isCameraRotationAligned) {
            camera.moveCamera(4, m_floor + 10);
        } else {
            camera.moveCamera(4, 10);
        }

        // A saved or analysed orientation is used as is. Otherwise the camera is built from the
        // device pitch and roll, and the result is written back to AppCache so later saves and
        // reloads reuse it.
        if ((AppCache.getCameraDirection() != null
                && AppCache.getCameraUp() != null) || AppCache.orientationFromAnalysis) {

            camera.setOrientation(AppCache.getCameraDirection(), AppCache.getCameraUp());
            camera.setYFOV(camera.convertRADAngleIntoFOV(AppCache.vFOV));
            camera.setFOV(camera.convertRADAngleIntoFOV(AppCache.hFOV));

        } else {
            if (AppCache.getOrientantion() != null) {
                float pitch = AppCache.getOrientantion()[1]; // [-pi, pi]
                float roll = AppCache.getOrientantion()[2]; // [-pi/2,pi/2]

                camera.rotateCameraAxis(new SimpleVector(1, 0, 0), pitch);
                camera.rotateCameraAxis(new SimpleVector(0, 0, 1), -roll);

            }

            AppCache.setCameraDirection(camera.getDirection());
            AppCache.setCameraUp(camera.getUpVector());

            camera.setYFOV(-1f);
            camera.setFOV(camera.convertRADAngleIntoFOV(AppCache.hFOV));
            AppCache.setRotationMatrix(Scene.calcMatrixFromDirectionalVectors(
                    AppCache.getCameraDirection(), AppCache.getCameraUp()));

        }

        {
            // m_initialZ is the default depth for floor items. With t = π/4 minus the camera's
            // tilt away from +Z, it is 40·tan(t), and t is floored at 0. Example: looking straight
            // along +Z gives 40·tan(π/4) = 40. A tilt of π/4 or more gives 0.
            float fov = AppCache.getCameraDirection().calcAngle(
                    new SimpleVector(0, 0, 1));
            float angle = (float) (1 * Math.PI / 2.0 - fov - Math.PI / 4.0);
            angle = Math.max(0.0f, angle);
            float range = 20 * (float) (2 * Math.tan(angle));
            m_initialZ = range;

        }
    }


    public void addItem() {
        m_adding = true;
    }

    public void recoverItem() {
        mIsInitModel = false;
    }

    @Override
    public void onDownloadCompleted(Product product, final Scene.Model originalModel) {
        // Download callbacks arrive off the GL thread. The world and model tables are changed only
        // on the GL thread, where onDrawFrame also uses them.
        toolActivity.queueEventOnGLThread(() -> loadModelsToWorld(product, originalModel, true));
    }

    public final void loadModelsToWorld(Product product, Model originalModel, boolean addTextures) {
        LinkedList<Product> products;
        if (product instanceof ProductAssembly) {
            products = ((ProductAssembly) product).getChildren();
            if (products == null)
                // case where we trying to load a product that is not a product but only an image.
                return;
        } else {
            products = new LinkedList<>();
            products.add(product);
        }

        // An empty or geometry-less product, or any load after an out-of-memory stop, is treated
        // as a failure so the counter still moves.
        if (products.isEmpty()
                || products.get(0) == null
                || products.get(0).getGeometry() == null
                || forceStopLoadingProduct) {
            onModelLoadFailure(products);
            return;
        }

        try {
            HSObject3D tempRoot = null;
            HSObject3D parentModel = null;

            // mIsInitModel is false only after recoverItem. In that case the loaded parts attach
            // to the cached 3D model and take the current product's internal id. Multi-part
            // products get an Object3DAssembly parent, and a single part becomes the root itself.
            if (mIsInitModel) {
                if (products.size() != 1) {
                    parentModel = new HSObject3D(new Object3DAssembly(0), null);
                }

            } else {
                if (products.size() != 1) {
                    parentModel = AppCache.getCurrent3DModel();
                }
            }

            HSObject3D loadedHsObject3D = null;
            for (Product currentProduct : products) {
                if (currentProduct.getTexture() != null)
                    addTextureToWorld(currentProduct.getTexture(), currentProduct);

                Object3D shadow = currentProduct.getShadow();
                Object3D[] geometryArray = currentProduct.getGeometry();

                // A shadow is looked for only when the product has none and at least two
                // geometries. A lone geometry is never taken as its own shadow.
                if (shadow == null && geometryArray.length >= 2)
                    shadow = findShadow(geometryArray);

                // Duplicates are cloned from this product's geometry and shadow before
                // stripGeometries below discards the source data, so this call has to come first.
                // Duplicates themselves load with addTextures false, which stops the recursion and
                // keeps their shared data from being stripped again.
                if (addTextures) {
                    loadDuplicatedModel(product, shadow);
                }

                if (!mIsInitModel) {
                    currentProduct.set_internalId(AppCache.getCurrentProduct().getInternalId());
                }

                loadedHsObject3D = addToWorld(currentProduct, geometryArray, shadow);

                if (addTextures) {
                    synchronized (mTextureMgr) {
                        currentProduct.stripGeometries();
                        if (shadow != null)
                            shadow.strip();

                        String innerGeometryName = loadedHsObject3D.getKeyObject().getName();
                    }
                }

                if (parentModel != null && loadedHsObject3D != null)
                    parentModel.getKeyObject().addChild(loadedHsObject3D.getKeyObject());

                currentProduct.cacheObject(loadedHsObject3D);
            }

            tempRoot = parentModel != null ? parentModel : loadedHsObject3D;

            // adjustRootModelName
            if (tempRoot != null && tempRoot.getName().isEmpty())
                tempRoot.setName(product.getInternalName());
            // Adjust the matrix of the root model
            adjustRootModelMatrix(product, tempRoot, originalModel);


        } catch (java.lang.OutOfMemoryError e) {
            handleOutOfMemoryError();
        } catch (Exception e) {
            UITools.handle(toolActivity, e);
        } finally {
            // Every load attempt that reaches the try, failed or not, decrements the shared
            // counter under counterLock. When it reaches 0, duplicate tracking is cleared,
            // textures are compressed and all model geometry is stripped. A single catalog add
            // starts the counter at -1 in onDrawFrame, so its decrement lands at -2, which is
            // reset to 0 below. Either way the progress dialog is dismissed on the next frame.
            synchronized (counterLock) {
                counterItemsToLoad--;

                m_afterProductAddedListener.onAfter();

                if (counterItemsToLoad == 0) {

                    productsHelperList.clear();
                    mDuplicateProducts.clear();
                    synchronized (mTextureMgr) {
                        try {
                            mTextureMgr.compress();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    synchronized (m_lstModels) {
                        try {
                            Enumeration<HSObject3D> e = m_lstModels.elements();

                            while (e.hasMoreElements()) {
                                Object3D obj = e.nextElement().getKeyObject();
                                obj.strip();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }

                    m_building = false;
                    mCanvasRenderedCompletedCheckingRequired = true;

                } else if (counterItemsToLoad < 0) {
                    // the counter went below zero: reset it and go further
                    counterItemsToLoad = 0;
                    m_building = false;
                    m_resume = true;
                    mCanvasRenderedCompletedCheckingRequired = true;

                }

                if (counterItemsToLoad <= 0) {
                    dismissProgressDialogOnNextFrameFlag1 = true;
                }
            }

            // The current product is cleared after every load, so a later catalog add must set it
            // again.
            AppCache.setCurrentProduct(null);
        }
    }

    public final boolean isPlant(Object3D[] geoms) {

        if (geoms.length == 0) {
            return false;
        }
        for (Object3D o : geoms) {
            String geometryName = o.getName();
            // Matching is case-insensitive on the geometry name. The first match also gets the
            // plant shader.
            if (geometryName.toLowerCase().contains("plant")) {
                enablePlantShaderForModel(new HSObject3D(o, null));
                return true;
            }
        }

        return false;
    }

    public final HSObject3D addToWorld(Product product, Object3D[] geoms, Object3D shadow) {
        try {
            if (geoms.length == 0 || forceStopLoadingProduct) {
                return null;
            }
            HSObject3D m = new HSObject3D(null, geoms);
            m.build(shadow, product.getInternalId(), product.getInternalName());

            Object3D extra = null;
            // Extras are keyed by internal name. A glass geometry takes precedence, otherwise the
            // first mask geometry is used. They are the objects removed and restored around
            // hotspot captures.
            if (m.getGlassIndex() > -1) {
                extra = geoms[m.getGlassIndex()];
                m_lstExtras.put(product.getInternalName(), extra);
            } else {
                for (int i = 0; i < geoms.length; i++) {
                    if (m.getShadowIndex() != i) {
                        if (m.getGlassIndex() > -1) {
                            extra = geoms[m.getGlassIndex()];
                            m_lstExtras.put(product.getInternalName(), extra);
                        }

                        if (m.getFirstMaskIndex() > -1) {
                            extra = geoms[m.getFirstMaskIndex()];
                            m_lstExtras.put(product.getInternalName(), extra);
                        }

                    }
                }
            }
            // The stored position is in the product's original scale, so it is multiplied by
            // originScale before the translation is applied.
            if (product.getPosition() != null) {
                m.rotateY(-product.getRotation());
                m.translate(product.getPosition()[0] * product.originScale, product.getPosition()[1] * product.originScale, product.getPosition()[2] * product.originScale);

            }

            m.setName(product.getInternalName());

            m_world.addObjects(geoms);

            if (shadow != null) {
                m_lstShadows.put(m.getName(), shadow);
            }
            if (isPlant(geoms)) {
                m_lstPlant.put(m.getName(), m);
            }

            return m;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public final Object3D findShadow(Object3D[] geomtryArray) {
        Object3D shadow = null;
        if (geomtryArray == null) {
            return null;
        }
        // The last geometry whose name contains "shadow" (any case) wins. If none matches, the
        // last geometry is the shadow, which assumes a non-empty array.
        for (Object3D o : geomtryArray) {
            String geometryName = o.getName();
            if (geometryName.toLowerCase().contains("shadow")) {
                shadow = o;
            }
        }
        if (shadow == null) {
            shadow = geomtryArray[geomtryArray.length - 1];
        }
        return shadow;
    }

    public SparseArray<String> getmColorsMapForSaveDesign() {

        return mColorsMapForSaveDesign;
    }

    public void clearColorsMapForSaveDesign() {

        mColorsMapForSaveDesign.clear();
    }

    public final void enableOutlineForModel(HSObject3D model) {
        if (model == null) {
            return;
        }
        synchronized (m_world) {
            try {
                // One outline shader is created lazily and shared by all models.
                if (m_outlineShader == null)
                    m_outlineShader = new ColorOutlineShader(toolActivity);
                model.setLighting(0);
                model.setAdditionalColor(new RGBColor(100, 100, 0));

                model.setShader(m_outlineShader);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void disableOutlineForModel(HSObject3D model) {

        synchronized (m_world) {
            try {
                // Plants return to the plant shader rather than to no shader.
                if (m_lstPlant.containsKey(model.getName())) {
                    enablePlantShaderForModel(model);
                } else {
                    model.setShader(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void enablePlantShaderForModel(HSObject3D model) {
        if (model == null) {
            return;
        }

        synchronized (m_world) {
            try {
                if (m_plantShader == null)
                    m_plantShader = new PlantShader(toolActivity);
                model.setLighting(0);
                model.setAdditionalColor(new RGBColor(100, 100, 0));

                model.setShader(m_plantShader);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void disableHotspotsMode() {
        synchronized (m_lstShadows) {
            if (m_lstShadows.size() > 0) {
                for (String key : m_lstShadows.keySet()) {
                    m_world.addObject(m_lstShadows.get(key));
                }
            }
        }

        synchronized (m_lstExtras) {
            if (m_lstExtras.size() > 0) {
                for (String key : m_lstExtras.keySet()) {
                    m_world.addObject(m_lstExtras.get(key));
                }
            }
        }
    }

    public final void enableHotspotsModeForModel(HSObject3D model, float color) {
        if (model == null) {
            return;
        }
        synchronized (m_world) {
            try {
                GLSLShader shader;
                // A new shader is built per model because each one holds its own iColor uniform.
                shader = new HotspotsColorOutlineShader(toolActivity);
                // The same value goes to R, G and B, giving a grey level. Example: color 3 gives
                // 3/255 ≈ 0.0118 per channel.
                shader.setUniform("iColor", new float[]{color / 255f, color / 255f, color / 255f, 1f});

                model.setShader(shader);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void enableHotspotsModeForModels() {
        if (m_lstModels != null) {
            synchronized (m_lstModels) {
                if (m_lstModels.size() > 0) {

                    // Shadows and extras are taken out of the world so only the model silhouettes
                    // carry hotspot colours. disableHotspotsMode adds them back.
                    if (m_lstShadows != null && m_lstShadows.size() > 0) {
                        for (String key : m_lstShadows.keySet()) {
                            m_world.removeObject(m_lstShadows.get(key));
                        }
                    }

                    if (m_lstExtras.size() > 0) {
                        for (String key : m_lstExtras.keySet()) {
                            m_world.removeObject(m_lstExtras.get(key));
                        }
                    }

                    Set<String> modelsKeys = m_lstModels.keySet();
                    int cnt = 1;
                    HashMap<String, Integer> productsColors = new HashMap<String, Integer>();
                    mColorsMapForSaveDesign.clear();
                    for (String key : modelsKeys) {
                        HSObject3D model = m_lstModels.get(key);
                        Product product = m_lstProducts.get(model.getName());

                        // Each distinct branded product id gets its own grey level 1, 2, 3…, in
                        // key order. Unbranded or "Generic" products get 0, which matches the
                        // black background. mColorsMapForSaveDesign maps each level back to its
                        // product id, so a pixel value in the capture identifies the product.
                        // Example: branded A, Generic B, A again gives A=1, B=0.
                        if (!productsColors.containsKey(product.getInternalId())) {
                            if (product.get_brand_name() != null
                                    && !"Generic".equalsIgnoreCase(product.get_brand_name())) {
                                productsColors.put(product.getInternalId(), cnt);
                                mColorsMapForSaveDesign.put(cnt, product.getInternalId());
                                cnt++;
                            } else {
                                productsColors.put(product.getInternalId(), 0);
                            }
                        }
                        enableHotspotsModeForModel(m_lstModels.get(key),
                                productsColors.get(product.getInternalId()));
                    }
                }
            }
        }
    }

    /**
     * Reset the position and rotation of the model
     */
    public synchronized void resetModelPositionAndRotation() {
        try {
            SimpleVector v;
            float angle;
            setAbsoluteAngle(0.0001f);
            m_currentModel.clearTranslation();
            int zIndex = m_currentProduct.getZIndex();
            if (zIndex == 100) {
                // put on the floor
                v = new SimpleVector(0, 1, m_initialZ);
            } else if (zIndex == 500) {
                // put on the ceiling
                v = new SimpleVector(0, (float) (m_world.getCamera().getPosition().y * 1.5),
                        30);

            } else if (zIndex == 400 && AppCache.getCubeBackWall() != null) {
                DisplayMetrics displaymetrics = new DisplayMetrics();
                toolActivity.getWindowManager().getDefaultDisplay()
                        .getMetrics(displaymetrics);
                int height = displaymetrics.heightPixels;
                int width = displaymetrics.widthPixels;
                // put on the wall
                SimpleVector b = new SimpleVector(AppCache.getCubeBackWall()[2]);
                // NB is the unit direction from cube point 3 to cube point 2. It moves the item
                // one unit along the wall, away from the chosen edge.
                b.sub(AppCache.getCubeBackWall()[3]);

                SimpleVector NB = b.normalize();
                float sphereRadius = 1;
                NB.scalarMul(sphereRadius);

                // project 3D-2D point and check if it is in the screen
                SimpleVector p1 = Interact2D.project3D2D(m_world.getCamera(), m_frameBuffer,
                        AppCache.getCubeBackWall()[3]);
                // Screen bounds come from the display metrics, not the frame buffer. If point 3 is
                // on screen, the item goes to the middle of edge 3–0. Otherwise it goes to the
                // middle of edge 2–1 if point 2 is visible. Failing both, it goes to the centroid
                // of the four points.
                if (p1 != null && p1.x >= 0 && p1.y >= 0
                        && p1.x < width && p1.y < height) {

                    v = new SimpleVector(AppCache.getCubeBackWall()[3]);
                    v.add(AppCache.getCubeBackWall()[0]);
                    v.scalarMul(0.5f);
                    v.add(NB);

                } else {
                    SimpleVector p3 = Interact2D.project3D2D(m_world.getCamera(), m_frameBuffer,
                            AppCache.getCubeBackWall()[2]);
                    if (p3 != null && p3.x >= 0 && p3.y >= 0
                            && p3.x < width
                            && p3.y < height) {
                        v = new SimpleVector(AppCache.getCubeBackWall()[2]);
                        v.add(AppCache.getCubeBackWall()[1]);
                        v.scalarMul(0.5f);
                        NB.scalarMul(-1);
                        v.add(NB);

                    } else {
                        v = new SimpleVector(AppCache.getCubeBackWall()[3]);
                        v.add(AppCache.getCubeBackWall()[0]);
                        v.add(AppCache.getCubeBackWall()[1]);
                        v.add(AppCache.getCubeBackWall()[2]);
                        v.scalarMul(0.25f);
                    }
                }

                // Turns the item to face out of the wall: the angle between NB and +Z, plus 3π/2.
                angle = NB.calcAngle(new SimpleVector(0, 0, 1)) + ((float) Math.PI / 2.0f)
                        + (float) Math.PI;
                setAbsoluteAngle(angle);

            } else {
                // put in 3D world under the point at the lower part of the screen
                v = new SimpleVector(0, 0, m_initialZ);
                // 2D to 3D
                SimpleVector w = Interact2D.reproject2D3DWS(m_world.getCamera(), getFrameBuffer(),
                        getFrameBuffer().getWidth() >> 1,
                        (int) ((float) getFrameBuffer().getHeight() * 0.75f)).normalize();

                SimpleVector floor = new SimpleVector(0.0f, 1f, 0.0f);
                // Casts a ray through the horizontal centre at 75% of the screen height and walks
                // it to the y = 0 plane. The distance is |camera.y / ray.y|. If the ray is almost
                // parallel to that plane, v keeps (0, 0, m_initialZ).
                if (Math.abs(w.calcDot(floor)) > 0.0001) {
                    float newY = Math.abs(m_world.getCamera().getPosition().calcDot(floor)
                            / w.calcDot(floor));

                    // The distance is clamped between the depth at which the model spans 38% of
                    // the screen (nearest) and 2% (farthest). A smaller proportion gives a larger
                    // depth.
                    if (newY > getModelDepth(0.02f)) {
                        newY = getModelDepth(0.02f);
                    } else if (newY < getModelDepth(0.38f)) {
                        newY = getModelDepth(0.38f);
                    }
                    w.scalarMul(newY);

                    SimpleVector o = new SimpleVector(m_world.getCamera().getPosition());
                    o.add(w);
                    v.set(o);
                }
            }

            m_currentModel.translate(v.x, v.y, v.z);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void addItemInternal(Product product, Model model) {
        try {
            // download the object
            m_downloader.getModel(toolActivity, product, model);
        } catch (Exception e) {
            UITools.handle(toolActivity, e);
        }
    }

    /**
     * Get the coordinates of all the models in the screen coordinate
     */
    public HashMap<String, SimpleVector> getCoordinates() {

        HashMap<String, SimpleVector> imageCoords = new HashMap<String, SimpleVector>();
        Set<String> keys = m_lstModels.keySet();
        for (String key : keys) {
            HSObject3D model = m_lstModels.get(key);
            //check if it is assembly:
            if (model.getKeyObject() instanceof Object3DAssembly) {
                // Assemblies are projected from their computed centre, and single objects from
                // jPCT's object centre.
                imageCoords.put(key, Interact2D.project3D2D(m_world.getCamera(),
                        m_frameBuffer, model.getCenter()));
            } else {
                imageCoords.put(key, Interact2D.projectCenter3D2D(m_frameBuffer,
                        model.getKeyObject()));
            }

        }
        return imageCoords;
    }

    /**
     * delete a model
     *
     * @param key key of the model
     */
    public final synchronized void removeModel(String key) {

        try {

            if (m_lstModels.get(key).equals(m_currentModel)) {
                m_currentModel = null;
                m_currentProduct = null;
            }

            if (m_lstShadows.containsKey(key)) {
                m_lstShadows.remove(key);
            }

            if (m_lstExtras.containsKey(key)) {
                m_lstExtras.remove(key);
            }
            HSObject3D model = m_lstModels.get(key);
            if (model != null) {
                model.removeFromWorld(m_world);
            }

            m_lstModels.remove(key);
            m_lstProducts.remove(key);
            m_lstRotations.remove(key);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {

        // Deletion waits for the GL thread. setDeletingAndKey only records the key under the same
        // lock.
        if (m_deleting) {
            synchronized (this) {
                if (!"".equals(keyToDelete)) {
                    removeModel(keyToDelete);
                    keyToDelete = "";
                    m_deleting = false;
                }
            }
        }

        if (m_adding) {
            m_adding = false;

            productsAddedFromCatalogSinceLastSaveCounter++;
            // Set to -1 so the lone download's decrement goes below zero and hits the reset branch
            // in loadModelsToWorld instead of the "all loaded" branch.
            counterItemsToLoad = -1;

            GlobalProperties.threadPoolExecutor.execute(new Thread() {

                @Override
                public void run() {

                    if (AppCache.getCurrentProduct() != null) {
                        m_downloader.getModel(toolActivity, AppCache.getCurrentProduct(), null);
                    }
                }

            });
        }

        // Disabling all outlines takes precedence. An outline request for the current model waits
        // for a frame without it.
        if (disableOutlineForAllModels) {
            if (m_lstModels != null) {
                synchronized (m_lstModels) {
                    if (m_lstModels.size() > 0) {
                        for (String key : m_lstModels.keySet()) {
                            HSObject3D model = m_lstModels.get(key);
                            disableOutlineForModel(model);
                        }
                    }
                }
            }
            disableOutlineForAllModels = false;
        } else if (enableOutlineForCurrentModel) {
            if (m_currentModel != null) {
                synchronized (this) {
                    HSObject3D model = m_currentModel;
                    enableOutlineForModel(model);
                }
            }
            enableOutlineForCurrentModel = false;
        }

        // Nothing is drawn while a scene is building or rendering is paused.
        if (!m_building && m_resume) {
            try {
                // 17664 = color | stencil | depth buffer bits; 50432 adds bit 0x8000
                gl.glClear(AppCache.OPENGL_VERSION == 3 ? 50432 : 17664);
                m_frameBuffer.clear(m_backColor);

                // Edits on a locked product stay pending and are applied once it is unlocked.
                if (m_currentModel != null && !m_currentProduct.isLocked())

                {
                    // m_scale follows the selected model (setCurrentModel), so this only fires
                    // after a scale change.
                    if (m_currentModel.getScale() != m_scale)
                        m_currentModel.setScale(m_scale);
                    if (m_angle != 0) {
                        m_currentModel.rotateY(m_angle);
                        float rotation = m_lstRotations.get(m_currentModel.getName());
                        rotation += m_angle;
                        m_lstRotations.put(m_currentModel.getName(), rotation);
                        m_angle = 0;
                    }
                    // A height change in a frame excludes the X/Z moves. Those stay pending for
                    // the next frame.
                    if (m_translateHeight != 0) {
                        m_currentModel.translate(0, m_translateHeight, 0);
                        m_translateHeight = 0;
                        toolActivity.mChangeType = "move";

                    } else {
                        if (m_translateOnX != 0) {
                            m_currentModel.translate(m_translateOnX, 0, 0);
                            m_translateOnX = 0;
                            toolActivity.mChangeType = "move";
                        }
                        if (m_translateOnZ != 0) {
                            m_currentModel.translate(0, 0, m_translateOnZ);
                            m_translateOnZ = 0;
                            toolActivity.mChangeType = "move";
                        }

                    }
                }

                m_gl.glEnable(GL10.GL_BLEND);
                // Premultiplied-alpha blending, so the rendered layer composites over the
                // background picture in screenshots.
                m_gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

                m_world.renderScene(m_frameBuffer);
                m_world.draw(m_frameBuffer);

                m_frameBuffer.display();

                if (m_startAutosave) {
                    toolActivity.startAutosave();
                    m_startAutosave = false;
                }

                // Checked before the hotspot block sets the flag, so the overlay stays up for one
                // more frame, until normal shaders are back.
                if (removeScreenshotWhenCreatingHotspots) {
                    toolActivity.hideScreenshotWhenCreatingHotspots();
                    removeScreenshotWhenCreatingHotspots = false;
                }

                // Hotspot capture spans several frames. The frame that sets enableHotspotMode
                // (below) applies the per-model grey shaders. This frame renders them on black and
                // captures. Shadows and extras are put back, and the outline reset runs at the
                // start of the next frame. The screenshot overlay is hidden only after that normal
                // frame has been drawn.
                if(enableHotspotMode){
                    Bitmap screenshot = getBitmapForHotspots();
                    // Tag 4 is reported to the listener as 5, so the hotspot capture can be told
                    // apart from a plain screenshot.
                    if (screenshotTag == 4) {
                        m_screenshotListener.onScreenshot(screenshot, 5);
                        screenshotTag = -1;
                    }
                    disableHotspotsMode();
                    disableOutlineForAllModels = true;

                    enableHotspotMode = false;
                    removeScreenshotWhenCreatingHotspots = true;
                }

                if (screenshotWhenCreatingHotspotsShowing) {
                    enableHotspotsModeForModels();
                    enableHotspotMode = true;
                    screenshotWhenCreatingHotspotsShowing = false;
                }

                // We need two frames to take a screenshot without a contour, so this is why we use a flag.
                if (m_screenshotFlag != -1) {
                    // The first pass only removes outlines, and they disappear from the next
                    // rendered frame. The capture on the second pass therefore carries no
                    // contours.
                    if (!flagForRenderScreenshotWithoutContour) {
                        synchronized (this) {
                            if (m_lstModels != null) {
                                for (HSObject3D m : m_lstModels.values()) {
                                    disableOutlineForModel(m);
                                }
                            }
                        }
                        flagForRenderScreenshotWithoutContour = true;
                    } else {

                        Bitmap screenshot = getBitmap();
                        toolActivity.showScreenshotWhenCreatingHotspots(screenshot);

                        m_screenshotListener.onScreenshot(screenshot, m_screenshotFlag);
                        flagForRenderScreenshotWithoutContour = false;
                        m_screenshotFlag = -1;
                    }
                }

                m_gl.glDisable(GL10.GL_BLEND);

                // Starting timer after all the models downloaded and rendered
                if (dismissProgressDialogOnNextFrameFlag1 && counterItemsToLoad == 0
                        && m_initialzed == true) {
                    dismissProgressDialogOnNextFrameFlag1 = false;
                    toolActivity.startTimer();
                }
                if (toolActivity.fromCameraOrGallery) {
                    toolActivity.startTimer();
                }

                if (m_currentModel != null) {
                    toolActivity.showProductTagBtn();
                    toolActivity.showLiftBtn();
                } else {
                    toolActivity.hideProductTagBtn();
                    toolActivity.hideLiftBtn();
                }

                // checking if the canvas has been rendered
                if (mCanvasRenderedCompletedCheckingRequired) {
                    mCanvasRenderedCompletedCheckingRequired = false;
                    m_afterProductAddedListener.onAllProductsRenderCompleted();
                    if (mIsModelLoadingError) {
                        mIsModelLoadingError = false;
                        m_afterProductAddedListener.onProductLoadingError();
                    }
                }
            } catch (RuntimeException e) {
                // A runtime exception carrying a GL error message is treated as out of memory.
                // Other runtime exceptions are dropped for this frame.
                if (e.getMessage() != null
                        && e.getMessage().contains(
                        "ERROR: before: glError")) {
                    handleOutOfMemoryError();
                }
            } catch (java.lang.OutOfMemoryError e) {
                handleOutOfMemoryError();
            } catch (Exception e) {
                UITools.handle(toolActivity, e);
                resetController();
            }
        }

    }

    public final void handleOutOfMemoryError() {
        resetController();
        m_building = false;

        // The activity is told only once. After that, forceStopLoadingProduct turns every further
        // load into a failure.
        if (!forceStopLoadingProduct) {
            toolActivity.handleOutOfMemoryError();
        }
        forceStopLoadingProduct = true;
    }

    public final synchronized void resetController() {
        m_currentModel = null;
        m_translateHeight = 0;
        m_scale = 0.08f;
        m_angle = 0;
        m_translateOnX = 0;
        m_translateOnZ = 0;
        m_screenshotFlag = -1;
        MemoryHelper.compact();
    }

    public boolean getIsReady() {
        return m_isReady;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {

        synchronized (m_world) {
            if (m_frameBuffer != null) {
                // The old buffer is disposed before the new one is allocated, to keep peak memory
                // down.
                m_frameBuffer.dispose();
            }
            MemoryHelper.compact();
            if (AppCache.OPENGL_VERSION == 1) {
                m_frameBuffer = new FrameBuffer(gl, width, height);
            } else {
                // If a GL2 frame buffer cannot be created, OPENGL_VERSION drops to 1 for the rest
                // of the session.
                try {
                    m_frameBuffer = new FrameBuffer(width, height);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    DebugUtilities.triggerException();
                    AppCache.OPENGL_VERSION = 1;
                    m_frameBuffer = new FrameBuffer(gl, width, height);
                }
            }

            Date startTime = new Date();

            if (!m_initialzed) {
                initWorld();

            } else {
                // After the first surface, a size change only recomputes the FOV for the new size
                // and rebuilds the camera. The models stay.
                if (mScene != null) {
                    AppCache.hFOV = mScene.hFOVforScreen(width, height);
                    AppCache.vFOV = mScene
                            .vFOVforScreen(width, height);
                    updateCamera();
                }

            }
            Date endTime = new Date();
            Log.d("_DEBUG_", "Time passed: " + (endTime.getTime() - startTime.getTime()));

            m_isReady = true;

        }

    }

    /**
     * set translate on X axis
     *
     * @param transliteX translate on X axis
     */
    public void setTranslateOnX(float transliteX) {
        m_translateOnX = transliteX;
    }

    public SimpleVector getPosition() {
        return m_currentModel.getTranslation();
    }

    public void setPosition(SimpleVector pos) {
        if (pos == null) {
            return;
        }

        float modelH = getPosition().y;

        // Equivalent to pos.y > 0: the model's y is capped at 0, the same limit setTranslateHeight
        // keeps. The translation is replaced, not added to.
        if (modelH + (pos.y - modelH) > 0) {
            pos.y = 0;
        }

        Matrix trans = new Matrix();
        trans.translate(pos);
        m_currentModel.setTranslationMatrix(trans);
    }

    /**
     * set translate on Z axis
     *
     * @param translateZ translate on Z axis
     */
    public void setTranslateOnZ(float translateZ) {
        m_translateOnZ = translateZ;
    }

    /**
     * set translate on height
     *
     * @param translateHeight translate on height
     */
    public void setTranslateHeight(float translateHeight) {
        float modelH = getPosition().y;

        // Clamps the step so the result stays at or below 0. Example: at y = -3 a step of +5
        // becomes +3, landing at 0.
        if (modelH + translateHeight > 0) {
            translateHeight = -modelH;
        }

        m_translateHeight = translateHeight;
    }

    /**
     * get the count of items to load
     *
     * @return the count of items still to load
     */
    public int getCounterItemsToLoad() {
        return counterItemsToLoad;
    }

    public int getTotalItemsToLoad() {
        return totalItemsToLoad;
    }

    /**
     * reset counterItemsToLoad to 0
     */
    public void setCounterItemsToLoad() {
        this.counterItemsToLoad = 0;
    }

    /**
     * set deletion and key of the model to be deleted
     *
     * @param key key of the model to be deleted
     */
    public void setDeletingAndKey(String key) {
        synchronized (this) {
            keyToDelete = key;
            m_deleting = true;
        }
    }

    public synchronized void scaleAllObjects(float scale) {
        for (HSObject3D obj : m_lstModels.values()) {
            obj.scale(scale);
        }
        // m_scale is multiplied too, otherwise onDrawFrame would reset the selected model to its
        // old scale.
        m_scale *= scale;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // These settings must be in place before onSurfaceChanged creates the frame buffer.
        Config.glIgnoreNearPlane = false;
        Config.glTrilinear = true;

        m_gl = gl;
        Log.e("vendor", GLES10.glGetString(GLES10.GL_VENDOR));
        Log.e("vendor", GLES10.glGetString(GLES10.GL_RENDERER));

    }

    public final void onModelLoadFailure(LinkedList<Product> products) {
        Log.e("_TESTING_", "Error loading object!!");

        Product product = null;

        // in case of assembly, report the parent product (may be null)
        if (!products.isEmpty()) {
            product = products.getFirst();
            if (product != null && product.getParent() != null) {
                product = product.getParent();
            }
        }
        V1AnalyticsUtils.trackComplexAnalyticsEvent("failed to load model",
                "Model", product == null ? "null" : product.getInternalId());

        // A failed product takes all of its queued duplicates down with it, because they could
        // only be cloned from it. Example: counter 5 with two queued duplicates gives 5 - 1 - 2 =
        // 2.
        synchronized (counterLock) { // so only one thread enter here

            counterItemsToLoad--;

            if (mDuplicateProducts != null && product != null) {
                final List<Scene.Model> duplicateModels = mDuplicateProducts.get(product.getInternalId());
                if (duplicateModels != null) {
                    counterItemsToLoad -= duplicateModels.size();
                    duplicateModels.clear();
                }
            }

            m_afterProductAddedListener.onAfter();

            if (counterItemsToLoad == 0) {
                // everything is done
                productsHelperList.clear();
                mDuplicateProducts.clear();
                m_building = false;
            } else if (counterItemsToLoad < 0) {
                // the counter went below zero: reset it and go further
                counterItemsToLoad = 0;

                m_building = false;
                m_resume = true;
            }

            mIsModelLoadingError = true;

            if (counterItemsToLoad <= 0) {
                dismissProgressDialogOnNextFrameFlag1 = true;
                mCanvasRenderedCompletedCheckingRequired = true;
            }
        }
    }

    public final void addTextureToWorld(Bitmap bmp, Product product) {
        synchronized (mTextureMgr) {
            // Textures are keyed by product internal id, and the first upload wins. The bitmap is
            // recycled once uploaded, so callers must not reuse it. Memory is compacted when free
            // heap drops below 16 MiB (16777216 bytes).
            if (mTextureMgr.containsTexture(product.getInternalId())) {
                return;
            } else {
                Texture text = new Texture(bmp, true);
                text.setTextureCompression(true);
                mTextureMgr.addTexture(product.getInternalId(), text);
                bmp.recycle();
                if (Runtime.getRuntime().freeMemory() < 16777216) {
                    MemoryHelper.compact();
                }
            }
        }
    }

    public final void loadDuplicatedModel(Product product, Object3D shadow) {
        List<Model> duplicateModels = mDuplicateProducts.get(product.getInternalId());
        if (duplicateModels != null && !duplicateModels.isEmpty()) {
            for (Model dup : duplicateModels) {
                Product clonedProduct = product.cloneMe(shadow);
                // Each clone shares the source shadow, and every duplicate load decrements the
                // counter on its own.
                loadModelsToWorld(clonedProduct, dup, false);
                clonedProduct.stripDuplicatedShadow();
            }
            // Cleared so these duplicates are never loaded twice.
            duplicateModels.clear();
        }
    }

    public final void adjustRootModelMatrix(Product product, HSObject3D rootModelHSobject, Model originalModel) {
        // The π rotation about X is applied to every root model. setAbsoluteAngle rebuilds the
        // same flip, so both paths agree.
        rootModelHSobject.rotateX((float) Math.PI);
        rootModelHSobject.build();
        if (originalModel != null) {

            rootModelHSobject.setScale(originalModel.scale);
            if (product.getZIndex() > 200 && AppCache.m_formatVersion.equals("1") && AppCache.getCubeBackWall() != null) {
                rootModelHSobject.translate(originalModel.x, originalModel.y - m_oldFloorForVersion1, originalModel.z);
            } else {
                rootModelHSobject.translate(originalModel.x, originalModel.y, originalModel.z);
            }
            rootModelHSobject.rotateY(originalModel.yRot);
            m_lstRotations.put(rootModelHSobject.getName(), originalModel.yRot);
        } else {
            // New catalog items get a scale inversely tied to the global scale. Example:
            // globalScale 1 gives 0.01 / 0.15 ≈ 0.0667.
            rootModelHSobject.setScale(0.01f / (AppCache.globalScale() * 0.15f));
        }
        product.originScale = rootModelHSobject.getScale();

        // Models are registered under their name. A second root with the same name replaces the
        // first in both tables.
        m_lstModels.put(rootModelHSobject.getName(), rootModelHSobject);
        m_lstProducts.put(rootModelHSobject.getName(), product);

        // A catalog item added while another is selected takes the current editing scale.
        if (toolActivity.singleItemWasAddedFromCatalog) {
            if (m_currentModel != null) {
                float scale = m_scale;
                rootModelHSobject.setScale(scale);

            }
        }

        setCurrentModel(rootModelHSobject);
        if (originalModel == null) {
            resetModelPositionAndRotation();
        }

        // The recovery path restores the stored scale, rotation and position, then turns init mode
        // back on for later loads.
        if (!mIsInitModel) {
            mIsInitModel = true;
            Matrix rot = new Matrix();
            rot.scalarMul(AppCache.getCurrent3DModel().getStepScale());
            rot.rotateX((float) Math.PI);
            rot.rotateY(AppCache.getCurrent3DModel().getStepRotate());
            getCurrentModel().setRotationMatrix(rot);
            setPosition(AppCache.getCurrent3DModel().getStepPositions());

        }

        rootModelHSobject.setProduct(product);
        toolActivity.setModelToUndoRedoStack(rootModelHSobject);
    }

    /**
     * get the depth of the model
     *
     * @param proportionOnScreen part of the screen the model should take
     * @return the depth at which the model takes that part of the screen
     */
    public final float getModelDepth(float proportionOnScreen) {
        // Depth at which the model's bounding-box width or its [2]/[3] extent covers
        // proportionOnScreen of the frame buffer. The larger of the two is kept, so both fit. This
        // needs a current model and a frame buffer.
        float farPlane = getFrameBuffer().getWidth() * m_currentModel.getScale()
                / m_world.getCamera().getFOV();
        float modelScreenW = (getFrameBuffer().getWidth() * proportionOnScreen) / 2.0f;
        float minStep = modelScreenW / farPlane;
        float[] boundBox = m_currentModel.getBoundingBox();
        float modelX = Math.abs(boundBox[1] - boundBox[0]);
        float sizeOnX = (modelX / 2.0f) / minStep;
        float modelScreenH = (getFrameBuffer().getHeight() * proportionOnScreen) / 2.0f;
        float minStepH = modelScreenH / farPlane;
        float modelZ = Math.abs(boundBox[3] - boundBox[2]);
        float sizeOnZ = (modelZ / 2.0f) / minStepH;
        float minSize = Math.max(sizeOnX, sizeOnZ);

        return minSize;
    }


    /**
     * this method analyzes the pixel color of the given Bitmap and sets the global ambient color
     *
     * @param background background bitmap of the scene
     */
    public final void initializeAmbientColor(Bitmap background) {
        try {
            //all code is wrapped in try - catch, since we are calling to native method.
            SimpleVector ambient = new SimpleVector(HSPhotoUtility.findAverage(background));
            float maxRGB = Math.max(ambient.x, Math.max(ambient.y, ambient.z));
            if (maxRGB <= 0) {
                ambient = new SimpleVector(1, 1, 1);
                maxRGB = 1;
            }

            // The brightest channel is normalised to 1, then each channel is mapped into 0.7–1.0
            // and scaled to 0–255. Example: average (100, 50, 25) gives (1, 0.5, 0.25), then (255,
            // 216.75, 197.6). A non-positive maximum falls back to white.
            ambient.scalarMul(1f / maxRGB);
            ambient = new SimpleVector(0.7f + ambient.x * .3f, 0.7f + ambient.y * .3f, 0.7f + ambient.z * .3f);
            ambient.scalarMul(255);
            mAmbientColor = ambient;
        } catch (Exception e) {
            mAmbientColor = new SimpleVector(255, 255, 255);
        }

    }

    public HSObject3D getModelByKey(String key) {
        return m_lstModels.get(key);
    }

    public boolean getIsLiftable() {
        return true;
    }

    public void updateWalls() {

    }
}
