/*
 * Builds request-parameter objects for a media editing component, sends them to remote API
 * endpoints and uploads files. Two calling styles are used. Callback methods create a fresh
 * business object per call and hand it the params plus an MtopRequestListener that receives the
 * result. Single-returning methods configure a RequestBuilder with an API name and version, an
 * optional HTTP method and ecode/session flags, then usually map the response envelope down to its
 * data. Uploads wrap an IUploaderManager in Single.create. The static sInstance field lets
 * setInstance install a subclass that newInstance hands out, and many public methods are thin
 * wrappers that fix constant ids before delegating to a shared or protected method.
 */
package com.taobao.taopai.business.request;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.taobao.taopai.business.bean.share.TagResultModel;
import com.taobao.taopai.business.module.upload.UploaderTask;
import com.taobao.taopai.business.module.upload.UploaderTaskAdapter;
import com.taobao.taopai.business.music.helper.FileFetcher;
import com.taobao.taopai.business.music2.request.category.MusicCategoryModel;
import com.taobao.taopai.business.music2.request.category.MusicCategoryParams;
import com.taobao.taopai.business.music2.request.like.MusicLikeBusiness;
import com.taobao.taopai.business.music2.request.like.MusicLikeModel;
import com.taobao.taopai.business.music2.request.like.MusicLikeParams;
import com.taobao.taopai.business.music2.request.like.MusicUnlikeBusiness;
import com.taobao.taopai.business.music2.request.list.MusicListLikeBusiness;
import com.taobao.taopai.business.music2.request.list.MusicListLikeModel;
import com.taobao.taopai.business.music2.request.list.MusicListLikeParams;
import com.taobao.taopai.business.music2.request.list.MusicListTagModel;
import com.taobao.taopai.business.music2.request.list.MusicListTagParams;
import com.taobao.taopai.business.music2.request.url.MusicUrlModel;
import com.taobao.taopai.business.music2.request.url.MusicUrlParams;
import com.taobao.taopai.business.project.VideoTagInfo;
import com.taobao.taopai.business.qianniu.request.AddVideoParams;
import com.taobao.taopai.business.qianniu.request.AddVideoResultModel;
import com.taobao.taopai.business.qianniu.request.BindGoodsVideoParams;
import com.taobao.taopai.business.qianniu.request.BindGoodsVideoRequestParams;
import com.taobao.taopai.business.qianniu.request.BindGoodsVideoResultModel;
import com.taobao.taopai.business.qianniu.upload.UploadParams;
import com.taobao.taopai.business.request.areffects.ArContentModel;
import com.taobao.taopai.business.request.areffects.ArContentRequestParams;
import com.taobao.taopai.business.request.areffects.ArTemplateListModel;
import com.taobao.taopai.business.request.areffects.ArTemplateListRequestParams;
import com.taobao.taopai.business.request.base.MtopRequestListener;
import com.taobao.taopai.business.request.challenge.HotTopicListBusiness;
import com.taobao.taopai.business.request.challenge.HotTopicListModel;
import com.taobao.taopai.business.request.challenge.HotTopicListParams;
import com.taobao.taopai.business.request.challenge.TopicSearchBusiness;
import com.taobao.taopai.business.request.challenge.TopicSearchModel;
import com.taobao.taopai.business.request.challenge.TopicSearchParams;
import com.taobao.taopai.business.request.circle.CircleParam;
import com.taobao.taopai.business.request.faceswap.AlgorithmInvocation;
import com.taobao.taopai.business.request.faceswap.AlgorithmInvocationStatus;
import com.taobao.taopai.business.request.faceswap.AlgorithmRequest;
import com.taobao.taopai.business.request.faceswap.FaceSwapRequest;
import com.taobao.taopai.business.request.faceswap.InvocationStatusQuery;
import com.taobao.taopai.business.request.faceswap.RemotePath;
import com.taobao.taopai.business.request.faceswap.TopicResourceQuery;
import com.taobao.taopai.business.request.faceswap.TopicVideoResourceList;
import com.taobao.taopai.business.request.ihome.IHomePublishModel;
import com.taobao.taopai.business.request.ihome.IHomePublishRequestParams;
import com.taobao.taopai.business.request.inputRecommendTag.InputRecommendTagModel;
import com.taobao.taopai.business.request.inputRecommendTag.InputRecommendTagRequestParams;
import com.taobao.taopai.business.request.kfc.KfcModel;
import com.taobao.taopai.business.request.kfc.KfcRequestParams;
import com.taobao.taopai.business.request.location.LocationListBusiness;
import com.taobao.taopai.business.request.location.LocationListModel;
import com.taobao.taopai.business.request.location.LocationListParams;
import com.taobao.taopai.business.request.mediatype.MaterialStyleRequestParams;
import com.taobao.taopai.business.request.mediatype.MaterialStyleResultModel;
import com.taobao.taopai.business.request.onionpublish.OnionPublishModel;
import com.taobao.taopai.business.request.onionpublish.OnionPublishRequestParams;
import com.taobao.taopai.business.request.paster.MaterialContent;
import com.taobao.taopai.business.request.paster.PasterData;
import com.taobao.taopai.business.request.paster.PasterType;
import com.taobao.taopai.business.request.posetemplate.TemplateModel;
import com.taobao.taopai.business.request.posetemplate.TemplateRequestParams;
import com.taobao.taopai.business.request.recordtag.TagListBusiness;
import com.taobao.taopai.business.request.recordtag.TagListModel;
import com.taobao.taopai.business.request.recordtag.TagListParams;
import com.taobao.taopai.business.request.share.FetchTagsRequestParams;
import com.taobao.taopai.business.request.share.GoHiPublishData;
import com.taobao.taopai.business.request.share.GoHiPublishParams;
import com.taobao.taopai.business.request.share.GoodsDetailQueryParams;
import com.taobao.taopai.business.request.share.GoodsDetailQueryResult;
import com.taobao.taopai.business.request.share.MaterialSaveParams;
import com.taobao.taopai.business.request.share.MaterialSaveResult;
import com.taobao.taopai.business.request.share.SubmitRelationshipParams;
import com.taobao.taopai.business.request.share.VideoRelationshipModel;
import com.taobao.taopai.business.request.share.VideoSaveResult;
import com.taobao.taopai.business.request.tag.TagModel;
import com.taobao.taopai.business.request.tag.TagRequestParams;
import com.taobao.taopai.business.request.template.TempDetailBuz;
import com.taobao.taopai.business.request.template.TempDetailModel;
import com.taobao.taopai.business.request.template.TempDetailParams;
import com.taobao.taopai.business.request.template.TemplateListBusiness;
import com.taobao.taopai.business.request.template.TemplateListModel;
import com.taobao.taopai.business.request.template.TemplateListParam;
import com.taobao.taopai.business.request.topic.GoodsDetailBusiness;
import com.taobao.taopai.business.request.topic.GoodsDetailModel;
import com.taobao.taopai.business.request.topic.GoodsDetailRequestParams;
import com.taobao.taopai.business.request.topic.TopicBusiness;
import com.taobao.taopai.business.request.topic.TopicModel;
import com.taobao.taopai.business.request.topic.TopicRequestParams;
import com.taobao.taopai.business.request.weitao.WeitaoRemainBusiness;
import com.taobao.taopai.business.request.weitao.WeitaoRemainModel;
import com.taobao.taopai.business.request.weitao.WeitaoRemainParams;
import com.taobao.taopai.business.share.model.ShareVideoInfo;
import com.brinoro.export.ITaskResult;
import com.brinoro.export.IUploaderManager;
import com.brinoro.export.UploaderCreator;

