/*
 * Requests topic (material package) details and goods details on a background HandlerThread, then
 * picks the resource to download from the topic's material type and reports it through
 * TopicCallback. requestTopicMedia and requestGoodsDetail post messages with what values 100 and
 * 101, and handleMessage issues the matching DataService request on the worker thread. The topic
 * listener caches the type, cover URL, tid and download URL in fields that the face, music and AR
 * callbacks read later. Template packages are handed to a new RecordTemplateParser that shares the
 * same TopicCallback.
 */
package com.taobao.taopai.business.module.topic;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.taobao.taopai.business.module.areffect.ArEffectAction;
import com.taobao.taopai.business.music.helper.FileFetcher;
import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.request.base.MtopRequestListener;
import com.taobao.taopai.business.request.paster.PasterItemBean;
import com.taobao.taopai.business.request.topic.GoodsDetailModel;
import com.taobao.taopai.business.request.topic.TopicModel;
import com.taobao.taopai.business.template.effectModel.TPBVideoSlice;

import java.util.ArrayList;

import mtopsdk.mtop.domain.MtopResponse;

public class TopicMediaAction implements Handler.Callback {

    private Context context;
    private TopicCallback topicCallback;
    /**
     * Starts empty and is overwritten by each topic response; it is copied into the face and AR
     * paster beans.
     */
    private String tid = "";

    private DataService dataService;

    private HandlerThread handlerThread;
    private Handler handler;
    private GoodsDtailsCallback goodsDtailsCallback;

    public TopicMediaAction(Context context, TopicCallback callback) {
        this.context = context;
        this.topicCallback = callback;
        initData();
    }

    /**
     * Runs on handlerThread's looper; what 100 asks for topic media and 101 for goods detail, and
     * any other value is ignored but still reported as handled.
     */
    @Override
    public boolean handleMessage(final Message msg) {
        switch (msg.what) {
            case 100:
                String intemID = (String) msg.getData().get("key_tid");
                dataService.getTopicMedia(intemID, topicModelListener);
                break;

            case 101:
                String goods_id = (String) msg.getData().get("goods_id");
                this.dataService.getGoodsDetail(goods_id, this.goodsModelListener);
                break;
        }
        return true;
    }

