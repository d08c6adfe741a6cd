package com.melvavex.tmteatr.db;

import a.o.f_2;
import a.o.g_2;

import android.content.Context;

import com.melvavex.tmteatr.db.dao.ShowDao;
import com.melvavex.tmteatr.db.dao.TicketDao;

public abstract class AppDatabase extends g_2 {

    private static AppDatabase INSTANCE;

    public abstract TicketDao ticketDao();
    public abstract ShowDao showDao();

    /**
     * One instance per process; later calls return it and ignore the context they pass.
     */
    public static AppDatabase getDatabase(final Context context) {
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // The application context keeps the singleton from holding on to an Activity.
                    g_2.a_2 builder = f_2.a(context.getApplicationContext(), AppDatabase.class, "tmteatr");
                    builder.b();
                    INSTANCE = (AppDatabase) builder.a();
                }
            }
        }
        return INSTANCE;
    }
}
