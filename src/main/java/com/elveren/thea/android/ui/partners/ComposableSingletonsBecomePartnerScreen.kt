package com.elveren.thea.android.ui.partners

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * These hold single shared instances of the two item lambdas. Callers reuse the same instances
 * instead of creating new ones.
 */
internal object ComposableSingletonsBecomePartnerScreen {
    val `lambda-1`: @Composable LazyItemScope.() -> Unit = becomePartnerLogoItem

    val `lambda-2`: @Composable LazyItemScope.() -> Unit = becomePartnerPartnersItem
}