import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.MethodEnum;

/**
 * 组件对外提供的数据服务
 */
public class DataService {

    /**
     * Shared override instance. When it is non-null, newInstance returns it instead of
     * constructing, so a subclass installed here can replace the protected request methods for
     * every caller. It is a plain static field, read and written without locking.
     */
    private static DataService sInstance;

    /**
     * Installs or replaces the shared override. Passing null clears it, so later newInstance calls
     * go back to building a fresh DataService from their own context.
     */
    public static void setInstance(DataService instance) {
        sInstance = instance;
    }

    /**
     * The result depends on setInstance. If an override is set, that same object is returned and
     * the context passed here is ignored. Otherwise each call constructs a new DataService around
     * the given context.
     */
    public static DataService newInstance(Context context) {
        if (sInstance != null) {
            return sInstance;
        } else {
            return new DataService(context);
        }
    }


    /**
     * Only getPasterTemplateData reads this, passing it to FileFetcher. It may be null, because
     * the constructor accepts a nullable context.
     */
    protected Context context;

    /**
     * Protected, so outside the package instances come from newInstance or from subclasses. The
     * context is stored as given, without any null check.
     */
    protected DataService(@Nullable Context context) {
        this.context = context;
    }

    /**
     * 根据模板id获取模板详情
     *
     * @param templateId
     * @param listener
     */
    public void getVideoTemplateDetail(String templateId, final MtopRequestListener<TempDetailModel> listener) {
        // The result reaches the caller only through the listener, since the method returns
        // nothing. A new TempDetailBuz is created for every call, so no business object is shared
        // between requests.
        TempDetailParams params = new TempDetailParams(templateId);
        TempDetailBuz buz = new TempDetailBuz();
        buz.execute(params, listener);
    }

    /**
     * 获取模板列表
     *
     * @param pageNum
     * @param pageSize
     * @param listener
     */
    public void getVideoTemplateList(int pageNum, int pageSize, final MtopRequestListener<TemplateListModel> listener) {
        // pageNum and pageSize are forwarded unchecked. Any bounds are up to the server.
        TemplateListParam param = new TemplateListParam(pageNum, pageSize);
        TemplateListBusiness buz = new TemplateListBusiness();
        buz.execute(param, listener);
    }

    /**
     * 获取话题列表
     *
     * @param topicId  话题id
     * @param listener 请求回调监听
     */
    public void getTopicMedia(String topicId, final MtopRequestListener<TopicModel> listener) {
        TopicRequestParams param = new TopicRequestParams(topicId);
        TopicBusiness topicBusiness = new TopicBusiness();
        // The listener is attached with setListener and also passed to execute. doMusicLike,
        // doMusicUnlike and getRecordMaterialTagList do the same, while the other callback methods
        // pass it only to execute.
        topicBusiness.setListener(listener);
        topicBusiness.execute(param, listener);
    }

    /**
     * 通过goodIds获取商品详情
     *
     * @param itemId   商品id
     * @param listener 请求回调监听
     */
    public void getGoodsDetail(String itemId, final MtopRequestListener<GoodsDetailModel> listener) {
        GoodsDetailRequestParams param = new GoodsDetailRequestParams(itemId);
        GoodsDetailBusiness buz = new GoodsDetailBusiness();
        buz.execute(param, listener);
    }

    /**
     * 获取微淘权限信息
     */
    public void getWeitaoRemain(String isNeedUserWeitaoCount, String isNeedUserWeitaoIdentity,
                                final MtopRequestListener<WeitaoRemainModel> listener) {
        // Both flags are strings and go into WeitaoRemainParams exactly as received.
        WeitaoRemainParams param = new WeitaoRemainParams(isNeedUserWeitaoCount, isNeedUserWeitaoIdentity);
        WeitaoRemainBusiness buz = new WeitaoRemainBusiness();
        buz.execute(param, listener);
    }

    /**
     * Music2 获取音乐分类列表
     *
     * @param channelCode 渠道码
     */
    public Single<MusicCategoryModel> getMusic2CategoryList(int channelCode) {
        // Fields are assigned directly on a no-arg params object rather than through a
        // constructor, unlike most callback methods here.
        MusicCategoryParams entity = new MusicCategoryParams();
        entity.channelCode = channelCode;

        // Uses GET but sets neither ecode nor session flags, so RequestBuilder's own defaults
        // apply to those. map keeps only the data field; RxJava 2 rejects a null returned from
        // map, so a response without data ends the Single with an error instead of emitting null.
        return new RequestBuilder<MusicCategoryParams, MusicCategoryResponse>(entity, MusicCategoryResponse.class)
                .setTarget("mtop.alibaba.tspeditor.videomaterial.music.type.list", "1.0")
                .useMethod(MethodEnum.GET)
                .toSingle()
                .map(it -> it.data);
    }

    /**
     * Music2 获取对应分类下的音乐列表
     *
     * @param typeId      音乐分类id
     * @param pageNo      页码
     * @param channelCode 渠道码
     */
    public Single<MusicListTagModel> getMusic2ItemList(int typeId, int pageNo, int channelCode) {
        MusicListTagParams entity = new MusicListTagParams();
        entity.type = typeId;
        entity.pageNo = pageNo;
        entity.channelCode = channelCode;

        // Unlike getMusic2CategoryList, this request explicitly asks for ecode and session, then
        // unwraps data the same way.
        return new RequestBuilder<MusicListTagParams, MusicListTagResponse>(entity, MusicListTagResponse.class)
                .setTarget("mtop.gohigh.media.listMusic", "1.0")
                .useMethod(MethodEnum.GET)
                .withECode()
                .withSession()
                .toSingle().map(it -> it.data);
    }

