/*
 * Decodes image files into downsampled, EXIF-rotated bitmaps, turns drawables into bitmaps, tints
 * drawables and bitmaps, writes PNGs to a pictures folder on shared storage, and builds state
 * lists for pressed, focused and enabled looks. The decoders work in two passes: they read only
 * the image bounds, pick a sample size with calculatePowerOfTwoSampleSize (which rounds
 * calculateRatioSampleSize) or calculateScaleFactor, decode for real, then rotate by
 * readExifRotation. All members are static; the path fields are computed when the class is first
 * loaded, and that step calls ReaderApplication.getInstace() and uses its result.
 */
package app.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.graphics.drawable.DrawableCompat;

import com.galvovex.changchunjiazhihui.R;
import com.galvovex.changchunjiazhihui.ReaderApplication;

import lib.log.Logger2;
import base.util.StorageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {
	/**
	 * Absolute path of the primary external storage root, read once at class load.
	 */
	private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();
	/**
	 * Absolute path of the app-specific external "files" directory, resolved once at class load
	 * through the application context.
	 */
	private static final String ROOT_FILE = (ReaderApplication.getInstace().getApplicationContext().getExternalFilesDir("files")).getAbsolutePath();
	/**
	 * saveBitmap writes nothing when free external space, in whole megabytes, is below this value;
	 * it is public and can be changed at run time.
	 */
	public static int minFreeMegabytes = 1;
	/**
	 * Divisor used by getFreeStorageMegabytes to turn bytes into megabytes: 1,048,576.
	 */
	public static int bytesPerMegabyte = 1024 * 1024; // NB: 1024*1024 is MB,
	/**
	 * Target folder for saveBitmap: the StorageUtils storage path, then Pictures, then the
	 * app_name_en string; saveBitmap creates it if it is missing.
	 */
	public static String picturesDirectory = StorageUtils.getStoragePath(ReaderApplication.getInstace().getApplicationContext())
			+ File.separator + "Pictures" + File.separator
			+ ReaderApplication.getInstace().getResources().getString(R.string.app_name_en);

	/**
	 * Sample size from a minimum side length and a maximum pixel count; -1
	 * leaves the respective bound unconstrained.
	 */
	public static int calculateRatioSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		double width = options.outWidth;
		double height = options.outHeight;
		int initialSizePixels;
		// Pixel bound: the smallest per-side factor that brings width times height under
		// maxNumOfPixels, e.g. 4000x3000 with 4,194,304 gives sqrt(2.86) = 1.69, rounded up to 2.
		if (maxNumOfPixels == -1) {
			initialSizePixels = 1;
		} else {
			initialSizePixels = (int) Math.ceil(Math.sqrt(width * height / maxNumOfPixels));
		}
		int initialSize;
		if (minSideLength == -1) {
			// With no side bound, 128 only serves the comparison below; the method then still
			// returns the pixel-bound value.
			initialSize = 128;
		} else {
			// Takes the smaller of the two per-side ratios, e.g. 4000x3000 with a minimum side of
			// 500 gives min(8, 6) = 6; a side shorter than the minimum gives 0.
			initialSize = (int) Math.min(Math.floor(width / minSideLength), Math.floor(height / minSideLength));
		}
		// When both bounds are set, the larger factor wins, so the result meets the pixel limit
		// even if that makes a side shorter than the minimum.
		if (initialSize < initialSizePixels) {
			return initialSizePixels;
		}
		if (maxNumOfPixels == -1 && minSideLength == -1) {
			return 1;
		}
		if (minSideLength == -1) {
			return initialSizePixels;
		}
		return initialSize;
	}

	/**
	 * Rounds the ratio sample size up to a power of two while it is at most 8, and above that up
	 * to a multiple of 8: 3 gives 4, 5 gives 8, 9 gives 16, 17 gives 24.
	 */
	public static int calculatePowerOfTwoSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		int size = calculateRatioSampleSize(options, minSideLength, maxNumOfPixels);
		int roundedSize;
		if (size <= 8) {
			// Doubles from 1 until it reaches at least size, so any size of 1 or less gives 1.
			for (roundedSize = 1; roundedSize < size; roundedSize <<= 1)
				;
		} else {
			// Integer division rounds up to the next multiple of 8, e.g. (13 + 7) / 8 * 8 = 16.
			roundedSize = (size + 7) / 8 * 8;
		}
		return roundedSize;
	}

	public static Bitmap decodeRotatedBitmap(String filename) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		int degree = 0;
		// Bounds-only pass: fills outWidth and outHeight without allocating pixels, so the sample
		// size can be chosen first.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filename, options);

		// Caps the decode at about 4,194,304 pixels; a 4000x3000 photo gets sample size 2 and
		// decodes at 2000x1500.
		options.inSampleSize = calculatePowerOfTwoSampleSize(options, -1, 4096 * 1024);

		options.inJustDecodeBounds = false;

		// An unreadable or missing EXIF block yields 0, so the image is then left unrotated.
		degree = readExifRotation(filename);
		Bitmap bitmap = BitmapFactory.decodeFile(filename, options);
		// A file that cannot be decoded returns null before any rotation is tried.
		if (bitmap == null) {
			return null;
		}
		return rotateBitmap(degree, bitmap);

	}

	/**
	 * Maps only the three pure rotation orientations to degrees; mirrored orientations, a missing
	 * tag and any IOException all give 0.
	 */
	public static int readExifRotation(String filename) {
		try {
			ExifInterface exif = new ExifInterface(filename);
			int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (exifOrientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;

			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;

			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;

			default:
				break;
			}
		} catch (IOException ex) {
		}
		return 0;
	}

	/**
	 * A BitmapDrawable hands back its own backing bitmap; any other drawable is drawn once at its
	 * intrinsic size into a new ARGB_8888 bitmap.
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int intrinsicWith = drawable.getIntrinsicWidth();
		int intrinsicHeight = drawable.getIntrinsicHeight();
		// Drawables without an intrinsic size report -1, and createBitmap throws for a width or
		// height that is not positive.
		Bitmap bitmap = Bitmap.createBitmap(intrinsicWith, intrinsicHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * Builds a separate instance from the constant state so that tinting it cannot change other
	 * drawables that share that state; without a constant state the given drawable itself is
	 * wrapped and mutated.
	 */
	public static Drawable copyAndMutateDrawable(Drawable d) {
		Drawable.ConstantState state = d.getConstantState();
		d = (state != null ? state.newDrawable() : d);
		d = DrawableCompat.wrap(d);
		d = d.mutate();

		return d;
	}

	public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		System.out.println("angle2=" + angle);
		// Filtering is on so the rotated pixels are smoothed; a 90 or 270 degree turn swaps width
		// and height in the result.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	public static Bitmap decodeScaledFile(String fileName) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(fileName, options);
		// Caps the decode at about 1,048,576 pixels: 4000x3000 gives sqrt(11.44) = 3.38, rounded
		// up to 4 (already a power of two), so it decodes at 1000x750; no EXIF rotation is applied
		// here.
		options.inSampleSize = calculatePowerOfTwoSampleSize(options, -1, 1024 * 1024);
		options.inJustDecodeBounds = false;

		return BitmapFactory.decodeFile(fileName, options);
	}

	public static Bitmap drawableToBitmapWithAlpha(Drawable drawable) {
		Bitmap bitmap = null;
		// Opaque drawables get RGB_565, which uses half the memory of ARGB_8888; anything with
		// transparency keeps an alpha channel.
		bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
				drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		drawable.draw(canvas);
		return bitmap;

	}

	/**
	 * Returns without writing and without telling the caller when free space is too low or
	 * external storage is not mounted, in that order.
	 */
	public static void saveBitmap(Bitmap bitmap, String fileName, int quality) {
		if (minFreeMegabytes > getFreeStorageMegabytes()) {
			return;
		}
		String state = Environment.getExternalStorageState();
		if (!Environment.MEDIA_MOUNTED.equals(state)) {
			return;
		}
		File directory = new File(picturesDirectory);
		if (!directory.exists()) {
			directory.mkdirs();
		}
		// An existing file with the same name is truncated and overwritten.
		File f = new File(picturesDirectory + "/" + fileName);
		Logger2.debug("bitmaputil", "file url :" + f.getAbsolutePath());
		OutputStream fOut = null;
		try {
			f.createNewFile();
			fOut = new FileOutputStream(f);
			// The output is always PNG, whatever extension fileName has.
			bitmap.compress(Bitmap.CompressFormat.PNG, quality, fOut);
			fOut.flush();
			// The finally block closes the stream again when an exception skipped this line;
			// closing a FileOutputStream a second time has no effect.
			fOut.close();
		} catch (FileNotFoundException e) {

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fOut != null) {
				try {
					fOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Get how much external storage space is available, in megabytes.
	 */
	public static int getFreeStorageMegabytes() {
		StatFs stats = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// The block count is multiplied as a double so the byte total cannot overflow int, e.g.
		// 1,000,000 blocks of 4096 bytes gives 4,096,000,000 bytes, or 3906 MB after division.
		return (int) ((stats.getAvailableBlocks() * (double) stats.getBlockSize()) / bytesPerMegabyte);
	}

	/**
	 * Unlike tintDrawableWithColor, this neither copies nor mutates, so the tint list is set on
	 * the wrapped drawable as given.
	 */
	public static Drawable tintDrawableWithStateList(Drawable d, ColorStateList colors) {
		d = DrawableCompat.wrap(d);
		DrawableCompat.setTintList(d, colors);
		return d;
	}

	/**
	 * SRC_IN keeps each source pixel's alpha and replaces its color, so opaque pixels take the
	 * given color and transparent ones stay transparent; the source bitmap is not changed.
	 */
	public static Bitmap tintBitmap(Bitmap b, int color) {
		Paint p = new Paint();
		p.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));

		Bitmap bTinted = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bTinted);
		c.drawBitmap(b, 0, 0, p);
		return bTinted;
	}

	public static Drawable tintDrawableWithColor(Drawable d, int color) {
		d = copyAndMutateDrawable(d);
		DrawableCompat.setTint(d, color);
		return d;
	}

	public static Bitmap decodeRotatedFile(String filename) {
		Bitmap bitmap = null;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filename, opts);

		// Uses the 960/1280 limits of calculateScaleFactor instead of a pixel budget.
		opts.inSampleSize = calculateScaleFactor(opts.outWidth, opts.outHeight);
		opts.inJustDecodeBounds = false;
		opts.inDither = false;
		opts.inPurgeable = true;
		opts.inInputShareable = true;
		// Gives the decoder a 32 KB scratch buffer.
		opts.inTempStorage = new byte[32768];

		File f = new File(filename);
		FileInputStream fs = null;
		try {
			fs = new FileInputStream(f);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		try {
			if (fs != null) {
				bitmap = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, opts);
				// Rotation is read by path after the descriptor decode; 0 leaves the decoded
				// bitmap as it is.
				int rotationAngle = readExifRotation(filename);
				if (rotationAngle != 0) {
					Matrix matrix = new Matrix();
					matrix.postRotate(rotationAngle);
					bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fs != null) {
				try {
					fs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	/**
	 * Landscape images wider than 960 are divided by width / 960 and portrait images taller than
	 * 1280 by height / 1280; 4000x3000 gives 4 and 3000x4000 gives 3. Square images always get 1,
	 * and integer division truncates, so 1900 wide gives 1.
	 */
	public static int calculateScaleFactor(int width, int height) {
		int scaleFactor = 1;
		if (width > height && width > 960) {
			scaleFactor = width / 960;
		} else if (width < height && height > 1280) {
			scaleFactor = height / 1280;
		}
		if (scaleFactor <= 0) {
			scaleFactor = 1;
		}
		return scaleFactor;
	}

	public static int dpToPx(Context context, int dp) {
		// Adding 0.5 before the cast rounds positive results to the nearest pixel, e.g. 10 dp at
		// density 2.75 is 27.5 and becomes 28.
		return (int) (dp * getDisplayDensity(context) + 0.5f);
	}

	public static float getDisplayDensity(Context context) {
		try {
			DisplayMetrics metrics = new DisplayMetrics();
			((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
			return metrics.density;
		} catch (Exception e) {
			// Any failure to reach the display metrics falls back to density 1, so dp and px are
			// then equal.
			return 1f;
		}
	}

	public static StateListDrawable createStateListDrawable(Context context, Drawable normal, Drawable pressed,
			Drawable focused, Drawable windowFocused) {
		// A StateListDrawable uses the first entry whose states all match, so the specific entries
		// must come before state_enabled and the empty catch-all must come last. A disabled view
		// skips the first three entries.
		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, pressed);
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled, android.R.attr.state_focused }, focused);
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled }, normal);
		stateListDrawable.addState(new int[] { android.R.attr.state_focused }, focused);
		stateListDrawable.addState(new int[] { android.R.attr.state_window_focused }, windowFocused);
		stateListDrawable.addState(new int[] {}, normal);
		return stateListDrawable;
	}

	public static StateListDrawable createStateListDrawableFromIds(Context context, Drawable drawable, int pressedId,
			int selectedId, int focusedId) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		Drawable normal = null;
		Drawable selected = null;
		Drawable focused = null;
		Drawable pressed = null;
		// An id of -1 means that look is not given; its entries are then added with a null
		// drawable.
		if (drawable != null) {
			normal = drawable;
		}
		if (pressedId != -1) {
			pressed = context.getResources().getDrawable(pressedId);
		}
		if (selectedId != -1) {
			selected = context.getResources().getDrawable(selectedId);
		}
		if (focusedId != -1) {
			focused = context.getResources().getDrawable(focusedId);
		}

		// As in createStateListDrawable, entries are matched in order; here selected fills both
		// focused entries and focused fills the window-focused entry.
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, pressed);
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled, android.R.attr.state_focused }, selected);
		stateListDrawable.addState(new int[] { android.R.attr.state_enabled }, normal);
		stateListDrawable.addState(new int[] { android.R.attr.state_focused }, selected);
		stateListDrawable.addState(new int[] { android.R.attr.state_window_focused }, focused);
		stateListDrawable.addState(new int[] {}, normal);
		return stateListDrawable;
	}

	public static ColorStateList createColorStateList(int normal, int pressed, int focused, int unable) {
		// Colors line up by index with states below, and the first matching state wins; unable is
		// paired with the window-focused entry and normal with the empty catch-all.
		int[] colors = new int[] { pressed, focused, normal, focused, unable, normal };
		int[][] states = new int[6][];
		states[0] = new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled };
		states[1] = new int[] { android.R.attr.state_enabled, android.R.attr.state_focused };
		states[2] = new int[] { android.R.attr.state_enabled };
		states[3] = new int[] { android.R.attr.state_focused };
		states[4] = new int[] { android.R.attr.state_window_focused };
		states[5] = new int[] {};

		return new ColorStateList(states, colors);
	}

	/**
	 * Only a BitmapDrawable with a bitmap or a NinePatchDrawable gives a bitmap; every other
	 * drawable, including a BitmapDrawable without a bitmap, gives null.
	 */
	public static Bitmap drawableToBitmapOrNull(Drawable drawable) {
		Bitmap bitmap = null;
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
			if (bitmapDrawable.getBitmap() != null) {
				return bitmapDrawable.getBitmap();
			}
		}

		if (drawable instanceof NinePatchDrawable) {
			bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
					drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			drawable.draw(canvas);
		} else {
			return null;
		}

		return bitmap;
	}
}
