package com.elveren.thea.android.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.elveren.thea.android.R

/**
 * Back arrow for the patient chat bar. Unlike the other back icons, it has a string content
 * description, so screen readers announce it.
 */
@Composable
internal fun PatientChatAppBarLambda1() {
  Icon(painter = painterResource(id = R.drawable.ic_baseline_keyboard_arrow_left_24),
      contentDescription = stringResource(id = R.string.back),
      tint = MaterialTheme.colors.secondary)
}
