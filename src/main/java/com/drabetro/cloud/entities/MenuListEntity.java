/*
 * Holds one page's items. NewsConverter always sets a non-null list here, which may be empty.
 */
package com.drabetro.cloud.entities;

import java.util.List;

/**
 * A page of a column's news.
 */
public class MenuListEntity {
    private List<NewItem> lists;

    public List<NewItem> getLists() { return lists; }

    public void setLists(List<NewItem> lists) { this.lists = lists; }
}
