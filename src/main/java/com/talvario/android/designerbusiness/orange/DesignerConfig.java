package com.talvario.android.designerbusiness.orange;

import com.talvario.android.designerbusiness.orange.interfaces.IConfigListener;
import com.talvario.android.designerbusiness.orange.listeners.UserGradeConfigListener;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The designer's remote config, one IConfigListener per config name. A name without a listener,
 * or whose listener holds nothing yet, reads as null.
 */
public class DesignerConfig {

    private static final DesignerConfig INSTANCE = new DesignerConfig();

    private final Map<String, IConfigListener<?>> listeners = new LinkedHashMap<>();

    private DesignerConfig() {
        add(new UserGradeConfigListener());
    }

    public static DesignerConfig getInstance() {
        return INSTANCE;
    }

    private void add(IConfigListener<?> listener) {
        listeners.put(listener.getName(), listener);
    }

    /**
     * Fills every config from its cache or built-in default.
     */
    public void loadDefaults() {
        for (IConfigListener<?> listener : listeners.values()) {
            listener.loadDefault();
        }
    }

    public Object getConfigValue(String name) {
        IConfigListener<?> listener = listeners.get(name);
        return listener == null ? null : listener.getValue();
    }
}
