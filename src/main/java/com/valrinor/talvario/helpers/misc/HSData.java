package com.valrinor.talvario.helpers.misc;

import java.io.Serializable;

/**
 * Base of the tool's documents: remembers whether their image or their texts changed since last
 * saved.
 */
public class HSData implements Serializable {
    public boolean mImageDataChanged;
    public boolean mTextDataChanged;

    public void markImageDataChanged() {
        mImageDataChanged = true;
    }

    public void markTextDataChanged() {
        mTextDataChanged = true;
    }
}
