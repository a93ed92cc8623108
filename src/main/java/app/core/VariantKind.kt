package app.core

/** Which edition of a game a variant row stands for (the catalogue's editions). */
enum class VariantKind { STANDARD, EXTENDED }
