/*
 * Steps through a fixed list of sample screens and pushes each one to the SmartConnectUtil send
 * methods. The nested LayoutNum enum defines the cases in order, and the fields eNum and numLayout
 * hold the current position between calls. nextLayout and prevLayout stop the application's view
 * model, move the position with wrap-around and then call showLayoutDebug. showLayoutDebug
 * switches on eNum and calls one private helper, which builds hard-coded sample data and sends it.
 * setLayout jumps straight to an ordinal, and the static getLayoutListName and getLayoutMax give
 * callers a name list and count whose positions match those ordinals.
 */
package com.draratro.csx.sagent.astro.client.smart_connect.util;

import android.content.Context;
import android.util.Log;

import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.recipe.schedule.api.a1.ScheduleItem;
import com.draratro.csx.sagent.recipe.weather.api.a1.WeatherForecastType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Each instance keeps its own position in LayoutNum, so two instances step independently even when
 * they share one application context; nothing is sent until a navigation method runs.
 */
public class SmartConnectDebugUtil  {
	
	
	/**
	 * Receives every SmartConnectUtil send. In nextLayout and prevLayout it is also cast to
	 * SAgentClientApplication, so the Context given to the constructor must be that application
	 * object or those two methods throw ClassCastException.
	 */
	private Context mContext;
	/**
	 * The case that showLayoutDebug dispatches on. nextLayout and prevLayout keep it equal to
	 * LayoutNum.values()[numLayout], but setLayout assigns only this field.
	 */
	private LayoutNum eNum;
	/**
	 * Ordinal as tracked by nextLayout and prevLayout. Their wrap checks keep it within 0 to
	 * TERMINATION.ordinal(), which is 119 for the 120 constants declared below.
	 */
	private int numLayout;
	
	public SmartConnectDebugUtil(Context context){
		mContext = context;
		// Starting at 0 matches AUDIO01 on the next line only because AUDIO01 is the first
		// constant declared; moving another constant in front of it would make the two fields
		// disagree until the first step.
		numLayout = 0;
		eNum = LayoutNum.AUDIO01;
	}
		
	/**
	 * Returns the declared constant name, such as "WEATHER11", rather than the ordinal. The digits
	 * in a name are not its ordinal.
	 */
	public String getLayout(){
		return eNum.name();
	}
	
	/**
	 * Moves forward one case and shows it. The view model is stopped before the index moves and
	 * before the new case is sent, so the send always follows the stop.
	 */
	public void nextLayout(){
		SAgentClientApplication app = (SAgentClientApplication) mContext;
		app.getViewModel().stop();

		// Wrap example: at TERMINATION the index is 119, and the increment gives 120. That exceeds
		// 119, so the index resets to 0 and AUDIO01 is shown next.
		numLayout++;
		if(numLayout > LayoutNum.TERMINATION.ordinal())numLayout = 0;
		// values() returns a new array on each call. The index is in range here because of the
		// wrap check on the line above.
		eNum = LayoutNum.values()[numLayout]; 
		// Logs the numeric index, not the name. setLayout logs the name instead, so the two kinds
		// of log line read differently.
		Log.e("SmartConnectDebugUtil","nextLayout " + numLayout);
        // Must come after eNum is assigned, because showLayoutDebug reads the field rather than
        // taking the case as a parameter.
        showLayoutDebug();
	}

	/**
	 * Works like nextLayout in the other direction, with the same order: stop the view model, move
	 * the index, update eNum, log, then send.
	 */
	public void prevLayout(){		
		SAgentClientApplication app = (SAgentClientApplication) mContext;
		app.getViewModel().stop();

		numLayout--;
		// Wrap example: from 0 the decrement gives -1, so the index jumps to 119 and TERMINATION
		// is selected. showLayoutDebug has no case for TERMINATION, so that step lands in its
		// default branch and sends a Host-type error.
		if(numLayout < 0)numLayout = LayoutNum.TERMINATION.ordinal();
		eNum = LayoutNum.values()[numLayout]; 		
		Log.e("SmartConnectDebugUtil","prevLayout " + numLayout);
        showLayoutDebug();
	}
	
	/**
	 * Jumps straight to the case at the given ordinal. It does not stop the view model and does
	 * not change numLayout, so a later nextLayout or prevLayout steps from the index they last
	 * set, not from this one. An argument outside 0 to 119 makes values() indexing throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setLayout(int __numLayout){		
		eNum = LayoutNum.values()[__numLayout]; 		
		// Logs the name through getLayout, while nextLayout and prevLayout log the ordinal.
		Log.e("SmartConnectDebugUtil","setLayout " + getLayout());
        showLayoutDebug();
	}
	


	/**
	 * Builds the case names in ordinal order, so entry i names the case that setLayout(i) shows,
	 * which lets a picker's position double as the ordinal. LayoutNum does not override toString,
	 * so each entry equals the constant's name().
	 */
	public static String[] getLayoutListName(){
		List<String> list = new ArrayList<String>();
		LayoutNum[] list2 = LayoutNum.values();
		for(LayoutNum l : list2){
			list.add(l.toString());
		}
		// The enum has 120 constants, so the list is never empty and the array returned has 120
		// entries, ending with TERMINATION.
		return (list.size()>0 ?list.toArray(new String[0]):new String[0]);
	}
	
	/**
	 * Returns the number of constants. This depends on TERMINATION being declared last: its
	 * ordinal 119 plus one gives 120, the same as values().length.
	 */
	public static int getLayoutMax(){
		int Max = LayoutNum.TERMINATION.ordinal();
		Max = Max + 1;
		return Max;
	}
	
