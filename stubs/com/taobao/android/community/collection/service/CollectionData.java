/**
 * Stand-in for the community SDK's CollectionData: the data of the add/remove collection answer,
 * a success when it carries result=true.
 */
package com.taobao.android.community.collection.service;

import com.taobao.android.community.core.network.ResponseData;

public class CollectionData extends ResponseData {
    public boolean result;

    @Override
    public boolean isSuccess() {
        return result;
    }
}
