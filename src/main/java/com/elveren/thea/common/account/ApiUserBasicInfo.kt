/*
 * Adapts a User to AuthenticatedUserBasicInfo through getters that read the wrapped user on every
 * access, so no value is copied or cached here.
 */
package com.elveren.thea.common.account

import com.elveren.thea.common.account.data.User

/**
 * The account delivered by the API seen as AuthenticatedUserBasicInfo; its missing optional fields
 * read as empty strings.
 */
class ApiUserBasicInfo(private val user: User) : AuthenticatedUserBasicInfo {
    override val userId: String get() = user.userId
    override val firstName: String get() = user.firstName
    override val lastName: String get() = user.lastName
    /**
     * A null phone number reads as an empty string, as do the other nullable fields below, so
     * through this interface a missing value looks the same as a blank one.
     */
    override val phoneNumber: String get() = user.phoneNumber ?: ""
    override val authorities: List<String> get() = user.authorities
    override val email: String get() = user.email
    override val imageUrl: String get() = user.imageUrl ?: ""
    override val address: String get() = user.address ?: ""
    override val city: String get() = user.city ?: ""
    override val country: String get() = user.country ?: ""
    override val chatLogin: String get() = user.chatLogin
    override val chatPassword: String get() = user.chatPassword ?: ""
}
