/*
 * Writes its string unchanged; unary plus on a String creates it.
 */
package org.jetbrains.intdev.utils.kotlin.dsl.markdown

internal class MarkdownPlainTextPart(val text: String) : MarkdownText {
    override fun render(appendable: Appendable) {
        appendable.append(text)
    }
}
