/** Stand-in for the DinamicX renderer's DXGlobalInitConfig: the renderer's process-wide settings (parsers, widgets, image loader, debug). */
package com.taobao.android.dinamicx;

import com.taobao.android.dinamicx.expression.parser.IDXDataParser;
import com.taobao.android.dinamicx.model.DXLongSparseArray;
import com.taobao.android.dinamicx.template.download.HttpDownloader;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;
import com.taobao.android.dinamicx.widget.IDXWebImageInterface;

public class DXGlobalInitConfig {
    DXLongSparseArray<IDXDataParser> dataParsers;
    DXLongSparseArray<IDXBuilderWidgetNode> widgetNodes;
    IDXWebImageInterface webImageInterface;
    HttpDownloader downloader;
    boolean debug;

    public static class Builder {
        private final DXGlobalInitConfig config = new DXGlobalInitConfig();

        /** Debug mode. */
        public Builder t(boolean debug) {
            config.debug = debug;
            return this;
        }

        /** Data parsers by id. */
        public Builder u(DXLongSparseArray<IDXDataParser> dataParsers) {
            config.dataParsers = dataParsers;
            return this;
        }

        /** Template downloader. */
        public Builder v(HttpDownloader downloader) {
            config.downloader = downloader;
            return this;
        }

        /** Widget builders by id. */
        public Builder w(DXLongSparseArray<IDXBuilderWidgetNode> widgetNodes) {
            config.widgetNodes = widgetNodes;
            return this;
        }

        /** Image loader. */
        public Builder A(IDXWebImageInterface webImageInterface) {
            config.webImageInterface = webImageInterface;
            return this;
        }

        /** Builds the config. */
        public DXGlobalInitConfig r() {
            return config;
        }

        /** Image loader (same as A). */
        public Builder withWebImageInterface(IDXWebImageInterface webImageInterface) {
            return A(webImageInterface);
        }

        /** Debug mode (same as t). */
        public Builder withDebug(boolean debug) {
            return t(debug);
        }

        /** Builds the config (same as r). */
        public DXGlobalInitConfig build() {
            return r();
        }
    }
}
