package org.jetbrains.intdev.utils.kotlin.dsl.markdown

/**
 * Just a text concatenation of any kind. I.e. some plain text, something as bold text, etc.
 */
abstract class MarkdownTextBlock(val text: MutableList<MarkdownText> = mutableListOf()) : MarkdownText {

    /**
     * Inside a builder block, +"text" appends a plain text part.
     */
    operator fun String.unaryPlus() {
        text += MarkdownPlainTextPart(this)
    }
}
