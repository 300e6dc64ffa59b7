/*
 * Tests the Markdown and CSV builders and the CSV readers by comparing exact strings. The Markdown
 * case fixes the line breaks each block adds and how inline marks nest. The CSV case writes quoted
 * fields and reads them back. Further cases cover CR LF line ends, a bare CR inside a field,
 * column selection and a row longer than its header.
 */
package org.jetbrains.intdev.utils.kotlin.dsl

import org.jetbrains.intdev.utils.kotlin.dsl.markdown.br
import org.jetbrains.intdev.utils.kotlin.dsl.markdown.h1
import org.jetbrains.intdev.utils.kotlin.dsl.markdown.h2
import org.jetbrains.intdev.utils.kotlin.dsl.markdown.h3
import org.jetbrains.intdev.utils.kotlin.dsl.markdown.h4
import org.jetbrains.intdev.utils.kotlin.dsl.markdown.h5
import org.jetbrains.intdev.utils.kotlin.dsl.markdown.italic
import org.jetbrains.intdev.utils.kotlin.dsl.markdown.li
import org.jetbrains.intdev.utils.kotlin.dsl.markdown.link
import org.jetbrains.intdev.utils.kotlin.dsl.markdown.md
import org.jetbrains.intdev.utils.kotlin.dsl.markdown.ol
import org.jetbrains.intdev.utils.kotlin.dsl.markdown.p
import org.jetbrains.intdev.utils.kotlin.dsl.markdown.strike
import org.jetbrains.intdev.utils.kotlin.dsl.markdown.strong
import org.jetbrains.intdev.utils.kotlin.dsl.markdown.ul
import org.jetbrains.intdev.utils.kotlin.dsl.table.csv.csv
import org.jetbrains.intdev.utils.kotlin.dsl.table.csv.parseCSV
import org.jetbrains.intdev.utils.kotlin.dsl.table.csv.parseCSVAsMappedValues
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class DslTest {

    @Test
    fun rendersMarkdown() {
        val text = md {
            h1("1"); h2("2"); h3("3"); h4("4"); h5("5")
            p {
                +"Hello "
                strong { +"bold "; italic { +"both" } }
                strike { +"old" }
            }
            link("Docs", "a.md")
            br()
            ul { li { +"x" } }
            ol { li { +"y" }; li { link("z", "z.md") } }
        }.render()
        assertEquals(
            "# 1\n## 2\n### 3\n#### 4\n##### 5\nHello **bold *both***~~old~~\n\n[Docs](a.md)\n* x\n\n1. y\n\n2. [z](z.md)\n\n",
            text
        )
    }

    @Test
    fun writtenCsvReadsBack() {
        val out = StringBuilder()
        csv(out) {
            header(listOf("name", "note"))
            // A comma, a quote and a line break each force quoting, with inner quotes doubled.
            row(listOf("a,b", "say \"hi\"\nbye"))
            // An empty value is written bare, which leaves a trailing comma.
            row(listOf("plain", ""))
        }
        assertEquals("name,note\n\"a,b\",\"say \"\"hi\"\"\nbye\"\nplain,\n", out.toString())
        // dropHead leaves out the header row, and the quoted line break survives the round trip.
        assertEquals(listOf(listOf("a,b", "say \"hi\"\nbye"), listOf("plain", "")), parseCSV(out, dropHead = true))
    }

    @Test
    fun readsCsv() {
        // CR LF ends a row, but a lone CR inside a field stays as data.
        assertEquals(listOf(listOf("a", "b"), listOf("1", "x\ry")), parseCSV("a,b\r\n1,x\ry", false))
        // Only the listed column b is kept, and the final newline adds no empty row.
        assertEquals(listOf(mapOf("b" to "x")), parseCSVAsMappedValues("a,b\n1,x\n", listOf("b")))
        assertEquals(listOf(mapOf("a" to "1", "b" to "x")), parseCSVAsMappedValues("a,b\n1,x"))
        // A row longer than the header has a value with no column name, which throws.
        assertThrows<IndexOutOfBoundsException> { parseCSVAsMappedValues("a\n1,2") }
    }
}
