/*
 * Starts translation of a text and publishes its progress into StateHub under the "translate"
 * namespace and the caller's state id. Every key is prefixed with the original text, so several
 * texts can share one state id. One shared instance is reached through getInstance.
 */
package com.talvario.designerdxc.ext.translate;

import com.alibaba.fastjson.JSONObject;
import com.talvario.designerdxc.core.TalvarioDxc;
import com.talvario.designerdxc.core.adapter.IServiceAdapter;
import com.taobao.android.statehub.StateHub;

public class TranslateTextManager {

    public static class SingleInston {
        /**
         * The holder class creates the instance when getInstance first touches it.
         */
        private static final TranslateTextManager instance = new TranslateTextManager();
    }

    public static TranslateTextManager getInstance() {
        return TranslateTextManager.SingleInston.instance;
    }

    public void transformText(String originText, String stateId, String type) {
        JSONObject param = new JSONObject();
        // Before the request, transformed is already true and canTranslate false; transforming
        // marks the pending state until a callback clears it.
        param.put(originText + "transforming", true);
        param.put(originText + "transformed", true);
        param.put(originText + "canTranslate", false);
        StateHub.getInstance().updateState("translate", stateId, param);
        TalvarioDxc.getInstance().getServiceAdapter().handlerTransformService(type, originText, stateId, new IServiceAdapter.TextTranslateCallback() {
            @Override
            public void onSuccess(String transformText, String stateId) {
                JSONObject param = new JSONObject();
                param.put(originText + "transformResult", transformText);
                param.put(originText + "transforming", false);
                param.put(originText + "transformed", true);
                param.put(originText + "canTranslate", false);

                StateHub.getInstance().updateState("translate", stateId, param);
            }

            @Override
            public void onError() {
                JSONObject param = new JSONObject();
                // On failure the original text is stored as the result, so readers of the state
                // show the untranslated text.
                param.put(originText + "transformResult", originText);
                param.put(originText + "transforming", false);
                param.put(originText + "transformed", true);
                param.put(originText + "canTranslate", false);

                StateHub.getInstance().updateState("translate", stateId, param);
            }
        });
    }
}