    /**
     * Sends the sample for the current case. Every constant except TERMINATION has a case of its
     * own, and each case makes exactly one helper call, so adding a constant without adding a case
     * here sends it to the default branch.
     */
    private void showLayoutDebug(){
        switch(eNum){
        case AUDIO01: showAudioLevelSpeech_01(); break;
        case AUDIO02: showAudioLevelSpeech_02(); break;
        case AUDIO03: showAudioLevelSpeech_03(); break;
        case USER01: showUserSpeech(); break;
        case SAGENT01: showSAgentSpeech_greeting_01(); break;
        case SAGENT02: showSAgentSpeech_greeting_02(); break;
        case SAGENT03: showSAgentSpeech_01(); break;
        case SIMPLE01: showLayoutSimpleResult(); break;
            
        // The weather cases all call showWeatherRequest and differ only in the forecast type
        // passed in. Adding a weather sample therefore needs one enum constant and one line here.
        case WEATHER00: showWeatherRequest(WeatherForecastType.WEATHER_NONE);break;
        case WEATHER01: showWeatherRequest(WeatherForecastType.WEATHER_DAY_SUNNY);break;
        case WEATHER02: showWeatherRequest(WeatherForecastType.WEATHER_DAY_MOSTLY_SUNNY);break;
        case WEATHER03: showWeatherRequest(WeatherForecastType.WEATHER_DAY_PARTLY_SUNNY);break;
        case WEATHER04: showWeatherRequest(WeatherForecastType.WEATHER_DAY_INTERMITTENT_CLOUDS);break;
        case WEATHER05: showWeatherRequest(WeatherForecastType.WEATHER_DAY_HAZY_SUNSHINE);break;
        case WEATHER06: showWeatherRequest(WeatherForecastType.WEATHER_DAY_MOSTLY_CLOUDY);break;
        case WEATHER07: showWeatherRequest(WeatherForecastType.WEATHER_DAY_CLOUDY);break;
        case WEATHER08: showWeatherRequest(WeatherForecastType.WEATHER_DAY_DREARY_OVERCAST);break;
        // The names skip 09 and 10, and later 27 and 28, so WEATHER11 comes directly after
        // WEATHER08 in ordinal order. Nothing in this class depends on the digits in the names.
        case WEATHER11: showWeatherRequest(WeatherForecastType.WEATHER_DAY_FOG);break;
        case WEATHER12: showWeatherRequest(WeatherForecastType.WEATHER_DAY_SHOWERS);break;
        case WEATHER13: showWeatherRequest(WeatherForecastType.WEATHER_DAY_MOSTLY_CLOUDY_WITH_SHOWERS);break;
        case WEATHER14: showWeatherRequest(WeatherForecastType.WEATHER_DAY_PARTLY_SUNNY_WITH_SHOWERS);break;
        case WEATHER15: showWeatherRequest(WeatherForecastType.WEATHER_DAY_THUNDER_STORMS);break;
        case WEATHER16: showWeatherRequest(WeatherForecastType.WEATHER_DAY_MOSTLY_CLOUDY_WITH_THUNDER_STORMS);break;
        case WEATHER17: showWeatherRequest(WeatherForecastType.WEATHER_DAY_PARTLY_SUNNY_WITH_THUNDER_STORMS);break;
        case WEATHER18: showWeatherRequest(WeatherForecastType.WEATHER_DAY_RAIN);break;
        case WEATHER19: showWeatherRequest(WeatherForecastType.WEATHER_DAY_FLURRIES);break;
        case WEATHER20: showWeatherRequest(WeatherForecastType.WEATHER_DAY_MOSTLY_CLOUDY_WITH_FLURRIES);break;
        case WEATHER21: showWeatherRequest(WeatherForecastType.WEATHER_DAY_PARTLY_SUNNY_WITH_FLURRIES);break;
        case WEATHER22: showWeatherRequest(WeatherForecastType.WEATHER_DAY_SNOW);break;
        case WEATHER23: showWeatherRequest(WeatherForecastType.WEATHER_DAY_MOSTLY_CLOUDY_WITH_SNOW);break;
        case WEATHER24: showWeatherRequest(WeatherForecastType.WEATHER_DAY_ICE);break;
        case WEATHER25: showWeatherRequest(WeatherForecastType.WEATHER_DAY_SLEET);break;
        case WEATHER26: showWeatherRequest(WeatherForecastType.WEATHER_DAY_FREEZING_RAIN);break;
        case WEATHER29: showWeatherRequest(WeatherForecastType.WEATHER_DAY_RAIN_AND_SNOW);break;
        case WEATHER30: showWeatherRequest(WeatherForecastType.WEATHER_DAY_HOT);break;
        case WEATHER31: showWeatherRequest(WeatherForecastType.WEATHER_DAY_COLD);break;
        case WEATHER32: showWeatherRequest(WeatherForecastType.WEATHER_DAY_WINDY);break;
        case WEATHER33: showWeatherRequest(WeatherForecastType.WEATHER_NIGHT_CLEAR);break;
        case WEATHER34: showWeatherRequest(WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLEAR);break;
        case WEATHER35: showWeatherRequest(WeatherForecastType.WEATHER_NIGHT_PARTLY_CLOUDY);break;
        case WEATHER36: showWeatherRequest(WeatherForecastType.WEATHER_NIGHT_INTERMITTENT_CLOUDS);break;
        case WEATHER37: showWeatherRequest(WeatherForecastType.WEATHER_NIGHT_HAZY_MOONLIGHT);break;
        case WEATHER38: showWeatherRequest(WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY);break;
        case WEATHER39: showWeatherRequest(WeatherForecastType.WEATHER_NIGHT_PARTLY_CLOUDY_WITH_SHOWERS);break;
        case WEATHER40: showWeatherRequest(WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_SHOWERS);break;
        case WEATHER41: showWeatherRequest(WeatherForecastType.WEATHER_NIGHT_PARTLY_CLOUDY_WITH_THUNDER_STORMS);break;
        case WEATHER42: showWeatherRequest(WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_THUNDER_STORMS);break;
        case WEATHER43: showWeatherRequest(WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_FLURRIES);break;
        case WEATHER44: showWeatherRequest(WeatherForecastType.WEATHER_NIGHT_MOSTLY_CLOUDY_WITH_SNOW);break;
        // The last weather case does not call showWeatherRequest; it sends a numeric code through
        // showWeatherNotFound instead.
        case WEATHER45: showWeatherNotFound();break;

        // The call, missed-call and read-message groups each end with a NotFound helper. Those
        // helpers send only a numeric code with selector 5 and never call
        // sendBroadcastCommunication.
        case CALLPHONE01: showPresentationRequest_CallPhone_01();break;
        case CALLPHONE02: showPresentationRequest_CallPhone_02();break;
        case CALLPHONE03: showPresentationRequest_CallPhone_03();break;
        case CALLPHONE04: showPresentationRequest_CallPhone_04();break;
        case CALLPHONE05: showPresentationRequest_CallPhone_05();break;
        case CALLPHONE06: showPresentationRequest_CallPhone_06();break;
        case CALLPHONE07: showPresentationRequest_CallPhone_07();break;
        case CALLPHONE08: showPresentationRequest_CallPhone_08();break;
        case CALLPHONE09: showPresentationRequest_CallPhone_09();break;
        case CALLPHONE10: showPresentationRequest_CallPhone_10();break;
        case CALLPHONE11: showPresentationNotFound_CallPhone();break;
        case MISSEDCALL01: showPresentationRequest_MissedCall_01();break;
        case MISSEDCALL02: showPresentationRequest_MissedCall_02();break;
        case MISSEDCALL03: showPresentationRequest_MissedCall_03();break;
        case MISSEDCALL04: showPresentationNotFound_MissedCall();break;
        case READMESSAGE01: showPresentationRequest_ReadMessage_01();break;
        case READMESSAGE02: showPresentationRequest_ReadMessage_02();break;
        case READMESSAGE03: showPresentationRequest_ReadMessage_03();break;
        case READMESSAGE04: showPresentationRequest_ReadMessage_04();break;
        case READMESSAGE05: showPresentationRequest_ReadMessage_05();break;
        case READMESSAGE06: showPresentationRequest_ReadMessage_06();break;
        case READMESSAGE07: showPresentationRequest_ReadMessage_07();break;
        case READMESSAGE08: showPresentationNotFound_ReadMessage();break;

        // Both battery cases call sendBattery with a level and a scale and nothing else.
        case BATTERY01: showBatteryRequest_Min();break;
        case BATTERY02: showBatteryRequest_Max();break;

        // The three alarm cases share one call and differ only in the hour, minute and indicator
        // values passed.
        case ALARM01: showAlarmRequest_am();break;
        case ALARM02: showAlarmRequest_pm();break;
        case ALARM03: showAlarmRequest_null();break;
        case TIMER01: showTimerRequest_01();break;
        case TIMER02: showTimerRequest_02();break;
        case TIMER03: showTimerRequest_03();break;
        case TIMER04: showTimerRequest_04();break;
        
        // TIMER05 to TIMER07 send numeric codes with selector 5 rather than a duration through
        // sendTimer.
        case TIMER05: showTimerRequest_05();break;
        case TIMER06: showTimerRequest_06();break;
        case TIMER07: showTimerRequest_07();break;
        
        // The time cases send a code before sendTime. The date cases that follow call sendDate
        // alone.
        case TIME01: showTimeRequest_01();break;
        case TIME02: showTimeRequest_02();break;
        case TIME03: showTimeRequest_03();break;
        case TIME04: showTimeRequest_04();break;
        case TIME05: showTimeRequest_05();break;
        case TIME06: showTimeRequest_06();break;
        case TIME07: showTimeRequest_07();break;
        case TIME08: showTimeRequest_08();break;
        case DATE01: showDateRequest_01();break;
        case DATE02: showDateRequest_02();break;
        case DATE03: showDateRequest_03();break;
        case DATE04: showDateRequest_04();break;
        case DATE05: showDateRequest_05();break;
        case DATE06: showDateRequest_06();break;
        case DATE07: showDateRequest_07();break;
        case DATE08: showDateRequest_08();break;
        case DATE09: showDateRequest_09();break;
        case DATE10: showDateRequest_10();break;
        case DATE11: showDateRequest_11();break;
        case DATE12: showDateRequest_12();break;
        case INSTRUCTION01: showInstructionRequest_01();break;
        case INSTRUCTION02: showInstructionRequest_02();break;
        case INSTRUCTION03: showInstructionRequest_03();break;
        case HELP01: showHelpRequest_01();break;

        // The schedule cases send a fixed code before sendSchedule, with item counts of 1, 2, 3,
        // 4, 0 and 3.
        case SCHEDULE01: showScheduleRequest_01();break;
        case SCHEDULE02: showScheduleRequest_02();break;
        case SCHEDULE03: showScheduleRequest_03();break;
        case SCHEDULE04: showScheduleRequest_04();break;
        case SCHEDULE05: showScheduleRequest_05();break;
        case SCHEDULE06: showScheduleRequest_06();break;

        case FINDPHONE01: showFindphoneRequest_01();break;
        case FINDPHONE02: showFindphoneRequest_02();break;

        // ERROR_CRITICAL is handled before ERROR_GENERAL here, although it is declared after it;
        // the order of cases in a switch has no effect on which one runs.
        case ERROR_CRITICAL: showCriticalError();break;
        case ERROR_GENERAL: showGeneralError();break;

        // Only TERMINATION, the end marker that nextLayout and prevLayout wrap on, reaches this
        // branch. It sends a Host-type error with the same package string that the two error
        // helpers use.
        default:
        	SmartConnectUtil.sendError(mContext, "com.draratro.smarteyeglass", SmartConnectUtil.ErrorType.Host);
        	break;
        }
    }

    
//---------------------------------------------------------------------------------  
// USER / SAGENT speech
//---------------------------------------------------------------------------------  
    // Long UserSpeech
    private void showUserSpeech(){
        // Sends a 20-digit string with selector 1. This is the only call in the class that uses
        // selector 1.
        String str = "12345678901234567890";
        SmartConnectUtil.sendContent(mContext, str, 1);
    }
    
