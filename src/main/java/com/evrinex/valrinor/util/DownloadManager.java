/*
 * Loads 3D furniture models and their textures for products, from a disk cache first and over the
 * network when the cache has no file. getModel expands an assembly into child products and runs
 * fillSingleModel on each. fillSingleModel finds or downloads the cached file and hands it to
 * loadLocalFile, which decrypts it and reads its zip entries into geometry, a texture and a
 * z-index. The results are stored on the product, and analytics events record each success or
 * failure. All lookups and downloads go through the one shared catalog cache, and the listener is
 * called once getModel has finished.
 */
package com.evrinex.valrinor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Pair;

import anetwork.channel.Response;
import anetwork.channel.degrade.DegradableNetwork;
import anetwork.channel.entity.RequestImpl;

import com.evrinex.valrinor.database.obj.Product;
import com.evrinex.valrinor.database.obj.ProductAssembly;
import com.evrinex.valrinor.interfaces.OnDownloadCompletedListener;
import com.allemex.businessimpl.track.firebase.AnalyticsUtils;
import com.valrinor.nativeinterface.HSPhotoUtility;
import com.valrinor.talvario.catalog.actions.HSActionCatalogDetailDownloader;
import com.valrinor.talvario.catalog.models.CatalogDetailItem;
import com.valrinor.talvario.designing.ToolActivity;
import com.valrinor.talvario.helpers.cache.DiskLruCacheCatalog;
import com.valrinor.talvario.helpers.device.DeviceHelper;
import com.valrinor.talvario.helpers.misc.HSAction;
import com.valrinor.talvario.helpers.simple.SimpleAPI;
import com.talvario.appinfo.AppGlobals;
import com.taobao.tao.log.TLog;
import com.threed.jpct.Loader;
import com.threed.jpct.Object3D;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.sanselan.util.IOUtils;

import xmlwise.Plist;
import xmlwise.XmlParseException;

public class DownloadManager {
    /**
     * Disk cache that both the download path (write) and the load path (read) use, keyed by a
     * product's internal id and model file extension.
     */
    public DiskLruCacheCatalog mCatalogCache = null;
    /**
     * Called at the end of each getModel call that does not return early for an asset, so it must
     * be set with setListener before getModel runs.
     */
    public OnDownloadCompletedListener m_listener;
    /**
     * When false, loadLocalFile skips the size check, so every texture starts at resolution 1.
     */
    public boolean scaleDownModelsInClient = true;

    /**
     * Divisors of the screen width used by loadLocalFile; an object whose size is under
     * screenWidth / scaleDownModels4Value gets resolution 4, and under screenWidth /
     * scaleDownModels2Value gets 2.
     */
    public int scaleDownModels4Value;
    public int scaleDownModels2Value;

    public DownloadManager() {
        mCatalogCache = new DiskLruCacheCatalog();
        int deviceType = AppCache.deviceType;
        // Integer division later makes the thresholds coarse; with the 720 case on a 1080 px wide
        // screen they become 1080/80 = 13 and 1080/40 = 27, while the default 1000 gives 1, so
        // almost nothing is scaled down.
        switch (deviceType) {
            case 0:
                scaleDownModels4Value = 25;
                scaleDownModels2Value = 15;
                break;
            case 600:
                scaleDownModels4Value = 45;
                scaleDownModels2Value = 22;
                break;
            case 720:
                scaleDownModels4Value = 80;
                scaleDownModels2Value = 40;
                break;
            default:
                scaleDownModels4Value = 1000;
                scaleDownModels2Value = 1000;
                break;
        }
    }

