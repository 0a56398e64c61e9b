/*
 * Base for targets that a reverse invoker calls with a context, an input object and a locale;
 * subclasses implement invoke and reach the device through the helper. init must be called before
 * any other method. It supplies the helper, the history manager and the component config, which
 * the remaining methods use without null checks. History is saved and loaded under the recipe id
 * taken from that config.
 */
package com.draratro.csx.sagent.client.lib.reverse_invoker_target;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.draratro.csx.sagent.client.lib.history.HistoryManager;
import com.draratro.csx.sagent.common.util.common.Transportable;
import com.draratro.csx.sagent.recipe.common.api.HistoryItem;
import com.draratro.csx.sagent.recipe.core.history.HistoryObject;
import com.draratro.csx.sagent.util.component_config.ComponentConfigItem;

import java.util.Date;
import java.util.Locale;

public abstract class ReverseInvokerTarget implements Transportable {

    private HistoryManager mHistoryManager;

    private ComponentConfigItem mComponentConfigItem;

    private ReverseInvokerHelper mHelper;

    /**
     * Target process of reverse invoker.
     * 
     * @param context
     *            Context
     * @param input
     *            Input object
     * @param locale
     *            Locale
     * @return Object
     * @throws InterruptedException
     *             When interrupted.
     */
    public abstract Object invoke(Context context, Object input, Locale locale) throws InterruptedException;

    public void init(
            ReverseInvokerHelper mHelper,
            HistoryManager mHistoryManager,
            ComponentConfigItem mComponentConfigItem) {
        this.mHelper = mHelper;
        this.mHistoryManager = mHistoryManager;
        this.mComponentConfigItem = mComponentConfigItem;
    }

    public ReverseInvokerHelper getHelper() {
        return this.mHelper;
    }

    public ComponentConfigItem getComponentConfigItem() {
        return mComponentConfigItem;
    }

    /**
     * Each call saves one item stamped with the current time, after which saveHistory trims that
     * item type to its ten newest entries.
     */
    public void addHistoryItem(HistoryItem historyItem) {
        HistoryObject history = new HistoryObject();
        history.addHistoryItem(historyItem);
        mHistoryManager.saveHistory(this.mComponentConfigItem, history, new Date());
    }

    public HistoryObject loadHistoryOrderByDateDesc(int itemType, Date date, Integer limit) {
        // A negative item type fails here with IllegalArgumentException.
        Preconditions.checkArgument(itemType >= 0);
        return mHistoryManager.loadHistory(mComponentConfigItem, itemType, date, limit);
    }

    /**
     * Passes -1 straight to loadHistory, so it does not go through the check above.
     */
    public HistoryObject loadHistoryOrderByDateDesc(Date date, Integer limit) {
        return mHistoryManager.loadHistory(mComponentConfigItem, -1, date, limit);
    }
}
