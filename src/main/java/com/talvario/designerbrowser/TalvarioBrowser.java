/*
 * Holds one process-wide registry of four browser collaborators: login, feature, factory and UI.
 * The registry is created lazily through a holder class. Callers supply the four implementations
 * once through init. Each getter returns the registered object, or a do-nothing Empty
 * implementation when none was set, so no getter returns null.
 */
package com.talvario.designerbrowser;

import androidx.annotation.NonNull;

import com.talvario.designerbrowser.interf.IBrowserFactory;
import com.talvario.designerbrowser.interf.IBrowserFeature;
import com.talvario.designerbrowser.interf.IBrowserLogin;
import com.talvario.designerbrowser.interf.IBrowserUI;
import com.talvario.designerbrowser.interf.impl.EmptyBrowserFactory;
import com.talvario.designerbrowser.interf.impl.EmptyBrowserFeature;
import com.talvario.designerbrowser.interf.impl.EmptyBrowserLogin;
import com.talvario.designerbrowser.interf.impl.EmptyBrowserUI;

/**
 * Browser library utils
 */
public class TalvarioBrowser {
    private IBrowserLogin browserLogin;
    private IBrowserFeature browserFeature;
    private IBrowserFactory browserFactory;
    private IBrowserUI browserUI;

    private TalvarioBrowser() {
    }

    /**
     * The nested holder class is loaded only on the first getInstance call, and class
     * initialization makes creating INSTANCE thread-safe without locking.
     */
    private static class InstanceHolder {
        static final TalvarioBrowser INSTANCE = new TalvarioBrowser();
    }

    public static TalvarioBrowser getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Unlike the other getters, the fallback here is a fresh EmptyBrowserFactory on each call
     * rather than a shared instance, so callers should not compare results by identity.
     */
    public IBrowserFactory getBrowserFactory() {
        if (browserFactory == null) {
            return new EmptyBrowserFactory();
        }
        return browserFactory;
    }

    @NonNull
    public IBrowserFeature getBrowserFeature() {
        if (browserFeature == null) {
            return EmptyBrowserFeature.getInstance();
        }
        return browserFeature;
    }

    @NonNull
    public IBrowserLogin getBrowserLogin() {
        if (browserLogin == null) {
            return EmptyBrowserLogin.getInstance();
        }
        return browserLogin;
    }

    @NonNull
    public IBrowserUI getBrowserUI() {
        if (browserUI == null) {
            return EmptyBrowserUI.getInstance();
        }
        return browserUI;
    }

    /**
     * Overwrites all four fields together, so passing null for any of them restores that getter's
     * Empty fallback; nothing stops init from being called again later.
     */
    public void init(IBrowserLogin browserLogin, IBrowserFeature browserFeature, IBrowserFactory browserFactory, IBrowserUI browserUI) {
        this.browserLogin = browserLogin;
        this.browserFeature = browserFeature;
        this.browserFactory = browserFactory;
        this.browserUI = browserUI;
    }
}
