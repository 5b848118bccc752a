// Stand-in for the Flutter engine's event sink, through which events go to a Dart listener.
package unnamed;

public interface EventOutput {
    void success(Object event);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void endOfStream();
}
