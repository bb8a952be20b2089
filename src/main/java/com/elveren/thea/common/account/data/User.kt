package com.elveren.thea.common.account.data

/**
 * Mutable account record; only chatPassword, phoneNumber, imageUrl and the address fields may be
 * null.
 */
data class User(
    var userId: String,
    var firstName: String,
    var lastName: String,
    var chatLogin: String,
    var chatPassword: String? = null,
    var phoneNumber: String? = null,
    var authorities: List<String>,
    var email: String,
    var imageUrl: String? = null,
    var address: String? = null,
    var city: String? = null,
    var country: String? = null
)
