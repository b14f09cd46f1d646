/*
 * Collects picture-gallery inputs from the bundle. These are the main images, item and seller
 * identifiers, feature flags, spatial video details, the time-tunnel entry, and the first type-2
 * video. It also reads the optional heightRatio from the mapping.
 */
package com.taobao.android.detail.sdk.vmodel.main;

import com.taobao.android.detail.sdk.model.node.ItemNode;
import com.taobao.android.detail.sdk.model.node.NodeBundle;
import com.taobao.android.detail.sdk.model.node.ResourceNode;
import com.taobao.android.detail.sdk.model.template.ComponentModel;

import java.util.ArrayList;

public class PicGalleryViewModel extends MainViewModel {

    public PicGalleryViewModel(ComponentModel componentModel, NodeBundle nodeBundle) {
        super(componentModel, nodeBundle);

        ArrayList<String> images;
        String itemId;
        boolean isHotARTTemplate;
        boolean renovation;
        String userId;
        String spatialVideoUrl;
        String spatialFileSize;
        ResourceNode.Entry timeEntry;
        String spatialHdVideoUrl;
        String videoUrl;
        String videoFileId;

        images = nodeBundle.itemNode.images;
        itemId = nodeBundle.itemNode.itemId;

        // featureNode is read without a null check here, whereas MultiMediaModel checks it first.
        isHotARTTemplate = nodeBundle.featureNode.isMakeUp;
        renovation = nodeBundle.featureNode.renovation;

        userId = nodeBundle.sellerNode.userId;

        spatialVideoUrl = nodeBundle.itemNode.spatialVideoUrl;
        spatialFileSize = nodeBundle.itemNode.spatialFileSize;

        // resourceNode and its entrances map must exist, or the constructor throws.
        timeEntry = nodeBundle.resourceNode.entrances.get(ResourceNode.MAP_KEY_TIMETUNNEL);

        spatialHdVideoUrl = nodeBundle.itemNode.spatialHdVideoUrl;
        // Only the first video of type 2 is taken; type 3 is not considered. If there is none,
        // videoUrl and videoFileId stay unassigned.
        for (ItemNode.VideoItem videoItem : nodeBundle.itemNode.videos) {
            if (videoItem.type == 2) {
                videoUrl = videoItem.videoUrl;
                videoFileId = videoItem.videoFileId;
                break;
            }
        }

        // Any failure reading the ratio, such as a missing mapping or key, is caught so
        // construction finishes.
        try {
            double heightRatio = componentModel.mapping.getDouble("heightRatio");//目标高宽比
        } catch (Throwable t) {

        }
    }

    @Override
    public int getViewModelType() {
        // Returns the same type code as MultiMediaModel.
        return 30001;
    }
}
