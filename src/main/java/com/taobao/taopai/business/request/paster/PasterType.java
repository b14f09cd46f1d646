/*
 * Serializable description of one sticker category by name, pasterTpye and videoMaterialCode, with
 * a fixed serialVersionUID.
 */
package com.taobao.taopai.business.request.paster;

import java.io.Serializable;

/**
 * 贴纸分类
 */

public class PasterType implements Serializable {
    private static final long serialVersionUID = -308112515374893892L;

    public String name;
    public String pasterTpye = "";
    public String videoMaterialCode;
}
