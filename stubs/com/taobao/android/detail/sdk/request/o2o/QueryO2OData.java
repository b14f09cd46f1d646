/**
 * Stand-in for the detail SDK's QueryO2OData: the answer of the store (O2O) query (no fields are
 * read).
 */
package com.taobao.android.detail.sdk.request.o2o;

public class QueryO2OData {
}
