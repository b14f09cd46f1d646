/*
 * Reads one numeric value from a per-CPU cpufreq sysfs file. The throwing variant builds the path
 * and parses the first long, while the other swallows any failure and returns a default.
 */
package com.taobao.taopai.android.system;

import java.io.FileInputStream;
import java.util.Scanner;

public class SystemStatistics {
    
    public static final String CPU_SCALING_CUR_FREQ = "/cpufreq/scaling_cur_freq";
    public static final String CPU_SCALING_MIN_FREQ = "/cpufreq/scaling_min_freq";
    public static final String CPU_SCALING_MAX_FREQ = "/cpufreq/scaling_max_freq";
    
    public static long readSystemProcessorL(int cpuIndex, String cpu_freq) throws Exception {
        // E.g. cpu 2 with CPU_SCALING_MAX_FREQ reads
        // /sys/devices/system/cpu/cpu2/cpufreq/scaling_max_freq.
        FileInputStream ist = new FileInputStream("/sys/devices/system/cpu/cpu" + cpuIndex + cpu_freq);
        try {
            Scanner sc = new Scanner(ist);
            return sc.nextLong();
        } finally {
            ist.close();
        }
    }
    
    
    public static long readSystemProcessorL(int cpuIndex, String cpu_freq, int defaultvalue) {
        long defaultreadvalue = defaultvalue;
        try {
            defaultreadvalue = readSystemProcessorL(cpuIndex, cpu_freq);
        } catch (Exception e) {
        }
        return defaultreadvalue;
    }
}
