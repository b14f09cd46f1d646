/*
 * Sets up and holds a process-wide singleton that owns the host app's adapters and event maps, and
 * configures the DinamicX engine and its container. The nested Builder collects adapters and
 * optional maps, checks the required adapters and registers each into a class-keyed map. It then
 * runs global engine setup, which marks the singleton initialized only at its very end. Later code
 * reaches adapters through getInstance and typed getters that look up that map by interface class.
 * Setup reads the application from the app adapter, so that adapter must be registered before
 * initGlobalConfig runs.
 */
package com.talvario.designerdxc.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.ArrayMap;
import android.widget.ImageView;

import com.talvario.designerdxc.core.adapter.IAppAdapter;
import com.talvario.designerdxc.core.adapter.IBizAdapter;
import com.talvario.designerdxc.core.adapter.ILoginAdapter;
import com.talvario.designerdxc.core.adapter.IServiceAdapter;
import com.talvario.designerdxc.core.adapter.IDxcMtopAdapter;
import com.talvario.designerdxc.core.adapter.IGloablPluginAdapter;
import com.talvario.designerdxc.core.adapter.IImageLodeAdapter;
import com.talvario.designerdxc.core.adapter.INavAdapter;
import com.talvario.designerdxc.core.adapter.IUserTrackAdapter;
import com.talvario.designerdxc.core.adapter.IViewAdapter;
import com.talvario.designerdxc.core.anim.IDxcAnimInterface;
import com.talvario.designerdxc.core.click.dinamic.ICustomClickEvent;
import com.talvario.designerdxc.core.click.interfaces.GlobalClickListener;
import com.talvario.designerdxc.core.dataparser.DXDataParserDNumFormat;
import com.talvario.designerdxc.core.widget.DXDesignerStateViewWidgetNode;
import com.talvario.designerdxc.utils.LKPreconditions;
import com.taobao.android.dinamicx.AliDinamicX;
import com.taobao.android.dinamicx.DXGlobalCenter;
import com.taobao.android.dinamicx.DXGlobalInitConfig;
import com.taobao.android.dinamicx.expression.parser.IDXDataParser;
import com.taobao.android.dinamicx.model.DXLongSparseArray;
import com.taobao.android.dinamicx.template.download.HttpDownloader;
import com.taobao.android.dinamicx.widget.DXImageWidgetNode;
import com.taobao.android.dinamicx.widget.DesignerDXSliderLayout;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;
import com.taobao.android.dinamicx.widget.IDXWebImageInterface;
import com.taobao.android.dxcontainer.AliDXContainer;
import com.taobao.android.dxcontainer.DXContainerGlobalInitConfig;

import java.util.Map;

/**
 * <p>
 *     sdk 入口
 * </p>
 */
public class TalvarioDxc {

    /**
     * Set to true only as the last step of initGlobalConfig, and getInstance checks it, so build()
     * must finish before getInstance is used.
     */
    private static boolean initialized = false;
    /**
     * Replaced on every build() call, so the latest build wins.
     */
    private static TalvarioDxc instance;
    /**
     * These three maps stay null unless the builder was given a map, and their getters then return
     * null rather than an empty map.
     */
    private ArrayMap<String, GlobalClickListener> globalClickListeners;
    private ArrayMap<String, ICustomClickEvent> customClickEvents;
    private ArrayMap<String, IDxcAnimInterface> animInterfaces;
    /**
     * Keyed by the exact Class given at registration, so a lookup by a superinterface or by an
     * implementation class finds nothing.
     */
    private final Map<Class<?>, Object> adapters;


    protected TalvarioDxc() {
        adapters = new ArrayMap<>();
    }

    /**
     * Before initialization this hands false to LKPreconditions.checkArgument with the message;
     * otherwise it returns whatever instance the last build() stored.
     */
    public static TalvarioDxc getInstance() {
        if (!initialized) {
            LKPreconditions.checkArgument(initialized, "TalvarioDxc must call TalvarioDxc.Builder.build() first");
        }
        return instance;
    }


