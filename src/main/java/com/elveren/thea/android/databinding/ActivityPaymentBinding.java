/*
 * Holds the inflated activity_payment view tree under its LinearLayout root, with typed references
 * to two ComposeViews, the error TextView and the WebView. inflate optionally adds the new view to
 * a parent, then hands off to bind. bind looks the four children up in a fixed order and builds
 * the binding only if every one is present. The first one missing ends the search with an
 * exception naming it.
 */
package com.elveren.thea.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elveren.thea.android.R;

/**
 * Binding for activity_payment: the top ComposeView, the payment WebView, the error text shown in
 * its place, and the bottom ComposeView.
 */
public final class ActivityPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeViewBottom;

  @NonNull
  public final ComposeView composeViewTop;

  @NonNull
  public final TextView paymentError;

  @NonNull
  public final WebView paymentWebview;

  private ActivityPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeViewBottom, @NonNull ComposeView composeViewTop,
      @NonNull TextView paymentError, @NonNull WebView paymentWebview) {
    this.rootView = rootView;
    this.composeViewBottom = composeViewBottom;
    this.composeViewTop = composeViewTop;
    this.paymentError = paymentError;
    this.paymentWebview = paymentWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, because inflating with
    // attachToRoot true would return the parent instead of this layout's root. Then bind would
    // search the wrong view. A true flag with a null parent throws.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so on a break it names exactly the absent view. For
    // example, if both ComposeViews are found but payment_error is missing, the exception reports
    // payment_error and the WebView is never searched.
    missingId: {
      id = R.id.compose_view_bottom;
      ComposeView composeViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (composeViewBottom == null) {
        break missingId;
      }

      id = R.id.compose_view_top;
      ComposeView composeViewTop = ViewBindings.findChildViewById(rootView, id);
      if (composeViewTop == null) {
        break missingId;
      }

      id = R.id.payment_error;
      TextView paymentError = ViewBindings.findChildViewById(rootView, id);
      if (paymentError == null) {
        break missingId;
      }

      id = R.id.payment_webview;
      WebView paymentWebview = ViewBindings.findChildViewById(rootView, id);
      if (paymentWebview == null) {
        break missingId;
      }

      return new ActivityPaymentBinding((LinearLayout) rootView, composeViewBottom, composeViewTop,
          paymentError, paymentWebview);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