    /**
     * Runs synchronously and never throws, because any Throwable is caught and reported as a
     * failed load; on success the product holds the texture and geometry and the elapsed time
     * since entry is tracked.
     */
    public final void fillSingleModel(Context context, Product prod) {
        long beginTime = System.currentTimeMillis();
        try {
            File cacheDir = mCatalogCache.loadStream(prod.getInternalId(), prod.getModelFileExtension());
            long end = System.currentTimeMillis();
            TLog.logd("Tool", "module", prod.getInternalId() + "loadStream: " + cacheDir + " cost:" + (end - beginTime));
            // A null or missing cache file triggers a blocking download, and only if that also
            // yields no file is the load recorded as failed.
            if (cacheDir == null || !cacheDir.exists()) {
                cacheDir = downloadModelSync(prod);
                if (cacheDir == null || !cacheDir.exists()) {
                    trackModelDownloadFail(prod.getInternalId());
                    return;
                }
            }
            // A null result means decryption, parsing or memory failed inside loadLocalFile, which
            // already handled the error, so only the failure event is left to send.
            Pair<Bitmap, Object3D[]> result = loadLocalFile(cacheDir, context, prod);
            if (result == null) {
                trackModelDownloadFail(prod.getInternalId());
                return;
            }
            prod.cacheTexture(result.first);
            prod.cacheGeometry(result.second);
            trackModelDownloadSuccess(prod, System.currentTimeMillis() - beginTime);
        } catch (Throwable e) {
            e.printStackTrace();
            trackModelDownloadFail(prod.getInternalId());
        }
    }

    /**
     * Sends a furniture_load analytics event with loading_result "true", the model id and the
     * duration in milliseconds as a string, then logs the same values with the model URL.
     */
    public final void trackModelDownloadSuccess(Product prod, long duration) {
        Map<String, String> params = new HashMap<>(3);
        params.put("loading_result", "true");
        params.put("model_jid", prod.getInternalId());
        params.put("time", duration + "");
        AnalyticsUtils.getInstance().trackClickEvent("tool_old_type", "furniture_load", params);
        TLog.logd("Tool", "module", params.toString() + "url:" + prod.getGeometryAndTextureUrl());
    }

    /**
     * Counterpart of the success event with loading_result "false" and no duration, since no load
     * time exists for a failure.
     */
    public final void trackModelDownloadFail(String modelId) {
        Map<String, String> params = new HashMap<>(2);
        params.put("loading_result", "false");
        params.put("model_jid", modelId);
        AnalyticsUtils.getInstance().trackClickEvent("tool_old_type", "furniture_load", params);
    }

    /**
     * Fills geometry for one product, or for every child of an assembly, then calls the listener;
     * asset products return before the listener is called.
     */
    public void getModel(Context context, final Product prod, Scene.Model model) {

        try {
            if (prod.getIsAsset()) {
                return;
            }

            LinkedList<Product> products = new LinkedList<>();

            if (prod instanceof ProductAssembly) {
                // With no saved sub-models the assembly builds its default children; otherwise the
                // children are rebuilt from the saved scene data so each keeps its stored
                // position, rotation and scale.
                if (model == null || model.subModels.isEmpty()) {
                    products = ((ProductAssembly) prod).buildChildren(context);
                } else {
                    for (Scene.Model subModel : model.subModels) {
                        Product p = new Product(subModel.productId, false);
                        p.setParent(prod);
                        p.setPosition(subModel.x, subModel.y, subModel.z);
                        p.setRotation(subModel.yRot);
                        p.originScale = subModel.scale;
                        products.add(p);
                    }
                    ((ProductAssembly) prod).setChildren(products);
                }
                // Children are loaded one after another on the calling thread; the assembly
                // product itself is not passed to fillSingleModel.
                Iterator<Product> iter = products.iterator();
                while (iter.hasNext()) {
                    fillSingleModel(context, iter.next());
                }

            } else {
                fillSingleModel(context, prod);
            }
        } catch (Exception e) {
            // Errors here are handed to UITools and do not stop the listener call that follows.
            UITools.handle(context, e);
        }

        m_listener.onDownloadCompleted(prod, model);
    }

