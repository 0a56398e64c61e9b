package com.draratro.csx.sagent.astro.client.smart_connect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratro.agt.voicecontrol.R;
import com.draratro.b.a.a.b_2;
import com.draratro.b.a.a.f;
import com.draratro.csx.sagent.astro.client.setting.SAgentClientSettingActivity;
import com.draratro.csx.sagent.astro.client.smart_connect.util.SmartConnectUtil.ErrorType;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientLocalService;
import com.draratro.csx.sagent.recipe.common.presentation.implement.ErrorPresentation;
import com.draratro.csx.sagent.recipe.schedule.api.a1.ScheduleItem;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.sonyericsson.extras.liveware.extension.util.a.a_2;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the state that the request handlers share: the current recipe and its state bits, the last
 * user and agent speech, the running loading animation, the gallery lists and the screen that
 * audio-level updates redraw.
 */
public class SAgentControlEyeGlass extends a_2 {
	static final String LOG_TAG = SAgentControlEyeGlass.class.getSimpleName();
	/**
	 * Upper clamp for the sound level in getSpeakingLevel, so any level from 40 upward maps to the
	 * same top icon.
	 */
	private static final int MAX_LEVEL = 40; //8 * 5
	private static final String ACCESSORY_NAME = "AIZU";
	/**
	 * Used both when decoding pushed images and when creating the off-screen render target, so
	 * every bitmap sent to showBitmap has this pixel format.
	 */
	private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.RGB_565;
	/**
	 * Delay between loading frames; with the twelve frames of Animation one full cycle takes 12 ×
	 * 100 ms = 1.2 s.
	 */
	private static final int ANIMATION_DELTA_MS = 100;
	private Animation mAnimation = null;
	private long mLastTimeStamp;
	/**
	 * Last agent text; the question, error and result screens in recipeSpeech show it, and several
	 * branches reset it to the idle launcher text.
	 */
	private String mSAgentSpeech = "";
	/**
	 * Last recognized user utterance; the loading screen quotes it on every animation frame, and
	 * timeouts and resets clear it to "".
	 */
	String mUserSpeech = "";
	/**
	 * Must be non-null when the loading animation starts, because Animation reposts itself here
	 * and stopAnimation removes its callbacks from it; onDestroy sets it to null only after
	 * stopAnimation has run.
	 */
	Handler mHandler;
	/**
	 * Recipe number from the low byte of the last recipe message, or 0 when none has arrived; 0
	 * selects the idle texts in onSpeechRequest, and values such as 3, 4, 9, 10, 11 and 14 later
	 * choose the time, contact and gallery layouts.
	 */
	private int mRecipe;
	/**
	 * Upper bits of the last recipe message (the value with the low byte masked off), e.g. 2048 or
	 * 4096, used to pick the sub-screen for a recipe.
	 */
	private int mRecipeState;
	private final b_2 mSmartEyeglassControlUtils;
	
	/**
	 * Turns battery and telephony callbacks into start-service intents for
	 * SAgentClientLocalService, tagging each with mHostAppPackageName so the service can tell
	 * which accessory reported the value.
	 */
	private final f mSmartEyeglassEventListener = new f() {
        @Override
        public void onBatteryStatus(final int batteryLevel) {
            Intent intent = new Intent();
			intent.setClass(mContext, SAgentClientLocalService.class);
			intent.setAction("com.draratro.agt.voice_control.intent.action.BATTERY");
			intent.putExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME", mHostAppPackageName);
			intent.putExtra("com.draratro.agt.voice_control.intent.extra.BATTERY_LEVEL", batteryLevel);
			mContext.startService(intent);
        }

        @Override
        public void onTelephonyFunctionStatus(final int telephonyFunction) {
            Intent intent = new Intent();
			intent.setClass(mContext, SAgentClientLocalService.class);
			intent.setAction("com.draratro.agt.voice_control.intent.action.TELEPHONY");
			intent.putExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME", mHostAppPackageName);
			intent.putExtra("com.draratro.agt.voice_control.intent.extra.TELEPHONY_FUNCTION", telephonyFunction);
			mContext.startService(intent);            
        }

    }; 
	
	/**
	 * Reads the display size from dimension resources once, so every layout and bitmap later uses
	 * the same fixed width and height; mRecipe starts at 0, which onSpeechRequest treats as the
	 * idle state.
	 */
	SAgentControlEyeGlass(final String HostAppPackageName, final Context context, final Handler handler) {
		super(context, HostAppPackageName);
		// A null handler is refused at once, since the loading animation and stopAnimation use it
		// without a null check in stopAnimation.
		if (handler == null) {
			throw new IllegalArgumentException("handler == null");
		}
		mHostAppPackageName = HostAppPackageName;
		mHandler = handler;
		mWidth = SAgentControlEyeGlass.getSupportedControlWidth(context);
		mHeight = SAgentControlEyeGlass.getSupportedControlHeight(context);
		mRecipe = 0;
		// The listener defined above is handed in here; its callbacks read mHostAppPackageName,
		// which is assigned a few lines earlier.
		mSmartEyeglassControlUtils = new b_2(HostAppPackageName, mSmartEyeglassEventListener);
		mSmartEyeglassControlUtils.T(context);
    }

	String mHostAppPackageName;
	final int mWidth;
	final int mHeight;

	/**
	 * Returning to the foreground redraws the idle launcher text: state 0 falls to the default
	 * branch of onSpeechRequest, which also resets both speech fields and the listening screen.
	 */
	@Override
	public void onResume() {
		onSpeechRequest(0,getSplitString(R.string.launcher_idle_aizu));
	}

