/*
 * Carries the same four fields as Doctor but implements Serializable.
 */
package com.elveren.thea.common.doctor

import java.io.Serializable

data class DoctorBasicInfo(
    val hospitalName: String,
    val hospitalBannerUrl: String?,
    val pricing: Int,
    val description: String
) : Serializable
