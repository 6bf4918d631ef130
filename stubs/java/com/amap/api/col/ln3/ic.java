// Stand-in for the navigation SDK's text helper: distance and time as display text, and that text
// as HTML with its numbers and units in the given colours.
package com.amap.api.col.ln3;

import java.util.Locale;

public class ic {

    /** Metres as text: "850米" below 1 km, else "1.2公里". */
    public static String a(int metres) {
        if (metres < 1000) {
            return metres + "米";
        }
        return String.format(Locale.US, "%.1f公里", metres / 1000f);
    }

    /** Seconds as text: "5分钟", or "1小时20分钟" from an hour on. */
    public static String b(int seconds) {
        int minutes = seconds / 60;
        if (minutes < 60) {
            return minutes + "分钟";
        }
        return minutes / 60 + "小时" + minutes % 60 + "分钟";
    }

    /** Metres as HTML, numbers in numberColor and units in unitColor. */
    public static String a(int metres, String numberColor, String unitColor) {
        return a(a(metres), numberColor, unitColor);
    }

    /** The text as HTML: each run of digits in numberColor, everything else in unitColor. */
    public static String a(String text, String numberColor, String unitColor) {
        StringBuilder html = new StringBuilder();
        int start = 0;
        while (start < text.length()) {
            boolean number = isNumber(text.charAt(start));
            int end = start + 1;
            while (end < text.length() && isNumber(text.charAt(end)) == number) {
                end++;
            }
            html.append("<font color=\"").append(number ? numberColor : unitColor).append("\">")
                    .append(text.substring(start, end)).append("</font>");
            start = end;
        }
        return html.toString();
    }

    private static boolean isNumber(char c) {
        return (c >= '0' && c <= '9') || c == '.';
    }
}
