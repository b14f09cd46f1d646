/*
 * Fills in a missing aspectRatio before a model mounts. It uses the cover width and height when
 * both are present and a random value otherwise. An existing aspectRatio is never overwritten.
 */
package com.talvario.designerdxc.core.plugins;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dxcontainer.DXContainerModel;

import java.util.Random;

/**
 * 挂载前补全图片宽高比 aspectRatio
 */
public class DesignerParseImagePlugin extends ITalvarioDxcModelPlugin {
    @Override
    public void beforeMountView(int index, DXContainerModel model, View view, int errorCode) {
        super.beforeMountView(index, model, view, errorCode);

        if (model != null && model.getFields() != null) {
            JSONObject fields = model.getFields();

            if (!fields.containsKey("aspectRatio")) {
                if (fields.containsKey("coverWidth") && fields.containsKey("coverHeight")) {
                    try {
                        int coverHeight = fields.getInteger("coverHeight");
                        int coverWidth = fields.getInteger("coverWidth");
                        // Width over height, clamped to 0.53–1.33. For example, 800x600 gives
                        // 1.333, cut to 1.33, and 300x1000 gives 0.3, raised to 0.53. A positive
                        // width over a zero height gives infinity, clamped to 1.33.
                        double aspectRatio = (double) coverWidth / coverHeight;
                        if (aspectRatio > 1.33){
                            aspectRatio = 1.33;
                        }
                        if (aspectRatio < 0.53) {
                            aspectRatio = 0.53;
                        }
                        // A null or unparsable size throws before this put and is caught, which
                        // leaves aspectRatio unset.
                        fields.put("aspectRatio", aspectRatio);
                    } catch (Exception e) {
                    }
                } else {
                    // nextInt(10) picks a divisor from 120, 140 up to 300, so the ratio runs from
                    // 160/300 ≈ 0.53 to 160/120 ≈ 1.33.
                    fields.put("aspectRatio", (double) 160 / (120 + new Random().nextInt(10) * 20));
                }

            }
        }


    }
}
