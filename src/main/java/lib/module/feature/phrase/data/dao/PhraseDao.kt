/*
 * Room DAO interface for phrases that declares no query methods.
 */
package lib.module.feature.phrase.data.dao

import androidx.room.Dao

@Dao
interface PhraseDao
