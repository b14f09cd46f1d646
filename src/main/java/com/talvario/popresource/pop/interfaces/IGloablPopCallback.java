package com.talvario.popresource.pop.interfaces;

/**
 * Package com.talvario.popresource.pop.interfaces
 * <p>
 * Description: Pop的全局回调
 */
public interface IGloablPopCallback {
    /**
     * Receives the IPopData that was handed to IPopShow.show.
     */
    void onPopShown(IPopData data);

    void onPopDismissed(IPopData data);
}
