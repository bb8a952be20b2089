/*
 * Header name that JwtAuthenticator sets when retrying a request with a refreshed token.
 */
package com.elveren.thea.common.security

const val AUTHORIZATION = "Authorization"
