/*
 * Static initialization registers five wz2 descriptors numbered 1 to 5 through id2, while encode
 * throws on every call.
 */
package unnamed;

public final class EncoderRegistry implements lk1 {

    public static final EncoderRegistry INSTANCE = new EncoderRegistry();

    @Override
    public final void encode(Object object, Object context) {
        // A null object throws NullPointerException through throw null; anything else throws
        // ClassCastException.
        if (object == null) {
            mk1 encoderContext = (mk1) context;
            throw null;
        }
        throw new ClassCastException();
    }

    static {
        id2.n(id2.j(wz2.class, new zy2(1, uz2.DEFAULT)));

        id2.n(id2.j(wz2.class, new zy2(2, uz2.DEFAULT)));

        id2.n(id2.j(wz2.class, new zy2(3, uz2.DEFAULT)));

        id2.n(id2.j(wz2.class, new zy2(4, uz2.DEFAULT)));

        id2.n(id2.j(wz2.class, new zy2(5, uz2.DEFAULT)));
    }
}
