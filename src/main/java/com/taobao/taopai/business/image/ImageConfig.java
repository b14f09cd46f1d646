/*
 * One-shot setup for the image picker and editor. It turns the caller's parameters into a Config
 * and installs it on the Pissarro singleton, then plugs concrete image-loading, network,
 * statistics and download implementations into the shared Environment.
 */
package com.taobao.taopai.business.image;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.taobao.taopai.business.image.adaptive.MtopNetworkLoader;
import com.taobao.taopai.business.image.adaptive.PhenixImageLoader;
import com.taobao.taopai.business.image.adaptive.TBDownloader;
import com.taobao.taopai.business.image.adaptive.UTStatistic;
import com.taobao.taopai.business.image.external.Environment;

public class ImageConfig {


    /**
     * Clip, graffiti and mosaic are always on and posture is always off. The filter, sticker,
     * edit, tag, cut and goods switches come from params, selectCount caps how many images can be
     * picked, and the sticker limit is fixed at six.
     */
    public static void Config(TaopaiParams params, final int selectCount) {
        com.taobao.taopai.business.image.external.Config config = new com.taobao.taopai.business.image.external.Config.Builder()
                .setEnableClip(true)
                .setEnableFilter(params.enableImageFilter)
                .setEnableGraffiti(true)
                .setEnableMosaic(true)
                .setEnableSticker(params.enableImageSticker)
                .setEnablePosture(false)
                .setEnableEdit(params.enableImageEdit)
                .setEnableTag(params.enableImageTag)
                .setEnableCut(params.enableImageCut)
                .setEnableGoods(params.enableImageGoods)
                .setMaxSelectCount(selectCount)
                .setMaxStickerCount(6)
                .build();

        // Installing the config also turns on Pissarro's artwork flag when the config's definition
        // mode is 1.
        Pissarro.instance().setConfig(config);
        Environment.instance()
                .setImageLoader(new PhenixImageLoader())
                .setNetworkLoader(new MtopNetworkLoader())
                .setStatistic(new UTStatistic())
                .setDownloader(new TBDownloader());

    }
}
