/*
 * Binds a toolbar layout whose LinearLayout root holds five ImageViews and a MouldyTextView title.
 * inflate builds R.layout.J and forwards the root to bind. bind resolves each child by id in a
 * fixed order and throws NullPointerException naming the first id it cannot find. Otherwise it
 * returns a binding holding all six children plus the root.
 */
package com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alroren.entertainment.fartsounds.ui.custom.MouldyTextView;
import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R;

public final class ToolbarAppBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The icon fields are declared first, fifth, fourth, second, third, but the constructor and bind
   * take them in first-to-fifth order.
   */
  @NonNull
  public final ImageView firstIconView;

  @NonNull
  public final ImageView fifthIconView;

  @NonNull
  public final ImageView fourthIconView;

  @NonNull
  public final ImageView secondIconView;

  @NonNull
  public final ImageView thirdIconView;

  /**
   * findChildViewById is generic, so a view of another type at R.id.I1 would fail with
   * ClassCastException at the assignment in bind.
   */
  @NonNull
  public final MouldyTextView titleView;

  /**
   * The five ImageView parameters share one type, so the compiler cannot catch swapped arguments.
   * bind passes them in first-to-fifth order.
   */
  public ToolbarAppBinding(@NonNull LinearLayout rootView, @NonNull ImageView firstIconView,
      @NonNull ImageView secondIconView, @NonNull ImageView thirdIconView,
      @NonNull ImageView fourthIconView, @NonNull ImageView fifthIconView,
      @NonNull MouldyTextView titleView) {
    this.rootView = rootView;
    this.firstIconView = firstIconView;
    this.secondIconView = secondIconView;
    this.thirdIconView = thirdIconView;
    this.fourthIconView = fourthIconView;
    this.fifthIconView = fifthIconView;
    this.titleView = titleView;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false, and attached afterwards only on request.
    View root = inflater.inflate(R.layout.J, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order w, P, R, V, Z, I1, and the first null result ends the block.
    missingId: {
      id = R.id.w;
      ImageView firstIconView = ViewBindings.findChildViewById(rootView, id);
      if (firstIconView == null) {
        break missingId;
      }

      id = R.id.P;
      ImageView secondIconView = ViewBindings.findChildViewById(rootView, id);
      if (secondIconView == null) {
        break missingId;
      }

      id = R.id.R;
      ImageView thirdIconView = ViewBindings.findChildViewById(rootView, id);
      if (thirdIconView == null) {
        break missingId;
      }

      id = R.id.V;
      ImageView fourthIconView = ViewBindings.findChildViewById(rootView, id);
      if (fourthIconView == null) {
        break missingId;
      }

      id = R.id.Z;
      ImageView fifthIconView = ViewBindings.findChildViewById(rootView, id);
      if (fifthIconView == null) {
        break missingId;
      }

      id = R.id.I1;
      MouldyTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ToolbarAppBinding((LinearLayout) rootView, firstIconView, secondIconView,
          thirdIconView, fourthIconView, fifthIconView, titleView);
    }
    // If the title is missing but all icons are present, id is R.id.I1 and the message names that
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
