package unnamed;

/** The kinds of token a JsonTokenReader can find next. */
public enum JsonTokenKind {
    BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME, STRING, NUMBER, BOOLEAN, NULL, END_DOCUMENT
}
