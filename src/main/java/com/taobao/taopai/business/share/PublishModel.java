/*
 * Backs the publish screen. It holds PublishOptions1, seeded from TaopaiParams, Weitao identity
 * and quota data supplied by setWeitaoData, and three possible sources of linked goods: topic
 * goods in params, a shop goods list, and selected goods cards. Linked goods ids and counts prefer
 * topic goods, then shop goods when shouldLinkShopGoods holds, then the selected cards.
 * onPostResume creates the disposable container and onPause disposes and clears it, and
 * loadGoodsDetailList only starts a query while that container exists.
 */
package com.taobao.taopai.business.share;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.taobao.tao.msgcenter.GoodCard;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.module.upload.GoodsListItemModel;
import com.taobao.taopai.business.project.json.PublishOptions1;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.request.share.GoodsDetail;
import com.taobao.taopai.business.request.share.GoodsDetailQueryResult;
import com.taobao.taopai.business.request.weitao.WeitaoRemainModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PublishModel extends BaseObservable {

    @NonNull
    private PublishOptions1 publishOptions = new PublishOptions1();

    private final Context context;
    private final TaopaiParams params;
    private final DataService dataService;
    /**
     * Null before the first onPostResume and after each onPause, so onPause dereferences it and
     * needs a preceding onPostResume.
     */
    private CompositeDisposable subscription;

    private String itemIds; // 商品id列表
    /**
     * An empty identity means no Weitao data has arrived yet; isWeitaoPublishDepleted treats that
     * case as not depleted.
     */
    private String weitaoIdentity = "";
    private int weitaoCount = 0;


    /**
     * Stays null until a detail query returns a non-null result.
     */
    private GoodsDetail goodsDetailList[];

    public PublishModel(Context context, TaopaiParams params, DataService dataService) {
        this.context = context;
        this.params = params;
        this.dataService = dataService;
        /* 初始化 */
        publishOptions.saveToDCIM = params.isShareSave();
        publishOptions.topicId = params.topicId;
        publishOptions.topicName = params.topicTitle;
    }

    public void onPostResume() {
        subscription = new CompositeDisposable();
    }

    public void onPause() {
        subscription.dispose();
        subscription = null;
    }

    public void onDestroy() {
    }

    //****************************************** 微淘相关 **********************************************
    public boolean isPublishWeitao() {
        return publishOptions.pushToWeitao;
    }

    public void setPublishWeitao(boolean weitaoConfigure) {
        publishOptions.pushToWeitao = weitaoConfigure;
    }

    public boolean willPublishWeitao() {
        // True only when pushing to Weitao is switched on and the quota is not used up.
        return publishOptions.pushToWeitao && !isWeitaoPublishDepleted();
    }

    /**
     * 是否保存至手机
     */
    public boolean isSaveEnabled() {
        return publishOptions.saveToDCIM;
    }

    public void setSaveEnabled(boolean enabled) {
        publishOptions.saveToDCIM = enabled;
    }

    public void onConfirmPublish() {
    }

    //****************************************** 视频描述 ***********************************************
    /**
     * 视频描述
     */
    @Nullable
    public String getVideoDesc() {
        return publishOptions.videoDesc;
    }

    /**
     * 发布时使用的视频标题
     */
    public String getFinalVideoTitle() {
        // An editable title is used when the user is neither a normal user nor in a Q&A topic.
        // Otherwise a Q&A topic uses the topic title and all other cases fall back to the
        // description, which may be null.
        return hasEditableTitle() ? publishOptions.videoTitle : (params.isQnaTopic() ? params.topicTitle : getVideoDesc());
    }

    public boolean hasEditableTitle() {
        return !params.isUserTypeNormal() && !params.isQnaTopic();
    }

    public String getSkuList() {
        return itemIds;
    }

    public void setWeitaoData(WeitaoRemainModel response) {
        weitaoIdentity = response.identity;
        weitaoCount = response.getWeitaoCount();
        // Each call resets pushToWeitao from the params default for this identity and overwrites
        // any earlier setPublishWeitao choice.
        publishOptions.pushToWeitao = params.isDefaultPublishWeitao(weitaoIdentity);
    }

    public boolean isVideoTagsMutable() {
        return params.hasPublishVideoTags(weitaoIdentity);
    }

    public boolean isPublishWeitaoMutable() {
        return params.isPublishWeitaoMutable(weitaoIdentity);
    }

    public boolean isSmartRecommendationEnabled() {
        return params.hasSmartRecommendation(weitaoIdentity);
    }

    public boolean isWeitaoPublishDepleted() {
        // Example: a count of 0 with identity "" gives false, because the identity is unknown,
        // while a count of 0 with any other identity gives true.
        return weitaoCount <= 0 && !"".equals(weitaoIdentity);
    }

    public boolean hasGoodsDetailList() {
        return goodsDetailList != null;
    }

    public int getGoodsDetailCount() {
        return goodsDetailList != null ? goodsDetailList.length : 0;
    }

    public GoodsDetail getGoodsDetail(int position) {
        // Positions at or past the count, including any position when no list is loaded, return
        // null.
        if (position >= getGoodsDetailCount()) {
            return null;
        }
        return goodsDetailList[position];
    }

    /**
     * 从后台获取选品列表，这部分信息由于结构简单，直接放在Model内部处理了。
     */
    public void loadGoodsDetailList(Consumer<Throwable> callback) {
        // Does nothing when params have no goods list or when the model is paused.
        if (!params.hasGoodsList() || subscription == null) {
            return;
        }
        String[] ids = params.getSanitizedGoodsList();
        subscription.add(
                dataService
                        .getGoodsDetailList(ids)
                        .subscribe(
                                new BiConsumer<GoodsDetailQueryResult, Throwable>() {

                                    @Override
                                    public void accept(GoodsDetailQueryResult result, Throwable throwable) throws Exception {

                                        if (null != result) {
                                            // A failed query has a null result and keeps any
                                            // earlier list; a successful one stores its list even
                                            // if the model was paused meanwhile.
                                            goodsDetailList = result.result;
                                        }
                                        if (callback != null) {
                                            // paused in the meantime
                                            if (null == subscription) {
                                                return;
                                            }
                                            callback.accept(throwable);
                                        }
                                    }
                                }
                        )
        );
    }

    public boolean shouldLinkShopGoods() {
        // Shop goods are linked only when there are no topic goods and either the scene is Qianniu
        // item linking or the identity is a seller.
        return !shouldShowGoodsDetaiList() && (params.isQianniuLinkItemScene() || TaopaiParams.isSeller(weitaoIdentity));
    }

    public int getSelectedGoodsCount() {
        return mSelectedGoods == null ? 0 : mSelectedGoods.size();
    }

    private List<GoodCard> mSelectedGoods;

    public void setSelectedGoods(List<GoodCard> goodCards) {
        this.mSelectedGoods = goodCards;
    }

    private String[] getSelectedGoodsIds() {
        // Null or empty-id cards are skipped, and null is returned instead of an empty array when
        // no id remains.
        if (null != mSelectedGoods) {
            ArrayList<String> ids = new ArrayList<>();
            for (GoodCard goodCard : mSelectedGoods) {
                if (null != goodCard) {
                    if (!TextUtils.isEmpty(goodCard.getId())) {
                        ids.add(goodCard.getId());
                    }
                }
            }
            if (!ids.isEmpty()) {
                return ids.toArray(new String[0]);
            }
        }
        return null;
    }

    public int getRemainingRecommendedGoodsCount() {
        return 6;
    }

    private ArrayList<GoodsListItemModel> mQnBindGoodsList;

    public void setShopGoodsList(ArrayList<GoodsListItemModel> goodsList) {
        mQnBindGoodsList = goodsList;
    }

    public boolean isShopGoodsListEmpty() {
        return mQnBindGoodsList == null || mQnBindGoodsList.isEmpty();
    }

    public ArrayList<GoodsListItemModel> getShopGoodsList() {
        return mQnBindGoodsList;
    }

    public int getShopGoodsCount() {
        return mQnBindGoodsList == null ? 0 : mQnBindGoodsList.size();
    }

    private String[] getShopGoodsIds() {
        // Same rule as the selected-goods ids: entries with a null item or an empty itemId are
        // skipped, and null is returned when nothing remains.
        if (getShopGoodsCount() != 0) {
            ArrayList<String> ids = new ArrayList<>();
            for (GoodsListItemModel item : mQnBindGoodsList) {
                if (null != item) {
                    if (!TextUtils.isEmpty(item.itemId)) {
                        ids.add(item.itemId);
                    }
                }
            }
            if (!ids.isEmpty()) {
                return ids.toArray(new String[0]);
            }
        }
        return null;
    }

    public int getTopicGoodsCount() {
        return params.getSanitizedGoodsCount();
    }

    public String[] getLinkedGoodsIds() {
        // Topic goods take precedence, then shop goods, then selected cards; the last two may
        // return null.
        return getTopicGoodsCount() > 0 ? params
                .getSanitizedGoodsList() : (shouldLinkShopGoods() ? getShopGoodsIds() : getSelectedGoodsIds());
    }

    @Bindable
    public int getLinkedGoodsCount() {
        // Follows the same precedence as getLinkedGoodsIds but counts whole list sizes, so entries
        // the id getters skip still count here.
        int count = getTopicGoodsCount();
        if (count <= 0) {
            count = shouldLinkShopGoods() ? getShopGoodsCount() : getSelectedGoodsCount();
        }
        return count; // 0 == no goods
    }

    public boolean shouldShowGoodsDetaiList() {
        return getTopicGoodsCount() > 0;
    }

    public void setPosterImagePath(String posterImagePath) {
        // Writes into the shared params object, so hasPosterImage and any other reader of
        // params.coverImagePath see the new path.
        params.coverImagePath = posterImagePath;
    }

    public boolean hasPosterImage() {
        return !TextUtils.isEmpty(params.coverImagePath);
    }


}
