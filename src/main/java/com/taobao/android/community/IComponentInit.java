/*
 * Serializable contract whose init method sets up one component.
 */
package com.taobao.android.community;

import java.io.Serializable;

public interface IComponentInit extends Serializable {

    void init();

}
