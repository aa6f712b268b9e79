/*
 * Gives typed access to the views of R.layout.layout_category_item. inflate builds the view tree
 * and hands its root to bind, which looks up each child by id and builds the holder. The lookups
 * run in a fixed order and stop at the first missing view, whose resource name goes into a
 * NullPointerException, so a partly filled binding is never returned. The root is cast to
 * FrameLayout, so a layout with another root type fails with a ClassCastException instead.
 */
package com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alroren.entertainment.pranksounds.airhorn.fartnoise.prank.R;

/**
 * Binds a category of the player's strip: card, image and "new" mark.
 */
public final class LayoutCategoryItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final ImageView ivNew;

  public LayoutCategoryItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCard,
      @NonNull ImageView ivItem, @NonNull ImageView ivNew) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.ivItem = ivItem;
    this.ivNew = ivNew;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the caller must add the
   * root to a parent itself.
   */
  @NonNull
  public static LayoutCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind gets the layout's own root; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCategoryItemBinding bind(@NonNull View rootView) {
    // id names the view being looked up, so a break leaves it on the first one missing.
    int id;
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

      id = R.id.iv_new;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      // The cast holds only when the layout's root is a FrameLayout; calling bind on any other
      // view throws a ClassCastException.
      return new LayoutCategoryItemBinding((FrameLayout) rootView, ivCard, ivItem, ivNew);
    }
    // Reached only through a break, so id holds the first missing view's id: with iv_card found
    // and iv_item absent, the message names iv_item even if iv_new is also gone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
