package app.core

/** A review's state in the publishing workflow (the server's review states). */
enum class ReviewStatus { DRAFT, PENDING, PUBLISHED, RETURNED }
