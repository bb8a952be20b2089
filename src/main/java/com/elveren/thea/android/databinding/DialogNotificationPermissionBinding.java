/*
 * Binds the dialog_notification_permission layout, exposing its two MaterialButtons through
 * fields. bind fills those fields after finding both buttons by id under the LinearLayout root,
 * and it throws NullPointerException naming the first id it cannot find.
 */
package com.elveren.thea.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elveren.thea.android.R;

public final class DialogNotificationPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once by the constructor and never reassigned.
   */
  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnContinue;

  private DialogNotificationPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnContinue) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params. Attaching is done through addView so that bind
    // gets the dialog root; a true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_notification_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationPermissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // btn_cancel is looked up before btn_continue, so if both are absent the error names
      // btn_cancel.
      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new DialogNotificationPermissionBinding((LinearLayout) rootView, btnCancel,
          btnContinue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