	/**
	 * Shows a pushed image: the bytes are decoded as RGB_565 and, if the size differs from the
	 * display, stretched on each axis on its own; the aspect ratio is not kept.
	 */
	public void onLayoutRequest(final byte[] data) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = BITMAP_CONFIG;
		Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length, options);
		// Example: a 200×100 image on a 400×100 display gets scale factors 2.0 and 1.0, so it is
		// doubled in width only.
		if ((bmp.getHeight() != mHeight) || (bmp.getWidth() != mWidth)) {
			Matrix matrix = new Matrix();
			matrix.postScale(mWidth / (float) bmp.getWidth(), mHeight / (float) bmp.getHeight());
			Bitmap newBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),bmp.getHeight(), matrix, true);
		    showBitmap(newBitmap);
		} else {
			showBitmap(bmp);
		}
	}

	/**
	 * Renders an inflated layout to a bitmap of exactly mWidth × mHeight and sends it to
	 * showBitmap; a null layout draws nothing. Every on...Request method and the animation end
	 * here.
	 */
	private void onLayoutRequest(final LinearLayout layout) {
		if (layout != null) {
			// render the layout off screen into a bitmap of the display size
			layout.measure(mWidth, mHeight);
			layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
			Bitmap bitmap = Bitmap.createBitmap(mWidth, mHeight, BITMAP_CONFIG);
			// 160 dpi is the Android baseline density, so one dp in the layout equals one bitmap
			// pixel.
			bitmap.setDensity(160);
			layout.draw(new Canvas(bitmap));
			ByteArrayOutputStream output = new ByteArrayOutputStream(256);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
			showBitmap(bitmap);
		}
	}

	/**
	 * Shows the alarm confirmation; the alarm time is placed on today or tomorrow, and the AM/PM
	 * label appears only when the caller passes a non-empty ampm string.
	 */
	private void onAlarmRequest(final int hour, final int min, final String ampm) {

		LinearLayout layout = new LinearLayout(mContext);
		layout.setLayoutParams(new ViewGroup.LayoutParams(mWidth, mHeight));
		Calendar date = Calendar.getInstance();
		// Any current hour at or past the alarm hour moves the date to tomorrow, e.g. now 14:20
		// with an alarm at 9:00 gives 14 ≥ 9, so tomorrow; now 8:00 with an alarm at 9:30 matches
		// neither test and stays today.
		if(((date.get(Calendar.HOUR_OF_DAY) == hour) && (date.get(Calendar.MINUTE) >= min)) 
				|| (date.get(Calendar.HOUR_OF_DAY) >= hour)){
			/* Above hour and min < present hour and min, next day */
			date.add(Calendar.DAY_OF_YEAR, 1);
		}
		date.set(Calendar.HOUR_OF_DAY, hour);
		date.set(Calendar.MINUTE, min);
		LinearLayout innerLayout = (LinearLayout) LinearLayout.inflate(mContext, R.layout.eyeglass_alarm, layout);

		TextView txtAlrmTitle = (TextView) innerLayout
				.findViewById(R.id.eyeglass_alarm_title);
		txtAlrmTitle.setText(getSplitString(R.string.alarm_result_aizu));
		TextView txtAlrmTime = (TextView) innerLayout
				.findViewById(R.id.eyeglass_alarm_time);
		TextView txtAlrmTimeAmpm = (TextView) innerLayout
				.findViewById(R.id.eyeglass_alarm_time_ampm);

		txtAlrmTime.setText(getDateFormatTime(date));
		// With no AM/PM text the label is GONE, so it takes no space and the time text stands
		// alone.
		if( ampm == null || ampm.isEmpty()){
			txtAlrmTimeAmpm.setVisibility(View.GONE);
		}else{
			txtAlrmTimeAmpm.setText(getDateFormatAMPM(date));
		}
		onLayoutRequest(innerLayout);
	}


	/**
	 * Shows the accessory and phone battery levels side by side as plain percentages; the values
	 * are not range-checked, and onDoAction passes 0 when a key is absent.
	 */
	private void onBatteryRequest(final int lev, final int phonelev ) {
		LinearLayout layout = new LinearLayout(mContext);
		layout.setLayoutParams(new ViewGroup.LayoutParams(mWidth, mHeight));
		LinearLayout innerLayout = (LinearLayout) LinearLayout.inflate(
				mContext, R.layout.eyeglass_battery, layout);
		TextView titleText = (TextView) innerLayout
				.findViewById(R.id.eyeglass_battery_title);
		titleText.setText(getSplitString(R.string.battery_result_aizu));
		TextView batteryText = (TextView) innerLayout
				.findViewById(R.id.sagent_eyeglass_battery_content);
		batteryText.setText(lev + "%");
		TextView phonebatteryText = (TextView) innerLayout
				.findViewById(R.id.sagent_phone_battery_content);
		phonebatteryText.setText(phonelev + "%");
		onLayoutRequest(innerLayout);
	}

	/**
	 * Chooses the contact screen by the current recipe: 9 builds a call confirmation, 10 a
	 * missed-call screen, and 11 opens a one-row SMS gallery. Any other recipe draws nothing.
	 */
	private void onCommunicationRequest( 
			final String dispName,
			final String firstName, 
			final String lastName, 
			final String phoneNumber,
			final String messagebody,
			final long msgtimestamp,
			final String msgtime ) {
		LinearLayout layout = new LinearLayout(mContext);
		layout.setLayoutParams(new ViewGroup.LayoutParams(mWidth, mHeight));
		LinearLayout innerLayout = null;
		// The contact name falls back to first and last name, and for recipes 9 and 11 an empty
		// result is replaced by the phone number.
		String name = getDisplayName( dispName, firstName, lastName );
		switch(mRecipe){
		case 9:
			innerLayout = (LinearLayout) LinearLayout.inflate(mContext,
					R.layout.eyeglass_phonecall_comfirm, layout);
			if(name.isEmpty()){
				name = phoneNumber;
			}
			TextView txtPhoneCallTitle = (TextView) innerLayout.findViewById(R.id.eyeglass_phone_call_title);
			txtPhoneCallTitle.setText(getSplitString(R.string.phone_call_confirmation_aizu));
			TextView txtPhoneCall = (TextView) innerLayout
					.findViewById(R.id.eyeglass_phone_call_name);
			txtPhoneCall.setText(name);
			// Registers this confirmation screen as the listening screen, so later audio-level
			// updates redraw it with the level icon.
			setListeningLayout(innerLayout,(ImageView)innerLayout
				.findViewById(R.id.eyeglass_phone_call_question_icon)
				.findViewById(R.id.eyeglass_basic_icon));
			break;
		case 10:
			innerLayout = (LinearLayout) LinearLayout.inflate(mContext,
					R.layout.eyeglass_missedcall, layout);
			TextView txtMissedCallTime = (TextView) innerLayout
					.findViewById(R.id.eyeglass_missed_call_time);
			txtMissedCallTime.setText(getSplitString(msgtime));
			// onDoAction passes -1 when no timestamp was sent; INVISIBLE keeps the text's space,
			// so the rest of the layout does not shift.
			if( msgtimestamp < 0 ){
				txtMissedCallTime.setVisibility(View.INVISIBLE);
			}
			TextView txtMissedName = (TextView) innerLayout
					.findViewById(R.id.eyeglass_missed_call_name);
			TextView txtMissedNumber = (TextView) innerLayout
					.findViewById(R.id.eyeglass_missed_call_number);
			// With no name the number goes in the name slot and the number slot is emptied, so the
			// number is never shown twice.
			if(name.isEmpty()){
				txtMissedName.setText( phoneNumber);
				txtMissedNumber.setText("");
			}else{
				txtMissedName.setText( name);
				txtMissedNumber.setText(phoneNumber);
			}
			break;

		case 11:
			if(name.isEmpty()){
				name = phoneNumber;
			}
		    
			// The SMS path goes through the gallery instead of a bitmap, so innerLayout stays null
			// and the final onLayoutRequest is skipped; its rows are later served by
			// onRequestListItem while mRecipe is 11.
			List<SmsItem> SmsMessageList = new ArrayList<SmsItem>();
			SmsItem aItem = new SmsItem(name,getSplitString(msgtime),messagebody);
			SmsMessageList.add(aItem);
            showSms(SmsMessageList);        
			break;

		default:
			break;
		}
		if(innerLayout!=null){
			onLayoutRequest(innerLayout);
		}
	}
	

	/**
	 * Shows a date as full month plus day on the main line and weekday plus year below, e.g.
	 * "March 5" and "Tuesday, 2024" for English settings.
	 */
	private void onDateRequest(final Calendar calendar) {
		LinearLayout layout = new LinearLayout(mContext);
		layout.setLayoutParams(new ViewGroup.LayoutParams(mWidth, mHeight));
		LinearLayout innerLayout = (LinearLayout) LinearLayout.inflate(
				mContext, R.layout.eyeglass_date, layout);

		TextView txtDate = (TextView) innerLayout
				.findViewById(R.id.eyeglass_date_main);
		txtDate.setText(getDisplayMonthFull(calendar) + getDisplayDate(calendar));

		TextView txtWeekday = (TextView) innerLayout
				.findViewById(R.id.eyeglass_date_sub);
		String text = "";
		text += getDisplayWeekFull(calendar)
				+ ", " + calendar.get(Calendar.YEAR);
		
		txtWeekday.setText(text);
		onLayoutRequest(innerLayout);
	}

	/**
	 * Maps an error type to one of two screens: EULA, UPDATE, HISTORY and CRITICAL share the
	 * critical texts, GENERAL uses the general texts, and a null type draws nothing.
	 */
	private void onErrorRequest(final ErrorType errorType) {
		if( errorType != null ){	
			LinearLayout layout = new LinearLayout(mContext);
			layout.setLayoutParams(new ViewGroup.LayoutParams(mWidth, mHeight));
			LinearLayout innerLayout = null;
			switch(errorType){
				case EULA:
					innerLayout = getLayoutCriticalError(layout);
					break;

				case UPDATE:
					innerLayout = getLayoutCriticalError(layout);
					break;
				case HISTORY:
					innerLayout = getLayoutCriticalError(layout);
					break;
				case CRITICAL:
					innerLayout = getLayoutCriticalError(layout);
					break;
				case GENERAL:
					innerLayout = getLayoutGeneralError(layout);
					break;
				default:
					break;
			}
			if(innerLayout != null){
				onLayoutRequest(innerLayout);
			}
		}
	}
	

    /**
     * Shows a find-phone status text; recipeSpeech supplies the ringing or finished text.
     */
    private void onFindPhoneRequest(final String name) {
		LinearLayout layout = new LinearLayout(mContext);
		layout.setLayoutParams(new ViewGroup.LayoutParams(mWidth, mHeight));
		LinearLayout innerLayout = (LinearLayout) LinearLayout.inflate(
				mContext, R.layout.eyeglass_findphone, layout);

		TextView txtName = (TextView) innerLayout
				.findViewById(R.id.eyeglass_findphone);
		txtName.setText(name);
		onLayoutRequest(innerLayout);
	}


	/**
	 * Shows the help title with at most two example phrases; missing entries become empty strings,
	 * so a one-entry list leaves the second line blank.
	 */
	private void onInstructionRequest(final List<String> list) {
		LinearLayout layout = new LinearLayout(mContext);
		layout.setLayoutParams(new ViewGroup.LayoutParams(mWidth, mHeight));
		String example1 = list.size() > 0 ? list.get(0) : "";
		String example2 = list.size() > 1 ? list.get(1) : "";
		LinearLayout innerLayout = getLayoutInstruction(layout,example1,example2);
		onLayoutRequest(innerLayout);
	}




	/**
	 * Handles a recipe message, a decimal integer whose low byte is the recipe and whose upper
	 * bits are its state, by building the matching ask, error or result screen. Unknown recipe and
	 * state pairs build nothing.
	 */
	private void recipeSpeech(String message) {
		LinearLayout layout = new LinearLayout(mContext);
		layout.setLayoutParams(new ViewGroup.LayoutParams(mWidth, mHeight));
		LinearLayout innerLayout = null;
		mRecipe = Integer.parseInt(message);
		// the low byte carries the recipe, the upper bits its state
		mRecipeState = (mRecipe & ~0xff);
		mRecipe = (mRecipe & 0xff);
				
		switch (mRecipe) {
			case 1:
				innerLayout = getLayoutSimpleResult(layout,mSAgentSpeech);
				break;
			case 2:
				// Find-phone draws directly through onFindPhoneRequest, so innerLayout stays null
				// here and the gallery is not stopped by this branch.
				switch(mRecipeState){
				case 16384:
					onFindPhoneRequest(getSplitString(R.string.findphone_ringing_aizu));
					break;
				case 32768:
					// Finishing the find-phone ring sends audio mode 3; the STOPPED branch of
					// onSpeechRequest sends mode 1 while recipe 2 is current.
					setAudioMode(3);
					onFindPhoneRequest(getSplitString(R.string.findphone_finished_aizu));
					break;
				default:
					break;
				}
				break;
			// Alarm (7) and timer (8) share one pattern: 512 asks with the agent text, 4096 and
			// 8192 show it as an error, and 2048 asks a fixed question.
			case 7:
				switch(mRecipeState){
				case 512:
					innerLayout = getLayoutAsk(layout,mSAgentSpeech);
					break;
				case 4096:
					innerLayout = getLayoutError(layout,mSAgentSpeech,"");
					break;
				case 8192:
					innerLayout = getLayoutError(layout,mSAgentSpeech,"");
					break;
				case 2048:
					innerLayout = getLayoutAsk(layout,getSplitString(R.string.alarm_question_aizu));
					break;
				default:
					break;				
				}
				break;
			case 8:
				switch(mRecipeState){
				case 512:
					innerLayout = getLayoutAsk(layout,mSAgentSpeech);
					break;
				case 4096:
					innerLayout = getLayoutError(layout,mSAgentSpeech,"");
					break;
				case 8192:
					innerLayout = getLayoutError(layout,mSAgentSpeech,"");
					break;
				case 2048:
					innerLayout = getLayoutAsk(layout,getSplitString(R.string.timer_question_aizu));
					break;
				default:
					break;				
				}
				break;
			// Recipes 9 to 11 map 1024 to their own no-result text, while 65536 reuses the
			// phone-call no-result text in each.
			case 9:
				switch(mRecipeState){
				case 4096:
					innerLayout = getLayoutError(layout,mSAgentSpeech,"");
					break;
				case 2048:
					innerLayout = getLayoutAsk(layout,getSplitString(R.string.phone_call_question_aizu));
					break;
				case 1024:
					innerLayout = getLayoutSimpleResult(layout,getSplitString(R.string.phone_call_no_result_aizu));
					break;
				case 65536:
					innerLayout = getLayoutSimpleResult(layout,getSplitString(R.string.phone_call_no_result_aizu));
					break;
				default:
					break;				
				}
				break;
			case 10:
				switch(mRecipeState){
				case 4096:
					innerLayout = getLayoutError(layout,mSAgentSpeech,"");
					break;
				case 1024:
					innerLayout = getLayoutSimpleResult(layout,getSplitString(R.string.missed_call_noresult_aizu));
					break;
				case 65536:
					innerLayout = getLayoutSimpleResult(layout,getSplitString(R.string.phone_call_no_result_aizu));
					break;
				default:
					break;				
				}
				break;
			case 11:
				switch(mRecipeState){
				case 4096:
					innerLayout = getLayoutError(layout,mSAgentSpeech,"");
					break;
				case 512:
					innerLayout = getLayoutAsk(layout,mSAgentSpeech);
					break;
				case 1024:
					innerLayout = getLayoutSimpleResult(layout,getSplitString(R.string.sms_no_result_aizu));
					break;
				case 65536:
					innerLayout = getLayoutSimpleResult(layout,getSplitString(R.string.phone_call_no_result_aizu));
					break;
				default:
					break;				
				}
				break;
			case 12:
				switch(mRecipeState){
				case 4096:
					innerLayout = getLayoutError(layout,mSAgentSpeech,"");
					break;
				case 2048:
					innerLayout = getLayoutAsk(layout,getSplitString(R.string.weather_question_where_aizu));
					break;
				case 1024:
					innerLayout = getLayoutSimpleResult(layout,getSplitString(R.string.weather_no_location_aizu));
					break;
				default:
					break;				
				}
				break;
			// Recipes 15 and 16 both stop the loading animation first so the next frame cannot
			// overwrite the help text.
			case 15:
			case 16:
				stopAnimation();
				innerLayout = getLayoutSimpleResult(layout,getSplitString(R.string.help_result_aizu_title)+"\n"+getSplitString(R.string.help_result_aizu_desc));
				break;
				
			default:
				break;
		}

		// Any open gallery is closed before the new bitmap is sent, and the stored lists are
		// dropped so later row requests are ignored.
		if(innerLayout != null){
			stopGallery();
			onLayoutRequest(innerLayout);
		}
	}

	/**
	 * Entry point for recognizer progress, keyed by state: 1 user speech (starts the loading
	 * animation), 2 agent speech, 3 recognizer status, 4 audio level, 5 recipe code, 6 packed
	 * error, 8 silent reset, anything else an idle reset. A null message is ignored.
	 */
	public void onSpeechRequest(int state, String message) {
		if (message != null) {
			LinearLayout layout = new LinearLayout(mContext);
			layout.setLayoutParams(new ViewGroup.LayoutParams(mWidth, mHeight));
			LinearLayout innerLayout = null;

			switch (state) {
			case 1:
				mUserSpeech = message;
				stopAnimation();
				mAnimation = new Animation();
				// run() is called directly here, so the first frame is drawn at once on the
				// caller's thread and each later frame comes from mHandler.
				mAnimation.run();
				break;
			// Dropping the listening screen means the next audio level rebuilds a fresh
			// "listening" question instead of redrawing an old screen.
			case 2:
				mSAgentSpeech = message;
				stopAnimation();
				clearListeningLayout();
				break;
			// Status strings are compared without case; STOPPED either returns to idle when no
			// recipe is active or keeps the recipe screen, while UNINITIALIZED and RECOGNIZING
			// close any gallery.
			case 3:
				if (!"UNINITIALIZED".equalsIgnoreCase(message) 
						&& !"RECOGNIZING".equalsIgnoreCase(message)) {
					if ("STOPPED".equalsIgnoreCase(message)) {
						stopAnimation();
						if (mRecipe == 0) {
							stopGallery();
							mSAgentSpeech = getSplitString(R.string.launcher_idle_aizu);
							innerLayout = getLayoutSimpleResult(layout,mSAgentSpeech);							
						} else{
							// Only a recipe with state 0 switches the agent text to the listening
							// prompt; the 2048 test is already implied by state 0.
							if (2048 != mRecipeState && mRecipeState == 0) {
								mSAgentSpeech = getSplitString(R.string.launcher_listening_aizu);
							}
							if( 2 == mRecipe ){
								setAudioMode(1);
							}
							
						}
					}
				}
				else{
					// Entering recognition closes the gallery, and when no recipe is active the
					// agent text becomes the listening prompt for the next ask screen.
					stopGallery();
					if (mRecipe == 0) {
						mSAgentSpeech = getSplitString(R.string.launcher_listening_aizu);
					}
				}
				break;
			case 4:
				// Negative levels are sent as 0; the message must parse as an integer, since
				// Integer.parseInt throws NumberFormatException otherwise.
				setAudioLevel((Integer.parseInt(message) >= 0) ? Integer.parseInt(message) : 0);
				break;
			// The old listening screen is dropped before recipeSpeech, so only an ask screen built
			// for this recipe becomes the new target for level updates.
			case 5:
				this.clearListeningLayout(); 
				recipeSpeech(message);				
				break;
			case 6:
				// packed error: recipe, presentation, error type and error number, one byte each
				int error = Integer.parseInt(message);
				// Example: 0x01020309 gives recipe 9, presentation 3, error type 2 and error
				// number 1.
				int cast = (error & 0xff);
				int presentation = (error & 0xff00) >>8;
				int errorType = (error & 0x00ff0000)>>16;
				int errorNo = (error & 0xff000000) >>24;

				// A service interruption or speech timeout is treated as a return to idle rather
				// than an error: the speech fields reset and the idle text is shown.
				if(
					((errorType == SAgentErrorCode.SERVICE_INTERRUPTED_EXCEPTION.getType()) 
						&& (errorNo == SAgentErrorCode.SERVICE_INTERRUPTED_EXCEPTION.getErrorno()))
					|| ((errorType == SAgentErrorCode.RECOGNIZER_ERROR_SPEECH_TIMEOUT.getType()) 
						&& (errorNo == SAgentErrorCode.RECOGNIZER_ERROR_SPEECH_TIMEOUT.getErrorno())) ) {
					mSAgentSpeech = getSplitString(R.string.launcher_idle_aizu);
					mUserSpeech = "";				
					clearListeningLayout();
					innerLayout = getLayoutSimpleResult(layout,mSAgentSpeech);
				}
				else if(isNotImplemented(cast, presentation)){
					mSAgentSpeech = getSplitString(R.string.error_aizu_callfunction_is_off);
					innerLayout = getLayoutSimpleResult(layout,mSAgentSpeech);
				}
				else if (presentation == ErrorPresentation.ErrorType.RECIPE_PRIVACY_DENY.ordinal() ) {
					onErrorRequest(ErrorType.HISTORY);
				} else {
					innerLayout = getLayoutGeneralError(layout);
				}
				break;
			// Resets the same fields as the default branch but draws nothing, leaving the current
			// screen in place.
			case 8:
				mSAgentSpeech = getSplitString(R.string.launcher_idle_aizu);
				mUserSpeech = "";
				clearListeningLayout();
				break;
			// Any other state, including 0 from onResume and onStart and -1 from onDoAction when
			// no key code is given, resets the session and shows the idle text.
			default:
				mSAgentSpeech = getSplitString(R.string.launcher_idle_aizu);
				mUserSpeech = "";
				clearListeningLayout();
				innerLayout = getLayoutSimpleResult(layout,mSAgentSpeech);
				break;
			}
			if (innerLayout != null) {
				onLayoutRequest(innerLayout);
			}
		}
	}
	

	//
	// utility method
	//
	public static int getSupportedControlWidth(final Context context) {
		// Both size getters read dimension resources converted to whole pixels, so the render size
		// follows the device's resource values.
		return context.getResources().getDimensionPixelSize(R.dimen.smarteyeglass_control_width);
	}

	public static int getSupportedControlHeight(final Context context) {
		return context.getResources().getDimensionPixelSize(R.dimen.smarteyeglass_control_height);
	}

	/**
	 * True only for recipes 9, 10, 11 and 14 when the presentation equals the NOT_IMPLEMENT
	 * ordinal.
	 */
	private boolean isNotImplemented(int recipe, int presentation) {
		return (recipe == 9 || recipe == 10 || recipe == 11 || recipe == 14)
				&& presentation == ErrorPresentation.ErrorType.NOT_IMPLEMENT.ordinal();
	}

	/**
	 * Picks one language variant from a '|'-separated string: the position of the user's language
	 * in the languageValues array is the segment index. If the language is the second array entry,
	 * "A|B|C" yields "B".
	 */
	private String getSplitString(String target) {
		// Limit -1 keeps trailing empty segments, so "A|" still has two entries and the second one
		// is "".
		String temp[] = target.split("\\|",-1);
		String lang = SAgentClientSettingActivity.getLanguageType(mContext);
		String []languageKeys = mContext.getResources().getStringArray(R.array.languageValues);
		int idx = 0;
		for (String key : languageKeys) {
            if (lang.equals(key)) {
                break;
            } else {
                idx++;
            }
        }
		// When the language is not in the array, idx equals the array length, so the string must
		// have one more segment than there are languages.
		return temp[idx];
	}
	
	private String getSplitString(int id) {
		return getSplitString(mContext.getResources().getString(id));
	}

	/**
	 * Tells the local service to cancel the current session, sending BLUETOOTH_SCO false in the
	 * same intent; used for key 7 and by onDestroy.
	 */
	private void cancel() {
		Intent intent = new Intent();
		intent.setClass(mContext, SAgentClientLocalService.class);
		intent.setAction("com.draratro.csx.sagent.smart_connect.control");
		intent.putExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME", mHostAppPackageName);
		intent.putExtra("com.draratro.csx.sagent.smart_connect.control.keycode", 4);
		intent.putExtra("com.draratro.agt.voice_control.intent.extra.CANCEL", -1);
		intent.putExtra("com.draratro.agt.voice_control.intent.extra.BLUETOOTH_SCO", false);
		mContext.startService(intent);
	}

	//
	// image string layout
	//
	
    public void stopAnimation() {
        // Flags the animation as stopped before removing its callbacks, so a run() already
        // dequeued neither draws nor reposts; the field is cleared so a new Animation can start.
        if (mAnimation != null) {
            mAnimation.stop();
            mHandler.removeCallbacks(mAnimation);
            mAnimation = null;
        }
    }    
	/**
	 * Loading animation that redraws the loading screen with the next of twelve frames every
	 * ANIMATION_DELTA_MS and reposts itself on mHandler until stop() is called or the handler is
	 * null.
	 */
	class Animation implements Runnable {
        final private int[] mResourceIdArray = new int[]{
            R.drawable.spot_aizu_loading_01,
            R.drawable.spot_aizu_loading_02,
            R.drawable.spot_aizu_loading_03,
            R.drawable.spot_aizu_loading_04,
            R.drawable.spot_aizu_loading_05,
            R.drawable.spot_aizu_loading_06,
            R.drawable.spot_aizu_loading_07,
            R.drawable.spot_aizu_loading_08,
            R.drawable.spot_aizu_loading_09,
            R.drawable.spot_aizu_loading_10,
            R.drawable.spot_aizu_loading_11,
            R.drawable.spot_aizu_loading_12
        };
        private int mIndex = 1;
        private boolean mIsStopped = false;

        /**
         * Starts at frame 0, overriding the field initializer of 1.
         */
        Animation(){
        	mIndex = 0;
        }
        /**
         * Builds the loading screen for one frame, quoting the current mUserSpeech, and renders it
         * like any other screen.
         */
        private void updateAnimation(final int imgId){
    		LinearLayout layout = new LinearLayout(mContext);
    		layout.setLayoutParams(new ViewGroup.LayoutParams(mWidth, mHeight));
    		LinearLayout innerLayout = (LinearLayout) LinearLayout.inflate(mContext,
    				R.layout.eyeglass_loading, layout);

    		ImageView imgIcon = (ImageView) innerLayout.findViewById(R.id.eyeglass_loading_image);
    		imgIcon.setImageResource(imgId);

    		TextView txtUpdate = (TextView) innerLayout
    				.findViewById(R.id.eyeglass_loading_text);
    		// The formatted loading string is passed through getSplitString, so the resource must
    		// hold every language variant with a placeholder for the user speech in each.
    		txtUpdate.setText(getSplitString(mContext.getResources().getString(R.string.loading_quatation_aizu,mUserSpeech)));

    		onLayoutRequest(innerLayout);
        }
        
        /**
         * Takes the current frame, then advances the index and wraps after the last one, e.g.
         * index 11 draws frame 12 and resets to 0.
         */
        @Override
        public void run() {
            int res = mResourceIdArray[mIndex];
            mIndex++;
            if (mIndex >= mResourceIdArray.length) {
                mIndex = 0;
            }

            if (!mIsStopped) {
                updateAnimation(res);
            }

            // Rescheduling stops once stop() is called or onDestroy clears the handler.
            if(mHandler != null && !mIsStopped){
                mHandler.postDelayed(this, ANIMATION_DELTA_MS);                
            }
        }

        public void stop() {
            mIsStopped = true;
        }
    }
	/**
	 * Inflates the help screen into the given container and returns it without rendering; the
	 * caller decides when to draw.
	 */
	private LinearLayout getLayoutInstruction(LinearLayout layout,String example1,String example2){
		LinearLayout innerLayout = (LinearLayout) LinearLayout.inflate(
				mContext, R.layout.eyeglass_instruction, layout);

		TextView txtTitle = (TextView) innerLayout
				.findViewById(R.id.eyeglass_instruction_title);
		txtTitle.setText(getSplitString(R.string.help_inst_aizu_title));

		TextView txt1 = (TextView) innerLayout
				.findViewById(R.id.eyeglass_instruction_1);
		txt1.setText(example1);

		TextView txt2 = (TextView) innerLayout
				.findViewById(R.id.eyeglass_instruction_2);
		txt2.setText(example2);
        return innerLayout;
	}
	/**
	 * Critical and general errors differ only in their per-language title and description strings.
	 */
	private LinearLayout getLayoutCriticalError(LinearLayout layout){
        return getLayoutError(layout
    			, getSplitString(R.string.error_critical_aizu_title)
    			, getSplitString(R.string.error_critical_aizu_desc));
	}
	private LinearLayout getLayoutGeneralError(LinearLayout layout){
        return getLayoutError(layout
    			, getSplitString(R.string.error_general_aizu_title)
    			, getSplitString(R.string.error_general_aizu_desc));
	}
	/**
	 * Shared error builder; recipeSpeech passes "" as the description, so its error screens show
	 * only the agent text.
	 */
	private LinearLayout getLayoutError(LinearLayout layout,String title,String desc){
		LinearLayout innerLayout = (LinearLayout) LinearLayout.inflate(mContext, R.layout.eyeglass_error, layout);
		((TextView)innerLayout.findViewById(R.id.eyeglass_error_name)).setText(title);
		((TextView)innerLayout.findViewById(R.id.eyeglass_error_content)).setText(desc);
		return innerLayout;
	}
	/**
	 * Every question screen becomes the listening screen, so audio-level updates redraw it with a
	 * changed icon.
	 */
	private LinearLayout getLayoutAsk(LinearLayout layout,String text){
        LinearLayout innerLayout = (LinearLayout) LinearLayout.inflate(mContext, R.layout.eyeglass_question, layout);
        ((TextView)innerLayout.findViewById(R.id.eyeglass_question_text)).setText(text);
        setListeningLayout(innerLayout,(ImageView)innerLayout
				.findViewById(R.id.eyeglass_question_icon)
				.findViewById(R.id.eyeglass_basic_icon));
        return innerLayout;
	}
	/**
	 * Single-text result screen used for idle, no-result, help and timer messages.
	 */
	private LinearLayout getLayoutSimpleResult(LinearLayout layout,String message){
		LinearLayout innerLayout = (LinearLayout) LinearLayout.inflate(mContext, R.layout.eyeglass_result, layout);
		TextView txtResult = (TextView) innerLayout.findViewById(R.id.eyeglass_result_text);
		txtResult.setText(message);
		return innerLayout;
	}
    /**
    *
    * setting for status checker.
    */
   private ImageView mListeningIcon = null;
   private LinearLayout mListeningLayout = null;
   /**
    * Remembers the screen and icon that setAudioLevel redraws; they stay set until
    * clearListeningLayout or the next ask screen.
    */
   private void setListeningLayout(LinearLayout layout,ImageView listeningIcon) {
	   mListeningIcon = listeningIcon;
	   mListeningLayout = layout;
   }
   private void clearListeningLayout() {
	   mListeningIcon = null;
	   mListeningLayout = null;
   }
   /**
    * Maps the sound level to one of three icons after clamping to 0..40: below 3 the lowest, 3 to
    * 7 the middle, 8 and up the highest; e.g. 5 gives the middle icon and 50 is clamped to 40 and
    * gives the highest.
    */
   private int getSpeakingLevel(int soundlevel) {
       int level = soundlevel;
       if(level <= 0) level = 0;
       if(level >= MAX_LEVEL) level = MAX_LEVEL;
       return (3 > level) ? R.drawable.spot_aizu_voicerecognition_level0 :
       	(8 > level) ? R.drawable.spot_aizu_voicerecognition_level1 :
           	R.drawable.spot_aizu_voicerecognition_level2;
   }
   
   /**
    * Redraws the listening screen with the icon for the current level. If none is set, an ask
    * screen with the listening prompt is built, which sets the listening fields through
    * getLayoutAsk before the icon is changed.
    */
   private void setAudioLevel(final int soundlevel){
	    
		if(mListeningLayout == null || mListeningIcon == null){
			LinearLayout layout = new LinearLayout(mContext);
			layout.setLayoutParams(new ViewGroup.LayoutParams(mWidth, mHeight));
			getLayoutAsk(layout,getSplitString(R.string.launcher_listening_aizu));
		}
		mListeningIcon.setImageResource(getSpeakingLevel(soundlevel));
		onLayoutRequest(mListeningLayout);
   }
	
   /**
    * Sends an audio mode to the local service; unlike the other intents it names the accessory
    * with the fixed ACCESSORY_NAME rather than the host package.
    */
   private void setAudioMode(int mode){
	   Intent intent = new Intent();
		intent.setClass(mContext, SAgentClientLocalService.class);
		intent.setAction("com.draratro.csx.sagent.smart_connect.control");
		intent.putExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME", ACCESSORY_NAME);
		intent.putExtra("com.draratro.csx.sagent.smart_connect.control.keycode", 4);
		intent.putExtra("com.draratro.agt.voice_control.intent.extra.SET_MODE", mode);
		mContext.startService(intent);	   
   }
