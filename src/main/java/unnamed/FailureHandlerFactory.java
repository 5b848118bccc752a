/*
 * Creates a NonRetryingFailureHandler whose constructor argument is null.
 */
package unnamed;

public abstract class FailureHandlerFactory {
    public static NonRetryingFailureHandler create(){
        return new NonRetryingFailureHandler(null);
    }
}
