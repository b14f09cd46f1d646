/*
 * Holds the prefetch-data and tab-container monitor handlers set through a Builder. The Builder
 * writes into one PHAMonitor made in its constructor, and build() returns that same object, so
 * setter calls made after build() still change it.
 */
package com.taobao.pha.core;

public class PHAMonitor {
  private IPHAMonitorHandler mPrefetchDataMonitor;
  private IPHAMonitorHandler mTabContainerMonitor;

  public static class Builder {
    private PHAMonitor mMonitor;

    public Builder() {
      mMonitor = new PHAMonitor();
    }

    public Builder setPrefetchDataMonitor(IPHAMonitorHandler handler) {
      mMonitor.mPrefetchDataMonitor = handler;
      return this;
    }

    public Builder setTabContainerMonitor(IPHAMonitorHandler handler) {
      mMonitor.mTabContainerMonitor = handler;
      return this;
    }

    public PHAMonitor build() {
      return mMonitor;
    }
  }
}
