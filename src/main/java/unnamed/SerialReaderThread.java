package unnamed;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.InputStream;

public final class SerialReaderThread extends Thread {
    public final BluetoothDevice device;
    public final LineListener listener;
    public final ConnectionListener connectionCallback;
    public volatile boolean stopped;
    public BluetoothSocket socket;

    public SerialReaderThread(BluetoothDevice device, LineListener listener, ConnectionListener connectionCallback) {
        super("ptt-serial");
        this.device = device;
        this.listener = listener;
        this.connectionCallback = connectionCallback;
    }

    @Override
    public void run() {
        while (true) {
            while(!stopped) {
                try {
                    // Try a secure RFCOMM socket first; fall back to an insecure one.
                    BluetoothSocket s = null;
                    try {
                        s = device.createRfcommSocketToServiceRecord(BtMicHandler.sppUuid);
                        s.connect();
                    } catch (Exception e) {
                        // The failed secure socket is closed, then insecure RFCOMM is tried; it is
                        // kept in socket at once so that the cleanup below closes it if it fails.
                        if (s != null) try { s.close(); } catch (Exception ignore) {}
                        socket = s = device.createInsecureRfcommSocketToServiceRecord(BtMicHandler.sppUuid);
                        s.connect();
                    }
                    socket = s;
                    connectionCallback.onConnectionChanged(true); // A true bool means the connection has been established
                    InputStream in = s.getInputStream();
                    // Block on reads.
                    byte[] buf = new byte[256];
                    StringBuilder line = new StringBuilder();
                    while (!stopped) {
                        int n = in.read(buf);
                        if (n < 0) break;
                        for (int i = 0; i < n; i++) {
                            char c = (char) (buf[i] & 0xFF);
                            if (c == '\n' || c == '\r') {
                                if (line.length() > 0) {
                                    listener.onLine(line.toString());
                                    line.setLength(0);
                                }
                            } else {
                                line.append(c);
                            }
                        }
                        // Also dispatch a pending line without a newline when no more bytes
                        // arrive after a short pause.
                        if (line.length() > 0 && in.available() == 0) {
                            Thread.sleep(40);
                            if (in.available() == 0) {
                                listener.onLine(line.toString());
                                line.setLength(0);
                            }
                        }
                    }
                } catch (Exception e) {
                    // fall through to cleanup
                } finally {
                    try {
                        BluetoothSocket s = socket;
                        if (s != null) s.close();
                    } catch (Exception ignore) {}
                    connectionCallback.onConnectionChanged(false); // A false bool means the connection is inactive until the next attempt
                }
                // Wait and retry
                if (!stopped) {
                    try { Thread.sleep(8000); } catch (InterruptedException ignored) {}
                }
            }
            return;
        }
    }

}
