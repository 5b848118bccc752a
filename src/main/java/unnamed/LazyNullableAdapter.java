package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

/**
 * A JSON adapter that creates its real delegate from the factory on first use and caches it in a
 * volatile field. With skipRead set, read skips the incoming value and returns null. With
 * skipWrite set, write emits a JSON null. In both cases the delegate is never created.
 */
public final class LazyNullableAdapter extends JsonValueAdapter
{
    public volatile JsonValueAdapter delegate;
    public final TypeKey typeKey;
    public final boolean skipRead;
    public final boolean skipWrite;
    public final AdapterFactory factory;
    public final TypeAnnotation annotation;
    
    public LazyNullableAdapter(final TypeKey typeKey, final boolean skipRead,
            final boolean skipWrite, final AdapterFactory factory,
            final TypeAnnotation annotation) {
        this.typeKey = typeKey;
        this.skipRead = skipRead;
        this.skipWrite = skipWrite;
        this.factory = factory;
        this.annotation = annotation;
    }
    
    @Override
    public final Object read(final JsonTokenReader input) throws MalformedURLException, UnknownHostException, JsonReadException {
        if (this.skipRead) {
            input.skipValue();
            return null;
        }
        JsonValueAdapter delegate;
        // The volatile field is read once into a local. Two threads that both see null may each
        // call the factory, and the later store replaces the earlier adapter.
        if ((delegate = this.delegate) == null) {
            delegate = this.factory.createAdapter(this.typeKey, this.annotation);
            this.delegate = delegate;
        }
        return delegate.read(input);
    }
    
    @Override
    public final void write(final JsonTokenWriter output, final Object value) throws IOException {
        // With skipWrite set, the value is ignored entirely and a null is written in its place.
        if (this.skipWrite) {
            output.nullValue();
            return;
        }
        JsonValueAdapter delegate;
        if ((delegate = this.delegate) == null) {
            delegate = this.factory.createAdapter(this.typeKey, this.annotation);
            this.delegate = delegate;
        }
        delegate.write(output, value);
    }
}
