// Stand-in for BluetoothKit (com.inuker.bluetooth.library), written for this project: the client
// talks to simulated peripherals (see SimulatedPeripherals), not to a radio. Only the members the app calls.
package com.inuker.bluetooth.library;

public class Constants {

    public static final int REQUEST_SUCCESS = 0;
    public static final int REQUEST_FAILED = -1;

    /** Passed to BleConnectStatusListener. */
    public static final int STATUS_CONNECTED = 0x10;
    public static final int STATUS_DISCONNECTED = 0x20;
}
