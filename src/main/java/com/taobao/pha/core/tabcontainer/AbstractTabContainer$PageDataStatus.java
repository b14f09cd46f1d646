/*
 * Three outcomes of a page's initial data request: timed out, failed with an error, or succeeded.
 */
package com.taobao.pha.core.tabcontainer;

enum AbstractTabContainer$PageDataStatus {
    TIMEOUT,  // page初始化数据请求失败：超时返回
    FAIL,     // page初始化数据请求失败：JS请求返回或捕获error
    SUCCESS;  // page初始化数据请求成功

    private AbstractTabContainer$PageDataStatus() {

    }
}
