/*
 * Button that paints one bitmap centred on top of its normal rendering. Each constructor decodes
 * the bitmap once for the instance, and onSizeChanged recomputes its offsets whenever the view is
 * resized.
 */
package com.draratro.csx.sagent.client.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

import com.draratro.csx.sagent.client.res.DrawableIds;

final class UiControlVoiceButton extends Button {
    private Bitmap voiceBitmap = null;
    private int bitmapX = 0;
    private int bitmapY = 0;
    private int bitmapWidth = 0;
    private int bitmapHeight = 0;

    public UiControlVoiceButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadBitmap(context);
    }

    public UiControlVoiceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadBitmap(context);
    }

    public UiControlVoiceButton(Context context) {
        super(context);
        loadBitmap(context);
    }

    private final void loadBitmap(Context context) {
        voiceBitmap = BitmapFactory.decodeResource(
                context.getResources(), DrawableIds.ssd_widget_voice_30x48);
        if (voiceBitmap != null) {
            bitmapWidth = voiceBitmap.getWidth();
            bitmapHeight = voiceBitmap.getHeight();
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw so the bitmap sits over the button's background and text; until
        // the first size change both offsets are 0, the top-left corner.
        canvas.drawBitmap(voiceBitmap, bitmapX, bitmapY, new Paint());
    }

    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer centring: a 100x80 view with a 30x48 bitmap gives x = 35 and y = 16; a view
        // smaller than the bitmap gives negative offsets, so the bitmap overhangs the edges.
        bitmapX = (w - bitmapWidth) / 2;
        bitmapY = (h - bitmapHeight) / 2;
    }
}
