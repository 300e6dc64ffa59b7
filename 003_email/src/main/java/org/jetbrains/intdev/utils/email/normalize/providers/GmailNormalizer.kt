/*
 * Addresses at gmail.com, google.com or googlemail.com become gmail.com; STRIPPING_SYMBOL_DOT runs
 * before ADDRESSING_SYMBOL_PLUS, because rules apply in listed order.
 */
package org.jetbrains.intdev.utils.email.normalize.providers

import org.jetbrains.intdev.utils.email.normalize.LocalPartNormalizationRule
import org.jetbrains.intdev.utils.email.normalize.LocalPartNormalizer

object GmailNormalizer : EmailAddressNormalizer(
  domainName = "gmail.com",
  localPartNormalizer = LocalPartNormalizer(
    LocalPartNormalizationRule.STRIPPING_SYMBOL_DOT,
    LocalPartNormalizationRule.ADDRESSING_SYMBOL_PLUS,
  ),
  domainNameAliases = setOf(
    "google.com",
    "googlemail.com",
  ),
)
