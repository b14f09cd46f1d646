/** Stand-in for the jPCT 3D engine's TextureManager: the process-wide table of named textures and their ids. */
package com.threed.jpct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lazily created singleton; ids are list positions in add order, so replaceTexture keeps a name's
 * id. compress here does nothing.
 */
public class TextureManager {
    /** getTextureID's answer for a name never added. */
    public static final int TEXTURE_NOTFOUND = -1;

    private static TextureManager sInstance;

    private final Map<String, Integer> ids = new HashMap<>();
    private final List<Texture> textures = new ArrayList<>();

    public static synchronized TextureManager getInstance() {
        if (sInstance == null) {
            sInstance = new TextureManager();
        }
        return sInstance;
    }

    public synchronized void addTexture(String name, Texture texture) {
        if (ids.containsKey(name)) {
            throw new RuntimeException("A texture with the name '" + name + "' has been declared twice!");
        }
        ids.put(name, textures.size());
        textures.add(texture);
    }

    public synchronized void replaceTexture(String name, Texture texture) {
        Integer id = ids.get(name);
        if (id == null) {
            addTexture(name, texture);
        } else {
            textures.set(id, texture);
        }
    }

    public synchronized boolean containsTexture(String name) {
        return ids.containsKey(name);
    }

    public synchronized int getTextureID(String name) {
        Integer id = ids.get(name);
        return id != null ? id : TEXTURE_NOTFOUND;
    }

    public synchronized Texture getTexture(String name) {
        Integer id = ids.get(name);
        return id != null ? textures.get(id) : null;
    }

    public void compress() {
    }
}
