/*
 * Tests ConfigChain over a TOML provider followed by an environment provider, read both through
 * delegated properties and through direct get calls. Keys are dotted TOML paths, and a property
 * given no key uses its own name. Values are converted to the requested type, and after reset the
 * properties still read the same values.
 */
package org.jetbrains.intdev.utils.kotlin.config

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.tomlj.Toml

class ConfigChainTest {
    private val toml = Toml.parse(
        """
        name = "from+toml"
        [server]
        port = 8080
        debug = true
        hosts = ["a", "b"]
        """.trimIndent()
    )

    // CONFIG_CHAIN_TEST is set by surefire (004_kotlin/pom.xml); TOML is looked up first.
    private val chain = ConfigChain(TomlConfigProvider(toml), EnvVarConfigProvider())

    private val port: Int by chain.provided("server.port")
    /**
     * No key is given, so the property name, name, is looked up.
     */
    private val name: String by chain.provided()
    private val fallback: String by chain.provided("absent", "default")
    private val missing: String by chain.provided("absent")
    private val optional: String? by chain.provided("absent")

    @Test
    fun readsTomlThenEnvironment() {
        assertEquals(8080, port)
        // The TOML holds from+toml, yet the chain gives a space in place of the plus.
        assertEquals("from toml", name)
        assertEquals(true, chain.get<Boolean>("server.debug"))
        assertEquals(listOf("a", "b"), chain.get<List<*>>("server.hosts"))
        // TOML lacks this key, so the environment provider answers and its text converts to Int.
        assertEquals(42, chain.get<Int>("CONFIG_CHAIN_TEST"))
        // A default is taken only when no provider has the key.
        assertEquals(42, chain.get("CONFIG_CHAIN_TEST", 0))
        assertEquals("default", fallback)
        assertNull(optional)
        // A non-null property with no value and no default throws when read, while the nullable
        // one gives null.
        assertThrows<IllegalStateException> { missing }
        // Text that is not a number fails in parsing; a type with no conversion at all raises
        // DeserializationException instead.
        assertThrows<NumberFormatException> { chain.get<Int>("name") }
        assertThrows<DeserializationException> { chain.get<Thread>("name") }
        chain.reset()
        assertEquals(8080, port)
    }
}
