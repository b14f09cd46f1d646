package com.talvario.designerbrowser.interf;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * A view laid over the browser content that follows the pages the web view shows.
 */
public interface IBrowserContainerOverlay {

    View getOverlayView(@NonNull ViewGroup parent);

    void onPageStarted(String url);

    void onWebViewBack(String url);
}
