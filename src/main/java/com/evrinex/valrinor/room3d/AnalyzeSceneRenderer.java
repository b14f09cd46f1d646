/*
 * Renders an editable room box over a background photo with jPCT on a GLSurfaceView, and turns
 * touch drags into changes of that box and of a measuring tape mesh. Analysis JSON
 * (updateCubeAndRotation) or a fixed default (resetCubeToDefault) fills the shared points array
 * with the four back wall corners plus a closing copy. drawBackWall and drawEdges turn those
 * points into an outline, five textured wall meshes and four edge lines, and redraw reruns them
 * after every change. onSurfaceChanged must run first, since it creates the frame buffer and
 * camera that every projection needs; onDrawFrame then processes touch, applies a rebuild
 * requested by postBuild, creates the tape while inRealScaleActivity is set, and renders. View
 * updates are posted to the activity's UI thread, and wall picking compares positions against a
 * reference copy of the back wall kept in AppCache.
 */
package com.evrinex.valrinor.room3d;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.evrinex.valrinor.AnalyzeActivity;
import com.evrinex.valrinor.util.AppCache;
import com.evrinex.valrinor.util.Log;
import com.evrinex.valrinor.util.Scene;
import com.evrinex.valrinor.util.ServerApiManager;
import com.evrinex.valrinor.util.Utils3D;
import com.evrinex.valrinor.util.multitouch.TouchProcessor;
import com.valrinor.talvario.helpers.platform.PlatformCompat;
import com.talvario.android.designer.R;
import com.threed.jpct.Camera;
import com.threed.jpct.Config;
import com.threed.jpct.FrameBuffer;
import com.threed.jpct.GLSLShader;
import com.threed.jpct.IRenderHook;
import com.threed.jpct.Interact2D;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.Polyline;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.Texture;
import com.threed.jpct.TextureInfo;
import com.threed.jpct.TextureManager;
import com.threed.jpct.World;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves both as the GLSurfaceView renderer and as the jPCT render hook of the objects that
 * register it (the walls and the tape), so beforeRendering and afterRendering wrap the drawing of
 * each such object.
 */
public class AnalyzeSceneRenderer implements IRenderHook, GLSurfaceView.Renderer {
    public final Activity mActivity;
    public final World m_world;
    public final TouchProcessor m_touch;
    /**
     * Set once in the constructor from the screen size, not from the surface size passed to
     * onSurfaceChanged; tape placement and handle bounds use it as the screen rectangle.
     */
    public Point mWindowSize;
    public float m_angle = 0;

    /**
     * All four components are zero, so pixels where no geometry is drawn keep zero alpha after
     * each clear.
     */
    public final RGBColor m_backColor = new RGBColor(0, 0, 0, 0);
    public FrameBuffer m_frameBuffer = null;
    /**
     * Guards initWorld so the camera is created and oriented only on the first call.
     */
    public boolean m_initialzed = false;
    /**
     * Set by postBuild and consumed by the next onDrawFrame, which rebuilds the camera and redraws
     * on the GL thread before clearing it.
     */
    public boolean m_buildScene = false;

    /**
     * GL handle captured in onSurfaceChanged; the render hook methods call it, so no hooked object
     * can render before the first surface change.
     */
    public GL10 m_gl;

    /**
     * Keeps the world and touch processor shared with the caller; no geometry or frame buffer
     * exists until the surface is created.
     */
    public AnalyzeSceneRenderer(Activity activity, World world, TouchProcessor touch) {
        m_world = world;
        m_touch = touch;
        this.mActivity = activity;
        mWindowSize = PlatformCompat.current().getScreenSize(activity);
    }

    /**
     * Defers a camera update and redraw to the next frame on the GL thread instead of running them
     * on the caller's thread.
     */
    public void postBuild() {
        m_buildScene = true;
    }

    public FrameBuffer getFrameBuffer() {
        return m_frameBuffer;
    }

    /**
     * The clipping planes are reset on every call, but the camera setup below runs only once. The
     * new camera gets FOV limits of 10 to 170 degrees and one fixed move, is oriented either from
     * cached vectors or from the sensor orientation, and finally takes its horizontal and vertical
     * FOV from the radian values in AppCache.
     */
    public final void initWorld(Runnable onFinished) {
        m_world.setClippingPlanes(1f, 10000f);


        if (m_initialzed) {
            return;
        }


        m_world.newCamera();
        Camera cam = m_world.getCamera();
        cam.setFOVLimits(cam.convertDEGAngleIntoFOV(10.0f),
                cam.convertDEGAngleIntoFOV(170.0f));
        cam.moveCamera(4, 10.0f);
        // Cached direction and up are used when both are present, and always once
        // updateCubeAndRotation has set orientationFromAnalysis.
        if ((AppCache.getCameraDirection() != null && AppCache.getCameraUp() != null) || AppCache.orientationFromAnalysis) {
            cam.setOrientation(AppCache.getCameraDirection(), AppCache.getCameraUp());
        } else if (AppCache.getOrientantion() != null) {
            // Only indices 1 and 2 of the cached orientation array are read, applied as a pitch
            // about X and a negated roll about Z; index 0 is not used.
            SimpleVector orientation = new SimpleVector();
            orientation.x = AppCache.getOrientantion()[1];    //p
            orientation.z = AppCache.getOrientantion()[2];    //r

            cam.rotateCameraAxis(new SimpleVector(1, 0, 0), orientation.x);             //pitch
            cam.rotateCameraAxis(new SimpleVector(0, 0, 1), -orientation.z);             //roll


            // Caching the resulting vectors makes later initWorld and updateCamera calls reuse
            // this orientation instead of the sensor values.
            AppCache.setCameraDirection(cam.getDirection());
            AppCache.setCameraUp(cam.getUpVector());
        }
        // AppCache.vFOV and hFOV are radians; updateCubeAndRotation recomputes them from analysis
        // data and updateCamera applies them again.
        cam.setYFOV(cam.convertRADAngleIntoFOV(AppCache.vFOV));
        cam.setFOV(cam.convertRADAngleIntoFOV(AppCache.hFOV));
        Log.e("AUTODESK", "FOV h:" + cam.getFOV() + " v:" + cam.getYFOV());

        m_initialzed = true;

        if (points == null) resetCubeToDefault();

    }


    /**
     * Writes a fixed back wall into points: corners 0 and 1 at y -17, corners 2 and 3 at y 0, x
     * from -10 to 10, all at z 65, so the wall is 20 by 17 units. points[4] is a separate copy of
     * points[0] that closes the outline; code that moves corner 0 moves index 4 as well.
     */
    public void resetCubeToDefault() {

        float[] backWall = new float[12];

        backWall[0] = -10;
        backWall[1] = -17;  //floor
        backWall[2] = 65;
        backWall[3] = 10;
        backWall[4] = -17;  //floor
        backWall[5] = 65;
        backWall[6] = 10;
        backWall[7] = 0;
        backWall[8] = 65;
        backWall[9] = -10;
        backWall[10] = 0;
        backWall[11] = 65;

        points[0] = new SimpleVector(backWall[0], backWall[1], backWall[2]);
        points[1] = new SimpleVector(backWall[3], backWall[4], backWall[5]);
        points[2] = new SimpleVector(backWall[6], backWall[7], backWall[8]);
        points[3] = new SimpleVector(backWall[9], backWall[10], backWall[11]);
        points[4] = new SimpleVector(points[0]);
    }


    /**
     * Face of the box the tape lies on; WallNone means the tape has not been placed, which
     * dragScaleArrow treats as a request to place the default tape.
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
     * Tape end points in world space and the normal of the wall the tape lies on; the bottom and
     * top handles drive tapeP1 and tapeP2, and drags move them inside the plane with this normal.
     */
    public SimpleVector tapeP1, tapeP2, tapeNorm;
    /**
     * Shared tolerance for the line/plane parallel test and for wall classification: a position
     * closer than 0.1 units to an edge, or beyond it, already counts as being on the neighbouring
     * wall.
     */
    public final float EPSILON = 0.1f;
    public TextView arrowText;
    public View topButton;
    public View midButton;
    public View bottomButton;
    /**
     * Wall the tape currently lies on; the geometric mode of wallAtPosition switches on this
     * field.
     */
    public WallSide currentSide = WallSide.WallNone;
    /**
     * Tape length chosen when the tape is placed, the shortest of four candidate distances in
     * initTapeToDefault, and reused when the tape jumps to another wall.
     */
    public float cubeInitHeight = 0.0f;

    /**
     * Places a default tape on the back wall near one of its bottom corners. tapeCoords holds 12
     * vertices of 3 floats and tapeTextureCoords 12 (u, v) pairs; the tapeVector values set here
     * are placeholders that updateTape replaces. If either bottom corner fails to project, the
     * method returns early, currentSide stays WallNone, and the next dragScaleArrow call tries
     * again.
     */
    public void initTapeToDefault() {
        tapeCoords = new float[36];
        tapeTextureCoords = new float[]{0.5f, 0, 0.5f, 0.5f, 1, 0, 1, 0.5f, 0, 0.5f, 0, 1, 1, 0.5f, 1, 1, 0, 0, 0, 0.5f, 0.5f, 0, 0.5f, 0.5f};

        tapeVector[0] = new SimpleVector(-.5f, 0.f, 0.f);
        tapeVector[1] = new SimpleVector(.5f, 0.f, 0.f);
        tapeVector[2] = new SimpleVector(-.5f, -1f, 0.f);
        tapeVector[3] = new SimpleVector(.5f, -1f, 0.f);
        tapeVector[4] = new SimpleVector(-.5f, -1f, 0.f);
        tapeVector[5] = new SimpleVector(.5f, -1f, 0.f);
        tapeVector[6] = new SimpleVector(-.5f, -13f, 0.f);
        tapeVector[7] = new SimpleVector(.5f, -13f, 0.f);
        tapeVector[8] = new SimpleVector(-.5f, -13f, 0.f);
        tapeVector[9] = new SimpleVector(.5f, -13f, 0.f);
        tapeVector[10] = new SimpleVector(-.5f, -14f, 0.f);
        tapeVector[11] = new SimpleVector(.5f, -14f, 0.f);

        // Falls back to the default wall when either bottom corner is missing.
        if (points[3] == null || points[2] == null) resetCubeToDefault();
        SimpleVector left = Interact2D.project3D2D(m_world.getCamera(), m_frameBuffer, points[3]);
        SimpleVector right = Interact2D.project3D2D(m_world.getCamera(), m_frameBuffer, points[2]);

        if (right == null || left == null) return;

        // The left corner branch runs when the bottom-left corner projects at x 0 or more and the
        // bottom-right one is not strictly inside the right screen border (or bottom-left sits
        // exactly at 0); otherwise the right corner branch runs. Example on a 1280 wide screen:
        // left.x 200 and right.x 1500 pick the left branch, left.x 200 and right.x 900 pick the
        // right branch.
        if (!((left.x > 0 && right.x < mWindowSize.x) || left.x < 0))
        {
            // p1 and p2 are where the left wall edge, from points[3] to points[0], crosses the top
            // and bottom screen borders in world space, bounding the visible part of that edge.
            SimpleVector p1 = findEdgeOfLine(points[3], points[0], 1);
            SimpleVector p2 = findEdgeOfLine(points[0], points[3], 2);
            SimpleVector b = points[2].calcSub(points[3]).normalize();
            // Crossing the Y axis with the bottom edge direction gives a horizontal vector across
            // the wall, which is the wall normal when the back wall is vertical.
            SimpleVector a = new SimpleVector(0, 1, 0);
            tapeNorm = a.calcCross(b).normalize();
            // b becomes a 2 unit step along the bottom edge, so the tape anchor sits 2 units in
            // from the corner.
            b.scalarMul(2);
            SimpleVector p = points[3].calcAdd(b);

            // When the bottom-left corner projects below the screen, the anchor moves to the
            // bottom border crossing so the tape starts on screen.
            if (left.y > mWindowSize.y) p = p2.calcAdd(b);

            // The height is the smallest of the full edge, the span between the two border
            // crossings and the two corner-to-crossing distances, so the tape is never longer than
            // the span between the crossings.
            cubeInitHeight = (float) Math.min(Math.min(points[3].distance(points[0]), p2.distance(p1)),
                    Math.min(points[3].distance(p1), points[0].distance(p2)));

            // tapeP1 starts 1% of the height from the anchor and tapeP2 the full height, both
            // toward negative y; with a height of 17, tapeP1 lies 0.17 and tapeP2 17 units from
            // the anchor.
            tapeP1 = p.calcAdd(new SimpleVector(0, -cubeInitHeight * 0.01, 0));
            tapeP2 = p.calcAdd(new SimpleVector(0, -cubeInitHeight * 1.f, 0));

        } else {
            SimpleVector p1 = findEdgeOfLine(points[2], points[1], 1);
            SimpleVector p2 = findEdgeOfLine(points[1], points[2], 2);
            SimpleVector b = points[2].calcSub(points[3]).normalize();
            SimpleVector a = new SimpleVector(0, 1, 0);
            tapeNorm = a.calcCross(b).normalize();
            b.scalarMul(2);
            // Mirror of the other branch: the anchor steps 2 units from the bottom-right corner
            // back toward the left corner.
            SimpleVector p = points[2].calcSub(b);

            // Off-screen bottom case; the crossing is shifted 5 units in -x before stepping along
            // b.
            if (left.y > mWindowSize.y) {
                p2.x = p2.x - 5;
                p = p2.calcAdd(b);
            }

            cubeInitHeight = (float) Math.min(Math.min(points[2].distance(points[1]), p2.distance(p1)),
                    Math.min(points[2].distance(p1), points[1].distance(p2)));

            tapeP1 = p.calcAdd(new SimpleVector(0, -cubeInitHeight * 0.01, 0));
            tapeP2 = p.calcAdd(new SimpleVector(0, -cubeInitHeight * 1.f, 0));

        }

        // Setting the flag makes onDrawFrame build the tape mesh on the GL thread; updateTape has
        // already filled tapeCoords, so the mesh starts with real vertices.
        inRealScaleActivity = true;
        currentSide = WallSide.WallFront;
        updateTape();
    }