    // Long SAgentSpeech
    private void showSAgentSpeech_01(){
		// Selector 2 is also used by the two greeting helpers, so all three go through the same
		// sendContent path. This one sends a long run of a single seven-letter block repeated end
		// to end.
		String str = "gijlpqygijlpqygijlpqygijlpqygijlpqygijlpqygijlpqygijlpqygijlpqygijlpqygijlpqygijlpqygijlpqygijlpqy";
        SmartConnectUtil.sendContent(mContext, str, 2);
    }

    // Broadcast Instruction
    private void showInstructionRequest_01(){
    	// Each of the three instruction helpers builds a two-entry list and passes it to
    	// sendBroadcastInstruction; only the text of the entries differs.
    	List<String> instruction = new ArrayList<String>();

    	// The first entry is ten digits followed by the same seven-letter block used in the long
    	// agent speech sample.
    	instruction.add("1234567890"+"gijlpqy");
    	instruction.add("Programa el temporizador para 3 minutos");
        SmartConnectUtil.sendBroadcastInstruction(mContext, instruction);
    }

    /**
     * Same two-entry shape with non-Latin text. The second entry keeps its trailing space.
     */
    private void showInstructionRequest_02(){
    	List<String> instruction = new ArrayList<String>();

    	instruction.add("携帯");
    	instruction.add("天気予報 ");
        SmartConnectUtil.sendBroadcastInstruction(mContext, instruction);
    }

    /**
     * Two short Latin-only entries, with no digits and no spaces.
     */
    private void showInstructionRequest_03(){
    	List<String> instruction = new ArrayList<String>();

    	instruction.add("gijlpqy");
    	instruction.add("bdfhijkl");
        SmartConnectUtil.sendBroadcastInstruction(mContext, instruction);
    }
    
//---------------------------------------------------------------------------------  
// Agent & Weather (AgentResult)
//---------------------------------------------------------------------------------  
    // Agent Result
    private void showWeatherRequest(WeatherForecastType eWeather){
    	// Every weather case sends these same fixed values, so the only thing that varies between
    	// cases is eWeather. The temperatures are already-formatted strings with the degree sign
    	// attached, so sendWeather receives text, not numbers. date is always 0.
    	int date = 0;
    	String temperature_high = "30°";
    	String temperature_low = "-10°";
    	String city = "Tokyo";
    	String state = "Higashigotanda";

		SmartConnectUtil.sendWeather(mContext, eWeather, date, temperature_high, temperature_low, city, state);
    }

    /**
     * Sends the decimal string of 1036 with selector 5 and calls no weather method.
     */
    private void showWeatherNotFound(){
    	SmartConnectUtil.sendContent(mContext, Integer.toString(1036), 5);
    }
    

	/**
	 * Sends fixed text with selector 3. This is the only use of selector 3 in the class.
	 */
	private void showLayoutSimpleResult(){
		String text = "STOPPED";
    	
    	// simple result
        SmartConnectUtil.sendContent(mContext, text, 3);
    }
	  

//---------------------------------------------------------------------------------  
// Call Notification
//---------------------------------------------------------------------------------  
    // Presentation
	private void showPresentationRequest_CallPhone_01(){
		// contacts
		String identifier = "0901234567890";
		// Call samples 01 to 10 first send code 9 with selector 5 and then make the seven-argument
		// communication broadcast, in that order. Here nameYomi and alphabet are filled, while
		// nameDisplay and premium are empty.
		String nameYomi = "1234567890";
		String alphabet = "abcdefghij";
		String nameDisplay = "";
		String premium = "";
		// Every call sample passes -1 for both timestamp and duration. The missed-call samples
		// below pass zero or positive values instead.
		long timestamp = -1;
		long duration = -1;
    	
        SmartConnectUtil.sendContent(mContext, Integer.toString(9), 5);
		SmartConnectUtil.sendBroadcastCommunication(mContext, nameDisplay, nameYomi, alphabet, identifier, premium, timestamp, duration);
    }
	
	/**
	 * Same as the first call sample except that nameYomi is empty, so alphabet and the identifier
	 * are the only filled text arguments besides nothing in nameDisplay.
	 */
	private void showPresentationRequest_CallPhone_02(){
		// contacts
		String identifier = "09012345678";
		String nameYomi = ""; // empty
		String alphabet = "abcdefghij";
		String nameDisplay = "";
		String premium = "";
		long timestamp = -1;
		long duration = -1;
    	
        SmartConnectUtil.sendContent(mContext, Integer.toString(9), 5);
		SmartConnectUtil.sendBroadcastCommunication(mContext, nameDisplay, nameYomi, alphabet, identifier, premium, timestamp, duration);
    }

	/**
	 * All three name fields are empty, so the identifier is the only non-empty string argument in
	 * the broadcast.
	 */
	private void showPresentationRequest_CallPhone_03(){
		// contacts
		String identifier = "09012345678";
		String nameYomi = ""; // empty
		String alphabet = ""; // empty
		String nameDisplay = "";
		String premium = "";
		long timestamp = -1;
		long duration = -1;
    	
        SmartConnectUtil.sendContent(mContext, Integer.toString(9), 5);
		SmartConnectUtil.sendBroadcastCommunication(mContext, nameDisplay, nameYomi, alphabet, identifier, premium, timestamp, duration);
    }
	
	/**
	 * Pairs with the previous sample: the identifier is the same, but all three name fields are
	 * null instead of empty. Together the two samples exercise both forms of a missing name.
	 */
	private void showPresentationRequest_CallPhone_04(){
		// contacts
		String identifier = "09012345678";
		String nameYomi = null; // null
		String alphabet = null; // null
		String nameDisplay = null; // null
		String premium = "";
		long timestamp = -1;
		long duration = -1;
    	
        SmartConnectUtil.sendContent(mContext, Integer.toString(9), 5);
		SmartConnectUtil.sendBroadcastCommunication(mContext, nameDisplay, nameYomi, alphabet, identifier, premium, timestamp, duration);
    }

    /**
     * All three name fields hold short non-Latin text, while premium stays empty and the times
     * stay -1.
     */
    private void showPresentationRequest_CallPhone_05(){
		// contacts
		String identifier = "09012345678";
		String nameYomi = "名前";
		String alphabet = "苗字";
		String nameDisplay = "表示名";
		String premium = "";
		long timestamp = -1;
		long duration = -1;
    	
        SmartConnectUtil.sendContent(mContext, Integer.toString(9), 5);
		SmartConnectUtil.sendBroadcastCommunication(mContext, nameDisplay, nameYomi, alphabet, identifier, premium, timestamp, duration);
    }

