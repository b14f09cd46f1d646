/*
 * Mutable holder for the app's name, id and version, its platform, its SDK version and a debug
 * flag, written and read through plain accessors that do no validation.
 */
package com.alibaba.mobile.tinycanvas.misc;

public class TinyAppEnv {

  private String appVersion;

  private String appName;

  private String appId;

  private String platform;

  private String sdkVersion;

  private boolean debug;

  /**
   * Every string field starts as null and debug starts as false until the matching setter is
   * called.
   */
  public TinyAppEnv() {
  }

  public String getAppVersion() {
    return appVersion;
  }

  public String getAppName() {
    return appName;
  }

  public String getAppId() {
    return appId;
  }

  public String getPlatform() {
    return platform;
  }

  public String getSdkVersion() {
    return sdkVersion;
  }

  public boolean isDebug() {
    return this.debug;
  }

  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }

  public void setAppName(String appName) {
    this.appName = appName;
  }

  public void setAppId(String appId) {
    this.appId = appId;
  }

  public void setPlatform(String platform) {
    this.platform = platform;
  }

  public void setSdkVersion(String sdkVersion) {
    this.sdkVersion = sdkVersion;
  }

  public void setDebug(boolean debug) {
    this.debug = debug;
  }
}