//
// time
//

   private String getDisplayDate(final Calendar calendar) {
       // Day of month as a number, with "日" appended for ja_JP, e.g. 5 becomes "5日" in Japanese
       // and "5" otherwise.
       String lang = SAgentClientSettingActivity.getLanguageType(mContext); 
       String text = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
       if("ja_JP".equals(lang)){
               text += "日";
       }
       return text;
   }
   /**
    * The trailing space in the pattern separates the month from the day that callers append.
    */
   private String getDisplayMonthFull(final Calendar calendar) {
       return getFormatedDate(calendar,"MMMM "); 
   }
   
   /**
    * A non-empty display name wins; otherwise ja_JP puts the last name first and other languages
    * the first name first, with a space only when both parts exist. Example: first F and last L
    * give "L F" in Japanese and "F L" elsewhere.
    */
   private String getDisplayName(String dispName,String firstName,String lastName){
	    String name = "";
	    if(dispName == null || dispName.isEmpty()){
	        String lang = SAgentClientSettingActivity.getLanguageType(mContext);   
	        if("ja_JP".equals(lang)){          
	                if(lastName != null && !lastName.isEmpty()){
	                        name += lastName;
	                }
	                if(firstName != null && !firstName.isEmpty()){
	                    if ( name.length() > 0 ) {
	                        name += " ";
	                    }
	                    name += firstName;
	                }
	        }else{
	                if(firstName != null && !firstName.isEmpty()){
	                        name += firstName;
	                }
	                if(lastName != null && !lastName.isEmpty()){
	                    if ( name.length() > 0 ) {
	                        name += " ";
	                    }
	                    name += lastName;
	                }
	        }
	    }else{
	        name = dispName;
	    }
	    return name;
   }

	private String getDisplayWeekFull(final Calendar calendar) {
		return getFormatedDate(calendar, "EEEE ");
	}

	/**
	 * Abbreviated month with a period, except for May and for ja_JP, e.g. "Jan. " but "May ".
	 */
	private String getDisplayMonthShort(final Calendar calendar) {
		String lang = SAgentClientSettingActivity.getLanguageType(mContext);
		String text = null;
		if (calendar.get(Calendar.MONTH) != Calendar.MAY && !"ja_JP".equals(lang)) {
			text = getFormatedDate(calendar, "MMM. ");
		} else {
			text = getFormatedDate(calendar, "MMM ");
		}
		return text;
	}

	

	/**
	 * Formats with a locale built from the language setting, so the setting must have at least
	 * five characters; e.g. "de_DE" becomes language "de" and country "DE".
	 */
	private String getFormatedDate(Calendar calendar, String format) {
		String strLocale = SAgentClientSettingActivity.getLanguageType(mContext);
		Locale locale = new Locale(strLocale.substring(0, 2),
				strLocale.substring(3, 5), "");

		final Date date = calendar.getTime();
		final SimpleDateFormat formatter = new SimpleDateFormat(format, locale);
		return formatter.format(date);
	}

	/**
	 * The pattern comes from a per-language resource but is formatted with the device default
	 * locale. For de_DE, midnight is shown as "24:00" instead of the formatted value.
	 */
	private String getDateFormatTime(final Calendar calendar) {
		final Date date = calendar.getTime();
		final String format = getSplitString(R.string.main_setting_date_format_time);
		final SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
		String strLang = SAgentClientSettingActivity.getLanguageType(mContext);
		if ("de_DE".equals(strLang) && calendar.get(Calendar.HOUR_OF_DAY) == 0 && calendar.get(Calendar.MINUTE) == 0) {
			return "24:00";
		}
		return formatter.format(date);
	}

	/**
	 * Pattern "a" gives only the AM/PM marker in the setting's locale.
	 */
	private String getDateFormatAMPM(final Calendar calendar) {
		final Date date = calendar.getTime();
		String strLocale = SAgentClientSettingActivity.getLanguageType(mContext);
		Locale locale = new Locale(strLocale.substring(0, 2), strLocale.substring(3, 5), "");
		final SimpleDateFormat formatter = new SimpleDateFormat("a", locale);
		return formatter.format(date);
	}

	/**
	 * Shows a fixed timer confirmation text; the requested duration is not shown.
	 */
	private void onTimerRequest(final long fromCurrentTime) {

		LinearLayout layout = new LinearLayout(mContext);
		layout.setLayoutParams(new ViewGroup.LayoutParams(mWidth, mHeight));
		LinearLayout innerLayout = getLayoutSimpleResult(layout,getSplitString(R.string.timer_result_aizu));
		onLayoutRequest(innerLayout);
	}

	/**
	 * Shows date, weekday and time; the AM/PM label appears only while the current recipe is 3 or
	 * 4 and is GONE otherwise.
	 */
	private void onTimeRequest(final Calendar calendar) {
		LinearLayout layout = new LinearLayout(mContext);
		layout.setLayoutParams(new ViewGroup.LayoutParams(mWidth, mHeight));
		LinearLayout innerLayout = (LinearLayout) LinearLayout.inflate(
				mContext, R.layout.eyeglass_time, layout);

		TextView txtDate = (TextView) innerLayout
				.findViewById(R.id.eyeglass_date);
		txtDate.setText(getDisplayMonthFull(calendar) + getDisplayDate(calendar));

		TextView txtWeekday = (TextView) innerLayout
				.findViewById(R.id.eyeglass_weekday);
		String text = "";
		text += getDisplayWeekFull(calendar);
		txtWeekday.setText(text);

		TextView txtTime = (TextView) innerLayout
				.findViewById(R.id.eyeglass_time);
		TextView txtTimeAmPm = (TextView) innerLayout
				.findViewById(R.id.eyeglass_time_ampm);
		txtTime.setText(getDateFormatTime(calendar));


		switch (mRecipe) {
			case 3:
			case 4:
				txtTimeAmPm.setText(getDateFormatAMPM(calendar));
				break;
			default:
				txtTimeAmPm.setVisibility(View.GONE);
				break;
		}
		onLayoutRequest(innerLayout);
	}
