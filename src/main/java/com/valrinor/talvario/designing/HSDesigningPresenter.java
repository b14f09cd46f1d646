/*
 * Links a designing screen, reached through IDesigningHelper, to the document download, catalog
 * download and save actions. downloadDocument chains the steps: the document is fetched, then its
 * background, then its scene data, and each result goes to the helper. Saving starts with
 * prepareSave, which checks the login session, and the saver then calls back onPrepareSave.
 * saveDesignToServer reports both success and failure as a SaveDesignEvent on the default
 * EventBus. After destroy, mHelper is null and every callback that would reach the helper checks
 * it first, so late results are dropped.
 */
package com.valrinor.talvario.designing;

import android.content.Context;
import android.graphics.Bitmap;

import com.evrinex.valrinor.database.obj.Product;
import com.evrinex.valrinor.util.parsedObjects.Item;
import com.allemex.businessimpl.widget.HSToast;
import com.valrinor.common.bean.SaveDesign;
import com.valrinor.common.cache.DBManager;
import com.valrinor.common.data.DesignPictureData;
import com.valrinor.common.event.SaveDesignEvent;
import com.valrinor.common.utils.FileHandler;
import com.valrinor.talvario.catalog.actions.HSActionCatalogDetailDownloader;
import com.valrinor.talvario.catalog.models.CatalogDetailItem;
import com.valrinor.talvario.designing.save.GetDesignDetailManager;
import com.valrinor.talvario.designing.save.SaveDesignManager;
import com.valrinor.talvario.document.actions.HSActionDocumentContentSaver;
import com.valrinor.talvario.document.actions.HSActionDocumentContentSynchronizer;
import com.valrinor.talvario.helpers.misc.HSAction;
import com.talvario.android.common.ApiCenter;
import com.talvario.hsloginapi.IHSLoginApi;
import com.talvario.network.exception.TalvarioRemoteException;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;
import com.taobao.hsresource.R;

