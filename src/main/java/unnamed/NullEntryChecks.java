/*
 * Logs an error naming the key when an entry's value is null; a non-null value returns at once,
 * and nothing is thrown.
 */
package unnamed;

public abstract class NullEntryChecks {
    public static void requireNonNullEntry(String key, EntryValue value) {
        if (value != null) {
            return;
        }
        Logger.error(StringUtils.concat("null value in entry: ", key.toString(), "=null"));
    }
}
