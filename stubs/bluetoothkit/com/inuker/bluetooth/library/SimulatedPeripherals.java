// Stand-in for BluetoothKit (com.inuker.bluetooth.library), written for this project: the client
// talks to simulated peripherals (see SimulatedPeripherals), not to a radio. Only the members the app calls.
package com.inuker.bluetooth.library;

import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

/**
 * The simulated BLE world the stand-in BluetoothClient sees: the adapter switch and the registered
 * peripherals. A test registers a peripheral with {@link #add(String, String)},
 * gives it services with {@link Peripheral#addService(UUID, UUID...)} and a
 * {@link WriteHandler} that answers writes, typically by {@link Peripheral#notifyValue}.
 * Every client callback is delivered later on the main looper, never inside the call.
 */
public final class SimulatedPeripherals {

    /** Called on the main looper for each successful write from a connected client. */
    public interface WriteHandler {
        void onWrite(Peripheral peripheral, UUID service, UUID character, byte[] value);
    }

    public static final class Peripheral {

        private final String name;
        private final String mac;
        private final List<BleGattService> services = new ArrayList<>();
        private WriteHandler writeHandler;
        /** The client connected to this peripheral, or null. */
        BluetoothClient link;

        Peripheral(String name, String mac) {
            this.name = name;
            this.mac = mac;
        }

        public String getName() {
            return name;
        }

        /** The address in upper case, as clients report it. */
        public String getMac() {
            return mac;
        }

        public Peripheral addService(UUID service, UUID... characters) {
            services.add(new BleGattService(service, Arrays.asList(characters)));
            return this;
        }

        public Peripheral setWriteHandler(WriteHandler handler) {
            this.writeHandler = handler;
            return this;
        }

        WriteHandler getWriteHandler() {
            return writeHandler;
        }

        BleGattProfile getProfile() {
            return new BleGattProfile(services);
        }

        public boolean isConnected() {
            return link != null;
        }

        /**
         * Sends a value on a characteristic. The connected client hands it (on the main looper) to
         * the BleNotifyResponse enabled for that service and characteristic, if any. Not
         * connected: dropped.
         */
        public void notifyValue(UUID service, UUID character, byte[] value) {
            BluetoothClient c = link;
            if (c != null) {
                c.peripheralNotified(this, service, character, value.clone());
            }
        }

        /** The peripheral drops the link; the client's connect-status listeners hear STATUS_DISCONNECTED. */
        public void disconnect() {
            BluetoothClient c = link;
            if (c != null) {
                c.dropLink(this);
            }
        }
    }

    private static final Map<String, Peripheral> peripherals = new LinkedHashMap<>();
    private static final Set<BluetoothClient> clients =
            Collections.newSetFromMap(new WeakHashMap<BluetoothClient, Boolean>());
    private static boolean bluetoothOpened = true;

    private SimulatedPeripherals() {
    }

    static String norm(String mac) {
        return mac == null ? null : mac.toUpperCase(Locale.US);
    }

    /** Registers (or replaces) a peripheral. mac like "C8:FD:19:00:00:01". */
    public static synchronized Peripheral add(String name, String mac) {
        remove(mac);
        Peripheral p = new Peripheral(name, norm(mac));
        peripherals.put(p.mac, p);
        return p;
    }

    public static synchronized Peripheral get(String mac) {
        return mac == null ? null : peripherals.get(norm(mac));
    }

    public static synchronized List<Peripheral> list() {
        return new ArrayList<>(peripherals.values());
    }

    /** Unregisters a peripheral, dropping its link first. */
    public static synchronized void remove(String mac) {
        Peripheral p = get(mac);
        if (p != null) {
            p.disconnect();
            peripherals.remove(p.mac);
        }
    }

    /** Drops every peripheral and switches the adapter back on (without telling listeners). */
    public static synchronized void clear() {
        for (Peripheral p : list()) {
            remove(p.mac);
        }
        bluetoothOpened = true;
    }

    public static synchronized boolean isBluetoothOpened() {
        return bluetoothOpened;
    }

    /**
     * Switches the simulated adapter. On a change every client's BluetoothStateListeners are told;
     * switching off also drops all links (STATUS_DISCONNECTED) and cancels running scans.
     */
    public static void setBluetoothOpened(boolean opened) {
        List<BluetoothClient> tell;
        synchronized (SimulatedPeripherals.class) {
            if (bluetoothOpened == opened) {
                return;
            }
            bluetoothOpened = opened;
            tell = new ArrayList<>(clients);
        }
        for (BluetoothClient c : tell) {
            c.bluetoothStateChanged(opened);
        }
    }

    static synchronized void addClient(BluetoothClient client) {
        clients.add(client);
    }
}
