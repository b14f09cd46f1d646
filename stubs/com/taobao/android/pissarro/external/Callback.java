/**
 * Stand-in for the pissarro image SDK's result callback.
 */
package com.taobao.android.pissarro.external;

import java.util.List;

/** Told of the images the user chose or made, or that the user left. */
public interface Callback {

    void onComplete(List<Image> images);

    void onCancel();
}
