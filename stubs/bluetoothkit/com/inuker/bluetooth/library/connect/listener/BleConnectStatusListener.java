// Stand-in for BluetoothKit (com.inuker.bluetooth.library), written for this project: the client
// talks to simulated peripherals (see SimulatedPeripherals), not to a radio. Only the members the app calls.
package com.inuker.bluetooth.library.connect.listener;

public abstract class BleConnectStatusListener {

    /** status is Constants.STATUS_CONNECTED or Constants.STATUS_DISCONNECTED. */
    public abstract void onConnectStatusChanged(String mac, int status);
}
