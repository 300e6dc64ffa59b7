package org.jetbrains.intdev.utils.email.normalize

/**
 * [LocalPartNormalizationRule] is a collection of rules that can be used to normalize
 * the local part of an email.
 *
 * @param normalization Represents rule which accepts local part and normalizes it according to this rule.
 **/
enum class LocalPartNormalizationRule(val normalization: (String) -> String) {
    /**
     * The [STRIPPING_SYMBOL_DOT] rule strips out all dots from the local part.
     */
    STRIPPING_SYMBOL_DOT({ localPart -> localPart.replace(".", "") }),

    /**
     * The [ADDRESSING_SYMBOL_MINUS] rule strips out all the text after the Minus symbol
     * in the local part.
     */
    ADDRESSING_SYMBOL_MINUS({ localPart -> localPart.substringBefore('-') }),

    /**
     * The [ADDRESSING_SYMBOL_PLUS] rule strips out all the text after the Plus symbol
     * in the local part.
     */
    ADDRESSING_SYMBOL_PLUS({ localPart -> localPart.substringBefore('+') }),

    /**
     * The [REPLACING_MINUS_SYMBOL_TO_DOT_SYMBOL] rule replaces all Minus symbols with Dot symbols.
     */
    REPLACING_MINUS_SYMBOL_TO_DOT_SYMBOL({ localPart -> localPart.replace('-', '.') })
}
