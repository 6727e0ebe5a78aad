/*
 * Sets up a single shared Room database of Phrase entities, version 1, with no exported schema.
 * The companion holds the instance, which is built lazily on first read of `database`, and
 * PhraseDatabaseProvider supplies the build steps.
 */
package com.mc.cpyr.module_phrase.db

import androidx.room.Database
import androidx.room.RoomDatabase
import lib.module.feature.phrase.data.Phrase
import lib.module.feature.phrase.data.dao.PhraseDao

@Database(entities = [Phrase::class], version = 1, exportSchema = false)
abstract class PhraseDatabase : RoomDatabase() {
    abstract fun phraseDao(): PhraseDao

    companion object {
        init {
            o00o0Oo.o0Oo00o.oO00o0Oo.o00OOooo.o00oo.oo0OO00o(byteArrayOf(), 102)
        }

        /**
         * The first access runs PhraseDatabaseProvider once, and every later read returns that
         * same instance.
         */
        val database by lazy(PhraseDatabaseProvider)
    }
}
