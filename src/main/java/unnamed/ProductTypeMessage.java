package unnamed;

/** A product's type as sent to Dart. */
public enum ProductTypeMessage {
    INAPP,
    SUBS
}
