/*
 * The flag starts false, so every request fails with CODE_DISABLED until setEnabled(true) is
 * called; it is volatile because send reads it on any thread.
 */
package platform.http;

/**
 * Switches all requests on or off; while off, requests fail at once.
 */
public class HttpManager {
    private static final HttpManager instance = new HttpManager();
    private volatile boolean enabled;

    public static HttpManager getInstance() {
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
