/*
 * Watches MySQL Connector/J profiler events and logs a warning, with the SQL of a caller-set
 * Exposed query and a stack trace, when the driver reports a too-large result set. The driver
 * calls processEvent, which wraps its arguments into an event for consumeEvent. The companion's
 * mysqlSession gets the driver Session behind a JDBC connection.
 */
package org.jetbrains.intdev.utils.db

import com.mysql.cj.MysqlConnection
import com.mysql.cj.Session
import com.mysql.cj.log.Log
import com.mysql.cj.log.ProfilerEvent
import com.mysql.cj.log.ProfilerEventHandler
import com.mysql.cj.log.ProfilerEventImpl
import com.mysql.cj.Messages
import com.mysql.cj.protocol.Resultset
import java.sql.Connection
import javax.sql.PooledConnection
import org.jetbrains.exposed.sql.Query
import org.jetbrains.exposed.sql.QueryBuilder
import org.jetbrains.exposed.sql.exposedLogger
import org.jetbrains.intdev.utils.kotlin.withStackTrace
import org.slf4j.LoggerFactory

class TraceLargeForUpdatesInterceptor : ProfilerEventHandler {

    /**
     * Set from outside; while null, consumeEvent logs nothing. init and destroy clear it.
     */
    var lastQuery: Query? = null

    override fun consumeEvent(event: ProfilerEvent?) {
        lastQuery?.let { query ->
            // Usage events carry the driver's warnings
            if (event?.eventType == ProfilerEvent.TYPE_USAGE && event.message.startsWith(largeResultSetMessage)) {
                exposedLogger.warn("Too large result set under FOR UPDATE: \n\t" +
                        "Query: ${query.prepareSQL(QueryBuilder(false))}\n\t" +
                        "Message: ${event.message.substringBefore('.')}".withStackTrace()
                )
            }
        }
    }

    override fun processEvent(
        eventType: Byte,
        session: Session?,
        query: com.mysql.cj.Query?,
        resultSet: Resultset?,
        eventDuration: Long,
        eventCreationPoint: Throwable?,
        message: String?
    ) {
        // The driver calls only processEvent; the event is handed on to consumeEvent.
        consumeEvent(ProfilerEventImpl(eventType, session?.hostInfo?.host ?: "", session?.hostInfo?.database ?: "",
            session?.threadId ?: -1, query?.id ?: -1, resultSet?.resultId ?: -1, eventDuration,
            session?.queryTimingUnits ?: "", eventCreationPoint, message))
    }

    override fun init(log: Log?) {
        lastQuery = null
    }

    override fun destroy() {
        lastQuery = null
    }

    companion object {

        private val logger = LoggerFactory.getLogger(TraceLargeForUpdatesInterceptor::class.java)

        /**
         * Keeps only the localized template's text before its "{0}" placeholder, so the prefix
         * match works whatever value the driver fills in.
         */
        private val largeResultSetMessage by lazy {
            Messages.getString("ResultSet.Too_Large_Result_Set").substringBefore("{0}")
        }

        fun mysqlSession(connection: Connection): Session? {
            fun resolveMysqlConnection(connection: Connection): MysqlConnection? {
                // A PooledConnection yields its physical connection; any other connection is
                // unwrapped to Connection.
                val resolved: Connection = (connection as? PooledConnection)?.connection
                    ?: connection.unwrap(Connection::class.java)

                if (resolved is MysqlConnection) return resolved

                logger.warn("Can't resolve MysqlConnection instance from ${connection::class.simpleName}".withStackTrace())
                // The caller gets a null Session.
                return null
            }

            return resolveMysqlConnection(connection)?.session
        }
    }
}
