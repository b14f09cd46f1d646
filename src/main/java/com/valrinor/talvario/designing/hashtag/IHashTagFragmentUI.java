/*
 * UI callback that switches the hashtag screen into or out of normal mode.
 */
package com.valrinor.talvario.designing.hashtag;

public interface IHashTagFragmentUI {

    void selectNormalMode(boolean isNormalMode);
}
