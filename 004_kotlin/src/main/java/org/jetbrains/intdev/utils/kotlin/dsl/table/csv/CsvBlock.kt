package org.jetbrains.intdev.utils.kotlin.dsl.table.csv

import org.jetbrains.intdev.utils.kotlin.dsl.table.TableBlock
import org.jetbrains.intdev.utils.kotlin.dsl.table.TableContext
import org.jetbrains.intdev.utils.kotlin.dsl.table.TableRow

/**
 * Comma separated table; a value holding a comma, a quote or a line break is quoted, its quotes doubled.
 */
class CsvBlock(appendable: Appendable) : TableBlock(TableContext(",", "\n", ::escape), appendable) {

    override fun createRow(values: List<String>): TableRow = object : TableRow(values) {}

    private companion object {
        fun escape(value: String): String =
            if (value.none { it in ",\"\n\r" }) value else "\"${value.replace("\"", "\"\"")}\""
    }
}
