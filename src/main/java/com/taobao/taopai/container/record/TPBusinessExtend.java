/*
 * Serializable holder for extra business parameters of a capture session, passed to record
 * containers through their argument bundles.
 */
package com.taobao.taopai.container.record;

import com.taobao.taopai.business.unipublish.OnionSelectGood;

import java.io.Serializable;
import java.util.List;

/**
 * 拍摄业务扩展参数
 */
public class TPBusinessExtend implements Serializable {
    public String wxPageName;
    public String wxUrl;
    public List<OnionSelectGood> selectGoodsItem;
}
