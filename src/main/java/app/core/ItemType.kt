package app.core

/** What kind of catalogue item an AppItem is. */
enum class ItemType { APPLICATION }
