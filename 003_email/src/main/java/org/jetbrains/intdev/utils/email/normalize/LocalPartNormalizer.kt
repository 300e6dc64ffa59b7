/*
 * Passes the local part through each rule's normalization in turn, each rule receiving the
 * previous rule's output.
 */
package org.jetbrains.intdev.utils.email.normalize

class LocalPartNormalizer(
  private vararg val normalizationRules: LocalPartNormalizationRule,
) {

  fun normalize(localPart: String): String {
    return normalizationRules // NOTE: order is important
      .fold(localPart) { normalized, normalizationRule ->
        normalizationRule.normalization(normalized)
      }
  }
}
