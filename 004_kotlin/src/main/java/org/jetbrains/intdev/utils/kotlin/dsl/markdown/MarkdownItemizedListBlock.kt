/*
 * Writes each item after a "* " bullet and follows it with a blank line; an empty list renders
 * nothing.
 */
package org.jetbrains.intdev.utils.kotlin.dsl.markdown

public class MarkdownItemizedListBlock(
    val items: MutableList<MarkdownItemizedListItem> = mutableListOf()
) : MarkdownConstruct {
    override fun render(appendable: Appendable) {
        items.forEach {
            appendable.append("* ")
            it.render(appendable)
            appendable.append("\n\n")
        }
    }

}
