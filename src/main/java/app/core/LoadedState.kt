/*
 * Profile UI state holding the loaded account; toString labels it Loaded.
 */
package app.core

import com.landario.hub.data.api.MeResponse

data class LoadedState(val account: MeResponse) : ProfileUiState() {
    override fun toString(): String = "Loaded(account=$account)"
}
