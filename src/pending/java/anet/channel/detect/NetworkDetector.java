/*
 * Runs three kinds of network diagnostics from static state. A "horse race" thread tests the
 * strategies that arrive with strategy updates. It does so only while the app is in the
 * background. It tries each strategy over HTTP(S), a long-link session or a raw TCP socket, and
 * commits timing stats. A per-request detector keeps the last ten request results. When most of
 * them failed with certain codes, it builds a JSON report of network info, pings and a traceroute,
 * and logs it. An MTU probe runs on network changes and is rate-limited per network id for five
 * days. The id is tracked both in memory and in shared preferences. registerListener wires all of
 * this up, so it must be called first.
 */
package anet.channel.detect;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Pair;

import anet.channel.AwcnConfig;
import anet.channel.GlobalAppRuntimeInfo;
import anet.channel.RequestCb;
import anet.channel.Session;
import anet.channel.appmonitor.AppMonitor;
import anet.channel.bytes.ByteArray;
import anet.channel.entity.ConnInfo;
import anet.channel.entity.ConnType;
import anet.channel.entity.Event;
import anet.channel.entity.EventCb;
import anet.channel.request.Request;
import anet.channel.session.HttpConnector;
import anet.channel.session.TnetSpdySession;
import anet.channel.statist.HorseRaceStat;
import anet.channel.statist.MtuDetectStat;
import anet.channel.statist.RequestStatistic;
import anet.channel.status.NetworkStatusHelper;
import anet.channel.strategy.ConnProtocol;
import anet.channel.strategy.IConnStrategy;
import anet.channel.strategy.IStrategyListener;
import anet.channel.strategy.StrategyCenter;
import anet.channel.strategy.StrategyResultParser;
import anet.channel.strategy.utils.Utils;
import anet.channel.thread.ThreadPoolExecutorFactory;
import anet.channel.util.ALog;
import anet.channel.util.AppLifecycle;
import anet.channel.util.HttpUrl;
import anet.channel.util.TlsSniSocketFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import org.android.netutil.NetUtils;
import org.android.netutil.PingResult;
import org.android.netutil.PingTask;
import org.android.spdy.SpdyAgent;
import org.android.spdy.SpdySessionKind;
import org.android.spdy.SpdyVersion;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field and method is static, so one process-wide detector exists; the default constructor
 * is never needed.
 */
public class NetworkDetector {

    /**
     * Pending race tasks keyed by host. A second update for the same host replaces an unprocessed
     * task. TreeMap makes pollFirstEntry take hosts in sorted order. Access is guarded by
     * synchronized(tasks), not by the ReentrantLock.
     */
    private static final TreeMap<String, StrategyResultParser.HrTask> tasks = new TreeMap<>();

    /**
     * Counter behind the "HR"-prefixed sequence ids; the three race task kinds share it, so ids
     * are unique across them.
     */
    private static final AtomicInteger seq = new AtomicInteger(1);

    /**
     * Guards only the two conditions below. A signal sent while the race thread is not waiting is
     * lost, which is why the loop re-checks background state itself.
     */
    private static final ReentrantLock lock = new ReentrantLock();

    private static final Condition enterBackground = lock.newCondition();
    private static final Condition taskArrived = lock.newCondition();

    /**
     * Created and started on the first strategy update that carries tasks, and never reset
     * afterwards.
     */
    private static volatile Thread thread = null;

    /**
     * Last IP of a successful request to each of the three fixed hosts. Written on the detect
     * executor by commitDetect and read by buildPingInfo.
     */
    private static String mtopCurrentIp;
    private static String accsCurrentIp;
    private static String cdnCurrentIp;
    /**
     * The ten most recent (url, statusCode) pairs. It is cleared on every network change and after
     * each exception report.
     */
    private static LimitedQueue<Pair<String, Integer>> recentRequestHistory = new LimitedQueue<>(10);
    /**
     * Epoch millis before which no new exception report starts. It is set 30 minutes ahead after a
     * trigger and reset to 0 on a network change.
     */
    private static long exceptionDetectExpiredTime;

    /**
     * In-memory copy of the per-network MTU expiry times, so repeated checks skip reading shared
     * preferences.
     */
    private static HashMap<String, Long> mtuDetectHistory = new HashMap<>();


    /**
     * Body of the race thread. It blocks until the app is in the background and tasks exist, then
     * drains tasks one by one. It loops forever.
     */
    private static final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            ALog.e("awcn.NetworkDetector", "network detect thread start", null);

