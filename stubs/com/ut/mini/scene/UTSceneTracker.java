package com.ut.mini.scene;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the usage-tracking SDK's UTSceneTracker: keeps each open scene's properties until it ends (endScene returns them). */
public class UTSceneTracker {
    private final Map<String, Map<String, String>> scenes = new HashMap<>();

    public synchronized void beginScene(String scene, Map<String, String> extras, Map<String, String> originalExtras) {
        if (scene == null) {
            return;
        }
        Map<String, String> props = new HashMap<>();
        if (originalExtras != null) {
            props.putAll(originalExtras);
        }
        if (extras != null) {
            props.putAll(extras);
        }
        scenes.put(scene, props);
    }

    public synchronized void updateScene(String scene, Map<String, String> extras) {
        Map<String, String> props = scene == null ? null : scenes.get(scene);
        if (props != null && extras != null) {
            props.putAll(extras);
        }
    }

    public synchronized Map<String, String> endScene(String scene) {
        return scene == null ? null : scenes.remove(scene);
    }
}
