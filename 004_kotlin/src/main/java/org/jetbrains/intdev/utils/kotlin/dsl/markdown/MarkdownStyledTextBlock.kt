package org.jetbrains.intdev.utils.kotlin.dsl.markdown

/**
 * A Markdown text-separator for something like bold text, italic, ... etc.
 */
open class MarkdownStyledTextBlock(text: MutableList<MarkdownText>,
                              val modificator: String
) : MarkdownTextBlock(text) {

    override fun render(appendable: Appendable) {
        // The same marker opens and closes the run, e.g. "**" gives **text**.
        appendable.append(modificator)
        text.forEach { it.render(appendable) }
        appendable.append(modificator)
    }
}
