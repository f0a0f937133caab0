// Simulated device, written for this project: the Bluetooth electromagnetic rebar ruler, a peripheral
// of the BluetoothKit stand-in. Its battery and readings come from the test.
package com.nortetia.devices;

import com.inuker.bluetooth.library.SimulatedPeripherals;
import com.inuker.bluetooth.library.SimulatedPeripherals.Peripheral;

import java.util.UUID;

/**
 * The rebar ruler as the app speaks to it: commands come on the write characteristic "…00000002…",
 * answers go out on the notify characteristic "…00000003…".
 * <ul>
 * <li>02 01 (query): answered with 82 + battery percent;</li>
 * <li>04 01 (start): the measurement is taken and 83 03 (data ready) is sent;</li>
 * <li>03 01 (fetch): the readings go out as 83 00 chunks of up to nine big-endian unsigned 16-bit
 * values, then 83 02 + the value count (16 bit). With no readings set the ruler stays silent.</li>
 * </ul>
 */
public final class SimulatedRuler {

    public static final UUID SERVICE = UUID.fromString("00000001-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("00000002-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("00000003-0000-1000-8000-00805f9b34fb");

    private final Peripheral peripheral;
    private volatile int battery;
    private volatile int[] readings;

    private SimulatedRuler(String name, String mac) {
        peripheral = SimulatedPeripherals.add(name, mac).addService(SERVICE, WRITE, NOTIFY)
                .setWriteHandler((p, service, character, value) -> onCommand(value));
    }

    /** Registers a ruler with the BluetoothKit stand-in. */
    public static SimulatedRuler add(String name, String mac, int battery) {
        SimulatedRuler ruler = new SimulatedRuler(name, mac);
        ruler.battery = battery;
        return ruler;
    }

    /** The values the next fetch reports; null: the ruler does not answer a fetch. */
    public SimulatedRuler setReadings(int... readings) {
        this.readings = readings;
        return this;
    }

    public Peripheral peripheral() {
        return peripheral;
    }

    private void onCommand(byte[] value) {
        if (value.length != 2 || value[1] != 0x01) {
            return;
        }
        if (value[0] == 0x02) {
            send(0x82, battery);
        } else if (value[0] == 0x04) {
            send(0x83, 0x03);
        } else if (value[0] == 0x03 && readings != null) {
            int[] data = readings;
            for (int start = 0; start < data.length; start += 9) {
                int n = Math.min(9, data.length - start);
                byte[] chunk = new byte[2 + 2 * n];
                chunk[0] = (byte) 0x83;
                for (int i = 0; i < n; i++) {
                    chunk[2 + 2 * i] = (byte) (data[start + i] >> 8);
                    chunk[3 + 2 * i] = (byte) data[start + i];
                }
                peripheral.notifyValue(SERVICE, NOTIFY, chunk);
            }
            send(0x83, 0x02, data.length >> 8, data.length);
        }
    }

    private void send(int... bytes) {
        byte[] packet = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            packet[i] = (byte) bytes[i];
        }
        peripheral.notifyValue(SERVICE, NOTIFY, packet);
    }
}
