/*
 * Formats a color as #RRGGBB, dropping alpha: 0x80FF0000 gives #FF0000.
 */
package app.common;

public class ColorUtils
{
	public static String toHexColor(int color)
	{
		return String.format("#%06X", 0xFFFFFF & color);
	}
}
