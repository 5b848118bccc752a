package unnamed;

/**
 * A job built on CompletableJobBase whose shouldRetry returns false for every throwable.
 */
public final class NonRetryingFailureHandler extends CompletableJobBase
{
    public NonRetryingFailureHandler(final JobCore parent) {
        super(parent);
    }
    
    @Override
    public final boolean shouldRetry(final Throwable t) {
        return false;
    }
}