    // Long Presentation (Call)
    private void showPresentationRequest_CallPhone_06(){
		// contacts
		String identifier = "09012345678901234567890";
		// Each name field is written as Unicode escapes and ends in a long run of one repeated
		// escape, which makes all three much longer than in the other call samples. The identifier
		// here is also longer than the eleven digits used in samples 02 to 05.
		String nameYomi = "\u540d\u524d\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e";
		String alphabet = "\u82d7\u5b57\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e";
		String nameDisplay = "\u306a\u304c\u3044\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\uff5e\u8868\u793a\u540d";
		String premium = "";
		long timestamp = -1;
		long duration = -1;
    	
        SmartConnectUtil.sendContent(mContext, Integer.toString(9), 5);
		SmartConnectUtil.sendBroadcastCommunication(mContext, nameDisplay, nameYomi, alphabet, identifier, premium, timestamp, duration);
    }

    
    // Test Presentation (Call)
    private void showPresentationRequest_CallPhone_07(){
		// contacts
		String testA = "テスト発信";
		// From this sample on, the locals are named by slot. The first argument sits where the
		// other samples put nameDisplay and carries the only name text; the next two name slots
		// and premium are empty.
		String testB = "";
		String testC = "";
		String testD = "09012345678901234567890";
		String testE = "";
		long testF = -1;
		long testG = -1;

        SmartConnectUtil.sendContent(mContext, Integer.toString(9), 5);
		SmartConnectUtil.sendBroadcastCommunication(mContext, testA, testB, testC, testD, testE, testF, testG);
    }

    /**
     * Same shape as the previous sample with different display text in the first slot.
     */
    private void showPresentationRequest_CallPhone_08(){
		// contacts
		String testA = "テストデス";
		String testB = "";
		String testC = "";
		String testD = "09012345678901234567890";
		String testE = "";
		long testF = -1;
		long testG = -1;

        SmartConnectUtil.sendContent(mContext, Integer.toString(9), 5);
		SmartConnectUtil.sendBroadcastCommunication(mContext, testA, testB, testC, testD, testE, testF, testG);
    }

    /**
     * The display text here is five characters; the next sample adds one more character to make
     * six, and nothing else changes.
     */
    private void showPresentationRequest_CallPhone_09(){
		// contacts
		String testA = "一二三四五";
		String testB = "";
		String testC = "";
		String testD = "09012345678901234567890";
		String testE = "";
		long testF = -1;
		long testG = -1;

        SmartConnectUtil.sendContent(mContext, Integer.toString(9), 5);
		SmartConnectUtil.sendBroadcastCommunication(mContext, testA, testB, testC, testD, testE, testF, testG);
    }

    /**
     * Six-character display text; the identifier and the other arguments are the same as in
     * samples 07 to 09.
     */
    private void showPresentationRequest_CallPhone_10(){
		// contacts
		String testA = "一二三四五六";
		String testB = "";
		String testC = "";
		String testD = "09012345678901234567890";
		String testE = "";
		long testF = -1;
		long testG = -1;

        SmartConnectUtil.sendContent(mContext, Integer.toString(9), 5);
		SmartConnectUtil.sendBroadcastCommunication(mContext, testA, testB, testC, testD, testE, testF, testG);
    }
    
    /**
     * Sends code 1033 with selector 5 and makes no broadcast.
     */
    private void showPresentationNotFound_CallPhone(){
        SmartConnectUtil.sendContent(mContext, Integer.toString(1033), 5);
    }
    

//---------------------------------------------------------------------------------  
// Missed Call
//---------------------------------------------------------------------------------  
    // Presentation (Missed Call
	private void showPresentationRequest_MissedCall_01(){
		// missed call
		String identifier = "09012345678";
		// The missed-call samples send code 10 with selector 5, then the same broadcast as the
		// call samples, but with a non-negative timestamp and a duration. Here timestamp is 0 and
		// duration is 1000, which is one second under the millisecond reading that the message
		// samples' 10h and 2 days comments imply.
		String nameYomi = "1234567890";
		// The alphabet value mixes upper and lower case letters, unlike the all-lowercase alphabet
		// in the call samples.
		String alphabet = "HijJabcdefghij";
		String nameDisplay = "";
		String premium = "";
		long timestamp = 0;
		long duration = 1000;
    	
        SmartConnectUtil.sendContent(mContext, Integer.toString(10), 5);
		SmartConnectUtil.sendBroadcastCommunication(mContext, nameDisplay, nameYomi, alphabet, identifier, premium, timestamp, duration);
	}
	
    // Presentation (Long Missed Call)
	private void showPresentationRequest_MissedCall_02(){
		// missed call
		String identifier = "09012345678";
		// Alphabet is empty. Timestamp is 1000 and duration is 10 * 1000 = 10000, ten times the
		// first sample.
		String nameYomi = "1234567890";
		String alphabet = "";
		String nameDisplay = "";
		String premium = "";
		long timestamp = 1000;
		long duration = 10 * 1000;
    	
        SmartConnectUtil.sendContent(mContext, Integer.toString(10), 5);
		SmartConnectUtil.sendBroadcastCommunication(mContext, nameDisplay, nameYomi, alphabet, identifier, premium, timestamp, duration);
	}
	
    // Presentation (Long Missed Call)
	private void showPresentationRequest_MissedCall_03(){
		// missed call
		String identifier = "09012345678";
		// nameYomi and nameDisplay are null while alphabet is empty, so this sample mixes null and
		// empty; the times match the previous sample.
		String nameYomi = null;
		String alphabet = "";
		String nameDisplay = null;
		String premium = "";
		long timestamp = 1000;
		long duration = 10 * 1000;
    	
        SmartConnectUtil.sendContent(mContext, Integer.toString(10), 5);
		SmartConnectUtil.sendBroadcastCommunication(mContext, nameDisplay, nameYomi, alphabet, identifier, premium, timestamp, duration);
	}

	/**
	 * Sends code 1034 with selector 5 and makes no broadcast.
	 */
	private void showPresentationNotFound_MissedCall(){
    	SmartConnectUtil.sendContent(mContext, Integer.toString(1034), 5);
    }

//---------------------------------------------------------------------------------  
// Read Message
//---------------------------------------------------------------------------------  
    // Presentation (Read Message)
	private void showPresentationRequest_ReadMessage_01(){
		// message
		String identifier = "abcdef@xxx.xxxx.co.jp";
		// Reuses the communication broadcast by position. The subject goes in the slot the call
		// samples fill with alphabet, and the message body goes in the slot they fill with
		// premium. Each read-message sample sends code 11 with selector 5 first.
		String message = "jkl4567xyz";
		String subject = "";
		String nameDisplay = "";
		String nameYomi = "1234567890";
		long timestamp = 0;
		// 10 * 1000 is computed in int, giving 10000, and then widened to long.
		long duration = 10 * 1000;
    	
        SmartConnectUtil.sendContent(mContext, Integer.toString(11), 5);
		SmartConnectUtil.sendBroadcastCommunication(mContext, nameDisplay, nameYomi, subject, identifier, message, timestamp, duration);
	}

    // Presentation (Long Read Message)
	private void showPresentationRequest_ReadMessage_02(){
		// message
		String identifier = "abcdef@xxx.xxxx.co.jp";
		// The body is two 10-character blocks, 20 characters in all. Duration is 10 * 60 * 1000 =
		// 600000.
		String message = "jkl4567xyz"+"jkl4567xyz";
		String subject = "";
		String nameDisplay = "";
		String nameYomi = "1234567890";
		long timestamp = 0;
		long duration = 10 * 60 * 1000;
    	
        SmartConnectUtil.sendContent(mContext, Integer.toString(11), 5);
		SmartConnectUtil.sendBroadcastCommunication(mContext, nameDisplay, nameYomi, subject, identifier, message, timestamp, duration);
	}
	