    /**
     * 初始化相关的配置
     */
    public void initData() {
        this.dataService = DataService.newInstance(context);
        this.handlerThread = new HandlerThread("topicMediaAction");
        this.handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper(), this);
    }


    /**
     * The bundle key must match the "key_tid" key read in handleMessage.
     */
    public void requestTopicMedia(String tid) {
        Message message = handler.obtainMessage();
        message.what = 100;
        Bundle bundle = new Bundle();
        bundle.putString("key_tid", tid);
        message.setData(bundle);
        handler.sendMessage(message);
    }


    /**
     * Despite its name, the parameter is sent as the goods id under the "goods_id" key.
     */
    public void requestGoodsDetail(String tid) {
        Message message = handler.obtainMessage();
        message.what = 101;
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", tid);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    public void setGoodsDtailsCallback(GoodsDtailsCallback goodsDtailsCallback) {
        this.goodsDtailsCallback = goodsDtailsCallback;
    }


    public interface TopicCallback {
        void onMusicSucess(MusicInfo model);

        void onFacePasterSucess(PasterItemBean pasterItemBean);

        void onArEffectSucess(TPBVideoSlice tpbVideoSlice, ArrayList<PasterItemBean> pasterItemBeanArrayList);

        void templateParseFail(String msg);

        void templateParseReady(RecordTemplateParser.TemplateModel model);
    }

    public interface GoodsDtailsCallback {
        void onGoodsDtailSucess(GoodsDetailModel model);
    }

    /**
     * One bean is reused for every face paster download, so each onFacePasterSucess call receives
     * the same instance.
     */
    private PasterItemBean pasterItemBean = new PasterItemBean();

    /**
     * 素材包详情
     */
    private TopicModel topicModel;

    /**
     * 素材包类型
     */
    private String meterialType;

    /**
     * 素材包封面
     */
    private String coverUrl;

    /**
     * 下载素材包地址
     */
    private String downloadUrl;

    /**
     * 音乐信息的model
     */
    private MusicInfo topicMusicItem;

    /**
     * AR滤镜的处理
     */
    private ArEffectAction arEffectAction;

    /**
     * A success is forwarded only when both the model and goodsDtailsCallback are non-null;
     * failures are not reported.
     */
    private final MtopRequestListener<GoodsDetailModel> goodsModelListener = new MtopRequestListener<GoodsDetailModel>() {
        @Override
        public void onSuccess(GoodsDetailModel goodsDetailModel) {
            if (goodsDetailModel != null && TopicMediaAction.this.goodsDtailsCallback != null) {
                TopicMediaAction.this.goodsDtailsCallback.onGoodsDtailSucess(goodsDetailModel);
            }
        }

        @Override
        public void onFailure(MtopResponse mtopResponse) {

        }

        @Override
        public void onSystemFailure(MtopResponse mtopResponse) {

        }
    };


    /**
     * 根据素材详情，请求对应的内容
     */
    private final MtopRequestListener<TopicModel> topicModelListener = new MtopRequestListener<TopicModel>() {
        @Override
        public void onSuccess(TopicModel model) {
            if (model != null) {
                // These fields are cached before dispatch because the download callbacks read them
                // later, so they reflect the latest topic response.
                topicModel = model;
                meterialType = model.materialType;
                coverUrl = model.logoUrl;
                tid = model.tid;//更新tid
                if (model.extraInfo != null) {
                    // When extraInfo is null, downloadUrl keeps its earlier value.
                    downloadUrl = (String) model.extraInfo.get("downloadUrl");
                }
                // Types other than the four cases below produce no callback.
                switch (meterialType) {
                    case "5"://人脸贴纸
                        requestFaceDetailData(downloadUrl);
                        break;

                    case "7"://热门音乐
                        requestMusicDetaiData(model);
                        break;

                    case "13"://模板拍摄
                        RecordTemplateParser templateParser = new RecordTemplateParser(context);
                        // The topic model goes to the fetcher as its extra value.
                        templateParser.downloadTemplateData(downloadUrl, topicCallback, model);
                        break;

                    case "6"://AR滤镜
                        // AR effects are requested only when a download URL exists; otherwise
                        // nothing is reported.
                        if (downloadUrl != null) {
                            arEffectAction = new ArEffectAction(context);
                            arEffectAction.setArEffectCallback(arEffectCallback);
                            arEffectAction.requestArTempDetailData(downloadUrl, 0);
                        }
                        break;
                }
            }
        }

        @Override
        public void onFailure(MtopResponse mtopResponse) {
            if (topicCallback != null) {
                topicCallback.templateParseFail("资源加载失败");
            }
        }

        @Override
        public void onSystemFailure(MtopResponse mtopResponse) {
            onFailure(mtopResponse);
        }
    };

    private final ArEffectAction.ArEffectCallback arEffectCallback = new ArEffectAction.ArEffectCallback() {

        @Override
        public void onArEffectItemClick(TPBVideoSlice tpbVideoSlice, ArrayList<PasterItemBean> pasterItemBeanArrayList) {
            // Only the first bean gets the current topic's cover, tid and download URL, and the
            // callback fires only for a non-empty list with a slice.
            if (tpbVideoSlice != null && pasterItemBeanArrayList != null && pasterItemBeanArrayList.size()>0){

                pasterItemBeanArrayList.get(0).coverUrl = coverUrl;
                pasterItemBeanArrayList.get(0).tid = tid;
                pasterItemBeanArrayList.get(0).zipUrl = downloadUrl;
                topicCallback.onArEffectSucess(tpbVideoSlice, pasterItemBeanArrayList);
            }
        }
    };


    /**
     * 下载人脸文件的网络请求
     */
    private final FileFetcher.FetchListener faceFetchListener = new FileFetcher.FetchListener() {
        @Override
        public void onFetchSuccess(FileFetcher.FetchEvent event) {
            pasterItemBean.tid = tid;
            pasterItemBean.status = 1;
            pasterItemBean.zipPath = event.file;
            pasterItemBean.url = event.url;
            // Reads topicModel, which the topic listener set before it started this download.
            pasterItemBean.coverUrl = topicModel.logoUrl;
            topicCallback.onFacePasterSucess(pasterItemBean);
        }

        @Override
        public void onFetchFailure(FileFetcher.FetchEvent event) {
        }

        @Override
        public void onFetchProgress(int i) {
        }

        @Override
        public void onDownloadStart() {

        }
    };


    /**
     * 下载音乐文件的网络请求
     */
    private final FileFetcher.FetchListener musicFetchListener = new FileFetcher.FetchListener() {
        @Override
        public void onFetchSuccess(FileFetcher.FetchEvent event) {
            updateMusicInfo(event);
        }

        @Override
        public void onFetchFailure(FileFetcher.FetchEvent event) {

        }

        @Override
        public void onFetchProgress(int i) {
        }

        @Override
        public void onDownloadStart() {

        }

    };


    /**
     * Writes the local file path into the item built by getMusicInfo and sets state to 0 before
     * reporting it.
     */
    private void updateMusicInfo(FileFetcher.FetchEvent event) {
        topicMusicItem.filePath = event.file.getAbsolutePath();
        topicMusicItem.state = 0;
        topicCallback.onMusicSucess(topicMusicItem);
    }


    /**
     * 根据人脸的请求资源
     */
    private void requestFaceDetailData(String url) {
        // The URL is stored in the shared bean before the download so the bean that is reported
        // carries it.
        pasterItemBean.zipUrl = url;
        FileFetcher.getPasterInstace(context).downLoadFileByUrl(url, faceFetchListener, ".zip");
    }

    /**
     * 根据音乐包的请求资源
     */
    private void requestMusicDetaiData(TopicModel model) {
        // getMusicInfo must run first, because the fetch listener writes the downloaded path into
        // topicMusicItem.
        getMusicInfo(model);
        FileFetcher.getMusicInstance(context).downLoadFileByUrl((String) model.extraInfo.get("downloadUrl"), musicFetchListener, ".mp3");
    }


    /**
     * Requires extraInfo to hold duration as a Long and downloadUrl as a String; other types throw
     * ClassCastException when cast.
     */
    private void getMusicInfo(TopicModel model) {
        topicMusicItem = new MusicInfo();
        if (model != null) {
            topicMusicItem.filePath = "0123456";
            topicMusicItem.logo = model.logoUrl;
            topicMusicItem.name = model.name;
            topicMusicItem.duration = (Long) model.extraInfo.get("duration");
            topicMusicItem.url = (String) model.extraInfo.get("downloadUrl");

        }
    }


    /**
     * HandlerThread.quit drops messages still queued, so requests not yet handled and any requests
     * made later are never sent.
     */
    public void destory() {
        if (handlerThread != null) {
            handlerThread.quit();
        }
    }

}
