/*
 * Draws a t3d-engine particle effect over each camera frame that passes through the processor
 * chain. The engine is created inside process only once the preview size is known, a fallback
 * texture exists and the model package is found. The first logic update then builds the scene, the
 * camera and the particle prefab. restart and setPosition queue their work through runOnDraw, and
 * process runs that work at the start of the next frame, so engine objects are touched only on the
 * render thread. release cancels the timer and destroys the engine.
 */
package com.taobao.android.alimedia.processor;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.os.Environment;
import android.util.Log;

import com.alibaba.t3d.CameraComponent;
import com.alibaba.t3d.Node;
import com.alibaba.t3d.ParticleSystemComponent;
import com.alibaba.t3d.Prefab;
import com.alibaba.t3d.Quaternion;
import com.alibaba.t3d.Scene;
import com.alibaba.t3d.T3dEngine;
import com.alibaba.t3d.Transform;
import com.alibaba.t3d.Vector3;
import com.taobao.android.alimedia.opengl.TextureHelper;

import java.io.File;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * t3d引擎的渲染入口
 */

public class AMT3DEngineProcessor extends AMImageProcessor<AMProcessImageData, AMProcessImageData> {
    public static final String TYPE_DEFAULT = "default";
    public static final String TYPE_PARTICLE = "partical";

    /**
     * When true, resources come from the public Downloads folder, a fixed coin prefab is loaded
     * and started at once, and onSizeChange schedules repeating restarts.
     */
    public static Boolean DEBUG = false;
    private T3dEngine t3dEngine;
    private boolean mIsFirstFrame = true;
    private Scene scene;
    private CameraComponent camera;
    private Node cameraNode;
    private Prefab particlezprefab;
    private ParticleSystemComponent particleSystemComponent;
    private Node particelNode;
    private int previewWidth;
    private int previewHeigth;
    /**
     * Aspect ratio width/height, passed to the camera; 720x1280 gives 0.5625.
     */
    private float ration;
    private Context context;
    private String defaultResPath;
    private String defaultName;
    private String pacticalName;
    private String prefabPath;
    /**
     * Texture handed to the engine constructor; -1 means it has not been created yet.
     */
    private int defultTexture = -1;
    /**
     * Screen coordinates that onInit passes to setPosition for the first particle placement.
     */
    private PointF position = new PointF(360, 130);
    private boolean modelInit = false;
    private final Timer timer = new Timer();
    private TimerTask mTimerTask;
    /**
     * Queue shared by callers on any thread and the render thread, guarded by its own monitor.
     */
    private final LinkedList<Runnable> runnables;

    public AMT3DEngineProcessor(Context context) {
        this.context = context;
        runnables = new LinkedList<>();
    }

    public void init() {
    }


    /**
     * Returns true when the model is usable: the path is non-empty, the file
     * defaultResPath/defaultName exists and position is non-null. DEBUG forces true. The result is
     * also stored in modelInit.
     */
    private boolean modelInvalid() {
        String defaultT3d = defaultResPath + "/" + defaultName;
        File defaultModelFile = new File(defaultT3d);
        modelInit = defaultResPath != null && !defaultResPath.isEmpty() && defaultModelFile.exists() && position != null;
        if (DEBUG) {
            modelInit = true;
        }
        return modelInit;
    }

    /**
     * Builds the engine at preview size and roots its file system at defaultResPath, with
     * defaultName as the default package. On an Exception the engine is cleared, so process tries
     * again on the next frame.
     */
    private void initT3d(int width, int height, int textureID) {
        try {
            t3dEngine = new T3dEngine(width, height, textureID, context.getApplicationContext().getAssets());
            if (DEBUG) {
                File defaultPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                t3dEngine.AppContext.getFileSystem().initFileSystem(defaultPath.getPath());
                t3dEngine.AppContext.getFileSystem().setDefaultPackagePath(defaultPath.getPath() + "/" + "defaultRes.t3d");
            } else {
                t3dEngine.AppContext.getFileSystem().initFileSystem(defaultResPath);
                t3dEngine.AppContext.getFileSystem().setDefaultPackagePath(defaultResPath + "/" + defaultName);
            }
        } catch (java.lang.NoClassDefFoundError noClassDefFoundError) {
            noClassDefFoundError.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            t3dEngine = null;
        }
    }

