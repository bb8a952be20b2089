package com.elveren.thea.android.ui.destinations
