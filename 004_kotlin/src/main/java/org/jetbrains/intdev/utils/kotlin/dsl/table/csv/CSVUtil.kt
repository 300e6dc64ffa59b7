/*
 * Parses CSV text one character at a time into rows of fields, handling quoted fields, doubled
 * quotes and CRLF line ends; the mapped variant turns each row after the first into a map keyed by
 * the first row, optionally keeping only chosen columns.
 */
package org.jetbrains.intdev.utils.kotlin.dsl.table.csv

fun parseCSV(data: CharSequence, dropHead: Boolean) : List<List<String>> {
    val result = ArrayList<MutableList<String>>()
    val line = ArrayList<String>()
    val field = ArrayList<Char>()

    var isEscaped = false
    var skipNext = false

    fun flushField() {
        line.add(String(field.toCharArray()))
        field.clear()
    }

    fun flushLine() {
        flushField()
        result.add(ArrayList(line))
        line.clear()
    }

    for (i in 0..(data.length -1)) {
        val c = data[i]
        when {
            // skipNext drops the second character of a doubled quote or of a CRLF pair.
            skipNext -> skipNext = false
            c == '"' && !isEscaped -> {
                isEscaped = true
            }
            // Inside quotes, a doubled quote yields one literal quote, so "a""b" gives a"b.
            c == '"' && isEscaped && i + 1 < data.length && data[i + 1] == '"' -> {
                field += '"'
                skipNext = true
            }
            c == '"' && isEscaped -> {
                isEscaped = false
            }
            c == ',' && !isEscaped -> flushField()
            c == '\n' && !isEscaped -> flushLine()
            c == '\r' && !isEscaped && i + 1 < data.length && data[i + 1] == '\n' -> {
                flushLine()
                skipNext = true
            }
            else -> field += c
        }
    }
    // Text without a final newline still flushes its last line, and empty input gives no rows.
    if (data.isNotEmpty() && data.last() != '\n') {
        flushLine()
    }

    return if (dropHead) {
        result.drop(1)
    } else {
        result
    }
}

fun parseCSVAsMappedValues(data: CharSequence, fields: List<String> = emptyList()): List<Map<String, String>> {
    val list = parseCSV(data, false)

    // Empty input makes list[0] throw.
    val header = list[0]
    val report = list.drop(1)

    return report.map { row ->
        row.mapIndexedNotNull { index, s ->
            val key = header[index]
            // An empty fields list keeps every column.
            if (fields.isEmpty() || key in fields) {
                key to s
            } else {
                null
            }
        }.toMap()
    }
}