    /**
     * Runs once per build(), after the adapters are registered, because it calls getAppAdapter for
     * the application. Null widget or parser arrays are replaced by new empty ones. The designer
     * widget and the number-format parser are then put into whichever array is in use, which is
     * the caller's own array when one was given, so a caller entry under the same id meets these
     * entries.
     */
    private void initGlobalConfig(boolean isDebuggable, DXLongSparseArray<IDXBuilderWidgetNode> widgetNodes, DXLongSparseArray<IDXDataParser> dataParsers) {
        //DinamicX Init
        DXGlobalInitConfig.Builder builder = new DXGlobalInitConfig.Builder();

        if (widgetNodes == null) {
            widgetNodes = new DXLongSparseArray<>();
        }
        // widget id of DXDesignerStateViewWidgetNode
        widgetNodes.put(-9119024364921581858L, new DXDesignerStateViewWidgetNode.Builder());
        if (dataParsers == null) {
            dataParsers = new DXLongSparseArray<>();
        }
        // parser id of DXDataParserDNumFormat
        dataParsers.put(-2800814225224571897L, new DXDataParserDNumFormat());

        builder.u(dataParsers);//自定义数据解析器
        builder.t(isDebuggable);
        builder.w(widgetNodes);//自定义Widget
        builder.v(new HttpDownloader());//默认的http下载器
        // The image hooks fetch the singleton at call time instead of capturing it. They therefore
        // work only once initialized is true, and they always use the image adapter of the most
        // recently built instance.
        builder.A(new IDXWebImageInterface() {
            @Override
            public ImageView a(Context context) {
                // Passes null as the second argument to createImageView.
                return getInstance().getImageLoadAdapter().createImageView(context, null);
            }

            @Override
            public void b(ImageView view, String url, DXImageWidgetNode.ImageOption option) {
                // Loading is fully delegated, so the URL and option reach the image adapter
                // unchanged.
                getInstance().getImageLoadAdapter().loadImage(view, url, option);
            }
        });
        builder.r();
        // Engine setup gets the application from the app adapter and the same debug flag that was
        // given to the builder.
        AliDinamicX.c(getAppAdapter().getApplication(), builder, isDebuggable);


        //DinamicXContainer Init
        DXContainerGlobalInitConfig.Builder containerBuilder = new DXContainerGlobalInitConfig.Builder();
        containerBuilder.e(isDebuggable);
        containerBuilder.c();
        // Container setup runs after engine setup and uses the same application and debug flag.
        AliDXContainer.a(getAppAdapter().getApplication(), containerBuilder, isDebuggable);

        // widget id of DesignerDXSliderLayout
        DXGlobalCenter.d().put(7645421793448373229L, new DesignerDXSliderLayout.Builder());

        // Set last, so getInstance is still rejected while any earlier setup step runs.
        initialized = true;
    }

