package com.talvario.designerbrowser.interf.impl;

import com.talvario.designerbrowser.interf.IBrowserContainerOverlay;
import com.talvario.designerbrowser.interf.IBrowserFactory;

/**
 * The factory used before the app registers one: no overlay.
 */
public class EmptyBrowserFactory implements IBrowserFactory {

    @Override
    public IBrowserContainerOverlay obtainContainerOverlay() {
        return null;
    }
}
