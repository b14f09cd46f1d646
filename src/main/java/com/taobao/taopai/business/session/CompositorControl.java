/*
 * Switches real-time compositing and sets the recording start time.
 */
package com.taobao.taopai.business.session;

public interface CompositorControl {

   void setRealTime(boolean realTime);
   void updateStartRecordTime(float microsecond);

}
