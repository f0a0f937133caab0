// Stand-in for BluetoothKit (com.inuker.bluetooth.library), written for this project: the client
// talks to simulated peripherals (see SimulatedPeripherals), not to a radio. Only the members the app calls.
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.SimulatedPeripherals.Peripheral;
import com.inuker.bluetooth.library.connect.listener.BleConnectStatusListener;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.inuker.bluetooth.library.Constants.REQUEST_FAILED;
import static com.inuker.bluetooth.library.Constants.REQUEST_SUCCESS;
import static com.inuker.bluetooth.library.Constants.STATUS_CONNECTED;
import static com.inuker.bluetooth.library.Constants.STATUS_DISCONNECTED;

/**
 * BLE client over {@link SimulatedPeripherals}. Calls are made on the main thread; every response
 * and listener call is posted to the main looper. Connecting to a registered peripheral succeeds
 * after {@link #CONNECT_DELAY_MS}; to an unknown address it fails after the options' connect timeout.
 */
public class BluetoothClient {

    static final long CONNECT_DELAY_MS = 300;
    static final long FOUND_DELAY_MS = 200;

    private final Context context;
    private Handler handler;
    private final Map<String, List<BleConnectStatusListener>> statusListeners = new HashMap<>();
    private final List<BluetoothStateListener> stateListeners = new ArrayList<>();
    private final Map<String, Runnable> pendingConnects = new HashMap<>();
    private final Map<String, BleConnectResponse> pendingResponses = new HashMap<>();
    private final Map<String, List<BleNotifyResponse>> notifyResponses = new HashMap<>();
    private final List<Runnable> searchTasks = new ArrayList<>();
    private SearchResponse searchResponse;

    public BluetoothClient(Context context) {
        this.context = context;
        SimulatedPeripherals.addClient(this);
    }

    private Handler main() {
        Looper looper = Looper.getMainLooper();
        if (handler == null || handler.getLooper() != looper) {
            handler = new Handler(looper);
        }
        return handler;
    }

    private void post(Runnable r) {
        main().post(r);
    }

    private static String key(String mac, UUID service, UUID character) {
        return SimulatedPeripherals.norm(mac) + "|" + service + "|" + character;
    }

    /** The peripheral linked to this client under mac, or null. */
    private Peripheral linked(String mac) {
        Peripheral p = SimulatedPeripherals.get(mac);
        return p != null && p.link == this ? p : null;
    }

    // ---- adapter ----

    public boolean isBluetoothOpened() {
        return SimulatedPeripherals.isBluetoothOpened();
    }

    /**
     * Only flips the simulated adapter switch and always returns true, whereas BluetoothKit asks
     * the device's Bluetooth adapter to switch on, which can fail.
     */
    public boolean openBluetooth() {
        SimulatedPeripherals.setBluetoothOpened(true);
        return true;
    }

    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void unregisterBluetoothStateListener(BluetoothStateListener listener) {
        stateListeners.remove(listener);
    }

    void bluetoothStateChanged(final boolean opened) {
        if (!opened) {
            for (Peripheral p : SimulatedPeripherals.list()) {
                if (p.link == this) dropLink(p);
            }
            stopSearch();
        }
        post(() -> {
            for (BluetoothStateListener l : new ArrayList<>(stateListeners)) {
                l.onBluetoothStateChanged(opened);
            }
        });
    }

    // ---- search ----

    /**
     * Reports every registered, not connected peripheral once per round (FOUND_DELAY_MS into the
     * round), then onSearchStopped after all rounds. A running search is cancelled first.
     */
    public void search(SearchRequest request, final SearchResponse response) {
        // Found devices come from the registered simulated peripherals rather than a radio scan;
        // each peripheral with no link is reported once per round, FOUND_DELAY_MS into it. The
        // request's scan type is not read, only its round count and duration, whereas BluetoothKit
        // scans with the radio.
        stopSearch();
        if (!isBluetoothOpened()) {
            post(response::onSearchCanceled);
            return;
        }
        searchResponse = response;
        schedule(0, response::onSearchStarted);
        for (int round = 0; round < request.getTimes(); round++) {
            schedule((long) round * request.getDuration() + FOUND_DELAY_MS, () -> {
                for (Peripheral p : SimulatedPeripherals.list()) {
                    if (searchResponse == response && p.link == null) {
                        response.onDeviceFounded(new SearchResult(p.getName(), p.getMac()));
                    }
                }
            });
        }
        schedule((long) request.getTimes() * request.getDuration(), () -> {
            searchTasks.clear();
            searchResponse = null;
            response.onSearchStopped();
        });
    }

    private void schedule(long delay, Runnable r) {
        searchTasks.add(r);
        main().postDelayed(r, delay);
    }

