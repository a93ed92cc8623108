/*
 * Turns a one-byte action id into a navigation step on a NavHostController. An instance is a
 * no-argument function, so it can be passed anywhere a click handler is expected, and it runs its
 * step each time it is invoked.
 */
package app.core

import androidx.navigation.NavHostController

class NavActionCallback(
    private val navController: NavHostController,
    private val actionId: Byte
) : () -> Unit {
    override fun invoke() {
        when (actionId) {
            0.toByte() -> { navController.navigateUp() }
            1.toByte() -> { navController.navigateUp() }
            2.toByte() -> navController.navigate("login")
            3.toByte() -> navController.navigate("register")
            // With inclusive set, popUpTo clears the back stack down to and including welcome, so
            // Back from discover does not return to it.
            4.toByte() -> navController.navigate("discover") { popUpTo("welcome") { inclusive = true } }
            5.toByte() -> { navController.navigateUp() }
            6.toByte() -> { navController.navigateUp() }
            7.toByte() -> navController.navigate("login") { popUpTo("discover") { inclusive = true } }
            8.toByte() -> { navController.navigateUp() }
            9.toByte() -> { navController.navigateUp() }
            // Without inclusive, discover stays on the stack beneath installed, so Back returns to
            // it.
            10.toByte() -> navController.navigate("installed") { popUpTo("discover") }
            11.toByte() -> navController.navigate("welcome") { popUpTo("discover") { inclusive = true } }
            12.toByte() -> navController.navigate("login") { popUpTo("discover") { inclusive = true } }
            13.toByte() -> { navController.navigateUp() }
            14.toByte() -> navController.navigate("discover") { popUpTo("welcome") { inclusive = true } }
            15.toByte() -> { navController.navigateUp() }
            16.toByte() -> navController.navigate("reset_request")
            17.toByte() -> { navController.navigateUp() }
            else -> navController.popBackStack()
        }
    }
}
