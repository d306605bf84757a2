/*
 * A mutable pair of code and message; local failures use negative codes, one each for an exception
 * during the call, requests switched off, and data the handler failed to parse.
 */
package platform.http.result;

/**
 * Why a request failed: the server's code and message, or a negative code for a local failure.
 */
public class FailedResult {
    public static final int CODE_NETWORK = -1;
    public static final int CODE_DISABLED = -2;
    public static final int CODE_DATA = -3;

    public int code;
    public String message;

    public FailedResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
