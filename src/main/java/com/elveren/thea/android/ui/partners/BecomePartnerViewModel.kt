package com.elveren.thea.android.ui.partners

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * ViewModel for the Become Partner screen
 */
class BecomePartnerViewModel @Inject constructor() : ViewModel()
