/*
 * Process-wide failure hook; when set, finish calls it before the request's own handler.
 */
package platform.http;

import platform.http.handler.GlobalResponseHandler;

public class HttpConfig {
    public static GlobalResponseHandler responseHandler;
}
