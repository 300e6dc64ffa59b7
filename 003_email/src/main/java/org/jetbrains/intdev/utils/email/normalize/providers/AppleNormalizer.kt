/*
 * Addresses at icloud.com, mac.com or me.com are rewritten to icloud.com, with only the
 * ADDRESSING_SYMBOL_PLUS rule applied to the local part.
 */
package org.jetbrains.intdev.utils.email.normalize.providers

import org.jetbrains.intdev.utils.email.normalize.LocalPartNormalizationRule
import org.jetbrains.intdev.utils.email.normalize.LocalPartNormalizer

object AppleNormalizer : EmailAddressNormalizer(
  domainName = "icloud.com",
  localPartNormalizer = LocalPartNormalizer(LocalPartNormalizationRule.ADDRESSING_SYMBOL_PLUS),
  domainNameAliases = setOf(
    "mac.com",
    "me.com",
  ),
)
