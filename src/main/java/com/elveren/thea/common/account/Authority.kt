/*
 * Role names; ROLE_DOCTOR's name is compared against the user's authority strings.
 */
package com.elveren.thea.common.account

enum class Authority {
    ROLE_DOCTOR
}
