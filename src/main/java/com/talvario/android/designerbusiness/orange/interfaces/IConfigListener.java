package com.talvario.android.designerbusiness.orange.interfaces;

/**
 * One named piece of the designer's remote config: loadDefault fills it from the cache or the
 * built-in value, update reads it again from the config service, getValue hands it out.
 */
public interface IConfigListener<T> {

    void update();

    void loadDefault();

    T getValue();

    String getName();
}
