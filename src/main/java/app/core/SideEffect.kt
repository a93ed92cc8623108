// What a finished sign-in step asks NavigationEffectLauncher.navigateFromState to do.
package app.core

enum class SideEffect { LoginSuccess, ResetPasswordSuccess }
