/*
 * Copies start-up monitoring settings into static flags that other monitoring code reads. The
 * single shared ParamCache's init first takes the speed flag from the caller's config map. It then
 * reads the private "apm" SharedPreferences to set the APM switches, the sampling and algorithm
 * flags, and the special-page sampling list. Every value is written into static fields of other
 * classes, so what later readers see depends on init having run first.
 */
package com.taobao.monitor.adapter.init;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.ali.ha.datahub.DataHubConstants;
import com.taobao.android.speed.TBSpeed;
import com.taobao.application.common.impl.AppPreferencesImpl;
import com.taobao.monitor.adapter.common.TBAPMConstants;
import com.taobao.monitor.common.ProcedureConstants;
import com.taobao.monitor.impl.common.DynamicConstants;
import com.taobao.monitor.impl.common.PageVisibleAlgorithm;
import com.taobao.monitor.impl.common.config.SamplingConfig;
import com.taobao.monitor.impl.data.block.BlockWatcher;
import com.taobao.monitor.logger.DataLoggerUtils;
import com.taobao.monitor.procedure.Header;

import java.util.HashMap;
import java.util.Random;

public class ParamCache {

    private static final String TAG = "ParamCache";

    public static ParamCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * A null config leaves Header.speedFlag as it was, while the stored preferences are still
     * applied.
     */
    public void init(Application application, HashMap<String, Object> config) {
        applySpeedFlag(config);
        SharedPreferences sharedPreferences = application.getSharedPreferences("apm", Context.MODE_PRIVATE);
        applyApmSwitches(application, sharedPreferences);
        applySampleConfig(sharedPreferences);
        applySpecialPageSample(sharedPreferences);
    }

    /**
     * Any non-String value, including a missing key, resets the flag to "normal".
     */
    private void applySpeedFlag(HashMap<String, Object> config) {
        if (config != null) {
            Object speedFlag = config.get("speedFlag");
            if (speedFlag instanceof String) {
                Header.speedFlag = (String) speedFlag;
            } else {
                Header.speedFlag = "normal";
            }
        }
    }

    /**
     * isApm defaults to true when never stored. The non-short-circuit & means
     * TBSpeed.isSpeedEdition runs even when isApm is false, and isApmSpeed is true only when both
     * are true.
     */
    private void applyApmSwitches(Application application, SharedPreferences sharedPreferences) {
        boolean isApm = sharedPreferences.getBoolean("isApm", true);
        AppPreferencesImpl.getInstance().putBoolean("isApm", isApm);
        AppPreferencesImpl.getInstance().putBoolean("isApmSpeed", TBSpeed.isSpeedEdition(application, "apm") & isApm);
    }

