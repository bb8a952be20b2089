/*
 * Stand-in for the Sendbird Chat SDK's user (com.sendbird.android.user), which is not served.
 */
package com.sendbird.android.user

class User(val userId: String, val nickname: String)
