/*
 * Draws a mirrored grid of translucent dots whose radii follow an input level, in a View that
 * keeps asking to be redrawn. setLevel stores the latest level. start() clears the history and
 * plays a sweep in which a bright column moves outward from the centre, one column per frame.
 * After the sweep, each onDraw turns the level into a radius, pushes it onto the front of the
 * levels list and draws that list with drawStatic, so older values drift toward the edges. stop()
 * zeroes the level and, for windowMs afterwards, pushes radius-1 dots; after that window nothing
 * is drawn.
 */
package com.draratro.sagent.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ViewConstructor")
public final class LevelMeterView extends View {

    /**
     * History of dot radii, with the newest value at index 0, the centre column; after each insert
     * onDraw removes the entry at index columns, so the size never exceeds columns.
     */
    private List<Float> levels = new ArrayList<Float>();
    /**
     * For this many milliseconds after start or stop, onDraw pushes lastLevel (while active) or 1
     * (when stopped) instead of converting level.
     */
    private long windowMs = 500;
    private int centerX = 0;
    private int centerY = 0;

    /**
     * Radius range in pixels; setLevelColor maps the same range onto the alpha range.
     */
    private float minValue = 3;
    private float maxValue = 20;
    /**
     * Alpha bounds given as percentages of 255, so 10 becomes alpha 25 and 20 becomes alpha 51.
     */
    private float minAlpha = 10;
    private float maxAlpha = 20;
    private int red = 255;
    private int green = 255;
    private int blue = 255;

    private float lastLevel = 0;
    /**
     * While this is 0, which holds until the first start(), onDraw draws nothing; start and stop
     * both stamp it to open the windowMs period.
     */
    private long startTime = 0;
    private float level = 0;

    private BlurMaskFilter blurFilter;

    private Paint paint;

    private boolean active = false;

    private final int dotSpacing = 44;
    private final int rowSpacing = 38;

    private final int columns;
    private final int rows;

    /**
     * Index of the bright column in the start sweep; onDraw advances it once per frame until it
     * reaches columns.
     */
    private int step = 0;

