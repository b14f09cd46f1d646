/** Stand-in for the scan service's default implementation (MPaasScanServiceImpl). */
package com.alipay.mobile.bqcscanservice.impl;

import com.alipay.mobile.bqcscanservice.MPaasScanService;

public class MPaasScanServiceImpl extends MPaasScanService {
}
