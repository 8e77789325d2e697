package lib.core.app.net.progress;

import java.util.ArrayList;
import java.util.List;

import app.reader.core.data.auth.AuthProvider;

/**
 * The listeners that want to hear of image download progress.
 */
public class ProgressRegistry {

    public static final List<AuthProvider> listeners = new ArrayList<>();

    public static synchronized void register(AuthProvider listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

}
