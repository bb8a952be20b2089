/*
 * Holds the email, password, phone number and last name for sign-up.
 */
package com.elveren.thea.common.patient

data class SignUpCredentials(
  val email: String,
  val password: String,
  val phoneNumber: String,
  val lastName: String
)
