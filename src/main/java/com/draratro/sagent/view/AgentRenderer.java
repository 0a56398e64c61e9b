/*
 * Renders the agent with OpenGL ES 1.x as textured quads and animates it through a stage machine
 * that advances once per frame. Each onDrawFrame measures the time since stageStart and advances
 * the current stage: intro scale steps 5 to 10, moves 1, 2 and 11, wobble 3, page flip 4, and
 * still 0. It then draws the body, pages and eyes at the resulting position, scale and angles. The
 * intro clock starts at the first onSurfaceChanged, and drawing relies on onSurfaceCreated having
 * made the textures and QuadRenderer. The ends of stages 8, 10 and 1 go to the AgentStageListener
 * as onStageTwo, onStageThree and onStageOne, and startStage lets callers begin a stage from time
 * zero.
 */
package com.draratro.sagent.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class AgentRenderer
    implements GLSurfaceView.Renderer
{

    /**
     * ... Application Context
     */
    private Context mContext;

    /**
     * ... GL Texture Handles
     */
    private int[] textureHandles;

    /**
     * ... Texture Drawer
     */
    private QuadRenderer textureDrawer;

    /**
     * Page-flip timing in ms and counts: phase 1 makes two full 400 ms flips, each followed by a
     * 200 ms pause, and later phases use 200 ms half flips; flipsPerTurn is the count that ends
     * phase 3.
     */
    private static long flipDuration = 400L;
    private static long flipPause = 200L;
    private static long flipHalfDuration = 200L;
    private static int flipCount = 2;
    private static int flipsPerTurn = 1;

    private static float baseScale = 0.4F;

    /**
     * Intro scale keyframes: 0.04 after stage 5, 0.4 after stage 6 and held through 7, 0.08 after
     * 8, 0.03 after 9, and back to 0.4 after 10.
     */
    private static float startScale = 0.04F;
    private static float midScale = baseScale;
    private static float endScale = 0.08F;
    private static float finalScale = 0.03F;
    private static float targetScale = baseScale;

    /**
     * Lengths of stages 5 to 10 in order; AgentPanel reads their public sum, 1750 ms, to start its
     * caption fade after the intro.
     */
    private static long shrinkDuration = 500L;
    private static long growDuration = 400L;
    private static long holdDuration = 400L;
    private static long shrinkDuration2 = 150L;
    private static long fadeInDuration = 150L;
    private static long fadeOutDuration = 150L;
    public static long totalDuration = shrinkDuration + growDuration + holdDuration
            + shrinkDuration2 + fadeInDuration + fadeOutDuration;
    /**
     * Each wobble frame adds k·0.1π, with k drawn from this range, 0..5.
     */
    private static int wobbleMin = 0;
    private static int wobbleMax = 5;

    /**
     * Peak wobble tilt in degrees, before wobbleFactor scales it.
     */
    private static float wobbleAmplitude = 10F;
    private double wobbleAngle;
    private float wobbleFactor;

    /**
     * Time base for the current stage; every stage change resets it.
     */
    private long stageStart;
    private int stage;

    /**
     * phaseStart times flip A and phaseStart2 times flip B; phaseStart2 can lie in the future,
     * which makes B start later than A.
     */
    private long phaseStart;
    private long phaseStart2;

    private float posX;
    private float posY;
    private float posZ;
    private float startY;
    private float angle;
    private float scale;
    private float angleA;
    private float angleB;
    private float targetAngle;

    private long mDuration;
    private boolean surfaceReady;

    private Interpolator shrinkInterpolator;
    private Interpolator growInterpolator;
    private Interpolator accelInterpolator;

    /**
     * Stage 4 sub-state: 0 still, 1 full flips, 2 and 3 half flips of A and B.
     */
    private int phase;
    private int flipCounter;
    private AgentStageListener stageListener;

    /**
     * A w of 0 makes LIGHT0 a directional light coming from +z, the viewer's side.
     */
    float[] lightPosition;
    private boolean halfwayReached;

    private boolean wobbleEnabled;
    private boolean transparentBackground;

    /**
     * The eyes sit 0.01 nearer the viewer than the body, so they pass the depth test over the body
     * quad at the same spot.
     */
    private void drawLeftEye(GL10 gl, float angle) {
        gl.glPushMatrix();
        gl.glTranslatef(posX, posY, posZ + 0.01f);
        gl.glScalef(scale, scale, scale);
        gl.glRotatef(angle, 0.0f, 1.0f, 0);
        textureDrawer.draw(gl, textureHandles[4]);
        gl.glPopMatrix();
    }

    /**
     * Draws one page: texture 1 on its front and, after a half turn, texture 6 while flipping
     * (phase > 0) or texture 2 otherwise. Only the Y scale comes from the parameter, and every
     * caller passes the scale field.
     */
    private void drawSide(GL10 gl, float scale, float angle) {
        gl.glPushMatrix();
        gl.glTranslatef(posX, posY, posZ);
        gl.glScalef(this.scale, scale, this.scale);
        gl.glRotatef(angle, 0.0f, 1.0f, 0);
        textureDrawer.draw(gl, textureHandles[1]);
        gl.glRotatef(180f, 0.0f, 1.0f, 0);

        if(phase > 0)
            textureDrawer.draw(gl, textureHandles[6]);
        else
            textureDrawer.draw(gl, textureHandles[2]);

        gl.glPopMatrix();
    }

    private void drawRightEye(GL10 gl, float angle) {
        gl.glPushMatrix();
        gl.glTranslatef(posX, posY, posZ + 0.01f);
        gl.glScalef(scale, scale, scale);
        gl.glRotatef(angle, 0.0f, 1.0f, 0);
        textureDrawer.draw(gl, textureHandles[5]);
        gl.glPopMatrix();
    }

    /**
     * Icon Texture Graphic Resources
     */
    public static int textureIds[] = { DrawableIds.sagent_front_l, DrawableIds.sagent_front_r,
                                       DrawableIds.sagent_back_l, DrawableIds.sagent_back_r, 
                                       DrawableIds.sagent_eye_l, DrawableIds.sagent_eye_r, 
                                       DrawableIds.sagent_page_b, DrawableIds.sagent_front, 
                                       DrawableIds.sagent_back, DrawableIds.sagent_s };

    /**
     * Loads its textures through the context and reports stage ends to the listener. It starts
     * with the intro (stages 5 to 10), whose clock the first surface starts.
     */
    public AgentRenderer(Context context, AgentStageListener listener) {
        mContext = context;
        stageListener = listener;
        // One GL handle per textureIds entry, in the same order; onSurfaceCreated fills them, and
        // the draw code picks textures by these indices.
        textureHandles = new int[textureIds.length];
        lightPosition = new float[] { 0.0f, 0.0f, 1.0f, 0.0f };
        accelInterpolator = new AccelerateInterpolator();
        // Stages 5 and 6 both ease through this one decelerating interpolator.
        growInterpolator = shrinkInterpolator = new DecelerateInterpolator();
        // Length in ms of moves 1, 2 and 11.
        mDuration = 400L;
        // -8 places the agent inside the 0.1 to 10 depth range set in onSurfaceChanged.
        posZ = -8F;
        wobbleFactor = 1F;
        stage = 5;
    }

    /**
     * Starts a stage from 0 ms: 3 wobbles until the next request, 4 flips pages from phase 1,
     * and 0 holds still.
     */
    public final void startStage(int newStage) {
        // stageStart and phaseStart share one timestamp, so the first flip starts together with
        // the stage.
        stageStart = phaseStart = System.currentTimeMillis();
        wobbleEnabled = newStage == 3;
        wobbleAngle = 0.0D;
        // Only stage 4 enters phase 1; every other stage stays in phase 0.
        phase = newStage == 4 ? 1 : 0;
        flipCounter = 0;
        stage = newStage;
    }

    /**
     * Draw Routine
     */
    @Override
    public final void onDrawFrame(GL10 gl) {
        // .. Clear
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        // Milliseconds spent in the current stage; each timed stage turns this into f = l / length
        // and eases it.
        long l = System.currentTimeMillis() - stageStart;
        float f;
        switch (stage) {
            case 1:
                if (l <= mDuration) {
                    f = (float) l / mDuration;
                    f = accelInterpolator.getInterpolation(f);
                    // Moves a fraction f of the remaining gap from the current posY each frame, so
                    // it closes in on startY; e.g. posY 1, startY 0 and f 0.5 give 0.5.
                    posY = posY - f * (posY - startY);
                } else {
                    // A stage changes on the first frame past its length, so real durations can
                    // run up to one frame longer.
                    stage = 0;
                    if (stageListener != null) {
                        stageListener.onStageOne();
                    }
                }
                break;

            case 2:
                if (l <= mDuration) {
                    f = (float) l / mDuration;
                    f = accelInterpolator.getInterpolation(f);
                    angle -= f * (angle - targetAngle);
                } else {
                    stage = 0;
                }
                break;

            case 5:
                if (l <= shrinkDuration) {
                    f = (float) l / shrinkDuration;
                    // Scale grows from 0 to 0.04 over 500 ms.
                    scale = startScale * growInterpolator.getInterpolation(f);
                    // halfwayReached marks the first frame past 30% of stage 5; onSurfaceChanged
                    // clears it when the intro clock starts.
                    if (f > 0.3F && !halfwayReached) {
                        if (stageListener != null) {
                            AgentStageListener listener = stageListener;
                        }
                        halfwayReached = true;
                    }
                } else {
                    stage = 6;
                    // Each intro stage resets stageStart so the next one measures from 0.
                    stageStart = System.currentTimeMillis();
                }
                break;

            case 6:
                if (l <= growDuration) {
                    f = (float) l / growDuration;
                    f = shrinkInterpolator.getInterpolation(f);
                    // Scale goes from 0.04 to 0.4 over 400 ms, slowing down as it nears the end.
                    scale = startScale + f * (midScale - startScale);
                } else {
                    stage = 7;
                    stageStart = System.currentTimeMillis();
                }
                break;

            case 7:
                // Stage 7 holds the scale for 400 ms.
                if (l > holdDuration) {
                    stage = 8;
                    stageStart = System.currentTimeMillis();
                }
                break;

            case 8:
                if (l <= shrinkDuration2) {
                    f = (float) l / shrinkDuration2;
                    f = accelInterpolator.getInterpolation(f);
                    // Scale drops from 0.4 to 0.08 in 150 ms.
                    scale = midScale + f * (endScale - midScale);
                } else {
                    stage = 9;
                    stageStart = System.currentTimeMillis();
                    if (stageListener != null) {
                        // Reported when stage 8 ends, about 1450 ms into the intro plus frame
                        // delays.
                        stageListener.onStageTwo();
                    }
                }
                break;

            case 9:
                if (l <= fadeInDuration) {
                    f = (float) l / fadeInDuration;
                    f = accelInterpolator.getInterpolation(f);
                    scale = endScale + f * (finalScale - endScale);
                } else {
                    stage = 10;
                    stageStart = System.currentTimeMillis();
                }
                break;

            case 10:
                if (l <= fadeOutDuration) {
                    f = (float) l / fadeOutDuration;
                    f = accelInterpolator.getInterpolation(f);
                    // Scale goes from 0.03 back to 0.4; the intro ends at about 1750 ms and
                    // reports onStageThree.
                    scale = finalScale + f * (targetScale - finalScale);
                } else {
                    stage = 0;
                    if (stageListener != null) {
                        stageListener.onStageThree();
                    }
                }
                break;

            case 11:
                if (l <= mDuration) {
                    f = (float) l / mDuration;
                    f = accelInterpolator.getInterpolation(f);
                    angle -= f * (angle - targetAngle);
                    posY -= f * (posY - startY);
                } else {
                    stage = 0;
                }
                break;

            case 3:
                if (wobbleEnabled) {
                    // k = floor(random·6) is 0..5, so the angle advances 0 to 0.5π per frame; e.g.
                    // k = 3 adds 0.3π.
                    wobbleAngle += 0.10000000149011612D
                            * Math.floor(Math.random() * (wobbleMax - wobbleMin + 1) + wobbleMin)
                            * 3.1415926535897931D;
                    // Wraps to 0 past 2π; the draw step's sine turns the angle into a tilt of up
                    // to ±10°.
                    if (wobbleAngle > 6.2831853071795862D)
                        wobbleAngle = 0.0D;
                } else {
                    wobbleAngle = 0.0D;
                    stage = 0;
                }
                break;

            case 4:
                switch (phase) {
                    case 0:
                        angleB = angleA = 0.0f;
                        break;

                    case 1:
                        // Phase 1: angleA turns from 360° to 180° over 400 ms (270° at 200 ms),
                        // holds for 200 ms, then counts a flip and restarts.
                        l = System.currentTimeMillis() - phaseStart;
                        if (l <= flipDuration) {
                            angleA = 360F - (((float) l / flipDuration) * 180F);
                            break;
                        }
                        if (l > flipDuration + flipPause) {
                            flipCounter++;
                            // After two flips phase 2 begins; each restart also schedules flip B
                            // for 100 ms after A's new start.
                            if (flipCounter == flipCount) {
                                phase = 2;
                                phaseStart = System.currentTimeMillis();
                            }
                            phaseStart = System.currentTimeMillis();
                            phaseStart2 = System.currentTimeMillis() + flipHalfDuration / 2L;
                        }
                        break;

                    case 2:
                    case 3:
                        l = System.currentTimeMillis() - phaseStart;
                        // Phases 2 and 3 run 200 ms half flips; phase 2 runs one and then passes
                        // to phase 3.
                        if (l <= flipHalfDuration) {
                            angleA = 360F - (((float) l / flipHalfDuration) * 180F);
                        } else if (phase != 2) {
                            // In phase 3 flipCounter already holds 2 from phase 1, so the first
                            // overrun passes flipsPerTurn and parks A at 180°.
                            flipCounter++;
                            if (flipCounter >= flipsPerTurn) {
                                angleA = 180F;
                            } else {
                                phaseStart = System.currentTimeMillis();
                            }
                        } else {
                            phase = 3;
                            phaseStart = System.currentTimeMillis();
                        }
                        // Flip B runs on its own clock; while phaseStart2 is still ahead, l is
                        // negative and angleB is left as it is.
                        l = System.currentTimeMillis() - phaseStart2;
                        if (l <= flipHalfDuration) {
                            if (l > 0L)
                                angleB = 360F - (((float) l / flipHalfDuration) * 180F);
                        } else {
                            // When B's half flip ends outside phase 2, the flip stage ends with
                            // angleB at 180° and phase and stage at 0; this break leaves only the
                            // inner switch.
                            if (phase != 2 && flipCounter >= flipsPerTurn) {
                                angleB = 180F;
                                phase = 0;
                                stage = 0;
                                break;
                            }
                            phaseStart2 = System.currentTimeMillis();
                        }
                        break;
                }
                break;
        }
        if (textureDrawer != null) {
            // .. Lighting is used for every GPU except the ones at index 3 and 5
            if (textureDrawer.gpuIndex != 5 && textureDrawer.gpuIndex != 3) {
                gl.glEnable(GL10.GL_LIGHTING);
                gl.glEnable(GL10.GL_LIGHT0);
                // Lighting is switched on here each frame and off at the end, so no lighting state
                // carries over between frames.
                gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, lightPosition, 0);
            }
        }

        // .. 3D Processing
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
        gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_AMBIENT,
                new float[] { 0.5f, 0.5f, 0.5f, 1.0f }, 0);
        gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_DIFFUSE,
                new float[] { 0.8f, 0.8f, 0.8f, 1.0f }, 0);
        gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_SPECULAR,
                new float[] { 0.5f, 0.5f, 0.5f, 1.0f }, 0);
        gl.glMaterialf(GL10.GL_FRONT_AND_BACK, GL10.GL_SHININESS, 0.0f);
        // f repeats scale as the Y factor, so all scaling here is uniform.
        f = scale;
        float f1;
        switch (stage) {
            // Stages 6 and 7 draw only texture 9, with no wobble.
            case 6:
            case 7:
                f1 = angle;
                gl.glPushMatrix();
                gl.glTranslatef(posX, posY, posZ);
                gl.glScalef(scale, f, scale);
                gl.glRotatef(f1, 0.0f, 1.0f, 0);
                textureDrawer.draw(gl, textureHandles[9]);
                gl.glPopMatrix();
                break;

            // Every stage except 4, 6 and 7 draws the front (7) and back (8) quads back to back,
            // tilted by the wobble; with wobbleFactor 1 the tilt stays within ±10°.
            default:
                f1 = angle;
                gl.glPushMatrix();
                gl.glTranslatef(posX, posY, posZ);
                gl.glScalef(scale, f, scale);
                gl.glRotatef((float) (Math.sin(wobbleAngle) * wobbleAmplitude * wobbleFactor),
                        1.0f, 1.0f, 1.0f);
                gl.glRotatef(f1, 0.0f, 1.0f, 0);
                textureDrawer.draw(gl, textureHandles[7]);
                // Back-face culling hides each quad from behind, so the back texture is drawn on a
                // half-turned copy.
                gl.glRotatef(180f, 0.0f, 1.0f, 0);
                textureDrawer.draw(gl, textureHandles[8]);
                gl.glPopMatrix();
                break;

            case 4:
                f1 = angle;
                gl.glPushMatrix();
                gl.glTranslatef(posX, posY, posZ);
                gl.glScalef(scale, f, scale);
                gl.glRotatef(f1, 0.0f, 1.0f, 0);
                // Stage 4 draws body faces 0 and 3 first, then the pages.
                textureDrawer.draw(gl, textureHandles[0]);
                gl.glRotatef(180f, 0.0f, 1.0f, 0);
                textureDrawer.draw(gl, textureHandles[3]);
                gl.glPopMatrix();
                switch (phase) {
                    case 0:
                        drawSide(gl, f, angle);
                        break;

                    case 1:
                        // A flipping page is drawn at its own angle only early in the turn (above
                        // 330° in phase 1, above 315° in phases 2 and 3); otherwise this page lies
                        // flat at 0°.
                        if (angleA > 330F) {
                            drawSide(gl, f, angleA);
                        } else {
                            drawSide(gl, f, 0.0f);
                        }
                        break;

                    case 2:
                    case 3:
                        if (angleA > 315F) {
                            drawSide(gl, f, angleA);
                        } else if (angleB > 315F) {
                            drawSide(gl, f, angleB);
                        } else {
                            drawSide(gl, f, 0.0f);
                        }
                        break;
                }
                // Extra pages follow the flip angles: one for A once flipping starts, and a second
                // for B from phase 2 on.
                if (phase > 0) {
                    drawSide(gl, f, angleA);
                }
                if (phase >= 2) {
                    drawSide(gl, f, angleB);
                }
                break;
        }

        f = scale;

        switch (stage) {
            default:
                drawLeftEye(gl, angle);
                drawRightEye(gl, angle);
                break;

            case 4:
                // In stage 4 the eyes show in phase 0 only while angleB is below 270°, and in
                // phase 1 only during the first 200 ms of the first flip, while angleA is above
                // 270°.
                if (phase == 0) {
                    if (angleB < 270F) {
                        drawLeftEye(gl, angleB);
                        drawRightEye(gl, 0.0f);
                    }
                } else if (phase == 1 && flipCounter <= 0 && angleA > 270F) {
                    drawLeftEye(gl, 0.0f);
                    drawRightEye(gl, angleA);
                }
                break;
        }

        gl.glDisable(GL10.GL_LIGHTING);
        gl.glDisable(GL10.GL_LIGHT0);
        gl.glDisable(GL10.GL_LIGHTING);
        gl.glDisable(GL10.GL_LIGHT0);
    }

    /**
     * Surface Changed
     */
    @Override
    public final void onSurfaceChanged(GL10 gl, int width, int height) {
        // .. Log
        AgentPanel.log();

        // .. Set View Port
        gl.glViewport(0, 0, width, height);

        // .. Update Projection Matrix
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();

        // .. Calculate Window Bounds
        float nearClip = 0.1F;
        // Half-width of the near plane; the half-height is this times height/width, which keeps
        // the aspect ratio, e.g. 480×800 gives a half-height 1.67 times the half-width.
        float f = (float) (nearClip * Math.tan(0.45378562808036804D));
        float f2 = f * ((float)height / (float)width);

        // .. Screen Position
        gl.glFrustumf(-f, f, -f2, f2, nearClip, 10F);

        // Only the first call starts the intro clock; later size changes leave the running stage
        // alone.
        if (!surfaceReady) {
            surfaceReady = true;
            stageStart = System.currentTimeMillis();
            halfwayReached = false;
        }
    }

    /**
     * Surface Created
     */
    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig eglconfig) {

        // .. Log
        AgentPanel.log();

        // .. Bind textureIds to textureHandles
        gl.glGenTextures(10, textureHandles, 0);

        int i = 0;
        Bitmap bitmap;
        // Loads all 10 textureIds in order, so handle i holds textureIds[i], with nearest
        // filtering and no mipmaps.
        while (i < 10) {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(),
                    textureIds[i]);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textureHandles[i]);
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D,
                    GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D,
                    GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
            i++;
        }

        // .. New Quad Renderer
        textureDrawer = new QuadRenderer();

        // .. Dithering
        gl.glDisable(GL10.GL_DITHER);

        // .. Perspective
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);

        // .. Clear Color
        if(transparentBackground)
            gl.glClearColor(0f, 0f, 0f, 0.0f);
        else
            gl.glClearColor(0.25f, 0.25f, 0.25f, 1.0f);

        // .. Cull Face
        gl.glEnable(GL10.GL_CULL_FACE);
        // With culling on, each quad shows only from its counter-clockwise front side.
        gl.glFrontFace(GL10.GL_CCW);

        // .. Shading Model
        gl.glShadeModel(GL10.GL_SMOOTH);

        // .. Depth
        gl.glEnable(GL10.GL_DEPTH_TEST);

        // .. Blend
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

        // .. Alpha
        gl.glEnable(GL10.GL_ALPHA_TEST);
        // Fully transparent texels are discarded, so they write no depth and leave the eyes and
        // pages behind them visible.
        gl.glAlphaFunc(GL10.GL_GREATER, 0.0f);

        // .. GPU Info
        if (textureDrawer != null) {
            QuadRenderer drawer = textureDrawer;
            String extensions = gl.glGetString(GL10.GL_EXTENSIONS);
            String renderer = gl.glGetString(GL10.GL_RENDERER);
            boolean supportsDrawTexture = extensions.contains("draw_texture");
            // .. Pick the first known GPU name contained in the renderer string
            for (int gpu = 1; gpu < 6; gpu++) {
                // Indices 1 to 5 are tried; if none matches, gpuIndex keeps its current value.
                if (renderer.contains(drawer.gpuNames[gpu])) {
                    drawer.gpuIndex = gpu;
                    break;
                }
            }
            String gpuMessage = "GPU Name: " + drawer.gpuNames[drawer.gpuIndex];
            AgentPanel.log();
            String rendererMessage = "renderer: " + renderer;
            AgentPanel.log();
            String extensionMessage = "supportsDrawTextureExtension: " + supportsDrawTexture;
            AgentPanel.log();
        }
    }
}
