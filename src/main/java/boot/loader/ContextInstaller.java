package boot.loader;

import android.content.Context;

import androidx.multidex.MultiDex;

/**
 * Installs the application's secondary dex files as soon as its base context is attached, before
 * any class from them is loaded (AndroidX MultiDex does the work).
 */
public final class ContextInstaller {

    private ContextInstaller() {
    }

    public static void install(Context context) {
        MultiDex.install(context);
    }
}
