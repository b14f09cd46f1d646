/*
 * Runs a local HTTP proxy on the loopback address that serves media requests through one
 * HttpProxyCache per URL, with an optional span-cache index behind it. The constructor binds a
 * server socket to an OS-chosen port and starts an accept loop, either on its own thread or on a
 * shared pool. It then pings itself on an eight-thread executor, and `available` becomes true only
 * if that ping succeeds. Each accepted socket is parsed into an HttpRequest and either answered as
 * a ping or handed to the cache for its URL. The span-cache switch and the error count are static,
 * so every instance in the process shares them.
 */
package com.taobao.taobaoavsdk.spancache.library;

import android.content.Context;
import android.util.Log;

import com.taobao.android.tbexecutor.threadpool.TBExecutors;
import com.taobao.media.MediaAdapteManager;
import com.taobao.orange.OrangeConfig;
import com.taobao.taobaoavsdk.spancache.library.file.DiskUsage;
import com.taobao.taobaoavsdk.spancache.library.file.FileNameGenerator;
import com.taobao.taobaoavsdk.spancache.library.file.Md5FileNameGenerator;
import com.taobao.taobaoavsdk.spancache.library.file.SpanCacheDatabaseHelper;
import com.taobao.taobaoavsdk.spancache.library.file.SpanCacheIndex;
import com.taobao.taobaoavsdk.spancache.library.file.TotalSizeCountLruDiskUsage;
import com.taobao.taobaoavsdk.util.AVSDKExecutorServiceUtils;
import com.taobao.taobaoavsdk.util.AndroidUtils;
import com.taobao.taobaoavsdk.util.DWLogUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class HttpProxyCacheServer {

    /**
     * The server socket binds only to this address, and every proxy URL built by buildProxyUrl
     * points here.
     */
    public final static String PROXY_HOST = "127.0.0.1";

    /**
     * Guards lookup, creation, eviction and release in proxyCaches. The map alone would not make
     * the get-then-put in getProxyCache atomic, so two requests for the same URL could otherwise
     * create two caches.
     */
    private final Object lock = new Object();

    /**
     * Keyed by the name from config.fileNameGenerator, not by the raw URL.
     */
    private final Map<String, HttpProxyCache> proxyCaches = new ConcurrentHashMap<>();
    private final CacheConfig config;
    private final ServerSocket serverSocket;
    private final int port;

    /**
     * Set only when the accept loop runs on a dedicated thread. When it runs on the shared AVSDK
     * pool this stays null, and shutdown relies on closing serverSocket alone.
     */
    private Thread waitThread = null;
    /**
     * Stays null unless span caching was enabled when this instance was constructed.
     */
    private SpanCacheIndex index = null;

    /**
     * Shared by socket processing and the startup ping. pingWithRetries, its PingCallable and the
     * SocketProcessor that answers the ping each take a slot.
     */
    private ExecutorService executor = TBExecutors.newFixedThreadPool(8, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "http_proxy_spancache_server_thread");
        }
    });

    /**
     * Starts false. Set from the ping result, and cleared when accept fails, when processSocket
     * hits a plain IOException, or when the cache directory is unusable.
     */
    private boolean available;

    private static boolean spanEnabled = false;

    /**
     * Makes isSpanCacheEnabled read remote config at most once per process.
     */
    private static boolean configChecked = false;

    /**
     * Counts recordError calls from all instances. Above 3, span caching reports disabled.
     */
    private static int errorCount = 0;

    /**
     * Builds the default configuration with Builder before delegating.
     */
    public HttpProxyCacheServer(Context context) {
        this(new Builder(context).createConfig());
    }

    private HttpProxyCacheServer(CacheConfig config) {
        Preconditions.checkNotNull(config);
        this.config = config;
        if (isSpanCacheEnabled()) {
            // The index is registered with the cache directory before any request can be served.
            this.index = new SpanCacheIndex(this.config.getDatabaseHelper());
            index.register(config.cacheDirectory);
        }
        try {
            InetAddress inetAddress = InetAddress.getByName(PROXY_HOST);
            // Port 0 lets the OS pick a free port, which is then read back into port. The backlog
            // is 8 pending connections.
            this.serverSocket = new ServerSocket(0, 8, inetAddress);
            this.port = serverSocket.getLocalPort();
            final CountDownLatch startSignal = new CountDownLatch(1);
            // Config chooses between the shared AVSDK pool and a dedicated thread. The default
            // "false" selects the dedicated thread.
            if (AndroidUtils.parseBoolean(OrangeConfig.getInstance().getConfig("DWInteractive", "useAVSDKCommonThreadPool", "false"))){
                AVSDKExecutorServiceUtils.getExecutorService().submit(new ServerWaiter(startSignal));
            } else {
                waitThread = new Thread(new ServerWaiter(startSignal), "ServerWait");
                waitThread.start();
            }
            // Blocks until ServerWaiter has started running. The socket is already bound, so
            // connections made before accept is reached wait in the backlog.
            startSignal.await();
            // The ping runs asynchronously, so the constructor returns while available is still
            // false.
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    pingWithRetries();
                }
            });
        } catch (Throwable e) {
            // On any startup failure the executor is stopped and the cause is reported only
            // through the message text of the IllegalStateException.
            executor.shutdown();
            throw new IllegalStateException("Error starting local proxy server" + e.getMessage());
        }
    }

    private void releaseAll() {
        synchronized (lock) {
            for (HttpProxyCache httpProxyCache : proxyCaches.values()) {
                httpProxyCache.release();
            }
            proxyCaches.clear();
        }
    }

    private final class ServerWaiter implements Runnable {

        private final CountDownLatch latch;

        public ServerWaiter(CountDownLatch latch) {
            this.latch = latch;
        }

        @Override
        public void run() {
            // Counts down before entering the blocking accept loop. That is enough because the
            // socket is already listening.
            latch.countDown();
            waitForRequest();
        }
    }

    private void waitForRequest() {
        try {
            // The interrupt flag is checked only between accepts. A blocked accept ends when
            // serverSocket is closed and accept throws.
            while (!Thread.currentThread().isInterrupted()) {
                Socket socket = serverSocket.accept();
                socket.setSendBufferSize(256 * 1024);
                socket.setTrafficClass(0x14);
                // Each connection is handled on the executor, so a slow client does not hold up
                // the accept loop.
                executor.submit(new SocketProcessor(socket));
            }
        } catch (IOException e) {
            Log.d("AVSDK", "HttpProxyCacheServer waitForRequest IOException " + e);
            available = false;
        }
    }

    private final class SocketProcessor implements Runnable {
        private final Socket socket;

        public SocketProcessor(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            processSocket(socket);
        }
    }

    /**
     * Tries up to three times with timeouts of 70, 140 and 280 ms. A timeout, interruption or
     * exception counts as a failed try. After three failures shutdown is called, and nothing in
     * this class restarts the server.
     */
    private void pingWithRetries() {
        int timeout = 70;
        for (int i = 0; i < 3; i++) {
            try {
                Future<Boolean> pingFuture = executor.submit(new PingCallable());
                this.available = pingFuture.get(timeout, TimeUnit.MILLISECONDS);
                if (this.available) {
                    return;
                }
            } catch (InterruptedException | ExecutionException | TimeoutException e) {
            }
            timeout = timeout * 2;
        }
        shutdown();
    }

    private final class PingCallable implements Callable<Boolean> {

        @Override
        public Boolean call() throws Exception {

            return pingServer();
        }
    }

    /**
     * Sends a request through the proxy itself and compares exactly the first seven bytes read
     * against "ping ok". Any ProxyCacheException counts as a failed ping, and the source is closed
     * either way.
     */
    private boolean pingServer() throws ProxyCacheException {
        String pingUrl = buildProxyUrl("ping");
        HttpUrlSource newSourceNoCache = new HttpUrlSource(pingUrl);
        try {
            byte[] expectedResponse = "ping ok".getBytes();
            newSourceNoCache.open(0, true);
            byte[] response = new byte[expectedResponse.length];
            newSourceNoCache.read(response);
            return Arrays.equals(expectedResponse, response);
        } catch (ProxyCacheException e) {
            return false;
        } finally {
            newSourceNoCache.close();
        }
    }

    private String buildProxyUrl(String url) {
        return String.format("http://%s:%d/%s", PROXY_HOST, port, ProxyCacheUtils.encode(url));
    }

    /**
     * Creates and registers a cache on first use and never returns null. So even the read-only
     * getters below create an entry for a URL that has not been seen before.
     */
    private HttpProxyCache getProxyCache(String url) throws ProxyCacheException {
        synchronized (lock) {
            String cacheName = config.fileNameGenerator.generate(url);
            HttpProxyCache httpProxyCache = proxyCaches.get(cacheName);

            if (httpProxyCache == null) {
                httpProxyCache = new HttpProxyCache(url, config, this);

                proxyCaches.put(cacheName, httpProxyCache);
            }

            return httpProxyCache;
        }

    }

    private void processSocket(Socket socket) {
        try {
            HttpRequest request = HttpRequest.parse(socket.getInputStream());
            String url = request.uri;
            // Ping requests are answered directly and never touch a cache.
            if ("ping".equals(url)) {
                respondPing(socket);
            } else {
                // Range requests go to processPartial and all others go to process.
                if (request.rangeRequest) {
                    getProxyCache(url).processPartial(request, socket);
                } else {
                    getProxyCache(url).process(request, socket);
                }
            }
        } catch (SocketException e) {
            Log.d("AVSDK", "HttpProxyCacheServer processSocket SocketException " + e);
            DWLogUtils.e(DWLogUtils.getStackTraceString(e));
        } catch (ProxyCacheException e) {
            Log.d("AVSDK", "HttpProxyCacheServer processSocket ProxyCacheException " + e);
            DWLogUtils.e(DWLogUtils.getStackTraceString(e));
        } catch (IOException e) {
            Log.d("AVSDK", "HttpProxyCacheServer processSocket IOException " + e);
            available = false;
        } catch (Exception e) {
            Log.d("AVSDK", "HttpProxyCacheServer processSocket Exception " + e);
            DWLogUtils.e(DWLogUtils.getStackTraceString(e));
        } finally {
            // Runs on every outcome, so each accepted socket is released.
            releaseSocket(socket);
        }
    }

    /**
     * Shuts down input, then output, then closes. Each helper swallows its own exception, so a
     * failure in one step does not skip the later ones.
     */
    private void releaseSocket(Socket socket) {
        closeSocketInput(socket);
        closeSocketOutput(socket);
        closeSocket(socket);
    }

    private void closeSocketInput(Socket socket) {
        try {
            if (!socket.isInputShutdown()) {
                socket.shutdownInput();
            }
        } catch (SocketException e) {
            Log.d("AVSDK", "HttpProxyCacheServer closeSocketInput SocketException = " + e);
        } catch (IOException e) {
            Log.d("AVSDK", "HttpProxyCacheServer closeSocketInput IOException = " + e);
        }
    }

    private void closeSocketOutput(Socket socket) {
        try {
            if (!socket.isOutputShutdown()) {
                socket.shutdownOutput();
            }
        } catch (IOException e) {
            Log.d("AVSDK", "HttpProxyCacheServer closeSocketInput IOException = " + e);
        }
    }

    private void closeSocket(Socket socket) {
        try {
            if (!socket.isClosed()) {
                socket.close();
            }
        } catch (IOException e) {
            Log.d("AVSDK", "HttpProxyCacheServer closeSocketInput IOException = " + e);
        }
    }

    private void respondPing(Socket socket) throws IOException {
        OutputStream out = socket.getOutputStream();
        // A minimal status line and blank line, followed by the body that pingServer compares.
        out.write("HTTP/1.1 200 OK\n\n".getBytes());
        out.write("ping ok".getBytes());
    }

    /**
     * Closing serverSocket makes a blocked accept throw, which ends waitForRequest. The executor
     * is shut down here as well.
     */
    public void shutdown() {
        // Caches are released first. The interrupt only affects a dedicated wait thread, while
        // closing serverSocket unblocks accept in either mode.
        releaseAll();
        if (waitThread != null) {
            waitThread.interrupt();
        }
        try {
            if (!serverSocket.isClosed()) {
                serverSocket.close();
            }
        } catch (IOException e) {
        }
        // After this the executor accepts no new tasks.
        executor.shutdown();
    }

    /**
     * Returns 0 when the cache lookup throws. The lock is re-entered inside getProxyCache, which
     * is allowed because Java monitors are reentrant.
     */
    public long getCachedLength(String url) {
        Preconditions.checkNotNull(url);
        synchronized (lock) {
            try {
                return getProxyCache(url) == null ? 0 : getProxyCache(url).getLength();
            } catch (ProxyCacheException e) {
                return 0;
            }
        }
    }

    public long getFullLength(String url) {
        Preconditions.checkNotNull(url);
        synchronized (lock) {
            try {
                return getProxyCache(url) == null ? 0 : getProxyCache(url).getFullLength();
            } catch (ProxyCacheException e){
                return 0;
            }
        }
    }

    /**
     * connInfo is a comma-separated list of key=value pairs. For "a=1, connType=wifi" this returns
     * "wifi". A pair such as "k=a=b" splits into three parts and is skipped, and if the key is
     * absent the result is the empty string.
     */
    public String getConnType(String url) {
        String connInfo = "";
        String connType = "";
        synchronized (lock) {
            try {
                if (getProxyCache(url) != null)
                    connInfo = getProxyCache(url).getConnInfo();
            } catch (ProxyCacheException e) {
            }
        }
        // Parsing happens outside the lock because it works only on the local string.
        if(!connInfo.isEmpty()) {
            String[] connInfos = connInfo.split(",");
            for (int i = 0; i < connInfos.length; i++) {
                String str = connInfos[i].trim();
                if (str == null || str.isEmpty()) {
                    continue;
                }
                String[] value = str.split("=");
                if (value.length != 2) {
                    continue;
                }
                if ("connType".equals(value[0])) {
                    connType = value[1];
                    break;
                }
            }
        }
        return connType;
    }

    /**
     * Returns 0 only when getProxyCache throws.
     */
    public int getCachedSpanCount(String url) {
        Preconditions.checkNotNull(url);
        synchronized (lock) {
            try {
                return getProxyCache(url).getSpanCount();
            } catch (ProxyCacheException e){
                return 0;
            }
        }
    }

    /**
     * Besides available, requires an existing, writable cache directory. A failed check clears
     * available, and only the constructor's ping ever sets it true, so after that every call
     * returns the original URL.
     */
    public String getProxyUrlIfReady(String url) {
        if (available && config != null && config.cacheDirectory != null
                && config.cacheDirectory.exists() && config.cacheDirectory.canWrite()) {
            return buildProxyUrl(url);
        } else {
            available = false;
            return url;
        }
    }


    public long getTotalSpanSize(String url) {
        Preconditions.checkNotNull(url);
        synchronized (lock) {
            try {
                return getProxyCache(url) == null ? 0 : getProxyCache(url).getTotalSpanSize();
            } catch (ProxyCacheException e){
                return 0;
            }
        }
    }


    public static final class Builder {

        private File cacheDirectory;
        private FileNameGenerator fileNameGenerator;
        private DiskUsage diskUsage;
        private SpanCacheDatabaseHelper databaseHelper;

        /**
         * With span caching on, uses the span directory and a database helper. Otherwise
         * databaseHelper stays null.
         */
        public Builder(Context context) {
            if (isSpanCacheEnabled()) {
                this.cacheDirectory = StorageUtils.getIndividualCacheDirectoryWithSpan(context);
                this.databaseHelper = SpanCacheDatabaseHelper.getInstance(context);
            } else {
                this.cacheDirectory = StorageUtils.getIndividualCacheDirectory(context);
            }
            // 419430400 is 400 × 1024 × 1024 bytes, and 100 is passed as the second limit.
            this.diskUsage = new TotalSizeCountLruDiskUsage(419430400L, 100);
            this.fileNameGenerator = new Md5FileNameGenerator();
        }

        private CacheConfig createConfig() {
            return new CacheConfig(cacheDirectory, fileNameGenerator, diskUsage, databaseHelper);
        }

        /**
         * Yields the same kind of server as the public constructor, built from this Builder's
         * fields.
         */
        public HttpProxyCacheServer build() {
            CacheConfig config = createConfig();
            return new HttpProxyCacheServer(config);
        }

    }

    public SpanCacheIndex getIndex() {
        return index;
    }

    /**
     * If the adapters are still null on the first call, configChecked is set anyway and the result
     * stays false for the life of the process. Span caching turns on only when the switch reads
     * "true" and the A/B bucket is "useSpan".
     */
    public static boolean isSpanCacheEnabled() {
        if (errorCount > 3) {
            // too many recorded errors: span cache stays off
            return false;
        } else if (!configChecked) {
            configChecked = true;
            if (MediaAdapteManager.mConfigAdapter != null && MediaAdapteManager.mABTestAdapter != null) {
                boolean isOpen = "true".equals(MediaAdapteManager.mConfigAdapter.getConfig("DWInteractive", "enableSpanCache", "false"));
                if (isOpen) {
                    String ab = MediaAdapteManager.mABTestAdapter.getBucket("spancache_ab_component", "spancache_ab_module");
                    if ("useSpan".equals(ab)) {
                        spanEnabled = true;
                    } else {
                        spanEnabled = false;
                    }
                }
            }
        }
        return spanEnabled;
    }

    /**
     * Although this is an instance method, it increments the static counter, so errors from any
     * instance count toward disabling span caching globally.
     */
    public void recordError() {
        errorCount += 1;
    }

    /**
     * In span mode, membership in the index decides the answer. Otherwise a non-empty
     * "<name>.download" temp file also counts as cached, so a 1-byte temp file returns true even
     * if the final file is absent.
     */
    public boolean isCached(String uri) {
        if (isSpanCacheEnabled()) {
            String name = config.getFileName(uri);
            return index.contains(name);
        } else {
            File file = config.getCacheFile(uri);
            File tmp = new File(file.getParentFile(), file.getName() + ".download");
            if (tmp.exists() && tmp.length() > 0) {
                return true;
            } else {
                return file.exists();
            }
        }
    }

    public boolean isAvailable() {
        return available;
    }

    /**
     * Removes and releases the cache under the lock, and does nothing for an unknown URL. A later
     * request for the same URL creates a fresh cache through getProxyCache.
     */
    public void evictProxyCache(String url) {
        synchronized (lock) {
            String cacheName = config.fileNameGenerator.generate(url);
            HttpProxyCache httpProxyCache = null;
            if (null != proxyCaches && proxyCaches.containsKey(cacheName)) {
                httpProxyCache = proxyCaches.get(cacheName);
                proxyCaches.remove(cacheName);
            } else {
                return;
            }
            if (null != httpProxyCache) {
                httpProxyCache.release();
            }
        }
    }
}
