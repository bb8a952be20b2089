package com.elveren.thea.android.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.elveren.thea.android.R

/**
 * This is a RowScope extension, so it can only be placed in a Row-based slot such as a button's
 * content.
 */
@Composable
internal fun RowScope.PatientChatAppBarLambda2() {
  Text(text = stringResource(id = R.string.report_an_issue),
        fontSize = 10.sp)
}
