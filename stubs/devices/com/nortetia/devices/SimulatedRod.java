// Simulated device, written for this project: the smart vibrating rod (a BLE inertial sensor), a
// peripheral of the BluetoothKit stand-in. The motion it reports comes from the test.
package com.nortetia.devices;

import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.SimulatedPeripherals;
import com.inuker.bluetooth.library.SimulatedPeripherals.Peripheral;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The vibrating rod: sends 20-byte frames on the notify characteristic "ffe4": 0x55, 'a', then nine
 * little-endian int16 values: acceleration x, y, z (±16 g), angular rate (±2000 °/s) and angle
 * (±180 °), each scaled to ±32768. The app answers every frame with "wtzn" on the write
 * characteristic "ffe9"; the rod counts those answers.
 */
public final class SimulatedRod {

    public static final UUID SERVICE = UUID.fromString("0000ffe5-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000ffe9-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb");

    private final Peripheral peripheral;
    private final AtomicInteger answers = new AtomicInteger();

    private SimulatedRod(String name, String mac) {
        peripheral = SimulatedPeripherals.add(name, mac).addService(SERVICE, WRITE, NOTIFY)
                .setWriteHandler((p, service, character, value) -> {
                    if ("wtzn".equals(new String(value))) {
                        answers.incrementAndGet();
                    }
                });
    }

    /** Registers a rod with the BluetoothKit stand-in. */
    public static SimulatedRod add(String name, String mac) {
        return new SimulatedRod(name, mac);
    }

    public Peripheral peripheral() {
        return peripheral;
    }

    /** How many "wtzn" answers the rod has received. */
    public int answers() {
        return answers.get();
    }

    /** The rod drops the link. */
    public void disconnect() {
        peripheral.disconnect();
    }

    /**
     * Sends one frame per sample, the first now and then one every periodMs (on the main looper).
     * A sample is {ax, ay, az} in g, optionally followed by the three rates and the three angles.
     */
    public void stream(long periodMs, float[]... samples) {
        Handler handler = new Handler(Looper.getMainLooper());
        for (int i = 0; i < samples.length; i++) {
            final byte[] frame = frame(samples[i]);
            handler.postDelayed(() -> peripheral.notifyValue(SERVICE, NOTIFY, frame), i * periodMs);
        }
    }

    static byte[] frame(float[] sample) {
        byte[] frame = new byte[20];
        frame[0] = 0x55;
        frame[1] = 'a';
        for (int i = 0; i < 9; i++) {
            float v = i < sample.length ? sample[i] : 0;
            float range = i < 3 ? 16 : i < 6 ? 2000 : 180;
            int raw = Math.max(-32768, Math.min(32767, Math.round(v / range * 32768)));
            frame[2 + 2 * i] = (byte) raw;
            frame[3 + 2 * i] = (byte) (raw >> 8);
        }
        return frame;
    }
}
