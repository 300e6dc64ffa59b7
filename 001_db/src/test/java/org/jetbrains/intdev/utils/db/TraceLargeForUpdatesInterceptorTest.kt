/*
 * Checks, against a live MySQL or MariaDB server, that the profiler event handler named in the
 * JDBC URL writes a warning about an oversized result set read under FOR UPDATE. The URL turns on
 * the driver's usage advisor with a result set size threshold of 2 rows, and the handler class is
 * given by name so the driver creates it per connection. Log output is read by swapping System.err
 * around the work. A second test checks that a connection of another kind yields no session and a
 * logged message.
 */
package org.jetbrains.intdev.utils.db

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.lang.reflect.Proxy
import java.sql.Connection
import org.jetbrains.exposed.sql.Database
import org.jetbrains.exposed.sql.SchemaUtils
import org.jetbrains.exposed.sql.Table
import org.jetbrains.exposed.sql.batchInsert
import org.jetbrains.exposed.sql.selectAll
import org.jetbrains.exposed.sql.transactions.transaction
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

object Items : Table("items") {
    val id = integer("id")
}

class TraceLargeForUpdatesInterceptorTest {
    /** MariaDB or MySQL, from the setting TEST_DB_URL. */
    private val url = (System.getenv("TEST_DB_URL") ?: "jdbc:mysql://localhost:3306/test") +
        "?useUsageAdvisor=true&resultSetSizeThreshold=2&profilerEventHandler=" +
        TraceLargeForUpdatesInterceptor::class.java.name

    /** Runs [body] and gives what was written to System.err, where slf4j-simple logs. */
    private fun stderrOf(body: () -> Unit): String {
        // Kept so the finally block can put it back even when body throws; otherwise later output
        // would keep going into the captured buffer.
        val err = System.err
        val captured = ByteArrayOutputStream()
        // Autoflush is on so each println reaches the buffer before it is turned into a string.
        System.setErr(PrintStream(captured, true))
        try {
            body()
        } finally {
            System.setErr(err)
        }
        return captured.toString()
    }

    @Test
    fun warnsOfLargeResultSetUnderForUpdate() {
        val db = Database.connect(url, user = "root", password = "")
        val log = stderrOf {
            transaction(db) {
                SchemaUtils.drop(Items)
                SchemaUtils.create(Items)
                Items.batchInsert(1..5) { this[Items.id] = it }
                // Reaches the handler instance the driver made for this connection so the test can
                // set its lastQuery; the cast fails if no session or no such handler is found.
                val handler = TraceLargeForUpdatesInterceptor.mysqlSession(connection.connection as Connection)
                    ?.profilerEventHandler as TraceLargeForUpdatesInterceptor
                Items.selectAll().forUpdate().toList()
                handler.lastQuery = Items.selectAll().forUpdate()
                // Two rows do not exceed the threshold of 2, so this plain read between the FOR
                // UPDATE reads should not warn.
                Items.selectAll().limit(2).toList()
                handler.lastQuery!!.toList()
                SchemaUtils.drop(Items)
            }
        }
        // Counts matches by splitting: n occurrences give n + 1 pieces. The log itself is the
        // failure message. Both 5-row FOR UPDATE reads together may yield only one warning.
        assertEquals(1, log.split("Too large result set under FOR UPDATE").size - 1, log)
        assertTrue("Query: SELECT items.id FROM items FOR UPDATE" in log, log)
        assertTrue("Message: Result set size of 5 rows is larger than" in log, log)
    }

    @Test
    fun noSessionForOtherConnections() {
        // Every call on this proxy returns the proxy itself, so it is a Connection but not the
        // driver's own class.
        val other = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Connection::class.java)) { proxy, _, _ -> proxy }
        val log = stderrOf { assertNull(TraceLargeForUpdatesInterceptor.mysqlSession(other as Connection)) }
        assertTrue("Can't resolve MysqlConnection instance" in log, log)
    }
}
