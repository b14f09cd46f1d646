/*
 * Builds the Liquid engine with host adapters. The application comes from AppGlobals, image
 * loading goes through Phenix, URL jumps go through Nav, and click tracking is forwarded to the
 * cmykit UTUtils. The config, log, login and network adapters are registered with no overridden
 * methods. After the build, a single VisitorLoginService instance is registered with its own class
 * as the key.
 */
package com.taobao.android.cmykit;

import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.taobao.android.cmykit.liquid.VisitorLoginService;
import com.taobao.android.cmykit.utils.UTUtils;
import com.taobao.android.nav.Nav;
import com.taobao.homeai.AppGlobals;
import com.taobao.liquid.core.Liquid;
import com.taobao.liquid.protocol.IAppAdapter;
import com.taobao.liquid.protocol.IConfigAdapter;
import com.taobao.liquid.protocol.IImageLoaderAdapter;
import com.taobao.liquid.protocol.ILogAdapter;
import com.taobao.liquid.protocol.ILoginAdapter;
import com.taobao.liquid.protocol.INavAdapter;
import com.taobao.liquid.protocol.INetworkRequestAdapter;
import com.taobao.liquid.protocol.IUserTrackAdapter;
import com.taobao.phenix.intf.Phenix;

import java.util.Map;

public class LiquidInit {

    public static void init() {
        Log.i("LiquidInit","Liquid init");
        // Each register call returns the builder, so the chain ends in build() and yields the
        // configured instance.
        Liquid.Builder builder = new Liquid.Builder();
        Liquid liquid = builder.registerAppAdapter(new IAppAdapter() {
            @Override
            public Application getApplication() {
                return AppGlobals.getApplication();
            }
        }).registerConfigAdapter(new IConfigAdapter() {
        }).registerImageLoaderAdapter(new IImageLoaderAdapter() {
            @Override
            public void setImageUrl(ImageView view, String url) {
                // The URL is loaded through Phenix directly into the given view.
                Phenix.instance().load(url).into(view);
            }
        }).registerLogAdapter(new ILogAdapter() {
        }).registerLoginAdapter(new ILoginAdapter() {
        }).registerNavAdapter(new INavAdapter() {
            @Override
            public void jump(Context context, String url) {
                // Navigation starts from the context the caller supplies.
                Nav.from(context).toUri(url);
            }
        }).registerNetworkRequestAdapter(new INetworkRequestAdapter() {
        }).registerUserTrackAdapter(new IUserTrackAdapter() {
            @Override
            public void clickTrack(String pageName, String eventName, Map<String, String> map) {
                // The page name, event name and arguments are passed through unchanged.
                UTUtils.clickEventTrack(pageName, eventName, map);
            }
        }).build();
        liquid.register(VisitorLoginService.class,new VisitorLoginService());
    }

}
