/*
 * Contract for showing an error on a given page and clearing it again.
 */
package com.alibaba.triver.impl;

import com.alibaba.ariver.app.api.Page;

public interface TriverErrorView {


    void showError(Page page, int errorCode, String type, String message, String hindMsg, String homePageUrl);

    void clearError(Page page);
}
