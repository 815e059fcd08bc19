/*
 * Gives one process-wide Room database, built on the application context and created lazily under
 * a lock.
 */
package com.dorvador.sdk.mediation.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * The mediation's own database (dorvador_mediation.db).
 */
abstract class PlacementDatabase : RoomDatabase() {
    abstract fun placementViewDao(): PlacementViewDao

    companion object {
        @Volatile
        private var instance: PlacementDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): PlacementDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    PlacementDatabase::class.java,
                    "dorvador_mediation.db",
                ).build().also { instance = it }
            }
    }
}
