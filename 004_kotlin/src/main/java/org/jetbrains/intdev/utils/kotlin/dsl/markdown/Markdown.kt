/*
 * Root container that keeps its constructs in order: render joins each one's output, and unary
 * plus on a String appends plain text.
 */
package org.jetbrains.intdev.utils.kotlin.dsl.markdown

public class Markdown(val text: MutableList<MarkdownConstruct> = mutableListOf()) :
    MarkdownConstruct {

    public fun render(): String = buildString { render(this) }

    override fun render(appendable: Appendable): Unit =
        text.forEach { it.render(appendable) }

    public operator fun String.unaryPlus() {
        text.add(MarkdownPlainTextPart(this))
    }
}
