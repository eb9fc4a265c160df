/*
 * Stand-in for the support library's ContextCompat (the served support-v4 r7 predates it):
 * the colour lookup, answered by the platform.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    public static int getColor(Context context, int id) {
        // This needs API 23, unlike the support library's ContextCompat, which also works on older
        // platforms.
        return context.getColor(id);
    }
}
