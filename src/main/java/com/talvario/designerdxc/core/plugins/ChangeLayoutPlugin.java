/*
 * Model plugin base whose subclasses report a layout name as a string.
 */
package com.talvario.designerdxc.core.plugins;

public abstract class ChangeLayoutPlugin extends ITalvarioDxcModelPlugin {

    public  abstract  String getLayout();
}
