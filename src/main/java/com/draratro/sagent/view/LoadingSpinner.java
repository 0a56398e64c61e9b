/*
 * Shows an endless loading animation as an ImageView. The constructor decodes the nine loading_
 * drawables into bitmaps once. Each onDraw then either just requests another draw or, once 70 ms
 * have passed since the last change, shows the next frame, wrapping after the ninth. onDestroy
 * recycles every bitmap and clears the image.
 */
package com.draratro.sagent.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public final class LoadingSpinner extends ImageView {
    private final List<BitmapDrawable> frames = new ArrayList<BitmapDrawable>(9);
    /**
     * Shared by all instances and filled once by the static block; its order is the play order.
     */
    private static final List<Integer> LOADING_IDS = new ArrayList<Integer>(9);

    private int frameIndex;
    private long lastFrameTime;

    static {
        LOADING_IDS.add(DrawableIds.loading_01);
        LOADING_IDS.add(DrawableIds.loading_02);
        LOADING_IDS.add(DrawableIds.loading_03);
        LOADING_IDS.add(DrawableIds.loading_04);
        LOADING_IDS.add(DrawableIds.loading_05);
        LOADING_IDS.add(DrawableIds.loading_06);
        LOADING_IDS.add(DrawableIds.loading_07);
        LOADING_IDS.add(DrawableIds.loading_08);
        LOADING_IDS.add(DrawableIds.loading_09);
    }

    /**
     * Constructor
     *
     * @param context android context
     */
    public LoadingSpinner(Context context) {
        super(context);

        loadFrames();
    }

    /**
     * Runs from the constructor, so all nine bitmaps stay in memory until onDestroy recycles them.
     */
    private void loadFrames() {
        for (int resourceId : LOADING_IDS) {
            final Bitmap b = BitmapFactory.decodeResource(getResources(), resourceId);
            final BitmapDrawable drawable = new BitmapDrawable(getResources(), b);

            frames.add(drawable);
        }
    }

    public final void onDestroy() {
        // recycle frames
        if (frames != null) {
            for (BitmapDrawable bd : frames) {
                bd.getBitmap().recycle();
            }
        }

        setImageDrawable(null);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // lastFrameTime starts at 0, so the first draw shows frame 0 at once; after that a full
        // cycle takes at least 9 × 70 = 630 ms.
        if ((System.currentTimeMillis() - lastFrameTime) < 70) {
            invalidate();
        } else {
            // After frame 8 is shown the index becomes 9, which equals the list size and sends the
            // next frame back to 0.
            if (frameIndex >= frames.size()) {
                frameIndex = 0;
            }

            lastFrameTime = System.currentTimeMillis();
            final BitmapDrawable frameDrawable = frames.get(frameIndex++);

            setImageDrawable(frameDrawable);

            invalidate();
        }
    }
}
