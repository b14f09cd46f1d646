/*
 * Pairs a font model with its touch view in two public fields.
 */
package com.taobao.taopai.business.edit.font.model;

import com.taobao.taopai.business.project.FontModel;
import com.taobao.taopai.business.view.TPSingleTouchView;

public class FontViewModel {

    public FontModel fontModel;

    public TPSingleTouchView touchView;

}
