package com.evrinex.valrinor.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;

import com.evrinex.valrinor.ValriNorApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.sanselan.Sanselan;

/**
 * This class is used to handle caching logic of file based cache.
 * 
 */
public class FileCache
{
    public long cacheSizeInBytes = 0;
    
    public Context applicationContext = ValriNorApplication.getContext();
    
    /**
     * Method gets the disk file associated with the local OS cache
     * 
     * @param url
     *            The online url of the image
     */
    public File getFileForUrl(final String url)
    {
        // creating a unique key out of the file as a key for the disk cache.
        int keyBuilderHashCode = url.hashCode();
        // The key joins the url length and the hash codes of the whole url and of each half, with
        // no separator. For "abcd" that is "4" + "2987074" + "3105" + "3169", giving
        // "4298707431053169"; a negative hash adds a "-". An empty url yields "0000".
        int firstKeyPartHashCode = url.substring(0, url.length() / 2).hashCode();
        int secondKeyPartHashCode = url.substring(url.length() / 2).hashCode();
        String key = "" + url.length() + keyBuilderHashCode + firstKeyPartHashCode + secondKeyPartHashCode;
        // Entries live in the app cache directory, which the system may clear, so any lookup can
        // miss.
        return new File(this.applicationContext.getCacheDir(), key);
    }
    
    /**
     * Method Gets image from the local OS cache
     * 
     * @param url
     *            The online url
     * @param activity
     *            The acting activity required for debuging out of memory issues
     * @param isRequestBytes
     *            Whether or not to also read the image metadata and JPEG comment
     */
    public CachedImage getCachedImageFromCache(final String url, final Activity activity, final boolean isRequestBytes)
    {
        
        try
        {
            File file = getFileForUrl(url);
            // A missing entry, or a directory at the key path, counts as a cache miss.
            if (!file.exists() || file.isDirectory())
            {
                return null;
            }
            
            FileInputStream fis = null;
            try
            {
                fis = new FileInputStream(file);
                
                CachedImage returnValue = new CachedImage();
                if (isRequestBytes)
                {
                    // Metadata and the raw bytes are read through separate streams, so fis is
                    // still at the start of the file when the bitmap is decoded below.
                    returnValue.imageMetaData = Sanselan.getMetadata(file);
                    int byteNum = (int) file.length();
                    byte[] imageBytes = new byte[byteNum];
                    BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
                    try
                    {
                        buf.read(imageBytes, 0, byteNum);
                    }
                    finally
                    {
                        buf.close();
                    }
                    
                    returnValue.jpegComment = ImageDownloaderAsyncTask.getJpegComment(imageBytes);
                }
                
                // decodeStream gives null for data it cannot decode; the CachedImage is still
                // returned, with a null bitmap.
                returnValue.bitmap = BitmapFactory.decodeStream(fis);
                return returnValue;
            }
            catch (OutOfMemoryError e)
            {
                // Out of memory drops the whole RAM cache and reports a miss, so a later call can
                // retry with freed heap.
                e.initCause(new Exception("OUT OF MEMORY IT " + activity.getClass().toString()));
                CacheManager.getInstance().clearMemoryCache();
                return null;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return null;
            }
            finally
            {
                try
                {
                    if (fis != null)
                    {
                        fis.close();
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        catch (Exception e)
        {
            // Reached when the url is null, since building the key dereferences it.
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Method writes the byte array to the file cache if no file exists for the url yet
     * 
     * @param url
     * @param bytes
     */
    public void putBytes(final String url, final byte[] bytes)
    {
        // The write runs later on the shared pool, so this returns before the file exists. When
        // the pool's queue is full, DiscardOldestPolicy may drop a queued write unnoticed.
        GlobalProperties.threadPoolExecutor.execute(new Thread()
        {
            @Override
            public void run()
            {
                File f = getFileForUrl(url);
                String fileName = f.getAbsolutePath();
                // An existing entry is never overwritten; the first write for a url wins.
                if (f.exists())
                {
                    return;
                }
                
                FileOutputStream fos = null;
                try
                {
                    f.createNewFile();
                    fos = new FileOutputStream(fileName);
                    fos.write(bytes);
                }
                catch (Exception ex)
                {
                    // Write failures are only printed; the caller is never told.
                    ex.printStackTrace();
                    f.delete();
                }
                finally
                {
                    try
                    {
                        if (fos != null)
                        {
                            fos.close();
                        }
                    }
                    catch (Exception e)
                    {
                    }
                }
                
            }
        });
        
    }
}
