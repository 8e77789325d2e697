/*
 * Binds SplashActivity's view fields to the inflated layout and wires its click handlers. bind
 * looks each id up with findRequiredView, which fails with the quoted description if the view is
 * absent, and then casts the view to the field's type. Three views, ivSpash, btnSplashSkip and
 * layoutError, also get a listener that forwards to obj.onClick. unbind nulls every field that
 * bind set.
 */
package com.galvovex.changchunjiazhihui.welcome.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.changchunjiazhihui.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind (ButterKnife.Finder finder, final T obj, Object source)
        {
        	View view;
          obj.ivSpashGif = (pl.droidsonroids.gif.GifImageView)(finder.<pl.droidsonroids.gif.GifImageView>castView((View)finder.findRequiredView(source, R.id.ivSpashGif, "field 'ivSpashGif'"), R.id.ivSpashGif, "field 'ivSpashGif'"));
          // The view is kept in a local so the same instance receives both the field and the
          // listener. The description names both bindings, so a missing view reports everything it
          // breaks.
          view = finder.findRequiredView(source, R.id.ivSpash, "field 'ivSpash' and method 'onClick'");
          obj.ivSpash = (android.widget.ImageView)(finder.<android.widget.ImageView>castView(view, R.id.ivSpash, "field 'ivSpash'"));
          // ButterKnife's debouncing listener ignores a repeat click that arrives before the first
          // one has been handled, so one tap reaches onClick once.
          view.setOnClickListener(new DebouncingOnClickListener()
            {
                public final void doClick (android.view.View param1)
                    {
                      obj.onClick(param1);
                    }

    });
          // This binding and the next one have no listener. Only ivSpash, btnSplashSkip and
          // layoutError respond to clicks through this binder.
          obj.vdoViSpash = (com.galvovex.changchunjiazhihui.view.VideoView)(finder.<com.galvovex.changchunjiazhihui.view.VideoView>castView((View)finder.findRequiredView(source, R.id.vdoViSpash, "field 'vdoViSpash'"), R.id.vdoViSpash, "field 'vdoViSpash'"));
          obj.flSplashWebview = (android.widget.FrameLayout)(finder.<android.widget.FrameLayout>castView((View)finder.findRequiredView(source, R.id.flSplashWebview, "field 'flSplashWebview'"), R.id.flSplashWebview, "field 'flSplashWebview'"));
          view = finder.findRequiredView(source, R.id.btnSplashSkip, "field 'btnSplashSkip' and method 'onClick'");
          obj.btnSplashSkip = (android.widget.TextView)(finder.<android.widget.TextView>castView(view,R.id.btnSplashSkip,"field 'btnSplashSkip'"));
          view.setOnClickListener(new DebouncingOnClickListener()
            {
                public final void doClick (android.view.View param1)
                    {
                      obj.onClick(param1);
                    }
    
    });
          obj.error_parent_layout = (android.widget.RelativeLayout)(finder.<android.widget.RelativeLayout>castView((View)finder.findRequiredView(source, R.id.error_parent_layout, "field 'error_parent_layout'"), R.id.error_parent_layout, "field 'error_parent_layout'"));
          view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
          obj.layoutError = (android.widget.LinearLayout)(finder.<android.widget.LinearLayout>castView(view, R.id.layout_error, "field 'layoutError'"));
          view.setOnClickListener(new DebouncingOnClickListener()
            {
                public final void doClick (android.view.View param1)
                    {
                      obj.onClick(param1);
                    }
    
     });
          obj.errorIv = (android.widget.ImageView)(finder.<android.widget.ImageView>castView((View)finder.findRequiredView(source, R.id.error_iv, "field 'errorIv'"), R.id.error_iv, "field 'errorIv'"));
          obj.layoutContent = (android.widget.FrameLayout)(finder.<android.widget.FrameLayout>castView((View)finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'"), R.id.layout_content, "field 'layoutContent'"));
        }

    @Override
    public void unbind (T obj)
        {
          // Only the fields are cleared. The click listeners set in bind stay attached to the
          // views.
          obj.ivSpashGif = null;
          obj.ivSpash = null;
          obj.vdoViSpash = null;
          obj.flSplashWebview = null;
          obj.btnSplashSkip = null;
          obj.error_parent_layout = null;
          obj.layoutError = null;
          obj.errorIv = null;
          obj.layoutContent = null;
        }

    
}