            while (true) {
                try {
                    // Each condition is awaited at most once per pass. A signal or interruption
                    // moves on, and any exception is swallowed so the thread never dies here.
                    lock.lock();
                    if (!GlobalAppRuntimeInfo.isAppBackground()) {
                        enterBackground.await();
                    }
                    if (tasks.isEmpty()) {
                        taskArrived.await();
                    }
                } catch (Exception e) {
                    // ignore
                } finally {
                    lock.unlock();
                }


                // isAppBackground is re-checked before every task. If the app returns to the
                // foreground, the remaining tasks stay queued until the next background signal.
                while (GlobalAppRuntimeInfo.isAppBackground()) {
                    Map.Entry<String, StrategyResultParser.HrTask> entry = null;
                    synchronized (tasks) {
                        // When horse racing has been switched off, everything queued is discarded
                        // rather than run.
                        if (!AwcnConfig.isHorseRaceEnable()) {
                            tasks.clear();
                        } else {
                            entry = tasks.pollFirstEntry();
                        }
                    }

                    // Queue drained: go back to waiting in the outer loop.
                    if (entry == null) {
                        break;
                    }
                    try {
                        StrategyResultParser.HrTask task = entry.getValue();
                        // Runs synchronously on this thread, so races never overlap. A failure is
                        // logged and the next task still runs.
                        startTask(task);
                    } catch (Exception e) {
                        ALog.e("awcn.NetworkDetector", "start hr task failed", null, e);
                    }
                }

            }

        }
    };


    /**
     * Registers three listeners. Strategy updates enqueue race tasks and wake the thread. Entering
     * the background also wakes it. Network changes reset the failure history and start an MTU
     * probe.
     */
    public static void registerListener() {
        ALog.i("awcn.NetworkDetector", "registerListener", null);
        StrategyCenter.getInstance().registerListener(new IStrategyListener() {
            @Override
            public void onStrategyUpdated(StrategyResultParser.HttpDnsResponse response) {

                ALog.i("awcn.NetworkDetector", "onStrategyUpdated", null);
                // Updates are ignored when racing is disabled or no tasks came with them.
                if (!AwcnConfig.isHorseRaceEnable() || response.hrTasks == null
                        || response.hrTasks.length == 0) {
                    return;
                }
                if (thread == null) {
                    thread = new Thread(runnable);
                    thread.setName("AWCN HR");
                    thread.start();

                    ALog.i("awcn.NetworkDetector", "start horse race thread", null);
                }

                // Tasks are stored before the signal below, so the woken thread finds them on its
                // first poll.
                synchronized (tasks) {
                    for (int i = 0; i < response.hrTasks.length; ++i) {
                        StrategyResultParser.HrTask task = response.hrTasks[i];
                        tasks.put(task.host, task);
                    }
                }

                lock.lock();
                try {
                    // Wakes the thread only if it is waiting for tasks. If it is waiting for the
                    // background instead, the tasks simply wait in the map.
                    taskArrived.signal();
                } finally {
                    lock.unlock();
                }
            }
        });

        AppLifecycle.registerLifecycleListener(new AppLifecycle.AppLifecycleListener() {
            @Override
            public void forground() {
                // Nothing to do on foreground: the drain loop stops by itself because it checks
                // the background flag before each task.
                return;
            }

            @Override
            public void background() {
                ALog.i("awcn.NetworkDetector", "background", null);
                lock.lock();
                try {
                    // Releases the thread from its enterBackground wait.
                    enterBackground.signal();
                } finally {
                    lock.unlock();
                }
            }
        });

        NetworkStatusHelper.addStatusChangeListener(new NetworkStatusHelper.INetworkStatusChangeListener() {
            @Override
            public void onNetworkStatusChanged(final NetworkStatusHelper.NetworkStatus networkStatus) {
                // The work runs on the detect executor, keeping pings and preference reads off the
                // callback thread.
                ThreadPoolExecutorFactory.submitDetectTask(new Runnable() {
                    @Override
                    public void run() {
                        // Failures seen on the previous network say nothing about the new one, so
                        // both the history and the cooldown start over.
                        recentRequestHistory.clear();
                        exceptionDetectExpiredTime = 0;
                        try {
                            // The MTU probe is skipped when the status is NO or NONE.
                            if (networkStatus != NetworkStatusHelper.NetworkStatus.NO && networkStatus != NetworkStatusHelper.NetworkStatus.NONE) {
                                mtuDetectTask(NetworkStatusHelper.getUniqueId(networkStatus));
                            }
                        } catch (Exception e) {
                            ALog.e("awcn.NetworkDetector", "MTU detecet fail.", null, e);
                        }
                    }
                });
            }
        });
    }


    /**
     * Dispatches every strategy of a task by protocol, ignoring case. http/https go to the
     * short-link test, http2/spdy/quic to the long-link test, and tcp to the socket test. Any
     * other protocol is skipped silently. Strategies run one after another.
     */
    private static void startTask(StrategyResultParser.HrTask hrTask) {
        if (hrTask.strategies == null || hrTask.strategies.length == 0) {
            return;
        }
        String host = hrTask.host;
        for (int i = 0; i < hrTask.strategies.length; ++i) {
            StrategyResultParser.Strategy strategy = hrTask.strategies[i];
            String protocol = strategy.aisles.protocol;
            if (protocol.equalsIgnoreCase("http") || protocol.equalsIgnoreCase("https")) {
                startShortLinkTask(host, strategy);
            } else if (protocol.equalsIgnoreCase("http2") || protocol.equalsIgnoreCase("spdy")
                    || protocol.equalsIgnoreCase("quic")) {
                startLongLinkTask(host, strategy);
            } else if (protocol.equalsIgnoreCase("tcp")) {
                startTcpTask(host, strategy);
            }

        }

    }

    /**
     * http/https短链接任务
     */
    private static void startShortLinkTask(String host, StrategyResultParser.Strategy strategy) {
        // The URL is protocol, "://", host and the strategy path joined as they are. If parsing
        // fails, nothing is tested or committed.
        String url = new StringBuilder(strategy.aisles.protocol).append("://").append(host).append(strategy.path).toString();
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl != null) {
            ALog.i("awcn.NetworkDetector", "startShortLinkTask", null, "url", httpUrl);
            // Sends "Connection: close" with redirects off, so each race is a single exchange. The
            // SNI socket factory is given the host name, because the connection targets the
            // strategy's ip rather than a DNS lookup of the host.
            Request request = new Request.Builder().setUrl(httpUrl).addHeader("Connection", "close")
                    .setConnectTimeout(strategy.aisles.cto).setReadTimeout(strategy.aisles.rto).setRedirectEnable(false)
                    .setSslSocketFactory(new TlsSniSocketFactory(host))
                    .setSeq("HR" + seq.getAndIncrement()).build();
            // Hands the strategy's ip and port to the request so this race tests that exact
            // address.
            request.setDnsOptimize(strategy.ip, strategy.aisles.port);

            long start = System.currentTimeMillis();
            HttpConnector.Response response = HttpConnector.connect(request);
            // The timing covers the whole connect call including the response. For that reason
            // reqTime is later set equal to connTime.
            long connTime = System.currentTimeMillis() - start;
            HorseRaceStat stat = new HorseRaceStat(host, strategy);
            stat.connTime = connTime;
            // A non-positive httpCode means the connection failed, and connRet keeps its default.
            // Otherwise connRet is 1, and reqRet is 1 only for 200. For example, 302 gives connRet
            // 1, reqRet 0 and reqErrorCode 302.
            if (response.httpCode <= 0) {
                stat.connErrorCode = response.httpCode;
            } else {
                stat.connRet = 1;
                stat.reqRet = response.httpCode == 200 ? 1 : 0;
                stat.reqErrorCode = response.httpCode;
                stat.reqTime = stat.connTime;
            }
            // Adds ping counts only when the ip is IPv6 and ping6 is enabled.
            startPing6Task(strategy.ip, stat);
            AppMonitor.getInstance().commitStat(stat);

        }
    }

    /**
     * 长链接http2/spdy/quic任务
     */
    private static void startLongLinkTask(String host, final StrategyResultParser.Strategy strategy) {
        // A strategy whose protocol maps to no ConnType is skipped without a stat.
        final ConnProtocol connProtocol = ConnProtocol.valueOf(strategy.aisles);
        ConnType connType = ConnType.valueOf(connProtocol);
        if (connType != null) {
            ALog.i("awcn.NetworkDetector", "startLongLinkTask", null, "host", host, "ip", strategy.ip, "port", strategy.aisles.port, "protocol", connProtocol);
            final String seqNum = "HR" + seq.getAndIncrement();
            // The scheme of the connection URL follows whether the ConnType uses SSL.
            ConnInfo connInfo = new ConnInfo(((connType.isSSL()) ? "https://" : "http://") + host, seqNum, makeConnStrategy(connProtocol, strategy));
            final TnetSpdySession tnetSpdySession = new TnetSpdySession(GlobalAppRuntimeInfo.getContext(), connInfo);
            final HorseRaceStat stat = new HorseRaceStat(host, strategy);
            final long start = System.currentTimeMillis();
            // The connTime == 0 guard makes only the first event count; later events on this
            // session change nothing.
            tnetSpdySession.registerEventcb(257, new EventCb() {
                @Override
                public void onEvent(Session session, int eventType, Event event) {
                    if (stat.connTime == 0) {
                        stat.connTime = System.currentTimeMillis() - start;
                        // Event type 1 is handled as a successful connect. A request for the
                        // strategy path is then sent on the session's host, and the waiter is
                        // woken only when that request finishes.
                        if (eventType == 1) {
                            ALog.i("awcn.NetworkDetector", "tnetSpdySession connect success", seqNum);
                            stat.connRet = 1;
                            String url = new StringBuilder(session.getHost()).append(strategy.path).toString();
                            HttpUrl httpUrl = HttpUrl.parse(url);
                            if (httpUrl != null) {
                                Request request = new Request.Builder().setUrl(httpUrl)
                                        .setReadTimeout(strategy.aisles.rto)
                                        .setRedirectEnable(false)
                                        .setSeq(seqNum).build();
                                tnetSpdySession.request(request, new RequestCb() {
                                    @Override
                                    public void onDataReceive(ByteArray data, boolean fin) {

                                    }

                                    @Override
                                    public void onResponseCode(int httpCode, Map<String, List<String>> headers) {

                                        // Kept so onFinish can tell whether a response code
                                        // arrived at all.
                                        stat.reqErrorCode = httpCode;
                                    }

                                    @Override
                                    public void onFinish(int statusCode, String msg, RequestStatistic rs) {

                                        ALog.i("awcn.NetworkDetector", "LongLinkTask request finish", seqNum, "statusCode", statusCode, "msg", msg);
                                        // With no response code, the finish status becomes the
                                        // error code and reqRet keeps its default. Otherwise
                                        // reqRet is 1 only for a 200 response.
                                        if (stat.reqErrorCode == 0) {
                                            stat.reqErrorCode = statusCode;
                                        } else {
                                            stat.reqRet = stat.reqErrorCode == 200 ? 1 : 0;
                                        }

                                        // Measured from the connect start, so reqTime includes the
                                        // connect time.
                                        stat.reqTime = System.currentTimeMillis() - start;
                                        // Wakes the racing thread blocked in stat.wait below.
                                        synchronized (stat) {
                                            stat.notify();
                                        }
                                    }
                                });
                            }
                        } else {
                            // Any other first event counts as a failed connect. Its error code is
                            // recorded and the waiter is released at once.
                            stat.connErrorCode = event.errorCode;
                            synchronized (stat) {
                                stat.notify();
                            }
                        }
                    }

                }
            });
            tnetSpdySession.connect();
            // Waits up to the strategy's connect timeout, or 10000 ms when that is 0. The wait
            // returns either on notify or on timeout, and the stat is committed either way.
            synchronized (stat) {
                try {
                    stat.wait(strategy.aisles.cto == 0 ? 10000 : strategy.aisles.cto);
                    // On a timeout with no event at all, connTime is filled with the elapsed time
                    // so the stat still shows how long it waited.
                    if (stat.connTime == 0) {
                        stat.connTime = System.currentTimeMillis() - start;
                    }
                    startPing6Task(strategy.ip, stat);
                    AppMonitor.getInstance().commitStat(stat);
                } catch (InterruptedException e) {
                    // ignore
                }
            }
            // The session is closed after the stat is committed, including after an interruption.
            // Events arriving later are ignored by the guard.
            tnetSpdySession.close(false);
        }
    }

    /**
     * Adapts a parsed strategy into the IConnStrategy that ConnInfo needs. It reports zero retries
     * and zero heartbeat, so the session makes one attempt with no keep-alive.
     */
    private static IConnStrategy makeConnStrategy(final ConnProtocol connProtocol, final StrategyResultParser.Strategy strategy) {
        return new IConnStrategy() {
            @Override
            public String getIp() {
                return strategy.ip;
            }

            @Override
            public int getIpType() {
                return 1;
            }

            @Override
            public int getIpSource() {
                return 2;
            }

            @Override
            public int getPort() {
                return strategy.aisles.port;
            }

            @Override
            public ConnProtocol getProtocol() {
                return connProtocol;
            }

            @Override
            public int getConnectionTimeout() {
                return strategy.aisles.cto;
            }

            @Override
            public int getReadTimeout() {
                return strategy.aisles.rto;
            }

            @Override
            public int getRetryTimes() {
                return 0;
            }

            @Override
            public int getHeartbeat() {
                return 0;
            }
        };
    }

    /**
     * tcp任务
     */
    private static void startTcpTask(String host, StrategyResultParser.Strategy strategy) {
        // Counts a race as connected when the Socket constructor returns. Any IOException is
        // recorded as connErrorCode -404, with the elapsed time kept. Unlike the other two kinds,
        // no ping data is added here.
        String seqNum = "HR" + seq.getAndIncrement();
        ALog.i("awcn.NetworkDetector", "startTcpTask", seqNum, "ip", strategy.ip, "port", strategy.aisles.port);
        HorseRaceStat stat = new HorseRaceStat(host, strategy);
        long start = System.currentTimeMillis();
        try {

            Socket socket = new Socket(strategy.ip, strategy.aisles.port);
            socket.setSoTimeout(strategy.aisles.cto == 0 ? 10000 : strategy.aisles.cto);
            ALog.i("awcn.NetworkDetector", "socket connect success", seqNum);
            stat.connRet = 1;
            stat.connTime = System.currentTimeMillis() - start;
            socket.close();
        } catch (IOException e) {
            stat.connTime = System.currentTimeMillis() - start;
            stat.connErrorCode = -404;
        }

        AppMonitor.getInstance().commitStat(stat);
    }

    private static void startPing6Task(String ip, HorseRaceStat stat) {
        // Runs only for IPv6 addresses with ping6 enabled: 3 pings with a 1000 ms timeout.
        if (AwcnConfig.isPing6Enable() && Utils.isIPV6Address(ip)) {
            int timeout = 1000;
            int count = 3;
            PingTask task = new PingTask(ip, timeout, count, 0, 0, null);
            int successCount = 0;
            int timeoutCount = 0;
            PingResult[] result = task.get();
            // A null result counts all 3 as timeouts. Otherwise a negative rtt is a timeout; for
            // example, rtts 12, -1, 30 give 2 successes and 1 timeout.
            if (result == null) {
                timeoutCount = count;
            } else {
                for (PingResult p : result) {
                    if (p.rtt < 0) {
                        timeoutCount++;
                    } else {
                        successCount++;
                    }
                }
            }
            stat.pingSuccessCount = successCount;
            stat.pingTimeoutCount = timeoutCount;
            // The local IP is read before release, while the task still holds it.
            stat.localIP = task.getLocalIPStr();
            task.release();
        }
    }


    /**
     * The enable flag is checked on the caller's thread, and the rest runs on the detect executor.
     * A null statistic is dropped there.
     */
    public static void commitDetect(final RequestStatistic rs) {
        if (!AwcnConfig.isNetworkDetectEnable()) {
            ALog.e("awcn.NetworkDetector", "network detect closed.", null);
            return;
        }
        ThreadPoolExecutorFactory.submitDetectTask(new Runnable() {
            @Override
            public void run() {
                try {
                    if (rs == null) {
                        return;
                    }
                    // Only successful requests (ret 0) that carry an IP update the current IP of
                    // the three fixed hosts.
                    if (!TextUtils.isEmpty(rs.ip) && rs.ret == 0) {
                        if ("api-gateway.example".equalsIgnoreCase(rs.host)) {
                            mtopCurrentIp = rs.ip;
                        } else if ("message-gateway.example".equalsIgnoreCase(rs.host)) {
                            accsCurrentIp = rs.ip;
                        } else if ("image-cdn.example".equalsIgnoreCase(rs.host)) {
                            cdnCurrentIp = rs.ip;
                        }
                    }
                    // Every request with a URL enters the history whatever its result. Past ten
                    // entries, the oldest is evicted.
                    if (!TextUtils.isEmpty(rs.url)) {
                        recentRequestHistory.add(Pair.create(rs.url, rs.statusCode));
                    }
                    if (isNeedExceptionDetect()) {
                        exceptionDetectTask();
                    }
                } catch (Exception e) {
                    ALog.e("awcn.NetworkDetector", "network detect fail.", null, e);
                }
            }
        });
    }

    /**
     * Builds one JSON report: network info, pings to the next hop and the three fixed hosts, and
     * the recent request results. The report is only logged. Every ping blocks, so the report is
     * built on the detect executor.
     */
    private static void exceptionDetectTask() throws JSONException {
        ALog.e("awcn.NetworkDetector", "network detect start.", null);
        // Obtains the agent instance before any PingTask is created; the returned value is not
        // used.
        SpdyAgent.getInstance(GlobalAppRuntimeInfo.getContext(), SpdyVersion.SPDY3, SpdySessionKind.NONE_SESSION);
        JSONObject result = new JSONObject();
        JSONObject networkInfo = new JSONObject();
        NetworkStatusHelper.NetworkStatus networkStatus = NetworkStatusHelper.getStatus();
        networkInfo.put("status", networkStatus.getType());
        networkInfo.put("subType", NetworkStatusHelper.getNetworkSubType());
        // Extra details are added only when a network exists. Mobile networks get APN and carrier;
        // others get the Wi-Fi BSSID and SSID.
        if (networkStatus != NetworkStatusHelper.NetworkStatus.NO) {
            if (networkStatus.isMobile()) {
                networkInfo.put("apn", NetworkStatusHelper.getApn());
                networkInfo.put("carrier", NetworkStatusHelper.getCarrier());
            } else {
                networkInfo.put("bssid", NetworkStatusHelper.getWifiBSSID());
                networkInfo.put("ssid", NetworkStatusHelper.getWifiSSID());
            }
            networkInfo.put("proxy", NetworkStatusHelper.getProxyType());
        }

        result.put("NetworkInfo", networkInfo);

        String nextHopIp = null;
        // The hop index passed to getPreferNextHop is 1 on Wi-Fi and 2 otherwise.
        int hop = networkStatus.isWifi() ? 1 : 2;
        nextHopIp = NetUtils.getPreferNextHop("114.114.114.114", hop);
        PingTask localTask = null;
        // With no next hop found, localTask stays null and its "ping" entry becomes an empty
        // array.
        if (!TextUtils.isEmpty(nextHopIp)) {
            localTask = new PingTask(nextHopIp, 1000, 3, 0, 0, null);
        }
        // All three DetectInfo objects, with their ping tasks, are created before any result is
        // read. Results are read later inside getPingResult.
        DetectInfo mtopDetectInfo = buildPingInfo("api-gateway.example", mtopCurrentIp);
        DetectInfo cdnDetectInfo = buildPingInfo("image-cdn.example", cdnCurrentIp);
        DetectInfo accsDetectInfo = buildPingInfo("message-gateway.example", accsCurrentIp);

        JSONObject localTaskDetect = new JSONObject();
        localTaskDetect.put("nextHop", nextHopIp);
        localTaskDetect.put("ping", getPingArray(localTask));
        result.put("LocalDetect", localTaskDetect);

        JSONArray internetArray = new JSONArray();
        internetArray.put(getPingResult(mtopDetectInfo));
        internetArray.put(getPingResult(cdnDetectInfo));
        internetArray.put(getPingResult(accsDetectInfo));
        result.put("InternetDetect", internetArray);

        JSONObject bizArray = new JSONObject();
        // Keyed by URL, so a URL seen twice keeps only its latest status.
        for (Pair<String, Integer> pair : recentRequestHistory) {
            bizArray.put(pair.first, pair.second);
        }
        result.put("BizDetect", bizArray);

        // Cleared so the next report needs ten fresh requests.
        recentRequestHistory.clear();

        ALog.e("awcn.NetworkDetector", "network detect result: " + result.toString(), null);
    }

    /**
     * Triggers a report only when all of these hold: the history holds exactly ten entries, there
     * is a network, and the cooldown has passed. In addition, more than half of the entries must
     * have one of the five listed status codes.
     */
    private static boolean isNeedExceptionDetect() {

        if (recentRequestHistory.size() != 10) {
            return false;
        }

        if (NetworkStatusHelper.getStatus() == NetworkStatusHelper.NetworkStatus.NO) {
            ALog.e("awcn.NetworkDetector", "no network", null);
            return false;
        }

        long now = System.currentTimeMillis();
        if (now < exceptionDetectExpiredTime) {
            return false;
        }

        int exceptionCount = 0;
        for (Pair<String, Integer> pair : recentRequestHistory) {
            int s = pair.second;
            if (s == -202 || s == -400 || s == -401 || s == -405 || s == -406) {
                exceptionCount++;
            }
        }
        // The ten matches the history size. Five matches give 10, which is not > 10, so no report;
        // six give 12, so a report.
        boolean result = exceptionCount * 2 > 10;

        if (result) {
            // A trigger starts a 30-minute (1800000 ms) cooldown.
            exceptionDetectExpiredTime = now + 1800000L;
        }
        return result;
    }

    /**
     * Probes hops 1 to step toward ip, timing each getPreferNextHop call. It stops early once a
     * hop equals ip. The result is keyed by hop number, and an empty ip gives an empty map.
     */
    private static HashMap<Integer, Pair<String, Double>> traceRoute(String ip, int step) {
        HashMap<Integer, Pair<String, Double>> result = new HashMap<>();
        if (TextUtils.isEmpty(ip)) {
            return result;
        }
        for (int i = 1; i <= step; i++) {
            // nanoTime divided by 1000 gives microseconds. The difference divided by 1000.0 gives
            // milliseconds, so 2500 µs becomes 2.5.
            long start = System.nanoTime() / 1000;
            String hop = NetUtils.getPreferNextHop(ip, i);
            long end = System.nanoTime() / 1000;
            double rtt = (end - start) / 1000.0;
            if (TextUtils.isEmpty(hop)) {
                // A hop that could not be found is shown as "*".
                hop = "*";
            }
            result.put(i, Pair.create(hop, rtt));
            if (ip.equals(hop)) {
                break;
            }
        }
        return result;
    }

    /**
     * Per-host probe data. currentIp is the IP in use by requests or strategies, and localIp comes
     * from the system resolver. The three tasks stay null when neither IP is known.
     */
    private static class DetectInfo {
        String host;
        String currentIp;
        String localIp;
        PingTask defaultTask;
        PingTask mtu1200Task;
        PingTask mtu1460Task;
    }

    private static DetectInfo buildPingInfo(String host, String currentIp) {
        DetectInfo detectInfo = new DetectInfo();
        detectInfo.host = host;

        try {
            // A failed system lookup leaves localIp null.
            InetAddress address = InetAddress.getByName(host);
            detectInfo.localIp = address.getHostAddress();
        } catch (UnknownHostException ignore) {
        }

        // Prefers the IP of the last successful request. Otherwise it takes the first strategy IP
        // known for the host.
        if (!TextUtils.isEmpty(currentIp)) {
            detectInfo.currentIp = currentIp;
        } else {
            List<IConnStrategy> strategyList = StrategyCenter.getInstance().getConnStrategyListByHost(host);
            if (strategyList != null && !strategyList.isEmpty()) {
                detectInfo.currentIp = strategyList.get(0).getIp();
            }
        }

        // Pings go to currentIp when known, falling back to localIp.
        String pingIp = "";
        if (!TextUtils.isEmpty(detectInfo.currentIp)) {
            pingIp = detectInfo.currentIp;
        } else if (!TextUtils.isEmpty(detectInfo.localIp)) {
            pingIp = detectInfo.localIp;
        }

        if (!TextUtils.isEmpty(pingIp)) {
            // timeout 1000ms, 3 pings; payload sizes leave 28 bytes for IP and ICMP headers
            detectInfo.defaultTask = new PingTask(pingIp, 1000, 3, 0, 0, null);
            // For example, 1200 - 28 = 1172 bytes of payload, and 1460 - 28 = 1432.
            detectInfo.mtu1200Task = new PingTask(pingIp, 1000, 3, 1200 - 28, 0, null);
            detectInfo.mtu1460Task = new PingTask(pingIp, 1000, 3, 1460 - 28, 0, null);
        }
        return detectInfo;
    }

    /**
     * Returns an empty object when there was nothing to ping. Otherwise it reads all three tasks
     * through getPingArray, which releases each one. Only the api host also gets a 5-hop
     * traceroute.
     */
    private static JSONObject getPingResult(DetectInfo detectInfo) throws JSONException {
        JSONObject result = new JSONObject();
        if (detectInfo == null || detectInfo.defaultTask == null) {
            return result;
        }
        result.put("host", detectInfo.host);
        result.put("currentIp", detectInfo.currentIp);
        result.put("localIp", detectInfo.localIp);
        result.put("ping", getPingArray(detectInfo.defaultTask));

        JSONObject mtuObject = new JSONObject();
        mtuObject.put("1200", getPingArray(detectInfo.mtu1200Task));
        mtuObject.put("1460", getPingArray(detectInfo.mtu1460Task));
        result.put("MTU", mtuObject);

        if ("api-gateway.example".equals(detectInfo.host)) {
            String ip = "";
            // The traceroute target follows the same preference as the pings: currentIp, then
            // localIp.
            if (!TextUtils.isEmpty(detectInfo.currentIp)) {
                ip = detectInfo.currentIp;
            } else {
                ip = detectInfo.localIp;
            }
            HashMap<Integer, Pair<String, Double>> rtInfos = traceRoute(ip, 5);
            JSONObject traceObject = new JSONObject();
            for (Map.Entry<Integer, Pair<String, Double>> entry : rtInfos.entrySet()) {
                // Each hop value is the hop address and its rtt in milliseconds, separated by two
                // spaces.
                traceObject.put(String.valueOf(entry.getKey()), entry.getValue().first + "  " + entry.getValue().second);
            }

            result.put("traceRoute", traceObject);
        }

        return result;
    }

    /**
     * Blocks on task.get() and turns each result into a "seq=..,hop=..,rtt=.." string. The task is
     * released on every path that had one, so each task can be read only once. A null task or a
     * null result gives an empty array.
     */
    private static JSONArray getPingArray(PingTask task) {
        JSONArray result = new JSONArray();
        if (task == null) {
            return result;
        }
        PingResult[] ping = task.get();
        if (ping == null) {
            task.release();
            return result;
        }
        for (PingResult res : ping) {
            StringBuilder builder = new StringBuilder();
            builder.append("seq=").append(res.seq).append(",")
                    .append("hop=").append(res.hop).append(",")
                    .append("rtt=").append(res.rtt);
            result.put(builder.toString());
        }
        task.release();
        return result;
    }

    /**
     * Checks once per network id whether 1460-byte packets get through to the api host. It commits
     * an MtuDetectStat and then skips that network for five days.
     */
    private static void mtuDetectTask(String uniqueId) {
        if (!AwcnConfig.isNetworkDetectEnable()) {
            ALog.e("awcn.NetworkDetector", "network detect closed.", null);
            return;
        }
        ALog.i("awcn.NetworkDetector", "mtuDetectTask start", null);
        // The agent instance is obtained before any PingTask is built, as in exceptionDetectTask.
        SpdyAgent.getInstance(GlobalAppRuntimeInfo.getContext(), SpdyVersion.SPDY3, SpdySessionKind.NONE_SESSION);
        if (TextUtils.isEmpty(uniqueId)) {
            return;
        }
        long now = System.currentTimeMillis();
        // Memory is checked first. A missing entry falls through to the stored expiry, which
        // survives restarts.
        Long itemExpTime = mtuDetectHistory.get(uniqueId);
        if (itemExpTime != null && now < itemExpTime) {
            return;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(GlobalAppRuntimeInfo.getContext());
        long expTime = sp.getLong("sp_mtu_" + uniqueId, 0);
        if (now < expTime) {  // in period of validity
            // Cached so the next check for this network skips the preference read.
            mtuDetectHistory.put(uniqueId, expTime);
            ALog.i("awcn.NetworkDetector", "mtuDetectTask in period of validity", null);
            return;
        }
        String ip = null;
        int time = 1000;
        int count = 3;
        // Only the first strategy IP of the api host is probed. Without one, nothing is recorded,
        // so the probe is retried on the next network change.
        List<IConnStrategy> strategyList = StrategyCenter.getInstance().getConnStrategyListByHost("api-gateway.example");
        if (strategyList != null && !strategyList.isEmpty()) {
            ip = strategyList.get(0).getIp();
        }

        if (TextUtils.isEmpty(ip)) {
            return;
        }
        // Both tasks are created up front and released on every exit path below.
        PingTask defPingTask = new PingTask(ip, time, count, 0, 0, null);
        PingTask mtuTask = new PingTask(ip, time, count, 1460 - 28, 0, null);
        PingResult[] ping = defPingTask.get();
        int successCount = 0;
        if (ping == null) {
            defPingTask.release();
            mtuTask.release();
            return;
        }
        for (PingResult p : ping) {
            if (p.rtt >= 0) successCount++;
        }
        // The large-packet result is only used when the basic path works, meaning at least 2 of
        // the 3 default pings succeeded.
        if (successCount < 2) {
            ALog.i("awcn.NetworkDetector", "MTU detect default error", null);
            defPingTask.release();
            mtuTask.release();
            return;
        }
        PingResult[] mtuResults = mtuTask.get();
        if (mtuResults == null) {
            defPingTask.release();
            mtuTask.release();
            return;
        }
        int mtuSuccessCount = 0;
        int mtuTimeoutCount = 0;
        // A negative rtt counts as a timeout, the same as in startPing6Task.
        for (PingResult p : mtuResults) {
            if (p.rtt >= 0) {
                mtuSuccessCount++;
            } else {
                mtuTimeoutCount++;
            }
        }
        ALog.i("awcn.NetworkDetector", "MTU detect result", null, "successCount", mtuSuccessCount, "timeoutCount", mtuTimeoutCount);
        MtuDetectStat stat = new MtuDetectStat();
        stat.mtu = 1460;
        stat.pingSuccessCount = mtuSuccessCount;
        stat.pingTimeoutCount = mtuTimeoutCount;
        AppMonitor.getInstance().commitStat(stat);
        // Five days: 5 × 24 × 3600 × 1000 = 432000000 ms. The expiry is stored only after a stat
        // was committed, so earlier exits allow a retry.
        long nextExpTime = now + 5 * 24 * 3600 * 1000L;
        mtuDetectHistory.put(uniqueId, nextExpTime);
        sp.edit().putLong("sp_mtu_" + uniqueId, nextExpTime).apply();
        defPingTask.release();
        mtuTask.release();
    }

    /**
     * LinkedList capped at limit by dropping from the head. Only add(E) enforces the cap; other
     * insertion methods inherited from LinkedList do not.
     */
    private static class LimitedQueue<E> extends LinkedList<E> {

        private int limit;

        public LimitedQueue(int limit) {
            this.limit = limit;
        }

        @Override
        public boolean add(E o) {
            boolean added = super.add(o);
            // With limit 10, the 11th add removes the oldest element and the size stays 10. When
            // nothing was added, nothing is removed.
            while (added && size() > limit) {
                super.remove();
            }
            return added;
        }
    }
}