    //lineMode:1 top, lineMode2: bot
    public final SimpleVector findEdgeOfLine(SimpleVector lineP1, SimpleVector lineP2, int lineMode) {
        // Finds where the 3D line through lineP1 and lineP2 meets the plane seen as the top (mode
        // 1) or bottom (mode 2) screen border. Two reprojected points along that border at depth 1
        // and one at depth 2 span the plane through the camera; only their differences form the
        // normal, and the first is shifted into world space by the camera position before the
        // intersection. Only modes 1 and 2 set these points.
        SimpleVector a = null, b = null, c = null;
        SimpleVector camPos = m_world.getCamera().getPosition();

        switch (lineMode) {
            case 1: {
                a = Interact2D.reproject2D3DWS(m_world.getCamera(), m_frameBuffer, 0, 0, 1);
                b = Interact2D.reproject2D3DWS(m_world.getCamera(), m_frameBuffer, mWindowSize.x, 0, 1);
                c = Interact2D.reproject2D3DWS(m_world.getCamera(), m_frameBuffer, 0, 0, 2);
                break;
            }

            case 2: {
                a = Interact2D.reproject2D3DWS(m_world.getCamera(), m_frameBuffer, 0, mWindowSize.y, 1);
                b = Interact2D.reproject2D3DWS(m_world.getCamera(), m_frameBuffer, mWindowSize.x, mWindowSize.y, 1);
                c = Interact2D.reproject2D3DWS(m_world.getCamera(), m_frameBuffer, 0, mWindowSize.y, 2);
                break;
            }
        }

        SimpleVector normale = b.calcSub(a).calcCross(c.calcSub(a)).normalize();

        return findIntersectionOfLineWithPlane(lineP1, lineP2, a.calcAdd(camPos), normale);

    }


    /**
     * Creates and registers the overlay: the back wall outline, the five wall meshes through
     * drawEdges and the four edge lines. redraw calls it only while m_poly is null; each run adds
     * its polylines to the world.
     */
    public void buildScene() {
        drawBackWall(false);
        m_world.addPolyline(m_poly);

        drawEdges(false);

        m_world.addPolyline(m_tlPoly);
        m_world.addPolyline(m_trPoly);
        m_world.addPolyline(m_brPoly);
        m_world.addPolyline(m_blPoly);

        drawRotateButtons();

    }

    /**
     * Last analysis JSON; a later call with null reuses it so the same box can be rebuilt.
     */
    public JSONObject oldData = null;

    /**
     * Convenience entry with a rotation angle of 0; a null json falls back to the cached data, and
     * with no cached data nothing changes.
     */
    public void updateCubeAndRotation(JSONObject json) {
        if (json == null) Log.e("AUTODESK", "JSON null in cube");
        updateCubeAndRotation(json, 0);

    }

    /**
     * Turns analysis JSON into the box and camera state. It derives the AppCache FOVs from the
     * server vertical FOV, the cached background bitmap size and the frame buffer size, so a
     * surface and a background bitmap must exist. It then reads the four back wall corners and the
     * rotation matrix, transforms and straightens the corners, stores them in points and as an
     * independent reference copy in AppCache, rebuilds the camera, lets the activity update and
     * redraws.
     */
    public final void updateCubeAndRotation(JSONObject json, float rotateAngle) {
        if (json == null) {
            if (oldData == null) {
                return;
            } else {
                json = oldData;
            }
        } else {
            oldData = json;
        }
        Log.e("AUTODESK", "json " + json.toString());
        // Defaults apply when the keys are absent; the vertical value is in degrees and is
        // converted with toRadians below.
        float hFOV = (float) json.optDouble("Horizontal-FOV", 61.927513122558594);
        float vFOV = (float) json.optDouble("Vertical-FOV", 39.597755432128906);


        Bitmap centralImage = AppCache.getCurrentBackgroundBitmap();
        float centralImageWidth = centralImage.getWidth();
        float centralImageHeight = centralImage.getHeight();
        AppCache.hFOV = Scene.hFOVFromFrameToImage((float) Math.toRadians(vFOV), centralImageWidth, centralImageHeight, m_frameBuffer.getWidth(), m_frameBuffer.getHeight(), "1.2");
        AppCache.vFOV = Scene.vFOVFromFrameToImage((float) Math.toRadians(vFOV), centralImageWidth, centralImageHeight, m_frameBuffer.getWidth(), m_frameBuffer.getHeight(), "1.2");
        Log.e("AUTODESK", "FOV h:" + hFOV + " v:" + vFOV);


        // Each corner object must be present, since opt returns null for a missing key and
        // optDouble is then called on it; a missing x, y or z inside a present object yields NaN.
        SimpleVector Back_Wall_3D_Bot_Left = new SimpleVector(
                (float) ((JSONObject) json.opt("Back-Wall-3D-Bot-Left")).optDouble("x"),
                (float) ((JSONObject) json.opt("Back-Wall-3D-Bot-Left")).optDouble("y"),
                (float) ((JSONObject) json.opt("Back-Wall-3D-Bot-Left")).optDouble("z"));

        SimpleVector Back_Wall_3D_Bot_Right = new SimpleVector(
                (float) ((JSONObject) json.opt("Back-Wall-3D-Bot-Right")).optDouble("x"),
                (float) ((JSONObject) json.opt("Back-Wall-3D-Bot-Right")).optDouble("y"),
                (float) ((JSONObject) json.opt("Back-Wall-3D-Bot-Right")).optDouble("z"));

        SimpleVector Back_Wall_3D_Top_Right = new SimpleVector(
                (float) ((JSONObject) json.opt("Back-Wall-3D-Top-Right")).optDouble("x"),
                (float) ((JSONObject) json.opt("Back-Wall-3D-Top-Right")).optDouble("y"),
                (float) ((JSONObject) json.opt("Back-Wall-3D-Top-Right")).optDouble("z"));

        SimpleVector Back_Wall_3D_Top_Left = new SimpleVector(
                (float) ((JSONObject) json.opt("Back-Wall-3D-Top-Left")).optDouble("x"),
                (float) ((JSONObject) json.opt("Back-Wall-3D-Top-Left")).optDouble("y"),
                (float) ((JSONObject) json.opt("Back-Wall-3D-Top-Left")).optDouble("z"));


        // Index order becomes top-left, top-right, bottom-right, bottom-left, with index 4 a
        // separate copy of top-left that closes the outline.
        SimpleVector[] tempPoints = new SimpleVector[5];

        //set
        tempPoints[0] = Back_Wall_3D_Top_Left;
        tempPoints[1] = Back_Wall_3D_Top_Right;
        tempPoints[2] = Back_Wall_3D_Bot_Right;
        tempPoints[3] = Back_Wall_3D_Bot_Left;
        tempPoints[4] = new SimpleVector(tempPoints[0]);

        // The matrix is flipped along X; its transpose, turned a quarter turn about Z, is cached
        // as the 2D rotation. fU is (0, -1, 0) carried through the flipped rotation, and with the
        // transpose it yields the heading used to turn the corners about Y below.
        Matrix rot = Utils3D.flipMatrixAlongXaxis(getRotationMatrixFromJSONData(json));
        SimpleVector fU = new SimpleVector(0, -1, 0);
        fU.matMul(rot);
        Matrix rr = rot.transpose();
        Matrix rot2D = new Matrix(rr);
        rot2D.rotateZ((float) Math.PI/2);
        AppCache.setRotationMatrix(rot2D);

        AppCache.setServerVFOV(vFOV);

        float angle = (float) Utils3D.getHeadingDirectionForMatrix(rr, fU, true);

        // Per corner: mirror x, shift y by 1, turn half a turn about X (negating y and z), undo
        // the heading about Y, then scale by 10. For (1, 0, 2) with heading 0 this gives (-1, 1,
        // 2), then (-1, -1, -2), then (-10, -10, -20).
        for (SimpleVector vector : tempPoints) {

            vector.x = -vector.x;
            vector.y += 1;
            vector.rotateX((float) Math.PI);
            vector.rotateY(-angle);
            vector.scalarMul(10);
        }

        // straighten the back wall edges
        tempPoints[0].x = tempPoints[3].x;
        tempPoints[0].z = tempPoints[3].z;
        tempPoints[1].x = tempPoints[2].x;
        tempPoints[1].z = tempPoints[2].z;

        // Each pair then shares one y, so together with the x and z copies above the wall becomes
        // a rectangle in a vertical plane; index 4 is re-synced afterwards because it was
        // transformed on its own.
        tempPoints[1].y = tempPoints[0].y;
        tempPoints[2].y = tempPoints[3].y;
        tempPoints[4].set(tempPoints[0]);


        // points gets a new array holding the same vectors, while AppCache gets independent
        // copies, so later drags of points leave the reference wall used by wallAtPosition and
        // setRotation unchanged.
        points = tempPoints.clone();
        AppCache.setTempCubeBackWall(new SimpleVector[5]);
        for (int i = 0; i < AppCache.getTempCubeBackWall().length; i++) {
            AppCache.getTempCubeBackWall()[i] = new SimpleVector(points[i]);
        }
        rr = rr.transpose();
        rr.rotateZ((float) -Math.PI / 2);
        rr = rr.transpose();
        rr.rotateX((float) -Math.PI / 2);
        Matrix r = rr.transpose();

        float[] remapedR = new float[16];
        SensorManager.remapCoordinateSystem(r.getDump(), SensorManager.AXIS_Z, SensorManager.AXIS_MINUS_X, remapedR);
        float[] updatedOrientation = new float[3];
        SensorManager.getOrientation(remapedR, updatedOrientation);

        // Marks the orientation as analysis-driven, which makes initWorld use the cached direction
        // and up vectors.
        AppCache.orientationFromAnalysis = true;


        // The camera must carry the new FOVs before redraw projects the corners for the screen
        // edge checks.
        updateCamera();
        ((AnalyzeActivity) mActivity).updateParent();
        redraw();
    }

