/*
 * Tints an EditText's text cursor. Before Android 9 it reads TextView's private cursor resource id
 * and editor through reflection, loads and tints that drawable, and writes it into the editor's
 * cursor field; from Android 9 on it calls StorageUtils.handleNewSdk instead. Any Throwable, such
 * as a missing private field, is caught and the cursor is left unchanged.
 */
package app.common;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;
import android.os.Build;
import android.widget.EditText;
import android.widget.TextView;

import base.util.StorageUtils;

import java.lang.reflect.Field;

public class CursorTintUtils
{
	public static void tintCursor(EditText editText, int color)
	{
		try
		{
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
			{
				//Get the cursor resource id
				Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
				field.setAccessible(true);
				int drawableResId = field.getInt(editText);

				//Get the editor
				field = TextView.class.getDeclaredField("mEditor");
				field.setAccessible(true);
				Object editor = field.get(editText);

				//Get the editor's cursor drawable field
				field = Class.forName("android.widget.Editor").getDeclaredField("mCursorDrawable");
				field.setAccessible(true);

				//Get the drawable and tint it
				Drawable drawable = editText.getContext().getResources().getDrawable(drawableResId);
				// A missing drawable returns before the editor field is written, so the old cursor
				// stays.
				if (drawable == null)
				{
					return;
				}

				drawable = tintDrawable(drawable, ColorStateList.valueOf(color));

				// The editor's cursor field holds a two-element array; the same tinted drawable
				// fills both slots.
				Drawable[] drawables = new Drawable[2];
				drawables[0] = drawable;
				drawables[1] = drawable;
				field.set(editor, drawables);
			}
			else
			{
				StorageUtils.handleNewSdk();
			}
		}
		catch (Throwable ignored)
		{
			ignored.getMessage();
		}
	}

	/**
	 * Wraps the drawable and sets the tint list without copying or mutating it first.
	 */
	public static Drawable tintDrawable(Drawable drawable, ColorStateList colors)
	{
		final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
		DrawableCompat.setTintList(wrappedDrawable, colors);
		return wrappedDrawable;
	}
}
