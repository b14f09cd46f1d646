/*
 * Declares one control hook that receives the camera direction as an int.
 */
package com.taobao.taopai.business.edit.template.templateshow;

public interface ITemplateControl {

    void setCameraDirection(int direction);

}
