/*
 * Room entity with an integer primary key id and its text; Room names the table Phrase.
 */
package lib.module.feature.phrase.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Phrase(@PrimaryKey val id: Int, val text: String)
