/*
 * Runs a GATT connection to one device. A connect starts service discovery. Discovery queues the
 * client configuration descriptor of each notifying or indicating characteristic in the handler's
 * shared descriptorQueue. BtMicHandler.writeNextDescriptor is then called once, and again after
 * every finished write, so the queue drains one write per callback. Changed values, from either
 * the newer callback or the older one, go to BtMicHandler.emitBleValue.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

/**
 * GATT client of a "ble:" accessory: discovers services on connect, switches on notifications of
 * every characteristic that has them, one descriptor write at a time, and emits their values.
 */
public final class BleGattCallback extends BluetoothGattCallback {
    public final BtMicHandler handler;
    public final BluetoothDevice device;

    public BleGattCallback(BtMicHandler handler, BluetoothDevice device) {
        this.handler = handler;
        this.device = device;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            handler.log("ble: connected " + device.getAddress());
            // Discovery runs only after a connect; onServicesDiscovered then fills the queue.
            gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            handler.log("ble: disconnected " + device.getAddress());
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // Empties the queue first, so descriptors left from an earlier discovery on this handler
        // are not written again.
        handler.descriptorQueue.clear();
        for (var service : gatt.getServices()) {
            for (var characteristic : service.getCharacteristics()) {
                int notify = BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_INDICATE;
                // A characteristic with neither notify nor indicate in its property bits is
                // skipped; for example, read-only properties give 0 after the mask.
                if ((characteristic.getProperties() & notify) == 0) continue;
                // This only enables delivery on the phone; the device starts sending only after
                // its configuration descriptor is written, so a characteristic without that
                // descriptor is enabled locally only.
                gatt.setCharacteristicNotification(characteristic, true);
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BtMicHandler.clientConfigUuid);
                if (descriptor != null) handler.descriptorQueue.addLast(descriptor);
            }
        }
        // Starts the chain; further writes come from onDescriptorWrite.
        BtMicHandler.writeNextDescriptor(handler, gatt);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // Runs after every finished write, whatever its status, and moves on to the next queued
        // descriptor.
        BtMicHandler.writeNextDescriptor(handler, gatt);
    }

    // API 33+
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
        BtMicHandler.emitBleValue(handler, characteristic, value);
    }

    // Before API 33
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // The older callback carries no value, so it is read from the characteristic object.
        BtMicHandler.emitBleValue(handler, characteristic, characteristic.getValue());
    }
}
