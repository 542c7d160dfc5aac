/*
 * Turns a raw phone number into the integer key used for the database lookup, and formats a found
 * row as display text. getAttributionKey removes whitespace and accepts 7 to 20 characters made of
 * digits, '-' and '+'. It then removes a "+86" prefix and dashes, and parses the first seven
 * characters as the key.
 */
package app.attribution;

import android.util.Log;

public final class PhoneNumberUtil
{
    /**
     * Province and city are joined only when they differ, so equal values appear once; a null
     * province throws NullPointerException.
     */
    public static String formatAttribution(String string, final String s, final int n) {
        if (!string.equals(s)) {
            string += " " + s;
        }
        Log.i("PhoneNumUtil", "attr value ret" + string);
        return string + " " + getIspName(n);
    }
    
    private static boolean isDigitsOnly(final String s) {
        for (int i = 0; i < s.length(); ++i) {
            final char char1 = s.charAt(i);
            if ((char1 > '9' || char1 < '0') && char1 != '-' && char1 != '+') {
                return false;
            }
        }
        return true;
    }
    
    private static boolean isValidLength(final String s) {
        Log.i("PhoneNumUtil", "checkPhoneNumberLength(%s)" + s);
        final boolean b = s != null && s.length() >= 7 && s.length() <= 20;
        Log.i("PhoneNumUtil", "ret -> " + b);
        return b;
    }
    
    /**
     * The stripped form is used only when it has exactly 11 characters: "+86138-1234-5678" becomes
     * "13812345678". Otherwise the trimmed input is kept, dashes and all.
     */
    private static String stripCountryCode(final String s) {
        final String replaceAll = s.replace("+86", "").replaceAll("-", "");
        if (replaceAll.length() == 11) {
            return replaceAll;
        }
        return s;
    }
    
    private static int getPrefix(final String s) {
        Log.i("PhoneNumUtil", "getPhoneNumberPrefix(%s)" + s);
        // Throws NumberFormatException when the first seven characters are not one integer, e.g.
        // "12-3456"; "13812345678" gives 1381234.
        final int integer = Integer.parseInt(s.substring(0, 7));
        Log.i("PhoneNumUtil", "ret " + integer);
        return integer;
    }
    
    private static String trimSpaces(final String s) {
        Log.i("PhoneNumUtil", "trim(%s)" + s);
        final String replaceAll = s.replaceAll("\\s", "");
        Log.i("PhoneNumUtil", "trim() res " + replaceAll);
        return replaceAll;
    }
    
    public static int getAttributionKey(final String s) {
        Log.i("PhoneNumUtil", "getFormattedAttributionKey(%s)" + s);
        final String trimSpaces = trimSpaces(s);
        int prefix = 0;
        // Input that fails either the length check or the character check returns key 0.
        if (isValidLength(trimSpaces)) {
            if (isDigitsOnly(trimSpaces)) {
                prefix = getPrefix(stripCountryCode(trimSpaces));
            }
        }
        return prefix;
    }
    
    /**
     * Codes 1, 2 and 3 each map to a fixed label; any other code gets a fallback label.
     */
    private static String getIspName(final int i) {
        String s;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    s = "\u672a\u77e5\u8fd0\u8425\u5546";
                }
                else {
                    s = "\u7535\u4fe1";
                }
            }
            else {
                s = "\u79fb\u52a8";
            }
        }
        else {
            s = "\u8054\u901a";
        }
        return s;
    }
}
