package com.draratro.csx.sagent.astro.client.ui.view.timeline;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.astro.client.ui.view.errors.ErrorView;
import com.draratro.csx.sagent.astro.client.ui.view.menu.HelpView;
import com.draratro.csx.sagent.astro.client.ui.view.speech.UserSpeechView;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.menu.HelpType;

/**
 * A TimeLine holder ViewGroup.
 *
 */
public final class TimeLineGroup extends LinearLayout {

    // ~ Instance fields
    // =======================================================================================

    /** Target view of the last group */
    private View anchorView;

    /** Minimum bottom margin */
    private int minBottomMargin;

    /** Separator Space */
    private int separatorPx;

    /** Whether this is the last group */
    private boolean isLastGroup;

    // ~ Constructors
    // ===========================================================================================

    public TimeLineGroup(final Context context, final View anchorView) {
        // A new group starts as the last group. The anchor's height sizes its bottom margin in
        // onMeasure.
        super(context);
        this.anchorView = anchorView;
        this.minBottomMargin = 0;
        this.isLastGroup = true;

        setOrientation(VERTICAL);
    }

    // Replacement for margin.
    // [NOTE] The separator size is looked up once and kept.
    public final void applySeparatorPadding() {
        // A separatorPx of 0 means the dimension is not loaded yet. Only the bottom padding is
        // set, and it is set once per group.
        if (separatorPx == 0) {
            separatorPx = getResources().getDimensionPixelSize(
                        R.dimen.agent_timeline_sepalator);
            setPadding(0, 0, 0, separatorPx);
        }
    }

    // Removes a trailing recognizer error item before a new item is added.
    public final void removeTrailingPlaceholder() {
        // Skipped during pre-layout. Only the last child is checked, and it is removed only when
        // it is a recognizer error.
        if (!SmartConnectUtil.isPreLayout()) {
            final int childCount = getChildCount();
            if (childCount != 0) {
                final View lastChild = getChildAt(childCount - 1);
                if (lastChild instanceof ErrorView) {
                    if (((ErrorView)lastChild).isRecognizerError()) {
                        removeView(lastChild);
                    }
                }
            }
        }
    }

    /**
     * True as soon as any child is a HelpView of type TUTORIAL.
     */
    public final boolean hasTutorialChild() {
        boolean result = false;
        for (int i = 0; i < getChildCount(); ++i) {
            final View child = getChildAt(i);
            if (child instanceof HelpView) {
                final HelpView viewModel = (HelpView) child;
                if (viewModel.getHelpType() == HelpType.TUTORIAL) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /** {@inheritDoc} */
    @Override
    protected final void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The last group gets a bottom margin that lets its newest turn be scrolled up to the top
        // of the anchor. That turn is the children from the last UserSpeechView to the end.
        if (isLastGroup) {
            // Calculate necessary margin based on the previous child height
            final int childCount = getChildCount();
            int childHeight = 0;
            for (int i = 0; i < childCount; ++i) {
                final View child = getChildAt(childCount - 1 - i);
                final int childHeightMax = child.getMeasuredHeight();
                childHeight += childHeightMax;
                // Every child needs MarginLayoutParams, or this cast fails.
                final ViewGroup.MarginLayoutParams childParams = (ViewGroup.MarginLayoutParams)child.getLayoutParams();
                childHeight += childParams.bottomMargin;
                childHeight += childParams.topMargin;
                if (child instanceof UserSpeechView) {
                    break;
                }
            }

            // Add sepalator.
            childHeight += separatorPx;

            // Set layout margin.
            int margin = anchorView.getHeight() - childHeight;
            // Example: anchor 1000, trailing children 300 with 20 of margins, separator 16 gives
            // 664. A negative result, including one from an unlaid-out anchor of height 0, is
            // raised to minBottomMargin.
            if (margin < minBottomMargin) {
                margin = minBottomMargin;
            }

            // The group must already be attached to a LinearLayout parent.
            final LayoutParams params = (LayoutParams)getLayoutParams();
            params.bottomMargin = margin;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Removes child if the child class matches target.
     * @param clazz target class
     */
    public final boolean removeChildOfClass(final Class<? extends View> clazz) {
        boolean result = false;
        // Only the first matching child is removed.
        for (int i = 0; i < getChildCount(); ++i) {
            final View child = getChildAt(i);
            if (clazz.isInstance(child)) {
                removeView(child);
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * Gets the height of the last item
     */
    public final int getLastItemHeight() {
        int itemHeight = 0;
        int childCount = getChildCount();
        if (childCount > 0) {
            // separatorPx is 0 until applySeparatorPadding has run.
            itemHeight = getChildAt(childCount - 1).getHeight() + separatorPx;
        }
        return itemHeight;
    }

    /**
     * [NOTE] Get the separator space size for padding
     *
     * @return separatorPx separator space
     */
    public final int getSepalatorSpacePx() {
        return separatorPx;
    }

    /**
     * Whether this group is the last group
     * @param isLastGroup whether this group is the last group
     */
    public final void setLastGroup(final boolean isLastGroup) {
        this.isLastGroup = isLastGroup;
        // Leaving the last state zeroes the margin at once. Becoming last leaves the margin to be
        // set by the next onMeasure.
        if (isLastGroup == false) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)getLayoutParams();
            params.bottomMargin = 0;
        }
    }

}
