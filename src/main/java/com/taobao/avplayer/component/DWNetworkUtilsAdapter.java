/*
 * Implements the network-utility adapter by reading the current network type string from
 * NetworkStatusHelper and normalizing it to WIFI, 5G, 4G, 3G or 2G, with 2G as the fallback; the
 * connectivity check comes straight from the helper.
 */
package com.taobao.avplayer.component;

import anet.channel.status.NetworkStatusHelper;

import com.taobao.adapter.INetworkUtilsAdapter;

public class DWNetworkUtilsAdapter implements INetworkUtilsAdapter {
    @Override // com.taobao.adapter.INetworkUtilsAdapter
    public String getNetworkStutas() {
        try {
            String type = NetworkStatusHelper.h().getType();
            char c = 65535;
            // The hash cases only pre-filter, and equals confirms the match, so c stays 65535 when
            // nothing matches. Example: "4G" hashes to 52*31+71 = 1683, so c becomes 2 and "4G" is
            // returned.
            switch (type.hashCode()) {
                case 1621:
                    if (type.equals("2G")) {
                        c = 4;
                        break;
                    }
                    break;
                case 1652:
                    if (type.equals("3G")) {
                        c = 3;
                        break;
                    }
                    break;
                case 1683:
                    if (type.equals("4G")) {
                        c = 2;
                        break;
                    }
                    break;
                case 1714:
                    if (type.equals("5G")) {
                        c = 1;
                        break;
                    }
                    break;
                case 2664213:
                    if (type.equals("WIFI")) {
                        c = 0;
                        break;
                    }
                    break;
            }
            if (c == 0) {
                return "WIFI";
            }
            if (c == 1) {
                return "5G";
            }
            if (c == 2) {
                return "4G";
            }
            if (c == 3) {
                return "3G";
            }
            if (c == 4) {
                return "2G";
            }
            // Any type outside the five listed names, such as an unlisted label, is reported as
            // 2G.
            return "2G";
        } catch (Exception e) {
            // A failure while reading the type, including a null type throwing on hashCode, also
            // yields 2G.
            return "2G";
        }
    }

    @Override // com.taobao.adapter.INetworkUtilsAdapter
    public boolean isConnected() {
        return NetworkStatusHelper.m();
    }
}
