/*
 * Fills profile views from a call-SDK User: a Compose avatar with a placeholder, a nickname label
 * with a fallback string, and a display name that prefers the nickname over the user ID.
 */
package com.elveren.thea.android.ui.utils

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import com.elveren.thea.android.R
import com.elveren.thea.android.widgets.AvatarImage
import com.sendbird.calls.User

fun setProfileImage(imageUrl: String?, imageViewProfile: ComposeView) {
    // The composition is disposed when the view tree's lifecycle owner is destroyed, not when the
    // view detaches.
    imageViewProfile.setViewCompositionStrategy(
        ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
    )
    imageViewProfile.setContent {
        AvatarImage(80.dp, imageUrl = imageUrl, placeholderResId = R.drawable.icon_avatar)
    }
}

fun setNickname(
    context: Context,
    user: User?,
    textViewNickname: TextView?
) {
    if (user != null && textViewNickname != null) {
        val nickname: CharSequence? = user.nickname
        if (TextUtils.isEmpty(nickname)) {
            textViewNickname.text = context.getString(R.string.calls_empty_nickname)
        } else {
            textViewNickname.text = nickname
        }
    }
}

fun getNicknameOrUserId(user: User?): String {
    // An empty nickname falls back to the user ID, and a null user yields an empty string on
    // either branch.
    return if (user?.nickname.isNullOrEmpty()) {
        user?.userId ?: ""
    } else {
        user?.nickname ?: ""
    }
}
