package org.jetbrains.intdev.utils.email

import javax.mail.internet.AddressException
import javax.mail.internet.InternetAddress
import org.jetbrains.intdev.utils.kotlin.trimToNull

const val EMAIL_PATTERN =
    "[a-zA-Z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-zA-Z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-zA-Z0-9](?:[a-zA-Z0-9-]*[a-zA-Z0-9])?\\.)+[a-zA-Z0-9][a-zA-Z0-9-]*[a-zA-Z0-9]"

private val EMAIL_PATTERN_REGEX = Regex(EMAIL_PATTERN)

fun validEmail(email: String): Boolean {
    return when {
        email.length !in 1..255 -> false
        EMAIL_PATTERN_REGEX.matches(email) -> true
        else -> false
    }
}

/**
 * Clean email subject from prefixes like RE:, FWD:, etc.
 */
fun String.sanitizeSubject(): String {
    var subject = this

    val emailReplyPrefixes = setOf(
        "RE:",        // English (standard)
        "FWD:",       // English (standard)
        "FW:",        // English (Outlook/variation)
        "RV:",
        "ENC:",
        "AW:",        // German (Antwort / Reply)
        "WG:",        // German (Weiterleitung / Forward)
        "Antwort:",   // German (Reply)
        "R:",         // Italian (Re)
        "I:",         // Italian (Inoltra / Forward)
        "Odp:",       // Polish (Odpowiedź / Reply)
        "Pd:",        // Polish (Przekaż dalej / Forward)
        "SV:",        // Swedish / Norwegian (Svar / Reply)
        "VS:",        // Finnish (Vastaus / Reply)
        "VL:",        // Finnish (Välitä / Forward)
        "VB:",
        "FS:",
        "REF:",
        "TR:",        // French (Transfert / Forward)
        "回复:",       // Chinese (Simplified)
        "转发:",       // Chinese (Simplified)
        "回覆:",       // Chinese (Traditional)
        "轉寄:",       // Chinese (Traditional)
        "На:",
        "Update:",
        "[EXT]",
        "[EXTERNAL]",
        "[BULK]",
        "[Request received]",
        "[JetBrains SANDBOX]",
        "[Marketo email bounced]",
        "[JetBrains]",
        "[Opened Marketo email]",
        "Request received:",
        "JetBrains:",
        "We are Solving ticket:",
        "Pending request:",
        "Notice before the due date -",
        "Please reply here instead |",
        "Please reply here instead"
    )

    while (true) {
        subject = subject.trim()
        // Prefixes are tried in the listed order, so "Please reply here instead |" wins over its
        // shorter form. The loop strips repeatedly: "RE: FWD: Hi" becomes "Hi", and "RE:" alone
        // becomes "".
        val match = emailReplyPrefixes.find { subject.startsWith(it, ignoreCase = true) }
        if (match == null) return subject
        subject = subject.substring(match.length)
    }
}

/**
 * Retain only the email address from a string. The matched address is validated
 * using [InternetAddress.validate].
 *
 * Returns an empty string (if no valid email is found) to avoid exceptions
 */
fun String.sanitizeAddress(): String {
    val trimmed = this.trimToNull() ?: return ""
    // The pattern is unanchored, so the address is found inside text such as "Name <address>".
    val match = EMAIL_PATTERN_REGEX
        .findAll(trimmed)
        .map { it.value.trim() }
        .firstOrNull { addr ->
            addr.isNotEmpty() && try {
                InternetAddress(addr).validate()
                true
            } catch (e: AddressException) {
                false
            }
        }
    return match ?: ""
}

fun String.sanitizeAddressToLowerCase(): String {
    val sanitized = sanitizeAddress().lowercase()

    // Throws instead of returning an empty address.
    return sanitized.ifEmpty { throw IllegalStateException("Invalid email: $this") }
}

fun emailThreadId(from: String, to: String, cc: List<String>, subject: String): String {
    // Distinct, so a repeated cc address counts once; entries with no valid address are dropped.
    val cleanCc = cc.mapNotNull { it.sanitizeAddress().trimToNull() }.distinct()

    // An invalid address sanitizes to "", which hashes to 0.
    val fromHash = from.sanitizeAddress().hashCode()
    val toHash = to.sanitizeAddress().hashCode()
    val subjectHash = subject.sanitizeSubject().hashCode()

    // assume that cc order is not important
    val ccSum = cleanCc.sumOf { it.hashCode() }
    // Int addition wraps on overflow, and the sum ignores order, so swapping from and to gives the
    // same id. A negative total prints as eight hex digits, e.g. -1 becomes "ffffffff".
    val total = fromHash + toHash + subjectHash + ccSum

    // convert to a hex string
    return Integer.toHexString(total)
}
