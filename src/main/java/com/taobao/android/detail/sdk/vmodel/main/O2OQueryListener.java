package com.taobao.android.detail.sdk.vmodel.main;

import com.taobao.android.detail.sdk.request.o2o.QueryO2OData;
import com.taobao.android.trade.boost.request.mtop.MtopRequestListener;

/**
 * Package-private MtopRequestListener for QueryO2OData results, declaring no members of its own.
 */
class O2OQueryListener implements MtopRequestListener<QueryO2OData> {}
