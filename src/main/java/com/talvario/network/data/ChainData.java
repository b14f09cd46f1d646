/*
 * Holds a value of any type together with a status object that is created once and never replaced.
 */
package com.talvario.network.data;

public class ChainData {

  private final ChainStatusData status = new ChainStatusData();

  public ChainStatusData getStatus() {
    return status;
  }

  public Object getValue() {
    return value;
  }

  public void setValue(Object value) {
    this.value = value;
  }

  private Object value;
}
