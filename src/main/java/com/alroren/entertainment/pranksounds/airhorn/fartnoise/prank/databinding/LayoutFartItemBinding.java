/*
 * Holds typed references to the six child views of R.layout.layout_fart_item under its
 * ConstraintLayout root. inflate builds the tree detached and, when asked, adds it to the parent
 * before bind runs. bind finds the children by id in this order: card, image, title, new-mark
 * image, new-mark text and press image. The first lookup that returns null ends the search, and
 * its resource name is reported in a NullPointerException. A layout edited to drop or rename any
 * of these ids therefore fails at bind time, not when the view is first used.
 */
package com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R;

/**
 * Binds a card of the sound grid: card, image, name, badge and press overlay.
 */
public final class LayoutFartItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final ImageView ivCardPress;

  public LayoutFartItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCard,
      @NonNull ImageView ivItem, @NonNull TextView title, @NonNull ImageView ivNew,
      @NonNull TextView tvNew, @NonNull ImageView ivCardPress) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.ivItem = ivItem;
    this.title = title;
    this.ivNew = ivNew;
    this.tvNew = tvNew;
    this.ivCardPress = ivCardPress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the layout's own root; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_fart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFartItemBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so a break leaves it on the first one missing.
    int id;
    // The lookups stop at the first null, so a layout missing both title and tv_new reports only
    // title.
    missingId: {
      id = R.id.iv_card;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.iv_item;
      ImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.iv_new;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.iv_card_press;
      ImageView ivCardPress = ViewBindings.findChildViewById(rootView, id);
      if (ivCardPress == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout means bind needs this layout's own root, not a child
      // of it or a view from another layout.
      return new LayoutFartItemBinding((ConstraintLayout) rootView, ivCard, ivItem, title, ivNew,
          tvNew, ivCardPress);
    }
    // getResourceName gives the package, type and entry name, so the message names exactly which
    // id the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
