package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The process start time, read once from /proc and kept. */
public final class StartupClock {
    public static final Object initLock = new Object();
    public static final Object stateLock = new Object();
    public static boolean recorded;
    public static long timestamp;

    private StartupClock() {
    }

    /** The process start time in clock ticks since boot: field 22 of /proc/self/stat. */
    public static long readTimestamp() throws IOException {
        String stat = new String(Files.readAllBytes(Paths.get("/proc/self/stat")), StandardCharsets.US_ASCII);
        // The command name in parentheses may hold spaces; the fields after it start at field 3.
        String[] fields = stat.substring(stat.lastIndexOf(')') + 2).trim().split(" ");
        try {
            return Long.parseLong(fields[19]);
        } catch (RuntimeException e) {
            throw new IOException("Malformed /proc/self/stat", e);
        }
    }
}
