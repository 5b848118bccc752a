// Stands in for the Flutter view that owns a renderer; renderer is null while it is detached.
package unnamed;

public class RendererOwner {
    public io.flutter.embedding.engine.renderer.e renderer;
}
