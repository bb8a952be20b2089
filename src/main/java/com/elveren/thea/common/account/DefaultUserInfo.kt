/*
 * Turns a basic profile into full user info by forwarding each basic field to the wrapped object.
 * The three derived values are recomputed on every read, so they follow any change in the wrapped
 * profile.
 */
package com.elveren.thea.common.account

class DefaultUserInfo(private val userBasicInfo: AuthenticatedUserBasicInfo) : AuthenticatedUserInfo {
    /**
     * A user counts as a doctor only if the authority list holds the exact string ROLE_DOCTOR.
     */
    override val isDoctor: Boolean get() = authorities.contains(Authority.ROLE_DOCTOR.name)
    /**
     * Example: with firstName Ann and lastName Lee, this gives "Dr Ann Lee" for a doctor and "Ann
     * Lee" for anyone else.
     */
    override val displayName: String get() = "${if (isDoctor) "Dr " else ""}$firstName $lastName"
    override val fullName: String get() = "$firstName $lastName"
    override val userId: String get() = userBasicInfo.userId
    override val firstName: String get() = userBasicInfo.firstName
    override val lastName: String get() = userBasicInfo.lastName
    override val phoneNumber: String get() = userBasicInfo.phoneNumber
    override val authorities: List<String> get() = userBasicInfo.authorities
    override val email: String get() = userBasicInfo.email
    override val imageUrl: String get() = userBasicInfo.imageUrl
    override val address: String get() = userBasicInfo.address
    override val city: String get() = userBasicInfo.city
    override val country: String get() = userBasicInfo.country
    override val chatLogin: String get() = userBasicInfo.chatLogin
    override val chatPassword: String get() = userBasicInfo.chatPassword
}
