// Stand-in for BluetoothKit (com.inuker.bluetooth.library), written for this project: the client
// talks to simulated peripherals (see SimulatedPeripherals), not to a radio. Only the members the app calls.
package com.inuker.bluetooth.library.model;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BleGattProfile {

    private final List<BleGattService> services;

    public BleGattProfile(List<BleGattService> services) {
        this.services = new ArrayList<>(services);
    }

    public List<BleGattService> getServices() {
        return services;
    }

    public boolean containsCharacter(UUID service, UUID character) {
        for (BleGattService s : services) {
            if (s.getUUID().equals(service) && s.hasCharacter(character)) return true;
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (BleGattService s : services) sb.append(s);
        return sb.toString();
    }
}
