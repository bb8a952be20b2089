/*
 * Read-only contract for the signed-in user's profile fields, role strings and chat credentials,
 * with no logic of its own.
 */
package com.elveren.thea.common.account

interface AuthenticatedUserBasicInfo {
    val userId: String
    val firstName: String
    val lastName: String
    val phoneNumber: String
    val authorities: List<String>
    val email: String
    val imageUrl: String
    val address: String
    val city: String
    val country: String

    val chatLogin: String
    val chatPassword: String
}
