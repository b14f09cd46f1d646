/*
 * Estimates this process's CPU share as an integer percentage by sampling kernel tick counters
 * from /proc between successive calls to collect. Each collect reads the aggregate cpu line of
 * /proc/stat into systemStat and this process's /proc/<pid>/stat into processStat. It then
 * compares them with the lastSystemStat and lastProcessStat snapshots and copies the new values
 * over those snapshots. The first call only fills the snapshots and returns null, so a figure
 * appears from the second call on. collect is synchronized because all four CpuStat objects are
 * shared mutable state.
 */
package com.alibaba.ariver.tracedebug.collector;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.io.IOException;
import java.io.RandomAccessFile;

public class CpuCollector {
    public static final String TAG = ("AriverTraceDebug:" + CpuCollector.class.getSimpleName());
    private CpuStat lastSystemStat = new CpuStat();
    private CpuStat lastProcessStat = new CpuStat();
    private CpuStat systemStat = new CpuStat();
    private CpuStat processStat = new CpuStat();
    public boolean firstCollect = true;

    /**
     * One sample of tick counters; only the fields a reader fills carry data, and the rest stay at
     * their last value or zero.
     */
    private static class CpuStat {
        public long user = 0;        // user time (system: /proc/stat user, process: utime)
        public long system = 0;      // system time (system: /proc/stat system, process: stime)
        public long nice = 0;        // nice time
        public long idle = 0;        // idle time
        public long ioWait = 0;      // iowait time
        public long irq = 0;         // irq time
        public long softIrq = 0;     // softirq time
        public long steal = 0;       // steal time
        public long guest = 0;       // guest time
        public long guestNice = 0;   // guest nice time
        public long childUser = 0;   // cutime
        public long childSystem = 0; // cstime
        public long timestamp = 0;   // sample time in millis
    }

    /**
     * Only the line starting with "cpu " (with the space) is the all-core total; per-core lines
     * such as cpu0 are skipped. Splitting on whitespace makes index 0 the "cpu" label, so counters
     * start at index 1. Returns null when no such line exists.
     */
    private String[] findCpuLine(String cpuUsage) {
        for (String str : cpuUsage.split("\\n")) {
            if (str.startsWith("cpu ")) {
                return str.split("\\s+");
            }
        }
        return null;
    }

    // The process name in /proc/<pid>/stat is wrapped in parentheses and may contain spaces
    private String[] splitProcStat(String content) {
        int start = content.indexOf('(');
        int end = content.lastIndexOf(')');

        String comm = content.substring(start + 1, end);
        // Replacing the parenthesised name with a single token keeps a name such as "my app" from
        // shifting later fields. The real name is put back at index 1, so each index equals the
        // stat field number minus one.
        content = content.substring(0, start) + "X" + content.substring(end + 1);
        String[] parts = content.split("\\s");
        if (parts.length > 1) {
            parts[1] = comm;
            return parts;
        } else {
            return null;
        }
    }

