/*
 * Keeps a map of grade display settings taken from the remote config key userGrade in namespace
 * designer_mine_config, where each entry holds a background image, a detail-button image and a
 * tint color. update parses the latest remote string. Only when that parse yields a map does it
 * replace the in-memory value and write the raw string to local storage under grade_config.
 * loadDefault reads that stored string back, passing a built-in JSON as the default, so getValue
 * can have data before any remote update arrives. Until one of the two parses succeeds, getValue
 * returns null.
 */
package com.talvario.android.designerbusiness.orange.listeners;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.talvario.android.designerbusiness.orange.beans.GradeConfigBean;
import com.talvario.android.designerbusiness.orange.interfaces.IConfigListener;
import com.talvario.log.DesignerLog;
import com.talvario.utils.SharePreferenceUtil;
import com.taobao.orange.OrangeConfig;

import java.util.Map;

public class UserGradeConfigListener implements IConfigListener<Map<String, GradeConfigBean>> {
    /**
     * Null until loadDefault or update parses successfully; it is only ever replaced as a whole.
     */
    private Map<String, GradeConfigBean> gradeConfigs = null;

    @Override
    public void update() {
        String configStr = OrangeConfig.getInstance().getConfig("designer_mine_config", "userGrade", "");
        DesignerLog.error("DesignerConfig", "the grade config is: " + configStr);
        try {
            Map<String, GradeConfigBean> parsed = JSON.parseObject(configStr, new TypeReference<Map<String, GradeConfigBean>>() {
            });
            // A null parse result leaves both the current map and the stored copy untouched.
            if (parsed != null) {
                gradeConfigs = parsed;
                // Stored raw under the same key that loadDefault reads, so a later loadDefault
                // restores this config.
                SharePreferenceUtil.putString("orange_mine", getName(), configStr);
            }
        } catch (Throwable cc) {
            cc.printStackTrace();
        }
    }

    @Override
    public void loadDefault() {
        // Built-in fallback keyed by the strings "1" to "5", where each value carries bgImg,
        // toDetailBtnImg and tintColor in the same shape that update parses.
        String def = "{\"1\":{\"bgImg\":\"https://img.alicdn.com/imgextra/i3/O1CN01AYivEK1KxqH4Fw0l2_!!6000000001231-2-tps-981-447.png\",\"toDetailBtnImg\":\"https://img.alicdn.com/imgextra/i1/O1CN01yxfoEs1wVP4zWdFq9_!!6000000006313-2-tps-261-87.png\",\"tintColor\":\"#546775\"},\"2\":{\"bgImg\":\"https://img.alicdn.com/imgextra/i2/O1CN01xtbBzX1y9znYx7ILp_!!6000000006537-2-tps-981-447.png\",\"toDetailBtnImg\":\"https://img.alicdn.com/imgextra/i1/O1CN01dPaEoL1pOo44hbrS0_!!6000000005351-2-tps-261-87.png\",\"tintColor\":\"#2B5EB7\"},\"3\":{\"bgImg\":\"https://img.alicdn.com/imgextra/i2/O1CN01cgvWnk1x1vCTN3pef_!!6000000006384-2-tps-981-447.png\",\"toDetailBtnImg\":\"https://img.alicdn.com/imgextra/i1/O1CN01M2eY1D1tShtt44HSg_!!6000000005901-2-tps-261-87.png\",\"tintColor\":\"#825E0F\"},\"4\":{\"bgImg\":\"https://img.alicdn.com/imgextra/i2/O1CN01Q7dfFv1ll0nvbeVnP_!!6000000004858-2-tps-981-447.png\",\"toDetailBtnImg\":\"https://img.alicdn.com/imgextra/i1/O1CN01qL2ZHv1z6A66c6R1x_!!6000000006664-2-tps-261-87.png\",\"tintColor\":\"#7F4E20\"},\"5\":{\"bgImg\":\"https://img.alicdn.com/imgextra/i4/O1CN014jR2OX1JuLdZhpjDz_!!6000000001088-2-tps-981-447.png\",\"toDetailBtnImg\":\"https://img.alicdn.com/imgextra/i4/O1CN01mz25JL1onhz0AngfC_!!6000000005270-2-tps-261-87.png\",\"tintColor\":\"#FEDDC5\"}}";
        String cache = SharePreferenceUtil.getString2("orange_mine", getName(), def);
        // Skips a stored empty string; if parsing fails, gradeConfigs keeps what it held, which is
        // null when update has not yet succeeded.
        if (!TextUtils.isEmpty(cache)) {
            try {
                gradeConfigs = JSON.parseObject(cache, new TypeReference<Map<String, GradeConfigBean>>() {
                });
            } catch (Throwable cc) {
                cc.printStackTrace();
            }
        }
    }

    @Override
    public Map<String, GradeConfigBean> getValue() {
        return gradeConfigs;
    }

    @Override
    public String getName() {
        return "grade_config";
    }

}
