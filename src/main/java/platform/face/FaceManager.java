/*
 * Eagerly created singleton that keeps only the application context taken in init, so a caller's
 * activity is not held; the context is null until init runs.
 */
package platform.face;

import android.content.Context;

/**
 * Holds the application context for the face (emoticon) features.
 */
public class FaceManager {
    private static final FaceManager instance = new FaceManager();
    private Context context;

    public static FaceManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
