/*
 * Builds a two-sided comparison component from two side-by-side click areas. They form the left
 * and right halves of a 640 by 200 source-unit box, and each navigates to its own URL. renderCount
 * is fixed at 2 because both ClickAreaRender instances report synchronously through the inherited
 * onRender, so the frame assembles right after the right area is added.
 */
package com.taobao.alimama.component.item;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.alimama.component.ComponentUtils;
import com.taobao.alimama.component.render.ClickAreaRender;
import com.taobao.alimama.utils.KeySteps;
import com.taobao.alimama.utils.UserTrackLogs;

public class ComponentPk extends CommonComponent {

    private String leftUrl = "";
    private String rightUrl = "";


    /**
     * Logs a render monitor entry and a pk click event that carries the side and a hash of the
     * URL, and marks the same event as a key step.
     */
    private void trackClick(String clickUrl, String type) {
        String hash = ComponentUtils.hashUrl(clickUrl);
        UserTrackLogs.trackAdLog("render_performance_monitor", "pkComponentClick=" + clickUrl);
        UserTrackLogs.trackAdLog("cpm_component_pk_click",
                "click_url=" + clickUrl + ",type=" + type + ",hash_eurl=" + hash);
        KeySteps.mark("cpm_component_pk_click",
                "click_url=" + clickUrl + ",type=" + type + ",hash_eurl=" + hash);
    }


    @Override
    public void parseComponents(Context context, JSONObject data, String effect) {
        this.context = context;
        renderCount = 2;
        JSONArray elements = data.getJSONArray("desc");
        if (elements != null) {
            // If there are several entries, the last one's URLs win.
            for (int i = 0; i < elements.size(); i++) {
                JSONObject element = elements.getJSONObject(i);
                leftUrl = element.getString("leftUrl");
                rightUrl = element.getString("rightUrl");
            }
        }
        ClickAreaRender leftRender = new ClickAreaRender();
        leftRender.init(0, context, cpmId, config, pid, effect);
        leftRender.setBounds(0, 0, 320, 200);
        leftRender.setClickSeedListener(new ClickAreaRender.OnClickSeedListener() {
            @Override
            public void onClickSeed() {
                trackClick(leftUrl, "left");
            }
        });
        leftRender.addClickArea(0, leftUrl, this);
        ClickAreaRender rightRender = new ClickAreaRender();
        rightRender.init(1, context, cpmId, config, pid, effect);
        rightRender.setBounds(320, 0, 320, 200);
        rightRender.setClickSeedListener(new ClickAreaRender.OnClickSeedListener() {
            @Override
            public void onClickSeed() {
                trackClick(rightUrl, "right");
            }
        });
        rightRender.addClickArea(1, rightUrl, this);
    }
}
