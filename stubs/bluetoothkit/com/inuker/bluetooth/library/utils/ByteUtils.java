// Stand-in for BluetoothKit (com.inuker.bluetooth.library), written for this project: the client
// talks to simulated peripherals (see SimulatedPeripherals), not to a radio. Only the members the app calls.
package com.inuker.bluetooth.library.utils;

public class ByteUtils {

    /** "0401" -> {0x04, 0x01}. An odd last digit becomes a byte of its own. */
    public static byte[] stringToBytes(String text) {
        int len = text.length();
        byte[] bytes = new byte[(len + 1) / 2];
        for (int i = 0; i < len; i += 2) {
            bytes[i / 2] = (byte) Integer.parseInt(text.substring(i, Math.min(len, i + 2)), 16);
        }
        return bytes;
    }

    /** {0x83, 0x02} -> "8302" (upper case); null gives "". */
    public static String byteToString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }
}
