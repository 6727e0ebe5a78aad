/*
 * Opens PhraseDatabase.database and reads every Phrase text in id order, expecting exactly three
 * known strings. It also expects a database file named "#000066" in the app's database directory
 * and checks that a second read of the property returns the same instance. Before opening, the
 * test binds Room's MultiInstanceInvalidationService by hand.
 */
package com.mc.cpyr

import android.content.ComponentName
import android.content.Intent
import androidx.room.MultiInstanceInvalidationService
import com.mc.cpyr.module_phrase.db.PhraseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PhraseDatabaseTest {

    @Test
    fun opensDatabaseCopiedFromBundledAsset() {
        val app = RuntimeEnvironment.getApplication()
        // The host's part: Robolectric binds no service by itself.
        val service = Robolectric.setupService(MultiInstanceInvalidationService::class.java)
        // A bind request for this component now receives the service's binder instead of never
        // connecting.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MultiInstanceInvalidationService::class.java), service.onBind(Intent()))

        val database = PhraseDatabase.database
        // Queries through the raw SupportSQLite helper rather than a DAO; use closes the cursor
        // once the list is built.
        val phrases = database.openHelper.readableDatabase.query("SELECT text FROM Phrase ORDER BY id").use {
            generateSequence { if (it.moveToNext()) it.getString(0) else null }.toList()
        }
        assertEquals(listOf("Good luck!", "Scratch to win", "Try again tomorrow"), phrases)
        assertTrue(app.getDatabasePath("#000066").exists())
        // assertSame requires the cached instance back, not a second database object.
        assertSame(database, PhraseDatabase.database)
    }
}
