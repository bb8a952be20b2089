/*
 * Binds the toolbar_patient_account_create layout, whose root is an appcompat Toolbar with no
 * child fields, so bind only checks the root for null and casts it.
 */
package com.elveren.thea.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.elveren.thea.android.R;

public final class ToolbarPatientAccountCreateBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  private ToolbarPatientAccountCreateBinding(@NonNull Toolbar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarPatientAccountCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached; the caller must put getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarPatientAccountCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, so the returned view is the Toolbar itself. Attaching
    // through addView needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_patient_account_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarPatientAccountCreateBinding bind(@NonNull View rootView) {
    // A null root is rejected here directly. A non-Toolbar root fails the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ToolbarPatientAccountCreateBinding((Toolbar) rootView);
  }
}
