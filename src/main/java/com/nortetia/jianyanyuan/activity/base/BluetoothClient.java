/*
 * Lazily builds one shared inuker BluetoothClient on the application context, guarded by a
 * synchronized double null check; every later call returns that same instance.
 */
package com.nortetia.jianyanyuan.activity.base;

import com.nortetia.jianyanyuan.JianYanApplication;

public class BluetoothClient {

    private static com.inuker.bluetooth.library.BluetoothClient mClient = null;


    public static com.inuker.bluetooth.library.BluetoothClient getClient() {
        if (mClient == null) {
            synchronized (BluetoothClient.class) {
                if (mClient == null) {
                    mClient = new com.inuker.bluetooth.library.BluetoothClient(JianYanApplication.getApplication());
                }
            }
        }
        return mClient;
    }
}
