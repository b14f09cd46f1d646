/*
 * Host contract for translating an item's text into a given language.
 */
package com.talvario.designerdxc.core.adapter;

public interface IServiceAdapter {

    interface TextTranslateCallback{
    }

    void handlerTransformService(String transformLanguage, String bizId, String itemId, TextTranslateCallback callback);

}
