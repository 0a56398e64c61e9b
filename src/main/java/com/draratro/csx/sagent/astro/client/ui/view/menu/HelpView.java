/*
 * Shows a SessionRequest's menu as a vertical list, with one HelpItemView for each MenuItem,
 * inside the inflated list container. setViewModel binds a new request, appends its items and then
 * calls update. onDestroy walks the whole view tree to drop image drawables, then removes and
 * releases the list. initView calls setMainFrame before looking up the list, so a subclass can
 * swap the inflated layout.
 */
package com.draratro.csx.sagent.astro.client.ui.view.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.draratro.agt.voicecontrol.R;
import com.draratro.csx.sagent.astro.client.ui.base.BindableView;
import com.draratro.csx.sagent.astro.client.ui.base.ViewModel;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.menu.MenuItem;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.menu.HelpType;
import com.draratro.csx.sagent.astro.client.ui.viewmodel.menu.SessionRequest;

public class HelpView extends BindableView {

  private LinearLayout menuList;
  private SessionRequest viewModel;

  public HelpView(final Context context) {
    super(context);
  }

  private void addMenuItems() {
    if (viewModel != null) {
      // Rows are added after whatever the list already holds; nothing here removes earlier rows.
      for (MenuItem item : viewModel.items) {
        final HelpItemView view = new HelpItemView(getContext());
        view.setViewModel(item);
        // Each row fills the list's width and takes only the height its content needs.
        menuList.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT));
      }
    }
  }

  /**
   * Walks the subtree depth first and sets the drawable of every ImageView to null, including view
   * itself when it is an ImageView.
   */
  private void clearDrawables(final View view) {
    if (view instanceof ImageView) {
      ((ImageView) view).setImageDrawable(null);
    }
    if (view instanceof ViewGroup) {
      ViewGroup parent = (ViewGroup) view;
      int count = parent.getChildCount();
      for (int i = 0; i < count; i++) {
        clearDrawables(parent.getChildAt(i));
      }
    }
  }

  @Override
  protected final void initView(final Context context) {
    // The inflated layout must contain listview_menu, or menuList stays null and addMenuItems and
    // onDestroy fail.
    setMainFrame(context);
    menuList = (LinearLayout) findViewById(R.id.listview_menu);
  }

  public HelpType getHelpType() {
    // Null while no request is bound.
    return viewModel != null ? viewModel.type : null;
  }

  @Override
  protected ViewModel getViewModel() {
    return viewModel;
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();

    // Drawables are cleared before the children are removed, because after removeAllViews the tree
    // walk would no longer reach them.
    clearDrawables(menuList);
    menuList.removeAllViews();
    menuList = null;
  }

  protected void setMainFrame(final Context context) {
    LayoutInflater.from(context).inflate(R.layout.help, this);
  }

  @Override
  public void setViewModel(final ViewModel viewModel) {
    assert viewModel instanceof SessionRequest;
    // Rebinding the same request is skipped, so its items are not added twice.
    if (viewModel != this.viewModel) {
      this.viewModel = (SessionRequest) viewModel;
      this.viewModel.bind(this);
      addMenuItems();
      update();
    }
  }

}
