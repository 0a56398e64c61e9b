/*
 * Bundles what one recipe processing run carries: component configuration, current node key and
 * state, error code, action frame, a slot-filling log, a lazily made debug map and a fixed context
 * ID. Client info, time and dialog input are handed to a DialogContainer. The constructors push
 * client info and time into the container made by the field initializer. clone gives the copy its
 * own DialogContainer and shares every other field with the source.
 */
package com.draratro.csx.sagent.recipe.processor;

import org.apache.commons.lang3.builder.ToStringStyle;
import org.apache.commons.lang3.builder.ToStringBuilder;

import com.draratro.csx.sagent.fw.serialize.SAgentSerializable;
import com.draratro.csx.sagent.recipe.action.ActionKey;
import com.draratro.csx.sagent.recipe.core.NodeState;
import com.draratro.csx.sagent.recipe.core.dialog.internal.DialogInputObject;
import com.draratro.csx.sagent.recipe.slotfilling.SlotFillingState;
import com.draratro.csx.sagent.util.common.ClientAppInfo;
import com.draratro.csx.sagent.util.common.ClientServiceInfo;
import com.draratro.csx.sagent.util.common.SAgentErrorCode;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItem;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class RecipeProcessorContext implements SAgentSerializable, Cloneable
{
	/**
	 * Uses a random UUID as the context ID.
	 */
	public RecipeProcessorContext(ClientAppInfo clientAppInfo, ClientServiceInfo clientServiceInfo, ComponentConfigItem compoConfItem,
			Calendar currentDatetime)
	{
		this(clientAppInfo, clientServiceInfo, compoConfItem, currentDatetime, UUID.randomUUID());
	}

	/**
	 * Field initializers run before this body, so mDialogContainer already exists to receive the
	 * client info and time; a null Calendar leaves the container with no time.
	 */
	public RecipeProcessorContext(ClientAppInfo clientAppInfo, ClientServiceInfo clientServiceInfo, ComponentConfigItem compoConfItem,
			Calendar currentDatetime, UUID recipeContextId)
	{
		mDialogContainer.setClientAppInfo(clientAppInfo);
		mDialogContainer.setClientServiceInfo(clientServiceInfo);
		mCompoConfItem = compoConfItem;
		mDialogContainer.setCurrentDatetime(currentDatetime);
		mRecipeContextId = recipeContextId;
	}

	/**
	 * super.clone shares every field with the source, including the config item, frame, error
	 * code, debug map and ID, and the explicit assignments repeat that copy. Only the
	 * DialogContainer is cloned, so dialog changes on the copy do not reach the source.
	 */
	@Override
	public RecipeProcessorContext clone()
	{
		try
		{
			RecipeProcessorContext that = (RecipeProcessorContext) super.clone();
			that.mCompoConfItem = this.mCompoConfItem;
			that.mCurrentNodeKey = this.mCurrentNodeKey;
			that.mNodeState = this.mNodeState;
			that.mDialogContainer = (this.mDialogContainer == null) ? null : this.mDialogContainer.clone();
			return that;
		}
		catch (CloneNotSupportedException e)
		{
			throw new RuntimeException(e);
		}
	}

	public ClientAppInfo getClientAppInfo()
	{
		return mDialogContainer.getClientAppInfo();
	}

	public ClientServiceInfo getClientServiceInfo()
	{
		return mDialogContainer.getClientServiceInfo();
	}

	public ComponentConfigItem getComponentConfigItem()
	{
		return mCompoConfItem;
	}

	public String getCurrentNodeKey()
	{
		return mCurrentNodeKey;
	}

	/**
	 * Created on first access, so this never returns null, even after setDebugMap(null).
	 */
	public Map<String, Object> getDebugMap()
	{
		if (mDebugMap == null)
		{
			mDebugMap = new HashMap<String, Object>();
		}
		return mDebugMap;
	}

	public DialogContainer getDialogContainer()
	{
		return mDialogContainer;
	}

	public SAgentErrorCode getErrorCode()
	{
		return mErrorCode;
	}

	public ActionKey getFrame()
	{
		return mFrame;
	}

	public NodeState getNodeState()
	{
		return mNodeState;
	}

	public UUID getRecipeContextId()
	{
		return mRecipeContextId;
	}

	public SlotFillingState getRecipeLog()
	{
		return mRecipeLog;
	}

	public void setComponentConfigItem(ComponentConfigItem compoConfItem)
	{
		mCompoConfItem = compoConfItem;
	}

	public void setCurrentNodeKey(String currentNodeKey)
	{
		mCurrentNodeKey = currentNodeKey;
	}

	public void setDebugMap(Map<String, Object> debugMap)
	{
		mDebugMap = debugMap;
	}

	/**
	 * The delegating getters and setDialogInput call into this container, so after a null here
	 * they throw NullPointerException.
	 */
	public void setDialogContainer(DialogContainer dialogContainer)
	{
		mDialogContainer = dialogContainer;
	}

	public void setDialogInput(DialogInputObject input)
	{
		mDialogContainer.setInput(input);
	}

	public void setErrorCode(SAgentErrorCode errorCode)
	{
		mErrorCode = errorCode;
	}

	public void setFrame(ActionKey frame)
	{
		mFrame = frame;
	}

	public void setNodeState(NodeState newState)
	{
		mNodeState = newState;
	}

	public void setRecipeLog(SlotFillingState recipeLog)
	{
		mRecipeLog = recipeLog;
	}

	@Override
	public String toString()
	{
		// Reflection-based; by default commons-lang leaves transient fields such as the frame,
		// recipe log and debug map out of the output.
		return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
	}

	private ComponentConfigItem mCompoConfItem;

	private String mCurrentNodeKey;

	private NodeState mNodeState = NodeState.NEW;

	private transient ActionKey mFrame;

	private DialogContainer mDialogContainer = new DialogContainer();

	private SAgentErrorCode mErrorCode = SAgentErrorCode.NO_ERROR;

	private transient SlotFillingState mRecipeLog;

	private transient Map<String, Object> mDebugMap;

	/**
	 * Set once by a constructor and carried over by clone, so a clone has the same ID as its
	 * source.
	 */
	private final UUID mRecipeContextId;
}
