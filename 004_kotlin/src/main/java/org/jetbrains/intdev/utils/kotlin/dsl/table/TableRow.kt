package org.jetbrains.intdev.utils.kotlin.dsl.table

/**
 * A table row or one string in correct format.
 */
abstract class TableRow(private val values: List<String>) {

    fun render(tableContext: TableContext, appendable: Appendable) {
        // Each value is escaped before joining, and every row ends with the line separator.
        appendable.append(values.joinToString(separator = tableContext.delimiter, postfix = tableContext.lineSeparator) {
            tableContext.escapeFunc(it)
        })
    }
}
