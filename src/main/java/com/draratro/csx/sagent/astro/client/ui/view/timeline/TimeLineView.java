package com.draratro.csx.sagent.astro.client.ui.view.timeline;

import android.content.Context;
import android.graphics.Point;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.enummap.HistoryEntry;
import com.draratro.csx.sagent.astro.client.smart_connect.util.SmartConnectUtil;
import com.draratro.csx.sagent.astro.client.ui.SAgentClientApplication;
import com.draratro.csx.sagent.astro.client.ui.base.BindableView;
import com.draratro.csx.sagent.astro.client.ui.base.DateMode;
import com.draratro.csx.sagent.astro.client.ui.view.errors.ErrorView;
import com.draratro.csx.sagent.astro.client.ui.view.menu.HelpView;
import com.draratro.csx.sagent.astro.client.ui.view.notification.NotificationView;
import com.draratro.csx.sagent.astro.client.ui.view.speech.UserSpeechView;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.errors.ErrorRecord;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.notice.NotificationRecord;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.presenter.DialogStateObserver;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.presenter.TimeLineListener;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.SAgentClientViewModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Calendar;
import java.util.Date;

/**
 * A composite view with TimeLineGroup.
 *
 */
public class TimeLineView extends FrameLayout
                          implements TimeLineListener {


// ~ Instance fields
// =======================================================================================

    /** Timeline LinearLayout */
    LinearLayout listLayout;

    /** Scrollview */
    ResponsibleScrollView scrollView;

    /** For receiving notifications */
    private DialogStateObserver viewModel;

    /** Group that new items are added to */
    private TimeLineGroup currentGroup;

    /** Text of start message */
    private TextView startMessageView;

    /**
     * Exact measure spec built from the smaller side of the screen.
     */
    private static int screenMinSize;

// ~ Static fields/initializers
// =============================================================================

    private static final Logger logger = LoggerFactory
                    .getLogger(TimeLineView.class);

// ~ Constructors
// ===========================================================================================

    public TimeLineView(final Context context) {
        // Every constructor runs initView, so the layout is inflated and the child views are
        // looked up however the view is created.
        super(context);
        initView(context);
    }

    public TimeLineView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TimeLineView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

// ~ Methods
// ================================================================================================

    /**
     * Set up view.
     *
     * @param context
     */
    private void initView(final Context context) {
        // Initiates view
        LayoutInflater.from(context).inflate(R.layout.timeline, this);
        // Get scroll view.
        scrollView = (ResponsibleScrollView) findViewById(R.id.scroll);
        // Get timeline list.
        listLayout = (LinearLayout) findViewById(R.id.timeline_list);
        // Get text of start message
        startMessageView = (TextView) findViewById(R.id.textViewStartMessage);

        // Layout parameters, not applied to any view.
        final FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        listParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        // Sets a listener on ScrollView
        scrollView.setListener(new TimeLineScrollListener(this));

        // Calculating the current screen size.
        final Display display = ( (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE))
               .getDefaultDisplay();
        // screenMinSize is static, so the most recently constructed TimeLineView sets it for all
        // instances. For example, 1080x1920 gives 1080, which then gets the EXACTLY flag.
        final Point size = new Point();
        int screenWidth = 0;
        int screenHeight = 0;
        display.getSize(size);
        screenWidth = size.x;
        screenHeight = size.y;
        // Smaller side is the screen size.
        screenMinSize = screenWidth < screenHeight ? screenWidth : screenHeight;
        // Turn the size into an EXACTLY measure spec.
        screenMinSize |= 0x40000000;

        // Set default start message.
        final SAgentClientApplication app = (SAgentClientApplication)context.getApplicationContext();
        // The application context must be a SAgentClientApplication, or this cast throws.
        final SAgentClientViewModel viewModel = app.getViewModel();
        startMessageView.setText(viewModel.getLocalizedString(R.string.main_setting_no_history));
    }

    /**
     * Set formats for dates.
     * Specify entries those should remain the date string in the threshold.
     */
    private void updateDateFormats() {
        // In each group only the first dated item gets a stamp. It gets the full date when its day
        // is later than the last day shown as a date, and the time otherwise. Later dated items in
        // the group get no stamp.
        Date currentEntryDate;
        final Calendar threshold = Calendar.getInstance();
        final Calendar current = Calendar.getInstance();
        // Start from a fixed early date.
        threshold.set(2013, 1, 1, 0, 0, 0);

        // Counts the stamps given in the current group. Undated items never count.
        int timestampIndex = 0;
        for (int i = 0; i < listLayout.getChildCount(); ++i) {
            final View view = listLayout.getChildAt(i);
            if (view instanceof TimeLineGroup) {
                final TimeLineGroup group = (TimeLineGroup) view;
                // [NOTE] Reset to 0 for every group, because the timestamp
                //        appears in the first item of each group.
                timestampIndex = 0;
                for (int j = 0; j < group.getChildCount(); ++j) {
                    final View item = group.getChildAt(j);
                    // Each item keeps its Date, or a record holding its Date, in the tag of its
                    // text view. That tag must be set before this runs, or the cast or getDate
                    // fails.
                    if (item instanceof UserSpeechView) {
                        final TextView tv = (TextView) item.findViewById(R.id.textview_speech);
                        currentEntryDate = (Date) tv.getTag();
                    } else if (item instanceof NotificationView) {
                        final TextView tv = (TextView) item.findViewById(R.id.notification_text_message);
                        currentEntryDate = ((NotificationRecord) tv.getTag()).getDate();
                    } else if (item instanceof ErrorView) {
                        final TextView tv = (TextView) item.findViewById(R.id.textView_error_message);
                        currentEntryDate = ((ErrorRecord) tv.getTag()).getDate();
                    } else {
                        // Other items carry no date.
                        continue;
                    }

                    // Calculate for recognizing days.
                    // [NOTE] Days are compared as year * 366 + day of year,
                    //        so that days of different years compare correctly.
                    current.setTime(currentEntryDate);
                    // Day key is year * 366 + day of year. Day 365 of 2013 gives 736758 + 365 =
                    // 737123, which stays below day 10 of 2014 (737124 + 10 = 737134), because no
                    // day of year exceeds 366.
                    if (0 == timestampIndex) {
                        if (current.get(Calendar.YEAR)*366 + current.get(Calendar.DAY_OF_YEAR)
                            > threshold.get(Calendar.YEAR)*366 + threshold.get(Calendar.DAY_OF_YEAR)) {
                            // The threshold only moves when a date is shown, so later groups from
                            // the same day show only the time.
                            threshold.setTime(currentEntryDate);
                            ((BindableView)item).setDateFormat(DateMode.DATE_FORMAT);
                        } else {
                            ((BindableView)item).setDateFormat(DateMode.TIME_FORMAT);
                        }
                        // After this, the remaining dated items of this group get NO_DATE.
                        ++timestampIndex;
                    } else {
                        ((BindableView)item).setDateFormat(DateMode.NO_DATE);
                    }
                }
            } // endif TimeLineGroup
        } // endfor TimeLineGroup
    }

    /**
     * Does nothing.
     */
    public static void onAgentIdle() {}

    /**
     * Does nothing.
     */
    public static void onAgentBusy() {}

    /**
     * Get last group in the timeline
     * @return last group
     */
    final TimeLineGroup getLastGroup() {
        // listLayout is null after onDestroy, so callers get null rather than an exception.
        if (listLayout == null) {
            return null;
        }

        // Scans from the end and skips non-group children, so the last group is found even if
        // other views follow it.
        for (int i = (listLayout.getChildCount() - 1); i >= 0; --i) {
            final View child = listLayout.getChildAt(i);
            if (child instanceof TimeLineGroup) {
                return (TimeLineGroup) child;
            }
        }

        return null;
    }

    /**
     * Gets the item height of the last
     */
    final int getLastItemHeight() {
        // Returns 0 when there are no children or after onDestroy. Heights come from the last
        // layout pass, so they are 0 before the first layout.
        int itemHeight = 0;
        if (listLayout != null) {
            final int childCount = listLayout.getChildCount();
            if (childCount > 0) {
                final View childView = listLayout.getChildAt(childCount - 1);
                if (childView instanceof TimeLineGroup) {
                    itemHeight = ((TimeLineGroup) childView).getLastItemHeight();
                } else {
                    itemHeight = childView.getHeight();
                }
            }
        }
        return itemHeight;
    }

    /**
     * Gets the item height of last two.
     */
    final int getNextToLastItemHeight() {
        // Uses the second-to-last child of the list. For a group, this sums its last two children
        // that have a nonzero height, then adds the separator. Returns 0 with fewer than two
        // children.
        int itemHeight = 0;
        if (listLayout != null) {
            final int childCount = listLayout.getChildCount();
            if (childCount > 1) {
                final View childView = listLayout.getChildAt(childCount - 2);
                if (childView instanceof TimeLineGroup) {
                    final TimeLineGroup group = (TimeLineGroup)childView;
                    final int count = group.getChildCount();
                    int subCount = 0;
                    int subHeight = 0;
                    // Zero-height children are skipped, not counted. For heights 120, 0, 80 the
                    // sum is 80 + 120 = 200.
                    for (int i = 0; ((count - i) > 0) && (subCount < 2); i++) {
                        final int height = group.getChildAt(count - i - 1).getHeight();
                        if (height > 0) {
                            subCount++;
                            subHeight += height;
                        }
                    }
                    itemHeight = subHeight + group.getSepalatorSpacePx();
                } else {
                    itemHeight = childView.getHeight();
                }
            }
        }
        return itemHeight;
    }

    /**
     * Utility : Schedule to scroll to bottom.
     */
    private void scheduleScrollToBottom() {
        // Nothing is scrolled during pre-layout. The scroll is posted, so it runs after the
        // current call returns and reads positions at that later time.
        if (!SmartConnectUtil.isPreLayout()) {
            cancelPending();
            scrollView.post(new ScrollToBottomTask(this));
        }
    }

    /**
     * Utility : Cancel the pending timer.
     */
    private void cancelPending() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (pendingRunnable != null) {
            removeCallbacks(pendingRunnable);
        }
    }

    private CountDownTimer countDownTimer;
    private Runnable pendingRunnable;

    /**
     * Destroy every BindableView under the target view recursively
     * @param target target view
     */
    private void destroyViewTree(final View target) {
        // A parent is destroyed before its children. ViewGroups that are not bindable are still
        // walked.
        if (target instanceof BindableView) {
            ((BindableView) target).onDestroy();
        }

        if (target instanceof ViewGroup) {
            final ViewGroup container = (ViewGroup) target;
            // The child count is read once, so onDestroy implementations must not add or remove
            // siblings.
            int size = container.getChildCount();
            for (int i = 0; i < size; i++) {
                destroyViewTree(container.getChildAt(i));
            }
        }
    }

    /**
     * Set visibility of the text showing start message.
     *
     * @param visibility
     *            if true, show the start message text.
     */
    final void setStartMessageVisible(final boolean visibility) {
        // setVisibility is only called when the state actually changes.
        final int annotationVisible = visibility ? View.VISIBLE : View.GONE;
        if (startMessageView.getVisibility() != annotationVisible) {
            startMessageView.setVisibility(annotationVisible);
        }
    }

    /**
     * Remove HelpView from last TimeLineGroup. Remove nothing if the class doesn't match.
     */
    public final boolean removeHelpViewFromLast() {
        // Only the last group is examined, because of the break below. Within it, only the first
        // HelpView is removed.
        boolean result = false;
        if (listLayout == null) {
            return result;
        }

        final int count = listLayout.getChildCount();
        for (int i = 0; i < count; ++i) {
            final View child = listLayout.getChildAt(count - 1 - i);
            if (child instanceof TimeLineGroup) {
                final TimeLineGroup group = (TimeLineGroup) child;
                if (group.removeChildOfClass(HelpView.class)) {
                    if (group.getChildCount() == 0) {
                        listLayout.removeView(child);
                    }
                    // If the current group is now empty, it is cleared so that the next item
                    // starts a fresh group.
                    if ((group == currentGroup) && (currentGroup.getChildCount() == 0)) {
                        currentGroup = null;
                    }
                    result = true;
                }
                break;
            }
        }

        // With no current group, the remaining last group becomes the last group again so that it
        // regains its bottom margin.
        if (currentGroup == null) {
            final TimeLineGroup tempGroup = getLastGroup();
            if (tempGroup != null) {
                tempGroup.setLastGroup(true);
                tempGroup.requestLayout();
            }
        }

        return result;
    }

    /**
     * Remove HelpViews from entire timeline group.
     */
    public final boolean removeAllHelpViews() {
        // The list is walked backwards, so removing a group does not shift the index of any group
        // not yet visited.
        boolean result = false;
        if (listLayout == null) {
            return result;
        }

        final int count = listLayout.getChildCount();
        for (int i = 0; i < count; ++i) {
            final View child = listLayout.getChildAt(count - 1 - i);
            if (child instanceof TimeLineGroup) {
                final TimeLineGroup group = (TimeLineGroup) child;
                if (group.hasTutorialChild()) {
                    group.removeChildOfClass(HelpView.class);
                    if (group.getChildCount() == 0) {
                        listLayout.removeView(child);
                    }
                    if (group == currentGroup && (currentGroup.getChildCount() == 0)) {
                        currentGroup = null;
                    }
                    result = true;
                }
            }
         }

        if (currentGroup == null) {
            final TimeLineGroup tempGroup = getLastGroup();
            if (tempGroup != null) {
                tempGroup.setLastGroup(true);
                tempGroup.requestLayout();
            }
        }

        return result;
    }

    /* Override */
    @Override
    public final void addNewGroup() {
        // The new group becomes both the current group and the last group. It is anchored to the
        // scroll view, whose height sizes its bottom margin.
        if (listLayout != null) {
            // Get current last group.
            final TimeLineGroup tempGroup = getLastGroup();

            // Create and add last group.
            currentGroup = new TimeLineGroup(getContext(), scrollView);
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
            // tempGroup must be read before this add; afterwards, getLastGroup would return the
            // new group.
            listLayout.addView(currentGroup, params);

            // Disable margin bottom of the previous last group.
            if (tempGroup != null) {
                // Only one group may carry the last-group bottom margin, so the previous group's
                // margin is reset to 0.
                tempGroup.setLastGroup(false);
                tempGroup.requestLayout();
            }

            // Apply the change
            listLayout.requestLayout();
        }
    }

    /* Override */
    @Override
    public final void update() {
        // Nothing to do.
    }

    /**
     * Refresh the TimeLine after StartSession in order to get the
     * correct height for Group LayoutParams.
     */
    @Override
    public final void refreshList() {
        // Each group counts as its children, and any other child counts as 1. Whole groups are
        // removed from the top only while the excess still covers them.
        if ((listLayout != null) && (!SmartConnectUtil.isPreLayout())) {
            // Get MAX_ITEMS.
            int MAX_ITEMS = 60;

            int childcount = 0;
            for (int idx = 0; idx < listLayout.getChildCount(); idx++) {
                final View child = listLayout.getChildAt(idx);
                if (child instanceof TimeLineGroup) {
                    childcount += ((TimeLineGroup)child).getChildCount();
                } else {
                    childcount += 1;
                }
            }

            // Example: groups of 3, 4 and 58 give 65, so the excess is 5. The first group leaves 2
            // and is removed. The second group leaves -2, so it stays and the loop ends with 62
            // items.
            int removeItems = childcount - MAX_ITEMS;

            // Removing item from the beginning of the history only if it exceeds MAX_ITEMS count.
            while ((removeItems > 0) && (listLayout.getChildCount() > 0)) {
                final LinearLayout listView = listLayout;
                final View child = listView.getChildAt(0);
                if (child instanceof TimeLineGroup) {
                    removeItems -= ((TimeLineGroup)child).getChildCount();
                } else {
                    removeItems -= 1;
                }
                // [NOTE] RemoveItems is relative number. -> Remove if not over yet.
                if (removeItems >= 0) {
                    // A group that would overshoot is kept, and the negative count ends the loop.
                    // An empty group leaves the count unchanged and is removed.
                    listView.removeView(child);
                }
            }

            // Updates format of all dates.
            updateDateFormats();
        }

        // The steps below run even after onDestroy or during pre-layout.
        setStartMessageVisible(false);

        scheduleScrollToBottom();

        // Clears the current group, so the next item starts a new group.
        clearCurrentGroup();

        // Save timeline.
        saveTimeline();
    }

    /**
     * Save the timeline list.
     */
    private void saveTimeline() {
        HistoryEntry.saveTimeline(getContext(), listLayout);
    }

    @Override
    public final void clearCurrentGroup() {
        // The next addItemView creates a new group.
        currentGroup = null;
    }

    @Override
    public final void scrollToBottomDelayed() {
        // Posted so that the last two items are measured before scrolling.
        cancelPending();
        scrollView.post(new ScrollToLastItemTask(this));
    }

    @Override
    public final void refreshTrackedList() {
        saveTimeline();
    }

    /**
     * Add timeline item to current timeline group
     */
    @Override
    public final void addItemView(final View itemView) {
        // Ignored after onDestroy. With a null itemView a group may still be created, but nothing
        // is added to it.
        if (listLayout != null) {
            // Hide the start message.
            setStartMessageVisible(false);

            if (currentGroup == null) {
                addNewGroup();
            }

            clearFocus();

            if (itemView == null) {
                // [NOTE] Do Nothing.
            } else {
                // Create layout params for the item.
                float density = getResources().getDisplayMetrics().density;
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                // 16dp on each side; at density 2.0 that is 32px.
                params.leftMargin  = (int)(16.0f * density);
                params.rightMargin = (int)(density * 16.0f);
                // Set animation to the item.
                if (!SmartConnectUtil.isPreLayout()) {
                    // One-second fade-in, skipped during pre-layout.
                    final AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setInterpolator(new DecelerateInterpolator());
                    anim.setDuration(1000);
                    itemView.startAnimation(anim);
                }
                // Add margin (create separator space) between items.
                if (!(itemView instanceof HelpView)) {
                    // HelpView items do not trigger the separator padding, which a group applies
                    // only once.
                    currentGroup.applySeparatorPadding();
                }

                // Remove Recognizer error for placeholder
                currentGroup.removeTrailingPlaceholder();

                // Add the item to current group.
                currentGroup.addView(itemView, params);

                // this also updates text of itemView so order is important
                updateDateFormats();

                // Scrolling
                scheduleScrollToBottom();
            }
        }
    }

    /**
     * The timeline has nothing to do on the screen's start, resume, pause and stop.
     */
    @Override
    public final void onStart() {}

    @Override
    public final void onResume() {}

    @Override
    public final void onPause() {}

    @Override
    public final void onStop() {}

    /* Override */
    @Override
    public final void onDestroy() {
        // Every BindableView below the list is destroyed before the views are detached. Afterwards
        // listLayout is null, which the other methods, the posted tasks and the scroll listener
        // all check for.
        destroyViewTree(listLayout);
        listLayout.removeAllViews();
        listLayout = null;
    }

    public void setViewModel(final DialogStateObserver viewModel) {
        // Passing the same instance again does nothing. The old view model is detached before the
        // new one is attached, and null only detaches.
        if (viewModel != this.viewModel) {
            if (this.viewModel != null) {
                this.viewModel.setTimeLineListener(null);
            }
            this.viewModel = viewModel;
            if (this.viewModel != null) {
                this.viewModel.setTimeLineListener(this);
            }
        }
    }

}
