package com.evrinex.valrinor.util;

import android.graphics.Bitmap;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.sanselan.common.IImageMetadata;

/**
 * This class handles caching items (images) in the RAM memory to reduce load on the network and files.
 * 
 */
public class MemoryCache
{
    /**
     * The LinkedHashMap only supplies initial entries (none) and its access order isn't kept, so
     * checkSize evicts in ConcurrentHashMap iteration order.
     */
    public Map<String, CachedImage> cache = new ConcurrentHashMap<String, CachedImage>(new LinkedHashMap<String, CachedImage>(10, 0.75f, true));
    
    public long size = 0;// current allocated size
    
    public long limit = 1000000;// max memory in bytes
    
    public MemoryCache()
    {
        // use a sixth of the available heap size
        setLimit(Runtime.getRuntime().maxMemory() / 6);
    }
    
    /**
     * This sets the maximum size that the memory cache can take.
     * 
     * @param new_limit
     */
    public void setLimit(final long new_limit)
    {
        // Lowering the limit evicts nothing until the next put.
        this.limit = new_limit;
    }
    
    /**
     * This method Gets an element from the memory cache.
     * 
     * @param id
     *            The key for the element to create (url)
     */
    public CachedImage get(final String id)
    {
        try
        {
            // A null id makes ConcurrentHashMap throw, which is caught below and reported as a
            // miss.
            if (!this.cache.containsKey(id))
            {
                return null;
            }
            return this.cache.get(id);
        }
        catch (final NullPointerException ex)
        {
            ex.printStackTrace();
            return null;
        }
    }
    
    /**
     * Put an element in the RAM cache.
     * 
     * @param id
     *            The id of the element to create (url)
     * @param bitmap
     *            The image to store in the cache.
     * @param imageMetaData
     * @param jpegComment
     */
    public void put(final String id, final Bitmap bitmap, final IImageMetadata imageMetaData, final String jpegComment)
    {
        try
        {
            if (this.cache.containsKey(id))
            {
                // Subtracting the replaced bitmap keeps size equal to the sum over stored bitmaps.
                this.size -= getSizeInBytes(this.cache.get(id).bitmap);
            }
            this.cache.put(id, new CachedImage(bitmap, imageMetaData, jpegComment));
            this.size += getSizeInBytes(bitmap);
            // May evict the entry just added.
            checkSize();
        }
        catch (final Throwable th)
        {
            th.printStackTrace();
        }
    }
    
    /**
     * This method removes entries while the memory cache is over its limit.
     */
    public final void checkSize()
    {
        try
        {
            if (this.size > this.limit)
            {
                Iterator<Map.Entry<String, CachedImage>> iter = this.cache.entrySet().iterator();
                while (iter.hasNext())
                {
                    Map.Entry<String, CachedImage> entry = iter.next();
                    // Removes entries until size is back at or under the limit; within the limit
                    // nothing is removed.
                    this.size -= getSizeInBytes(entry.getValue().bitmap);
                    iter.remove();
                    if (this.size <= this.limit)
                    {
                        break;
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * This method is used to clear the memory cache.
     */
    public void clear()
    {
        try
        {
            this.cache.clear();
            this.size = 0;
        }
        catch (final NullPointerException ex)
        {
            ex.printStackTrace();
        }
    }
    
    /**
     * This returns a number in bytes that represents the size of the given bitmap.
     * 
     * @param bitmap
     */
    public long getSizeInBytes(final Bitmap bitmap)
    {
        if (bitmap == null)
        {
            return 0;
        }
        // For example, a 100 x 50 ARGB_8888 bitmap has 400 row bytes, and 400 x 50 = 20,000. A
        // null bitmap counts as 0.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
