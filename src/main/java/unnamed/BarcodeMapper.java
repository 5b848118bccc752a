package unnamed;

import com.google.mlkit.vision.barcode.common.Barcode;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Turns a detected barcode into the map the Dart side reads. */
public final class BarcodeMapper {
    public static Map toMap(Barcode barcode) {
        return MapsKt.mapOf(new Pair("rawValue", barcode.getRawValue()), new Pair("format", barcode.format));
    }
}