    public void onSizeChange(int w, int h) {
        // The engine is resized and the ratio recomputed only when a dimension actually changes.
        if ((previewWidth != w || previewHeigth != h)) {
            previewWidth = w;
            previewHeigth = h;
            if (t3dEngine != null && t3dEngine.AppContext != null)
                t3dEngine.AppContext.resize(previewWidth, previewHeigth);
            ration = (float) previewWidth / (float) previewHeigth;
        }
        if (DEBUG) {
            // Each call in DEBUG adds another task that restarts the effect every 2000 ms after a
            // 2000 ms delay.
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    restart();
                }
            };
            timer.schedule(mTimerTask, 2000, 2000);
        }
    }

    @Override
    public void release() {
        // A cancelled java.util.Timer cannot accept new tasks, so release must be the last call on
        // this object.
        timer.cancel();
        if (t3dEngine != null) {
            t3dEngine.destroy();
            t3dEngine = null;
        }
    }

    @Override
    protected AMProcessImageData process(AMProcessorChainContext chainContext, List<AMProcessImageData> importData) {
        // Only the first input is used, and the same object is returned whether or not the effect
        // was drawn.
        AMProcessImageData procesData = importData.get(0);
        if (procesData.previewImgW > 0 && procesData.previewImgH > 0 && procesData.textureId >= 0) {
            if (t3dEngine == null) {
                // The fallback texture is created only once, because it stays -1 until creation
                // succeeds.
                if (defultTexture == -1)
                    defultTexture = TextureHelper.createTexture2d();
                if (defultTexture != -1 && previewWidth > 0 && previewHeigth > 0 && modelInvalid())
                    initT3d(previewWidth, previewHeigth, defultTexture);
            }
            if (t3dEngine != null) {
                // Queued tasks run before the logic update. The setPosition queued inside onInit
                // therefore takes effect on the following frame.
                runPendingOnDrawTasks();
                onLogicUpdate();
                // If onInit failed to load the prefab, frames pass through without engine
                // rendering.
                if (particlezprefab != null && particelNode != null) {
                    t3dEngine.updateInputTexture(procesData.textureId);
                    t3dEngine.AppContext.process_RenderThread();
                    // Resets the framebuffer and array-buffer bindings so later stages in the
                    // chain do not draw into the engine's targets.
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
                }
            }
        }
        return procesData;
    }

    public void restart() {
        // Restart work is dropped if called before the engine and particle component exist.
        if (t3dEngine != null && particleSystemComponent != null) {
            runOnDraw(new Runnable() {
                @Override
                public void run() {
                    if (particleSystemComponent.isRunning())
                        particleSystemComponent.stop(true);
                    particleSystemComponent.start();
                }
            });
        }

    }

    public void setPosition(final PointF position) {
        // Calls made before the particle node exists are dropped. The field position is not
        // changed here because the parameter shadows it.
        if (t3dEngine != null && particelNode != null && position != null) {
            runOnDraw(new Runnable() {
                @Override
                public void run() {
                    // Projects the node to screen space to keep its depth, swaps in the given x
                    // and y, then unprojects back to a world position.
                    Vector3 pos = particelNode.getTranslation();
                    Vector3 screenPosCord = camera.worldToScreenPoint(pos);
                    screenPosCord.x = position.x;
                    screenPosCord.y = position.y;
                    Vector3 worldPosition = camera.screenToWorldPoint(screenPosCord);
                    particelNode.setTranslation(worldPosition);
                }
            });
        }
    }

    private void onLogicUpdate() {
        try {
            if (t3dEngine != null) {
                t3dEngine.AppContext.beginFrame();
                // The flag is cleared before onInit, so a failing initialisation is not retried.
                if (mIsFirstFrame) {
                    mIsFirstFrame = false;
                    onInit();
                }
                // Advances the simulation by a fixed 0.033 s (about 30 fps), whatever time has
                // really elapsed.
                t3dEngine.AppContext.update_GameThread(0.033f);
                t3dEngine.AppContext.endFrame();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onInit() {
        try {
            ration = (float) previewWidth / (float) previewHeigth;
            scene = Scene.create(t3dEngine.AppContext);
            t3dEngine.AppContext.setScene(scene);

            // Camera with a 60° field of view, near plane 0.001 and far plane 1000. It sits at z =
            // 5 with identity rotation and looks at the particles near the origin.
            camera = CameraComponent.create(t3dEngine.AppContext, 60, ration, 0.001f, 1000);
            Log.e("AMT3DEngineProcessor", "t3dEngine ration = " + ration);
            cameraNode = Node.create(t3dEngine.AppContext);
            cameraNode.addComponent(camera);
            Transform trans = new Transform(new Vector3(0, 0, 5), new Quaternion(0, 0, 0, 1), new Vector3(1, 1, 1));
            cameraNode.setWorldTransform(trans);
            scene.getRootNode().addChild(cameraNode);
            scene.setActiveCamera(camera);
            if (DEBUG)
                particlezprefab = (Prefab) t3dEngine.AppContext.getAssetManager().load("particle.t3d", "particle/coinParticle.prefab.tjson");
            else
                particlezprefab = (Prefab) t3dEngine.AppContext.getAssetManager().load(pacticalName, prefabPath);

            // Throws if load returned null; the catch below then leaves the effect undrawn.
            particelNode = particlezprefab.instantiate();
            scene.getRootNode().addChild(particelNode);
            particleSystemComponent = (ParticleSystemComponent) particelNode.getComponent("ParticleSystemComponent");
            setPosition(position);
            if (DEBUG)
                particleSystemComponent.start();
            t3dEngine.chooseRendererPipeline("RGBMPipelineBlendOpen");
        } catch (Exception e) {
            Log.e("AMT3DEngineProcessor", "onInit exception " + e.getMessage());
        }

    }

    public void runPendingOnDrawTasks() {
        synchronized (runnables) {
            // Runs under the lock, so other threads calling runOnDraw wait. A task that queues
            // another from this thread re-enters the lock, and that new task runs in this same
            // drain.
            while (!runnables.isEmpty()) {
                runnables.removeFirst().run();
            }
        }
    }

    public void runOnDraw(final Runnable runnable) {
        synchronized (runnables) {
            runnables.addLast(runnable);
        }
    }

}
