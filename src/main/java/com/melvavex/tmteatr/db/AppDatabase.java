/*
 * Keeps one Room database for the whole process, built lazily on the first getDatabase call,
 * through which callers reach the ticket and show DAOs.
 */
package com.melvavex.tmteatr.db;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import android.content.Context;

import com.melvavex.tmteatr.db.dao.ShowDao;
import com.melvavex.tmteatr.db.dao.TicketDao;
import com.melvavex.tmteatr.utils.AppConstants;

public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase INSTANCE;

    public abstract TicketDao ticketDao();
    public abstract ShowDao showDao();

    public static AppDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // The application context is used so that the shared instance never holds on
                    // to a shorter-lived context passed in by the caller.
                    RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, AppConstants.DB_NAME);
                    // If the stored schema version has no migration path, Room drops and recreates
                    // the tables, so local data is lost instead of the open failing.
                    builder.fallbackToDestructiveMigration();
                    INSTANCE = builder.build();
                }
            }
        }
        return INSTANCE;
    }
}