    /**
     * 音乐收藏
     *
     * @param listener
     * @param musicId
     * @param cateId
     */
    public void doMusicLike(final MtopRequestListener<MusicLikeModel> listener, String musicId, int cateId) {
        // Same params type as doMusicUnlike; the two methods differ only in which business class
        // executes the request.
        MusicLikeParams params = new MusicLikeParams(musicId, cateId);
        MusicLikeBusiness buz = new MusicLikeBusiness();
        buz.setListener(listener);
        buz.execute(params, listener);

    }

    /**
     * 音乐收藏取消
     *
     * @param listener
     * @param musicId
     * @param cateId
     */
    public void doMusicUnlike(final MtopRequestListener<MusicLikeModel> listener, String musicId, int cateId) {
        MusicLikeParams params = new MusicLikeParams(musicId, cateId);
        MusicUnlikeBusiness buz = new MusicUnlikeBusiness();
        buz.setListener(listener);
        buz.execute(params, listener);
    }

    /**
     * 获取音乐收藏列表
     *
     * @param listener
     * @param pageNo
     */
    public void getMusicLikeItemList(final MtopRequestListener<MusicListLikeModel> listener, int pageNo, int channelCode) {
        // pageNo and channelCode are set as fields after construction. The listener receives the
        // liked-music page for that channel.
        MusicListLikeParams params = new MusicListLikeParams();
        params.channelCode = channelCode;
        params.pageNo = pageNo;
        MusicListLikeBusiness buz = new MusicListLikeBusiness();
        buz.execute(params, listener);
    }

    /**
     * Music2 获取 url 下载
     *
     * @param id   音乐id
     * @param type 输出类型
     */
    public Single<MusicUrlModel> getMusicUrl(String id, int type) {
        MusicUrlParams param = new MusicUrlParams(id, type);

        // No useMethod, withECode or withSession call is made, so every one of those settings
        // comes from RequestBuilder's defaults. Only data is emitted, under the same null rule as
        // the other data-unwrapping calls.
        return new RequestBuilder<MusicUrlParams, MusicUrlResponse>(param, MusicUrlResponse.class)
                .setTarget("mtop.alibaba.tspeditor.videomaterial.music.getByIdAndType", "1.0")
                .toSingle().map(it -> it.data);
    }

    /**
     * 获取热门话题
     *
     * @param listener
     */
    public void getHotTopicList(final MtopRequestListener<HotTopicListModel> listener) {
        // Takes no inputs beyond the listener. An empty HotTopicListParams is sent.
        HotTopicListParams param = new HotTopicListParams();
        HotTopicListBusiness buz = new HotTopicListBusiness();
        buz.execute(param, listener);
    }

    /**
     * 根据城市Code和位置信息搜索Poi列表
     *
     * @param listener
     * @param cityCode
     * @param latitude
     * @param longitude
     * @param keyword
     * @param page
     * @param pageSize
     */
    public void getLocationList(final MtopRequestListener<LocationListModel> listener,
                                String cityCode,
                                double latitude,
                                double longitude,
                                String keyword,
                                int page,
                                int pageSize) {
        // All seven inputs go unchanged into LocationListParams. The keyword and paging values are
        // not validated here.
        LocationListParams param = new LocationListParams(cityCode, latitude, longitude, keyword, page, pageSize);
        LocationListBusiness buz = new LocationListBusiness();
        buz.execute(param, listener);
    }

    /**
     * 搜索用户发布视频的历史话题
     *
     * @param listener
     * @param searchKey 搜索的关键字
     * @param pageNo    页码
     */
    public void getTopicSearchList(final MtopRequestListener<TopicSearchModel> listener,
                                   String searchKey,
                                   int pageNo) {
        // 分页的条目数
        int PAGE_SIZE = 6;
        // The page size is always 6, whatever the caller wants. Only the key and page number vary
        // between calls.
        TopicSearchParams param = new TopicSearchParams(searchKey, pageNo, PAGE_SIZE);
        TopicSearchBusiness buz = new TopicSearchBusiness();
        buz.execute(param, listener);
    }

    /**
     * 获取（贴纸，背景，滤镜...）分类列表
     *
     * @param materialTypeId 素材类型
     * @param channelCode    渠道码
     * @param clientVersion  客户端版本
     */
    public Single<List<PasterType>> getMaterialTypes(String materialTypeId, int channelCode, int clientVersion) {
        // The constructor takes channelCode first and materialTypeId second, the reverse of this
        // method's parameter order, so keep that in mind when editing. The map reaches two levels
        // deep, into data.result; if data is null, that lambda throws and the Single fails.
        MaterialStyleRequestParams param = new MaterialStyleRequestParams(channelCode, materialTypeId, clientVersion);

        return new RequestBuilder<MaterialStyleRequestParams, MaterialStyleResponse>(param, MaterialStyleResponse.class)
                .setTarget("mtop.alibaba.tspeditor.videomaterial.style.list", "1.0")
                .withoutECode()
                .withoutSession()
                .toSingle()
                .map(it -> it.data.result);
    }

    /**
     * 获取贴纸分类列表(材料样式列表)
     *
     * @param channelCode
     * @param clientVersion
     */
    public Single<List<PasterType>> getStickerCategoryList(int channelCode, int clientVersion) {
        // Fixes the material type id to "9", the same id getStickerList passes to
        // getMaterialByTypeId.
        return getMaterialTypes("9", channelCode, clientVersion);
    }

    /**
     * 获取素材列表
     *
     * @param channelCode         渠道码
     * @param pageNo              页码
     * @param pageSize
     * @param videoMaterialTypeId 素材类型
     * @param styleCode           素材分类id
     */
    public Single<Response<ArTemplateListModel>> getVideoMaterialList(int channelCode, int pageNo, int pageSize,
                                                                      String videoMaterialTypeId,
                                                                      @Nullable String styleCode) {
        // styleCode may be null and is forwarded unchanged. Callers that filter by style pass it
        // through getMaterialByTypeId.
        ArTemplateListRequestParams params = new ArTemplateListRequestParams(channelCode, pageNo, pageSize,
                videoMaterialTypeId, styleCode);

        // The identity map r -> r widens VideoMaterialListResponse to
        // Response<ArTemplateListModel>. Single is invariant in its type, so without it the
        // returned type would not match the declaration. The whole envelope is emitted, not just
        // data.
        return new RequestBuilder<ArTemplateListRequestParams, VideoMaterialListResponse>(params, VideoMaterialListResponse.class)
                .setTarget("mtop.alibaba.tspeditor.videomaterial.list", "1.0")
                .withoutECode()
                .withoutSession()
                .toSingle().map(r -> r);
    }