    // Presentation (Long Read Message)
	private void showPresentationRequest_ReadMessage_03(){
		// message
		String identifier = "abcdef@xxx.xxxx.co.jp";
		// Six blocks make a 60-character body with no breaks.
		String message = "jkl4567xyz" + "jkl4567xyz" + "jkl4567xyz" + "jkl4567xyz" + "jkl4567xyz" + "jkl4567xyz";
		String subject = "";
		String nameDisplay = "";
		String nameYomi = "1234567890";
		long timestamp = 0;

		// 10h
		long duration = 10 * 60 * 60 * 1000;
    	
        SmartConnectUtil.sendContent(mContext, Integer.toString(11), 5);
		SmartConnectUtil.sendBroadcastCommunication(mContext, nameDisplay, nameYomi, subject, identifier, message, timestamp, duration);
	}

    // Presentation (Long Read Message)
	private void showPresentationRequest_ReadMessage_04(){
		// message
		String identifier = "abcdef@xxx.xxxx.co.jp";
		// Three blocks joined by newline characters, so the body has two embedded line breaks and
		// no trailing one.
		String message = "jkl4567xyz" + "\n" + "jkl4567xyz" + "\n" + "jkl4567xyz";
		String subject = "";
		String nameDisplay = "";
		String nameYomi = "1234567890";
		long timestamp = 0;

		// 22h
		long duration = 60 * 60 * 1000 * 22;
    	
        SmartConnectUtil.sendContent(mContext, Integer.toString(11), 5);
		SmartConnectUtil.sendBroadcastCommunication(mContext, nameDisplay, nameYomi, subject, identifier, message, timestamp, duration);
	}

    // Presentation (Long Read Message)
	private void showPresentationRequest_ReadMessage_05(){
		// message
		String identifier = "abcdef@xxx.xxxx.co.jp";
		// Five blocks run together into 50 characters, followed by newline-separated lines, ending
		// in a trailing newline.
		String message = 
		"jkl4567xyz"+"jkl4567xyz"+"jkl4567xyz"+"jkl4567xyz"+"jkl4567xyz"+
		"\n" + "jkl4567xyz" + "\n" + "jkl4567xyz" + "\n" + "jkl4567xyz" + "\n" + "1234567890\n";
		String subject = "";
		String nameDisplay = "";
		String nameYomi = "1234567890";
		long timestamp = 0;

		// 2 days
		long duration = 2 * 24 * 60 * 60 * 1000;
    	
        // The int product 2 * 24 * 60 * 60 * 1000 = 172800000 stays below Integer.MAX_VALUE before
        // it is widened to long. 25 days would already overflow in int arithmetic, so a longer
        // duration needs a long operand such as 1000L.
        SmartConnectUtil.sendContent(mContext, Integer.toString(11), 5);
		SmartConnectUtil.sendBroadcastCommunication(mContext, nameDisplay, nameYomi, subject, identifier, message, timestamp, duration);
	}
	  
	private void showPresentationRequest_ReadMessage_06(){
		// message
		String identifier = "abcdef@xxx.xxxx.co.jp";
		// Same shape as the previous sample, with three digit lines after the letter line.
		// nameDisplay and nameYomi are null rather than empty.
		String message = 
		"jkl4567xyz"+"jkl4567xyz"+"jkl4567xyz"+"jkl4567xyz"+"jkl4567xyz"+
		"\n" + "jkl4567xyz" + "\n" + "1234567890"+"\n"+"1234567890"+"\n"+"1234567890"+"\n";
		String subject = "";
		String nameDisplay = null;
		String nameYomi = null;
		long timestamp = 0;

		// 2 days
		long duration = 2 * 24 * 60 * 60 * 1000;
    	
        SmartConnectUtil.sendContent(mContext, Integer.toString(11), 5);
		SmartConnectUtil.sendBroadcastCommunication(mContext, nameDisplay, nameYomi, subject, identifier, message, timestamp, duration);
	}
	
	/**
	 * Uses the call samples' local names again: the null alphabet goes in the subject slot and the
	 * message in the premium slot. The body is all digits, with five blocks run together and then
	 * newline-separated lines.
	 */
	private void showPresentationRequest_ReadMessage_07(){
		// message
		String identifier = "abcdef@xxx.xxxx.co.jp";
		String message = 
		"1234567890"+"1234567890"+"1234567890"+"1234567890"+"1234567890"+
		"\n" + "1234567890" + "\n" + "1234567890" + "\n"+ "1234567890" + "\n" + "1234567890" + "\n";
		String nameDisplay = "";
		String nameYomi = null;
		String alphabet = null;
		long timestamp = 0;

		// 2 days
		long duration = 2 * 24 * 60 * 60 * 1000;
    	
        SmartConnectUtil.sendContent(mContext, Integer.toString(11), 5);
		SmartConnectUtil.sendBroadcastCommunication(mContext, nameDisplay, nameYomi, alphabet, identifier, message, timestamp, duration);
	}

    /**
     * Sends code 1035 with selector 5 and makes no broadcast.
     */
    private void showPresentationNotFound_ReadMessage(){
        SmartConnectUtil.sendContent(mContext, Integer.toString(1035), 5);
	}


//---------------------------------------------------------------------------------  
// Battery
//---------------------------------------------------------------------------------  
    private void showBatteryRequest_Min(){
        // level/scale comes to 1 here and also in the other battery case (100/100), so the two
        // cases differ only in the raw numbers sent.
        int level = 1;
        int scale = 1;
        SmartConnectUtil.sendBattery(mContext, level, scale);
    }

    /**
     * Same ratio as the previous case, but with level and scale at 100.
     */
    private void showBatteryRequest_Max(){
        int level = 100;
        int scale = 100;
        SmartConnectUtil.sendBattery(mContext, level, scale);
    }
    
//---------------------------------------------------------------------------------  
// alarm
//---------------------------------------------------------------------------------  
    private void showAlarmRequest_am(){
    	// Hour and minute go as separate ints, and the AM/PM text goes as its own string. Nothing
    	// here converts the hour, so each value is sent as written.
    	int hour = 8;
    	int minute = 8;
    	String meridiemIndicator = "AM";
        SmartConnectUtil.sendAlarm(mContext, hour, minute, meridiemIndicator);
    }
    
    
    /**
     * The hour is given in 24-hour form even though an indicator string is passed with it, so both
     * values reach sendAlarm unchanged.
     */
    private void showAlarmRequest_pm(){
    	int hour = 13;
    	int minute = 30;
    	String meridiemIndicator = "PM";
        SmartConnectUtil.sendAlarm(mContext, hour, minute, meridiemIndicator);
    }

    // null
    private void showAlarmRequest_null(){
    	// Same hour and minute as the PM case, but the indicator is null.
    	int hour = 13;
    	int minute = 30;
    	String meridiemIndicator = null;
        SmartConnectUtil.sendAlarm(mContext, hour, minute, meridiemIndicator);
    }

//---------------------------------------------------------------------------------  
// timer
//---------------------------------------------------------------------------------  
    private void showTimerRequest_01(){
    	// Long.parseLong turns the string into the duration: 1000 ms is one second. A string that
    	// is not a number would throw NumberFormatException here, before anything is sent.
    	String str = "1000"; // millis
    	long time = Long.parseLong(str);
        SmartConnectUtil.sendTimer(mContext, time);
    }
    
    private void showTimerRequest_02(){
    	// 60000 ms is one minute.
    	String str = "60000"; // millis
    	long time = Long.parseLong(str);
        SmartConnectUtil.sendTimer(mContext, time);
    }

    private void showTimerRequest_03(){
    	// 3600000 ms is one hour.
    	String str = "3600000"; // millis
    	long time = Long.parseLong(str);
        SmartConnectUtil.sendTimer(mContext, time);
    }

    private void showTimerRequest_04(){
    	// 82800000 ms is 23 * 3600000, which is 23 hours.
    	String str = "82800000"; // millis
    	long time = Long.parseLong(str);
        SmartConnectUtil.sendTimer(mContext, time);
    }


    private void showTimerRequest_05(){
    	// Sends code 2056 with selector 5. The next two cases send 520 and 4104 the same way.
    	SmartConnectUtil.sendContent(mContext, Integer.toString(2056), 5);
    }

    private void showTimerRequest_06(){
    	SmartConnectUtil.sendContent(mContext, Integer.toString(520), 5);
    }