    /**
     * Builds a 4x4 matrix from the 3x3 "Rotation-Matrix" array of the analysis data.
     */
    public final Matrix getRotationMatrixFromJSONData(JSONObject json) {
        // Values are read row-major from a flat array of nine, and each missing entry falls back
        // to the identity value for its position; the Rotation-Matrix key itself must be present.
        JSONArray jsonArray = json.optJSONArray("Rotation-Matrix");

        Matrix matrix3D = new Matrix();

        matrix3D.setRow(0, (float) jsonArray.optDouble(0, 1), (float) jsonArray.optDouble(1, 0), (float) jsonArray.optDouble(2, 0), 0);
        matrix3D.setRow(1, (float) jsonArray.optDouble(3, 0), (float) jsonArray.optDouble(4, 1), (float) jsonArray.optDouble(5, 0), 0);
        matrix3D.setRow(2, (float) jsonArray.optDouble(6, 0), (float) jsonArray.optDouble(7, 0), (float) jsonArray.optDouble(8, 1), 0);
        matrix3D.setRow(3, 0, 0, 0, 1);

        return matrix3D;
    }
    /////////////////////////////// WALLS ///////////////////////////

    public Object3D m_backWallSurface;
    /**
     * Wall meshes created by drawEdges and matched by identity in the pick mode of wallAtPosition.
     */
    public Object3D m_topWallSurface;
    public Object3D m_rightWallSurface;
    public Object3D m_bottomWallSurface;
    public Object3D m_leftWallSurface;

    /**
     * Closed outline of the back wall, built from the five entries of points.
     */
    public Polyline m_poly;

    public final RGBColor white = new RGBColor(255, 255, 255);

    /**
     * With update false a new 5 pixel wide polyline is created from points, which buildScene then
     * adds to the world; with update true the existing one is moved to the current points, so
     * m_poly must already exist, which redraw ensures by building the scene first.
     */
    public final void drawBackWall(boolean update) {
        if (!update) {
            if (points == null) resetCubeToDefault();
            m_poly = new Polyline(points, white);
            m_poly.setWidth(5);
        } else
            m_poly.update(points);
    }

    /**
     * Normal of the triangle as (p2 - p3) x (p1 - p3), normalized; for back wall corners 0, 1 and
     * 2 it is the direction along which the fb drag moves the whole wall.
     */
    public final SimpleVector calcNormal(SimpleVector p1, SimpleVector p2, SimpleVector p3) {
        SimpleVector u = new SimpleVector(p2);
        u.sub(p3);
        SimpleVector v = new SimpleVector(p1);
        v.sub(p3);
        return u.calcCross(v).normalize();
    }

    /**
     * Tape mesh, null while it is not in the world; drawRealScaleArrows builds it only while it is
     * null.
     */
    public Object3D tape = null;
    public float tapeCoords[];
    public float[] tapeTextureCoords;
    /**
     * While true, every frame calls drawRealScaleArrows, which does nothing once the tape exists.
     */
    public boolean inRealScaleActivity = false;


    /**
     * Leaves real scale mode: the flag is cleared first so onDrawFrame stops recreating the tape,
     * then the mesh is removed and the reference dropped; exceptions from the removal are ignored.
     */
    public void removeRealScaleArrows() {
        try {
            inRealScaleActivity = false;
            m_world.removeObject(tape);
            tape = null;
        } catch (Exception e) {

        }
    }

    /**
     * World positions of the 12 tape vertices, in the same order as tapeCoords; updateTape
     * rewrites them and updateTapeObject pushes them into the mesh.
     */
    public SimpleVector[] tapeVector = new SimpleVector[12];

    /**
     * Builds the tape mesh from tapeCoords and tapeTextureCoords, which initTapeToDefault and
     * updateTape must have filled. The arrow texture is decoded and registered once under the
     * TextureManager lock, so later calls find it by name.
     */
    public void drawRealScaleArrows() {
        if (tape != null) return;

        TextureManager tm = TextureManager.getInstance();
        synchronized (tm) {
            if (!tm.containsTexture("scale_arrows")) {
                InputStream is = mActivity.getResources().openRawResource(R.drawable.scale_arrows);
                Bitmap bmGridLines;
                try {
                    bmGridLines = BitmapFactory.decodeStream(is);
                } finally {
                    closeQuietly(is);
                }
                Texture texture = addTexture(tm, bmGridLines);
                tm.addTexture("scale_arrows", texture);
            }
        }


        // Three quads of two triangles each: vertices 0 to 3 form the first end piece, 4 to 7 the
        // middle band and 8 to 11 the far end piece, matching the segments built in updateTape.
        int[] indiciesOuter = {
                0, 1, 2,
                1, 3, 2,

                4, 5, 6,
                5, 7, 6,

                8, 9, 10,
                9, 11, 10,
        };

        tape = new Object3D(tapeCoords, tapeTextureCoords, indiciesOuter, tm.getTextureID("scale_arrows"));
        // Registering this renderer as hook makes the tape draw with blending and without depth
        // writes; the collision mode lets world ray picks hit it.
        tape.setRenderHook(this);
        tape.setCollisionMode(Object3D.COLLISION_CHECK_OTHERS);

        // Compiled as dynamic with non-static texture coordinates, so the vertex and texture
        // updates in updateTapeObject reach the rendered mesh.
        tape.compile(true, false);
        m_world.addObject(tape);
        // Applies the current tape ends at once so the first drawn frame already matches tapeP1
        // and tapeP2.
        updateTapeObject();

    }


    /**
     * Rebuilds the 12 tape vertices from tapeP1, tapeP2 and tapeNorm without touching the mesh.
     * The width scaleDim grows with the absolute z of the tape centre: linearly up to 10, then as
     * its base-10 logarithm, so z 5 gives 0.5, z 10 gives 1 and z 100 gives 2. Each end piece is
     * scaleDim long, the middle band fills the rest, and its texture repeat is set from the band
     * length.
     */
    public final void updateTape() {  //construct mesh for tape
        SimpleVector dir = tapeP2.calcSub(tapeP1);


        SimpleVector center = tapeP1.calcAdd(tapeP2);
        center.scalarMul(0.5f);

        // tape width depends on the distance of its center
        float scaleDim = 1.0f;
        if (Math.abs(center.z) <= 10) scaleDim = (Math.abs(center.z) / 10.0f) * scaleDim;
        else scaleDim = (float) (Math.log10(Math.abs(center.z)) * scaleDim);

        // supportAxis lies across the tape in the wall plane; scaled to half the width and negated
        // it is the offset to the front side, and its opposite the offset to the back side.
        SimpleVector supportAxis = dir.calcCross(tapeNorm).normalize();
        supportAxis.scalarMul(scaleDim / 2.f);
        supportAxis.scalarMul(-1);

        // These alias the field vectors, but only calcAdd and calcSub, which return new vectors,
        // are used on them, so the tape ends are not changed here.
        SimpleVector scaled1 = tapeP1;
        SimpleVector scaled2 = tapeP2;

        dir = tapeP2.calcSub(tapeP1).normalize();
        dir.scalarMul(scaleDim);

        // Inner points sit one width in from each end and separate the end pieces from the middle
        // band.
        SimpleVector inner1Dir = scaled1.calcAdd(dir);
        SimpleVector inner2Dir = scaled2.calcSub(dir);


        SimpleVector supportOut = supportAxis;
        SimpleVector supportIn = new SimpleVector(supportAxis);
        supportIn.scalarMul(-1);

        //calculate corresponding shifted positions:
        SimpleVector front1 = scaled1.calcAdd(supportOut);

        SimpleVector back1 = scaled1.calcAdd(supportIn);

        SimpleVector front2 = scaled2.calcAdd(supportOut);

        SimpleVector back2 = scaled2.calcAdd(supportIn);

        SimpleVector innerF1 = inner1Dir.calcAdd(supportOut);

        SimpleVector innerB1 = inner1Dir.calcAdd(supportIn);

        SimpleVector innerF2 = inner2Dir.calcAdd(supportOut);

        SimpleVector innerB2 = inner2Dir.calcAdd(supportIn);

        // Vertex layout: 0 and 1 are the front and back of end 1, 2 and 3 inner point 1, 4 and 5
        // repeat inner point 1 and 6 and 7 are inner point 2 for the middle band, 8 and 9 repeat
        // inner point 2 and 10 and 11 are end 2. The repeats let the band carry its own texture
        // coordinates.
        tapeCoords[0] = front1.x;
        tapeCoords[1] = front1.y;
        tapeCoords[2] = front1.z;

        tapeCoords[3] = back1.x;
        tapeCoords[4] = back1.y;
        tapeCoords[5] = back1.z;

        tapeCoords[6] = innerF1.x;
        tapeCoords[7] = innerF1.y;
        tapeCoords[8] = innerF1.z;


        tapeCoords[9] = innerB1.x;
        tapeCoords[10] = innerB1.y;
        tapeCoords[11] = innerB1.z;
////////////////////////////
        tapeCoords[12] = innerF1.x;
        tapeCoords[13] = innerF1.y;
        tapeCoords[14] = innerF1.z;


        tapeCoords[15] = innerB1.x;
        tapeCoords[16] = innerB1.y;
        tapeCoords[17] = innerB1.z;

        tapeCoords[18] = innerF2.x;
        tapeCoords[19] = innerF2.y;
        tapeCoords[20] = innerF2.z;


        tapeCoords[21] = innerB2.x;
        tapeCoords[22] = innerB2.y;
        tapeCoords[23] = innerB2.z;

        ///////////////////////////
        tapeCoords[24] = innerF2.x;
        tapeCoords[25] = innerF2.y;
        tapeCoords[26] = innerF2.z;

        tapeCoords[27] = innerB2.x;
        tapeCoords[28] = innerB2.y;
        tapeCoords[29] = innerB2.z;

        tapeCoords[30] = front2.x;
        tapeCoords[31] = front2.y;
        tapeCoords[32] = front2.z;

        tapeCoords[33] = back2.x;
        tapeCoords[34] = back2.y;
        tapeCoords[35] = back2.z;


        // Example: a band 6 units long with a width of 1.5 gives ratio 2, so the band texture
        // repeats twice along the tape.
        float ratio = inner1Dir.distance(inner2Dir) / (scaleDim * 2.f);

        // Indices 12 and 14 are the u values of vertices 6 and 7, the far side of the middle band;
        // the near side keeps its initial u.
        tapeTextureCoords[12] = ratio;
        tapeTextureCoords[14] = ratio;


        // tapeVector mirrors tapeCoords as vectors for the vertex controller in updateTapeObject.
        tapeVector[0] = new SimpleVector(tapeCoords[0], tapeCoords[1], tapeCoords[2]);
        tapeVector[1] = new SimpleVector(tapeCoords[3], tapeCoords[4], tapeCoords[5]);
        tapeVector[2] = new SimpleVector(tapeCoords[6], tapeCoords[7], tapeCoords[8]);
        tapeVector[3] = new SimpleVector(tapeCoords[9], tapeCoords[10], tapeCoords[11]);
        tapeVector[4] = new SimpleVector(tapeCoords[12], tapeCoords[13], tapeCoords[14]);
        tapeVector[5] = new SimpleVector(tapeCoords[15], tapeCoords[16], tapeCoords[17]);
        tapeVector[6] = new SimpleVector(tapeCoords[18], tapeCoords[19], tapeCoords[20]);
        tapeVector[7] = new SimpleVector(tapeCoords[21], tapeCoords[22], tapeCoords[23]);
        tapeVector[8] = new SimpleVector(tapeCoords[24], tapeCoords[25], tapeCoords[26]);
        tapeVector[9] = new SimpleVector(tapeCoords[27], tapeCoords[28], tapeCoords[29]);
        tapeVector[10] = new SimpleVector(tapeCoords[30], tapeCoords[31], tapeCoords[32]);
        tapeVector[11] = new SimpleVector(tapeCoords[33], tapeCoords[34], tapeCoords[35]);
    }

