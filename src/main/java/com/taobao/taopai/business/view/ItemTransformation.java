/*
 * Plain holder for an item's scale and translation, with package-visible fields.
 */
package com.taobao.taopai.business.view;

public class ItemTransformation {

    float mScaleX;
    float mScaleY;
    float mTranslationX;
    float mTranslationY;

}
