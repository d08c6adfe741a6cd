package com.melvavex.tmteatr.db.dao;

import com.melvavex.tmteatr.model.general.Show;

import d.a.f_2;

import java.util.List;

public interface ShowDao {
    void insert(Show show);

    /**
     * Looks up by the id column, not by the showId key.
     */
    f_2<Show> getItem(int id);

    f_2<List<Show>> getItems();

    void deleteItem(Show show);

    void deleteItem(int id);

    void deleteAll();
}
