package app.core

/** The games & reviews list's filter. */
enum class ReviewFilter { ALL, PUBLISHED, TRANSLATED }
