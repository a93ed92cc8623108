package app.core

/** How a list of apps is laid out: Network as grid tiles, Feed as list rows. */
enum class SurfaceShape { Network, Feed }
