/*
 * Unstyled text block that renders its parts in order with nothing around them; list items use it.
 */
package org.jetbrains.intdev.utils.kotlin.dsl.markdown

internal class MarkdownSimpleTextBlock(text: MutableList<MarkdownText> = mutableListOf()) :
    MarkdownTextBlock(text) {

    override fun render(appendable: Appendable) {
        this.text.forEach {
            it.render(appendable)
        }
    }
}
