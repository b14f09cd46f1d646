/** Stand-in for the MTOP gateway SDK's IRemoteCacheListener: told of an answer taken from the gateway cache. */
package com.taobao.tao.remotebusiness;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.domain.BaseOutDo;

public interface IRemoteCacheListener extends MtopListener {

    void onCached(MtopCacheEvent event, BaseOutDo pojo, Object requestContext);
}
