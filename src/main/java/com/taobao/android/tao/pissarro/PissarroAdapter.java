/*
 * Installs this package's image loader, network loader, statistics recorder and downloader into
 * the Environment from Environment.d(). WrapperPissarroService calls it before building its
 * service.
 */
package com.taobao.android.tao.pissarro;

import com.taobao.android.pissarro.external.Environment;

public class PissarroAdapter {
    public static void registerLoaders(){
        Environment environment = Environment.d();
        environment.f(new PhenixImageLoader());
        environment.g(new MtopNetworkLoader());
        environment.h(new UTStatistic());
        environment.e(new TBDownloader());
    }
}
