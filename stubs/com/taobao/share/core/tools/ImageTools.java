/** Stand-in for the share SDK's ImageTools: the image strategy its pictures load with. */
package com.taobao.share.core.tools;

import com.taobao.tao.image.ImageStrategyConfig;

public class ImageTools {
    public static ImageStrategyConfig a = ImageStrategyConfig.q("share").a();
}