    private void showTimerRequest_07(){
    	SmartConnectUtil.sendContent(mContext, Integer.toString(4104), 5);
    }

    

//---------------------------------------------------------------------------------  
// time & date
//---------------------------------------------------------------------------------  
    private void showTimeRequest_01(){

		// Each time case sends a code with selector 5 and then calls sendTime. This case uses code
		// 4, the next uses 3, and the remaining six use 5.
		SmartConnectUtil.sendContent(mContext, Integer.toString(4), 5);

		// getInstance starts from the current moment. The five-argument set replaces year, month,
		// day, hour of day and minute, so seconds and milliseconds keep their values from now.
		Calendar calendar = Calendar.getInstance();
		// The hour argument is HOUR_OF_DAY, from 0 to 23, so 21 means a late-evening hour and no
		// AM/PM field is set.
		calendar.set(2014, Calendar.DECEMBER, 31, 21, 23);
		SmartConnectUtil.sendTime(mContext, calendar);
    }

    private void showTimeRequest_02(){

		SmartConnectUtil.sendContent(mContext, Integer.toString(3), 5);

		Calendar calendar = Calendar.getInstance();
		calendar.set(2014, Calendar.JULY, 20, 6, 6);
		SmartConnectUtil.sendTime(mContext, calendar);
    }
    
    //1:06PM
    private void showTimeRequest_03(){
    	
		SmartConnectUtil.sendContent(mContext, Integer.toString(5), 5);

		Calendar calendar = Calendar.getInstance();
		// Day 31 in a 30-day month. The default lenient Calendar carries it over to the first day
		// of the next month when the time is computed, so the date sent is not in the month named
		// here; the existing comment describes only the clock part.
		calendar.set(2014, Calendar.NOVEMBER, 31, 13, 6);
		SmartConnectUtil.sendTime(mContext, calendar);
    }
    
    //1:59
    private void showTimeRequest_04(){

		SmartConnectUtil.sendContent(mContext, Integer.toString(5), 5);

		Calendar calendar = Calendar.getInstance();
		calendar.set(2014, Calendar.SEPTEMBER, 20, 1, 59);
		SmartConnectUtil.sendTime(mContext, calendar);
    }
    
    //12:00AM
    private void showTimeRequest_05(){

		SmartConnectUtil.sendContent(mContext, Integer.toString(5), 5);

		Calendar calendar = Calendar.getInstance();
		// Hour 0 is midnight in HOUR_OF_DAY, and a 12-hour display shows it as 12.
		calendar.set(2014, Calendar.SEPTEMBER, 20, 0, 0);
		SmartConnectUtil.sendTime(mContext, calendar);
    }    
    
    //12:01AM
    private void showTimeRequest_06(){

		SmartConnectUtil.sendContent(mContext, Integer.toString(5), 5);

		Calendar calendar = Calendar.getInstance();
		// The literal 01 equals 1. Leading-zero literals are octal in Java, so only 00 to 07 keep
		// their decimal values, and 08 or 09 are compile errors; that also applies to the 06
		// literals in the schedule cases.
		calendar.set(2014, Calendar.SEPTEMBER, 20, 0, 01);
		SmartConnectUtil.sendTime(mContext, calendar);
    }
    
    //12:00PM
    private void showTimeRequest_07(){

		SmartConnectUtil.sendContent(mContext, Integer.toString(5), 5);

		Calendar calendar = Calendar.getInstance();
		// Hour 12 is noon. Together with the 0 cases above, this covers both twelve o'clock cases.
		calendar.set(2014, Calendar.SEPTEMBER, 20, 12, 0);
		SmartConnectUtil.sendTime(mContext, calendar);
    }    
    
    //12:01PM
    private void showTimeRequest_08(){

		SmartConnectUtil.sendContent(mContext, Integer.toString(5), 5);

		Calendar calendar = Calendar.getInstance();
		calendar.set(2014, Calendar.SEPTEMBER, 20, 12, 01);
		SmartConnectUtil.sendTime(mContext, calendar);
    }
    
    
    private void showDateRequest_01(){

		// The date cases call sendDate with no code sent first, unlike the time cases. The twelve
		// cases use each month once, in calendar order.
		Calendar calendar = Calendar.getInstance();
		calendar.set(2014, Calendar.JANUARY, 31, 21, 23);
		SmartConnectUtil.sendDate(mContext, calendar);
    }

    private void showDateRequest_02(){

		Calendar calendar = Calendar.getInstance();
		calendar.set(2014, Calendar.FEBRUARY, 20, 6, 6);
		SmartConnectUtil.sendDate(mContext, calendar);
    }
    
    private void showDateRequest_03(){

		Calendar calendar = Calendar.getInstance();
		calendar.set(2014, Calendar.MARCH, 28, 13, 6);
		SmartConnectUtil.sendDate(mContext, calendar);
    }
    
    private void showDateRequest_04(){

		Calendar calendar = Calendar.getInstance();
		calendar.set(2014, Calendar.APRIL, 1, 1, 59);
		SmartConnectUtil.sendDate(mContext, calendar);
    }
    
    private void showDateRequest_05(){

		Calendar calendar = Calendar.getInstance();
		calendar.set(2014, Calendar.MAY, 9, 0, 0);
		SmartConnectUtil.sendDate(mContext, calendar);
    }    
    
    private void showDateRequest_06(){

		Calendar calendar = Calendar.getInstance();
		calendar.set(2014, Calendar.JUNE, 12, 0, 1);
		SmartConnectUtil.sendDate(mContext, calendar);
    }
    
    private void showDateRequest_07(){

		Calendar calendar = Calendar.getInstance();
		calendar.set(2014, Calendar.JULY, 19, 12, 0);
		SmartConnectUtil.sendDate(mContext, calendar);
    }    
    
    private void showDateRequest_08(){

		Calendar calendar = Calendar.getInstance();
		calendar.set(2014, Calendar.AUGUST, 17, 12, 1);
		SmartConnectUtil.sendDate(mContext, calendar);
    } 
    
	private void showDateRequest_09(){

		Calendar calendar = Calendar.getInstance();
		// Day 30 is the last valid day of this month, so no lenient rollover happens. No date case
		// uses a day past its month's end.
		calendar.set(2014, Calendar.SEPTEMBER, 30, 12, 1);
		SmartConnectUtil.sendDate(mContext, calendar);
	} 
	
	private void showDateRequest_10(){

		Calendar calendar = Calendar.getInstance();
		calendar.set(2014, Calendar.OCTOBER, 8, 12, 1);
		SmartConnectUtil.sendDate(mContext, calendar);
	} 
	
	private void showDateRequest_11(){

		Calendar calendar = Calendar.getInstance();
		calendar.set(2014, Calendar.NOVEMBER, 13, 12, 1);
		SmartConnectUtil.sendDate(mContext, calendar);
	} 
	
	private void showDateRequest_12(){

		Calendar calendar = Calendar.getInstance();
		calendar.set(2014, Calendar.DECEMBER, 2, 12, 1);
		SmartConnectUtil.sendDate(mContext, calendar);
	} 
	
	
//---------------------------------------------------------------------------------  
// help
//---------------------------------------------------------------------------------  
    private void showHelpRequest_01(){
    	// Sends code 15 with selector 5; help has no other data.
    	SmartConnectUtil.sendContent(mContext, Integer.toString(15), 5);
    }


//---------------------------------------------------------------------------------  
// schedule
//---------------------------------------------------------------------------------  
    // 1件
    private void showScheduleRequest_01(){
		// The six-argument set also fixes seconds at 30, while milliseconds keep their value from
		// getInstance.
		Calendar calendar = Calendar.getInstance();
		calendar.set(2014, Calendar.JULY, 20, 06, 06, 30);

    	ScheduleItem scheduleItem = new ScheduleItem();
    	scheduleItem.setTitle("title 一件");
		// The start millis must be read before the same calendar is set to the end time. If these
		// lines were swapped, start and end would get the same value.
		scheduleItem.setStartDateInMillis(calendar.getTimeInMillis());
		calendar.set(2014, Calendar.JULY, 20, 12, 12, 30);
		scheduleItem.setEndDateInMillis(calendar.getTimeInMillis());
		scheduleItem.setPlace("1F Meeting room A");

		List<ScheduleItem> list = new ArrayList<ScheduleItem>();
		list.add(scheduleItem);

    	// Code 14 with selector 5 comes before every schedule send, and the count argument equals
    	// the number of items added in each schedule case.
    	SmartConnectUtil.sendContent(mContext, Integer.toString(14), 5);
    	SmartConnectUtil.sendSchedule(mContext, 1, list);
    }

