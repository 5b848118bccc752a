// Stands in for Flutter's renderer as far as its "UI is displayed" listeners go: e(listener)
// removes one.
package io.flutter.embedding.engine.renderer;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.DisplayListener;

public class e {
    public final Set<DisplayListener> listeners = new CopyOnWriteArraySet<>();

    public void e(DisplayListener listener) {
        listeners.remove(listener);
    }
}
