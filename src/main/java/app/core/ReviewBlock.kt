package app.core

/**
 * One block of a review's body as the detail screen draws it (ReviewBodyBlock): Heading,
 * ParagraphBlock, QuoteBlock, CodeBlock or ImageBlock, made from the server's blocks.
 */
sealed class ReviewBlock