import mtopsdk.mtop.util.ErrorConstant;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HSDesigningPresenter implements HSActionDocumentContentSaver.IDocumentContentSaveListener {

    public IDesigningHelper mHelper;
    public HSActionDocumentContentSynchronizer mContentSynchorinizer;
    /**
     * Made eagerly so the constructor can register this presenter as its prepare-save listener.
     */
    public HSActionDocumentContentSaver mSaveAction = new HSActionDocumentContentSaver();
    /**
     * Made lazily by the first downloadCatalog call and reused afterwards, so its listener is
     * bound only once.
     */
    public HSActionCatalogDetailDownloader mCatalogDownloader = null;

    public HSDesigningPresenter(IDesigningHelper helper) {
        mHelper = helper;
        mContentSynchorinizer = new HSActionDocumentContentSynchronizer();
        //register for "prepare save" notification
        mSaveAction.setHandler(this, null);
    }

    /**
     * Only detaches the helper; requests already running still complete, but their results go
     * nowhere.
     */
    public void destroy() {
        mHelper = null;
    }

    public void downloadDocument(String documentId, String params, boolean refresh) {
        // Each call replaces the synchronizer's handler, so only the most recent download's
        // callbacks are delivered.
        mContentSynchorinizer.setHandler(new HSActionDocumentContentSynchronizer.IDocumentContentDownloadListener() {

            @Override
            public void onDocumentReady(String documentTitle) {
                mContentSynchorinizer.downloadBackground();
            }

            @Override
            public void onDocumentBGDownloaded(Bitmap outputBitmap) {
                if (mHelper == null) {
                    return;
                }
                // The helper hears about the background even when it is null, but a null bitmap
                // stops the chain before scene data is requested.
                mHelper.onBackgroundReady(outputBitmap);
                if (outputBitmap != null) {
                    mContentSynchorinizer.downloadSceneData();
                }
            }

            @Override
            public void onSceneDataReady(String scenePath, String baseProductPath) {
                if (mHelper == null) {
                    return;
                }

                mHelper.onSceneDataReady(scenePath, baseProductPath);
                // The metadata is read from the synchronizer only after scene data arrives, so
                // onMetaDataReady always follows onSceneDataReady.
                String title = mContentSynchorinizer.getDocumentTitle();
                String category = mContentSynchorinizer.getRoomType();
                String description = mContentSynchorinizer.getDescription();
                String roomLayoutPath = mContentSynchorinizer.getMask();

                mHelper.onMetaDataReady(title, category, roomLayoutPath, description);
            }
        }, () -> {
            if (mHelper == null) {
                return;
            }
            mHelper.onDownloadBGFailure();
        });

        mContentSynchorinizer.downloadContent(documentId, params, refresh);
    }

    public void downloadCatalog(String catalogId) {

        if (mCatalogDownloader == null) {
            mCatalogDownloader = new HSActionCatalogDetailDownloader(new HSAction.IActionStateListener() {
                @Override
                public void onActionSucceed(Object result) {
                    if (mHelper == null) {
                        return;
                    }
                    // The cast relies on the downloader passing a CatalogDetailItem as its result.
                    CatalogDetailItem item = (CatalogDetailItem) result;
                    mHelper.onProductReady(Product.fromCatalog(item));
                }

                @Override
                public void onActionFailure() {
                    if (mHelper == null) {
                        return;
                    }
                    mHelper.onProductDownloadFailure();
                }
            });
        }
        mCatalogDownloader.download(catalogId, false);
    }

    public void prepareSave(Context context) {
        // Without a valid session a login is started and saving is not prepared, so the caller has
        // to ask again after logging in.
        if (ApiCenter.get(IHSLoginApi.class).isSessionValid()) {
            mSaveAction.prepareSave(context);
        } else {
            ApiCenter.get(IHSLoginApi.class).login(null);
        }
    }

    public void cacheDocument(String data, String docId) {
        mContentSynchorinizer.cacheDocument(data, docId);
    }

    public void invalidateCache(String docId) {
        mContentSynchorinizer.invalidateCache(docId);
    }

    public Bitmap getLocalBGImage() {
        return mContentSynchorinizer.getLocalBGImage();
    }

    @Override
    public void onPrepareSave() {
        if (mHelper != null) {
            mHelper.onPrepareSave();
        }
    }

    public void updateDesign(String designID, String json, Item currentDesign) {
        // update design cache
        cacheDocument(json, designID);

        try {
            // update current opening design item
            JSONObject jsonObj = new JSONObject(json);
            // Only the design currently open is refreshed in place, keeping its relative position;
            // other ids just update the cache.
            if (designID.equals(currentDesign.getItemID())) {
                currentDesign.updateWith(jsonObj, currentDesign.getRelativePosition());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void updateGallery(String savedDesignId, Item mDocument) {
        GetDesignDetailManager.getGalleryItem(new IRequestCallback<IMtopResponse>() {
            @Override
            public void onSuccess(IMtopResponse response) {
                // The fetched gallery detail goes through updateDesign, which refreshes both the
                // cache and the open item when the ids match.
                updateDesign(savedDesignId, response.getData().toJSONString(), mDocument);
            }

            @Override
            public void onError(Throwable throwable) {
                // clear design cache
                invalidateCache(mDocument.getItemID());

                if (mHelper != null) {
                    mHelper.onSavingFailure();
                }
            }
        }, savedDesignId, "1");
    }

    /**
     * 给对应的EventBus 发送保存组成成功消息
     */
    public void saveDesignToServer(Context context, final SaveDesign bean) {
        SaveDesignManager.saveDesign(bean, new IRequestCallback<IMtopResponse>() {
            @Override
            public void onSuccess(IMtopResponse response) {
                // On success the event carries the task number and the response JSON; after that
                // the local record and its files are deleted and the shared picture data is
                // cleared.
                EventBus.getDefault().post(new SaveDesignEvent(bean.getTask_num(), response.getData().toJSONString()));
                deleteResource(bean);
                DesignPictureData.getInstance().clear();
            }

            @Override
            public void onError(Throwable error) {
                // Remote errors that are neither network errors nor the title/description code
                // are reported as a generic server failure.
                if (error instanceof TalvarioRemoteException) {
                    TalvarioRemoteException remoteException = (TalvarioRemoteException) error;
                    // A network error is reported with code 500 through handlerSaveError(true);
                    // the title and description code gets its own message and, like every other
                    // failure, code 400.
                    if (ErrorConstant.isNetworkError(remoteException.getCode())) {
                        HSToast.showShort(context.getString(R.string.common_error_no_connection));
                        handlerSaveError(context, true);
                    } else if ("FAIL_BIZ_DESIGN_TITLE_DESCRIBE_ERROR".equals(remoteException.getCode())) {
                        HSToast.showShort(context.getString(R.string.design_save_failed_describe));
                        handlerSaveError(context, false);
                    } else {
                        HSToast.showShort(context.getString(R.string.common_error_server_wrong_try_again));
                        handlerSaveError(context, false);
                    }
                } else {
                    HSToast.showShort(context.getString(R.string.common_error_server_wrong_try_again));
                    handlerSaveError(context, false);
                }
            }
        });
    }

    public static void handlerSaveError(Context context, boolean isNetworkError) {
        // Maps the flag to the event's error code: true gives 500 and false gives 400.
        int errorCode = isNetworkError ? 500 : 400;
        EventBus.getDefault().post(new SaveDesignEvent(false, errorCode));
    }

    public static void deleteResource(SaveDesign saveDesign) {
        // Removes the stored design keyed by its task number, then its screenshot, background and
        // mask files.
        DBManager.Instance().deleteDesign(saveDesign.getTask_num());
        FileHandler.deleteFile(saveDesign.getScreen_shot());
        FileHandler.deleteFile(saveDesign.getBg_path());
        FileHandler.deleteFile(saveDesign.getMask_url());
    }
}
