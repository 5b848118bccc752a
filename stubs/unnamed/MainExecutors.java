// Stand-in for Google Play services' task executors: MAIN runs on the main looper.
package unnamed;

public final class MainExecutors {
    public static final MainThreadExecutor MAIN = new MainThreadExecutor();
}
