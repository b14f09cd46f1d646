/*
 * Holds one process-wide registry that maps adapter interfaces to the host's implementations, and
 * starts the Tangram and DinamicX engines with image loading routed through that registry. A host
 * fills a Builder with adapters and calls build, which creates the singleton, registers each
 * adapter under its interface class and then runs globalInit. After that, getInstance and the
 * typed getters read from the same map. The image callbacks handed to both engines call
 * getInstance at load time, so they depend on build having stored the instance.
 */
package com.taobao.liquid.core;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.widget.ImageView;

import com.taobao.android.dinamicx.DXGlobalInitConfig;
import com.taobao.android.dinamicx.DinamicXEngineRouter;
import com.taobao.android.dinamicx.widget.DXImageWidgetNode;
import com.taobao.android.dinamicx.widget.IDXWebImageInterface;
import com.taobao.liquid.protocol.IAppAdapter;
import com.taobao.liquid.protocol.IConfigAdapter;
import com.taobao.liquid.protocol.IImageLoaderAdapter;
import com.taobao.liquid.protocol.ILogAdapter;
import com.taobao.liquid.protocol.ILoginAdapter;
import com.taobao.liquid.protocol.INavAdapter;
import com.taobao.liquid.protocol.INetworkRequestAdapter;
import com.taobao.liquid.protocol.IUserTrackAdapter;
import com.taobao.liquid.protocol.IVideoAdapter;
import com.taobao.liquid.util.LKPreconditions;
import com.tmall.wireless.tangram3.TangramBuilder;
import com.tmall.wireless.tangram3.util.IInnerImageSetter;

import java.util.Map;

public class Liquid {
    /**
     * Created by Builder.build; a second build replaces it with a fresh instance and an empty
     * registry.
     */
    private static Liquid sInstance;

    private static boolean sInitialized;

    /**
     * Keyed by interface class, so each interface holds at most one implementation and a later
     * register for the same class replaces the earlier one.
     */
    private Map<Class<?>, Object> mServices;

    static {
        sInitialized = false;
    }

    protected Liquid() {
        mServices = new ArrayMap<>();
    }

    public static Liquid getInstance() {
        // Before build has run, the false flag and message go to LKPreconditions.checkArgument; if
        // that call returns, the null sInstance is returned.
        if (!sInitialized) {
            LKPreconditions.checkArgument(sInitialized, "Liquid must call Liquid.Builder.build() first");
        }
        return sInstance;
    }

    private void globalInit() {

        // Both engines get loaders that look up the image adapter on each call rather than
        // capturing it now, so they use the adapter registered in the current instance when an
        // image loads.
        TangramBuilder.init(getAppAdapter().getApplication(), new IInnerImageSetter() {
            @Override
            public <IMAGE extends ImageView> void doLoadImageUrl(@NonNull IMAGE imageView, @Nullable String url) {
                Liquid.getInstance().getImageLoaderAdapter().setImageUrl(imageView, url);
            }
        }, ImageView.class);

        // DinamicX image widgets get a plain ImageView and load their URL through the same adapter
        // as Tangram; the image option argument is not passed on.
        DXGlobalInitConfig.Builder builder = new DXGlobalInitConfig.Builder();
        builder.withWebImageInterface(new IDXWebImageInterface() {
            @Override
            public ImageView buildView(Context context) {
                return new ImageView(context);
            }

            @Override
            public void setImage(ImageView imageView, String imageUrl, DXImageWidgetNode.ImageOption imageOption) {
                Liquid.getInstance().getImageLoaderAdapter().setImageUrl(imageView, imageUrl);
            }
        });

        //DinamicX 配置管理
        builder.withDebug(true);
        // Needs the application from the app adapter, which build registers before calling this
        // method.
        DinamicXEngineRouter.initialize(getAppAdapter().getApplication(), builder.build(), true);
    }

    public IAppAdapter getAppAdapter() {
        return getService(IAppAdapter.class);
    }

    public IImageLoaderAdapter getImageLoaderAdapter() {
        return getService(IImageLoaderAdapter.class);
    }

    public INavAdapter getNavAdapter() {
        return getService(INavAdapter.class);
    }

    public IUserTrackAdapter getUserTrackAdapter() {
        return getService(IUserTrackAdapter.class);
    }

    public <T> void register(Class<T> clazz, T t) {
        mServices.put(clazz, t);
    }

    /**
     * Returns null for a class never registered; otherwise clazz.cast gives the typed value, which
     * matches the key when entries come through the generic register.
     */
    public <T> T getService(Class<T> clazz) {
        Object t = mServices.get(clazz);
        if (t == null) {
            return null;
        }
        return clazz.cast(t);
    }

