/*
 * Builds its own DbRepository from the Application and forwards each call to it unchanged. The
 * only logic it adds is deleteAll, which chooses the repository's delete-all calls by class.
 */
package com.melvavex.tmteatr.db.viewmodel;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;

import com.melvavex.tmteatr.db.repository.DbRepository;
import com.melvavex.tmteatr.model.general.Show;
import com.melvavex.tmteatr.model.general.Ticket;

import io.reactivex.Flowable;

import java.util.List;

public class DbViewModel extends AndroidViewModel {

    private DbRepository mRep;

    public DbViewModel(Application app) {
        super(app);
        mRep = new DbRepository(app);
    }

    /**
     * Matching is by fully qualified class name: Ticket.class clears tickets, Show.class clears
     * shows, and any other class is skipped. An empty call does nothing, and a duplicate class
     * queues the deletion twice. A null element throws inside the loop; the catch logs it and the
     * remaining classes are not processed.
     */
    public void deleteAll(Class... params) {
        try {
            for (Class obj: params) {
                if (obj.getName().equals(Ticket.class.getName())) {
                    mRep.deleteAllTicket();
                } else if(obj.getName().equals(Show.class.getName())) {
                    mRep.deleteAllShow();
                }
            }
        } catch (Exception e) {
            Log.e("ERROR", "-");
        }
    }

    public void deleteShow(int showId) {
        mRep.deleteShow(showId);
    }

    public void deleteTicket(Ticket ticket) {
        mRep.deleteTicket(ticket);
    }

    public Flowable<Show> getShow(int showId) {
        return mRep.getShow(showId);
    }

    public Flowable<List<Show>> getShows() {
        return mRep.getShows();
    }

    public Flowable<Ticket> getTicket(int ticket_id) {
        return mRep.getTicket(ticket_id);
    }

    public Flowable<Ticket> getTicket(String uniqueCode) {
        return mRep.getTicket(uniqueCode);
    }

    public Flowable<List<Ticket>> getTickets() {
        return mRep.getTickets();
    }

    public void insert(Show show) {
        mRep.insert(show);
    }

    public void insert(Ticket ticket) {
        mRep.insert(ticket);
    }

    public void update(Ticket ticket) {
        mRep.update(ticket);
    }
}
