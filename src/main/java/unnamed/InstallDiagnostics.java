package unnamed;

/** Receives the profile installer's diagnostics and result codes. */
public interface InstallDiagnostics {
    void logCompressedDiagnostic();

    void logResultCode(int code, Object data);
}
