/*
 * Finds the required zxingview view in the source and casts it into the fragment's mQRCodeView on
 * bind, then sets that field back to null on unbind.
 */
package com.galvovex.changchunjiazhihui.home.ui;

import butterknife.ButterKnife;

import com.galvovex.changchunjiazhihui.R;

public class QrCodeFragment$$ViewBinder<T extends QrCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.mQRCodeView = finder.castView(finder.findRequiredView(source, R.id.zxingview,
        "field 'mQRCodeView'"), R.id.zxingview, "field 'mQRCodeView'");
  }

  @Override
  public void unbind(T target) {
    target.mQRCodeView = null;
  }
}
