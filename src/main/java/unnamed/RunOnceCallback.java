package unnamed;

/**
 * A display listener that, on completion, runs the stored action and then passes itself to the
 * owner's renderer's e method if a renderer is present. Cancellation does nothing.
 */
public final class RunOnceCallback implements DisplayListener
{
    public final RendererOwner owner;
    public final Runnable action;
    
    public RunOnceCallback(final RendererOwner owner, final Runnable action) {
        this.owner = owner;
        this.action = action;
    }
    
    @Override
    public final void onCancel() {
    }
    
    @Override
    public final void onComplete() {
        // The action runs before the renderer check, so it runs even when the owner has no
        // renderer.
        this.action.run();
        final io.flutter.embedding.engine.renderer.e renderer = this.owner.renderer;
        if (renderer != null) {
            renderer.e(this);
        }
    }
}
