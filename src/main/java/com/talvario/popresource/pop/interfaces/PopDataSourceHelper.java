/*
 * Static entry point for registering pop data sources; registerSource takes one IPopDataSource and
 * returns nothing.
 */
package com.talvario.popresource.pop.interfaces;

/**
 * Package com.talvario.popresource.pop.interfaces
 * <p>
 * Description:对于各个PopDataSource的注册
 */
public final class PopDataSourceHelper {
    public static void registerSource(IPopDataSource dataSource) {

    }
}
