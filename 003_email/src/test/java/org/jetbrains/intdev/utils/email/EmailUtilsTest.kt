/*
 * Tests the email helpers on sample strings, pinning both normal results and failure behavior. A
 * missing address gives an empty string from sanitizeAddress but an IllegalStateException from the
 * lower-case variant and from EmailNormalizer.
 */
package org.jetbrains.intdev.utils.email

import org.jetbrains.intdev.utils.email.normalize.EmailNormalizer
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class EmailUtilsTest {

    @Test
    fun validEmail() {
        assertTrue(validEmail("john.doe+tag@mail.example.com"))
        assertFalse(validEmail("John <john@example.com>"))
        assertFalse(validEmail("john@localhost"))
        // A local part of 250 letters is rejected.
        assertFalse(validEmail("a".repeat(250) + "@x.com"))
    }

    @Test
    fun sanitizeSubject() {
        // Reply and forward prefixes in any case, a bracketed tag and trailing space are all
        // stripped; a subject that is only a prefix becomes empty.
        assertEquals("Topic", "RE: fwd: [EXT] Topic ".sanitizeSubject())
        assertEquals("", "Re:".sanitizeSubject())
    }

    @Test
    fun sanitizeAddress() {
        assertEquals("John.Doe@Example.com", "John Doe <John.Doe@Example.com>".sanitizeAddress())
        assertEquals("john.doe@example.com", "John Doe <John.Doe@Example.com>".sanitizeAddressToLowerCase())
        assertEquals("", "no address here".sanitizeAddress())
        assertThrows<IllegalStateException> { "no address here".sanitizeAddressToLowerCase() }
    }

    @Test
    fun emailThreadId() {
        // Each participant is reduced to its bare address. The repeated c address counts once and
        // the entry with no address counts not at all. The id is therefore the hex of the sum of
        // four hash codes. Because a sum ignores order, swapping sender and recipient keeps the
        // same id.
        val id = emailThreadId("A <a@x.com>", "b@x.com", listOf("c@x.com", "C <c@x.com>", "nobody"), "RE: Topic")
        val expected = "a@x.com".hashCode() + "b@x.com".hashCode() + "c@x.com".hashCode() + "Topic".hashCode()
        assertEquals(Integer.toHexString(expected), id)
        assertEquals(id, emailThreadId("b@x.com", "a@x.com", listOf("c@x.com"), "Topic"))
        // Dropping the c participant removes one term from the sum and so changes the id.
        assertNotEquals(id, emailThreadId("a@x.com", "b@x.com", listOf(), "Topic"))
    }

    @Test
    fun emailNormalizer() {
        // For the Gmail domains the display name, the dots and the plus tag go, and googlemail.com
        // maps to gmail.com. mac.com maps to icloud.com with its tag removed. An unlisted domain
        // keeps dots and tag, and only the case changes.
        assertEquals("johndoe@gmail.com", EmailNormalizer.normalize("John Doe <John.Doe+news@GoogleMail.com>"))
        assertEquals("me@icloud.com", EmailNormalizer.normalize("me+x@mac.com"))
        assertEquals("a.b+c@other.org", EmailNormalizer.normalize("a.b+c@Other.org"))
        assertThrows<IllegalStateException> { EmailNormalizer.normalize("nobody") }
        assertTrue(EmailNormalizer.getSupportedDomains().containsAll(listOf("gmail.com", "googlemail.com", "fastmail.com", "fea.st", "mail.ru", "icloud.com")))
    }
}
