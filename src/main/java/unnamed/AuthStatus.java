/*
 * Lists three outcomes: success, a configuration problem, or an authentication error.
 */
package unnamed;

public enum AuthStatus {
    OK,
    BAD_CONFIG,
    AUTH_ERROR
}
