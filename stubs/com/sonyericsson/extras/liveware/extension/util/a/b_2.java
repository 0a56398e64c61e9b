/* Stand-in for the glasses host SDK's list item (obfuscated name and fields kept as the app uses them). */
package com.sonyericsson.extras.liveware.extension.util.a;

import android.os.Bundle;

public class b_2 {
    /** Layout reference of the list view. */
    public int Zf;
    /** Row layout. */
    public int Zg;
    /** Item id. */
    public int Zh;
    /** Position in the list. */
    public int Zi;
    /** Row data: each bundle holds layout_reference and its text. */
    public Bundle[] Zj;
}
