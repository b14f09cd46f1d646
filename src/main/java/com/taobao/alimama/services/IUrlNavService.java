/*
 * Service that opens a URL for a page and reports whether it navigated.
 */
package com.taobao.alimama.services;

import android.os.Bundle;

public interface IUrlNavService extends IBaseService {
    boolean navigate(String pageName, String url, String transition, Bundle extras);
}
