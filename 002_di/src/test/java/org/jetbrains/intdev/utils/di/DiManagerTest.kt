/*
 * Exercises DiManager over the fixtures package, whose init and destroy hooks append to the shared
 * events list. Repeated or overlapping package prefixes and repeated init or destroy calls still
 * run each hook once, and destroy runs in the reverse of init order. An object excluded with
 * AutoInit.ignore is skipped until it is enabled again. The second test checks that bindings
 * declared in the config package reach the global container.
 */
package org.jetbrains.intdev.utils.di

import org.jetbrains.intdev.utils.di.fixtures.Other
import org.jetbrains.intdev.utils.di.fixtures.events
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class DiManagerTest {
    private val fixtures = "org.jetbrains.intdev.utils.di.fixtures"

    @Test
    fun initAndDestroyRunOnceInPriorityOrder() {
        AutoInit.ignore(Other)
        // Overlapping prefixes find the same objects twice; each still runs once.
        DiManager.init(listOf(fixtures, "$fixtures.config", fixtures))
        assertEquals(listOf("init declarations", "init jobs with bound"), events)
        AutoInit.enable(Other)
        // This second init runs only the newly enabled object; hooks already run are not repeated.
        DiManager.init(listOf(fixtures))
        DiManager.destroy(listOf(fixtures, fixtures))
        DiManager.destroy(listOf(fixtures))
        assertEquals(
            listOf(
                "init declarations", "init jobs with bound", "init other",
                "destroy other", "destroy jobs", "destroy declarations"
            ),
            events
        )
    }

    @Test
    fun configBindingsReachGlobalContainer() {
        DiManager.init(listOf("$fixtures.config"))
        assertEquals("bound", diDirectInstance<String>())
        val delegated: String by diDelegatedInstance()
        assertEquals("bound", delegated)
        // No Int is bound, so the try form gives null.
        assertNull(diTryDirectInstance<Int>())
    }
}
