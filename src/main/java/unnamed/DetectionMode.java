package unnamed;

/** How the scanner treats a frame whose barcodes repeat the last ones: NORMAL reports them again. */
public enum DetectionMode {
    NORMAL,
    NO_DUPLICATES
}
