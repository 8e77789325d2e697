package com.galvovex.changchunjiazhihui;

import android.app.Activity;
import android.os.Bundle;

/**
 * Plain base of the full-screen guide pages, which lay themselves out: it holds the application.
 */
public class BaseActivity extends Activity {

    public ReaderApplication readerApp;
    public ReaderApplication readerApplication;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readerApp = readerApplication = (ReaderApplication) getApplication();
    }
}
