/*
 * Fixed-message Throwable for a reset key that is missing or expired.
 */
package com.elveren.thea.common.account.exceptions

class ResetKeyNotFoundOrExpiredException : Throwable("Clé de réinitialisation introuvable ou expirée")
