package com.melvavex.tmteatr.db.dao;

import com.melvavex.tmteatr.model.general.Ticket;

import d.a.f_2;

import java.util.List;

/**
 * Tickets hold both an autoincrement ticketId key and a separate, non-unique id column.
 */
public interface TicketDao {
    void insert(Ticket ticket);

    f_2<Ticket> getItem(int id);

    f_2<Ticket> getItem(String unique_code);

    f_2<List<Ticket>> getItems();

    void deleteItem(Ticket ticket);

    void deleteItem(int ticketId);

    void deleteAll();

    void updateItem(Ticket ticket);
}
