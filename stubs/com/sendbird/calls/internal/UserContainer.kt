// Stands in for the Sendbird Calls SDK's holder of the signed-in user (not served).
package com.sendbird.calls.internal

import com.sendbird.calls.User

internal interface UserContainer {
    val currentUser: User?
}