    /**
     * Tests only the FLAG_DEBUGGABLE bit of the application's flags. For example, any flags value
     * with that bit set gives true, whatever the other bits are.
     */
    private boolean isDebuggable() {
        int flags = getAppAdapter().getApplication().getApplicationInfo().flags;
        return (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public ArrayMap<String, IDxcAnimInterface> getAnimInterfaces() {
        return animInterfaces;
    }

    public IAppAdapter getAppAdapter() {
        return getAdapter(IAppAdapter.class);
    }

    public ArrayMap<String, ICustomClickEvent> getCustomClickEvents() {
        return customClickEvents;
    }

    public IDxcMtopAdapter getMtopAdapter() {
        return getAdapter(IDxcMtopAdapter.class);
    }

    public IGloablPluginAdapter getGlobalPluginAdapter() {
        return getAdapter(IGloablPluginAdapter.class);
    }


    public ArrayMap<String, GlobalClickListener> getGlobalClickListeners() {
        return globalClickListeners;
    }

    public IImageLodeAdapter getImageLoadAdapter() {
        return getAdapter(IImageLodeAdapter.class);
    }

    public INavAdapter getNavAdapter() {
        return getAdapter(INavAdapter.class);
    }


    /**
     * Returns null for a type that was never registered or was registered with null. The cast
     * checks the stored object against type at run time.
     */
    public <T> T getAdapter(Class<T> type) {
        Object adapter = adapters.get(type);
        return adapter == null ? null : type.cast(adapter);
    }


    public ILoginAdapter getLoginAdapter() {
        return getAdapter(ILoginAdapter.class);
    }

    public IBizAdapter getBizAdapter() {
        return getAdapter(IBizAdapter.class);
    }

    public IServiceAdapter getServiceAdapter() {
        return getAdapter(IServiceAdapter.class);
    }

    public IUserTrackAdapter getUserTrackAdapter() {
        return getAdapter(IUserTrackAdapter.class);
    }

    public IViewAdapter getViewAdapter() {
        return getAdapter(IViewAdapter.class);
    }

    /**
     * A later call with the same class replaces the earlier adapter, and a null adapter is stored
     * as given.
     */
    public <T> void registerAdapter(Class<T> type, T adapter) {

        adapters.put(type, adapter);
    }


    /**
     * Collects adapters and optional maps through chained with-methods, and nothing is checked
     * until build().
     */
    public static class Builder {
        public IImageLodeAdapter imageLoadAdapter;
        public INavAdapter navAdapter;
        private IViewAdapter viewAdapter;
        private IDxcMtopAdapter mtopAdapter;
        private IGloablPluginAdapter globalPluginAdapter;
        private IAppAdapter appAdapter;
        private IUserTrackAdapter userTrackAdapter;
        private ArrayMap<String, GlobalClickListener> clickListeners;
        private ArrayMap<String, IDxcAnimInterface> animInterfaceMap;
        private DXLongSparseArray<IDXBuilderWidgetNode> widgetNodes;
        private DXLongSparseArray<IDXDataParser> dataParsers;
        private ArrayMap<String, ICustomClickEvent> customClickEventMap;


        /**
         * Each call makes a fresh instance and replaces the static one before any check runs. The
         * nav, image, app, view, user-track and mtop adapters are checked for null before they are
         * registered.
         */
        public TalvarioDxc build() {
            instance = new TalvarioDxc();
            LKPreconditions.checkNotNull(navAdapter, "must call registerNavAdapter first");
            instance.registerAdapter(INavAdapter.class, navAdapter);
            LKPreconditions.checkNotNull(imageLoadAdapter, "must call imageLoadAdapter first");
            instance.registerAdapter(IImageLodeAdapter.class, imageLoadAdapter);
            LKPreconditions.checkNotNull(appAdapter, "must call appAdapter first");
            instance.registerAdapter(IAppAdapter.class, appAdapter);

            LKPreconditions.checkNotNull(viewAdapter, "must call view first");
            instance.registerAdapter(IViewAdapter.class, viewAdapter);


            LKPreconditions.checkNotNull(userTrackAdapter, "must call appAdapter first");
            instance.registerAdapter(IUserTrackAdapter.class, userTrackAdapter);

            LKPreconditions.checkNotNull(mtopAdapter, "must call mtop first");
            instance.registerAdapter(IDxcMtopAdapter.class, mtopAdapter);

            // Registered even when none was given, so getGlobalPluginAdapter may return null.
            instance.registerAdapter(IGloablPluginAdapter.class, globalPluginAdapter);


            // Maps are handed over by reference, and only when given, so the instance's field
            // otherwise stays null.
            if (null != clickListeners) {
                instance.globalClickListeners = clickListeners;
            }
            if (null != animInterfaceMap) {
                instance.animInterfaces = animInterfaceMap;
            }
            if (null != customClickEventMap) {
                instance.customClickEvents = customClickEventMap;
            }

            // The debug flag comes from the registered app adapter, so this call must follow that
            // registration above.
            instance.initGlobalConfig(instance.isDebuggable(), widgetNodes, dataParsers);
            return instance;
        }

        public Builder withUserTrackAdapter(IUserTrackAdapter userTrackAdapter) {
            this.userTrackAdapter = userTrackAdapter;
            return this;
        }

        public Builder withAppAdapter(IAppAdapter appAdapter) {
            this.appAdapter = appAdapter;
            return this;
        }

        public Builder withMtopAdapter(IDxcMtopAdapter mtopAdapter) {
            this.mtopAdapter = mtopAdapter;
            return this;
        }

        public Builder withGlobalPluginAdapter(IGloablPluginAdapter globalPluginAdapter) {
            this.globalPluginAdapter = globalPluginAdapter;
            return this;
        }


        public Builder withImageLoadAdapter(IImageLodeAdapter imageLoadAdapter) {
            this.imageLoadAdapter = imageLoadAdapter;
            return this;
        }

        public Builder withNavAdapter(INavAdapter navAdapter) {
            this.navAdapter = navAdapter;
            return this;
        }

        public Builder withViewAdapter(IViewAdapter viewAdapter) {
            this.viewAdapter = viewAdapter;
            return this;
        }

        public Builder withClickListeners(ArrayMap<String, GlobalClickListener> eventHandles) {
            this.clickListeners = eventHandles;
            return this;
        }

        /**
         * The given array is kept by reference, and build() adds the designer widget to it.
         */
        public Builder withWidgetNodes(DXLongSparseArray<IDXBuilderWidgetNode> widgetNodes) {
            this.widgetNodes = widgetNodes;
            return this;
        }


        public Builder withCustomClickEvents(ArrayMap<String, ICustomClickEvent> customClickEventMap) {
            this.customClickEventMap = customClickEventMap;
            return this;
        }

        public Builder withAnimInterfaces(ArrayMap<String, IDxcAnimInterface> animInterfaceMap) {
            this.animInterfaceMap = animInterfaceMap;
            return this;
        }

        /**
         * The given array is kept by reference, and build() adds the number-format parser to it.
         */
        public Builder withDataParsers(DXLongSparseArray<IDXDataParser> dataParsers) {
            this.dataParsers = dataParsers;
            return this;
        }


    }
}
