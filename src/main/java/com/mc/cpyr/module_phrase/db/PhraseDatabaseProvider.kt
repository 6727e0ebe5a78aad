/*
 * Builds the PhraseDatabase instance from the application context, seeding it from a packaged
 * asset file. Multi-instance invalidation is on, and on a version mismatch the database is dropped
 * and recreated instead of migrated.
 */
package com.mc.cpyr.module_phrase.db

import androidx.room.Room
import lib.base.core.common.app.di.baseAppComponent

object PhraseDatabaseProvider : () -> PhraseDatabase {
    override fun invoke(): PhraseDatabase {
        // Using the application context rather than an activity keeps the long-lived database from
        // holding a screen alive.
        return Room.databaseBuilder(baseAppComponent.application().applicationContext, PhraseDatabase::class.java, o00o0Oo.o0Oo00o.oO00o0Oo.o00OOooo.o00oo.oo0OO00o(byteArrayOf(), 102))
            .createFromAsset(o00o0Oo.o0Oo00o.oO00o0Oo.o00OOooo.o00oo.oo0OO00o(byteArrayOf(), 60))
            .enableMultiInstanceInvalidation()
            .fallbackToDestructiveMigration()
            .build()
    }
}
