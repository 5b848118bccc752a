/*
 * Passes a serial socket's connect and close notices on; the kind picks the action, and kinds
 * other than 0 do nothing.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;

/** Connection listeners; kind 0 logs the serial link to a device going up or down. */
public final class ConnectionLogger implements ConnectionListener {
    public final int kind;
    public final Object target;
    public final Object device;

    public ConnectionLogger(int kind, Object target, Object device) {
        this.kind = kind;
        this.target = target;
        this.device = device;
    }

    @Override
    public void onConnectionChanged(boolean connected) {
        switch (kind) {
            case 0:
                // Kind 0 needs a BluetoothDevice as device and a BtMicHandler as target, or these
                // casts throw ClassCastException.
                var address = ((BluetoothDevice) device).getAddress();
                ((BtMicHandler) target).log("spp: " + (connected ? "connected " : "disconnected ") + address);
                break;
        }
    }
}
