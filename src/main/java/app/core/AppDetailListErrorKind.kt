package app.core

/** Why the review feed could not be shown: no network and no cache (Network), or anything else. */
enum class AppDetailListErrorKind { Network, Other }
