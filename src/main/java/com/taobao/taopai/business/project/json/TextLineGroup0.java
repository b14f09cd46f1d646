/*
 * Serializable wrapper holding the text lines of a project as a list of FontModel.
 */
package com.taobao.taopai.business.project.json;

import com.taobao.taopai.business.project.FontModel;

import java.io.Serializable;
import java.util.ArrayList;

public class TextLineGroup0 implements Serializable {
    public ArrayList<FontModel> textLines;
}
