package unnamed;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Sends each BLE scan result as a "scan" event with the advertised name, address and RSSI. */
public final class BleScanCallback extends ScanCallback {
    public final BtMicHandler handler;

    public BleScanCallback(BtMicHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        var record = result.getScanRecord();
        var name = record != null ? record.getDeviceName() : null;
        handler.sendEvent(MapsKt.mapOf(new Pair("kind", "scan"), new Pair("name", name),
                new Pair("address", result.getDevice().getAddress()), new Pair("rssi", result.getRssi())));
    }
}
