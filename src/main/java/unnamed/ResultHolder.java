package unnamed;

/** Holds the Dart call's result while a location settings check runs. */
public final class ResultHolder {
    public final MethodResult result;

    public ResultHolder(MethodResult result) {
        this.result = result;
    }
}