    /**
     * A concrete subclass exists because a Class literal cannot carry a generic argument.
     * RequestBuilder needs VideoMaterialListResponse.class to know that data holds an
     * ArTemplateListModel. The other empty Response subclasses in this file serve the same
     * purpose.
     */
    public static final class VideoMaterialListResponse extends Response<ArTemplateListModel> {
    }


    /**
     * 商品信息匹配接口
     *
     * @param bizType 业务类型
     */
    public Single<TagModel> getTags(String bizType, String keywords) {
        // Sends bizType and keywords with both ecode and session turned off, and emits only the
        // TagModel under data.
        TagRequestParams params = new TagRequestParams(bizType, keywords);
        return new RequestBuilder<TagRequestParams, TagResponse>(params, TagResponse.class)
                .setTarget("mtop.taobao.onion.tag.get", "1.0")
                .withoutECode()
                .withoutSession()
                .toSingle()
                .map(data -> data.data);
    }

    /**
     * Binds Response to TagModel so getTags can pass a class literal to RequestBuilder.
     */
    public static final class TagResponse extends Response<TagModel> {

    }

    /**
     * The single input tag is the only request content. Ecode and session are off, and only data
     * is emitted.
     */
    public Single<InputRecommendTagModel> getRecommendTags(String inputTag) {
        InputRecommendTagRequestParams params = new InputRecommendTagRequestParams(inputTag);
        return new RequestBuilder<InputRecommendTagRequestParams, InputRecommendTagResponse>(params, InputRecommendTagResponse.class)
                .setTarget("mtop.taobao.wlpublish.plugin.tag.recommend", "1.0")
                .withoutECode()
                .withoutSession()
                .toSingle()
                .map(data -> data.data);

    }

    /**
     * Binds Response to InputRecommendTagModel for the class literal that getRecommendTags needs.
     */
    public static final class InputRecommendTagResponse extends Response<InputRecommendTagModel> {

    }

    /**
     * 全能发布接口
     *
     * @param publishBizType 业务类型
     */
    public Single<OnionPublishModel> uniPublish(String publishBizType, String data) {
        // data is an already-serialized string and is sent without inspection. Only the
        // OnionPublishModel from data is emitted.
        OnionPublishRequestParams requestParams = new OnionPublishRequestParams(publishBizType, data);
        return new RequestBuilder<OnionPublishRequestParams, UniPublishResponse>(requestParams, UniPublishResponse.class)
                .setTarget("mtop.taobao.onion.feed.publish", "1.0")
                .withoutECode()
                .withoutSession()
                .toSingle()
                .map(data1 -> data1.data);
    }

    /**
     * Binds Response to OnionPublishModel for uniPublish.
     */
    public static final class UniPublishResponse extends Response<OnionPublishModel> {

    }

    /**
     * ihome 发布接口
     *
     * @param data
     */
    public Single<IHomePublishModel> iHomePublish(String data) {
        // The first constructor argument is always "2"; only the data string varies between calls.
        IHomePublishRequestParams param = new IHomePublishRequestParams("2", data);
        return new RequestBuilder<IHomePublishRequestParams, IHomePublishResponse>(param, IHomePublishResponse.class)
                .setTarget("mtop.taobao.aihome.feed.publish", "1.0")
                .withoutECode()
                .withoutSession()
                .toSingle()
                .map(data1 -> data1.data);
    }

    /**
     * Binds Response to IHomePublishModel for iHomePublish.
     */
    public static final class IHomePublishResponse extends Response<IHomePublishModel> {

    }

    /**
     * 按照类型id分页获取贴纸/滤镜列表
     *
     * @param channelCode     渠道码
     * @param pageNo          页码
     * @param pageSize
     * @param materialType    素材类型
     * @param materialTypeBiz 材料样式 type
     * @return 素材列表数据结构
     */
    public Single<PasterData> getMaterialByTypeId(int channelCode, int pageNo, int pageSize,
                                                  String materialType, PasterType materialTypeBiz) {
        // The style code comes from materialTypeBiz.videoMaterialCode. That field is read while
        // the call is being built, so a null materialTypeBiz throws right away instead of failing
        // the Single.
        return getVideoMaterialList(channelCode, pageNo, pageSize, materialType, materialTypeBiz.videoMaterialCode)
                .map(new Function<Response<ArTemplateListModel>, PasterData>() {
                    @Override
                    public PasterData apply(Response<ArTemplateListModel> response) throws Exception {
                        // Pairs the caller's PasterType with the returned module list, so each
                        // PasterData knows which category it came from. If data is null, the
                        // exception here becomes an error on the Single.
                        return PasterData.newInstance(materialTypeBiz, response.data.module);
                    }
                });
    }

    /**
     * 按照类型id分页获取贴纸列表
     *
     * @param channelCode  渠道码
     * @param pageNo       页码
     * @param pageSize
     * @param materialType 材料样式 type
     */
    public Single<PasterData> getStickerList(int channelCode, int pageNo, int pageSize, PasterType materialType) {
        // Material type "9" is the same id that getStickerCategoryList uses for the category
        // request.
        return getMaterialByTypeId(channelCode, pageNo, pageSize, "9", materialType);
    }

    /**
     * 按照类型id分页获取滤镜列表
     *
     * @param channelCode  渠道码
     * @param pageNo       页码
     * @param pageSize
     * @param materialType 材料样式 type
     */
    public Single<PasterData> getFilterList(int channelCode, int pageNo, int pageSize, PasterType materialType) {
        // Same as getStickerList except the material type id is "14".
        return getMaterialByTypeId(channelCode, pageNo, pageSize, "14", materialType);
    }

    /**
     * 提交字幕识别
     *
     * @param bizType
     * @param keywords
     */
    public Single<KfcModel> getKfc(String bizType, ArrayList<String> keywords) {
        // The keyword list is handed to KfcRequestParams. This call sends the session but not the
        // ecode, a combination no other method here uses.
        KfcRequestParams requestParams = new KfcRequestParams(bizType, keywords);
        return new RequestBuilder<KfcRequestParams, KfcResponse>(requestParams, KfcResponse.class)
                .setTarget("mtop.media.video.subtitle.validate", "1.0")
                .withoutECode()
                .withSession()
                .toSingle()
                .map(data -> data.data);

    }

    /**
     * Binds Response to KfcModel for getKfc.
     */
    public static final class KfcResponse extends Response<KfcModel> {

    }