    /**
     * When global_sample is false, every gated flag below becomes false whatever its own key
     * holds. need_activity_page and default_algorithm are not gated. Several keys fall back to the
     * field's current static value, so an absent key keeps the existing default.
     */
    private void applySampleConfig(SharedPreferences sharedPreferences) {
        boolean globalSample = sharedPreferences.getBoolean("global_sample", true);
        DataLoggerUtils.log(TAG, "global_sample", globalSample);
        DynamicConstants.needActivityPage = sharedPreferences.getBoolean("need_activity_page", true);
        DataLoggerUtils.log(TAG, "need_activity_page", DynamicConstants.needActivityPage);
        DynamicConstants.pageLoadSample = globalSample && sharedPreferences.getBoolean("page_load_sample", DynamicConstants.pageLoadSample);
        DataLoggerUtils.log(TAG, "page_load_sample", DynamicConstants.pageLoadSample);
        DynamicConstants.fragmentPageLoadSample = globalSample && sharedPreferences.getBoolean("fragment_page_load_sample", DynamicConstants.fragmentPageLoadSample);
        DataLoggerUtils.log(TAG, "fragment_page_load_sample", DynamicConstants.fragmentPageLoadSample);
        DynamicConstants.customPageSample = globalSample && sharedPreferences.getBoolean("custom_page_sample", DynamicConstants.customPageSample);
        DataLoggerUtils.log(TAG, "custom_page_sample", DynamicConstants.customPageSample);
        ProcedureConstants.needProcedureParamMapCopy = globalSample && sharedPreferences.getBoolean("need_procedure_param_map_copy", false);
        // Mirrors the same flag into the data hub so both sides agree.
        DataHubConstants.needProcedureParamMapCopy = ProcedureConstants.needProcedureParamMapCopy;
        DataLoggerUtils.log(TAG, "need_procedure_param_map_copy", ProcedureConstants.needProcedureParamMapCopy);
        // The algorithm is stored as an ordinal, and the fallback is the ordinal of
        // TBAPMConstants.defaultAlgorithm.
        DynamicConstants.defaultAlgorithm = PageVisibleAlgorithm.valueOf(sharedPreferences.getInt("default_algorithm", TBAPMConstants.defaultAlgorithm.ordinal()));
        DataLoggerUtils.log(TAG, "default_algorithm", DynamicConstants.defaultAlgorithm);
        DynamicConstants.openBadTokenHook = globalSample && sharedPreferences.getBoolean("open_bad_token_hook", true);
        DynamicConstants.needCanvasAlgorithm = globalSample && sharedPreferences.getBoolean("need_canvas_algorithm", true);
        DataLoggerUtils.log(TAG, "need_canvas_algorithm", DynamicConstants.needCanvasAlgorithm);
        DynamicConstants.needSpecificViewAreaAlgorithm = globalSample && sharedPreferences.getBoolean("need_specific_view_area_algorithm", false);
        DataLoggerUtils.log(TAG, "need_specific_view_area_algorithm", DynamicConstants.needSpecificViewAreaAlgorithm);
        DynamicConstants.needShadowAlgorithm = globalSample && sharedPreferences.getBoolean("need_shadow_algorithm", false);
        DataLoggerUtils.log(TAG, "need_shadow_algorithm", DynamicConstants.needShadowAlgorithm);
        // Block watching is only configured on API 16 and above. Older devices keep BlockWatcher's
        // own value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            BlockWatcher.blockWatcherSample = globalSample && sharedPreferences.getBoolean("block_watcher_sample", BlockWatcher.blockWatcherSample);
        }
    }

    /**
     * Expects a comma-separated list of "page:rate" pairs. An empty or missing string adds
     * nothing.
     */
    private void applySpecialPageSample(SharedPreferences sharedPreferences) {
        String specialPageSample = sharedPreferences.getString("special_page_sample", "");
        try {
            if (TextUtils.isEmpty(specialPageSample)) {
                return;
            }
            // One random draw is shared by all pairs, so each page is kept when the draw falls
            // below its rate. For example, with ret 0.3 and "home:0.5,detail:0.2", only home is
            // added.
            Random random = new Random(System.currentTimeMillis());
            float ret = random.nextFloat();
            DataLoggerUtils.log(TAG, "computeRandomSample", ret);
            String[] pairs = specialPageSample.split(",");
            if (pairs.length > 0) {
                for (String pair : pairs) {
                    String[] item = pair.split(":");
                    // Pairs without exactly one colon are skipped silently.
                    if (item.length == 2) {
                        try {
                            if (ret < Float.parseFloat(item[1])) {
                                SamplingConfig.addSpecialPage(item[0]);
                                DataLoggerUtils.log(TAG, "special_page_sample", item[0]);
                            }
                        } catch (NumberFormatException e) {
                            DataLoggerUtils.log(TAG, "special_page_sample_invalid", pair);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    private ParamCache() {

    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class-initialisation
     * rules create the instance exactly once, even across threads.
     */
    private static class SingletonHolder {

        private static final ParamCache INSTANCE = new ParamCache();

    }

}
