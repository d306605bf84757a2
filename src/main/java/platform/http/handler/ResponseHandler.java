/*
 * The data text is ignored, so any code-0 answer calls onSuccess and no parse failure can occur.
 */
package platform.http.handler;

/**
 * For requests whose answer carries no data the caller reads.
 */
public abstract class ResponseHandler extends BaseHandler {
    public abstract void onSuccess();

    @Override
    public void onResponse(String data) {
        onSuccess();
    }
}