    // 2件
    private void showScheduleRequest_02(){
		Calendar calendar = Calendar.getInstance();
    	
    	// One variable and one calendar are reused for every item. A new ScheduleItem is created
    	// before each item is filled, so entries already in the list are not overwritten.
    	ScheduleItem scheduleItem = null;
		List<ScheduleItem> list = new ArrayList<ScheduleItem>();
    	
    	calendar.set(2014, Calendar.JULY, 20, 06, 06, 30);
    	scheduleItem = new ScheduleItem();
    	scheduleItem.setTitle("title 1　2件");
		scheduleItem.setStartDateInMillis(calendar.getTimeInMillis());
		calendar.set(2014, Calendar.JULY, 20, 12, 12, 30);
		scheduleItem.setEndDateInMillis(calendar.getTimeInMillis());
		scheduleItem.setPlace("1F Meeting room A");
		list.add(scheduleItem);

    	calendar.set(2014, Calendar.NOVEMBER, 01, 06, 06, 30);
    	scheduleItem = new ScheduleItem();
    	scheduleItem.setTitle("title 2　2件");
		scheduleItem.setStartDateInMillis(calendar.getTimeInMillis());
		// The end is on the following day, so this item spans midnight.
		calendar.set(2014, Calendar.NOVEMBER, 02, 12, 12, 30);
		scheduleItem.setEndDateInMillis(calendar.getTimeInMillis());
		// The place text is one phrase repeated twice, with a trailing space.
		scheduleItem.setPlace("1F Meeting room B 1F Meeting room B ");
		list.add(scheduleItem);

    	SmartConnectUtil.sendContent(mContext, Integer.toString(14), 5);
    	SmartConnectUtil.sendSchedule(mContext, 2, list);
    }

    // 3件
    private void showScheduleRequest_03(){
		Calendar calendar = Calendar.getInstance();
    	
    	ScheduleItem scheduleItem = null;
		List<ScheduleItem> list = new ArrayList<ScheduleItem>();
    	
    	calendar.set(2014, Calendar.JULY, 20, 06, 06, 30);
    	scheduleItem = new ScheduleItem();
    	// A long title that mixes Latin letters, non-Latin text and full-width spaces.
    	scheduleItem.setTitle("title 1 3件　Yyj 長いタイトルテキスト　AXY yxj 長いタイトルテキスト　長いタイトルテキスト　長いタイトルテキスト");
		scheduleItem.setStartDateInMillis(calendar.getTimeInMillis());
		calendar.set(2014, Calendar.JULY, 20, 12, 12, 30);
		scheduleItem.setEndDateInMillis(calendar.getTimeInMillis());
		scheduleItem.setPlace("1F Meeting room A");
		list.add(scheduleItem);

    	calendar.set(2014, Calendar.NOVEMBER, 01, 06, 06, 30);
    	scheduleItem = new ScheduleItem();
    	scheduleItem.setTitle("title 2　3件　ちょっと長いタイトルテキスト");
		scheduleItem.setStartDateInMillis(calendar.getTimeInMillis());
		calendar.set(2014, Calendar.NOVEMBER, 02, 12, 12, 30);
		scheduleItem.setEndDateInMillis(calendar.getTimeInMillis());
		scheduleItem.setPlace("1F Meeting room A");
		list.add(scheduleItem);

    	calendar.set(2014, Calendar.DECEMBER, 14, 06, 06, 30);
    	scheduleItem = new ScheduleItem();
    	scheduleItem.setTitle("title 3　3件");
		scheduleItem.setStartDateInMillis(calendar.getTimeInMillis());
		calendar.set(2014, Calendar.DECEMBER, 15, 12, 12, 30);
		scheduleItem.setEndDateInMillis(calendar.getTimeInMillis());
		scheduleItem.setPlace("1F Meeting room A");
		list.add(scheduleItem);

    	SmartConnectUtil.sendContent(mContext, Integer.toString(14), 5);
    	SmartConnectUtil.sendSchedule(mContext, 3, list);
    }

    // 4件
    private void showScheduleRequest_04(){
		Calendar calendar = Calendar.getInstance();
    	
    	ScheduleItem scheduleItem = null;
		List<ScheduleItem> list = new ArrayList<ScheduleItem>();
    	
    	calendar.set(2014, Calendar.MAY, 20, 06, 06, 30);
    	scheduleItem = new ScheduleItem();
    	scheduleItem.setTitle("title 1　4件");
		scheduleItem.setStartDateInMillis(calendar.getTimeInMillis());
		calendar.set(2014, Calendar.MAY, 20, 12, 12, 30);
		scheduleItem.setEndDateInMillis(calendar.getTimeInMillis());
		scheduleItem.setPlace("1F Meeting room A");
		list.add(scheduleItem);

    	// The items are not in start order. This second item starts later in the year than the
    	// third and fourth, so list order and time order differ.
    	calendar.set(2014, Calendar.SEPTEMBER, 01, 06, 06, 30);
    	scheduleItem = new ScheduleItem();
    	scheduleItem.setTitle("title 2　4件");
		scheduleItem.setStartDateInMillis(calendar.getTimeInMillis());
		calendar.set(2014, Calendar.SEPTEMBER, 02, 12, 12, 30);
		scheduleItem.setEndDateInMillis(calendar.getTimeInMillis());
		scheduleItem.setPlace("1F Meeting room A");
		list.add(scheduleItem);

    	calendar.set(2014, Calendar.JULY, 14, 06, 06, 30);
    	scheduleItem = new ScheduleItem();
    	scheduleItem.setTitle("title 3　4件");
		scheduleItem.setStartDateInMillis(calendar.getTimeInMillis());
		// This item ends months after it starts, so it spans a long range rather than a single
		// day.
		calendar.set(2014, Calendar.DECEMBER, 15, 12, 12, 30);
		scheduleItem.setEndDateInMillis(calendar.getTimeInMillis());
		scheduleItem.setPlace("1F Meeting room A");
		list.add(scheduleItem);

    	calendar.set(2014, Calendar.JULY, 16, 06, 06, 30);
    	scheduleItem = new ScheduleItem();
    	scheduleItem.setTitle("title 4　4件");
		scheduleItem.setStartDateInMillis(calendar.getTimeInMillis());
		calendar.set(2014, Calendar.DECEMBER, 16, 12, 12, 30);
		scheduleItem.setEndDateInMillis(calendar.getTimeInMillis());
		scheduleItem.setPlace("1F Meeting room A");
		list.add(scheduleItem);

    	SmartConnectUtil.sendContent(mContext, Integer.toString(14), 5);
    	SmartConnectUtil.sendSchedule(mContext, 4, list);
    }

    // 予定なし
    private void showScheduleRequest_05(){
		// Passes null rather than an empty list, together with a count of 0.
		List<ScheduleItem> list = null;
    	SmartConnectUtil.sendContent(mContext, Integer.toString(14), 5);
    	SmartConnectUtil.sendSchedule(mContext, 0, list);
    }