    private static BluetoothDevice remoteDevice(String mac) {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter == null ? null : adapter.getRemoteDevice(mac);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Cancels a running search; its response hears onSearchCanceled. */
    public void stopSearch() {
        for (Runnable r : searchTasks) {
            main().removeCallbacks(r);
        }
        searchTasks.clear();
        final SearchResponse r = searchResponse;
        searchResponse = null;
        if (r != null) {
            post(r::onSearchCanceled);
        }
    }

    // ---- connection ----

    public void connect(final String mac, BleConnectOptions options, final BleConnectResponse response) {
        // Of the options only the connect timeout is read, and only when the peripheral is
        // unreachable; a reachable one always links after CONNECT_DELAY_MS. BluetoothKit, by
        // contrast, also retries the connection and service discovery as the options ask.
        final String k = SimulatedPeripherals.norm(mac);
        final Peripheral p = SimulatedPeripherals.get(mac);
        if (p != null && p.link == this) {
            post(() -> response.onResponse(REQUEST_SUCCESS, p.getProfile()));
            return;
        }
        cancelPendingConnect(k);
        boolean reachable = p != null && p.link == null && isBluetoothOpened();
        Runnable task = () -> {
            pendingConnects.remove(k);
            pendingResponses.remove(k);
            if (p != null && p.link == null && isBluetoothOpened() && SimulatedPeripherals.get(k) == p) {
                p.link = this;
                response.onResponse(REQUEST_SUCCESS, p.getProfile());
                tellStatus(k, STATUS_CONNECTED);
                broadcastAcl(k, BluetoothDevice.ACTION_ACL_CONNECTED);
            } else {
                response.onResponse(REQUEST_FAILED, null);
            }
        };
        pendingConnects.put(k, task);
        pendingResponses.put(k, response);
        main().postDelayed(task, reachable ? CONNECT_DELAY_MS : options.getConnectTimeout());
    }

    public void disconnect(String mac) {
        cancelPendingConnect(SimulatedPeripherals.norm(mac));
        Peripheral p = linked(mac);
        if (p != null) {
            dropLink(p);
        }
    }

    /** A connect still under way for k is abandoned; its response hears REQUEST_FAILED. */
    private void cancelPendingConnect(String k) {
        Runnable task = pendingConnects.remove(k);
        final BleConnectResponse response = pendingResponses.remove(k);
        if (task != null) {
            main().removeCallbacks(task);
            post(() -> response.onResponse(REQUEST_FAILED, null));
        }
    }

    /** Ends the link to p (from either side): notifications stop and listeners hear STATUS_DISCONNECTED. */
    void dropLink(Peripheral p) {
        if (p.link != this) {
            return;
        }
        p.link = null;
        String k = p.getMac();
        String prefix = k + "|";
        for (String nk : new ArrayList<>(notifyResponses.keySet())) {
            if (nk.startsWith(prefix)) notifyResponses.remove(nk);
        }
        post(() -> tellStatus(k, STATUS_DISCONNECTED));
        broadcastAcl(k, BluetoothDevice.ACTION_ACL_DISCONNECTED);
    }

    /** As the platform does for every link: ACTION_ACL_CONNECTED / _DISCONNECTED with EXTRA_DEVICE. */
    private void broadcastAcl(String mac, String action) {
        BluetoothDevice device = remoteDevice(mac);
        if (device != null) {
            context.sendBroadcast(new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        }
    }

    /** Listeners are looked up when the status is delivered, so one unregistered meanwhile is not called. */
    private void tellStatus(String mac, int status) {
        List<BleConnectStatusListener> list = statusListeners.get(mac);
        if (list != null) {
            for (BleConnectStatusListener l : new ArrayList<>(list)) {
                l.onConnectStatusChanged(mac, status);
            }
        }
    }

    public void registerConnectStatusListener(String mac, BleConnectStatusListener listener) {
        String k = SimulatedPeripherals.norm(mac);
        List<BleConnectStatusListener> list = statusListeners.get(k);
        if (list == null) {
            list = new ArrayList<>();
            statusListeners.put(k, list);
        }
        if (listener != null && !list.contains(listener)) {
            list.add(listener);
        }
    }

    public void unregisterConnectStatusListener(String mac, BleConnectStatusListener listener) {
        List<BleConnectStatusListener> list = statusListeners.get(SimulatedPeripherals.norm(mac));
        if (list != null) {
            list.remove(listener);
        }
    }

    // ---- characteristics ----

    /** Succeeds when linked and the characteristic exists; then the peripheral's WriteHandler sees the value. */
    public void write(String mac, final UUID service, final UUID character, byte[] value, final BleWriteResponse response) {
        // No radio is involved: success is reported first, then the peripheral's WriteHandler gets
        // a copy of the value in the same posted task, provided the link still holds.
        final Peripheral p = linked(mac);
        if (p == null || value == null || !p.getProfile().containsCharacter(service, character)) {
            post(() -> response.onResponse(REQUEST_FAILED));
            return;
        }
        final byte[] copy = value.clone();
        post(() -> {
            response.onResponse(REQUEST_SUCCESS);
            SimulatedPeripherals.WriteHandler h = p.getWriteHandler();
            if (h != null && p.link == this) {
                h.onWrite(p, service, character, copy);
            }
        });
    }

    public void notify(String mac, UUID service, UUID character, final BleNotifyResponse response) {
        Peripheral p = linked(mac);
        if (p == null || !p.getProfile().containsCharacter(service, character)) {
            post(() -> response.onResponse(REQUEST_FAILED));
            return;
        }
        String k = key(mac, service, character);
        List<BleNotifyResponse> list = notifyResponses.get(k);
        if (list == null) {
            list = new ArrayList<>();
            notifyResponses.put(k, list);
        }
        if (!list.contains(response)) {
            list.add(response);
        }
        post(() -> response.onResponse(REQUEST_SUCCESS));
    }

    /** Stops notifications on the characteristic for every response enabled on it. */
    public void unnotify(String mac, UUID service, UUID character, final BleUnnotifyResponse response) {
        Peripheral p = linked(mac);
        notifyResponses.remove(key(mac, service, character));
        final int code = p == null ? REQUEST_FAILED : REQUEST_SUCCESS;
        post(() -> response.onResponse(code));
    }

    void peripheralNotified(final Peripheral p, final UUID service, final UUID character, final byte[] value) {
        post(() -> {
            if (p.link != this) {
                return;
            }
            List<BleNotifyResponse> list = notifyResponses.get(key(p.getMac(), service, character));
            if (list != null) {
                for (BleNotifyResponse r : new ArrayList<>(list)) {
                    r.onNotify(service, character, value);
                }
            }
        });
    }
}
