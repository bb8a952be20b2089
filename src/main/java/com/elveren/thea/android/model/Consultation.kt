/*
 * Holds the display data for one consultation entry, with a default drawable used as the avatar
 * when none is given.
 */
package com.elveren.thea.android.model

import androidx.annotation.DrawableRes
import com.elveren.thea.android.R

data class Consultation(
    val firstName: String,
    val lastName: String,
    @DrawableRes val avatarResId: Int = R.drawable.default_user,
    val consultedAt: String,
    val age: Int,
    val state: Int,
    val disease: String,
    val lastDoctorName: String,
    val count: Int,
    val rating: Int,
)
