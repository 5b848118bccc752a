// Stand-in for Google Play services' task continuation: turns a finished task into the next value
// (or into a task whose outcome the chained task takes).
package unnamed;

public interface TaskContinuation {
    Object then(PendingTask task) throws Exception;
}
