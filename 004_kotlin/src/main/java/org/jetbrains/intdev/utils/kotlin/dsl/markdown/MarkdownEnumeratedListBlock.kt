/*
 * Numbers the items from 1 by position and follows each with a blank line, so items a and b give
 * "1. a\n\n2. b\n\n".
 */
package org.jetbrains.intdev.utils.kotlin.dsl.markdown

public class MarkdownEnumeratedListBlock(
    val items: MutableList<MarkdownEnumeratedListItem> = mutableListOf()
) : MarkdownConstruct {
    override fun render(appendable: Appendable) {
        items.forEachIndexed { ind, value ->
            appendable.append("${ind + 1}. ")
            value.render(appendable)
            appendable.append("\n\n")
        }
    }

}
