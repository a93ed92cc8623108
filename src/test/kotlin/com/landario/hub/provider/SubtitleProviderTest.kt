/*
 * Reads the subtitle provider as another app would, through its content authority and the
 * ContentResolver, with no subtitles stored. Tree queries return their column sets with no rows. A
 * file URI has the subtitle MIME type but cannot be opened. The session verbs called through
 * call() answer with bundles whose valid, reason and message keys are checked case by case.
 */
package com.landario.hub.provider

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import com.landario.hub.HubApplication
import java.io.FileNotFoundException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Another app's view of the subtitle provider: the manifest's authority, through a ContentResolver. */
@RunWith(RobolectricTestRunner::class)
class SubtitleProviderTest {
    private val resolver = HubApplication.instance.contentResolver
    private val base = "content://com.landario.hub.subtitles"

    /**
     * The method name goes to the authority's base URI with a null argument; all input travels in
     * extras.
     */
    private fun call(method: String, extras: Bundle?) = resolver.call(Uri.parse(base), method, null, extras)

    @Test
    fun anotherAppReadsTheTreeAndTheSessionVerbsAnswerAsTheContractSays() {
        resolver.query(Uri.parse("$base/tree"), null, null, null, null)!!.use {
            assertEquals(listOf("doc_id", "name", "mime_type"), it.columnNames.toList())
            // Nothing is stored, so the tree has its columns but no rows.
            assertEquals(0, it.count)
        }
        resolver.query(Uri.parse("$base/tree/movie42"), null, null, null, null)!!.use {
            // A single title's listing adds size and path columns to those of the tree.
            assertEquals(listOf("doc_id", "name", "size", "mime_type", "path"), it.columnNames.toList())
            assertEquals(0, it.count)
        }
        val file = Uri.parse("$base/files/movie42/en")
        assertEquals("application/x-subtitle", resolver.getType(file))
        // The type is known from the URI alone, but opening fails because no file exists.
        assertThrows(FileNotFoundException::class.java) { resolver.openFileDescriptor(file, "r") }

        fun validate(extras: Bundle?) = call("landario_validate_session_v1", extras)!!.let {
            // getBoolean defaults to true, so a reply without a valid key would read as valid and
            // the asserts below would fail.
            Triple(it.getBoolean("valid", true), it.getString("reason"), it.getString("message"))
        }
        // Missing, blank and unknown handle ids give three distinct reason and message pairs.
        assertEquals(Triple(false, "INVALID_INPUT", "Missing handleId"), validate(Bundle()))
        assertEquals(Triple(false, "INVALID_INPUT", "Empty handleId"), validate(bundleOf("handleId" to " ")))
        assertEquals(Triple(false, "NOT_FOUND", "Handle not found"), validate(bundleOf("handleId" to "h-1")))
        // Revoking a handle that was never found still answers valid.
        assertTrue(call("landario_revoke_v1", bundleOf("handleId" to "h-1"))!!.getBoolean("valid"))
        assertTrue(call("landario_subscribe_content_v1", null)!!.getBoolean("valid"))
        // An unknown method gets no bundle at all.
        assertNull(call("landario_unknown_v1", null))
    }
}
