/*
 * Splits the address, after sanitizeAddressToLowerCase, at its first '@' into local part and
 * domain, which the normalizers read; toString joins them back.
 */
package org.jetbrains.intdev.utils.email.normalize

import org.jetbrains.intdev.utils.email.sanitizeAddressToLowerCase

class EmailAddress private constructor(
  val localPart: String,
  val domain: String,
) {
  override fun toString(): String {
    return "${localPart}@${domain}"
  }

  companion object {
    fun build(email: String): EmailAddress {
      val sanitizedEmail = email.sanitizeAddressToLowerCase()
      // Without an '@', both parts get the whole string.
      return EmailAddress(
        sanitizedEmail.substringBefore('@'),
        sanitizedEmail.substringAfter('@')
      )
    }
  }
}
