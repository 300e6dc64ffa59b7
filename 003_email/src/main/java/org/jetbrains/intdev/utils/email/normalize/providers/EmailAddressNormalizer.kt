/*
 * Holds one provider's rules: an address matches when its domain is the canonical name or an
 * alias, and is rebuilt with the normalized local part.
 */
package org.jetbrains.intdev.utils.email.normalize.providers

import org.jetbrains.intdev.utils.email.normalize.EmailAddress
import org.jetbrains.intdev.utils.email.normalize.LocalPartNormalizer

sealed class EmailAddressNormalizer(
  val domainName: String,
  private val localPartNormalizer: LocalPartNormalizer,
  domainNameAliases: Set<String>,
) {
  val supportedDomains = domainNameAliases + domainName

  fun normalize(emailAddress: EmailAddress): String {
    val normalizedLocalPart = localPartNormalizer.normalize(emailAddress.localPart)
    // The canonical domain replaces any alias, so a googlemail.com address comes back at
    // gmail.com.
    return "${normalizedLocalPart}@${domainName}"
  }

  fun supports(emailAddress: EmailAddress) = emailAddress.domain in supportedDomains
}
