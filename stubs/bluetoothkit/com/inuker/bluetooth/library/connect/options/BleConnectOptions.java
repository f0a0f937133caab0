// Stand-in for BluetoothKit (com.inuker.bluetooth.library), written for this project: the client
// talks to simulated peripherals (see SimulatedPeripherals), not to a radio. Only the members the app calls.
package com.inuker.bluetooth.library.connect.options;

/**
 * Connect settings; the stand-in uses the connect timeout as the wait before a failed connect. The
 * retry and service-discovery settings are accepted and ignored.
 */
public class BleConnectOptions {

    private final int connectTimeout;

    private BleConnectOptions(Builder b) {
        connectTimeout = b.connectTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public static class Builder {

        private int connectTimeout = 30000;

        public Builder setConnectRetry(int retry) {
            return this;
        }

        public Builder setConnectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Builder setServiceDiscoverRetry(int retry) {
            return this;
        }

        public Builder setServiceDiscoverTimeout(int timeout) {
            return this;
        }

        public BleConnectOptions build() {
            return new BleConnectOptions(this);
        }
    }
}
