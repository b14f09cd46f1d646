package com.talvario.designerbrowser.interf;

/**
 * Makes the parts that an app adds to the browser screen.
 */
public interface IBrowserFactory {

    /**
     * @return the overlay laid over the browser content, or null for none
     */
    IBrowserContainerOverlay obtainContainerOverlay();
}
