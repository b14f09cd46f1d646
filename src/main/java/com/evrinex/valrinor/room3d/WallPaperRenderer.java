/*
 * Renders textured walls built from four corner points into an offscreen jPCT frame buffer and
 * hands each rendered frame to a listener as a Bitmap; frames draw nothing unless screenShotMode
 * is set. setTexture registers the wallpaper bitmap and flags a rebuild. onSurfaceChanged sizes
 * the frame buffer, keeps the GL handle and sets up the world. A screenshot frame then rebuilds
 * the walls if flagged, renders and reads the pixels back. The renderer is also the render hook of
 * every wall, so the GL handle saved in onSurfaceChanged must exist before any wall is drawn.
 */
package com.evrinex.valrinor.room3d;

import android.app.Activity;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import com.evrinex.valrinor.interfaces.OnScreenshotListener;
import com.evrinex.valrinor.util.AppCache;
import com.evrinex.valrinor.util.Log;
import com.valrinor.talvario.helpers.debug.DebugUtilities;
import com.threed.jpct.Camera;
import com.threed.jpct.Config;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.GLSLShader;
import com.threed.jpct.IRenderHook;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureInfo;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class WallPaperRenderer implements GLSurfaceView.Renderer, IRenderHook {
    /**
     * White with alpha 0, so areas without walls come out transparent in the screenshot.
     */
    public final RGBColor m_backColor = new RGBColor(255, 255, 255, 0);
    public GL10 m_gl;
    public boolean m_buildScene;
    public final World m_world;
    public final Activity mActivity;
    public SimpleVector[] points;
    public FrameBuffer m_frameBuffer = null;
    public boolean screenShotMode = false;
    public int mode;
    public float vFOV, hFOV;
    public OnScreenshotListener screenShotCompleteListener;
    /**
     * Divisor for the wall texture coordinates; 16 stays in effect unless setMode receives mode 1
     * or 2.
     */
    public int TEXTURE_SCALE = 16;
    public int width, height;

    public WallPaperRenderer(Activity activity, World world, SimpleVector[] points, int mode, int tileSize) {
        this.m_world = world;
        mActivity = activity;
        m_buildScene = true;
        this.points = points;
        this.setMode(mode, tileSize);
        vFOV = AppCache.vFOV;
        hFOV = AppCache.hFOV;

    }

    /**
     * Mode 2 halves the tile size with integer division, so a tilesize of 25 gives 12; any other
     * mode keeps the previous scale.
     */
    public void setMode(int mode, int tilesize) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.TEXTURE_SCALE = tilesize;
                break;
            case 2:
                this.TEXTURE_SCALE = tilesize / 2;
                break;
        }
    }

    /**
     * The flag makes the next screenshot frame rebuild the walls; the check-then-add runs while
     * holding the shared TextureManager instance's lock.
     */
    public void setTexture(Bitmap texture) {
        m_buildScene = true;
        TextureManager tm = TextureManager.getInstance();

        synchronized (tm) {

            Texture tex = addTexture(tm, texture);

            if (tm.containsTexture("wallpaper_grid")) {
                tm.replaceTexture("wallpaper_grid", tex);
            } else {
                tm.addTexture("wallpaper_grid", tex);
            }
        }

    }

    /**
     * Full ambient light shows wall textures at their own colours; the camera is replaced on every
     * call.
     */
    public final void initWorld() {
        m_world.setClippingPlanes(1, 10000.0f);
        m_world.setAmbientLight(255, 255, 255);
        updateCamera();
    }

    /**
     * The size is only stored here; it becomes the frame buffer size at the next onSurfaceChanged.
     */
    public void setCameraParemeters(float vfov, float hfov, int width, int height) {
        this.vFOV = vfov;
        this.hFOV = hfov;
        this.width = width;
        this.height = height;
        updateCamera();
    }

    /**
     * Needs at least four points. The cross product of the edges from corner 3 to corners 2 and 0
     * gives the plane normal, which is scaled to a fixed depth of 533.3333.
     */
    public final void createWalls() {

        SimpleVector[] alignedPoints = this.points;

        SimpleVector h1 = new SimpleVector(alignedPoints[2]);
        h1.sub(alignedPoints[3]);

        SimpleVector h2 = new SimpleVector(alignedPoints[0]);
        h2.sub(alignedPoints[3]);

        // normalize() returns a new vector
        SimpleVector pN = h1.calcCross(h2).normalize();

        pN.scalarMul(533.3333f);

        SimpleVector bs1 = new SimpleVector(alignedPoints[2]);
        SimpleVector bs2 = new SimpleVector(alignedPoints[3]);
        SimpleVector b1 = new SimpleVector(alignedPoints[0]);
        SimpleVector b2 = new SimpleVector(alignedPoints[1]);
        SimpleVector ts1 = new SimpleVector(alignedPoints[0]);
        SimpleVector ts2 = new SimpleVector(alignedPoints[1]);

        // The base quad is built before the offset is added, so it lies in the plane of the
        // original points.
        createWall(b1,
                b2,
                bs1,
                bs2);

        // Only the copies move; the vectors in points stay unchanged.
        bs1.add(pN);
        bs2.add(pN);
        ts1.add(pN);
        ts2.add(pN);

        // These four walls each join one base edge to its copy shifted along pN, forming the sides
        // of an open box with no wall at the far end.
        createWall(ts2,
                alignedPoints[1],
                alignedPoints[0],
                ts1);

        createWall(alignedPoints[1], ts2, bs1, alignedPoints[2]);

        createWall(alignedPoints[3], alignedPoints[2], bs1, bs2);

        createWall(ts1, alignedPoints[0], alignedPoints[3], bs2);


    }

    public final Object3D createWall(SimpleVector p0, SimpleVector p1, SimpleVector p2, SimpleVector p3) {
        // Width runs along p0 to p1 and height along p0 to p3.
        float wallWidth = p0.distance(p1);
        float wallHeight = p0.distance(p3);

        Log.d("_DEBUG_", "use texture scale to apply tilesize " + TEXTURE_SCALE);

        // Texture coordinates grow with wall size: with globalScale 1, a wall 32 units wide and
        // scale 16 gives 0.15 × 100 × 32 / 16 = 30.
        float width = AppCache.globalScale() * 0.15f * 100.0f * wallWidth / TEXTURE_SCALE;
        float height = AppCache.globalScale() * 0.15f * 100.0f * wallHeight / TEXTURE_SCALE;


        float[] vertices = {p0.x, p0.y, p0.z,
                p1.x, p1.y, p1.z,
                p2.x, p2.y, p2.z,
                p3.x, p3.y, p3.z};


        float[] texture1 = {0f, 0f,
                width, 0f,
                width, height,
                0f, height};

        // Two triangles, (0,3,2) and (0,2,1), cover the quad.
        int[] indices = {0, 3, 2, 0, 2, 1};

        TextureManager tm = TextureManager.getInstance();

        Object3D wall = new Object3D(vertices, texture1, indices, tm.getTextureID("wallpaper_grid"));

        wall.setRenderHook(this);
        wall.setCollisionMode(Object3D.COLLISION_CHECK_OTHERS);
        wall.compile(true, false);

        m_world.addObject(wall);

        // Polygon 0 is triangle 0,3,2, so its corners receive (0,0), (0,height) and
        // (width,height), matching the per-vertex array.
        TextureInfo ti = new TextureInfo(wall.getPolygonManager().getPolygonTexture(0), 0f, 0f, 0f, height, width, height);
        wall.getPolygonManager().setPolygonTexture(0, ti);

        // Polygon 1 is triangle 0,2,1 and receives (0,0), (width,height) and (width,0).
        ti = new TextureInfo(wall.getPolygonManager().getPolygonTexture(1), 0f, 0f, width, height, width, 0f);
        wall.getPolygonManager().setPolygonTexture(1, ti);

        // The controller runs once on the mesh and is detached again; touch follows because the
        // mesh data was changed.
        GridVertexController vc = new GridVertexController();
        vc.setPoints(new SimpleVector[]{p0, p1, p2, p3});

        wall.getMesh().setVertexController(vc, true);
        wall.getMesh().applyVertexController();
        wall.getMesh().removeVertexController();
        wall.touch();
        return wall;
    }

    public final Texture addTexture(TextureManager tm, Bitmap texture) {
        // Compressed, 4-bit-per-pixel storage keeps the texture memory small.
        Texture tex = new Texture(texture, true);
        tex.setTextureCompression(true);
        tex.compress();
        tex.enable4bpp(true);
        return tex;

    }

    @Override
    public void onDrawFrame(GL10 gl) {
        if (screenShotMode) {
            try {

                // The world is rebuilt only when a texture was set since the last screenshot.
                if (m_buildScene) {
                    m_world.removeAll();
                    initWorld();
                    createWalls();
                    m_buildScene = false;
                }

                if (m_frameBuffer != null) {
                    m_frameBuffer.clear(m_backColor);
                    if (m_world != null) {
                        m_world.renderScene(m_frameBuffer);
                        m_world.draw(m_frameBuffer);
                    }
                }


            } catch (OutOfMemoryError e) {
                mActivity.setResult(77);
                mActivity.finish();
            }
            // The buffers are cleared after readout; the listener receives the bitmap with index
            // 0, and clearing the mode makes later frames draw nothing.
            Bitmap ss = takeScreenshot();
            m_gl.glClearColor(0, 0, 0, 0);
            m_gl.glClear(GL10.GL_DEPTH_BUFFER_BIT | GL10.GL_COLOR_BUFFER_BIT);
            screenShotCompleteListener.onScreenshot(ss, 0);
            screenShotMode = false;
        }
    }


    public void updateCamera() {
        m_world.newCamera();
        Camera camera = m_world.getCamera();
        // FOV limits of 10 to 170 degrees let the field-of-view values set below fall within the
        // camera's allowed range.
        camera.setFOVLimits(camera.convertDEGAngleIntoFOV(10), camera.convertDEGAngleIntoFOV(170));
        // Missing cached vectors are replaced by defaults (up along -y, looking along +z), and the
        // debug helper is triggered.
        if (AppCache.getCameraUp() == null) {
            AppCache.setCameraUp(new SimpleVector(0f, -1f, 0f));
            DebugUtilities.triggerException();
        }
        if (AppCache.getCameraDirection() == null) {
            AppCache.setCameraDirection(new SimpleVector(0f, 0f, 1f));
            DebugUtilities.triggerException();
        }
        camera.setOrientation(AppCache.getCameraDirection(), AppCache.getCameraUp());
        camera.setPosition(0, -10f, 0);
        // vFOV and hFOV are in radians.
        camera.setYFOV(camera.convertRADAngleIntoFOV(vFOV));
        camera.setFOV(camera.convertRADAngleIntoFOV(hFOV));
        Log.e("AUTODESK", "camFOV h:" + camera.getFOV() + " v:" + camera.getYFOV());
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int w, int h) {
        // A requested size larger than the surface, or zero, falls back to the surface size; for
        // example, 2000×1000 on a 1080×1920 surface becomes 1080×1920.
        if (w < width || h < height) {
            Log.e("WallpaperRenderer", "framebuffer width and height cannot be larger than screensize, using default size");
            width = w;
            height = h;
        }
        if (width == 0 || height == 0) {
            Log.e("WallpaperRenderer", "framebuffer width and height cannot be 0, using default size");
            width = w;
            height = h;
        }
        createFrameBuffer(width, height);
        // The hooks and onDrawFrame use this handle.
        m_gl = gl;
        initWorld();

    }

    public final void createFrameBuffer(int w, int h) {
        // The previous buffer is disposed of before it is replaced.
        if (m_frameBuffer != null) {
            m_frameBuffer.dispose();
        }


        Log.d("WallpaperRenderer", "creating framebuffer with size w: " + w + " h: " + h);
        m_frameBuffer = new FrameBuffer(w, h);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Config.glIgnoreNearPlane = false;

    }

    @Override
    public void afterRendering(int arg0) {
        // Restores depth writes after each wall is drawn.
        m_gl.glDepthMask(true);
        m_gl.glDisable(GL10.GL_BLEND);

    }

    @Override
    public void beforeRendering(int arg0) {
        // Each wall draws without writing depth and without blending.
        m_gl.glDepthMask(false);
        m_gl.glDisable(GL10.GL_BLEND);
    }

    public final Bitmap takeScreenshot() {
        FrameBuffer buffer = m_frameBuffer;


        // For each pixel, alpha is lowered by one and the red and blue bytes are swapped; for
        // example, 0xFF112233 becomes 0xFE332211.
        int[] pixs = buffer.getPixels();
        for (int i = 0; i < pixs.length; i++) {
            int tmp = pixs[i] - 0x01000000;
            pixs[i] = (tmp & 0xFF00FF00) + ((tmp & 0x00ff0000) >> 16)
                    + ((tmp & 0x000000ff) << 16);

        }
        Bitmap bitmap = Bitmap.createBitmap(pixs, buffer.getWidth(), buffer.getHeight(), Bitmap.Config.ARGB_8888);

        return bitmap;
    }


    @Override
    public boolean repeatRendering() {
        // Each wall is drawn once per frame.
        return false;
    }

    @Override
    public void setCurrentObject3D(Object3D arg0) {

    }

    @Override
    public void setCurrentShader(GLSLShader arg0) {

    }

    @Override
    public void setTransparency(float arg0) {

    }

    @Override
    public void onDispose() {
    }

    /**
     * This listener must be set before a screenshot frame runs, because onDrawFrame calls it
     * without a null check.
     */
    public void onScreenshotCompleteListener(OnScreenshotListener listener) {
        this.screenShotCompleteListener = listener;
    }
}