    /**
     * 材料识别结果
     *
     * @param videoMaterialId
     */
    public Single<Response<ArContentModel>> getVideoMaterialContent(String videoMaterialId) {
        ArContentRequestParams params = new ArContentRequestParams(videoMaterialId);
        // Emits the whole envelope through the identity-map widening described for
        // getVideoMaterialList.
        return new RequestBuilder<ArContentRequestParams, VideoMaterialContentResponse>(params, VideoMaterialContentResponse.class)
                .setTarget("mtop.alibaba.tspeditor.videomaterial.content", "1.0")
                .withoutECode()
                .withoutSession()
                .toSingle().map(r -> r);
    }

    /**
     * The server returns the material description as a JSON string in data.content. This parses it
     * into MaterialContent with fastjson, and a parse exception thrown inside map reaches
     * subscribers as an error.
     */
    public Single<MaterialContent> getVideoMaterialContentParsed(String videoMaterialId) {
        return getVideoMaterialContent(videoMaterialId).map(new Function<Response<ArContentModel>, MaterialContent>() {
            @Override
            public MaterialContent apply(Response<ArContentModel> arContentModelResponse) throws Exception {
                return JSON.parseObject(arContentModelResponse.data.content, MaterialContent.class);
            }
        });
    }

    /**
     * Binds Response to ArContentModel for getVideoMaterialContent.
     */
    public static final class VideoMaterialContentResponse extends Response<ArContentModel> {

    }

    /**
     * 贴纸模版 异步下载
     *
     * @param downloadUrl
     * @param taskId
     */
    public void getPasterTemplateData(final String downloadUrl, FileFetcher.FetchListener listener, final int taskId) {
        // Relies on the context given at construction. The taskId goes to the fetcher together
        // with the listener, so callers running several downloads can tell them apart in their
        // callbacks.
        FileFetcher.getTemplateInstace(context).fetchFileByUrl(downloadUrl, listener, true, ".zip", taskId);
    }

    /**
     * 获取首页素材预览列表(520)
     */
    public final Single<Response<TopicVideoResourceList>> getVideoResourceFor520() {
        // Delegates with a fixed bizType "yxtb" and subType "520", the only fixed values this
        // class supplies for topic resources.
        return getTopicResourceList("yxtb", "520");
    }

    /**
     * 获取视频素材
     *
     * @param bizType 业务类型
     * @param subType 需要业务约定类型
     */
    protected Single<Response<TopicVideoResourceList>> getTopicResourceList(String bizType, String subType) {
        // Protected, so a subclass installed through setInstance can override it. The two strings
        // are set as fields on a fresh query, ecode and session are off, and the whole envelope is
        // emitted.
        final TopicResourceQuery query = new TopicResourceQuery();
        query.bizType = bizType;
        query.subType = subType;
        return new RequestBuilder<TopicResourceQuery, TopicVideoResourceListResponse>(query, TopicVideoResourceListResponse.class)
                .setTarget("mtop.taobao.media.topic.taopai.resource", "1.0")
                .withoutECode()
                .withoutSession()
                .toSingle().map(r -> r);
    }

    /**
     * Binds Response to TopicVideoResourceList for getTopicResourceList.
     */
    public static final class TopicVideoResourceListResponse extends Response<TopicVideoResourceList> {

    }

    /**
     * 调用换脸算法网关
     *
     * @param localContent 待算法处理的视频
     * @param imageUrl     待融合的图片
     * @param type         业务来源
     * @param subType      算法服务id
     *
     */
    protected Single<Response<AlgorithmInvocation>> requestFaceSwap(String localContent,
                                                                    String imageUrl, String type, String subType) {
        // Builds a two-layer request. The FaceSwapRequest holding the video id and image remote
        // path is serialized to a JSON string and stored in wrapper.params, so the gateway
        // receives those fields as a string, not as nested objects.
        FaceSwapRequest request = new FaceSwapRequest();
        request.videoId = localContent;
        request.image = new RemotePath();
        request.image.remotePath = imageUrl;
        AlgorithmRequest wrapper = new AlgorithmRequest();
        // subType selects the algorithm service and type is sent as the source.
        // requestFaceSwapImage and requestFaceSwapVideo fix subType for their callers.
        wrapper.serviceId = subType;
        wrapper.params = JSON.toJSONString(request);
        wrapper.src = type;
        // Uses POST with session and ecode. The emitted AlgorithmInvocation is only an
        // acknowledgement; the result is fetched later through getAlgorithmInvocationStatus.
        return new RequestBuilder<AlgorithmRequest, AlgorithmInvocationResponse>(wrapper, AlgorithmInvocationResponse.class)
                .setTarget("mtop.taobao.tmap.gateway.TmapService.asyncCallAlgorithm", "1.0")
                .useMethod(MethodEnum.POST)
                .withSession()
                .withECode()
                .toSingle().map(r -> r);
    }

    /**
     * 换人脸, 图片换视频
     *
     * @param videoId  视频Id
     * @param imageUrl 图片地址
     *
     */
    public final Single<Response<AlgorithmInvocation>> requestFaceSwapImage(String videoId, String imageUrl, String type) {
        // Fixes the algorithm service id to "2"; the other arguments pass straight to
        // requestFaceSwap.
        return requestFaceSwap(videoId, imageUrl, type, "2");
    }

    /**
     * 换人脸, 视频融合
     *
     * @param videoId  视频Id
     * @param imageUrl 图片地址
     *
     */
    public final Single<Response<AlgorithmInvocation>> requestFaceSwapVideo(String videoId, String imageUrl, String type) {
        // Fixes the algorithm service id to "1"; otherwise identical to requestFaceSwapImage.
        return requestFaceSwap(videoId, imageUrl, type, "1");
    }

    /**
     * 获取算法结果
     *
     * @param requestId 一次调用的唯一标识
     *
     */
    protected Single<Response<AlgorithmInvocationStatus<String>>> getAlgorithmInvocationStatus(String requestId, String type) {
        // Returns the raw status, with algoData left as an unparsed JSON string. The public
        // overload below converts that string into a typed object.
        InvocationStatusQuery query = new InvocationStatusQuery();
        query.requestId = requestId;
        query.src = type;
        return new RequestBuilder<InvocationStatusQuery, AlgorithmInvocationStatusResponse>(query, AlgorithmInvocationStatusResponse.class)
                .setTarget("mtop.taobao.tmap.gateway.TmapService.getDataByRequestId", "1.0")
                .withSession()
                .withECode()
                .useMethod(MethodEnum.POST)
                .toSingle().map(r -> r);
    }

