/*
 * List entry that renders its wrapped text block with no prefix.
 */
package org.jetbrains.intdev.utils.kotlin.dsl.markdown

public class MarkdownEnumeratedListItem(val block: MarkdownText) : MarkdownConstruct {
    override fun render(appendable: Appendable) {
        block.render(appendable)
    }
}
