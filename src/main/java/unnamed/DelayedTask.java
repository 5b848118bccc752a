/*
 * Runs one deferred step chosen by kind. For kind 1 it stops a BLE scan: first is the scanner,
 * second its callback, and third the BtMicHandler that owns the scan. Any other kind does nothing.
 */
package unnamed;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;

/** Delayed runnables; kind 1 ends BtMicHandler's BLE scan. */
public final class DelayedTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public DelayedTask(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                var handler = (BtMicHandler) third;
                try {
                    ((BluetoothLeScanner) first).stopScan((ScanCallback) second);
                } catch (Exception ex) {
                    handler.log("scan: " + ex);
                }
                // Cleared even when stopScan throws, so the handler no longer counts the scan as
                // running.
                handler.scanning = false;
                break;
            }
        }
    }
}
