/*
 * Holds one account's profile and chat credentials as a mutable data class, and adapts it to the
 * authenticated-user basic info type.
 */
package com.elveren.thea.common.account.data

import com.elveren.thea.common.account.ApiUserBasicInfo
import com.elveren.thea.common.account.AuthenticatedUserBasicInfo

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

/**
 * Wraps this user in ApiUserBasicInfo and hands it back typed as AuthenticatedUserBasicInfo.
 */
fun User.toAuthenticatedUserBasicInfo(): AuthenticatedUserBasicInfo = ApiUserBasicInfo(this)