    private String readFile(String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(s, "r");
            StringBuilder sb = new StringBuilder();
            sb.setLength(0);
            String line;
            // RandomAccessFile.readLine strips line terminators, so a newline is appended to each
            // line; findCpuLine later splits on it.
            while ((line = raf.readLine()) != null) {
                sb.append(line).append("\n");
            }
            return sb.toString();
        } catch (Throwable e) {
            // Any failure, including a missing file, is logged and yields null, which callers
            // treat as empty input.
            RVLogger.e(TAG, "file2String, can't read file, path: " + s, e);
        } finally {
            try {
                if (raf != null) {
                    raf.close();
                }
            } catch (IOException e) {
                RVLogger.e(TAG, e);
            }
        }
        return null;
    }

    private long calcUsage(CpuStat start, CpuStat end, long duration) {
        // Process ticks used between the two samples, counting user and system time of the process
        // and of its waited-for children.
        long cpuTime = end.user - start.user + end.system - start.system + end.childUser - start.childUser
                + end.childSystem - start.childSystem;
        // A zero or negative system delta, or a process counter that went backwards, gives 0
        // instead of a division by zero or a negative share.
        if (duration <= 0 || cpuTime < 0) {
            return 0;
        }
        // Integer percentage, truncated: 50 process ticks over 400 system ticks gives 50*100/400 =
        // 12.
        return cpuTime * 100 / duration;
    }

    private void readProcessStat(int pid, long ts) {
        String s = readFile("/proc/" + pid + "/stat");
        if (!TextUtils.isEmpty(s)) {
            String[] cpuResult = splitProcStat(s);
            // At least 17 fields are needed because indices 13 to 16 hold utime, stime, cutime and
            // cstime, the 14th to 17th fields of the stat line.
            if (cpuResult != null && cpuResult.length >= 17) {
                try {
                    processStat.user = Long.parseLong(cpuResult[13]);
                    processStat.system = Long.parseLong(cpuResult[14]);
                    processStat.childUser = Long.parseLong(cpuResult[15]);
                    processStat.childSystem = Long.parseLong(cpuResult[16]);
                    // On a parse error, fields parsed before the failure keep their new values and
                    // the rest keep the previous sample's.
                    processStat.timestamp = ts;
                } catch (NumberFormatException e) {
                    RVLogger.e(TAG, "cpu data format exception");
                }
            } else {
                RVLogger.e(TAG, "cpu data length exception");
            }
        } else {
            RVLogger.e(TAG, "readCpuStatus, empty alipay cpu usage mStatus");
        }
    }

    private void readSystemStat(long ts) {
        // From Android O (API 26) on nothing is read here, so systemStat keeps its zero fields,
        // diffCpuTime in collect is 0 and calcUsage returns 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return;
        }
        String readFromProcStat = readFile("/proc/stat");
        if (!TextUtils.isEmpty(readFromProcStat)) {
            String[] cpuResult = findCpuLine(readFromProcStat);
            if (cpuResult == null) {
                RVLogger.e(TAG, "readCpuStatus, can't find system cpu usage mStatus");
                return;
            }
            // Ten tokens cover the label plus nine counters up to guest; guestNice is not read
            // here and stays 0.
            if (cpuResult.length >= 10) {
                try {
                    systemStat.user = Long.parseLong(cpuResult[1]);
                    systemStat.nice = Long.parseLong(cpuResult[2]);
                    systemStat.system = Long.parseLong(cpuResult[3]);
                    systemStat.idle = Long.parseLong(cpuResult[4]);
                    systemStat.ioWait = Long.parseLong(cpuResult[5]);
                    systemStat.irq = Long.parseLong(cpuResult[6]);
                    systemStat.softIrq = Long.parseLong(cpuResult[7]);
                    systemStat.steal = Long.parseLong(cpuResult[8]);
                    systemStat.guest = Long.parseLong(cpuResult[9]);
                    systemStat.timestamp = ts;
                } catch (NumberFormatException e) {
                    RVLogger.e(TAG, "cpu data format exception");
                }
            } else {
                RVLogger.e(TAG, "cpu data length exception");
            }
        } else {
            RVLogger.e(TAG, "readCpuStatus, empty system cpu usage mStatus");
        }
    }

    public synchronized String collect() {
        try {
            int pid = android.os.Process.myPid();
            // The first pass has no earlier sample to subtract from, so it only primes both
            // snapshots.
            if (this.firstCollect) {
                long currentTime = System.currentTimeMillis();
                readSystemStat(currentTime);
                //收集应用程序本身的cpu时间
                readProcessStat(pid, currentTime);
                //如果是首次收集到数据，将初始值全部copy
                lastProcessStat.user = processStat.user;
                lastProcessStat.system = processStat.system;
                lastProcessStat.nice = processStat.nice;
                lastProcessStat.idle = processStat.idle;
                lastProcessStat.ioWait = processStat.ioWait;
                lastProcessStat.irq = processStat.irq;
                lastProcessStat.softIrq = processStat.softIrq;
                lastProcessStat.steal = processStat.steal;
                lastProcessStat.guest = processStat.guest;
                lastProcessStat.guestNice = processStat.guestNice;
                lastProcessStat.childUser = processStat.childUser;
                lastProcessStat.childSystem = processStat.childSystem;
                lastProcessStat.timestamp = processStat.timestamp;

                lastSystemStat.user = systemStat.user;
                lastSystemStat.system = systemStat.system;
                lastSystemStat.nice = systemStat.nice;
                lastSystemStat.idle = systemStat.idle;
                lastSystemStat.ioWait = systemStat.ioWait;
                lastSystemStat.irq = systemStat.irq;
                lastSystemStat.softIrq = systemStat.softIrq;
                lastSystemStat.steal = systemStat.steal;
                lastSystemStat.guest = systemStat.guest;
                lastSystemStat.guestNice = systemStat.guestNice;
                lastSystemStat.childUser = systemStat.childUser;
                lastSystemStat.childSystem = systemStat.childSystem;
                lastSystemStat.timestamp = systemStat.timestamp;

                this.firstCollect = false;
                // Null tells the caller that no usage figure exists yet.
                return null;
            }
            // Both reads share one timestamp. The denominator below sums every system counter
            // delta, that is, all ticks spent on all cores between samples, so the result is the
            // process's share of total CPU time.
            long ts = System.currentTimeMillis();
            readSystemStat(ts);
            readProcessStat(pid, ts);
            //计算时间差，统计当前cpu时钟周期
            long diffCpuTime = systemStat.user - lastSystemStat.user + systemStat.nice - lastSystemStat.nice +
                    systemStat.system
                    - lastSystemStat.system + systemStat.idle - lastSystemStat.idle + systemStat.ioWait - lastSystemStat.ioWait
                    + systemStat.irq - lastSystemStat.irq + systemStat.softIrq - lastSystemStat.softIrq + systemStat.steal -
                    lastSystemStat.steal + systemStat.guest
                    - lastSystemStat.guest + systemStat.guestNice - lastSystemStat.guestNice;
            // 计算应用程序cpu占用比
            long cpu = calcUsage(lastProcessStat, this.processStat, diffCpuTime);

            // Snapshots are refreshed only after the usage is computed, so the next call measures
            // from this sample.
            lastProcessStat.user = processStat.user;
            lastProcessStat.system = processStat.system;
            lastProcessStat.nice = processStat.nice;
            lastProcessStat.idle = processStat.idle;
            lastProcessStat.ioWait = processStat.ioWait;
            lastProcessStat.irq = processStat.irq;
            lastProcessStat.softIrq = processStat.softIrq;
            lastProcessStat.steal = processStat.steal;
            lastProcessStat.guest = processStat.guest;
            lastProcessStat.guestNice = processStat.guestNice;
            lastProcessStat.childUser = processStat.childUser;
            lastProcessStat.childSystem = processStat.childSystem;
            lastProcessStat.timestamp = processStat.timestamp;

            lastSystemStat.user = this.systemStat.user;
            lastSystemStat.system = this.systemStat.system;
            lastSystemStat.nice = this.systemStat.nice;
            lastSystemStat.idle = this.systemStat.idle;
            lastSystemStat.ioWait = this.systemStat.ioWait;
            lastSystemStat.irq = this.systemStat.irq;
            lastSystemStat.softIrq = this.systemStat.softIrq;
            lastSystemStat.steal = this.systemStat.steal;
            lastSystemStat.guest = this.systemStat.guest;
            lastSystemStat.guestNice = this.systemStat.guestNice;
            lastSystemStat.childUser = this.systemStat.childUser;
            lastSystemStat.childSystem = this.systemStat.childSystem;
            lastSystemStat.timestamp = this.systemStat.timestamp;

            return String.valueOf(cpu);
        } catch (Throwable th) {
            // Any throwable is logged and the call falls through to return null, as the priming
            // call does.
            RVLogger.e(TAG, th);
        }
        return null;
    }
}