    /**
     * Returns the texture and the jPCT objects parsed from the cached file, or null on a failed
     * decrypt, an exception or running out of memory; the product's z-index is set as a side
     * effect.
     */
    public final Pair<Bitmap, Object3D[]> loadLocalFile(File cacheDir, Context ctx, Product prod) {

        Object3D[] s3d = null;
        byte[] decryptedFile = null;
        Bitmap resImage = null;
        Bitmap alphaImage = null;

        ZipInputStream zis = null;
        boolean alpha = true;

        long beginTime = System.currentTimeMillis();
        long operationTime, entryBegin, loadTime;
        // Texture downsampling factor passed to getBitmapFromZis; it stays 1 unless a .ser entry
        // is read before any image entry.
        int resolution = 1;
        try {
            // The whole file is read into memory and decrypted with a key built from the product's
            // internal id before it can be unzipped.
            decryptedFile = DatUtils.makeKeyAndCallDecrypt(fileToByteArray(cacheDir), prod.getInternalId());
            operationTime = System.currentTimeMillis() - beginTime;
            TLog.logd("Tool", "module", "decrypt cost:" + operationTime);
            if (decryptedFile == null) {
                return null;
            }

            zis = new ZipInputStream(new ByteArrayInputStream(decryptedFile));

            ZipEntry entry;
            ByteArrayOutputStream baos = null;
            // A 16384-byte (64 * 256) buffer is reused to copy each entry into memory.
            byte[] buffer = new byte[64 * 256];
            int bytesRead = 0;

            while ((entry = zis.getNextEntry()) != null) {
                if (entry.getName().equalsIgnoreCase("metadata.plist")) {
                    entryBegin = System.currentTimeMillis();
                    baos = new ByteArrayOutputStream();
                    while ((bytesRead = zis.read(buffer)) != -1) {
                        baos.write(buffer, 0, bytesRead);
                    }
                    baos.close();
                    try {
                        // Only a "z-index" key (matched without regard to case) is used, and its
                        // value must be a string of an integer; a non-numeric value throws
                        // NumberFormatException, which reaches the outer catch and makes the whole
                        // load return null.
                        Map<String, Object> attributes = Plist.fromXml(baos.toString());
                        for (String key : attributes.keySet()) {
                            if ("z-index".equalsIgnoreCase(key)) {
                                String value = (String) attributes.get(key);
                                if (value != null) {
                                    prod.setZIndex(Integer.parseInt(value));
                                }
                            }
                        }
                    } catch (XmlParseException e) {
                        UITools.handle(null, e);
                    }
                    loadTime = System.currentTimeMillis() - entryBegin;
                    TLog.logd("Tool", "module", prod.getInternalId() + "metaPlist cost:" + loadTime);
                } else if (entry.getName().endsWith("ser")) {
                    entryBegin = System.currentTimeMillis();
                    Log.d("_TESTING_", prod.getInternalId() + "Starting .ser");
                    baos = new ByteArrayOutputStream();

                    while ((bytesRead = zis.read(buffer)) != -1) {
                        baos.write(buffer, 0, bytesRead);
                    }
                    baos.close();
                    ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
                    long s3dBegin = System.currentTimeMillis();
                    // The jPCT loader deserializes all objects from the copied bytes; if the zip
                    // holds several .ser entries, the last one read replaces s3d.
                    s3d = Loader.loadSerializedObjectArray(bais);
                    TLog.logd("Tool", "module", prod.getInternalId() + "loadS3D cost:" + (System.currentTimeMillis() - s3dBegin));

                    // small models get lower-resolution textures, as long as no texture was read yet
                    if (alpha && scaleDownModelsInClient) {
                        try {
                            float globalScale = AppCache.globalScale();
                            double largestObjectSize = -1;
                            // Each object's size is the diagonal of its bounding box (bb holds
                            // min/max pairs for x, y, z) times its own scale, divided by the
                            // global scale; for example dx 3, dy 4, dz 12 give a diagonal of 13,
                            // and with object scale 2 and global scale 2 the size is 13.
                            for (Object3D object : s3d) {
                                float[] bb = object.getMesh().getBoundingBox();
                                float dx = bb[1] - bb[0];
                                float dy = bb[3] - bb[2];
                                float dz = bb[5] - bb[4];
                                double scale = object.getScale() * (Math.sqrt(dx * dx + dy * dy + dz * dz) / globalScale);
                                if (scale > largestObjectSize) {
                                    largestObjectSize = scale;
                                }
                            }
                            int screenWidth = SimpleAPI.getWindowSize(SimpleAPI.getActivity(ctx)).x;
                            // Continuing the 720 case on a 1080 px screen, a largest size of 10 is
                            // below 13 and gives 4, 20 is below 27 and gives 2, and 30 keeps 1.
                            if (largestObjectSize < screenWidth / scaleDownModels4Value)
                                resolution = 4;
                            else if (largestObjectSize < screenWidth / scaleDownModels2Value)
                                resolution = 2;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    bais.close();
                    loadTime = System.currentTimeMillis() - entryBegin;
                    TLog.logd("Tool", "module", prod.getInternalId() + "ser cost:" + loadTime);
                    zis.closeEntry();
                } else {
                    if (entry.getName().endsWith("jpg")) {
                        entryBegin = System.currentTimeMillis();
                        // Decodes straight from the zip stream, so only the current entry's bytes
                        // are read; setting alpha to false afterwards stops any later .ser entry
                        // from changing the resolution.
                        resImage = getBitmapFromZis(ctx, zis, resolution);
                        // low-spec devices get textures of at most 512x512
                        if(DeviceHelper.isLowSpecDevice() && resImage.getWidth() > 512){
                            resImage = Bitmap.createScaledBitmap(resImage, 512, 512, true);
                        }
                        loadTime = System.currentTimeMillis() - entryBegin;
                        TLog.logd("Tool", "module", prod.getInternalId() + "jpg cost:" + loadTime);
                        alpha = false;
                    } else if (entry.getName().endsWith("png")) {
                        entryBegin = System.currentTimeMillis();
                        alphaImage = getBitmapFromZis(ctx, zis, resolution);
                        // low-spec devices get textures of at most 512x512
                        if(DeviceHelper.isLowSpecDevice() && alphaImage.getWidth() > 512){
                            alphaImage = Bitmap.createScaledBitmap(alphaImage, 512, 512, true);
                        }
                        loadTime = System.currentTimeMillis() - entryBegin;
                        TLog.logd("Tool", "module", prod.getInternalId() + "png cost:" + loadTime);
                        alpha = false;
                    }
                    zis.closeEntry();
                }
            }

            // the jpg texture is merged with the png mask; without a jpg the png is used as is
            if (resImage != null) {
                // When both images exist, the jpg colour data is merged with the png mask into one
                // bitmap; when only one exists, that image is returned unchanged or null if
                // neither was found.
                alphaImage = HSPhotoUtility.mergeBitmapWithMask(resImage, alphaImage);
            }
            return new Pair<>(alphaImage, s3d);

        } catch (OutOfMemoryError e) {
            // Memory exhaustion is reported to the tool screen when the context is one, and the
            // load still returns null so the caller tracks a failure.
            if (ctx instanceof ToolActivity) {
                ((ToolActivity) ctx).handleOutOfMemoryError();
            }
            return null;

        } catch (Exception e) {
            UITools.handle(ctx, e);
            return null;
        } finally {
            // Runs on every exit, including the early null return, so the parse time is always
            // logged and the zip stream closed.
            operationTime = System.currentTimeMillis() - beginTime;
            TLog.logd("Tool", "module", prod.getInternalId()+"parse cost:"+operationTime);
            if (zis != null) {
                try {
                    zis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Resolution becomes BitmapFactory's inSampleSize, which divides both width and height;
     * screens at most 800 px wide double resolution 1 to 2 and 2 to 4, while 4 stays 4.
     */
    public final Bitmap getBitmapFromZis(Context context, ZipInputStream zis, int resolution) {
        long beginTime = System.currentTimeMillis();
        Bitmap returnBitMap;
        int screenWidth = SimpleAPI.getWindowSize(SimpleAPI.getActivity(context)).x;
        // A screen wider than 800 px with resolution 1 is the only case decoded at full size
        // without options.
        if (screenWidth <= 800 || resolution > 1) {
            if (resolution < 4 && screenWidth <= 800) {
                resolution = resolution * 2;
            }

            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inSampleSize = resolution;
            opt.inJustDecodeBounds = false;
            returnBitMap = BitmapFactory.decodeStream(zis, null, opt);
        } else {
            returnBitMap = BitmapFactory.decodeStream(zis);
        }

        TLog.logd("Tool", "module", "getBitmapFromZis cost:" + (System.currentTimeMillis() - beginTime));
        return returnBitMap;
    }

    /**
     * Returns the cached file after a 200 response; after a 403 or 404 it retries once and returns
     * whatever the cache then holds, and for any other status it returns null.
     */
    public final File downloadModelSync(final Product prod) {
        String geometriesUrl = prod.getGeometryAndTextureUrl();
        int statusCode = downloadToLocal(geometriesUrl, prod);
        if (statusCode == 200) {
            return mCatalogCache.loadStream(prod.getInternalId(), prod.getModelFileExtension());
        } else if (statusCode == 404 || statusCode == 403) {
            // An empty URL means the product has no model reference yet, so the catalog detail is
            // requested and its success callback sets the model on the product.
            if (geometriesUrl.isEmpty()) {
                //query product detail:
                final long start = System.currentTimeMillis();
                TLog.logd("Tool", "module", prod.getInternalId()+"downloadToLocal: geometriesUrl.isEmpty");
                HSActionCatalogDetailDownloader actionHsCatalogDetail = new HSActionCatalogDetailDownloader(
                        new HSAction.IActionStateListener() {
                            @Override
                            public void onActionSucceed(Object arg) {
                                long end = System.currentTimeMillis();
                                TLog.logd("Tool", "module", prod.getInternalId() + "query Detail cost:" + (end - start));
                                CatalogDetailItem catalogDetailItem = (CatalogDetailItem) arg;
                                prod.setModel(catalogDetailItem.getModel());
                            }

                            @Override
                            public void onActionFailure() {
                            }
                        });
                actionHsCatalogDetail.download(prod.getInternalId(), true);
            }
            // The URL is read from the product again rather than reusing geometriesUrl, so a model
            // set by the detail callback before this line gives the new URL.
            downloadToLocal(prod.getGeometryAndTextureUrl(), prod);
            return mCatalogCache.loadStream(prod.getInternalId(), prod.getModelFileExtension());
        }
        return null;
    }

    /**
     * Sends a blocking request and, only for status 200, writes the response bytes into the
     * catalog cache under the product's id and extension; the status code is returned in every
     * case.
     */
    public final int downloadToLocal(String geometriesUrl, final Product modelId) {
        RequestImpl request = new RequestImpl(geometriesUrl);
        long startTime = System.currentTimeMillis();
        Response response = new DegradableNetwork(AppGlobals.getApplication()).syncSend(request, null);
        long endTime = System.currentTimeMillis();
        TLog.logd("Tool", "module", "downloadToLocal: " + " cost:" + (endTime - startTime)+"url:"+geometriesUrl);
        if (response.getStatusCode() == 200) {
            mCatalogCache.cacheStream(new ByteArrayInputStream(response.getBytedata()), modelId.getInternalId(), modelId.getModelFileExtension());
        } else {
            return response.getStatusCode();
        }
        return response.getStatusCode();
    }

    public void setListener(OnDownloadCompletedListener listener) {
        m_listener = listener;
    }

    /**
     * Reads the whole file into one array; try-with-resources closes the stream even when reading
     * throws.
     */
    public final byte[] fileToByteArray(final File file) throws IOException {
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            return IOUtils.getInputStreamBytes(fileInputStream);
        }
    }
}
