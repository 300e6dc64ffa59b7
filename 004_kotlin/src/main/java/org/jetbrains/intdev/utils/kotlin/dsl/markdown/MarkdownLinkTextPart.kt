/*
 * Writes inline link syntax, so text "docs" with url "u" gives "[docs](u)".
 */
package org.jetbrains.intdev.utils.kotlin.dsl.markdown

internal class MarkdownLinkTextPart(val text: String, val url: String) : MarkdownText {

    override fun render(appendable: Appendable) {
        appendable.append("[" + text + "](" + url + ")")
    }

}
