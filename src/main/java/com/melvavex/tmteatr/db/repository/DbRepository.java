/*
 * Routes reads and writes for shows and tickets to the two DAOs taken from AppDatabase. Reads hand
 * back the DAO's Flowable directly, so callers subscribe and receive whatever the DAO emits. Each
 * write is wrapped in its own static AsyncTask subclass, which holds one DAO and makes a single
 * DAO call in doInBackground, off the main thread. Write methods return as soon as the task is
 * queued and report neither completion nor errors, so a read issued right after a write may not
 * see it yet.
 */
package com.melvavex.tmteatr.db.repository;

import android.app.Application;
import android.os.AsyncTask;

import com.melvavex.tmteatr.db.AppDatabase;
import com.melvavex.tmteatr.db.dao.ShowDao;
import com.melvavex.tmteatr.db.dao.TicketDao;
import com.melvavex.tmteatr.model.general.Show;
import com.melvavex.tmteatr.model.general.Ticket;

import io.reactivex.Flowable;

import java.util.List;

public class DbRepository {

    /**
     * Both DAOs come from the same AppDatabase instance in the constructor and are shared with
     * every task the write methods create.
     */
    private ShowDao mShowDao;
    private TicketDao mTicketDao;

    public DbRepository(Application application) {
        AppDatabase db = AppDatabase.getDatabase(application);

        mShowDao = db.showDao();
        mTicketDao = db.ticketDao();
    }

    /**
     * Each write builds a fresh task because an AsyncTask instance can be executed only once. With
     * plain execute, tasks run one after another on AsyncTask's serial executor, so writes are
     * applied in call order.
     */
    public void deleteAllShow() {
        new deleteAllShowAsyncTask(mShowDao).execute();
    }

    public void deleteAllTicket() {
        new deleteAllTicketAsyncTask(mTicketDao).execute();
    }

    /**
     * Only the id is passed, and the show DAO deletes by id; tickets, by contrast, are deleted by
     * passing the whole Ticket entity.
     */
    public void deleteShow(int showId) {
        new deleteShowAsyncTask(mShowDao).execute(showId);
    }

    public void deleteTicket(Ticket ticket) {
        new deleteTicketAsyncTask(mTicketDao).execute(ticket);
    }

    public Flowable<Show> getShow(int showId) {
        return mShowDao.getItem(showId);
    }

    public Flowable<List<Show>> getShows() {
        return mShowDao.getItems();
    }

    /**
     * Two overloads look up one ticket: by numeric id here, and by unique code in the String
     * version below.
     */
    public Flowable<Ticket> getTicket(int ticket_id) {
        return mTicketDao.getItem(ticket_id);
    }

    public Flowable<Ticket> getTicket(String uniqueCode) {
        return mTicketDao.getItem(uniqueCode);
    }

    public Flowable<List<Ticket>> getTickets() {
        return mTicketDao.getItems();
    }

    public void insert(Show show) {
        new insertShowAsyncTask(mShowDao).execute(show);
    }

    public void insert(Ticket ticket) {
        new insertTicketAsyncTask(mTicketDao).execute(ticket);
    }

    public void update(Ticket ticket) {
        new updateTicketAsyncTask(mTicketDao).execute(ticket);
    }

    //delete Ticket Task
    protected static class deleteTicketAsyncTask extends AsyncTask <Ticket, Void, Void> {
        private TicketDao dao;

        deleteTicketAsyncTask(TicketDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(final Ticket... params) {
            // Only params[0] is used. Every public write method passes exactly one argument, so
            // any further arguments would be ignored.
            dao.deleteItem(params[0]);
            return null;
        }
    }

    //delete all Tickets Task
    protected static class deleteAllTicketAsyncTask extends AsyncTask<Void, Void, Void> {
        private TicketDao dao;

        deleteAllTicketAsyncTask(TicketDao dao) {
            this.dao = dao;
        }

        @Override
        protected Void doInBackground(final Void... params) {
            // Runs with no arguments, since the delete-all tasks are started with an empty
            // execute().
            dao.deleteAll();
            return null;
        }
    }

    //delete Show Task
    protected static class deleteShowAsyncTask extends AsyncTask <Integer, Void, Void> {
        private ShowDao showDao;
        deleteShowAsyncTask(ShowDao dao) {
            this.showDao = dao;
        }

        @Override
        protected Void doInBackground(final Integer... params) {
            // params[0] is an Integer autoboxed from deleteShow's int, so it is never null here.
            showDao.deleteItem(params[0]);
            return null;
        }
    }

    //delete all Shows Task
    protected static class deleteAllShowAsyncTask extends AsyncTask<Void, Void, Void> {
        private ShowDao showDao;
        deleteAllShowAsyncTask(ShowDao dao) {
            this.showDao = dao;
        }

        @Override
        protected Void doInBackground(final Void... params) {
            showDao.deleteAll();
            return null;
        }
    }

    //update Ticket
    protected static class updateTicketAsyncTask extends AsyncTask<Ticket, Void, Void> {
        private TicketDao mAsyncTaskDao;
        updateTicketAsyncTask(TicketDao dao) {
            this.mAsyncTaskDao = dao;
        }
        @Override
        protected Void doInBackground(final Ticket... params) {
            mAsyncTaskDao.updateItem(params[0]);
            return null;
        }
    }

    //insert Ticket
    protected static class insertTicketAsyncTask extends AsyncTask<Ticket, Void, Void> {
        private TicketDao mAsyncTaskDao;
        insertTicketAsyncTask(TicketDao dao) {
            this.mAsyncTaskDao = dao;
        }
        @Override
        protected Void doInBackground(final Ticket... params) {
            mAsyncTaskDao.insert(params[0]);
            return null;
        }
    }

    //insert Show
    protected static class insertShowAsyncTask extends AsyncTask<Show, Void, Void> {
        private ShowDao mAsyncTaskDao;

        insertShowAsyncTask(ShowDao dao) {
            this.mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final Show... params) {
            mAsyncTaskDao.insert(params[0]);
            return null;
        }
    }
}
