/**
 * Stand-in for the ad SDK's ComponentImgDownloader: fetches the image of an ad component through
 * the image library at the component's size and hands the bitmap to its listener (ts 1: fetched,
 * 0: failed). The fetch starts when the downloader is built.
 */
package com.taobao.alimama.component.downloader;

import android.graphics.Bitmap;

import com.taobao.alimama.cpm.AlimamaCpmAdConfig;
import com.taobao.phenix.animate.AnimatedImageDrawable;
import com.taobao.phenix.intf.Phenix;
import com.taobao.phenix.intf.event.FailPhenixEvent;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.SuccPhenixEvent;

public class ComponentImgDownloader {

    public interface OnFetchListener {
        void onFetched(Bitmap bitmap, int ts);

        void onAnimated(AnimatedImageDrawable drawable, int ts);
    }

    public static class Builder {
        private final String ownerId;
        private final String url;
        private int width;
        private int height;
        private OnFetchListener listener;

        public Builder(String ownerId, String url) {
            this.ownerId = ownerId;
            this.url = url;
        }

        public Builder setSize(int width, int height, AlimamaCpmAdConfig config, String pid) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setFetchListener(OnFetchListener listener) {
            this.listener = listener;
            return this;
        }

        public ComponentImgDownloader build() {
            ComponentImgDownloader downloader = new ComponentImgDownloader(listener);
            downloader.fetch(url, width, height);
            return downloader;
        }
    }

    private final OnFetchListener listener;
    private boolean animatable = true;

    private ComponentImgDownloader(OnFetchListener listener) {
        this.listener = listener;
    }

    public void setAnimatable(boolean animatable) {
        this.animatable = animatable;
    }

    private void fetch(String url, int width, int height) {
        com.taobao.phenix.intf.PhenixCreator creator = Phenix.instance().load(url);
        if (width > 0 && height > 0) {
            creator.limitSize(null, width, height);
        }
        creator.succListener(new IPhenixListener<SuccPhenixEvent>() {
            @Override
            public boolean onHappen(SuccPhenixEvent event) {
                if (listener != null) {
                    listener.onFetched(event.getDrawable() == null ? null : event.getDrawable().getBitmap(), 1);
                }
                return true;
            }
        }).failListener(new IPhenixListener<FailPhenixEvent>() {
            @Override
            public boolean onHappen(FailPhenixEvent event) {
                if (listener != null) {
                    listener.onFetched(null, 0);
                }
                return true;
            }
        }).fetch();
    }
}
