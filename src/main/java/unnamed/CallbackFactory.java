package unnamed;

/** Makes callback handles and hears of skipped and timed-out work. */
public interface CallbackFactory {
    CallbackHandle createCallback();

    void onSkipped();

    void onTimeout(long timeoutMillis);
}
