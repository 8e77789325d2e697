/*
 * Provides null-tolerant empty, blank and URL checks, plus a converter from full-width to
 * half-width characters.
 */
package app.common;

import android.util.Patterns;

public class StringUtils
{
    public static String toHalfWidth(String input)
    {
        if (input == null)
        {
            return input;
        }
        StringBuilder stringBuilder = new StringBuilder(input.length());
        char[] chars = input.toCharArray();
        for (int i = 0; i < input.length(); i++)
        {
            // Full-width U+FF01 to U+FF5E shift down by 65248 onto ASCII 0x21 to 0x7E, e.g.
            // full-width A (0xFF21) becomes 0x41, 'A'.
            if (chars[i] >= 0xFF01 && chars[i] <= 0xFF5E)
            {
                stringBuilder.append((char)(chars[i] - 65248));
            }
            else if (chars[i] == 0x3000)
            {
                stringBuilder.append('\u0020');
            }
            else
            {
                stringBuilder.append(chars[i]);
            }
        }
        return stringBuilder.toString();
    }

    public static boolean isEmpty(String str)
    {
        return str == null || str.length() == 0;
    }

    public static boolean strIsNull(String str)
    {
        return isEmpty(str);
    }

    public static boolean isBlank(String str)
    {
        // trim removes only characters up to U+0020, so a string of U+3000 spaces is not blank.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isUrl(String str)
    {
        // The whole string has to match Android's WEB_URL pattern; null gives false.
        return str != null && Patterns.WEB_URL.matcher(str).matches();
    }
}
