/*
 * UseCase that wraps the UseCaseInfo it cannot support. Equality delegates to that info's equals
 * after a same-reference shortcut, and hashCode is the info's own, so two wrappers of equal infos
 * match in sets and maps.
 */
package unnamed;

public final class UnsupportedUseCase implements UseCase {
    public final UseCaseInfo useCase;

    public UnsupportedUseCase(UseCaseInfo unsupportedUseCase) {
        this.useCase = unsupportedUseCase;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UnsupportedUseCase) {
                UnsupportedUseCase that = (UnsupportedUseCase) other;
                if (this.useCase.equals(that.useCase)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return this.useCase.hashCode();
    }

    @Override
    public String toString() {
        return "UnsupportedUseCase(unsupportedUseCase=" + this.useCase + ")";
    }

}