    /**
     * Pushes the current tape ends into the existing mesh: recomputes the vertices with
     * updateTape, rewrites the texture coordinates of polygons 2 and 3, the two triangles of the
     * middle band (vertices 4, 5, 6 and 5, 7, 6), then replaces every vertex position through a
     * one-shot vertex controller and touches the object so the change is rendered. tape must
     * exist; errors are printed.
     */
    public final void updateTapeObject() {
        // update tex coords
        try {


            updateTape();

            TextureInfo ti = new TextureInfo(tape.getPolygonManager().getPolygonTexture(2), tapeTextureCoords[8], tapeTextureCoords[9],
                    tapeTextureCoords[10], tapeTextureCoords[11], tapeTextureCoords[12], tapeTextureCoords[13]);
            tape.getPolygonManager().setPolygonTexture(2, ti);

            TextureInfo ti2 = new TextureInfo(tape.getPolygonManager().getPolygonTexture(3), tapeTextureCoords[10], tapeTextureCoords[11],
                    tapeTextureCoords[14], tapeTextureCoords[15], tapeTextureCoords[12], tapeTextureCoords[13]);
            tape.getPolygonManager().setPolygonTexture(3, ti2);


            // update vertices
            GridVertexController gvc = new GridVertexController();
            gvc.setPoints(new SimpleVector[]{
                    tapeVector[0], tapeVector[1],
                    tapeVector[2], tapeVector[3],
                    tapeVector[4], tapeVector[5],
                    tapeVector[6], tapeVector[7],
                    tapeVector[8], tapeVector[9],
                    tapeVector[10], tapeVector[11]});

            tape.getMesh().setVertexController(gvc, true);
            tape.getMesh().applyVertexController();
            tape.getMesh().removeVertexController();
            tape.touch();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shared back wall corners: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left in the
     * order of the analysis keys, and 4 a separate copy of 0 that closes the outline. All
     * geometry, handle positions and drags work from these vectors.
     */
    public SimpleVector[] points = new SimpleVector[5];

    /**
     * Builds the box from the back wall: the wall normal (points[2] - points[3]) x (points[0] -
     * points[3]), scaled to 200 units, offsets copies of the corners to form the opposite face.
     * The back wall mesh uses the unshifted copies; createWall applies its vertices immediately,
     * so shifting p1 to p4 afterwards does not move it. The top, right, bottom and left walls span
     * each back edge and its shifted twin, and four lines join each corner to its twin.
     */
    public final void drawEdges(boolean update) {
        SimpleVector u = new SimpleVector(points[2]);
        u.sub(points[3]);
        SimpleVector v = new SimpleVector(points[0]);
        v.sub(points[3]);

        SimpleVector normal = u.calcCross(v).normalize();
        normal.scalarMul(200);

        SimpleVector p1 = new SimpleVector(points[2]);
        SimpleVector p2 = new SimpleVector(points[3]);
        SimpleVector p3 = new SimpleVector(points[0]);
        SimpleVector p4 = new SimpleVector(points[1]);

        m_backWallSurface = createWall(p3, p4, p1, p2, m_backWallSurface);

        p1.add(normal);
        p2.add(normal);
        p3.add(normal);
        p4.add(normal);

        m_topWallSurface = createWall(p4, points[1], points[0], p3, m_topWallSurface);
        m_rightWallSurface = createWall(points[1], p4, p1, points[2], m_rightWallSurface);
        m_bottomWallSurface = createWall(points[3], points[2], p1, p2, m_bottomWallSurface);
        m_leftWallSurface = createWall(p3, points[0], points[3], p2, m_leftWallSurface);

        tlVertex = new SimpleVector[]{points[0], p3};
        trVertex = new SimpleVector[]{points[1], p4};
        brVertex = new SimpleVector[]{points[2], p1};
        blVertex = new SimpleVector[]{points[3], p2};

        // Edge lines are created on the first call or when missing and updated in place otherwise;
        // buildScene adds newly created ones to the world.
        if (!update || m_tlPoly == null) {
            m_tlPoly = new Polyline(tlVertex, white);
            m_trPoly = new Polyline(trVertex, white);
            m_brPoly = new Polyline(brVertex, white);
            m_blPoly = new Polyline(blVertex, white);
            m_tlPoly.setWidth(5);
            m_trPoly.setWidth(5);
            m_brPoly.setWidth(5);
            m_blPoly.setWidth(5);
        } else {
            m_tlPoly.update(tlVertex);
            m_trPoly.update(trVertex);
            m_brPoly.update(brVertex);
            m_blPoly.update(blVertex);
        }
    }

    /**
     * Creates or updates a quad p1-p2-p3-p4 textured with the wall grid. The texture repeats once
     * per 10 units on each axis, so a 30 by 20 quad gets uRepeat 3 and vRepeat 2. A new wall is
     * built from triangles 0, 3, 2 and 0, 2, 1, compiled dynamic and added to the world; an
     * existing wall only gets new texture coordinates and vertices, and the same object is
     * returned.
     */
    public final Object3D createWall(SimpleVector p1, SimpleVector p2, SimpleVector p3, SimpleVector p4, Object3D wall) {
        float uRepeat = p1.distance(p2) / 10f;
        float vRepeat = p1.distance(p4) / 10f;
        if (wall == null) {
            TextureManager tm = TextureManager.getInstance();
            synchronized (tm) {
                if (!tm.containsTexture("wall_grid")) {
                    InputStream is = mActivity.getResources().openRawResource(R.drawable.wall_grid);
                    Bitmap bmGridLines;
                    try {
                        bmGridLines = BitmapFactory.decodeStream(is);
                    } finally {
                        closeQuietly(is);
                    }
                    Texture texture = addTexture(tm, bmGridLines);
                    tm.addTexture("wall_grid", texture);
                }
            }
            float[] v = {
                    p1.x, p1.y, p1.z,
                    p2.x, p2.y, p2.z,
                    p3.x, p3.y, p3.z,
                    p4.x, p4.y, p4.z};
            float[] t = {
                    0, 0,
                    uRepeat, 0,
                    uRepeat, vRepeat,
                    0, vRepeat,
            };

            int[] indiciesOuter = {0, 3, 2, 0, 2, 1};

            wall = new Object3D(v, t, indiciesOuter, tm.getTextureID("wall_grid"));
            wall.setRenderHook(this);
            wall.setCollisionMode(Object3D.COLLISION_CHECK_OTHERS);

            wall.compile(true, false);
            m_world.addObject(wall);
        }
        // Texture coordinates are rewritten on every call so the grid keeps its 10 unit spacing
        // when the wall is resized; triangle 0 uses vertices 0, 3, 2 and triangle 1 uses 0, 2, 1,
        // matching the index order.
        TextureInfo ti = new TextureInfo(wall.getPolygonManager().getPolygonTexture(0), 0, 0, 0, vRepeat, uRepeat, vRepeat);
        wall.getPolygonManager().setPolygonTexture(0, ti);

        TextureInfo ti2 = new TextureInfo(wall.getPolygonManager().getPolygonTexture(1), 0, 0, uRepeat, vRepeat, uRepeat, 0);
        wall.getPolygonManager().setPolygonTexture(1, ti2);

        // update vertices
        GridVertexController gvc = new GridVertexController();
        // The vertex order here must match the creation order for the controller to move each
        // corner to its new place.
        gvc.setPoints(new SimpleVector[]{p1, p2, p3, p4});
        wall.getMesh().setVertexController(gvc, true);
        wall.getMesh().applyVertexController();
        wall.getMesh().removeVertexController();
        wall.touch();
        return wall;
    }

    /**
     * Wraps the bitmap, with alpha, in a compressed texture with 4 bits per pixel enabled; callers
     * register the result under a name.
     */
    public final Texture addTexture(TextureManager tm, Bitmap bmGridLines) {
        Texture texture = new Texture(bmGridLines, true);
        texture.setTextureCompression(true);
        texture.compress();
        texture.enable4bpp(true);
        return texture;
    }

    /**
     * Closes a resource stream, printing a close failure instead of passing it on.
     */
    private static void closeQuietly(InputStream is) {
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs once per frame on the GL thread. Touch input is analysed and its events sent first,
     * then a rebuild requested through postBuild and the tape creation are applied, and only then
     * is the frame cleared, rendered and shown. Running out of memory finishes the activity with
     * result code 77; other exceptions are printed and the rest of that frame is skipped.
     */
    @Override
    public void onDrawFrame(GL10 gl) {
        try {


            m_touch.analyse();
            m_touch.sendEvents();
            if (m_buildScene) {
                updateCamera();
                redraw();
                m_buildScene = false;
            }

            if (inRealScaleActivity) {
                drawRealScaleArrows();
            }


            if (m_frameBuffer != null) {
                m_frameBuffer.clear(m_backColor); // clear screen with black color
                if (m_world != null) {
                    m_world.renderScene(m_frameBuffer); // render scene
                    m_world.draw(m_frameBuffer); // draw scene
                }
                m_frameBuffer.display(); // display drawn scene
            }
        } catch (OutOfMemoryError error) {
            mActivity.setResult(77);
            mActivity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Corner pairs of the four edge lines, each holding a back wall corner and its shifted twin;
     * getArrowsCoordinates reads the bottom-left and bottom-right pairs.
     */
    public SimpleVector blVertex[];
    public SimpleVector brVertex[];
    public SimpleVector tlVertex[];
    public SimpleVector trVertex[];
    public Polyline m_tlPoly;
    public Polyline m_trPoly;
    public Polyline m_brPoly;
    public Polyline m_blPoly;

    /**
     * Midpoint of two points.
     */
    public final SimpleVector getCenter(SimpleVector p1, SimpleVector p2) {
        return getCenter(p1, p2, 0.5f);
    }

    /**
     * Returns (w1 * p1 + w2 * p2) / (w1 + w2) without changing the inputs; w1 + w2 must not be
     * zero. With weights 2 and 1, p1 (0, 0, 0) and p2 (3, 0, 0) give (1, 0, 0), one third of the
     * way toward p2.
     */
    public SimpleVector getWeightedAverage(SimpleVector p1, SimpleVector p2, float w1, float w2) {
        SimpleVector result = new SimpleVector(p1);
        SimpleVector p2C = new SimpleVector(p2);
        result.scalarMul(w1);
        p2C.scalarMul(w2);
        result.add(p2C);
        result.scalarMul(1 / (w1 + w2));
        return result;
    }

    /**
     * Returns (p1 + p2) * u; only u 0.5 gives the midpoint, since other values scale the sum
     * rather than interpolate.
     */
    public final SimpleVector getCenter(SimpleVector p1, SimpleVector p2, float u) {
        SimpleVector result = new SimpleVector(p1);
        result.add(p2);
        result.scalarMul(u);
        return result;
    }

    /**
     * Screen positions of the handles: c1 to c4 are the corners, f1 and f2 the midpoints of the
     * left and right edges, fb the middle of the bottom edge, and el and er points on the lower
     * left and right edge lines. Entries can be null when a point does not project, and blVertex
     * and brVertex must exist, so drawEdges must have run.
     */
    public HashMap<String, SimpleVector> getArrowsCoordinates() {
        HashMap<String, SimpleVector> result = new HashMap<String, SimpleVector>();
        result.put("c1", Interact2D.project3D2D(m_world.getCamera(), m_frameBuffer, points[0]));
        result.put("c2", Interact2D.project3D2D(m_world.getCamera(), m_frameBuffer, points[1]));
        result.put("c3", Interact2D.project3D2D(m_world.getCamera(), m_frameBuffer, points[2]));
        result.put("c4", Interact2D.project3D2D(m_world.getCamera(), m_frameBuffer, points[3]));

        result.put("f1", Interact2D.project3D2D(m_world.getCamera(), m_frameBuffer, getCenter(points[0], points[3])));
        result.put("f2", Interact2D.project3D2D(m_world.getCamera(), m_frameBuffer, getCenter(points[1], points[2])));
        result.put("fb", Interact2D.project3D2D(m_world.getCamera(), m_frameBuffer, getCenter(points[2], points[3])));


        // The result lies one third of the way from the bottom-left corner to the point where its
        // edge line reaches z 0.
        SimpleVector left = zIntersection(blVertex[0], blVertex[1], 0);
        left = getWeightedAverage(blVertex[0], left, 2, 1);  // pull toward the back wall corner
        result.put("el", Interact2D.project3D2D(m_world.getCamera(), m_frameBuffer, left));


        SimpleVector right = zIntersection(brVertex[0], brVertex[1], 0);
        right = getWeightedAverage(brVertex[0], right, 2, 1);  // pull toward the back wall corner
        result.put("er", Interact2D.project3D2D(m_world.getCamera(), m_frameBuffer, right));
        return result;
    }

    /**
     * While false, drag returns at once; drag clears it when a step starts and sets it again when
     * the step completes or is rejected.
     */
    public boolean test = true;
    /**
     * Running sum of the angles passed to setRotation.
     */
    public float totalAngle = 0;

    /**
     * Turns the whole back wall about a vertical axis by -angle. The pivot is the bottom-left
     * corner for tag f1, the bottom-right corner for f2, and for an empty tag the corner chosen
     * below; any other tag rotates about the origin. Every non-null point, including the closing
     * copy, is shifted by -pivot, rotated and shifted back, then everything is redrawn.
     */
    public void setRotation(float angle, String arrowTag) {
        totalAngle += angle;
        Log.e("AUTODESK", "cube angle:" + totalAngle);
        SimpleVector pivot = new SimpleVector(0, 0, 0);

        // The display metrics, not mWindowSize, bound the on-screen test below.
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int htab = metrics.heightPixels;
        int wtab = metrics.widthPixels;


        if ("f1".equals(arrowTag) && points[3] != null) {       //left
            pivot = new SimpleVector(points[3]);
        } else if ("f2".equals(arrowTag) && points[2] != null) { //right
            pivot = new SimpleVector(points[2]);
        } else if ("".equals(arrowTag)) {                        //center


            // The reference corners from AppCache decide which side is on screen, but the pivot is
            // taken from the current corners; if neither reference corner projects inside the
            // display, the origin is used.
            SimpleVector t = Interact2D.project3D2D(m_world.getCamera(), m_frameBuffer, AppCache.getTempCubeBackWall()[3]);
            if (t == null || t.x < 0 || t.y < 0 || t.x >= wtab || t.y >= htab) {
                t = Interact2D.project3D2D(m_world.getCamera(), m_frameBuffer, AppCache.getTempCubeBackWall()[2]);

                if (t == null || t.x < 0 || t.y < 0 || t.x >= wtab || t.y >= htab)
                    pivot = new SimpleVector(0, 0, 0);
                else
                    pivot = new SimpleVector(points[2]);

            } else
                pivot = new SimpleVector(points[3]);
        }

        SimpleVector invPivot = new SimpleVector(pivot);
        invPivot.scalarMul(-1);


        // Turning index 4 with the others keeps it equal to corner 0, so the outline stays closed.
        for (SimpleVector each : points) {
            if (each != null) {
                each.add(invPivot);
                each.rotateY(-angle);
                each.add(pivot);
            }
        }


        redraw();

    }

    /**
     * Refreshes everything derived from points: builds the scene the first time, updates the
     * outline, walls and edge lines, and lets the activity place its rotate buttons. It then posts
     * UI work that calls stopWaiting on the server API manager and shows the help screen once, and
     * updates the four out-of-screen arrows; a frame buffer and camera must exist for the
     * projections.
     */
    public void redraw() {

        if (m_poly == null) buildScene();
        drawBackWall(true);
        drawEdges(true);

        drawRotateButtons();

        Log.e("AUTODESK", "redraw started");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ServerApiManager.getInstance().stopWaiting();
                // first is cleared after showing the help screen, so it appears once per activity
                // instance.
                if (mActivity instanceof AnalyzeActivity && ((AnalyzeActivity) mActivity).first) {
                    ((AnalyzeActivity) mActivity).showHelpScreen();
                    ((AnalyzeActivity) mActivity).first = false;
                }
            }
        });
        checkIfWallOutOfScreen(1);
        checkIfWallOutOfScreen(2);
        checkIfWallOutOfScreen(3);
        checkIfWallOutOfScreen(4);

    }

    /**
     * Point on the line through p1 and p2 with the given z: x is interpolated linearly while y is
     * taken from p1. For p1 (0, 5, 0), p2 (4, 7, 8) and z 2, dz is 8 and x is 4 * 2 / 8 = 1,
     * giving (1, 5, 2). An endpoint already at z is returned itself rather than a copy, and a line
     * with no change in z yields the origin.
     */
    public final SimpleVector zIntersection(SimpleVector p1, SimpleVector p2, float z) {
        if (p1.z == z) return p1;
        if (p2.z == z) return p2;

        float dx = p2.x - p1.x, dy = p1.y, dz = p2.z - p1.z;
        if (dz != 0)

            return new SimpleVector(p1.x + (dx * (z - p1.z) / dz), dy, z);
        else
            return new SimpleVector(0, 0, 0);
    }

    /**
     * Casts the screen position as a world-space line through the points at depths 10 and 10000
     * along that pixel's direction from the camera, and intersects it with the plane through
     * pPlane with the given normal.
     */
    public final SimpleVector findIntersectionOfPointWithPlane(float screenX, float screenY, SimpleVector pPlane, SimpleVector planeNormal) {
        SimpleVector p1 = null, p2 = null, cameraPos;
        cameraPos = m_world.getCamera().getPosition();
        p1 = Interact2D.reproject2D3DWS(m_world.getCamera(), m_frameBuffer, (int) screenX, (int) screenY, 10).calcAdd(cameraPos);//camera
        p2 = Interact2D.reproject2D3DWS(m_world.getCamera(), m_frameBuffer, (int) screenX, (int) screenY, 10000).calcAdd(cameraPos);
        if (p2 == null || p1 == null) return null;
        return findIntersectionOfLineWithPlane(p1, p2, pPlane, planeNormal);
    }

    /**
     * Intersects the infinite line through p1 and p2 with a plane. With unit direction l, the
     * distance from p1 is d = ((pPlane - p1) . n) / (l . n); for p1 (0, 0, 0), p2 (0, 0, 10) and
     * the plane z = 5 with normal (0, 0, 1), d is 5 and the result (0, 0, 5). The point may lie
     * before p1 or beyond p2. The line counts as parallel when |l . n| is below 0.1, within about
     * 5.7 degrees of the plane for a unit normal; then p1 is returned if it lies within 0.1 of the
     * plane, otherwise the origin.
     */
    public final SimpleVector findIntersectionOfLineWithPlane(SimpleVector p1, SimpleVector p2, SimpleVector pPlane, SimpleVector planeNormal) {


        SimpleVector l = p2.calcSub(p1).normalize();

        if (Math.abs(l.calcDot(planeNormal)) < EPSILON) {

            //line parallel to plane
            if (Math.abs(planeNormal.calcDot(p1.calcSub(pPlane))) < EPSILON) //line lies in the plane
                return p1;
            else
                return new SimpleVector(0, 0, 0);
        }
        float d = pPlane.calcSub(p1).calcDot(planeNormal) / l.calcDot(planeNormal);

        l.scalarMul(d);
        p2 = p1.calcAdd(l);
        return p2;
    }


    /**
     * Places one tape handle over the tape on screen and turns it along the tape. The ends are the
     * centres of the first and last end pieces (vertices 0 to 3 and 8 to 11), falling back to
     * tapeP1 and tapeP2 when those do not project. The top handle goes to the far end, the bottom
     * one to the near end, and the middle one to the midpoint, where the label is also placed and
     * the handle gets a minimum width of 70% of the tape's length on screen.
     */
    @SuppressLint("NewApi")
    public void updateScaleArrow(View btn) {
        try {
            SimpleVector pointToUpdate = new SimpleVector();
            SimpleVector realP1 = null, realP2 = null;
            if (tapeVector != null) {
                realP1 = tapeVector[0].calcAdd(tapeVector[1]).calcAdd(tapeVector[2]).calcAdd(tapeVector[3]);
                realP1.scalarMul(1.f / 4.f);
                realP2 = tapeVector[8].calcAdd(tapeVector[9]).calcAdd(tapeVector[10]).calcAdd(tapeVector[11]);
                realP2.scalarMul(1.f / 4.f);
            } else {
                realP1 = tapeP1;
                realP2 = tapeP2;
            }


            SimpleVector p1 = Interact2D.project3D2D(m_world.getCamera(), m_frameBuffer, realP1);
            SimpleVector p2 = Interact2D.project3D2D(m_world.getCamera(), m_frameBuffer, realP2);


            if (p1 == null) p1 = Interact2D.project3D2D(m_world.getCamera(), m_frameBuffer, tapeP1);
            if (p2 == null) p2 = Interact2D.project3D2D(m_world.getCamera(), m_frameBuffer, tapeP2);


            // Depth is dropped so the distances and angles below are measured on screen only.
            p1.z = 0;
            p2.z = 0;


            if ("top".equals(btn.getTag())) {
                pointToUpdate.set(p2);
            }
            if ("middle".equals(btn.getTag())) {


                SimpleVector middle = tapeP2.calcAdd(tapeP1);
                middle.scalarMul(0.5f);
                Interact2D.project3D2D(m_world.getCamera(), m_frameBuffer, middle);
                pointToUpdate = p1.calcAdd(p2);
                pointToUpdate.scalarMul(0.5f);

                midButton.setMinimumWidth((int) (p1.distance(p2) * 0.7));
                arrowText.setX(pointToUpdate.x);
                arrowText.setY(pointToUpdate.y);

            }
            if ("bottom".equals(btn.getTag())) {
                pointToUpdate.set(p1);
            }

            // Views are positioned by their top-left corner, so half their size is subtracted to
            // centre them on the point.
            btn.setX(pointToUpdate.x - btn.getWidth() / 2.0f);
            btn.setY(pointToUpdate.y - btn.getHeight() / 2.0f);

            // calcAngle gives an unsigned angle to the x axis, and the sign flip when p1 lies
            // above p2 restores the direction. Example: p1 (0, 100) and p2 (0, 0) give an angle of
            // 90 and a rotation of -90, unchanged because p1.y is not less than p2.y.
            float rot = (float) Math.toDegrees(-p2.calcSub(p1).calcAngle(new SimpleVector(1, 0, 0)));
            if (p1.y < p2.y) rot *= -1;
            btn.setRotation(rot);
            arrowText.setRotation(rot);

            btn.postInvalidate();
            arrowText.postInvalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Handles a drag of one tape handle. Without a placed tape it only places the default tape.
     * Otherwise the touch is cast onto the plane through the dragged point with the tape normal,
     * and the offset from that point becomes the drag. End handles move one end, the middle handle
     * moves both ends and may carry the tape onto another wall; the mesh and all three handles are
     * refreshed at the end.
     */
    public void dragScaleArrow(float x, float y, float deltaX, float deltaY, View btn, double mZoomFactor) {

        if (currentSide == WallSide.WallNone) {
            initTapeToDefault();
            return;
        }


        SimpleVector from = null;
        if ("top".equals(btn.getTag())) from = tapeP2;
        else if ("bottom".equals(btn.getTag())) from = tapeP1;
        else {
            from = tapeP1.calcAdd(tapeP2);
            from.scalarMul(0.5f);
        }

        SimpleVector hitPoint = findIntersectionOfPointWithPlane(x, y, from, tapeNorm);
        SimpleVector dragVector;

        if (hitPoint != null) {
            dragVector = hitPoint.calcSub(from);
        } else {

            // Fallback without a hit: the sideways axis is (0, -1, 0) x tapeNorm; a deltaX of 20
            // moves 1 unit along it and a deltaY of 20 moves 1 unit in y.
            dragVector = new SimpleVector(0, -1, 0).calcCross(tapeNorm).normalize();

            dragVector.scalarMul(deltaX * 0.05f);
            dragVector = dragVector.calcAdd(new SimpleVector(0, deltaY * 0.05f, 0));


        }


        SimpleVector p1 = Interact2D.project3D2D(m_world.getCamera(), m_frameBuffer, tapeP1);
        SimpleVector p2 = Interact2D.project3D2D(m_world.getCamera(), m_frameBuffer, tapeP2);

        if (p1 == null || p2 == null) return;

        p1.z = 0;
        p2.z = 0;


        if ("top".equals(btn.getTag()) || "bottom".equals(btn.getTag())) {

            // target is the moved end, other stays in place
            SimpleVector target, other;
            if ("top".equals(btn.getTag())) {
                target = tapeP2;
                other = tapeP1;
            } else {
                target = tapeP1;
                other = tapeP2;
            }
            SimpleVector position = new SimpleVector(target);
            position = position.calcAdd(dragVector);
            // The wall under the finger is found by ray picking the screen position.
            WallSide side = wallAtPosition(position, null, null, currentSide, x, y);

            // Leaving the back wall: toward the ceiling or floor only the horizontal part of the
            // drag is kept, toward any other wall only the vertical part, and the side is then
            // reclassified geometrically with the constrained drag. Drags starting on other walls
            // are not constrained.
            if (currentSide != side) {
                if (currentSide == WallSide.WallFront) {
                    if (side == WallSide.WallCeilling || side == WallSide.WallFloor) {

                        dragVector.y = 0;
                    } else {

                        dragVector.x = 0;
                        dragVector.z = 0;


                    }
                    position = new SimpleVector(target);
                    position = position.calcAdd(dragVector);

                    side = wallAtPosition(position, null, null, currentSide, -1, -1);
                }


            }
            // Both lengths are world distances scaled by 0.15 and the zoom factor: length after
            // the move, length1 before it. The move applies only if the end stays on the current
            // wall, the tape is at least 100 pixels long on screen or grows, and the new length is
            // at most 19.99 or shrinks. Example: length1 20.5 and a move giving 20.6 fails the
            // last test, so the end stays.
            double length = target.calcAdd(dragVector).distance(other) * 0.15f * mZoomFactor;
            double length1 = tapeP1.distance(tapeP2) * 0.15f * mZoomFactor;

            float pixLen = p1.distance(p2);

            if (currentSide == side && ((pixLen >= 100) || length1 < length)
                    && (length <= 19.99 || length1 > length)) {
                target.add(dragVector);
            }
        } else if ("middle".equals(btn.getTag())) {
            SimpleVector from2 = tapeP1.calcAdd(tapeP2);
            from2.scalarMul(0.5f);

            SimpleVector R1 = new SimpleVector();
            SimpleVector R1Norm = new SimpleVector();
            SimpleVector R2 = new SimpleVector();
            SimpleVector R2Norm = new SimpleVector();

            // Both shifted ends are classified geometrically, which also fills R1 and R2 with the
            // landing point and normal of a wall they would enter; the finger position is ray
            // picked separately.
            WallSide rot1 = wallAtPosition(tapeP1.calcAdd(dragVector), R1, R1Norm, currentSide, -1, -1);

            WallSide rot2 = wallAtPosition(tapeP2.calcAdd(dragVector), R2, R2Norm, currentSide, -1, -1);

            WallSide rot3 = wallAtPosition(hitPoint, null, null, currentSide, x, y);

            SimpleVector t1 = Interact2D.project3D2D(m_world.getCamera(), m_frameBuffer, tapeP1.calcAdd(dragVector));
            SimpleVector t2 = Interact2D.project3D2D(m_world.getCamera(), m_frameBuffer, tapeP2.calcAdd(dragVector));

            int wtab = mWindowSize.x, htab = mWindowSize.y;

            // If either shifted end leaves the screen vertically only the vertical part of the
            // drag is dropped; leaving it horizontally, or failing to project, cancels the drag
            // without refreshing the mesh.
            if (t1 != null && t2 != null) {

                if (t1.y < 0 || t1.y > htab || t2.y < 0 || t2.y > htab) {
                    dragVector.y = 0;
                }
                if (t1.x < 0 || t1.x > wtab || t2.x < 0 || t2.x > wtab) {
                    return;
                }
            } else return;


            // Both ends stay on the current wall, so the tape is translated as a whole.
            if (rot1 == currentSide && rot2 == currentSide) {
                tapeP1.add(dragVector);
                tapeP2.add(dragVector);
            } else {
                from2 = p1.calcAdd(p2);
                from2.scalarMul(0.5f);

                SimpleVector prevCenter;
                // The near end classified as a different wall that is neither floor nor ceiling
                // moves the tape to that wall, taking its landing point and normal from
                // wallAtPosition.
                if (rot1 != currentSide && rot1 != WallSide.WallFloor && rot1 != WallSide.WallCeilling) {
                    prevCenter = R1;
                    currentSide = rot1;
                    tapeNorm = R1Norm;
                } else {
                    // Neither end enters such a wall: if the finger is over the back or a side
                    // wall the tape slides sideways only, with tapeP2's y tied to the top border
                    // crossing edge1 and tapeP1's y to the bottom crossing edge2 when those
                    // crossings lie on the back wall, ceiling or floor; otherwise the ends stay
                    // put. The mesh and handles are refreshed and the method returns.
                    if (rot2 == currentSide || rot2 == WallSide.WallFloor || rot2 == WallSide.WallCeilling) {

                        if (rot3 == WallSide.WallLeft || rot3 == WallSide.WallRight || rot3 == WallSide.WallFront) {
                            SimpleVector edge1 = findEdgeOfLine(tapeP1, tapeP2, 1);  //top
                            WallSide rot4 = wallAtPosition(edge1, null, null, currentSide, -1, -1);

                            SimpleVector edge2 = findEdgeOfLine(tapeP1, tapeP2, 2);  //bot
                            WallSide rot5 = wallAtPosition(edge2, null, null, currentSide, -1, -1);

                            dragVector.y = 0;    // the tape is only dragged sideways
                            tapeP1.add(dragVector);
                            tapeP2.add(dragVector);
                            if (rot4 == WallSide.WallCeilling) {
                                tapeP2.y = edge1.y + Math.abs(edge1.y - tapeP2.y);
                            } else if (rot4 == WallSide.WallFront) {
                                tapeP2.y = edge1.y;
                            }

                            if (rot5 == WallSide.WallFloor) {
                                tapeP1.y = edge2.y - Math.abs(edge2.y - tapeP1.y);
                            } else if (rot5 == WallSide.WallFront) {
                                tapeP1.y = edge2.y;
                            }
                        }

                        updateTapeObject();

                        updateScaleArrow(bottomButton);
                        updateScaleArrow(midButton);
                        updateScaleArrow(topButton);
                        return;
                    }

                    // Otherwise the far end enters another wall and the tape moves there using R2.
                    prevCenter = R2;
                    currentSide = rot2;
                    tapeNorm = R2Norm;
                }

                // The tape is rebuilt at the landing point with its initial length, so a wall
                // change discards any earlier resizing.
                tapeP1 = prevCenter.calcAdd(new SimpleVector(0, -cubeInitHeight * 0.01, 0));
                tapeP2 = prevCenter.calcAdd(new SimpleVector(0, -cubeInitHeight * 1.f, 0));


            }


        }

        updateTapeObject();

        updateScaleArrow(bottomButton);
        updateScaleArrow(midButton);
        updateScaleArrow(topButton);


    }

    /**
     * Classifies a position or screen point as a box face. With x or y negative it works
     * geometrically from the reference back wall in AppCache: len1 runs from its top-left to its
     * top-right corner, front is len1 x (0, -1, 0), and distances along these axes and along y
     * tell whether the position is near or beyond an edge. Otherwise the screen point is ray
     * picked and the hit wall mesh decides. When given, outPos receives a landing point and
     * outNorm the normal of the resulting wall.
     */
    public final WallSide wallAtPosition(SimpleVector position, SimpleVector outPos, SimpleVector outNorm, WallSide currentSide, float x, float y) {
        SimpleVector p1 = new SimpleVector(AppCache.getTempCubeBackWall()[0]); //leftTop
        SimpleVector p2 = new SimpleVector(AppCache.getTempCubeBackWall()[1]);//rightTop
        SimpleVector p3 = new SimpleVector(AppCache.getTempCubeBackWall()[2]);//rightBot


        SimpleVector len1 = p2.calcSub(p1);
        len1 = len1.normalize();
        SimpleVector len1Neg = new SimpleVector(len1);
        len1Neg.scalarMul(-1);

        SimpleVector floor = new SimpleVector(0, -1, 0);
        SimpleVector ceiling = new SimpleVector(0, 1, 0);
        SimpleVector front = len1.calcCross(floor).normalize();

        // Example: with reference corners from (0, 0, 0) to (10, 0, 0), len1 is (1, 0, 0); a
        // position at x -1 gives rightDist -1, below 0.1, so from the back wall it counts as
        // WallLeft.
        float frontDist = front.calcDot(position.calcSub(p1));
        float leftDist = len1Neg.calcDot(position.calcSub(p2));
        float rightDist = len1.calcDot(position.calcSub(p1));
        float floorDist = ceiling.calcDot(position.calcSub(p1));
        float ceilingDist = floor.calcDot(position.calcSub(p3));

        WallSide rot3 = WallSide.WallNone;
        // Negative coordinates select the geometric mode; callers pass -1, -1 for it.
        if (x < 0 || y < 0) {
            switch (this.currentSide) {
                case WallFront:
                    if (rightDist < EPSILON) rot3 = WallSide.WallLeft;
                    else if (leftDist < EPSILON) rot3 = WallSide.WallRight;
                    else if (ceilingDist < EPSILON) {
                        rot3 = WallSide.WallFloor;
                    } else if (floorDist < EPSILON) rot3 = WallSide.WallCeilling;
                    else rot3 = WallSide.WallFront;
                    break;
                case WallLeft:
                    if (frontDist < EPSILON) rot3 = WallSide.WallFront;
                    else if (ceilingDist < EPSILON) {
                        rot3 = WallSide.WallFloor;
                    } else if (floorDist < EPSILON) rot3 = WallSide.WallCeilling;
                    else rot3 = WallSide.WallLeft;
                    break;
                case WallRight:
                    if (frontDist < EPSILON) rot3 = WallSide.WallFront;
                    else if (ceilingDist < EPSILON) {
                        rot3 = WallSide.WallFloor;
                    } else if (floorDist < EPSILON) rot3 = WallSide.WallCeilling;
                    else rot3 = WallSide.WallRight;
                    break;

                case WallCeilling:
                    if (frontDist < EPSILON) {
                        rot3 = WallSide.WallFront;
                    } else if (rightDist < EPSILON) {
                        rot3 = WallSide.WallLeft;
                    } else if (leftDist < EPSILON) {
                        rot3 = WallSide.WallRight;
                    } else rot3 = WallSide.WallFloor;
                    break;
                case WallFloor:

                    if (frontDist < EPSILON) {
                        rot3 = WallSide.WallFront;
                    } else if (rightDist < EPSILON) {
                        rot3 = WallSide.WallLeft;
                    } else if (leftDist < EPSILON) {
                        rot3 = WallSide.WallRight;
                    } else rot3 = WallSide.WallCeilling;
                    break;

                default:
                    break;
            }

        } else {
            // pick the wall surface under the screen position
            SimpleVector intersectPos = Interact2D.reproject2D3DWS(m_world.getCamera(), getFrameBuffer(), (int) x, (int) y).normalize();
            World world = m_world;

            Object[] objResult = world.calcMinDistanceAndObject3D(world.getCamera().getPosition(), intersectPos, 10000);
            if (objResult[1] != null) {

                if (objResult[1] == getBackWallSurface()) {
                    rot3 = WallSide.WallFront;
                } else if (objResult[1] == getTopWallSurface()) {
                    rot3 = WallSide.WallCeilling;
                } else if (objResult[1] == getRightWallSurface()) {
                    rot3 = WallSide.WallRight;
                } else if (objResult[1] == getBottomWallSurface()) {
                    rot3 = WallSide.WallFloor;
                } else if (objResult[1] == getLeftWallSurface()) {
                    rot3 = WallSide.WallLeft;
                }
            }

        }

        // outPos is written only for front, left and right results, and for front only when the
        // current side is left or right; landing points lie 2 units inside the new wall from the
        // current bottom corners. Ceiling and floor set only the normal, so outPos keeps what it
        // held.
        switch (rot3) {
            case WallFront:
                if (outPos != null) {
                    SimpleVector twoCubeSizes = new SimpleVector(len1);
                    twoCubeSizes.scalarMul(2);

                    if (this.currentSide == WallSide.WallLeft) {
                        outPos.set(points[3].calcAdd(twoCubeSizes));
                    } else if (this.currentSide == WallSide.WallRight) {
                        outPos.set(points[2].calcSub(twoCubeSizes));
                    }

                }
                if (outNorm != null) {
                    outNorm.set(front);
                }
                break;
            case WallLeft:

                if (outPos != null) {
                    SimpleVector twoCubeSizes = new SimpleVector(front);
                    twoCubeSizes.scalarMul(2);

                    outPos.set(points[3].calcAdd(twoCubeSizes));
                }
                if (outNorm != null) {
                    outNorm.set(len1);
                }

                break;
            case WallRight:
                if (outPos != null) {


                    SimpleVector twoCubeSizes = new SimpleVector(front);
                    twoCubeSizes.scalarMul(2);

                    outPos.set(points[2].calcAdd(twoCubeSizes));
                }
                if (outNorm != null) {
                    outNorm.set(len1Neg);
                }

                break;
            case WallCeilling:
                if (outNorm != null) {
                    outNorm.set(ceiling);
                }
                break;
            case WallFloor:
                if (outNorm != null) {
                    outNorm.set(floor);
                }
                break;

            default:
                break;
        }

        return rot3;
    }

    /**
     * Moves back wall edges or the whole wall from a handle drag. Steps with a delta over 15
     * pixels on either axis are ignored, and test blocks overlapping steps. Deltas are divided by
     * the analyze_drag_sensitivy dimension truncated to int, so with a value of 20 a deltaY of 10
     * moves an edge 0.5 units. Each branch first updates its out-of-screen arrow and refuses moves
     * in one direction once the height or width is below the analyze_min_box dimension.
     */
    public void drag(float x, float y, float deltaX, float deltaY, String arrowTag) {
        try {

            if (Math.abs(deltaX) > 15 || Math.abs(deltaY) > 15) {
                return;
            }

            if (!test)
                return;
            test = false;


            HashMap<String, SimpleVector> centers = getArrowsCoordinates();
            if (centers == null) return;
            if (arrowTag == null) return;
            // back wall corners: c1 top-left, c2 top-right, c3 bottom-right, c4 bottom-left

            if ("c1".equals(arrowTag) || "c2".equals(arrowTag)) {
                checkIfWallOutOfScreen(2);
                if (Math.abs(Math.abs(points[0].y - points[2].y)) < (int) (mActivity.getResources().getDimension(R.dimen.analyze_min_box)) && deltaY > 0) {

                    test = true;
                    return;
                }
                // Top edge: corners 0 and 1 and the closing copy 4 move in y.
                points[0].y += (float) (deltaY / (int) this.mActivity.getResources().getDimension(R.dimen.analyze_drag_sensitivy));
                points[1].y += (float) (deltaY / (int) this.mActivity.getResources().getDimension(R.dimen.analyze_drag_sensitivy));
                points[4].y += (float) (deltaY / (int) this.mActivity.getResources().getDimension(R.dimen.analyze_drag_sensitivy));

            }

            if ("c3".equals(arrowTag) || "c4".equals(arrowTag)) {
                checkIfWallOutOfScreen(4);
                if (Math.abs(Math.abs(points[0].y - points[2].y)) < (int) (mActivity.getResources().getDimension(R.dimen.analyze_min_box)) && deltaY < 0) {

                    test = true;
                    return;
                }
                // Bottom edge: corners 2 and 3 move in y.
                points[2].y += (float) (deltaY / (int) this.mActivity.getResources().getDimension(R.dimen.analyze_drag_sensitivy));
                points[3].y += (float) (deltaY / (int) this.mActivity.getResources().getDimension(R.dimen.analyze_drag_sensitivy));

            }

            if ("f1".equals(arrowTag) || "el".equals(arrowTag)) {

                checkIfWallOutOfScreen(1);
                if (Math.abs(Math.abs(points[0].x - points[1].x)) < (int) (mActivity.getResources().getDimension(R.dimen.analyze_min_box)) && deltaX > 0) {

                    test = true;
                    return;
                }
                SimpleVector el = centers.get("el");
                SimpleVector c1 = centers.get("c1");
                if (el == null || c1 == null) {
                    test = true;
                    return;
                }
                // Only the part of the drag across the on-screen line from el to c1 counts: dot is
                // the delta projected onto that line's perpendicular. The left edge, corners 0, 3
                // and the closing copy, then moves by -dot / sensitivity along the direction from
                // corner 0 to corner 1.
                SimpleVector elc1V = new SimpleVector(c1);
                elc1V = elc1V.calcSub(el);
                elc1V = elc1V.normalize();
                SimpleVector normelc1 = new SimpleVector(elc1V.y, -elc1V.x, 0);
                float dot = (float) normelc1.calcDot(new SimpleVector(deltaX, deltaY, 0));
                SimpleVector norm = calcNormal(points[0], points[1], points[2]);
                normelc1 = new SimpleVector(points[3]);
                normelc1 = normelc1.calcAdd(norm);
                norm = new SimpleVector(points[1]);
                norm = norm.calcSub(points[0]);
                norm = norm.normalize();
                deltaX /= (float) (int) this.mActivity.getResources().getDimension(R.dimen.analyze_drag_sensitivy);
                norm.scalarMul((float) (-dot / (int) this.mActivity.getResources().getDimension(R.dimen.analyze_drag_sensitivy)));
                points[0].add(norm);
                points[3].add(norm);
                points[4].add(norm);

            }

            if ("f2".equals(arrowTag) || "er".equals(arrowTag)) {
                checkIfWallOutOfScreen(3);
                if (Math.abs(Math.abs(points[0].x - points[1].x)) < (int) (mActivity.getResources().getDimension(R.dimen.analyze_min_box)) && deltaX < 0) {

                    test = true;
                    return;
                }
                SimpleVector er = centers.get("er");
                SimpleVector c2 = centers.get("c2");
                if (er == null || c2 == null) {
                    test = true;
                    return;
                }
                // Mirror for the right edge: the perpendicular of the line from er to c2 gives
                // dot, and corners 1 and 2 move by dot / sensitivity along the direction from
                // corner 1 to corner 0.
                SimpleVector erc2V = new SimpleVector(c2);
                erc2V = erc2V.calcSub(er);
                erc2V = erc2V.normalize();
                SimpleVector normerc2 = new SimpleVector(erc2V.y, -erc2V.x, 0);
                float dot = (float) normerc2.calcDot(new SimpleVector(deltaX, deltaY, 0));
                SimpleVector norm = calcNormal(points[0], points[1], points[2]);
                normerc2 = new SimpleVector(points[2]);
                normerc2 = normerc2.calcAdd(norm);
                norm = new SimpleVector(points[0]);
                norm = norm.calcSub(points[1]);
                norm = norm.normalize();
                deltaX /= (float) (int) this.mActivity.getResources().getDimension(R.dimen.analyze_drag_sensitivy);
                norm.scalarMul((float) (dot / (int) this.mActivity.getResources().getDimension(R.dimen.analyze_drag_sensitivy)));
                points[1].add(norm);
                points[2].add(norm);

            }

            if ("fb".equals(arrowTag)) { // move the back wall along its normal

                // The wall is not pushed further when checkIfBackWallOutOfScreen reports it
                // filling the screen and deltaY is positive.
                if (checkIfBackWallOutOfScreen(centers, deltaY)) {
                    test = true;
                    return;
                }

                checkIfWallOutOfScreen(1);
                checkIfWallOutOfScreen(2);
                checkIfWallOutOfScreen(3);
                checkIfWallOutOfScreen(4);

                SimpleVector c1 = centers.get("c1");
                SimpleVector c2 = centers.get("c2");

                SimpleVector c1c2V = new SimpleVector(c2);
                c1c2V = c1c2V.calcSub(c1);
                c1c2V = c1c2V.normalize();
                // dot is the delta across the screen line from c1 to c2; every point, including
                // the closing copy, moves by -dot / sensitivity along the normal from calcNormal.
                SimpleVector normc1c2 = new SimpleVector(c1c2V.y, -c1c2V.x, 0);
                float dot = (float) normc1c2.calcDot(new SimpleVector(deltaX, deltaY, 0));
                SimpleVector norm = calcNormal(points[0], points[1], points[2]);
                norm.scalarMul((float) (-dot / (int) this.mActivity.getResources().getDimension(R.dimen.analyze_drag_sensitivy)));
                for (SimpleVector temp : points) {
                    temp.add(norm);

                }

            }

            redraw();
            test = true;
        } catch (Exception e) {
            test = true;
            e.printStackTrace();
        }


    }

    /**
     * True only for positive deltaY when all four corners lie within the cube_dist_from_screen
     * margin of the borders in one direction: c1 and c4 near the left and c2 and c3 near the
     * right, or c1 and c2 near the top and c3 and c4 near the bottom. Operator precedence groups
     * the eight tests into these two sets of four; all four corners must have projected.
     */
    public final boolean checkIfBackWallOutOfScreen(HashMap<String, SimpleVector> arrowsCoordinates, float deltaY) {
        return ((arrowsCoordinates.get("c1").x - 0) < (int) mActivity.getResources().getDimension(R.dimen.cube_dist_from_screen)
                && (mWindowSize.x) - arrowsCoordinates.get("c2").x < (int) mActivity.getResources().getDimension(R.dimen.cube_dist_from_screen)
                && (mWindowSize.x) - arrowsCoordinates.get("c3").x < (int) mActivity.getResources().getDimension(R.dimen.cube_dist_from_screen)
                && (arrowsCoordinates.get("c4").x - 0) < (int) mActivity.getResources().getDimension(R.dimen.cube_dist_from_screen) ||
                (arrowsCoordinates.get("c1").y - 0) < (int) mActivity.getResources().getDimension(R.dimen.cube_dist_from_screen) &&
                        (arrowsCoordinates.get("c2").y - 0) < (int) mActivity.getResources().getDimension(R.dimen.cube_dist_from_screen) &&
                        (mWindowSize.y) - arrowsCoordinates.get("c3").y < (int) mActivity.getResources().getDimension(R.dimen.cube_dist_from_screen) &&
                        (mWindowSize.y) - arrowsCoordinates.get("c4").y < (int) mActivity.getResources().getDimension(R.dimen.cube_dist_from_screen))
                && deltaY > 0;

    }

    /**
     * Shows or hides the edge arrow of one side by where a corner projects: 1 is x of corner 0, 2
     * is y of corner 0, 3 is corner 1's distance from the right border, 4 is corner 2's distance
     * from the bottom with its own margin. A corner within the margin shows
     * arrowsButtonsArray[side - 1]; sides 1 and 3 also swap it with the matching btnFEdges button.
     * View changes are posted to the UI thread so this can be called from the GL thread.
     */
    public final void checkIfWallOutOfScreen(int side) {
        switch (side) {
            case 1:
                SimpleVector project = null;
                if (points != null && points[0] != null) {
                    project = Interact2D.project3D2D(m_world.getCamera(), m_frameBuffer,
                            points[0]);
                }
                if (project != null && project.x < (int) mActivity.getResources().getDimension(R.dimen.cube_dist_from_screen)) {
                    ((AnalyzeActivity) mActivity).runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            ((AnalyzeActivity) mActivity).arrowsButtonsArray.get(0).setVisibility(View.VISIBLE);
                            ((AnalyzeActivity) mActivity).changeBtnFEdgesVisibility(0, View.INVISIBLE);
                        }
                    });

                } else {
                    ((AnalyzeActivity) mActivity).runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            ((AnalyzeActivity) mActivity).arrowsButtonsArray.get(0).setVisibility(View.INVISIBLE);
                            ((AnalyzeActivity) mActivity).changeBtnFEdgesVisibility(0, View.VISIBLE);
                            ((AnalyzeActivity) mActivity).changeBtnFEdgesVisibility(1, View.VISIBLE);
                        }
                    });
                }
                break;
            case 2:
                SimpleVector project2 = Interact2D.project3D2D(m_world.getCamera(), m_frameBuffer,
                        points[0]);
                if (project2 != null && project2.y < (int) mActivity.getResources().getDimension(R.dimen.cube_dist_from_screen)) {
                    ((AnalyzeActivity) mActivity).runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            ((AnalyzeActivity) mActivity).arrowsButtonsArray.get(1).setVisibility(View.VISIBLE);
                        }
                    });

                } else {
                    ((AnalyzeActivity) mActivity).runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            ((AnalyzeActivity) mActivity).arrowsButtonsArray.get(1).setVisibility(View.INVISIBLE);
                        }
                    });
                }
                break;
            case 3:
                SimpleVector project4 = Interact2D.project3D2D(m_world.getCamera(), m_frameBuffer,
                        points[1]);
                if (project4 != null && (mWindowSize.x) - project4.x < (int) mActivity.getResources().getDimension(R.dimen.cube_dist_from_screen)) {
                    ((AnalyzeActivity) mActivity).runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            ((AnalyzeActivity) mActivity).arrowsButtonsArray.get(2).setVisibility(View.VISIBLE);
                            ((AnalyzeActivity) mActivity).changeBtnFEdgesVisibility(1, View.INVISIBLE);
                        }
                    });

                } else {
                    if (((AnalyzeActivity) mActivity).btnFEdges[1] != null) {
                        ((AnalyzeActivity) mActivity).runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                ((AnalyzeActivity) mActivity).arrowsButtonsArray.get(2).setVisibility(View.INVISIBLE);
                                ((AnalyzeActivity) mActivity).changeBtnFEdgesVisibility(1, View.VISIBLE);
                            }
                        });
                    }
                }
                break;
            case 4:
                SimpleVector project3 = Interact2D.project3D2D(m_world.getCamera(), m_frameBuffer,
                        points[2]);
                if (project3 != null && (mWindowSize.y) - project3.y < (int) mActivity.getResources().getDimension(R.dimen.cube_dist_from_bottom_screen)) {
                    ((AnalyzeActivity) mActivity).runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            ((AnalyzeActivity) mActivity).arrowsButtonsArray.get(3).setVisibility(View.VISIBLE);
                        }
                    });

                } else {
                    ((AnalyzeActivity) mActivity).runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            ((AnalyzeActivity) mActivity).arrowsButtonsArray.get(3).setVisibility(View.INVISIBLE);
                        }
                    });
                }
                break;

        }


    }

    /**
     * Replaces the camera with a fresh one at (0, -10, 0), oriented by the cached direction and up
     * vectors and given the AppCache FOVs; those cached vectors must exist by the time this runs.
     */
    public void updateCamera() {
        m_world.newCamera();
        Camera cam = m_world.getCamera();
        cam.setFOVLimits(cam.convertDEGAngleIntoFOV(10.0f),
                cam.convertDEGAngleIntoFOV(170.0f));

        cam.setOrientation(AppCache.getCameraDirection(), AppCache.getCameraUp());
        cam.setPosition(0, -10, 0);
        cam.setYFOV(cam.convertRADAngleIntoFOV(AppCache.vFOV));
        cam.setFOV(cam.convertRADAngleIntoFOV(AppCache.hFOV));
        Log.e("AUTODESK", "camFOV h:" + cam.getFOV() + " v:" + cam.getYFOV());


    }

    /**
     * Delegates to the activity, which must be an AnalyzeActivity, as the other casts in this
     * class also require.
     */
    public final void drawRotateButtons() {
        ((AnalyzeActivity) mActivity).drawRotateButtons();
    }

    /**
     * Called on every surface size change: the old frame buffer is disposed before one of the new
     * size is made, the world and camera are set up the first time, and the three tape handles are
     * re-placed on the UI thread once all of them are set. m_gl is captured here for the render
     * hook.
     */
    @Override
    public void onSurfaceChanged(GL10 gl, int w, int h) {
        if (m_frameBuffer != null) {
            m_frameBuffer.dispose();
        }
        m_frameBuffer = new FrameBuffer(w, h);
        m_gl = gl;
        if (!m_initialzed)
            initWorld(new Runnable() {
                @Override
                public void run() {
                    return;
                }
            });

        if (topButton != null && midButton != null && bottomButton != null) {
            mActivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    updateScaleArrow(topButton);
                    updateScaleArrow(midButton);
                    updateScaleArrow(bottomButton);
                }
            });
        }

    }

    /**
     * Wall meshes compared by identity in wallAtPosition; they are null until drawEdges runs.
     */
    public Object3D getBackWallSurface() {
        return m_backWallSurface;
    }

    public Object3D getTopWallSurface() {
        return m_topWallSurface;
    }

    public Object3D getRightWallSurface() {
        return m_rightWallSurface;
    }

    public Object3D getBottomWallSurface() {
        return m_bottomWallSurface;
    }

    public Object3D getLeftWallSurface() {
        return m_leftWallSurface;
    }

    /**
     * Clearing glIgnoreNearPlane lets the near clipping plane set in initWorld take effect in the
     * GL renderer.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Config.glIgnoreNearPlane = false;
    }

    /**
     * Restores depth writes and turns blending off after each hooked object, so objects without
     * the hook draw opaque with depth.
     */
    @Override
    public void afterRendering(int pass) {
        m_gl.glDepthMask(true);
        m_gl.glDisable(GL10.GL_BLEND);

    }

    /**
     * Before each hooked wall or tape object, depth writes are turned off and premultiplied alpha
     * blending is enabled (source times one plus destination times one minus source alpha), so the
     * overlays blend over the photo without hiding one another by depth.
     */
    @Override
    public void beforeRendering(int pass) {
        m_gl.glDepthMask(false);
        m_gl.glEnable(GL10.GL_BLEND);
        m_gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

    }

    /**
     * The remaining hook callbacks keep no per-object state.
     */
    @Override
    public void onDispose() {

    }

    @Override
    public void setCurrentObject3D(Object3D obj) {

    }

    @Override
    public void setCurrentShader(GLSLShader shader) {

    }

    @Override
    public void setTransparency(float a) {

    }

    /**
     * Returning false draws each hooked object in a single pass.
     */
    @Override
    public boolean repeatRendering() {
        return false;
    }

}
