/**
 * Stand-in for the feedback library's Weex image component ("pinkImageView"): an image view of
 * the Weex renderer, which here is itself a stand-in that draws nothing.
 */
package com.taobao.pink.feedback.weex;

import android.widget.ImageView;

import com.taobao.weex.ui.component.WXComponent;

public class WeexImageComponent extends WXComponent<ImageView> {
}