    /**
     * Typed form of the status call. It rebuilds the envelope and parses algoData with the
     * caller's TypeReference, so each caller picks its own result type without needing a response
     * class of its own.
     */
    public final <T> Single<Response<AlgorithmInvocationStatus<T>>> getAlgorithmInvocationStatus(String requestId,
                                                                                                 String type, TypeReference<T> typeReference) {
        return getAlgorithmInvocationStatus(requestId, type)
                .map(new Function<Response<AlgorithmInvocationStatus<String>>, Response<AlgorithmInvocationStatus<T>>>() {
                    @Override
                    public Response<AlgorithmInvocationStatus<T>> apply(Response<AlgorithmInvocationStatus<String>> response)
                            throws Exception {
                        // A new Response is always created, so this map never returns null even
                        // when the server sent no data.
                        Response<AlgorithmInvocationStatus<T>> out = new Response<>();
                        // The original response is given to out.from before data is rebuilt, so
                        // only the data branch below differs between the string form and the typed
                        // form.
                        out.from(response);
                        // Each nested level is copied only when its source is non-null. For
                        // example, data present but data.data null yields out.data carrying only
                        // errCode, with out.data.data left null.
                        if (response.data != null) {
                            out.data = new AlgorithmInvocationStatus<>();
                            out.data.errCode = response.data.errCode;
                            if (response.data.data != null) {
                                out.data.data = new AlgorithmInvocationStatus.Data<>();
                                out.data.data.algoErrCode = response.data.data.algoErrCode;
                                out.data.data.algoErrMsg = response.data.data.algoErrMsg;
                                // A null algoData leaves the typed field null. A malformed one
                                // makes JSON.parseObject throw, which fails the Single.
                                if (response.data.data.algoData != null) {
                                    out.data.data.algoData = JSON.parseObject(response.data.data.algoData, typeReference);
                                }
                            }
                        }
                        return out;
                    }
                });
    }

    /**
     * Keeps algoData typed as String so fastjson can read the raw JSON without knowing the
     * caller's result type.
     */
    public static final class AlgorithmInvocationStatusResponse
            extends Response<AlgorithmInvocationStatus<String>> {

    }

    /**
     * Binds Response to AlgorithmInvocation for requestFaceSwap. Unlike most response classes here
     * it is not final.
     */
    public static class AlgorithmInvocationResponse extends Response<AlgorithmInvocation> {

    }

    ////////////////////////////////////////////////////////////////////////
    // 图片视频上传

    /**
     * 图片上传
     *
     * @param path     文件路径
     * @param observer 上传进度监听
     */
    public Single<ITaskResult> sendImage(String path, Observer<Integer> observer) {
        // Default business type used when the caller names none. All image uploads without a
        // bizType go under this value.
        final String IMAGE_BIZ_TYPE = "m_tb_svideo_preimg";
        return sendImage(path, IMAGE_BIZ_TYPE, observer);
    }

    /**
     * 图片上传
     *
     * @param path     文件路径
     * @param bizType  上传图片业务类型
     * @param observer 上传进度监听
     */
    public Single<ITaskResult> sendImage(String path, String bizType, Observer<Integer> observer) {
        // Builds an image task and hands it to upload. The progress observer is passed through
        // unchanged.
        final UploaderTask task = UploaderTask.newImage()
                .setFilePath(path)
                .setBizType(bizType)
                .get();

        return upload(task, observer);
    }

    /**
     * 视频上传
     *
     * @param filePath 文件路径
     * @param bizType  文件业务类型
     * @param observer 上传进度监听
     */
    public Single<ITaskResult> sendVideo(String filePath, String bizType, Observer<Integer> observer) {
        // Same as sendImage except the task is created with newVideo, and the caller must always
        // supply bizType.
        final UploaderTask task = UploaderTask.newVideo()
                .setFilePath(filePath)
                .setBizType(bizType)
                .get();
        return upload(task, observer);
    }

    /**
     * 上传
     *
     * @param task     文件任务对象
     * @param observer 上传进度监听
     */
    public Single<ITaskResult> upload(UploaderTask task, Observer<Integer> observer) {
        // The uploader manager is fetched when upload is called, but nothing starts until
        // subscription. Each subscriber to the returned Single starts its own upload of the same
        // task.
        final IUploaderManager um = UploaderCreator.get();
        return Single.create(emitter -> {
            // The adapter ties the uploader's callbacks to this emitter and to the progress
            // observer, so completion or failure ends the Single and progress goes to the
            // observer.
            final UploaderTaskAdapter listener = new UploaderTaskAdapter(um, task, emitter, observer);
            // The no-argument Handler binds to the subscribing thread's Looper and throws if that
            // thread has none. Because it runs inside Single.create, that exception is delivered
            // to the subscriber as an error.
            um.uploadAsync(task, listener, new android.os.Handler());
        });
    }


    ////////////////////////////////////////////////////////////////////////
    // 商品关联

    /**
     * 绑定视频和商品.
     */
    public Single<BindGoodsVideoResultModel> bindGoods(String fileId, UploadParams uploadParams, List<VideoTagInfo> anchors, String userId) {
        // uploadParams must be non-null, since its fields are read directly. userId is sent as the
        // seller id.
        BindGoodsVideoParams p = new BindGoodsVideoParams();
        p.fileId = fileId;
        p.itemId = uploadParams.mItemId;
        p.sellerId = userId;
        p.cover = uploadParams.mCoverUrl;
        p.title = uploadParams.mTitle;
        // anchorInfo is filled only when there is at least one anchor; null or empty anchors leave
        // it unset. The category id comes from the first anchor alone.
        if (anchors != null && anchors.size() != 0) {
            ArrayList<BindGoodsVideoParams.Anchor> anchorList = new ArrayList<>();
            for (VideoTagInfo data : anchors) {
                // startTime becomes a string by concatenation; for example, 1500 is sent as
                // "1500".
                BindGoodsVideoParams.Anchor anchor = new BindGoodsVideoParams.Anchor(data.tag, data.startTime + "");
                anchorList.add(anchor);
            }
            p.anchorInfo = new BindGoodsVideoParams.AnchorInfoParam(p.itemId, anchors.get(0).mainCateId, anchorList);
        }
        // The whole BindGoodsVideoParams is serialized to one JSON string, which is the only
        // content of the request params.
        BindGoodsVideoRequestParams params = new BindGoodsVideoRequestParams(JSON.toJSONString(p));
        // Posts to the same API name and version as saveVideo, but with a different params layout.
        // Only data is emitted.
        return new RequestBuilder<BindGoodsVideoRequestParams, BindGoodsVideoResponse>(params, BindGoodsVideoResponse.class)
                .setTarget("mtop.media.item.video.save", "1.0")
                .useMethod(MethodEnum.POST)
                .withECode()
                .withSession()
                .toSingle()
                .map(response -> response.data);
    }

