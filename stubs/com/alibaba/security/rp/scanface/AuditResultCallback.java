/** Stand-in for the identity-verification SDK's AuditResultCallback: told the audit status code once a native verification ends. */
package com.alibaba.security.rp.scanface;

public interface AuditResultCallback {
    void onAuditStatus(int auditStatus);
}
