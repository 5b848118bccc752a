package unnamed;

/** A call made on a remote client; the answer goes to the result. */
public interface ClientCall {
    void accept(Object client, Object result);
}
