/*
 * Describes a space type by name, code and level, with a link to its parent tag so tags form a
 * hierarchy.
 */
package com.talvario.android.contribution.model;

import java.io.Serializable;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ContributionSpaceTag implements IMTOPDataObject, Serializable {

    public String name;//空间类型名称
    public int level; //层级
    public String code;//空间类型编码
    public ContributionSpaceTag parentTag;
}
