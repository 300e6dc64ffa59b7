package org.jetbrains.intdev.utils.kotlin.dsl.table

/**
 * A table context. I.e. stores some configuration and settings for the table output.
 */
data class TableContext(
        val delimiter: String,
        val lineSeparator: String,
        val escapeFunc: (String) -> String
)
