// Stand-in for BluetoothKit (com.inuker.bluetooth.library), written for this project: the client
// talks to simulated peripherals (see SimulatedPeripherals), not to a radio. Only the members the app calls.
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;

/** One found device. Two results are equal when their addresses are. device may be null where no adapter exists. */
public class SearchResult {

    public final BluetoothDevice device;
    private final String name;
    private final String address;

    public SearchResult(BluetoothDevice device, String name, String address) {
        this.device = device;
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SearchResult && address.equals(((SearchResult) o).address);
    }

    @Override
    public int hashCode() {
        return address.hashCode();
    }

    @Override
    public String toString() {
        return "SearchResult{name=" + name + ", address=" + address + "}";
    }
}
