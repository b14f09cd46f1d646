/** Stand-in for the Dinamic template engine's DinamicParams: the module, the data and the context a view is bound with. */
package com.taobao.android.dinamic.model;

public class DinamicParams {
    private final String module;
    private final Object originalData;
    private final Object currentData;
    private final Object dinamicContext;

    public DinamicParams(String module, Object originalData, Object currentData, Object dinamicContext) {
        this.module = module;
        this.originalData = originalData;
        this.currentData = currentData;
        this.dinamicContext = dinamicContext;
    }

    public String getModule() {
        return module;
    }

    public Object getOriginalData() {
        return originalData;
    }

    public Object getCurrentData() {
        return currentData;
    }

    public Object getDinamicContext() {
        return dinamicContext;
    }
}