    /**
     * Binds Response to BindGoodsVideoResultModel for bindGoods.
     */
    public static class BindGoodsVideoResponse extends Response<BindGoodsVideoResultModel> {

    }

    ////////////////////////////////////////////////////////////////////////
    // qn 存数据

    /**
     * 添加视频
     *
     * @param param {@link AddVideoParams}
     */
    public Single<AddVideoResultModel> addVideo(AddVideoParams param) {
        // The caller's AddVideoParams goes straight to the builder with no conversion. It is sent
        // as GET with ecode and session.
        return new RequestBuilder<AddVideoParams, AddVideoResponse>(param, AddVideoResponse.class)
                .setTarget("mtop.taobao.media.video.wireless.create", "1.0")
                .useMethod(MethodEnum.GET)
                .withECode()
                .withSession()
                .toSingle()
                .map(response -> response.data);
    }

    /**
     * Binds Response to AddVideoResultModel for addVideo.
     */
    public static class AddVideoResponse extends Response<AddVideoResultModel> {

    }

    /**
     * 获取拍摄后素材标签列表
     *
     * @param listener 回调监听
     */
    public void getRecordMaterialTagList(final MtopRequestListener<TagListModel> listener) {
        // An empty TagListParams is sent. The listener is both attached and passed to execute.
        TagListParams param = new TagListParams();
        TagListBusiness buz = new TagListBusiness();
        buz.setListener(listener);
        buz.execute(param, listener);
    }


    /**
     * 商品详情查询
     *
     * @param itemId 单个/多个商品id
     */
    public Single<GoodsDetailQueryResult> getGoodsDetailList(String... itemId) {
        GoodsDetailQueryParams params = new GoodsDetailQueryParams();
        // The varargs array is handed over as is, so calling with no ids passes an empty array.
        params.setItemIdList(itemId);

        // Unwraps data through an anonymous Function rather than a lambda; the effect is the same
        // as the lambdas elsewhere.
        return new RequestBuilder<GoodsDetailQueryParams, GoodsDetailQueryResponse>(params, GoodsDetailQueryResponse.class)
                .setTarget("mtop.taobao.media.taopai.item.query", "1.0")
                .withoutECode()
                .withoutSession()
                .toSingle()
                .map(new Function<Response<GoodsDetailQueryResult>, GoodsDetailQueryResult>() {
                    @Override
                    public GoodsDetailQueryResult apply(Response<GoodsDetailQueryResult> response) throws Exception {
                        return response.data;
                    }
                });
    }

    /**
     * Binds Response to GoodsDetailQueryResult for getGoodsDetailList.
     */
    public static class GoodsDetailQueryResponse extends Response<GoodsDetailQueryResult> {

    }

    /**
     * 拉取视频关联数据
     *
     * @param bizType
     * @param relationModel
     * @param categoryId
     * @param sellerId
     * @param urlParams
     */

    public Single<TagResultModel> getVideoTag(
            String bizType,
            @Nullable String relationModel,
            @Nullable String categoryId,
            @Nullable String sellerId,
            @Nullable Map<String, String> urlParams
    ) {
        // The tag JSON is built only when categoryId or urlParams is non-null. fetchWeitaoTag
        // gives TagJson(null) carrying its map, fetchQnItemTemplateTag gives one carrying only a
        // category, and fetchShopTag and fetchQnDetailRecordTag send a null tagJson.
        FetchTagsRequestParams.TagJson tagJson = null;
        if (categoryId != null || urlParams != null) {
            tagJson = new FetchTagsRequestParams.TagJson(categoryId);
            tagJson.urlParams = urlParams;
        }

        FetchTagsRequestParams params = new FetchTagsRequestParams(
                bizType, relationModel,
                tagJson,
                sellerId);

        // This is the only endpoint here at version "2.0". POST with ecode and session, emitting
        // only data.
        return new RequestBuilder<FetchTagsRequestParams, GetVideoTagResponse>(params, GetVideoTagResponse.class)
                .setTarget("mtop.media.video.tag.get", "2.0")
                .useMethod(MethodEnum.POST)
                .withECode()
                .withSession()
                .toSingle()
                .map(response -> response.data);
    }

    /**
     * Binds Response to TagResultModel for getVideoTag and its four wrappers.
     */
    public static class GetVideoTagResponse extends Response<TagResultModel> {

    }

    /**
     * 微淘相关数据
     *
     * @param defaultStrategyMap
     */
    public Single<TagResultModel> fetchWeitaoTag(Map<String, String> defaultStrategyMap) {
        // Uses bizType "weitao" and no relation model, so only the caller's map shapes the tag
        // JSON.
        return getVideoTag("weitao", null, null, null, defaultStrategyMap);
    }

    /**
     * 店铺标签
     */
    public Single<TagResultModel> fetchShopTag() {
        // Fixed bizType "qn_seller" and relation model "shopAlbum", with no other inputs.
        return getVideoTag("qn_seller", "shopAlbum", null, null, null);
    }

    /**
     * 千牛关联商品引导文案
     *
     * @param categoryId
     */
    public Single<TagResultModel> fetchQnItemTemplateTag(String categoryId) {
        // Same bizType as fetchShopTag, with relation model "headAnchor". The categoryId causes a
        // TagJson to be built.
        return getVideoTag("qn_seller", "headAnchor", categoryId, null, null);
    }

    /**
     * 千牛，快捷标签
     *
     * @param userId
     */
    public Single<TagResultModel> fetchQnDetailRecordTag(String userId) {
        // Relation model "categoryTag". The user id is sent as the seller id, and no tag JSON is
        // built.
        return getVideoTag("qn_seller", "categoryTag", null, userId, null);
    }

    /**
     * 保存视频关联数据
     */
    public Single<VideoSaveResult> saveVideo(ShareVideoInfo info) {
        // Copies the share info into a relationship model. noWeitao is the negation of
        // publishWeitao, and the topic is built from topicBizId and topicBizType together.
        final VideoRelationshipModel relationship = new VideoRelationshipModel.Builder()
                .fileId(info.fileId)
                .videoUrl(info.fileUrl)
                .duration(info.mDuration)
                .cover(info.coverUrl)
                .title(info.mTitle)
                .content(info.mContent)
                .tags(info.mTags)
                .itemIds(info.itemIds)
                .aspect(info.getAspect())
                .extendParams(info.extendParams)
                .topic(new VideoRelationshipModel.TopicParam(info.topicBizId, info.topicBizType))
                .bizScene(info.bizScene)
                .rippleType(info.rippleType)
                .tagName(info.tagName)
                .noWeitao(!info.publishWeitao)
                .recommondIds(info.recommondIds)
                .cpcItemIds(info.cpcItemIds)
                .aiRecommend(info.aiRecommend)
                .setTemplateId(info.templateId)
                .setTopicId(info.topicId)
                .build();
        // These three fields are set after build, because the builder chain here has no setters
        // for them. They still land in the JSON, since serialization happens afterwards.
        relationship.activityId = info.activityId;
        relationship.srcScene = info.srcScene;
        relationship.urlParams = info.urlParams;



        // bizType and fileId travel as separate params in addition to appearing inside the
        // relationship JSON.
        SubmitRelationshipParams params = new SubmitRelationshipParams(
                info.mBizType,
                info.fileId,
                JSON.toJSONString(relationship));

        // Same endpoint as bindGoods. Only data is emitted.
        return new RequestBuilder<SubmitRelationshipParams, VideoSaveResponse>(params, VideoSaveResponse.class)
                .setTarget("mtop.media.item.video.save", "1.0")
                .useMethod(MethodEnum.POST)
                .withECode()
                .withSession()
                .toSingle()
                .map(response -> response.data);
    }

