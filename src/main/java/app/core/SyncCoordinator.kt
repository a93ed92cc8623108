package app.core

import kotlinx.coroutines.channels.ReceiveChannel

/** Hands on ids as they come, through its channel; HubActionLambda's last mode waits for a given one. */
class SyncCoordinator(val channel: ReceiveChannel<String>)
