/*
 * Base class for landscape-only design helper screens. It decodes the background image from the
 * file path in the intent extra, and finishes the activity when no bitmap can be decoded.
 */
package com.valrinor.talvario.designing;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.valrinor.talvario.helpers.activity.HSActivity;

@SuppressLint("Registered")
public class HSDesignAssistActivity extends HSActivity {

    public static final String DOCUMENT_BACKGROUND = "document_background";
    /**
     * Shared with subclasses, which display it and may recycle it.
     */
    public Bitmap m_background;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_background = BitmapFactory.decodeFile(getIntent().getStringExtra(DOCUMENT_BACKGROUND));
        if (m_background == null || m_background.isRecycled()) {
            finish();
        }
    }

    @Override
    public boolean isForceLandscapeMode() {
        return true;
    }
}
