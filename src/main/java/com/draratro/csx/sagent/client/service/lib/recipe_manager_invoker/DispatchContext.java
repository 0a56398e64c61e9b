/*
 * Bundles the presentation callback, history holder and reverse invoker for one dispatch, while
 * static stacks keep processor contexts between dispatches, so a later request resumes from the
 * context left by the previous one.
 */
package com.draratro.csx.sagent.client.service.lib.recipe_manager_invoker;

import com.draratro.csx.sagent.client.service.lib.recipe_manager_callback.RecipeCallback;
import com.draratro.csx.sagent.recipe.core.history.HistoryCallbackHolder;
import com.draratro.csx.sagent.recipe.core.reverseinvoke.ReverseInvoker;
import com.draratro.csx.sagent.recipe.processor.RecipeProcessorContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * ディスパッチに必要な状態保持を行うコンテクストクラス
 */
public final class DispatchContext {

    /**
     * Recipe Manager に対するレスポンスを処理するためのリスナ
     */
    final RecipeCallback presentationListener;

    final HistoryCallbackHolder historyManager;

    final ReverseInvoker reverseInvoker;

    /**
     * Stacks set aside when the dispatcher suspends the current one; a DONE state pops one back
     * into contextStack.
     */
    static final Stack<Stack<RecipeProcessorContext>> suspendedStacks = new Stack<Stack<RecipeProcessorContext>>();

    /**
     * Not final because the dispatcher swaps in a fresh or resumed stack; when it is empty, the
     * next request builds a new context.
     */
    static Stack<RecipeProcessorContext> contextStack = new Stack<RecipeProcessorContext>();

    private static final List<RecipeProcessorContext> contextPool = new ArrayList<RecipeProcessorContext>();

    public DispatchContext(final RecipeCallback presentationCallback,
            final HistoryCallbackHolder historyManager,
            final ReverseInvoker reverseInvoker) {
        this.presentationListener = presentationCallback;
        this.historyManager = historyManager;
        this.reverseInvoker = reverseInvoker;
    }
}
