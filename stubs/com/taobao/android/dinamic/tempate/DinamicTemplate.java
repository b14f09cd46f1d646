/** Stand-in for the Dinamic template engine's DinamicTemplate: a template's name, version and address. */
package com.taobao.android.dinamic.tempate;

public class DinamicTemplate {
    public String name;
    public String version;
    public String templateUrl;

    @Override
    public String toString() {
        return "DinamicTemplate{name='" + name + "', version='" + version + "', templateUrl='" + templateUrl + "'}";
    }
}
