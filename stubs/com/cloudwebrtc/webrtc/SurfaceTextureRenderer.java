// Stand-in for flutter_webrtc's surface texture renderer: its frame-drawn notice, counted (no GL here).
package com.cloudwebrtc.webrtc;

public class SurfaceTextureRenderer {
    /** Frames reported drawn so far. */
    public static int framesDrawn;

    /** A frame was drawn. */
    public static void o() {
        framesDrawn++;
    }
}
