/*
 * With no aliases, only mail.ru addresses match; their local part gets the ADDRESSING_SYMBOL_PLUS
 * rule and the domain stays mail.ru.
 */
package org.jetbrains.intdev.utils.email.normalize.providers

import org.jetbrains.intdev.utils.email.normalize.LocalPartNormalizationRule
import org.jetbrains.intdev.utils.email.normalize.LocalPartNormalizer

object MailRuNormalizer : EmailAddressNormalizer(
  domainName = "mail.ru", 
  localPartNormalizer = LocalPartNormalizer(LocalPartNormalizationRule.ADDRESSING_SYMBOL_PLUS),
  domainNameAliases = emptySet(),
)