    public LevelMeterView(final Context context, int screenWidth) {
        super(context);

        startTime = 0;
        active = false;

        // For a 720 px screen, centerX is 360 and columns = 720 / 44 / 2 + 1 = 9; the outer dots
        // on staggered rows then sit 8 × 44 + 22 = 376 px from the centre.
        centerX = screenWidth / 2;

        // number of columns to fit into half the screen width
        this.columns = ((screenWidth / dotSpacing) / 2) + 1;

        this.rows = 7;

        // A SOLID blur keeps each circle's fill and adds a 5 px glow outside its edge.
        this.blurFilter = new BlurMaskFilter(5, BlurMaskFilter.Blur.SOLID);

        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setMaskFilter(blurFilter);
        this.paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Column x takes levels[x] as its radius, or 1 when the history is still shorter, as it is
     * just after start. centerY stays 0 in this class, so rows land at the same heights as in
     * drawLevels.
     */
    private void drawStatic(final Canvas canvas, final float centerX, final float centerY) {

        float xOffset = 0;

        for (int x = 0; x < columns; x++) {

            if (x > 0) {
                xOffset += dotSpacing;
            }

            float radius;
            if (levels.size() >= x + 1) {
                radius = levels.get(x);
            } else {
                // default
                radius = 1;
            }

            setLevelColor(paint, radius);

            // Rows begin 24 px down (38 − 14) and step by 38, giving heights 24, 62, … 252 for the
            // seven rows.
            int yOffset = rowSpacing - 14;
            for (int y = 0; y < rows; y++) {
                if (y != 0) {
                    yOffset += rowSpacing;
                }

                int offset = 0;

                // Odd rows shift 22 px (44 / 2 − 11 + 11) away from the centre, which staggers the
                // grid.
                if (y % 2 != 0) {
                    offset = (dotSpacing / 2) - 11 + 11;
                }

                // On even rows column 0 lies on the centre line, where its mirror image would
                // coincide, so only one circle is drawn there; every other position is drawn at +x
                // and again mirrored at −x.
                if (x == 0 && y % 2 == 0) {
                    canvas.drawCircle(centerX + xOffset + offset, centerY + yOffset, radius, paint);
                } else {
                    canvas.drawCircle(centerX + xOffset + offset, centerY + yOffset, radius, paint);
                    canvas.drawCircle(centerX - xOffset - offset, centerY + yOffset, radius, paint);
                }
            }

            pause();
        }
    }

    /**
     * Same grid as drawStatic, but there is no fallback radius, so the given list must hold at
     * least columns entries; the sweep list built in onDraw holds exactly that many.
     */
    private void drawLevels(final Canvas canvas, final float xBase, final List<Float> levels) {

        float xOffset = 0;

        for (int x = 0; x < columns; x++) {

            if (x > 0) {
                xOffset += dotSpacing;
            }

            int yOffset = rowSpacing - 14;

            float radius = levels.get(x);
            setLevelColor(paint, radius);

            for (int y = 0; y < rows; y++) {

                if (y != 0) {
                    yOffset += rowSpacing;
                }

                int offset = 0;

                if (y % 2 != 0) {
                    offset = (dotSpacing / 2) - 11 + 11;
                }

                if (x == 0 && y % 2 == 0) {
                    canvas.drawCircle(xBase + xOffset + offset, yOffset, radius, paint);
                } else {

                    canvas.drawCircle(xBase + xOffset + offset, yOffset, radius, paint);
                    canvas.drawCircle(xBase - xOffset - offset, yOffset, radius, paint);
                }
            }

            pause();
        }
    }

    private void setLevelColor(final Paint paint, final float level) {

        // Maps radius 3..20 onto 0..1, and radii below 3 clamp to 0. For example, radius 10 gives
        // r = 7/17 ≈ 0.41 and a = (10 + 4.1) × 255 / 100 = 36.
        final double r = (level - minValue) / (maxValue - minValue);

        double p;
        if (r < 0) {
            p = 0;
        } else {
            p = r;
        }

        final int a = (int) ((minAlpha + p * (maxAlpha - minAlpha)) * 255 / 100);

        paint.setColor(Color.argb(a, red, green, blue));
    }

    /**
     * Sleeps 2 ms on the drawing thread and is called once per column, so a 9-column frame spends
     * at least 18 ms here; an interruption is printed and drawing carries on.
     */
    private static void pause() {

        try {
            Thread.sleep(2);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /* public methods */

    public final void setLevel(final float level) {

        this.level = (level < 0) ? 0 : level;
    }

    public final void start() {

        // While the view is already active this call does nothing, so the sweep and the history
        // reset only on the first start after a stop.
        if (!active) {
            active = true;

            startTime = System.currentTimeMillis();
            levels.clear();
            step = 0;

            invalidate();
        }
    }

    public final void stop() {

        if (active) {
            active = false;

            // The stop time opens the windowMs period in which onDraw pushes radius-1 values.
            startTime = System.currentTimeMillis();
            level = 0;

            invalidate();
        }
    }

    public final void refresh() {

        invalidate();
    }

    public final void redraw() {

        invalidate();
    }

    @Override
    public final void onDraw(final Canvas canvas) {

        // Sweep frame: column step gets radius 10, the column just before it 7, and all others 2.
        // With 9 columns and step 3 the radii are 2,2,7,10,2,2,2,2,2.
        if (active && step < columns) {

            float originX = this.centerX;
            List<Float> level = new ArrayList<Float>();

            for (int idx = 0; idx < columns; idx++) {
                if (idx == step) {
                    level.add((float) 10);
                } else if ((idx == step - 1) || (step == idx + 1)) {
                    level.add((float) 7);
                } else {
                    level.add((float) 2);
                }
            }

            drawLevels(canvas, originX, level);
            step++;

            invalidate();

        } else {

            if (startTime > 0) {

                // Within windowMs of start or stop, the level is not read; the last radius (or 1
                // when stopped) is pushed instead.
                if ((System.currentTimeMillis() - startTime) <= this.windowMs) {

                    if (active) {
                        levels.add(0, lastLevel);
                    } else {
                        levels.add(0, (float) 1);
                    }

                    if (levels.size() > columns) {
                        levels.remove(columns);
                    }

                    drawStatic(canvas, this.centerX, this.centerY);

                    invalidate();

                } else if (active) {

                    // map the level onto the radius range, capped at the maximum
                    float v = minValue + (level * 2 * (maxValue - minValue));
                    // v = 3 + level × 34, so a level of 0.25 gives 11.5 px, and any level of 0.5
                    // or more reaches 20 and is held at maxValue.
                    if (level > 1 || !(v < maxValue)) {
                        lastLevel = maxValue;
                    } else {
                        lastLevel = v;
                    }

                    levels.add(0, lastLevel);

                    if (levels.size() > columns) {

                        levels.remove(columns);
                    }

                    drawStatic(canvas, this.centerX, this.centerY);
                }
            }

            // Runs on every non-sweep path, including those that drew nothing, so another onDraw
            // is always requested.
            invalidate();
        }
    }
}
