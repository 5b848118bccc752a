package unnamed;

/**
 * The outcome of checking one camera use case; UnsupportedUseCase names one that cannot run.
 */
public interface UseCase {
}
