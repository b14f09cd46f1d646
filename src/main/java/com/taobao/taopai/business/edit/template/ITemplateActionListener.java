/*
 * Callbacks that receive a template id when a template is activated or deactivated.
 */
package com.taobao.taopai.business.edit.template;

public interface ITemplateActionListener
{

     void onActivate(String id);

     void onDeactivate(String id);

}
