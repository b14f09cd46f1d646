/** Stand-in for the on-device AI SDK's DAI entry point: keeps the registered models; the compute engine is not here, so a run answers with an error. */
package com.tmall.android.dai;

import com.tmall.android.dai.model.DAIModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DAI {
    /** The error code of a run that the missing compute engine cannot do. */
    public static final int ERROR_COMPUTE_UNAVAILABLE = 401;

    private static final Map<String, DAIModel> MODELS = new LinkedHashMap<>();

    public static synchronized void registerModel(DAIModel model) {
        if (model != null && model.getName() != null) {
            MODELS.put(model.getName(), model);
        }
    }

    public static synchronized void unregisterModel(String name) {
        MODELS.remove(name);
    }

    public static synchronized List<DAIModel> getRegisteredModels() {
        return new ArrayList<>(MODELS.values());
    }

    public static synchronized DAIModel getRegisteredModel(String name) {
        return MODELS.get(name);
    }

    public static void runCompute(String modelName, Map<String, ?> input, DAICallback callback) {
        if (callback == null) {
            return;
        }
        DAIModel model = getRegisteredModel(modelName);
        callback.onError(new DAIError(ERROR_COMPUTE_UNAVAILABLE, model == null
                ? "model not registered: " + modelName : "compute engine unavailable"));
    }

    public static DAIModel getModel(String name) {
        return getRegisteredModel(name);
    }
}
