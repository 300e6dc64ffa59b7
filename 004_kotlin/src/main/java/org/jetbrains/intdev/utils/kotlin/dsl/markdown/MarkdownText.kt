package org.jetbrains.intdev.utils.kotlin.dsl.markdown

/**
 * A Markdown text fragment or a concatenation of other text fragments
 */
interface MarkdownText : MarkdownConstruct
