package unnamed

/**
 * Names one of the eight text styles of TypographyStyles. AppTypography.selectTextStyle picks the
 * style by ordinal, so the order follows the fields of TypographyStyles: headings 800 to 500,
 * paragraphs 400 and 300, labels 200 and 100.
 */
enum class TypographyToken {
    HeadingsText800,
    HeadingsText700,
    HeadingsText600,
    HeadingsText500,
    ParagraphText400,
    ParagraphText300,
    LabelText200,
    LabelText100,
}
