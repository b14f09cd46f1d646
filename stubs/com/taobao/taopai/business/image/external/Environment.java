package com.taobao.taopai.business.image.external;

import com.taobao.taopai.business.image.adaptive.download.Downloader;
import com.taobao.taopai.business.image.adaptive.image.ImageLoader;
import com.taobao.taopai.business.image.adaptive.network.NetworkLoader;
import com.taobao.taopai.business.image.adaptive.stat.Statistic;

/**
 * Stand-in for the video SDK's image picker environment: one process-wide holder of the image
 * loader, network loader, statistic and downloader the app hands it (null until set).
 */
public class Environment {
    private static final Environment INSTANCE = new Environment();

    private ImageLoader imageLoader;
    private NetworkLoader networkLoader;
    private Statistic statistic;
    private Downloader downloader;

    public static Environment instance() {
        return INSTANCE;
    }

    public Environment setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public Environment setNetworkLoader(NetworkLoader loader) {
        networkLoader = loader;
        return this;
    }

    public NetworkLoader getNetworkLoader() {
        return networkLoader;
    }

    public Environment setStatistic(Statistic statistic) {
        this.statistic = statistic;
        return this;
    }

    public Statistic getStatistic() {
        return statistic;
    }

    public Environment setDownloader(Downloader downloader) {
        this.downloader = downloader;
        return this;
    }

    public Downloader getDownloader() {
        return downloader;
    }
}
