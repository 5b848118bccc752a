/*
 * Supplies a new ArrayList on each get call, created with an initial capacity of
 * expectedValuesPerKey, which the no-argument constructor always fixes at 2.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class ArrayListSupplier implements ValueFactory, Serializable {
    public final int expectedValuesPerKey;

    public ArrayListSupplier() {
        ArgumentChecks.checkNonNegative(2, "expectedValuesPerKey");
        this.expectedValuesPerKey = 2;
    }

    @Override
    public final Object get() {
        int it = this.expectedValuesPerKey;
        return new ArrayList(it);
    }

}
