/*
 * Classifies the device: tablet or phone from a boolean resource, and low spec from total RAM read
 * out of /proc/meminfo combined with the platform API level.
 */
package com.valrinor.talvario.helpers.device;

import android.content.Context;
import android.os.Build;

import com.talvario.android.designer.R;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class DeviceHelper {
    /**
     * check the device - phone or tablet
     *
     * @return true if device is tablet
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    public static boolean isLowSpecDevice() {
        // getTotalMemory returns 0 when reading fails, so a failed read also counts as low memory.
        boolean lessMem = getTotalMemory() < 4096;
        // Any API level below 26 counts as low spec, whatever the amount of memory.
        boolean lowerVersion = Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
        return lessMem || lowerVersion;
    }

    /**
     * 获取系统总内存,单位是MB
     */
    public static int getTotalMemory() {
        String str1 = "/proc/meminfo";// 系统内存信息文件

        int initial_memory = 0;

        BufferedReader localBufferedReader = null;
        try {
            FileReader localFileReader = new FileReader(str1);
            // The reader is given a buffer of only 8 chars; a single line is read.
            localBufferedReader = new BufferedReader(localFileReader, 8);
            String str2 = localBufferedReader.readLine();// 读取meminfo第一行，系统总内存大小

            if (str2 != null) {
                int firstIndex = str2.indexOf(':');
                int endIndex = str2.indexOf('k');
                // For example, "MemTotal:  3875636 kB" yields the text between ':' and the first
                // 'k', which is "3875636". 3875636 / 1024 = 3784 MB.
                initial_memory = Integer.parseInt(str2.substring(firstIndex + 1, endIndex).trim()) / 1024;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (localBufferedReader != null) {
                try {
                    localBufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Stays 0 if the file is empty or its first line cannot be parsed.
        return initial_memory;
    }
}
