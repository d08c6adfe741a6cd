/*
 * Contract for show rows: insert, observe one show or all shows as Flowables, and delete by
 * entity, by id or everything.
 */
package com.melvavex.tmteatr.db.dao;

import com.melvavex.tmteatr.model.general.Show;

import io.reactivex.Flowable;

import java.util.List;

public interface ShowDao {
    void insert(Show show);

    Flowable<Show> getItem(int id);

    Flowable<List<Show>> getItems();

    void deleteItem(Show show);

    void deleteItem(int id);

    void deleteAll();
}