    /**
     * Collects adapters before build; setters for required adapters reject null at once, while the
     * log, login and user-track setters accept null and those adapters are then skipped at build
     * time.
     */
    public static class Builder {
        private IAppAdapter mAppAdapter;
        private IConfigAdapter mConfigAdapter;
        private IImageLoaderAdapter mImageLoadAdapter;
        private ILogAdapter mLogAdapter;
        private ILoginAdapter mLoginAdapter;
        private INavAdapter mNavAdapter;
        private INetworkRequestAdapter mNetworkRequestAdapter;
        private IUserTrackAdapter mUserTrackAdapter;
        private IVideoAdapter mVideoAdapter;

        public Builder registerAppAdapter(IAppAdapter appAdapter) {
            LKPreconditions.checkNotNull(appAdapter, "appAdapter can not be null");
            this.mAppAdapter = appAdapter;
            return this;
        }

        public Builder registerConfigAdapter(IConfigAdapter configAdapter) {
            LKPreconditions.checkNotNull(configAdapter, "configAdapter can not be null");
            this.mConfigAdapter = configAdapter;
            return this;
        }

        public Builder registerImageLoaderAdapter(IImageLoaderAdapter imageLoaderAdapter) {
            LKPreconditions.checkNotNull(imageLoaderAdapter, "imageLoader can not be null");
            this.mImageLoadAdapter = imageLoaderAdapter;
            return this;
        }

        public Builder registerLogAdapter(ILogAdapter logAdapter) {
            this.mLogAdapter = logAdapter;
            return this;
        }

        public Builder registerLoginAdapter(ILoginAdapter loginAdapter) {
            this.mLoginAdapter = loginAdapter;
            return this;
        }

        public Builder registerNavAdapter(INavAdapter navAdapter) {
            LKPreconditions.checkNotNull(navAdapter, "navAdapter can not be null");
            this.mNavAdapter = navAdapter;
            return this;
        }

        public Builder registerNetworkRequestAdapter(INetworkRequestAdapter networkRequestAdapter) {
            LKPreconditions.checkNotNull(networkRequestAdapter, "network adapter can not be null");
            mNetworkRequestAdapter = networkRequestAdapter;
            return this;
        }

        public Builder registerUserTrackAdapter(IUserTrackAdapter userTrackAdapter) {
            this.mUserTrackAdapter = userTrackAdapter;
            return this;
        }

        /**
         * Registers each required adapter after checking it was supplied, registers optional ones
         * only when set, then runs globalInit last so the app and image adapters it reads are
         * already in the map.
         */
        public Liquid build() {

            // The instance must exist before the register calls below, and setting the flag first
            // lets getInstance return it to anything triggered during registration or globalInit.
            sInitialized = true;
            sInstance = new Liquid();

            LKPreconditions.checkNotNull(mAppAdapter, "must call registerAppAdapter first");
            sInstance.register(IAppAdapter.class, mAppAdapter);

            LKPreconditions.checkNotNull(mConfigAdapter, "must call registerConfigAdapter first");
            sInstance.register(IConfigAdapter.class, mConfigAdapter);

            LKPreconditions.checkNotNull(mImageLoadAdapter, "must call registerImageLoaderAdapter first");
            sInstance.register(IImageLoaderAdapter.class, mImageLoadAdapter);

            // When no log adapter was given, getService(ILogAdapter.class) later returns null.
            if (mLogAdapter != null) {
                sInstance.register(ILogAdapter.class, mLogAdapter);
            }

            if (mLoginAdapter != null) {
                sInstance.register(ILoginAdapter.class, mLoginAdapter);
            }

            LKPreconditions.checkNotNull(mNavAdapter, "must call registerNavAdapter first");
            sInstance.register(INavAdapter.class, mNavAdapter);

            LKPreconditions.checkNotNull(mNetworkRequestAdapter, "must call registerNetworkRequestAdapter first");
            sInstance.register(INetworkRequestAdapter.class, mNetworkRequestAdapter);

            // getUserTrackAdapter returns null when this adapter was not supplied.
            if (mUserTrackAdapter != null) {
                sInstance.register(IUserTrackAdapter.class, mUserTrackAdapter);
            }

            if (mVideoAdapter != null) {
                sInstance.register(IVideoAdapter.class, mVideoAdapter);
            }
            sInstance.globalInit();
            return sInstance;
        }
    }
}
