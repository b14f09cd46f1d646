/*
 * Hook that ComponentsEngine.init calls on each creator class it finds.
 */
package com.taobao.android.community;

public interface IComponentCreate {

    void create();

}
