/**
 * Stand-in for the pissarro image SDK's loader registry.
 */
package com.taobao.android.pissarro.external;

import com.taobao.android.pissarro.adaptive.download.Downloader;
import com.taobao.android.pissarro.adaptive.image.ImageLoader;
import com.taobao.taopai.business.image.adaptive.network.NetworkLoader;
import com.taobao.android.pissarro.adaptive.stat.Statistic;

/** The host's loaders, registered once: downloader (e), image loader (f), network loader (g), statistics (h). */
public class Environment {

    private static final Environment INSTANCE = new Environment();

    private Downloader downloader;
    private ImageLoader imageLoader;
    private NetworkLoader networkLoader;
    private Statistic statistic;

    public static Environment d() {
        return INSTANCE;
    }

    public void e(Downloader downloader) {
        this.downloader = downloader;
    }

    public void f(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void g(NetworkLoader networkLoader) {
        this.networkLoader = networkLoader;
    }

    public void h(Statistic statistic) {
        this.statistic = statistic;
    }

    public Downloader getDownloader() {
        return downloader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public NetworkLoader getNetworkLoader() {
        return networkLoader;
    }

    public Statistic getStatistic() {
        return statistic;
    }
}
