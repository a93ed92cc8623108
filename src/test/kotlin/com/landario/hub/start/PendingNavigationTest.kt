/*
 * Checks under Robolectric that a navigation event queued before the NavHost has a graph still
 * reaches its route once the graph appears. The activity first composes only the effect holding
 * the pending event, then the test turns the graph on and idles the main looper, expecting the
 * controller to end on that event's route.
 */
package com.landario.hub.start

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.core.NavEvent
import app.core.PendingNavigationEffect
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PendingNavigationTest {
    /** A session restored offline can send its event before the NavHost has set its graph. */
    @Test
    fun anEventBeforeTheGraphIsSetNavigatesOnceItIs() {
        val graphShown = mutableStateOf(false)
        lateinit var navController: NavHostController
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            navController = rememberNavController()
            val pendingEvent = remember { mutableStateOf<NavEvent?>(NavEvent("discover")) }
            // The effect restarts whenever the pending event changes, and remember keeps one
            // PendingNavigationEffect across recompositions, so turning the graph on does not
            // build a new one.
            LaunchedEffect(pendingEvent.value, remember { PendingNavigationEffect(navController, pendingEvent, null, 0) })
            // The NavHost is composed only after graphShown is set, so during the first idle the
            // event is already pending while the controller has no graph.
            if (graphShown.value) NavHost(navController, "welcome") {
                composable("welcome") { Text("welcome") }
                composable("discover") { Text("discover") }
            }
        }
        // This second of idling runs the effect with no graph set, which is the case under test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        graphShown.value = true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The start destination is welcome, so a current route of discover can only come from the
        // event held from before the graph was set.
        assertEquals("discover", navController.currentDestination?.route)
    }
}
