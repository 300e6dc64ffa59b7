/*
 * Builder functions that make up a Kotlin DSL: md opens a root Markdown, and each call inside a
 * lambda appends one or more nodes to its receiver's list in call order. Styled parts and lists
 * first create a child node, then run the lambda with that child as receiver so nested calls fill
 * it, and only then add the finished child to the parent. No text is produced here; output comes
 * later, when the finished tree is rendered.
 */
package org.jetbrains.intdev.utils.kotlin.dsl.markdown

public fun md(body: (Markdown.() -> Unit)): Markdown {
    val text = Markdown()
    text.body()
    return text
}


/**
 * h1-h5 sets header types
 */
public fun Markdown.h1(text: String) {
    this.text.add(MarkdownHeaderBlock(text, 1))
}

public fun Markdown.h2(text: String) {
    this.text.add(MarkdownHeaderBlock(text, 2))
}

public fun Markdown.h3(text: String) {
    this.text.add(MarkdownHeaderBlock(text, 3))
}

public fun Markdown.h4(text: String) {
    this.text.add(MarkdownHeaderBlock(text, 4))
}

public fun Markdown.h5(text: String) {
    this.text.add(MarkdownHeaderBlock(text, 5))
}


/**
 * p sets the paragraph block
 */
public fun Markdown.p(body: Markdown.() -> Unit) {
    // Body runs on this same receiver, so the paragraph's content is not grouped into its own
    // node; two newlines follow it, so +"Hi" renders as "Hi\n\n".
    this.body()
    this.text.add(MarkdownNewLineBlock())
    this.text.add(MarkdownNewLineBlock())
}


public fun Markdown.br() {
    // Adds a single newline, half of what p appends after its content.
    this.text.add(MarkdownNewLineBlock())
}


/**
 * italic sets italic style of text
 */
public fun MarkdownTextBlock.italic(body: MarkdownTextBlock.() -> Unit) {
    // Any italic, strong or strike calls made inside body land in this block, so the styles nest,
    // for example strong inside italic.
    val block = MarkdownItalicTextPart()
    block.body()
    this.text.add(block)
}

public fun Markdown.italic(body: MarkdownTextBlock.() -> Unit) {
    val block = MarkdownItalicTextPart()
    block.body()
    this.text.add(block)
}

/**
 * strong sets strong style of text
 */
public fun MarkdownTextBlock.strong(body: MarkdownTextBlock.() -> Unit) {
    val block = MarkdownStrongTextPart()
    block.body()
    this.text.add(block)
}

public fun Markdown.strong(body: MarkdownTextBlock.() -> Unit) {
    val block = MarkdownStrongTextPart()
    block.body()
    this.text.add(block)
}

/**
 * strike  sets strike style of text
 */
public fun MarkdownTextBlock.strike(body: MarkdownTextBlock.() -> Unit) {
    val block = MarkdownStrikeTextPart()
    block.body()
    this.text.add(block)
}

public fun Markdown.strike(body: MarkdownTextBlock.() -> Unit) {
    val block = MarkdownStrikeTextPart()
    block.body()
    this.text.add(block)
}

/**
 * link builds hyper ref
 */
public fun Markdown.link(text: String, link: String) {
    this.text.add(MarkdownLinkTextPart(text, link))
}

public fun MarkdownTextBlock.link(text: String, link: String) {
    this.text.add(MarkdownLinkTextPart(text, link))
}

/**
 * ol sets number list
 * function should be used with li() insertion
 */
public fun Markdown.ol(body: MarkdownEnumeratedListBlock.() -> Unit) {
    val block = MarkdownEnumeratedListBlock()
    block.body()
    this.text.add(block)
}

public fun MarkdownEnumeratedListBlock.li(body: MarkdownTextBlock.() -> Unit) {
    val block = MarkdownSimpleTextBlock()
    // The item wraps the block before body fills it, but it keeps that same block, so the later
    // additions still render; its number comes from its position at render time.
    val liBlock = MarkdownEnumeratedListItem(block)
    block.body()
    this.items.add(liBlock)
}

/**
 * ul sets list with point items
 * function should be used with li() insertion
 */
public fun Markdown.ul(body: MarkdownItemizedListBlock.() -> Unit) {
    val block = MarkdownItemizedListBlock()
    block.body()
    this.text.add(block)
}

public fun MarkdownItemizedListBlock.li(body: MarkdownTextBlock.() -> Unit) {
    val block = MarkdownSimpleTextBlock()
    val liBlock = MarkdownItemizedListItem(block)
    block.body()
    this.items.add(liBlock)
}
