/**
 * Stand-in for the bundled beacon library's BeaconParser: reads beacons out of Bluetooth LE scan
 * records by a layout of terms "m:start-end=hex" (bytes that must match), "i:start-end" (an
 * identifier) and "p:start-end" (calibrated power, not kept here), offsets counted within a manufacturer-specific
 * data field from its company code on.
 */
package com.tmall.awareness_sdk.plugin.executor.altbeacon;

import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;

public class BeaconParser {
    private static final int TYPE_MANUFACTURER_DATA = 0xff;

    private int matchStart = -1;
    private byte[] matchBytes = new byte[0];
    private final List<int[]> identifierRanges = new ArrayList<>();

    public BeaconParser setBeaconLayout(String layout) {
        identifierRanges.clear();
        for (String term : layout.split(",")) {
            String[] kindAndRest = term.trim().split(":", 2);
            String[] rangeAndValue = kindAndRest[1].split("=", 2);
            String[] range = rangeAndValue[0].split("-");
            int[] offsets = {Integer.parseInt(range[0]), Integer.parseInt(range[1])};
            switch (kindAndRest[0]) {
                case "m":
                    matchStart = offsets[0];
                    matchBytes = hexToBytes(rangeAndValue[1]);
                    break;
                case "i":
                    identifierRanges.add(offsets);
                    break;
                case "p":
                    break;
                default:
                    throw new IllegalArgumentException("unknown layout term " + term);
            }
        }
        return this;
    }

    /** The beacon in the scan record, or null when no manufacturer data field matches the layout. */
    public Beacon fromScanData(byte[] scanData, int rssi, BluetoothDevice device) {
        int pos = 0;
        while (scanData != null && pos < scanData.length) {
            int length = scanData[pos] & 0xff;
            if (length == 0 || pos + length >= scanData.length) {
                break;
            }
            int type = scanData[pos + 1] & 0xff;
            int dataStart = pos + 2;
            int dataLength = length - 1;
            if (type == TYPE_MANUFACTURER_DATA) {
                // The rssi and device go to parse, but parse never uses them, so the returned
                // Beacon holds only its identifiers; the beacon library's Beacon also keeps the
                // signal strength and the device's address.
                Beacon beacon = parse(scanData, dataStart, dataLength, rssi, device);
                if (beacon != null) {
                    return beacon;
                }
            }
            pos += length + 1;
        }
        return null;
    }

    private Beacon parse(byte[] data, int start, int length, int rssi, BluetoothDevice device) {
        if (matchStart < 0 || matchStart + matchBytes.length > length) {
            return null;
        }
        for (int i = 0; i < matchBytes.length; i++) {
            if (data[start + matchStart + i] != matchBytes[i]) {
                return null;
            }
        }
        List<Identifier> identifiers = new ArrayList<>();
        for (int[] range : identifierRanges) {
            if (range[1] >= length) {
                return null;
            }
            byte[] value = new byte[range[1] - range[0] + 1];
            System.arraycopy(data, start + range[0], value, 0, value.length);
            identifiers.add(new Identifier(value));
        }
        return new Beacon(identifiers);
    }

    private static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