    /**
     * Binds Response to VideoSaveResult for saveVideo.
     */
    public static class VideoSaveResponse extends Response<VideoSaveResult> {

    }

    /**
     * 素材相关数据保存
     */
    public Single<Response<MaterialSaveResult>> saveMaterialVideo(ShareVideoInfo info) {
        // A missing recordTagInfo sends an empty tag rather than failing.
        final String tag = info.recordTagInfo != null ? info.recordTagInfo.tag : "";
        MaterialSaveParams params = new MaterialSaveParams(tag, info.coverUrl, info.fileId, info.fileUrl);
        // No HTTP method is set, so RequestBuilder's default applies. The full envelope is
        // emitted.
        return new RequestBuilder<MaterialSaveParams, MaterialSaveResponse>(params, MaterialSaveResponse.class)
                .setTarget("mtop.alibaba.tspeditor.videomaterial.taopai.save", "1.0")
                .withSession()
                .withECode()
                .toSingle().map(r -> r);
    }

    /**
     * Binds Response to MaterialSaveResult for saveMaterialVideo.
     */
    public static class MaterialSaveResponse extends Response<MaterialSaveResult> {

    }

    /**
     * gohi相关数据保存
     */
    public Single<Response<GoHiPublishData>> saveGoHiVideo(ShareVideoInfo info) {
        final GoHiPublishParams params = new GoHiPublishParams(info.fileId, info.coverUrl);

        // topicId is parsed only when non-empty. A non-numeric value throws NumberFormatException
        // from this method itself, before any Single is returned.
        if (!TextUtils.isEmpty(info.topicId)) {
            params.topicId = Long.parseLong(info.topicId);
        }
        // audioTrack is read without a null check, so ShareVideoInfo must carry one for this call.
        params.taoPaiMusicId = info.audioTrack.tid;
        params.taoPaiMusicType = info.audioTrack.audioTypeId;

        // The duration is scaled by 1000 before sending; for example, an mDuration of 15 is sent
        // as 15000.
        params.videoDuration = info.mDuration * 1000;

        // Start is scaled by 1000 as a float and cast to long, which drops the fraction. The end
        // is start plus the scaled video duration, so the music window always matches the video
        // length. Example: start 2.5 and duration 15 give 2500 and 17500.
        params.taoPaiMusicTimeStart = (long) (1000f * info.audioTrack.start);
        params.taoPaiMusicTimeEnd = params.taoPaiMusicTimeStart + params.videoDuration;

        params.videoDescription = info.mContent;
        params.videoTitle = info.mTitle;
        params.itemIds = info.itemIds;
        // Sent as 1 when publishing to Weitao and 0 otherwise.
        params.synWeiTao = info.publishWeitao ? 1 : 0;

        // Location fields are set only when locationInfo exists; otherwise the params keep
        // whatever GoHiPublishParams holds by default. City code and coordinates are converted to
        // numeric types at this point.
        if (info.locationInfo != null) {
            params.locationId = info.locationInfo.id;
            params.locationName = info.locationInfo.name;
            params.locationAddress = info.locationInfo.address;
            params.locationCityName = info.locationInfo.cityName;
            params.locationCityCode = Integer.valueOf(info.locationInfo.cityCode);
            params.locationSelectLatitude = Double.valueOf(info.locationInfo.latitude);
            params.locationSelectLongitude = Double.valueOf(info.locationInfo.longitude);
        }

        // Uses the builder's default HTTP method with ecode and session, and emits the full
        // envelope.
        return new RequestBuilder<GoHiPublishParams, GoHiPublishResponse>(params, GoHiPublishResponse.class)
                .setTarget("mtop.gohigh.video.publish", "1.0")
                .withECode()
                .withSession()
                .toSingle().map(r -> r);
    }

    public static class GoHiPublishResponse extends Response<GoHiPublishData> {

    }


    /**
     * data is left as a raw String. Callers of getCircleList parse it themselves.
     */
    public static class CircleResponse extends Response<String> {

    }

    /**
     * Always requests page 1 with 50 entries. Those settings are serialized to a JSON string and
     * sent with a fixed identifier inside CircleParam, so callers cannot page.
     */
    public Single<Response<String>> getCircleList() {
        Map<String, String> param = new HashMap<>();
        param.put("pageSize", "50");
        param.put("page", "1");
        CircleParam circleParam = new CircleParam("2018120505", JSON.toJSONString(param));

        return new RequestBuilder<CircleParam, CircleResponse>(circleParam, CircleResponse.class)
                .setTarget("mtop.taobao.aihome.tac.execute", "1.0")
                .withoutECode()
                .withoutSession()
                .toSingle().map(r -> r);
    }

    public static class TempleteResponse extends Response<TemplateModel> {

    }

    /**
     * The categoryId argument is stored under the key "bizType" and bizId under "sceneId".
     * configType is always "5".
     */
    public Single<Response<TemplateModel>> getPoseList(String categoryId, String bizId) {
        Map<String, String> param = new HashMap<>();
        param.put("bizType", categoryId);
        param.put("configType", "5");
        param.put("sceneId", bizId);
        int env = 1;
        // env is always 1 and the second argument always 0. The map travels as a JSON string.
        TemplateRequestParams templateRequestParams = new TemplateRequestParams(env, 0, JSON.toJSONString(param));

        // The request sends the ecode but not the session, and emits the full envelope.
        return new RequestBuilder<TemplateRequestParams, TempleteResponse>(templateRequestParams, TempleteResponse.class)
                .setTarget("mtop.fortress.csp.aggregate", "1.0")
                .withECode()
                .withoutSession()
                .toSingle().map(r -> r);
    }
}
