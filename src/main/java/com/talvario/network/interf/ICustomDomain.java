/*
 * Supplies a primary, a backup and a secondary host name for Mtop requests.
 */
package com.talvario.network.interf;

/**
 * mtop自定义域名切换
 */
public interface ICustomDomain {

    String getDomain();

    String getBackupDomain();

    String getSecondaryDomain();
}
