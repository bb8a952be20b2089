/*
 * Binds the dialog_call_permissions layout. inflate builds the tree and passes its root to bind,
 * which finds eight child views by id (two buttons, one text view and five image views) and hands
 * them, with the LinearLayout root, to the private constructor. Only bind calls that constructor,
 * so every field of an instance refers to a view in the bound tree. The first id missing from the
 * tree stops bind with a NullPointerException that names that id.
 */
package com.elveren.thea.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elveren.thea.android.R;

public final class DialogCallPermissionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The constructor sets each of these once and never changes them, so they belong only to the
   * tree that was passed to bind.
   */
  @NonNull
  public final ImageView bluetoothImv;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView cameraImv;

  @NonNull
  public final ImageView microphoneImv;

  @NonNull
  public final TextView permissionText;

  @NonNull
  public final ImageView plusBluetoothImv;

  @NonNull
  public final ImageView plusCameraImv;

  private DialogCallPermissionsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bluetoothImv, @NonNull Button btnCancel, @NonNull Button btnContinue,
      @NonNull ImageView cameraImv, @NonNull ImageView microphoneImv,
      @NonNull TextView permissionText, @NonNull ImageView plusBluetoothImv,
      @NonNull ImageView plusCameraImv) {
    this.rootView = rootView;
    this.bluetoothImv = bluetoothImv;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.cameraImv = cameraImv;
    this.microphoneImv = microphoneImv;
    this.permissionText = permissionText;
    this.plusBluetoothImv = plusBluetoothImv;
    this.plusCameraImv = plusCameraImv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching; the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's LinearLayout root rather than
    // the parent. Attaching is done by addView, which throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.dialog_call_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallPermissionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and id is set before each search, so a break leaves it at the
    // first absent view. If btn_continue were missing, bluetooth_imv and btn_cancel would be found
    // first, and id would end as R.id.btn_continue.
    missingId: {
      id = R.id.bluetooth_imv;
      ImageView bluetoothImv = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothImv == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.camera_imv;
      ImageView cameraImv = ViewBindings.findChildViewById(rootView, id);
      if (cameraImv == null) {
        break missingId;
      }

      id = R.id.microphone_imv;
      ImageView microphoneImv = ViewBindings.findChildViewById(rootView, id);
      if (microphoneImv == null) {
        break missingId;
      }

      id = R.id.permission_text;
      TextView permissionText = ViewBindings.findChildViewById(rootView, id);
      if (permissionText == null) {
        break missingId;
      }

      id = R.id.plus_bluetooth_imv;
      ImageView plusBluetoothImv = ViewBindings.findChildViewById(rootView, id);
      if (plusBluetoothImv == null) {
        break missingId;
      }

      id = R.id.plus_camera_imv;
      ImageView plusCameraImv = ViewBindings.findChildViewById(rootView, id);
      if (plusCameraImv == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new DialogCallPermissionsBinding((LinearLayout) rootView, bluetoothImv, btnCancel,
          btnContinue, cameraImv, microphoneImv, permissionText, plusBluetoothImv, plusCameraImv);
    }
    // Converts the numeric id to its package:type/entry name, so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
