/* Stand-in for the glasses host SDK: one display of an accessory. */
package com.sonyericsson.extras.liveware.extension.util.registration;

public class DisplayInfo {
    public final int mWidth;
    public final int mHeight;

    public DisplayInfo(int width, int height) {
        mWidth = width;
        mHeight = height;
    }
}
