/*
 * Binds the voice call screen's layout to typed fields. inflate builds the view tree from
 * activity_voice_call and hands its root to bind, which finds thirteen child views by id and
 * passes them, with the root, to the private constructor. Only bind calls that constructor, so
 * every instance comes from bind, and every public field refers to a view in the tree that was
 * bound. The root must be a RelativeLayout. If any of the ids is missing from the layout, bind
 * throws rather than returning a partly filled binding.
 */
package com.elveren.thea.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elveren.thea.android.R;

public final class ActivityVoiceCallBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, handed out only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The constructor sets each public view field once and never reassigns it, so the fields
   * describe only the tree passed to bind. Binding a different tree needs a new instance.
   */
  @NonNull
  public final LinearLayout calleeInfoLayout;

  @NonNull
  public final ComposeView composeViewProfile;

  @NonNull
  public final ImageView imageViewAudioOff;

  @NonNull
  public final ImageView imageViewBluetooth;

  @NonNull
  public final ImageView imageViewDecline;

  @NonNull
  public final ImageView imageViewEnd;

  @NonNull
  public final ImageView imageViewSpeakerphone;

  @NonNull
  public final LinearLayout linearLayoutConnectingButtons;

  @NonNull
  public final LinearLayout linearLayoutRemoteMute;

  @NonNull
  public final RelativeLayout relativeLayoutRingingButtons;

  @NonNull
  public final TextView textViewRemoteMute;

  @NonNull
  public final TextView textViewStatus;

  @NonNull
  public final TextView textViewUserName;

  private ActivityVoiceCallBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout calleeInfoLayout, @NonNull ComposeView composeViewProfile,
      @NonNull ImageView imageViewAudioOff, @NonNull ImageView imageViewBluetooth,
      @NonNull ImageView imageViewDecline, @NonNull ImageView imageViewEnd,
      @NonNull ImageView imageViewSpeakerphone, @NonNull LinearLayout linearLayoutConnectingButtons,
      @NonNull LinearLayout linearLayoutRemoteMute,
      @NonNull RelativeLayout relativeLayoutRingingButtons, @NonNull TextView textViewRemoteMute,
      @NonNull TextView textViewStatus, @NonNull TextView textViewUserName) {
    this.rootView = rootView;
    this.calleeInfoLayout = calleeInfoLayout;
    this.composeViewProfile = composeViewProfile;
    this.imageViewAudioOff = imageViewAudioOff;
    this.imageViewBluetooth = imageViewBluetooth;
    this.imageViewDecline = imageViewDecline;
    this.imageViewEnd = imageViewEnd;
    this.imageViewSpeakerphone = imageViewSpeakerphone;
    this.linearLayoutConnectingButtons = linearLayoutConnectingButtons;
    this.linearLayoutRemoteMute = linearLayoutRemoteMute;
    this.relativeLayoutRingingButtons = relativeLayoutRingingButtons;
    this.textViewRemoteMute = textViewRemoteMute;
    this.textViewStatus = textViewStatus;
    this.textViewUserName = textViewUserName;
  }

  /**
   * Narrows the return type of ViewBinding's getRoot to RelativeLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container and is not attached.
   * The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent is passed only so the inflater can build layout
    // params for the root. Attaching happens through the explicit addView below, because inflating
    // with attachToRoot true would return the parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.activity_voice_call, parent, false);
    // A true attachToParent needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before searching, so a break leaves id holding the first
    // missing view in this order. For example, if only image_view_bluetooth is absent, the three
    // earlier lookups succeed and id ends as R.id.image_view_bluetooth.
    missingId: {
      id = R.id.callee_info_layout;
      LinearLayout calleeInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (calleeInfoLayout == null) {
        break missingId;
      }

      id = R.id.compose_view_profile;
      ComposeView composeViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (composeViewProfile == null) {
        break missingId;
      }

      id = R.id.image_view_audio_off;
      ImageView imageViewAudioOff = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAudioOff == null) {
        break missingId;
      }

      id = R.id.image_view_bluetooth;
      ImageView imageViewBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBluetooth == null) {
        break missingId;
      }

      id = R.id.image_view_decline;
      ImageView imageViewDecline = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDecline == null) {
        break missingId;
      }

      id = R.id.image_view_end;
      ImageView imageViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEnd == null) {
        break missingId;
      }

      id = R.id.image_view_speakerphone;
      ImageView imageViewSpeakerphone = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSpeakerphone == null) {
        break missingId;
      }

      id = R.id.linear_layout_connecting_buttons;
      LinearLayout linearLayoutConnectingButtons = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutConnectingButtons == null) {
        break missingId;
      }

      id = R.id.linear_layout_remote_mute;
      LinearLayout linearLayoutRemoteMute = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutRemoteMute == null) {
        break missingId;
      }

      id = R.id.relative_layout_ringing_buttons;
      RelativeLayout relativeLayoutRingingButtons = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutRingingButtons == null) {
        break missingId;
      }

      id = R.id.text_view_remote_mute;
      TextView textViewRemoteMute = ViewBindings.findChildViewById(rootView, id);
      if (textViewRemoteMute == null) {
        break missingId;
      }

      id = R.id.text_view_status;
      TextView textViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (textViewStatus == null) {
        break missingId;
      }

      id = R.id.text_view_user_name;
      TextView textViewUserName = ViewBindings.findChildViewById(rootView, id);
      if (textViewUserName == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. The cast throws ClassCastException if
      // the bound root is not a RelativeLayout.
      return new ActivityVoiceCallBinding((RelativeLayout) rootView, calleeInfoLayout,
          composeViewProfile, imageViewAudioOff, imageViewBluetooth, imageViewDecline, imageViewEnd,
          imageViewSpeakerphone, linearLayoutConnectingButtons, linearLayoutRemoteMute,
          relativeLayoutRingingButtons, textViewRemoteMute, textViewStatus, textViewUserName);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message reads
    // like "Missing required view with ID: com.elveren.thea.android:id/image_view_bluetooth".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
