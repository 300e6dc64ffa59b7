/*
 * Bullet entry that hands rendering to its wrapped text block unchanged.
 */
package org.jetbrains.intdev.utils.kotlin.dsl.markdown

public class MarkdownItemizedListItem(val block: MarkdownText) : MarkdownConstruct {
    override fun render(appendable: Appendable) {
        block.render(appendable)
    }

}
