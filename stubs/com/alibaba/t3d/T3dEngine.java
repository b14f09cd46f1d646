package com.alibaba.t3d;

import android.content.res.AssetManager;

/** Stand-in for the 3D particle engine: its native engine is absent here, so making one fails and nothing is rendered. */
public class T3dEngine {
    public Application AppContext;

    public T3dEngine(int width, int height, int textureId, AssetManager assets) {
        throw new UnsupportedOperationException("no 3D engine here");
    }

    public void updateInputTexture(int textureId) {
    }

    public void chooseRendererPipeline(String name) {
    }

    public void destroy() {
    }

    /** The engine's application context: file system, assets, scene and frame loop. */
    public static class Application {
        public FileSystem getFileSystem() {
            return new FileSystem();
        }

        public AssetLoader getAssetManager() {
            return new AssetLoader();
        }

        public void resize(int width, int height) {
        }

        public void setScene(Scene scene) {
        }

        public void beginFrame() {
        }

        public void update_GameThread(float seconds) {
        }

        public void endFrame() {
        }

        public void process_RenderThread() {
        }
    }

    public static class FileSystem {
        public void initFileSystem(String root) {
        }

        public void setDefaultPackagePath(String path) {
        }
    }

    public static class AssetLoader {
        public Object load(String packageName, String path) {
            return null;
        }
    }
}
