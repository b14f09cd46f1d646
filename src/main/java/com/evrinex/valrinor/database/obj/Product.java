/*
 * Describes one catalog product together with its placement in a scene and its cached render
 * resources. fromCatalog builds an instance from a catalog item, creating a ProductAssembly when
 * the item type is an assembly, and the cache methods later attach a texture, geometry and 3D
 * object. clone makes a fresh instance carrying only metadata and the model, while cloneMe,
 * through copyFrom, makes a placed copy that shares texture and object, clones each geometry piece
 * with shared compiled data and duplicates one chosen piece as its own shadow. File and cache
 * names are all derived from the internal id.
 */
package com.evrinex.valrinor.database.obj;

import android.graphics.Bitmap;

import com.valrinor.talvario.catalog.models.CatalogDetailItem;
import com.valrinor.talvario.helpers.graphics3d.HSObject3D;
import com.threed.jpct.Object3D;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class Product implements Serializable {
    public float originScale;
    public ArrayList<String> images;
    private String m_brandUrlWeb;
    private String m_brand_name;
    private final boolean m_changed;
    private boolean m_isAsset;
    private boolean m_isLocked;
    private String m_price;
    private String m_product_name;
    private String m_retailName;
    /**
     * Goes into getIsoName, so a new timestamp yields a new image file name.
     */
    private long m_timestamp;
    private String m_vendor_thumb;
    private int m_zIndex;
    private String m_internalId;
    /**
     * Creation time in milliseconds, set by both constructors; getInternalName appends it to the
     * internal id to tell instances of the same product apart.
     */
    private long mGlobalId;
    /**
     * Extents along each axis, filled from the catalog bounding box in fromCatalog; copyFrom does
     * not carry them over.
     */
    private float xLen;
    private float yLen;
    private float zLen;

    /**
     * Rotation of the product
     */
    private float mRotation;

    public int getId() {
        return m_id;
    }



    public void setId(int m_id) {
        this.m_id = m_id;
    }

    private int m_id;

    /**
     * X, Y and Z coordinates of the product
     */
    private float[] mPosition;

    /**
     * Not set by either constructor; fromCatalog, clone and setModel supply it, and
     * getGeometryAndTextureUrl falls back to a template when it is null.
     */
    private ProductModel mModel;

    /**
     * Parent product (null if this is the root)
     * used for assemblies
     */
    private Product mParent;
    /**
     * Cached texture of the product
     */
    private Bitmap mCachedTexture;
    /**
     * Cached 3D geometry of the product
     */
    private Object3D[] mCachedGeometry;
    /**
     * Duplicated shadow object
     */
    private Object3D mDuplicatedShadow;
    /**
     * Cached 3D object of the product
     */
    private HSObject3D mCachedObject;

    /**
     * clone calls this; position, rotation, parent and all caches start empty, the model stays
     * null and the images list is stored by reference.
     */
    public Product(String m_product_name, String m_brand_name, boolean m_isAsset, String m_vendor_thumb, int m_zIndex, long m_timestamp, String m_internalId, boolean m_changed, String retailName, String brandUrlWeb, String price, ArrayList<String> images) {
        this.m_timestamp = 0;
        this.m_isLocked = false;
        this.originScale = 1.0f;
        this.mPosition = null;
        this.mRotation = 0.0f;
        this.mParent = null;
        this.mCachedTexture = null;
        this.mCachedGeometry = null;
        this.mDuplicatedShadow = null;
        this.mCachedObject = null;
        this.m_product_name = m_product_name;
        this.m_brand_name = m_brand_name;
        this.m_isAsset = m_isAsset;
        this.m_vendor_thumb = m_vendor_thumb;
        this.m_zIndex = m_zIndex;
        this.m_timestamp = m_timestamp;
        this.m_internalId = m_internalId;
        this.m_changed = m_changed;
        this.m_retailName = retailName;
        this.m_brandUrlWeb = brandUrlWeb;
        this.m_price = price;
        this.images = images;
        this.mGlobalId=System.currentTimeMillis();
    }

    /**
     * Minimal constructor for fromCatalog and cloneMe: every other metadata field stays null,
     * false or 0 until setters or copyFrom fill it.
     */
    public Product(String m_internalId, boolean m_changed) {
        this.m_timestamp = 0;
        this.m_isLocked = false;
        this.originScale = 1.0f;
        this.mPosition = null;
        this.mRotation = 0.0f;
        this.mParent = null;
        this.mCachedTexture = null;
        this.mCachedGeometry = null;
        this.mDuplicatedShadow = null;
        this.mCachedObject = null;
        this.m_internalId = m_internalId;
        this.m_changed = m_changed;
        this.mGlobalId=System.currentTimeMillis();
    }

    public String getIsoUrl() {
        // Takes the first image; an empty list throws IndexOutOfBoundsException and a null list a
        // NullPointerException, so images must be set first.
        return (String) this.images.get(0);
    }

    public String getModelFileExtension() {
        return "_Model.dat";
    }

    public String getGeometryAndTextureUrl() {
        // A model's compound URL wins; otherwise the internal id is put into a fixed template,
        // where a null id makes replace throw.
        if(mModel!=null)
            return mModel.getGeometryTextureCompoundUrl();
        return "https://products.example/a/{{ID}}/model.dat".replace("{{ID}}", getInternalId());
    }

    public Product cloneMe(Object3D duplicatedShadow) {
        // The copy keeps the internal id and changed flag, then copyFrom fills the rest; model and
        // dimensions are not copied, so they stay null and 0.
        Product p = new Product(this.m_internalId, this.m_changed);
        p.copyFrom(this, duplicatedShadow);
        return p;
    }

    public Product clone() {
        // Copies metadata through the full constructor, so the copy gets a new global id, no
        // position and empty caches, and shares this images list; the model is the only other
        // field carried over.
        Product prod = new Product(this.m_product_name, this.m_brand_name, this.m_isAsset, this.m_vendor_thumb, this.m_zIndex, this.m_timestamp, this.m_internalId, this.m_changed, this.m_retailName, this.m_brandUrlWeb, this.m_price, this.images);
        prod.mModel=this.mModel;
        return prod;
    }

    public String getModelName() {
        return "model_" + getInternalId() + ".ser";
    }

    public String getTextureName() {
        return "texture_" + getInternalId() + ".png";
    }

    public String getIsoName() {
        // For id "42" and timestamp 0 this gives "iso_42_0.jpg".
        return "iso_" + getInternalId() + "_" + String.valueOf(getTimestamp()) + ".jpg";
    }

    public String get_product_name() {
        return this.m_product_name;
    }

    public void set_product_name(String m_product_name) {
        this.m_product_name = m_product_name;
    }

    public String get_brand_name() {
        return this.m_brand_name;
    }

    public void set_brand_name(String m_brand_name) {
        this.m_brand_name = m_brand_name;
    }

    public boolean getIsAsset() {
        return this.m_isAsset;
    }

    public void setIsAsset(boolean m_isAsset) {
        this.m_isAsset = m_isAsset;
    }

    public String get_vendor_thumb() {
        return this.m_vendor_thumb;
    }

    public void set_vendor_thumb(String m_vendor_thumb) {
        this.m_vendor_thumb = m_vendor_thumb;
    }

    public long getTimestamp() {
        return this.m_timestamp;
    }

    public void set_timestamp(long m_timestamp) {
        this.m_timestamp = m_timestamp;
    }

    public boolean isLocked() {
        return this.m_isLocked;
    }

    public void setIsLocked(boolean m_isLocked) {
        this.m_isLocked = m_isLocked;
    }

    public String get_retailName() {
        return this.m_retailName;
    }

    public void set_retailName(String m_retailName) {
        this.m_retailName = m_retailName;
    }

    public String get_brandUrlWeb() {
        return this.m_brandUrlWeb;
    }

    public void set_brandUrlWeb(String m_brandUrlWeb) {
        this.m_brandUrlWeb = m_brandUrlWeb;
    }

    public String get_price() {
        return this.m_price;
    }

    public void set_price(String m_price) {
        this.m_price = m_price;
    }

    public void setZIndex(int zIndex) {
        this.m_zIndex = zIndex;
    }

    public int getZIndex() {
        return this.m_zIndex;
    }

    public String getInternalId() {
        return this.m_internalId;
    }

    public void set_internalId(String m_internalId) {
        this.m_internalId = m_internalId;
    }

    public boolean is_changed() {
        return this.m_changed;
    }

    public float getxLen() {
        return this.xLen;
    }

    public void setxLen(float xLen) {
        this.xLen = xLen;
    }

    public float getyLen() {
        return this.yLen;
    }

    public void setyLen(float yLen) {
        this.yLen = yLen;
    }

    public float getzLen() {
        return this.zLen;
    }

    public void setzLen(float zLen) {
        this.zLen = zLen;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public void setModel(ProductModel model) {
        this.mModel = model;
    }

    public ProductModel getModel() {
        return this.mModel;
    }

    public void setPosition(float x, float y, float z) {
        this.mPosition = new float[]{x, y, z};
    }

    public float[] getPosition() {
        return this.mPosition;
    }

    public void setRotation(float rot) {
        this.mRotation = rot;
    }

    public float getRotation() {
        return this.mRotation;
    }

    public void setParent(Product parent) {
        this.mParent = parent;
    }

    public Product getParent() {
        return this.mParent;
    }

    public void cacheTexture(Bitmap texture) {
        this.mCachedTexture = texture;
    }

    public void cacheGeometry(Object3D[] model) {
        this.mCachedGeometry = model;
    }

    public void cacheObject(HSObject3D obj) {
        this.mCachedObject = obj;
    }

    public Bitmap getTexture() {
        return this.mCachedTexture;
    }

    public Object3D[] getGeometry() {
        return this.mCachedGeometry;
    }

    public HSObject3D getObject() {
        return this.mCachedObject;
    }

    public String getInternalName() {
        // String concatenation of id and global id: id "42" created at millisecond 1000 gives
        // "421000". Instances created in different milliseconds get different names.
        return m_internalId + mGlobalId;
    }

    public void stripDuplicatedShadow() {
        // Only the shadow made by copyFrom is stripped; the field is null when none was
        // duplicated.
        if(this.mDuplicatedShadow!=null)
            this.mDuplicatedShadow.strip();

    }

    public void stripGeometries() {
        if(mCachedGeometry==null)
            return;
        // A null array returns early, but each element of a non-null array must itself be
        // non-null.
        for(int i = 0; i < mCachedGeometry.length; i++)
            mCachedGeometry[i].strip();
    }

    public Object3D getShadow() {
        return mDuplicatedShadow;
    }

    public void copyFrom(Product other, Object3D shadowToDuplicate) {
        // Internal id, changed flag, model, parent, dimensions and global id are not touched, so
        // they keep this instance's values.
        m_product_name = other.m_product_name;
        m_brand_name = other.m_brand_name;
        m_isAsset = other.m_isAsset;
        m_vendor_thumb = other.m_vendor_thumb;
        m_zIndex = other.m_zIndex;
        m_timestamp = other.m_timestamp;
        m_retailName = other.m_retailName;
        m_brandUrlWeb = other.m_brandUrlWeb;
        m_price = other.m_price;
        this.images = other.images;
        // Texture and 3D object are shared by reference with the source, not duplicated.
        mCachedTexture = other.mCachedTexture;
        mCachedObject = other.mCachedObject;
        // geometry is copied below, sharing the compiled data
        mPosition = other.mPosition;
        // The position array is shared; setPosition always stores a new array, so later moves of
        // the source do not shift this copy.
        mRotation = other.mRotation;
        originScale = other.originScale;
        if(other.mCachedGeometry!=null) {
            Object3D[] copies = new Object3D[other.mCachedGeometry.length];
            for (int i = 0; i < copies.length; i++) {
                Object3D source = other.mCachedGeometry[i];
                // Identity check: the piece that is the given shadow becomes a new Object3D built
                // from it and is kept as mDuplicatedShadow; when nothing matches,
                // mDuplicatedShadow keeps its prior value.
                if (source == shadowToDuplicate) {
                    mDuplicatedShadow = copies[i] = new Object3D(shadowToDuplicate);
                } else {
                    // Other pieces are cloned and then linked by shareCompiledData to the source
                    // piece's compiled data.
                    copies[i] = source.cloneObject();
                    other.mCachedGeometry[i].shareCompiledData(
                            copies[i]);
                }
                // A random number is appended to every copied name, so "chair" becomes something
                // like "chair0.73" and copies differ from the source's names.
                copies[i].setName(other.mCachedGeometry[i].getName() + Math.random());
            }
            mCachedGeometry = copies;
        }
        else
        {
            // A source without geometry clears any geometry this instance held.
            mCachedGeometry=null;
        }
    }

    public static Product fromCatalog(CatalogDetailItem item) {
        Product p;
        // Wrapped in a new ArrayList, so setImages gets a list separate from the one Arrays.asList
        // returns.
        ArrayList<String> images = new ArrayList(Arrays.asList(item.getImage()));
        // Case-insensitive match on the catalog type picks ProductAssembly, whose children are
        // loaded later by buildChildren.
        if ("Assembly".equalsIgnoreCase(item.getProductType())) {
            p = new ProductAssembly(item.getId(), true);
        } else {
            p = new Product(item.getId(), true);
        }
        p.set_product_name(item.getName());
        p.set_brand_name(item.getVendor());
        p.setIsAsset(false);
        p.set_vendor_thumb(item.getVendorUrl());
        // Integer.parseInt throws NumberFormatException if the catalog z-index is null or not a
        // whole number.
        p.setZIndex(Integer.parseInt(item.getzIndex()));
        p.set_timestamp(0);
        // Retail name and brand name both come from the vendor; price is left null and timestamp
        // 0.
        p.set_retailName(item.getVendor());
        p.set_brandUrlWeb(item.getVendorLink());
        p.set_price(null);
        p.setImages(images);
        p.setModel(item.getModel());

        // A null bounding box makes the next line throw, so catalog items must carry one.
        CatalogDetailItem.BoundingBox boundingBox = item.getBoundingBox();
        p.setxLen(boundingBox.getxLen());
        p.setyLen(boundingBox.getyLen());
        p.setzLen(boundingBox.getzLen());
        return p;
    }
}
