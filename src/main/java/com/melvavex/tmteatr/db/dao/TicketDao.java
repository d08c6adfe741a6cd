/*
 * Contract for ticket rows: insert, update, observe one ticket by numeric id or by unique code,
 * observe all tickets as Flowables, and delete.
 */
package com.melvavex.tmteatr.db.dao;

import com.melvavex.tmteatr.model.general.Ticket;

import io.reactivex.Flowable;

import java.util.List;

public interface TicketDao {
    void insert(Ticket ticket);

    Flowable<Ticket> getItem(int id);

    Flowable<Ticket> getItem(String unique_code);

    Flowable<List<Ticket>> getItems();

    void deleteItem(Ticket ticket);

    void deleteItem(int ticketId);

    void deleteAll();

    void updateItem(Ticket ticket);
}
