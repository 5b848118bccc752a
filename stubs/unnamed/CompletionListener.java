// Stand-in for Google Play services' task completion listener.
package unnamed;

public interface CompletionListener {
    void onComplete(PendingTask task);
}
