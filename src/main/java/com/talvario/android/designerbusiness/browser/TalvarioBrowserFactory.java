/*
 * Hands the browser its container overlay; each call builds a new, independent
 * TalvarioBrowserContainerOverlay.
 */
package com.talvario.android.designerbusiness.browser;

import com.talvario.designerbrowser.interf.IBrowserContainerOverlay;
import com.talvario.designerbrowser.interf.IBrowserFactory;

public class TalvarioBrowserFactory implements IBrowserFactory {

    @Override
    public IBrowserContainerOverlay obtainContainerOverlay() {
        return new TalvarioBrowserContainerOverlay();
    }

}
