// Stand-in for the Flutter engine's basic message channel, over the Messenger stand-in: a message,
// made plain by the codec, goes to the channel's Dart handler as the call's arguments (with no
// method name), and the Dart side's answer goes to the reply.
package unnamed;

public class MessageChannel {
    public final Messenger messenger;
    public final String name;
    public final CallbackCodec codec;

    /** taskQueue would pick the thread for incoming messages; this channel only sends. */
    public MessageChannel(Messenger messenger, String name, CallbackCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(Object message, MethodResult reply) {
        messenger.send(name, null, codec.encode(message), reply);
    }
}
