package org.jetbrains.intdev.utils.kotlin.dsl.table

/**
 * A basic table object. Lets add rows and headers and outputs formatted result
 */
abstract class TableBlock(private val tableContext: TableContext, private val appendable: Appendable) {

    /**
     * The header is written straight away with the same escaping, delimiter and line separator as
     * rows. Output follows call order.
     */
    fun header(values: List<String>) {
        appendable.append(values.joinToString(separator = tableContext.delimiter, postfix = tableContext.lineSeparator) {
            tableContext.escapeFunc(it)
        })
    }

    fun row(values: List<String>) {
        createRow(values)
                .render(tableContext, appendable)
    }

    protected abstract fun createRow(values: List<String>): TableRow
}
