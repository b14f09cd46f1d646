/*
 * Turns a template component into its container view model by looking up a factory under the
 * component's type string. One eagerly built instance holds the map from type to factory. Its
 * constructor registers five built-in types through register, and later calls to register may add
 * types or replace factories. Lookups and registrations lock on the manager, while the chosen
 * factory runs after the lock is released.
 */
package com.taobao.android.detail.sdk.factory.manager;

import com.taobao.android.detail.sdk.model.node.NodeBundle;
import com.taobao.android.detail.sdk.model.template.ComponentModel;
import com.taobao.android.detail.sdk.vmodel.container.DetailContainerViewModel;
import com.taobao.android.detail.sdk.vmodel.container.DetailDescRecommendViewModel;
import com.taobao.android.detail.sdk.vmodel.container.DetailDivisionViewModel;
import com.taobao.android.detail.sdk.vmodel.container.DetailHomeViewModel;
import com.taobao.android.detail.sdk.vmodel.container.DetailInfoViewModel;
import com.taobao.android.detail.sdk.vmodel.container.DetailWeexViewModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the container view model of a template component, chosen by the component's type. The
 * page's own containers are known from the start; a business may register more.
 */
public class ViewModelFactoryManager {

    /**
     * Makes the view model of one kind of container.
     */
    public interface IContainerViewModelFactory {
        /**
         * Runs outside the manager's lock; container view models build their children in their
         * constructor, so that work happens inside this call.
         */
        DetailContainerViewModel make(ComponentModel component, NodeBundle nodeBundle);
    }

    private static final ViewModelFactoryManager INSTANCE = new ViewModelFactoryManager();

    /**
     * A plain HashMap, read and written only while holding the manager's monitor.
     */
    private final Map<String, IContainerViewModelFactory> factories = new HashMap<String, IContainerViewModelFactory>();

    /**
     * Built-ins go through register like any other type, so registering "weex" again later
     * replaces the DetailWeexViewModel factory.
     */
    private ViewModelFactoryManager() {
        register("detailHome", new IContainerViewModelFactory() {
            @Override
            public DetailContainerViewModel make(ComponentModel component, NodeBundle nodeBundle) {
                return new DetailHomeViewModel(component, nodeBundle);
            }
        });
        register("detailInfo", new IContainerViewModelFactory() {
            @Override
            public DetailContainerViewModel make(ComponentModel component, NodeBundle nodeBundle) {
                return new DetailInfoViewModel(component, nodeBundle);
            }
        });
        register("division", new IContainerViewModelFactory() {
            @Override
            public DetailContainerViewModel make(ComponentModel component, NodeBundle nodeBundle) {
                return new DetailDivisionViewModel(component, nodeBundle);
            }
        });
        register("descRecommend", new IContainerViewModelFactory() {
            @Override
            public DetailContainerViewModel make(ComponentModel component, NodeBundle nodeBundle) {
                return new DetailDescRecommendViewModel(component, nodeBundle);
            }
        });
        register("weex", new IContainerViewModelFactory() {
            @Override
            public DetailContainerViewModel make(ComponentModel component, NodeBundle nodeBundle) {
                return new DetailWeexViewModel(component, nodeBundle);
            }
        });
    }

    public static ViewModelFactoryManager getInstance() {
        return INSTANCE;
    }

    /**
     * A null type or factory is ignored without error; a repeated type overwrites the earlier
     * factory, so the last registration wins.
     */
    public synchronized void register(String type, IContainerViewModelFactory factory) {
        if (type != null && factory != null) {
            factories.put(type, factory);
        }
    }

    /**
     * The component's container view model; null for a component without a type or of a type no
     * factory makes.
     */
    public DetailContainerViewModel makeContainerViewModel(ComponentModel component, NodeBundle nodeBundle) {
        if (component == null || component.type == null) {
            return null;
        }
        IContainerViewModelFactory factory;
        // The lock covers only the lookup, so a slow view model constructor does not hold up
        // registrations on other threads.
        synchronized (this) {
            factory = factories.get(component.type);
        }
        // A type with no factory, such as "unknown", yields null rather than an error.
        return factory == null ? null : factory.make(component, nodeBundle);
    }
}
