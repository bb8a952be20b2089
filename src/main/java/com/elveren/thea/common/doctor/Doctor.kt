/*
 * Holds a doctor's hospital, banner, pricing and description; not Serializable.
 */
package com.elveren.thea.common.doctor

data class Doctor(
    val hospitalName: String,
    val hospitalBannerUrl: String?,
    val pricing: Int,
    val description: String
)
