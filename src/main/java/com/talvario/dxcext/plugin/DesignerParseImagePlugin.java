/*
 * Ensures each item's data carries an aspectRatio (width over height) before it is shown, so the
 * image can be sized. An existing value is kept. Otherwise the ratio comes from
 * coverWidth/coverHeight clamped to 0.53–1.33, or is picked at random within that range.
 */
package com.talvario.dxcext.plugin;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talvario.designerdxc.core.plugins.ITalvarioDxcModelPlugin;
import com.taobao.android.dxcontainer.DXContainerModel;

import java.util.Random;

/**
 * 图片比例适配插件，兼容DX数据源里的key采用coverWidth，coverHeight来处理宽高,获取策略如下
 * 数据源里没有aspectRatio，再找有没有coverWidth，coverHeight
 * 返回的coverWidth，coverHeight都没有，就随机生成下aspectRatio
 */
public class DesignerParseImagePlugin extends ITalvarioDxcModelPlugin {

    @Override
    public void onItemShow(int scrollerState, DXContainerModel model, View view, int position) {
        super.onItemShow(scrollerState, model, view, position);

        if (model == null || model.getFields() == null) {
            return;
        }

        JSONObject jsonObject = model.getFields();
        // Because the result is stored in the item's own map, the ratio chosen on the first show,
        // random ones included, stays fixed on later shows.
        if (!jsonObject.containsKey("aspectRatio")) {
            if (jsonObject.containsKey("coverWidth") && jsonObject.containsKey("coverHeight")) {
                // A missing or non-numeric dimension throws, and the empty catch then leaves
                // aspectRatio unset.
                try {
                    int coverHeight = jsonObject.getInteger("coverHeight");
                    int coverWidth = jsonObject.getInteger("coverWidth");
                    double ratio = (double) coverWidth / coverHeight;
                    // For 1080x720, 1.5 is clamped to 1.33. For 300x800, 0.375 is raised to 0.53.
                    // A zero height with a positive width gives infinity, which is clamped to
                    // 1.33.
                    if (ratio > 1.33d) {
                        ratio = 1.33d;
                    }
                    if (ratio < 0.53d) {
                        ratio = 0.53d;
                    }
                    jsonObject.put("aspectRatio", ratio);
                } catch (Exception e) {

                }
            } else {
                //生成{0.53,1.33}之间的一个随机数
                Random random = new Random();
                // nextInt(10) gives 0–9, so the divisor runs 120, 140, … 300. The ratio therefore
                // falls between 160/120 ≈ 1.33 and 160/300 ≈ 0.53 in ten steps.
                jsonObject.put("aspectRatio", 160d / (random.nextInt(10) * 20 + 120));
            }
        }


    }
}
