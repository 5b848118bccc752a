package unnamed;

import android.util.Size;

/**
 * A surface between two stages of the camera's processing: the use cases it feeds (a bit mask), its
 * size and image format. Each edge is its own: equality is identity.
 */
public final class SurfaceEdge {
    public final int targets;
    public final Size size;
    public final int format;

    public SurfaceEdge(int targets, Size size, int format) {
        this.targets = targets;
        this.size = size;
        this.format = format;
    }

    @Override
    public String toString() {
        return "SurfaceEdge{targets=" + targets + ", size=" + size + ", format=" + format + "}";
    }
}
