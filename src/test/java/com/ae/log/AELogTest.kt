/*
 * Exercises AELog's install, lookup, export, clear and uninstall paths on the shared singleton. It
 * uses small plugins that record the calls they receive.
 */
package com.ae.log

import com.ae.log.plugin.Plugin
import com.ae.log.plugin.PluginContext
import com.ae.log.plugin.getPlugin
import kotlinx.coroutines.isActive
import org.junit.After
import org.junit.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertNull
import kotlin.test.assertSame
import kotlin.test.assertTrue

class AELogTest {

    private class Logs(private val text: String = "12:00:00 [I] started") : Plugin {
        override val name = "Logs"
        lateinit var context: PluginContext
        var cleared = 0
        var detached = false
        override fun onAttach(context: PluginContext) { this.context = context }
        override fun onDetach() { detached = true }
        override fun onClear() { cleared++ }
        override fun export() = text
    }

    private class Network : Plugin {
        override val name = "Network"
        var logs: Logs? = null
        var cleared = 0
        override fun onAttach(context: PluginContext) { logs = context.getPlugin<Logs>() }
        override fun onClear() { cleared++ }
        override fun export() = "GET /"
    }

    private class Blank : Plugin {
        override val name = "Blank"
        override fun export() = "  \n"
    }

    @After
    fun emptyAELog() = AELog.inspector.plugins.forEach(AELog::uninstall)

    @Test
    fun installedPluginsFindEachOtherExportClearAndDetach() {
        // With nothing installed, export returns the empty string.
        assertEquals("", AELog.export())
        val logs = Logs()
        val network = Network()
        AELog.install(logs)
        AELog.install(Blank())
        AELog.install(network)

        // Network looked up Logs during its own attach, which works because Logs was installed
        // first.
        assertSame(logs, network.logs)
        assertSame(logs, AELog.getPlugin<Logs>())
        assertSame(network, AELog.getPlugin<Network>())
        // Blank's whitespace-only export produces no section, and a blank line separates the
        // sections.
        assertEquals("--- Logs ---\n12:00:00 [I] started\n\n--- Network ---\nGET /", AELog.export())

        AELog.clearAll()
        assertEquals(1, logs.cleared)
        assertEquals(1, network.cleared)

        AELog.uninstall(logs)
        assertTrue(logs.detached)
        // Uninstalling cancels the scope that the plugin was given.
        assertFalse(logs.context.scope.isActive)
        assertNull(AELog.getPlugin<Logs>())
    }

    @Test
    fun samePluginIdReplacesTheEarlierOne() {
        val first = Logs("first")
        AELog.install(first)
        AELog.install(Logs("second"))

        // Both Logs instances share an id, so the second install detaches the first and only
        // "second" is exported.
        assertTrue(first.detached)
        assertEquals("--- Logs ---\nsecond", AELog.export())
    }

    @Test
    fun anonymousPluginWithoutIdIsRefused() {
        val anonymous = object : Plugin {
            override val name = "Anonymous"
        }
        // The failed install must leave the registry empty.
        assertFailsWith<IllegalStateException> { AELog.install(anonymous) }
        assertEquals(emptyList(), AELog.inspector.plugins.plugins.value)
    }
}
