/*
 * Login failure carrying a fixed French message saying email or password is wrong.
 */
package com.elveren.thea.common.account.exceptions

class LoginFailedException : Throwable("Email ou mot de passe incorrect")
