package app.core

/** A content-access handle the subtitle provider holds for another app, by its id. */
class SessionHandle
