/*
 * A product made of child products, listed lazily from a JSON description that buildChildren reads
 * from a disk cache or downloads and caches. cloneMe deep-copies the children under the new
 * assembly, clone shares the list, and stripDuplicatedShadow walks the children first.
 */
package com.evrinex.valrinor.database.obj;

import android.content.Context;

import com.evrinex.valrinor.util.network.ResourceDownloader;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.valrinor.talvario.helpers.cache.DiskLruCacheCatalog;
import com.valrinor.talvario.helpers.graphics3d.CoordinateConverter;
import com.threed.jpct.Object3D;

import java.util.LinkedList;

public class ProductAssembly extends Product {
    private DiskLruCacheCatalog mCatalogCache;
    /**
     * Null until buildChildren or setChildren runs; cloneMe and stripDuplicatedShadow iterate it
     * and need it non-null.
     */
    private LinkedList<Product> mChildren = null;
    public static final String sType="Assembly";
    public ProductAssembly(String id, boolean changed)
    {
        super(id,changed);
        mCatalogCache=new DiskLruCacheCatalog();
    }

    public Product cloneMe(Object3D duplicatedShadow) {
        // copyFrom leaves the model alone, so it is set again below; every child copy gets the
        // same shadow argument and this new assembly as parent.
        ProductAssembly p = new ProductAssembly(getInternalId(), true);
        p.copyFrom(this,duplicatedShadow);
        p.mChildren=new LinkedList<>();
        for(Product child:mChildren)
        {
            Product clonedChild=child.cloneMe(duplicatedShadow);
            clonedChild.setParent(p);
            p.mChildren.add(clonedChild);
        }
        p.setModel(getModel());
        return p;
    }

    public Product clone() {
        ProductAssembly p = new ProductAssembly(getInternalId(), true);
        p.copyFrom(this,null);
        // The copy shares this children list, whose children still name the original as their
        // parent.
        p.mChildren=mChildren;
        p.setModel(getModel());
        return p;
    }

    public void stripDuplicatedShadow()
    {
        for(Product child:mChildren)
            child.stripDuplicatedShadow();
        super.stripDuplicatedShadow();
    }

    public LinkedList<Product> getChildren() {
        return mChildren;
    }

    public LinkedList<Product> buildChildren(Context context) {
        if(mChildren!=null&&!mChildren.isEmpty())
            return mChildren;
        mChildren=new LinkedList<>();
        // Read before the cache check, so getModel must be non-null even when cached JSON exists.
        String url=getModel().getModelUrl();
        Gson gson = new Gson();
        String productsJson = mCatalogCache.loadContent(getInternalId(), getModelFileExtension());
        ProductModelDetail productModelDetail=null;
        if(productsJson!=null&&!productsJson.isEmpty())
        {

            try {
                productModelDetail = gson.fromJson(productsJson, ProductModelDetail.class);
            } catch (JsonParseException e) {
                productModelDetail = null;
            }
        }
        if(productModelDetail==null) {
            String contents = ResourceDownloader.downloadString(url);
            // The downloaded text is cached before parsing, and a parse error here propagates to
            // the caller.
            mCatalogCache.cacheContent(contents, getInternalId(), getModelFileExtension());
            productModelDetail=gson.fromJson(contents,ProductModelDetail.class);
        }
        // Gson yields null for empty or null input, leaving the returned list empty.
        if(productModelDetail==null)
            return mChildren;
        for(ProductModelDetail.ProductSimple product:productModelDetail.getProducts())
        {
            Product child=new Product(product.id,true);
            child.setParent(this);
            CoordinateConverter.convertFromOGL(null);
            throw null;
        }
        return mChildren;
    }

    public void setChildren(LinkedList<Product> children) {
        mChildren = children;
    }

    @Override
    public String getModelFileExtension() {
        return "_Model.json";
    }
}
