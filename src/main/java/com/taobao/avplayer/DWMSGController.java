/*
 * Declares an abstract base whose subclasses must implement destroy() to release resources.
 */
package com.taobao.avplayer;

abstract class DWMSGController{

    public abstract void destroy();
}
