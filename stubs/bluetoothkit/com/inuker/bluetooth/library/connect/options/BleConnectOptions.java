// Stand-in for BluetoothKit (com.inuker.bluetooth.library), written for this project: the client
// talks to simulated peripherals (see SimulatedPeripherals), not to a radio. Only the members the app calls.
package com.inuker.bluetooth.library.connect.options;

/** Connect settings; the stand-in uses the connect timeout as the wait before a failed connect. */
public class BleConnectOptions {

    private final int connectRetry;
    private final int connectTimeout;
    private final int serviceDiscoverRetry;
    private final int serviceDiscoverTimeout;

    private BleConnectOptions(Builder b) {
        connectRetry = b.connectRetry;
        connectTimeout = b.connectTimeout;
        serviceDiscoverRetry = b.serviceDiscoverRetry;
        serviceDiscoverTimeout = b.serviceDiscoverTimeout;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public static class Builder {

        private int connectRetry = 0;
        private int connectTimeout = 30000;
        private int serviceDiscoverRetry = 0;
        private int serviceDiscoverTimeout = 30000;

        public Builder setConnectRetry(int retry) {
            connectRetry = retry;
            return this;
        }

        public Builder setConnectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        public Builder setServiceDiscoverRetry(int retry) {
            serviceDiscoverRetry = retry;
            return this;
        }

        public Builder setServiceDiscoverTimeout(int timeout) {
            serviceDiscoverTimeout = timeout;
            return this;
        }

        public BleConnectOptions build() {
            return new BleConnectOptions(this);
        }
    }
}
