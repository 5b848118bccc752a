// Stands in for Flutter's listener told when the engine starts (onComplete) or stops (onCancel)
// showing the UI.
package unnamed;

public interface DisplayListener {
    void onComplete();

    void onCancel();
}
