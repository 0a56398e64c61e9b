/*
 * Carries the per-dialog state a recipe processor works on: client app and service info, the
 * current time split into epoch milliseconds plus a time zone ID, input, output, history, a turn
 * counter, recipe function and state wrappers, per-handler slot values and process logs. Slots are
 * keyed by the ordinal of the handler's enum constant, so every handler passed in must be an enum.
 * clone builds a copy whose nested objects are cloned, with the exceptions noted there.
 */
package com.draratro.csx.sagent.recipe.processor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.draratro.csx.sagent.fw.serialize.SAgentSerializable;
import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunction;
import com.draratro.csx.sagent.recipe.common.presentation.RecipeFunctionState;
import com.draratro.csx.sagent.recipe.common.presentation.implement.RecipeFunctionInfo;
import com.draratro.csx.sagent.recipe.common.presentation.implement.RecipeFunctionStateInfo;
import com.draratro.csx.sagent.recipe.core.dialog.DialogHandler;
import com.draratro.csx.sagent.recipe.core.dialog.DialogOutput;
import com.draratro.csx.sagent.recipe.core.dialog.internal.DialogInputObject;
import com.draratro.csx.sagent.recipe.core.dialog.internal.DialogOutputObject;
import com.draratro.csx.sagent.recipe.core.history.HistoryObject;
import com.draratro.csx.sagent.util.common.ClientAppInfo;
import com.draratro.csx.sagent.util.common.ClientServiceInfo;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public class DialogContainer implements SAgentSerializable, Cloneable
{

	/**
	 * Starts from super.clone's field-by-field copy, then swaps nested objects for their own
	 * clones. The slot map is a new HashMap holding the same value objects, and mProcessLogs keeps
	 * the reference copied by super.clone, so both containers share one log map.
	 */
	@Override
	public DialogContainer clone()
	{
		try
		{
			DialogContainer that = DialogContainer.class.cast(super.clone());
			that.mClientAppInfo = (this.mClientAppInfo == null) ? null : this.mClientAppInfo.clone();
			that.mClientServiceInfo = (this.mClientServiceInfo == null) ? null : this.mClientServiceInfo.clone();
			that.mCurrentDatetime = this.mCurrentDatetime;
			that.mCurrentTimeZone = (this.mCurrentTimeZone == null) ? null : new String(this.mCurrentTimeZone);
			that.mInput = (this.mInput == null) ? null : this.mInput.clone();
			that.mOutput = (this.mOutput == null) ? null : this.mOutput.clone();
			that.mHistory = (this.mHistory == null) ? null : this.mHistory.clone();
			if (this.mSlotMap != null)
			{
				that.mSlotMap = new HashMap<Integer, Object>();
				for (Map.Entry<Integer, Object> entry : this.mSlotMap.entrySet())
				{
					that.mSlotMap.put(entry.getKey(), entry.getValue());
				}
			}
			else
			{
				that.mSlotMap = null;
			}
			that.mTurnCount = this.mTurnCount;
			that.mRecipeFunction = (this.mRecipeFunction == null) ? null : this.mRecipeFunction.clone();
			that.mRecipeFunctionState = (this.mRecipeFunctionState == null) ? null
					: this.mRecipeFunctionState.clone();
			return that;
		}
		catch (CloneNotSupportedException e)
		{
			// Cannot normally happen because the class implements Cloneable; it is rethrown
			// unchecked so callers need no throws clause.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Empties the messages of the current output object in place; it needs mOutput to be non-null,
	 * which holds unless setOutput was given null.
	 */
	public void clearOutput()
	{
		mOutput.clearMessages();
	}

	public ClientAppInfo getClientAppInfo()
	{
		return mClientAppInfo;
	}

	public ClientServiceInfo getClientServiceInfo()
	{
		return mClientServiceInfo;
	}

	/**
	 * Rebuilds a Calendar from the stored milliseconds and zone ID on each call, so the caller
	 * gets a fresh object it may change. Returns null when no zone is stored, as after
	 * setCurrentDatetime(null); an unknown zone ID falls back to GMT, as TimeZone.getTimeZone
	 * does.
	 */
	public Calendar getCurrentDatetime()
	{
		if (mCurrentTimeZone == null)
		{
			return null;
		}
		Calendar ret = Calendar.getInstance(TimeZone.getTimeZone(mCurrentTimeZone));
		ret.setTimeInMillis(mCurrentDatetime);
		return ret;
	}

	public long getCurrentTimeInMillis()
	{
		return mCurrentDatetime;
	}

	public String getCurrentTimeZone()
	{
		return mCurrentTimeZone;
	}

	public HistoryObject getHistory()
	{
		return mHistory;
	}

	public DialogInputObject getInput()
	{
		return mInput;
	}

	public DialogOutputObject getOutput()
	{
		return mOutput;
	}

	public int getOutputSize()
	{
		return mOutput.getMessages().size();
	}

	public Map<String, String> getProcessLogs()
	{
		return mProcessLogs;
	}

	/**
	 * Unwraps the value held by RecipeFunctionInfo; getRecipeFunctionInfo returns the wrapper
	 * itself.
	 */
	public RecipeFunction getRecipeFunction()
	{
		if (mRecipeFunction == null)
		{
			return null;
		}
		RecipeFunction ret = mRecipeFunction.getRecipeFunction();
		return ret;
	}

	public RecipeFunctionInfo getRecipeFunctionInfo()
	{
		return mRecipeFunction;
	}

	public RecipeFunctionState getRecipeFunctionState()
	{
		if (mRecipeFunctionState == null)
		{
			return null;
		}
		RecipeFunctionState ret = mRecipeFunctionState.getRecipeFunctionState();
		return ret;
	}

	public RecipeFunctionStateInfo getRecipeFunctionStateInfo()
	{
		return mRecipeFunctionState;
	}

	/**
	 * Looks up by the handler's enum ordinal, so a non-enum handler throws ClassCastException.
	 * Handlers of different enum types with the same ordinal, say both at 2, read and write the
	 * same entry.
	 */
	public Object getSlot(DialogHandler handler)
	{
		return mSlotMap.get(((Enum<?>) handler).ordinal());
	}

	public int getTurnCount()
	{
		return mTurnCount;
	}

	public void putProcessLog(String key, String log)
	{
		mProcessLogs.put(key, log);
	}

	public void putSlot(DialogHandler handler, Object slotValue)
	{
		mSlotMap.put(((Enum<?>) handler).ordinal(), slotValue);
	}

	/**
	 * Does nothing when no value is stored under the handler's ordinal.
	 */
	public void removeSlot(DialogHandler handler)
	{
		int key = ((Enum<?>) handler).ordinal();
		if (mSlotMap.containsKey(key))
		{
			mSlotMap.remove(key);
		}
	}

	public void setClientAppInfo(ClientAppInfo clientAppInfo)
	{
		mClientAppInfo = clientAppInfo;
	}

	public void setClientServiceInfo(ClientServiceInfo clientServiceInfo)
	{
		mClientServiceInfo = clientServiceInfo;
	}

	/**
	 * Stores the instant and the zone ID instead of the Calendar itself, so later changes to the
	 * caller's Calendar do not reach this container. A null argument resets the time to 0 and
	 * clears the zone, after which getCurrentDatetime returns null.
	 */
	public void setCurrentDatetime(Calendar currentDatetime)
	{
		if (currentDatetime == null)
		{
			mCurrentDatetime = 0;
			mCurrentTimeZone = null;
		}
		else
		{
			mCurrentDatetime = currentDatetime.getTimeInMillis();
			mCurrentTimeZone = currentDatetime.getTimeZone().getID();
		}
	}

	public void setHistory(HistoryObject history)
	{
		mHistory = history;
	}

	public void setInput(DialogInputObject input)
	{
		mInput = input;
	}

	/**
	 * Takes the interface type but stores it cast to DialogOutputObject; any other implementation
	 * throws ClassCastException.
	 */
	public void setOutput(DialogOutput output)
	{
		mOutput = (DialogOutputObject) output;
	}

	/**
	 * Only enum values are written into the existing wrapper; any other value, null included, is
	 * ignored without error.
	 */
	public void setRecipeFunction(RecipeFunction recipeFunction)
	{
		if (recipeFunction instanceof Enum<?>)
		{
			mRecipeFunction.setRecipeFunction(recipeFunction);
		}
	}

	public void setRecipeFunctionState(RecipeFunctionState recipeFunctionState)
	{
		if (recipeFunctionState instanceof Enum<?>)
		{
			mRecipeFunctionState.setRecipeFunctionState(recipeFunctionState);
		}
	}

	/**
	 * Replaces all slots. Keys collapse to ordinals, so if two handlers share an ordinal only one
	 * value survives, decided by the source map's iteration order.
	 */
	public void setSlotMap(Map<DialogHandler, Object> slotMap)
	{
		mSlotMap.clear();
		for (Map.Entry<DialogHandler, Object> e : slotMap.entrySet())
		{
			mSlotMap.put(((Enum<?>) e.getKey()).ordinal(), e.getValue());
		}
	}

	public void setTurnCount(int turnCount)
	{
		if (turnCount < 0)
		{
			// negative counts are reset to 0
			this.mTurnCount = 0;
		}
		else
		{
			mTurnCount = turnCount;
		}
	}

	/**
	 * Leaves out the slots, turn count and process logs.
	 */
	@Override
	public String toString()
	{
		StringBuilder ret = new StringBuilder();
		ret.append("{clientAppInfo").append(mClientAppInfo);
		ret.append("clientServiceInfo").append(mClientServiceInfo);
		ret.append(",time:").append(mCurrentDatetime);
		ret.append(",currentTimeZone:").append(mCurrentTimeZone);
		ret.append(",input:").append(mInput);
		ret.append(",output:").append(mOutput);
		ret.append(",history:").append(mHistory);
		ret.append(",recipeFunction:").append(mRecipeFunction);
		ret.append(",recipeFunctionState:").append(mRecipeFunctionState);
		ret.append("}");
		return ret.toString();
	}

	public void upTurnCount()
	{
		++mTurnCount;
	}

	private static final Logger mLogger = LoggerFactory.getLogger(DialogContainer.class);

	private HistoryObject mHistory = new HistoryObject();

	private DialogInputObject mInput = new DialogInputObject();

	private DialogOutputObject mOutput = new DialogOutputObject();

	private RecipeFunctionInfo mRecipeFunction = new RecipeFunctionInfo();

	private RecipeFunctionStateInfo mRecipeFunctionState = new RecipeFunctionStateInfo();

	/**
	 * Marked transient, so serializers that honour the keyword skip it; a clone shares this map
	 * with its source.
	 */
	private transient Map<String, String> mProcessLogs = new HashMap<String, String>();

	private Map<Integer, Object> mSlotMap = new HashMap<Integer, Object>();

	private int mTurnCount;

	private ClientAppInfo mClientAppInfo;

	private ClientServiceInfo mClientServiceInfo;

	/**
	 * Epoch milliseconds, meaningful only together with mCurrentTimeZone, and 0 when no time was
	 * set.
	 */
	private long mCurrentDatetime;

	private String mCurrentTimeZone;
}
