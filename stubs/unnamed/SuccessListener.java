// Stand-in for Google Play services' task success listener: gets the result of a successful task.
package unnamed;

public interface SuccessListener {
    void consume(Object result);
}
