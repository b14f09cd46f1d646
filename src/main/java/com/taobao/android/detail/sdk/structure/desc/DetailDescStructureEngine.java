/*
 * Declares two lookups, query and fetch, that each return a description structure for an id.
 */
package com.taobao.android.detail.sdk.structure.desc;

public abstract class DetailDescStructureEngine {
    public abstract DetailDescStructure queryStructure(String id);

    public abstract DetailDescStructure fetchStructure(String id);
}
