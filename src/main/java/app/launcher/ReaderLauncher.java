/*
 * Initializes CacheManager with the application context once, when this class first loads;
 * instances store none of their constructor arguments and onEvent does nothing.
 */
package app.launcher;

import android.app.Activity;
import android.view.View;

import com.galvovex.changchunjiazhihui.ReaderApplication;

import app.cache.CacheManager;
import app.mvp.view.FragmentView;

public class ReaderLauncher {
       
    
    static {
        // Runs before the first constructor call, so the cache is set up for every instance.
        CacheManager.init( ReaderApplication.applicationContext );
    }

    public ReaderLauncher( Activity activity, View container, FragmentView fragment ) {
      ReaderApplication.getInstace().getApplicationContext( );
    }

    public void onEvent( String data ) {
    }
}
