package unnamed;

/** The device the media plays on. */
public final class DeviceInfo {
}
