/*
 * Adds derived values to the basic profile, and any basic profile can be wrapped in
 * DefaultUserInfo to supply them.
 */
package com.elveren.thea.common.account

interface AuthenticatedUserInfo: AuthenticatedUserBasicInfo {
    val isDoctor: Boolean
    val displayName: String
    val fullName: String
}

fun AuthenticatedUserBasicInfo.toAuthenticatedUserInfo(): AuthenticatedUserInfo =
    DefaultUserInfo(userBasicInfo = this)
