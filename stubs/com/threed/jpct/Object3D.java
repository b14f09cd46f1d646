/** Stand-in for the jPCT 3D engine's Object3D: a mesh with its name, place, rotation, scale, texture and drawing settings, kept as plain values (no engine draws it). */
package com.threed.jpct;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Object3D implements Serializable {
    public static final int COLLISION_CHECK_NONE = 0;
    public static final int COLLISION_CHECK_OTHERS = 1;
    public static final int LIGHTING_ALL_ENABLED = 0;
    public static final int LIGHTING_NO_LIGHTS = 1;
    public static final int TRANSPARENCY_MODE_DEFAULT = 0;
    public static final int TRANSPARENCY_MODE_ADD = 1;

    private static int sCount;

    private String name = "object" + (sCount++);
    private Mesh mesh;
    private final PolygonManager polygons = new PolygonManager();
    private final List<Object3D> children = new ArrayList<>();
    private final List<Object3D> parents = new ArrayList<>();
    private SimpleVector translation = new SimpleVector();
    private Matrix rotation = new Matrix();
    private float scale = 1f;
    private int collisionMode;
    private int lighting;
    private int transparency = -1;
    private int transparencyMode;
    private int sortOffset;
    private boolean culling = true;
    private RGBColor additionalColor = RGBColor.BLACK;
    private transient GLSLShader shader;
    private transient IRenderHook renderHook;

    public Object3D(int maxPolygons) {
        mesh = new Mesh(new SimpleVector[0]);
    }

    /** A mesh from x,y,z coordinates, u,v texture coordinates and triangle indices. */
    public Object3D(float[] coordinates, float[] uvs, int[] indices, int textureId) {
        // This stub keeps only the vertex positions and ignores uvs and indices. jPCT builds its
        // triangles and texture coordinates from them.
        SimpleVector[] vertices = new SimpleVector[coordinates.length / 3];
        for (int i = 0; i < vertices.length; i++) {
            vertices[i] = new SimpleVector(coordinates[i * 3], coordinates[i * 3 + 1], coordinates[i * 3 + 2]);
        }
        mesh = new Mesh(vertices);
        polygons.setDefaultTexture(textureId);
    }

    /** A copy of other that shares its mesh. */
    public Object3D(Object3D other) {
        mesh = other.mesh;
        translation = new SimpleVector(other.translation);
        rotation = other.rotation.cloneMatrix();
        scale = other.scale;
        polygons.setDefaultTexture(other.polygons.getPolygonTexture(0));
    }

    public Object3D cloneObject() {
        return new Object3D(this);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Mesh getMesh() {
        return mesh;
    }

    public PolygonManager getPolygonManager() {
        return polygons;
    }

    public void addChild(Object3D child) {
        children.add(child);
        child.parents.add(this);
    }

    public Object3D[] getParents() {
        return parents.toArray(new Object3D[0]);
    }

    public SimpleVector getTranslation() {
        return new SimpleVector(translation);
    }

    public void translate(SimpleVector v) {
        translation.add(v);
    }

    public void translate(float x, float y, float z) {
        translation.add(new SimpleVector(x, y, z));
    }

    public void clearTranslation() {
        translation = new SimpleVector();
    }

    public void setTranslationMatrix(Matrix m) {
        float[] d = m.getDump();
        translation = new SimpleVector(d[12], d[13], d[14]);
    }

    public Matrix getTranslationMatrix() {
        Matrix m = new Matrix();
        m.translate(translation);
        return m;
    }

    public Matrix getRotationMatrix() {
        return rotation;
    }

    public void setRotationMatrix(Matrix m) {
        rotation = m;
    }

    public void rotateX(float angle) {
        rotation.rotateX(angle);
    }

    public void rotateY(float angle) {
        rotation.rotateY(angle);
    }

    public void rotateZ(float angle) {
        rotation.rotateZ(angle);
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void scale(float factor) {
        scale *= factor;
    }

    /** Scale, rotation and translation together, as one matrix. */
    public Matrix getWorldTransformation() {
        Matrix m = new Matrix();
        m.scalarMul(scale);
        m.matMul(rotation);
        m.translate(translation);
        for (Object3D parent : parents) {
            m.matMul(parent.getWorldTransformation());
        }
        return m;
    }

    /** The middle of the mesh's bounding box, in object space. */
    public SimpleVector getCenter() {
        float[] b = mesh.getBoundingBox();
        return new SimpleVector((b[0] + b[1]) / 2, (b[2] + b[3]) / 2, (b[4] + b[5]) / 2);
    }

    /** The centre in world space. */
    public SimpleVector getTransformedCenter() {
        SimpleVector c = getCenter();
        c.matMul(getWorldTransformation());
        return c;
    }

    public void setTexture(String name) {
        polygons.setDefaultTexture(TextureManager.getInstance().getTextureID(name));
    }

    public void setShader(GLSLShader shader) {
        this.shader = shader;
    }

    public GLSLShader getShader() {
        return shader;
    }

    public void setRenderHook(IRenderHook hook) {
        renderHook = hook;
    }

    public IRenderHook getRenderHook() {
        return renderHook;
    }

    public void setAdditionalColor(RGBColor color) {
        additionalColor = color;
    }

    public RGBColor getAdditionalColor() {
        return additionalColor;
    }

    public void setCollisionMode(int mode) {
        collisionMode = mode;
    }

    public int getCollisionMode() {
        return collisionMode;
    }

    public void setLighting(int mode) {
        lighting = mode;
    }

    public void setTransparency(int transparency) {
        this.transparency = transparency;
    }

    public int getTransparency() {
        return transparency;
    }

    public void setTransparencyMode(int mode) {
        transparencyMode = mode;
    }

    public void setSortOffset(int offset) {
        sortOffset = offset;
    }

    public void setCulling(boolean culling) {
        this.culling = culling;
    }

    /**
     * This stub has an empty body, so no compiled data is shared between the two objects.
     */
    public void shareCompiledData(Object3D other) {
    }

    /**
     * This stub has an empty body. jPCT's build() works out the object's normals and bounding box
     * before rendering.
     */
    public void build() {
    }

    /**
     * This stub has an empty body. jPCT compiles the object into data the GPU draws from.
     */
    public void compile() {
    }

    public void compile(boolean dynamic, boolean staticUV) {
    }

    /**
     * This stub has an empty body. jPCT frees data the object no longer needs once it is built.
     */
    public void strip() {
    }

    /**
     * This stub has an empty body. jPCT marks the object as changed, so its compiled data is
     * updated.
     */
    public void touch() {
    }
}
