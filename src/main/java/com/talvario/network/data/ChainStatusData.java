/*
 * Setting a message is the only way to mark the chain finished, and nothing resets it; even
 * setMessage(null) sets finished to true.
 */
package com.talvario.network.data;

public class ChainStatusData {

  private boolean finished; //链是否停止
  private String message; //链停止后的理由

  public String getMessage() {
    return message;
  }

  public boolean getFinished() {
    return finished;
  }

  public void setMessage(String message) {
    this.finished = true;
    this.message = message;
  }
}
