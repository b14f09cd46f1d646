package com.taobao.taopai.engine;

/** Stand-in for the video engine's LibraryLoader: loads a native library by name through the system loader, failing with UnsatisfiedLinkError where it is absent. */
public class LibraryLoader {
    private LibraryLoader() {
    }

    public static void loadLibrary(String name) throws UnsatisfiedLinkError {
        System.loadLibrary(name);
    }
}
