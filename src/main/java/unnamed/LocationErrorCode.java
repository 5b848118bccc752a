package unnamed;

/** Location errors reported to Dart: the name is the code. */
public enum LocationErrorCode {
    locationServicesDisabled("The location service on the device is disabled.");

    private final String description;

    LocationErrorCode(String description) {
        this.description = description;
    }

    public String description() {
        return description;
    }
}