    // 3件
    private void showScheduleRequest_06(){
		Calendar calendar = Calendar.getInstance();
    	
    	ScheduleItem scheduleItem = null;
		List<ScheduleItem> list = new ArrayList<ScheduleItem>();
    	
    	// The first and third items never call setPlace, so their place is whatever a new
    	// ScheduleItem holds.
    	calendar.set(2014, Calendar.DECEMBER, 10, 06, 06, 30);
    	scheduleItem = new ScheduleItem();
    	scheduleItem.setTitle("no Place");
		scheduleItem.setStartDateInMillis(calendar.getTimeInMillis());
		calendar.set(2014, Calendar.DECEMBER, 10, 12, 12, 30);
		scheduleItem.setEndDateInMillis(calendar.getTimeInMillis());
		list.add(scheduleItem);

    	// This item starts earlier in the year than the first item and ends months later. Hour 16
    	// is an afternoon hour under HOUR_OF_DAY.
    	calendar.set(2014, Calendar.FEBRUARY, 1, 16, 06, 30);
    	scheduleItem = new ScheduleItem();
    	scheduleItem.setTitle("title 2　１２３４５６７８９０１２３４５６７８９０");
		scheduleItem.setStartDateInMillis(calendar.getTimeInMillis());
		calendar.set(2014, Calendar.NOVEMBER, 02, 12, 12, 30);
		scheduleItem.setEndDateInMillis(calendar.getTimeInMillis());
		// The place ends in a long run of full-width digits.
		scheduleItem.setPlace("1F Meeting room １２３４５６７８９０１２３４５６７８９０１２３４５６７８９０");
		list.add(scheduleItem);

    	calendar.set(2014, Calendar.DECEMBER, 14, 06, 06, 30);
    	scheduleItem = new ScheduleItem();
    	scheduleItem.setTitle("no Place　no Place　no Place　no Place　no Place　no Place　no Place　no Place　no Place　no Place");
		scheduleItem.setStartDateInMillis(calendar.getTimeInMillis());
		calendar.set(2014, Calendar.DECEMBER, 15, 12, 12, 30);
		scheduleItem.setEndDateInMillis(calendar.getTimeInMillis());
		list.add(scheduleItem);

    	SmartConnectUtil.sendContent(mContext, Integer.toString(14), 5);
    	SmartConnectUtil.sendSchedule(mContext, 3, list);
    }


//---------------------------------------------------------------------------------  
// find phone
//---------------------------------------------------------------------------------  
    private void showFindphoneRequest_01(){
    	// Sends code 16386 with selector 5. The other find-phone case differs only in its code,
    	// 32770.
    	SmartConnectUtil.sendContent(mContext, Integer.toString(16386), 5);
    }

    private void showFindphoneRequest_02(){
    	SmartConnectUtil.sendContent(mContext, Integer.toString(32770), 5);
    }




//---------------------------------------------------------------------------------  
// errors
//---------------------------------------------------------------------------------  
    private void showCriticalError(){
    	// Uses the same package string as the default branch of showLayoutDebug. Across the three
    	// sendError calls in this class, only the ErrorType constant differs.
    	SmartConnectUtil.sendError(mContext, "com.draratro.smarteyeglass", SmartConnectUtil.ErrorType.CRITICAL);
    }

    private void showGeneralError(){
    	// GENERAL type; otherwise identical to the critical case above.
    	SmartConnectUtil.sendError(mContext, "com.draratro.smarteyeglass", SmartConnectUtil.ErrorType.GENERAL);
    }


    //--------------------------------------------------------------------------
	// SAGENT GREETING
    //--------------------------------------------------------------------------
	private void showSAgentSpeech_greeting_01(){
	    // Selector 2 with a short fixed sentence. The next case sends an even shorter one.
	    SmartConnectUtil.sendContent(mContext, "Es geht mir gut, danke.", 2);
	}

    private void showSAgentSpeech_greeting_02(){
	    // The shortest agent-speech sample, three characters.
	    SmartConnectUtil.sendContent(mContext, "Hi.", 2);
	}

    
    //--------------------------------------------------------------------------
	// AUDIO
    //--------------------------------------------------------------------------
	private void showAudioLevelSpeech_01(){
		// speech
		String volume = Integer.toString(0);
	    // The volume is sent as a decimal string with selector 4. The three audio cases send 0, 5
	    // and 40.
	    SmartConnectUtil.sendContent(mContext, volume, 4);
	}

	private void showAudioLevelSpeech_02(){
		// speech
		String volume = Integer.toString(5);
	    // Middle audio value, 5.
	    SmartConnectUtil.sendContent(mContext, volume, 4);
	}

	private void showAudioLevelSpeech_03(){
		// speech
		String volume = Integer.toString(40);
	    // Highest audio value of the three, 40.
	    SmartConnectUtil.sendContent(mContext, volume, 4);
	}

    /**
     * レイアウト表示切替デバッグ用
     */

    enum LayoutNum {

    //---------------- 音質調整関係 ----------------//
        AUDIO01,
        /**
         * Declaration order is the index space for numLayout, setLayout and getLayoutListName, so
         * inserting a constant shifts every later ordinal. AUDIO01 must stay first to match the
         * constructor's numLayout of 0. TERMINATION must stay last, because the wrap checks and
         * getLayoutMax use its ordinal as the top index.
         */
        AUDIO02,
        AUDIO03,
    //---------------- ユーザーvoice ----------------//
        USER01,
    //---------------- sagent ----------------//
        SAGENT01,
        SAGENT02,
        SAGENT03,
        SIMPLE01,
    //---------------- weather ----------------//
        WEATHER00,
        WEATHER01,
        WEATHER02,
        WEATHER03,
        WEATHER04,
        WEATHER05,
        WEATHER06,
        WEATHER07,
        WEATHER08,
        /**
         * Follows WEATHER08 directly; the missing 09 and 10 do not leave gaps in the ordinals.
         */
        WEATHER11,
        WEATHER12,
        WEATHER13,
        WEATHER14,
        WEATHER15,
        WEATHER16,
        WEATHER17,
        WEATHER18,
        WEATHER19,
        WEATHER20,
        WEATHER21,
        WEATHER22,
        WEATHER23,
        WEATHER24,
        WEATHER25,
        WEATHER26,
        WEATHER29,
        WEATHER30,
        WEATHER31,
        WEATHER32,
        WEATHER33,
        WEATHER34,
        WEATHER35,
        WEATHER36,
        WEATHER37,
        WEATHER38,
        WEATHER39,
        WEATHER40,
        WEATHER41,
        WEATHER42,
        WEATHER43,
        WEATHER44,
        WEATHER45,
    //---------------- call phone ----------------//
        CALLPHONE01,
        CALLPHONE02,
        CALLPHONE03,
        CALLPHONE04,
        CALLPHONE05,
        CALLPHONE06,
        CALLPHONE07,
        CALLPHONE08,
        CALLPHONE09,
        CALLPHONE10,
        CALLPHONE11,
    //---------------- missed call ----------------//
        MISSEDCALL01,
        MISSEDCALL02,
        MISSEDCALL03,
        MISSEDCALL04,
    //---------------- read message ----------------//
        READMESSAGE01,
        READMESSAGE02,
        READMESSAGE03,
        READMESSAGE04,
        READMESSAGE05,
        READMESSAGE06,
        READMESSAGE07,
        READMESSAGE08,
    //---------------- battery ----------------//
        BATTERY01,
        BATTERY02,
    //---------------- alarm ----------------//
        ALARM01,
        ALARM02,
        ALARM03,
    //---------------- timer ----------------//
        TIMER01,
        TIMER02,
        TIMER03,
        TIMER04,
        TIMER05,
        TIMER06,
        TIMER07,
    //---------------- time ----------------//
        TIME01,
        TIME02,
        TIME03,
        TIME04,
        TIME05,
        TIME06,
        TIME07,
        TIME08,
    //---------------- date ----------------//
        DATE01,
        DATE02,
        DATE03,
        DATE04,
        DATE05,
        DATE06,
        DATE07,
        DATE08,
        DATE09,
        DATE10,
        DATE11,
        DATE12,
    //---------------- instruction ----------------//
        INSTRUCTION01,
        INSTRUCTION02,
        INSTRUCTION03,
    //---------------- help ----------------//
        HELP01,
    //---------------- Schedule ----------------//
        SCHEDULE01,
        SCHEDULE02,
        SCHEDULE03,
        SCHEDULE04,
        SCHEDULE05,
        SCHEDULE06,
    //---------------- FindPhone ----------------//
        FINDPHONE01,
        FINDPHONE02,
    //---------------- Error ----------------//
        ERROR_GENERAL,
        /**
         * The last constant that has its own helper. The constant after it is the wrap marker and
         * only reaches the default branch of showLayoutDebug.
         */
        ERROR_CRITICAL,
    //---------------- 末尾 ----------------//
        TERMINATION

    }
}
