// Stand-in for WebRTC's EGL 1.4 base: its shared connection's release, counted (no EGL here).
package org.webrtc;

public class EglBase14Impl {
    public static class EglConnection {
        /** Releases of the connection so far. */
        public static int released;

        /** Releases the connection. */
        public static void b() {
            released++;
        }
    }
}
