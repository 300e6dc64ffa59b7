/*
 * Common contract by which every node writes its Markdown text into an Appendable.
 */
package org.jetbrains.intdev.utils.kotlin.dsl.markdown

public interface MarkdownConstruct {
    public fun render(appendable: Appendable)
}
