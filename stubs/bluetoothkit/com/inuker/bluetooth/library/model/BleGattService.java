// Stand-in for BluetoothKit (com.inuker.bluetooth.library), written for this project: the client
// talks to simulated peripherals (see SimulatedPeripherals), not to a radio. Only the members the app calls.
package com.inuker.bluetooth.library.model;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BleGattService {

    private final UUID uuid;
    private final List<BleGattCharacter> characters = new ArrayList<>();

    public BleGattService(UUID uuid, List<UUID> characters) {
        this.uuid = uuid;
        for (UUID c : characters) {
            this.characters.add(new BleGattCharacter(c));
        }
    }

    public UUID getUUID() {
        return uuid;
    }

    public List<BleGattCharacter> getCharacters() {
        return characters;
    }

    public boolean hasCharacter(UUID character) {
        for (BleGattCharacter c : characters) {
            if (c.getUuid().equals(character)) return true;
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Service: ").append(uuid).append('\n');
        for (BleGattCharacter c : characters) sb.append("  ").append(c).append('\n');
        return sb.toString();
    }
}
