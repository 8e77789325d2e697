package com.galvovex.changchunjiazhihui.view;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

/**
 * A loaded picture and the view it goes into, handed from the loading thread to the UI thread in
 * a message's data. It only travels inside this process, so the view is not written to a parcel.
 */
public class BitmapData implements Parcelable {

    public Bitmap bitmap;
    public ImageView imageView;

    public BitmapData(Bitmap bitmap, ImageView imageView) {
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(bitmap, flags);
    }

    public static final Creator<BitmapData> CREATOR = new Creator<BitmapData>() {
        @Override
        public BitmapData createFromParcel(Parcel source) {
            return new BitmapData((Bitmap) source.readParcelable(Bitmap.class.getClassLoader()), null);
        }

        @Override
        public BitmapData[] newArray(int size) {
            return new BitmapData[size];
        }
    };
}