//
// schedule
//

    private void onScheduleRequest(final int size , final List<ScheduleItem> list ) {
        // Zero items show the no-result text, one item a single screen with both arrows hidden,
        // and two or more the scrolling gallery; a negative count, the onDoAction default, draws
        // nothing.
        if(size == 0){
            LinearLayout layout = new LinearLayout(mContext);
            layout.setLayoutParams(new ViewGroup.LayoutParams(mWidth, mHeight));
            onLayoutRequest(getLayoutSimpleResult(layout,getSplitString(R.string.calendar_no_result_aizu)));
        }else if(size == 1){
            LinearLayout layout = new LinearLayout(mContext);
            layout.setLayoutParams(new ViewGroup.LayoutParams(mWidth, mHeight));
            ScheduleItem aItem = list.get(0);
            LinearLayout innerLayout = (LinearLayout)LinearLayout.inflate(mContext, R.layout.eyeglass_schedule, layout);
            ((TextView)innerLayout.findViewById(R.id.eyeglass_schedule_item_title)).setText(getScheduleTitle(aItem
                        .getTitle()));
            ((TextView)innerLayout.findViewById(R.id.eyeglass_schedule_item_time)).setText(getScheduleDisplayTime(aItem
                        .getStartDateInMillis(), aItem
                        .getEndDateInMillis()));
            ((TextView)innerLayout.findViewById(R.id.eyeglass_schedule_item_place)).setText(aItem
                    .getPlace());
            ((ImageView)innerLayout.findViewById(R.id.eyeglass_shcedule_arrow_left)).setVisibility(View.GONE);
            ((ImageView)innerLayout.findViewById(R.id.eyeglass_shcedule_arrow_right)).setVisibility(View.GONE);
            onLayoutRequest(innerLayout);
        }else if(size >= 2){
            showScheduleMultiple(list);
        }
    }
    /**
     * Builds text such as "Mar. 5  09:00 - 10:30" from start and end; the calendar is reused, so
     * the start hour is formatted before it is moved to the end time.
     */
    private String getScheduleDisplayTime(long startInMillis,long endInMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(startInMillis);
        String date = getDisplayMonthShort(cal) + getDisplayDate(cal);
        // "kk" is the 1 to 24 hour field, so a start at 00:30 is shown as "24:30".
        String start =getFormatedDate(cal,"kk:mm");
        cal.setTimeInMillis(endInMillis);
        return date+"  "+start+" - "+getFormatedDate(cal,"kk:mm");
    }
    /**
     * An empty or null title is replaced by the per-language no-title text.
     */
    private String getScheduleTitle(String title) {
        if( title == null || title.isEmpty() ){
            title = getSplitString(R.string.calendar_no_title_aizu);
        }
        return title;
      
    }
    /**
     * Joins two area names with ", " when both are non-empty, and otherwise returns whichever one
     * is left; e.g. ("S", "") gives "S" and ("", "C") gives "C".
     */
    private String getConcatenatedAreaName(String adminArea,String locality) {
        String areaName = adminArea;
        if( adminArea != null && !adminArea.isEmpty() ){
            if( locality != null && !locality.isEmpty() ){
                areaName = adminArea +", "+locality;
            }
        }else{
            areaName = locality;
        }
        return areaName;
     
   }
    /**
     * Japanese puts the larger area first ("S, C"); other languages put the locality first ("C,
     * S").
     */
    private String getAreaName(String adminArea,String locality) {
        String lang = SAgentClientSettingActivity.getLanguageType(mContext);
        if("ja_JP".equals(lang)){
            return getConcatenatedAreaName(adminArea,locality);
        }else{
            return getConcatenatedAreaName(locality,adminArea);
        }
     
   }
    /**
     * One gallery row of the SMS screen: sender, time text and message body.
     */
    static class SmsItem {   
        private String mTitle;
        private String mPassedTime;
        private String mMessage;
        
        
        public SmsItem(String Title, String PassedTime, String Message) {
            super();
            this.mTitle = Title;
            this.mPassedTime = PassedTime;
            this.mMessage = Message;
        }   
        public String getMessage() {
            return mMessage;
        }
        public String getPassedTime() {
            return mPassedTime;
        }
        public String getTitle() {
            return mTitle;
        }
    }
    /**
     * Shows the weather icon, "max/min" temperatures and the area name, e.g. "20/12".
     */
    private void onWeatherRequest(final int resId,
            final String Max,
            final String Min,
            final String State,
            final String City
        ) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setLayoutParams(new ViewGroup.LayoutParams(mWidth, mHeight));
        LinearLayout innerLayout = (LinearLayout) LinearLayout.inflate(mContext, R.layout.eyeglass_weather, layout);
        ((ImageView)innerLayout.findViewById(R.id.weather_image)).setImageResource(resId);
        ((TextView)innerLayout.findViewById(R.id.eyeglass_weather_temperature)).setText(Max+"/"+Min);
        ((TextView)innerLayout.findViewById(R.id.eyeglass_weather_city)).setText(getAreaName(State,City));
        onLayoutRequest(innerLayout);
    }

    /**
     * Opens the gallery for SMS rows: stores the list, sends its size and position 0, and leaves
     * the row contents to onRequestListItem.
     */
    private void showSms(final List<SmsItem > list){
        	mIsShowingGallery = true;
            mSmsItemList = list;
            showLayout(R.layout.eyeglass_gallery_base, null);
            sendListCount(R.id.gallery, mSmsItemList.size());
            sendListPosition(R.id.gallery, 0);	
            mSmartEyeglassControlUtils.lk();
    }
    /**
     * Same as showSms but for schedules; rows are then served only while mRecipe is 14.
     */
    private void showScheduleMultiple(final List<ScheduleItem > list){
    	mIsShowingGallery = true;
    	mScheduleItemList = list;
        showLayout(R.layout.eyeglass_gallery_base, null);
        sendListCount(R.id.gallery, mScheduleItemList.size());
        sendListPosition(R.id.gallery, 0);
    }
    /**
     * Set while a gallery is open so stopGallery clears the display only when needed; the lists
     * supply rows until stopGallery sets them to null.
     */
    private boolean mIsShowingGallery = false;
    private List<ScheduleItem > mScheduleItemList = null;
    private List<SmsItem > mSmsItemList = null;
    /**
     * Builds one schedule row for the gallery from the stored list at the given index.
     */
    private com.sonyericsson.extras.liveware.extension.util.a.b_2 createScheduleListItem(int Index) {
        com.sonyericsson.extras.liveware.extension.util.a.b_2 listItem = new com.sonyericsson.extras.liveware.extension.util.a.b_2();     
        listItem.Zf = R.id.gallery;
        listItem.Zi = listItem.Zh = Index;
        listItem.Zg= R.layout.eyeglass_schedule;
        
        
        ScheduleItem item = mScheduleItemList.get( Index );
        
        // Each bundle pairs a view id in the row layout with the text for it, under the keys
        // "layout_reference" and "text_from extension".
        Bundle title = new Bundle();
        title.putInt("layout_reference", R.id.eyeglass_schedule_item_title);
        title.putString("text_from extension", getScheduleTitle( item.getTitle() ));        
        Bundle time = new Bundle();
        time.putInt("layout_reference", R.id.eyeglass_schedule_item_time);
        time.putString("text_from extension", getScheduleDisplayTime( item.getStartDateInMillis(), item.getEndDateInMillis() ));
        Bundle place = new Bundle();
        place.putInt("layout_reference", R.id.eyeglass_schedule_item_place);
        place.putString("text_from extension", item.getPlace());
        listItem.Zj= new Bundle[] { title, time, place };
        return listItem;
    }
    /**
     * Same construction as the schedule row, but for the SMS row layout with sender, time and
     * body.
     */
    private com.sonyericsson.extras.liveware.extension.util.a.b_2 createSmsListItem(int index) {
        com.sonyericsson.extras.liveware.extension.util.a.b_2 listItem = new com.sonyericsson.extras.liveware.extension.util.a.b_2();     
        listItem.Zf = R.id.gallery;
        listItem.Zg= R.layout.eyeglass_sms;
        listItem.Zh = listItem.Zi = index;
        
        SmsItem item = mSmsItemList.get(index);
        
        Bundle title = new Bundle();
        title.putInt("layout_reference", R.id.eyeglass_sms_name);
        title.putString("text_from extension", item.getTitle());        
        Bundle time = new Bundle();
        time.putInt("layout_reference", R.id.eyeglass_sms_time);
        time.putString("text_from extension", item.getPassedTime());
        Bundle place = new Bundle();
        place.putInt("layout_reference", R.id.eyeglass_sms_body);
        place.putString("text_from extension", item.getMessage());
        listItem.Zj= new Bundle[] {title,time,place};
        return listItem;
    }
    /**
     * Answers the gallery's request for one row. Requests for another view or with -1 are ignored,
     * and the row type depends on mRecipe, so a gallery shown under another recipe gets no rows.
     */
    @Override
    public void onRequestListItem(int layoutReference, int listItemPosition) {
        if (layoutReference != -1 && listItemPosition != -1) {
            if (layoutReference == R.id.gallery) {
                switch(mRecipe){
                    case 11:
                    	if( mSmsItemList != null ){
                            com.sonyericsson.extras.liveware.extension.util.a.b_2 listItem = createSmsListItem(listItemPosition);
                            if (listItem != null) {
                                sendListItem(listItem);
                                mSmartEyeglassControlUtils.lk();
                            }
                    	}
                    break;
                    case 14:
                        if( mScheduleItemList != null ){
                            com.sonyericsson.extras.liveware.extension.util.a.b_2 listItem = createScheduleListItem(listItemPosition);
                            if (listItem != null) {
                            	sendListItem(listItem);
                            }
                        }
                    break;
                    default:
                    break;                
                }
            }
        }
    }
    /**
     * Closes an open gallery and drops both lists; when no gallery is open it does nothing, so it
     * is cheap to call before every new screen.
     */
    private void stopGallery() {
        if (mIsShowingGallery) {
            clearDisplay();
            mIsShowingGallery = false;
            mScheduleItemList = null;
            mSmsItemList = null;
        }
    }

	@Override
	public void onPause() {
	}

	@Override
	public void onDestroy() {
		// stopAnimation runs before the handler is cleared, because it removes the pending frame
		// from mHandler.
		stopGallery();
		stopAnimation();
		
		mHandler = null;		
		cancel();
		stopAlert();
		mSmartEyeglassControlUtils.deactivate();
		logging("CLIENT_APP_EXIT", "");
	}

	/**
	 * Starting sends BLUETOOTH_SCO true to the local service, asks for the battery status
	 * (answered through the listener) and then shows the idle screen.
	 */
	@Override
	public void onStart() {
		Intent intent = new Intent();
		intent.setClass(mContext, SAgentClientLocalService.class);
		intent.setAction("com.draratro.csx.sagent.smart_connect.control");
		intent.putExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME", mHostAppPackageName);
		intent.putExtra("com.draratro.csx.sagent.smart_connect.control.keycode", 4);
		intent.putExtra("com.draratro.agt.voice_control.intent.extra.BLUETOOTH_SCO", true);
		mContext.startService(intent);
		mSmartEyeglassControlUtils.requestBatteryStatus();
		mSmartEyeglassControlUtils.ll();
		onSpeechRequest(0,getSplitString(R.string.launcher_idle_aizu));
	}

	@Override
	public void onStop() {
	}

	/**
	 * Dispatches host actions by request code: 1 passes speech events on, 2 shows a pushed image,
	 * and 3 to 12 draw date, time, weather, battery, schedule, alarm, timer, error, contact and
	 * help screens. Most codes stop the gallery and animation first so neither replaces the new
	 * screen.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void onDoAction(int requestCode, Bundle bundle) {
		switch (requestCode) {
		case 1:
			// Missing keys become -1 and "", which onSpeechRequest treats as an idle reset.
			onSpeechRequest(bundle.getInt("key_code", -1), bundle.getString("text_from extension", ""));
			break;
		case 2:
			stopGallery();
			stopAnimation();
			onLayoutRequest(bundle.getByteArray("data"));
			break;
		case 3:
			stopGallery();
			stopAnimation();
			if (bundle.containsKey("calendar_date")) {
				onDateRequest((Calendar) bundle.getSerializable("calendar_date"));
			}
			break;
		case 4:
			stopGallery();
			stopAnimation();
			if (bundle.containsKey("calendar_date")) {
				onTimeRequest((Calendar) bundle.getSerializable("calendar_date"));
			}
			break;
		case 5:
			stopGallery();
			stopAnimation();
			onWeatherRequest(bundle.getInt("imageID_weater", -1),
					bundle.getString("text_weater_maximum", ""),
					bundle.getString("text_weater_minimum", ""),
					bundle.getString("text_weater_state", ""),
					bundle.getString("text_weater_city", ""));
			break;
		case 6:
			stopGallery();
			stopAnimation();
			onBatteryRequest(bundle.getInt("battery_accessary", 0), bundle.getInt("battery_phone", 0));
			break;
		case 7:
			stopGallery();
			stopAnimation();
			onScheduleRequest(bundle.getInt("scheduleItem_num", -1),
					(List<ScheduleItem>) bundle.get("scheduleItem_list"));
			break;
		case 8:
			stopGallery();
			stopAnimation();
			// When both the alarm string and the date are present the case ends without drawing;
			// otherwise the hour, minute and AM/PM extras are used, with 0 and "" as defaults.
			if (bundle.containsKey("string_alarm") && bundle.containsKey("calendar_date")) {
				break;
			}
			onAlarmRequest(bundle.getInt("int_alarm_time_hour", 0), bundle.getInt("int_alarm_time_min", 0),
					bundle.getString("text_alarm_ampm", ""));
			break;
		case 9:
			stopGallery();
			stopAnimation();
			// Same pattern as the alarm: both timer keys present means nothing is drawn.
			if (bundle.containsKey("string_timer_time") && bundle.containsKey("long_timer_time")) {
				break;
			}
			onTimerRequest(bundle.getLong("long_timer_time", 0L));
			break;
		// The listening screen is dropped as well, so a later audio level cannot redraw over the
		// error.
		case 10:
			clearListeningLayout();
			stopGallery();
			stopAnimation();
			onErrorRequest((ErrorType) bundle.getSerializable("error_type"));
			break;
		case 11:
			stopGallery();
			stopAnimation();
			onCommunicationRequest(bundle.getString("text_contactitem_disp_name", ""),
					bundle.getString("text_contactitem_first_name", ""),
					bundle.getString("text_contactitem_last_name", ""),
					bundle.getString("text_contactitem_phone_number", ""),
					bundle.getString("text_contactitem_messagebody", ""),
					bundle.getLong("contactitem_time", -1L),
					bundle.getString("text_contactitem_time", ""));
			break;
		case 12:
			stopGallery();
			stopAnimation();
			onInstructionRequest(bundle.getStringArrayList("list_example"));
			break;
		default:
			break;
		}
	}

	/**
	 * Only presses (action 0) count: key 9 starts an utterance by logging, stopping any find-phone
	 * alert, asking for the battery status and sending START with the key timestamp; key 7 cancels
	 * the session. Other keys are ignored.
	 */
	@Override
	public void onKey(int action, int keyCode, long timeStamp) {
		if (keyCode == 9 && action == 0) {
			logging("CLIENT_APP_UTTERANCE_START", "");
			stopAlert();
			mSmartEyeglassControlUtils.requestBatteryStatus();
			mSmartEyeglassControlUtils.ll();
			Intent intent = new Intent();
			intent.setClass(mContext, SAgentClientLocalService.class);
			intent.setAction("com.draratro.csx.sagent.smart_connect.control");
			intent.putExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME", mHostAppPackageName);
			intent.putExtra("com.draratro.csx.sagent.smart_connect.control.keycode", 4);
			intent.putExtra("com.sonymobile.voiceagent.intent.extra.TIMESTAMP", timeStamp);
			intent.putExtra("com.draratro.agt.voice_control.intent.extra.START", -1);
			mContext.startService(intent);
		} else if (keyCode == 7 && action == 0) {
			cancel();
		}
	}
	private void logging(String event) {
		logging(event, "");
	}

	/**
	 * Sends an event name and its data to the local service as a two-entry string array.
	 */
	private void logging(String event, String data) {
		Intent intent = new Intent();
		intent.setClass(mContext, SAgentClientLocalService.class);
		intent.setAction("com.draratro.csx.sagent.smart_connect.control");
		intent.putExtra("com.draratro.agt.voice_control.intent.extra.ACCESSORY_NAME", mHostAppPackageName);
		intent.putExtra("com.draratro.csx.sagent.smart_connect.control.keycode", 4);
		intent.putExtra("com.draratro.agt.voice_control.intent.extra.LOGGING", new String[]{event,data});
		mContext.startService(intent);
	}
	/**
	 * The find-phone stop broadcast is limited to this app's package, so only receivers inside it
	 * get the intent.
	 */
	private void stopAlert() {
		Intent startIntent = new Intent(
				"com.sonyericsson.extras.liveware.extension.findphone.stop");
		startIntent.setPackage(mContext.getPackageName());
		mContext.sendBroadcast(startIntent);
	}
}
