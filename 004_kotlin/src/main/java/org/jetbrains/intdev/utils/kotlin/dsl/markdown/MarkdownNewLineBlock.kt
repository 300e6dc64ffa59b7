/*
 * Stateless node that writes one newline character when rendered.
 */
package org.jetbrains.intdev.utils.kotlin.dsl.markdown

internal class MarkdownNewLineBlock() : MarkdownConstruct {
    override fun render(appendable: Appendable) {
        appendable.append("\n")
    }

}
