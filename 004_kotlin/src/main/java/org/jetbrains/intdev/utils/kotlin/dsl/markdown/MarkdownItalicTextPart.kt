/*
 * Italic part: a styled text block built with the "*" marker.
 */
package org.jetbrains.intdev.utils.kotlin.dsl.markdown

internal class MarkdownItalicTextPart(
    text: MutableList<MarkdownText> = mutableListOf()

) : MarkdownStyledTextBlock(text, "*")
