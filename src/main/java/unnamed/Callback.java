package unnamed;

/** A function handed to a call to run on its value later; callers may pass none. */
public interface Callback {
}
