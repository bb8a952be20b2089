/*
 * Declares the main screen's user actions, including opening a file given its absolute path.
 */
package com.elveren.thea.android.ui.main

interface MainActions {
    fun onContactUsClick()
    fun dialPhoneNumber()
    fun localizeUs()
    fun openPrivacyPolicyWebpage()
    fun openWhatsappChat()
    fun shareApp()
    fun openFile(absolutePath: String)
}
