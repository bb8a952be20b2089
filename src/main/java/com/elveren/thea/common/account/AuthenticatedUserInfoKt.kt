@file:JvmName("AuthenticatedUserInfoKt")

package com.elveren.thea.common.account

/**
 * Wraps rather than copies, so derived values follow the receiver's current fields.
 */
fun AuthenticatedUserBasicInfo.toAuthenticatedUserInfo(): AuthenticatedUserInfo =
    DefaultUserInfo(userBasicInfo = this)
