/*
 * Builds the header media gallery as an ordered list of sub-items. Each sub-item is stored in
 * subItems with a matching type code in subItemTypes and is told its position. The bundle
 * constructor adds, in order: at most one video, then a beauty or panorama item, then one image
 * per main image, then optional SKU rate images, and finally a bounce item. The NewSkuModel
 * constructor adds only one image per SKU value that has an image.
 */
package com.taobao.android.detail.sdk.vmodel.main;

import android.text.TextUtils;
import android.util.Log;

import com.taobao.android.detail.protocol.adapter.DetailAdapterManager;
import com.taobao.android.detail.sdk.model.node.FeatureNode;
import com.taobao.android.detail.sdk.model.node.ItemNode;
import com.taobao.android.detail.sdk.model.node.NodeBundle;
import com.taobao.android.detail.sdk.model.node.RateNode;
import com.taobao.android.detail.sdk.model.node.ResourceNode;
import com.taobao.android.detail.sdk.model.node.SkuBaseNode;
import com.taobao.android.detail.sdk.model.template.ComponentModel;
import com.taobao.android.detail.sdk.utils.sku.CheckUtils;
import com.taobao.tao.newsku.NewSkuModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MultiMediaModel extends MainViewModel implements SubItemModel {

    /**
     * Set only by the bundle constructor; it stays null when the model is built from a
     * NewSkuModel.
     */
    public NodeBundle bundle;

    public ArrayList<SubItemModel> subItems = new ArrayList<>();
    public ArrayList<Integer> subItemTypes = new ArrayList<>();
    /**
     * These three stay in step when they are changed only through addSubItem.
     */
    public int subItemCount = 0;


    /**
     * The index is assigned before the count grows, so positions start at 0. Example: one video
     * and three images give video 0, images 1 to 3 and the bounce item 4.
     */
    private void addSubItem(SubItemModel subItem,int itemType){
        subItem.setIndex(subItemCount);
        subItems.add(subItem);
        subItemTypes.add(itemType);
        ++subItemCount;
    }

    public MultiMediaModel(NewSkuModel newSkuModel){
        // Calls the one-argument parent constructor with a fresh ComponentModel, because this path
        // has no bundle.
        super(new ComponentModel());
        Log.d("MyLog","4");
        //添加规格图片到主图轮播
        List<SkuBaseNode.SkuProperty> skuProperties=newSkuModel.getSkuProps();
        // The loop is skipped when CheckUtils reports the property list empty.
        if(!CheckUtils.isEmpty(skuProperties)){
            for (SkuBaseNode.SkuProperty skuProperty : skuProperties) {
                for(SkuBaseNode.SkuPropertyValue skuPropertyValue : skuProperty.values){
                    // Values without an image are skipped. For example, a property with three
                    // values of which one has an image adds a single item.
                    if(TextUtils.isEmpty(skuPropertyValue.image)){
                        continue;
                    }
                    String url = skuPropertyValue.image;
                    // The alias is preferred, and the name is used when the alias is empty.
                    String desc=TextUtils.isEmpty(skuPropertyValue.alias)?skuPropertyValue.name:skuPropertyValue.alias;
                    addSubItem(new NormalImageModel(),1004);
                }
            }
        }

    }


    public MultiMediaModel(ComponentModel componentModel, NodeBundle nodeBundle) {
        super(componentModel);
        ResourceNode.Entry timeEntry = null;

        if (nodeBundle.featureNode != null) {
            boolean needVideoFlow = nodeBundle.featureNode.needVideoFlow;
        }

        // resourceNode and its entrances map are read without null checks.
        timeEntry = nodeBundle.resourceNode.entrances.get(ResourceNode.MAP_KEY_TIMETUNNEL);

        String itemId;

        itemId = nodeBundle.itemNode.itemId;

        this.bundle=nodeBundle;

        //视频
        for (ItemNode.VideoItem videoItem : nodeBundle.itemNode.videos) {
            // A VideoModel is built for each video visited, but only the first of type 2 or 3 is
            // added. The break then ends the scan, so at most one video enters the gallery.
            VideoModel videoModel = new VideoModel(videoItem,this);
            int cateId = videoItem.type;
            if(cateId == 2 || cateId == 3){
                addSubItem(videoModel,1003);
                break;
            }
        }

        // The beauty item takes precedence over the spatial video. Both branches read
        // images.get(0), which requires at least one main image.
        if (!TextUtils.isEmpty(nodeBundle.itemNode.beautyEffectsUrl)) {
            DivaBeautyModel beautyModel = new DivaBeautyModel();
            beautyModel.dataUrl = nodeBundle.itemNode.beautyEffectsUrl;
            beautyModel.fileId = nodeBundle.itemNode.beautyEffectsId;
            beautyModel.parentModel = this;
            beautyModel.thumbnailUrl = nodeBundle.itemNode.images.get(0);
            addSubItem(beautyModel, 1006);
        } else if (!TextUtils.isEmpty(nodeBundle.itemNode.spatialVideoUrl)) {
            PanoramaModel model = new PanoramaModel();

            String spatialVideoUrl = nodeBundle.itemNode.spatialVideoUrl;
            String spatialVideoFileId = nodeBundle.itemNode.spatialVideoFileId;
            String imageUrl = nodeBundle.itemNode.images.get(0);
            String hdVideoUrl = nodeBundle.itemNode.spatialHdVideoUrl;
            String spatialFileSize = nodeBundle.itemNode.spatialFileSize;
            addSubItem(model, 1002);
        }

        //主图
        for (String imgUrl : nodeBundle.itemNode.images) {
            // Adds one image item per main image URL, in list order, after any video, beauty or
            // panorama item.
            addSubItem(new NormalImageModel(), 1004);
        }

        // The remote switch defaults to "false". parseBoolean returns true only for "true",
        // ignoring case.
        boolean showSkuInGalleryView = Boolean.parseBoolean(DetailAdapterManager.getConfigAdapter().getConfig("android_detail", "enable_show_headerSKUImage", "false"));


        //在图册上显示规格图片
        FeatureNode skuFeatureBundle = nodeBundle.featureNode;
        if (skuFeatureBundle != null) {
            // Both the item feature flag and the remote switch must be true before rateNode is
            // read.
            if (skuFeatureBundle.showSkuInGalleryView && showSkuInGalleryView) {
                for (RateNode.PropRate rate : nodeBundle.rateNode.propRates) {
                    // Null rates and rates without an image URL are skipped.
                    if (rate != null && !TextUtils.isEmpty(rate.imageUrl)) {
                        String imgUrl = rate.imageUrl;
                        addSubItem(new NormalImageModel(), 1004);
                    }
                }
            }
        }

        // The bounce item is always added last, so its index equals the number of items before it.
        addSubItem(new BounceImageModel(), 1005);

        // The catch covers a missing mapping or key, so construction continues without a height
        // ratio.
        try {
            double heightRatio = componentModel.mapping.getDouble("heightRatio");//目标高宽比

        } catch (Throwable t) {

        }

        String buyerId = nodeBundle.sellerNode.userId;
        String sellerShopId = nodeBundle.sellerNode.shopId;
        Map<String, String> cps = nodeBundle.extParams;


    }

    /**
     * A position given by a parent is not stored.
     */
    @Override
    public void setIndex(int index) {
    }

    @Override
    public int getViewModelType() {
        // Returns the same type code as PicGalleryViewModel.
        return 30001;
    }
}
