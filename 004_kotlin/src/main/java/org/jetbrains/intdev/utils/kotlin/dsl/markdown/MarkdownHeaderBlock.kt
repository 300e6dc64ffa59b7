/*
 * Writes headerLevel hash signs, a space, the text and a newline, so level 2 with "Intro" gives
 * "## Intro\n".
 */
package org.jetbrains.intdev.utils.kotlin.dsl.markdown

public class MarkdownHeaderBlock(val text: String, val headerLevel: Int) :
    MarkdownConstruct {

        override fun render(appendable: Appendable) {
            appendable.append("#".repeat(headerLevel))
            appendable.append(" ")
            appendable.append(text)
            appendable.append("\n")
        }
}
