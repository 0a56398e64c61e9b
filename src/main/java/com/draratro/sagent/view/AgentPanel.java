/*
 * Builds and drives the overlay around the animated agent: a caption, the agent view with its
 * level-meter face, an info button and a hidden control panel. The control panel holds three state
 * buttons and a speed bar, and every view is added to the given RelativeLayout. Button and seek
 * listeners call back through the panel's own PanelCallback methods, which start, stop and switch
 * the agent and face views. The state field tells the intro (0) from idle (1): tracking calls do
 * nothing during the intro, and a touch made then waits in pendingRestore until onStageOne resumes
 * processing. Stage callbacks send requestStart and onStop to the StateListener, and onStageThree
 * starts the agent's idle.
 */
package com.draratro.sagent.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class AgentPanel implements AgentStageListener,PanelControl,PanelCallback{

	/**
	 * ... GUI Elements
	 */
	private TextView topText;
	private Button infoButton;
    private Button stateButtons[];
    private LinearLayout controlPanel;
    private SeekBar speedBar;

    /**
     * ... Views
     */
    private AgentView agentView;
    private LevelMeterView faceView;

    /**
     * ... Logging Flag
     */
	private static boolean logEnabled = false;
	
    /**
     * Indexed by ButtonIndex ordinal, so its order and length must match the enum's first three
     * constants.
     */
    private static final String[] stateLabels =
            {"START_RECOGNIZE",
            "FINISH_RECOGNIZE",
            "PROCESSING"};

    /**
     * ... Context
     */
    private WeakReference <Context>contextRef;
    /**
     * 0 while the intro counts as running (isActive is true), 1 once idle; buildViews, setIdle and
     * onTouchDown set it.
     */
    private int state = 0;
    private DecelerateInterpolator fadeInterpolator = new DecelerateInterpolator();
    /**
     * Flipped on each PROCESSING click so clicks alternate between onTouchDown and onTouchUp.
     */
    boolean toggled = false;

    /**
     * ... Root Layout
     */
	private RelativeLayout rootLayout;

	/**
	 * ... Listeners
	 */
    StateListener eventListener;
	/**
	 * Set to this panel in the constructor, so the listeners reach the panel's own PanelCallback
	 * methods through it.
	 */
	PanelCallback callback;

	/**
	 * Set when a touch arrives during the intro; onStageOne uses it once to resume processing,
	 * then clears it.
	 */
	private boolean pendingRestore = false;
    boolean lookFront = false;
    /**
     * Set by setLookFront and cleared by resetAgent; while it or touching is set, onResumeTracking
     * refreshes the face but leaves motion stopped.
     */
    private boolean lookFrontPending = false;
    /**
     * True between onTouchDown and onTouchUp.
     */
    private boolean touching = false;

    /**
     * Screen Dims
     */
    private int	 mWidth;
    private int	 mHeight;
    
    /**
     * Constructor
     */
	public AgentPanel(Context context,RelativeLayout layout, 
					  StateListener callback,  
					  int width,  
					  int heightMM, boolean animate,boolean lookFrontFace) {
		
		// .. Define Context
		contextRef = new WeakReference<Context>(context);
		
		// .. Define Root Layout
		rootLayout = layout;
		
		// .. Define Event Listener
		this.eventListener = callback;
		
		// .. Screen Dimensions
		this.mWidth = width;
		this.mHeight = heightMM;

		// .. Define Callback
		this.callback = this;
		
		// .. Construct UI Elements
		lookFront = lookFrontFace;
		lookFrontPending = false;		
		touching = false;
		// Needs the context, layout, listener and dimensions already stored, since the views are
		// created, sized and wired from them.
		buildViews(animate);
	}
	
	private void buildViews(boolean animate)
	{

		// [TOP TEXT]
        topText = new TextView(contextRef.get());
        topText.setText(TextIds.top_text_1);
        topText.setTextColor(0xffffffff);
        topText.setGravity(17); // Center
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The caption sits 15% of mHeight below the top, e.g. 120 for a height of 800.
        lp1.setMargins(0, (int)(mHeight * 0.15f), 0, 0);
        rootLayout.addView(topText, lp1);     
                
        // [SAGENT]
        // .. Level Meter Face
        faceView = new LevelMeterView(contextRef.get(),mWidth);
        
        // .. Agent View
        agentView = new AgentView(contextRef.get(),this,faceView);
        agentView.setSAgentEventListener(eventListener);
        RelativeLayout.LayoutParams lpSAgent = new RelativeLayout.LayoutParams(-1, 240);
        // The 240-high agent strip ends 50 above mHeight: for 800 its top is at 510 and its bottom
        // at 750.
        lpSAgent.topMargin = mHeight - 290;
        rootLayout.addView(agentView, lpSAgent);

        // [BUTTON] Information 
        Bitmap bmp = BitmapFactory.decodeResource(contextRef.get().getResources(), DrawableIds.i_pressed_padding);
        infoButton = new Button(contextRef.get());
        infoButton.setBackgroundResource(DrawableIds.btn_info_stateful);
        infoButton.setOnClickListener(new InfoClickListener(this));
        // The bitmap is decoded only to size the button to the pressed image; the 1.0 factor
        // leaves that size unscaled.
        int width = (int)(1.0f * (float)bmp.getWidth());
        int height = (int)(1.0f * (float)bmp.getHeight());
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(width, height);
        // -1 is RelativeLayout.TRUE, pinning the button to the bottom-right corner.
        lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,-1);
        lp2.rightMargin = 0;
        lp2.bottomMargin = 0;
        rootLayout.addView(infoButton, lp2);
        
        // .. Create Buttons
        stateButtons = new Button[ButtonIndex.NUM.ordinal()];
        // NUM's ordinal is 3, giving one button for each constant before it.
        for(int i = 0; i < ButtonIndex.NUM.ordinal(); i++) {
            stateButtons[i] = new Button(contextRef.get());
            stateButtons[i].setText(stateLabels[i]);
        }

        // .. Add Callback
        stateButtons[ButtonIndex.START_RECOGNIZE.ordinal()].setOnClickListener(new StartClickListener(this));
        stateButtons[ButtonIndex.FINISH_RECOGNIZE.ordinal()].setOnClickListener(new StopClickListener(this));
        stateButtons[ButtonIndex.PROCESSING.ordinal()].setOnClickListener(new ToggleClickListener(this));
        
        // .. Create Seek Bar
        speedBar = new SeekBar(contextRef.get());
        // A range of 0..40 matches onSeek's division by 40, so the face level spans 0.0 to 1.0.
        speedBar.setMax(40);
        speedBar.setProgress(5);
        // The listener is attached after setProgress(5), so that starting value never reaches
        // onSeek.
        speedBar.setOnSeekBarChangeListener(new SpeedSeekListener(this));
        
        // .. New Layout
        controlPanel = new LinearLayout(contextRef.get());
        
        // .. Vertical Orientation
        controlPanel.setOrientation(LinearLayout.VERTICAL);
        
        // .. Create Horizontal State Layout
        LinearLayout stateLayout = new LinearLayout(contextRef.get());
        
        // .. Create Horizontal Button Layout
        LinearLayout buttonLayout = new LinearLayout(contextRef.get());

        // .. Set Button Params
        LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(0, -1);
        blp.weight = 1.0F;
        
        // .. Add Buttons to Button Layout 
        for(int i = 0; i < ButtonIndex.NUM.ordinal(); i++)
            buttonLayout.addView(stateButtons[i], blp);
        
        // .. Add Views ( State / Buttons / Speed )
        controlPanel.addView(stateLayout, new LinearLayout.LayoutParams(-1, LinearLayout.LayoutParams.WRAP_CONTENT));
        controlPanel.addView(buttonLayout, new LinearLayout.LayoutParams(-1, LinearLayout.LayoutParams.WRAP_CONTENT));
        controlPanel.addView(speedBar, new LinearLayout.LayoutParams(-1, LinearLayout.LayoutParams.WRAP_CONTENT));
        
        // .. Add Control Panel to Root Layout
        rootLayout.addView(controlPanel, new RelativeLayout.LayoutParams(-1, -1));
        
        // .. Hide
        controlPanel.setVisibility(View.INVISIBLE);

        // .. Animation
        if (animate) {
            View view = topText;
            // The caption fades in only after the renderer's intro, which lasts 1750 ms
            // (500+400+400+150+150+150); it then takes 700 ms, and fill-after keeps it fully
            // opaque.
            long l = AgentRenderer.totalDuration;
            AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
            fadeIn.setStartOffset(l);
            fadeIn.setDuration(700L);
            fadeIn.setInterpolator(fadeInterpolator);
            fadeIn.setFillEnabled(true);
            fadeIn.setFillAfter(true);
            view.startAnimation(fadeIn);
            state = 0;
        } else {
        	
            // Without the intro the panel goes straight to idle: the caption is hidden and state
            // becomes 1.
            topText.setVisibility(View.INVISIBLE);
            state = 1;
            agentView.startIdle();
            
        }
	}

	public static void onResume() {
		
		
	}
	public static void onStop() {}
	public static void onStart() {}
	public static void onPause() {}
	
	@Override
	public final void onSeek(final int speed) {
		// Maps progress 0..40 to 0..1, e.g. 10 gives 0.25.
		faceView.setLevel(speed / 40f);
	}

	public final boolean isActive() {
		return state == 0;
	}
	
	@Override
	public final void onResumeTracking() {
		// Tracking changes are ignored while state is 0.
		if (isActive()) {
			return;
		}
		faceView.refresh();		
        if (lookFrontPending || touching) {
        	return;
        }
        
        agentView.startMotion();		
	}
	
	@Override
	public final void onCancel() {
		resetAgent();
		agentView.returnToIdle();		
	}

	@Override
	public final void onPauseTracking() {
		if (isActive()) {
			return;
		}
		faceView.redraw();
		// Stops motion only if it is running, so a second pause makes no extra stop call.
		if (agentView.isInMotion()) {
			agentView.stopMotion();
		}
		
	}
	
	@Override
	public final void setLookFront(boolean lookFront) {
		this.lookFront = lookFront;
		// Keeps onResumeTracking from restarting motion until resetAgent clears the flag.
		lookFrontPending = true;
		if (!agentView.isLookFront()) {
			agentView.lookFront();
		}
		StringBuilder lookFrontMessage = (new StringBuilder("mSAgentView.isLookFront()")).append(agentView.isLookFront());
		agentView.start();
		
		faceView.start();		
	}
	
	/**
	 * The hidden control panel is the panel's only popup.
	 */
	public final boolean isPopupShown() {
		return controlPanel.getVisibility() == View.VISIBLE;
	}

	public final void closePopup() {
		controlPanel.setVisibility(View.INVISIBLE);
	}

	public final void stopAgent() {
		agentView.returnToIdle();
	}
	
	public final void setIdle() {
		state = 1;	
		return;
	}
	
	/**
	 * Always resets first; with the flag set, it then restarts the agent into processing.
	 */
	public final void restart(final boolean flag) {
		resetAgent();
		if (flag) {
			agentView.stop();
			agentView.startProcessing();
		}
	}
	
	@Override
	public final void onTouchDown() {
		touching = true;
		// A touch during the intro just marks the panel idle and leaves the switch to processing
		// for onStageOne; later touches stop the face and agent and start processing at once.
		if (state == 0) {
			state = 1;
			pendingRestore = true;
		} else {
			faceView.stop();
			agentView.stop();
			agentView.startProcessing();
		}
		
	}
	
	private void resetAgent() {
		lookFrontPending = false;
        if (agentView.isLookFront()) {
        	agentView.lookAway();
        }
        // The caption changes to its second text only while state is still 0.
        if (state == 0) {
            topText.setText(TextIds.top_text_2);
        }
        agentView.stop();
        faceView.stop();
	}
	
	@Override
	public final void onTouchUp() {
		touching = false;
		agentView.returnToIdle();
	}
	
	@Override
	public final void onStageTwo() {
		 if (eventListener != null) {
	            eventListener.requestStart();
	        }
	}
	
    public final void setInfoVisible(boolean visible) {
        int visibility;
        if (visible) {
            // 0 and 4 are View.VISIBLE and View.INVISIBLE; a hidden button keeps its layout space.
            visibility = 0;
        } else {
            visibility = 4;
        }
        infoButton.setVisibility(visibility);
    }
    
    @Override
    public final void onStageThree() {
        agentView.startIdle();
    }
    
    @Override
    public final void onStageOne() {
    	
        if (pendingRestore) {
            agentView.resumeProcessing();
            pendingRestore = false;
        }
        if(eventListener != null) {
        	// onStop is sent only once the panel is idle (state 1), e.g. after a touch or setIdle.
        	if(this.state == 1)
        		eventListener.onStop();
        }
            
    }
    
    @Override
    public final void finalize() {
		agentView.onDestroy();		
	}
    
    // .. Logging stub; only reads the flag
    public static void log() {
		boolean enabled = logEnabled;
	}
}
