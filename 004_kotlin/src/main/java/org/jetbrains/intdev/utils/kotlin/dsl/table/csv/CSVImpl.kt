/*
 * Runs body on a new CsvBlock over appendable and returns that block.
 */
package org.jetbrains.intdev.utils.kotlin.dsl.table.csv

fun csv(appendable: Appendable, body: CsvBlock.() -> Unit): CsvBlock {
    val csvBlock = CsvBlock(appendable)
    body(csvBlock)
    return csvBlock
}
