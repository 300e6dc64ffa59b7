package org.jetbrains.intdev.utils.email.normalize

import org.jetbrains.intdev.utils.email.normalize.providers.EmailAddressNormalizer

/**
 * Providers are found by reflection over the sealed subclasses. A subclass that is not an object
 * makes the cast fail while this object initializes.
 */
object EmailNormalizer {

  // Every provider is an object subclass of the sealed EmailAddressNormalizer
  private val normalizers = EmailAddressNormalizer::class
    .sealedSubclasses
    .map { it.objectInstance as EmailAddressNormalizer }

  fun normalize(email: String): String {
    val emailAddress = EmailAddress.build(email)

    val suitableNormalizers = normalizers.filter { it.supports(emailAddress) }

    // Domain sets must not overlap between providers, or every address on a shared domain throws
    // IllegalStateException.
    return when {
      // No need to normalize, use original email (with sanitizing applied)
      suitableNormalizers.isEmpty() -> emailAddress.toString()

      // If proper normalization rules are found, normalize
      suitableNormalizers.size == 1 ->
        suitableNormalizers.single().normalize(emailAddress)

      // If there are several suitable normalizers, something is wrong, should never happen
      else ->
        error(
          "Several normalizers found for $email: ${suitableNormalizers.joinToString { it.domainName }}"
        )
    }
  }

  /**
   * Includes each canonical domain. Order follows sealedSubclasses.
   */
  fun getSupportedDomains(): List<String> = normalizers.flatMap { it.supportedDomains }
}
