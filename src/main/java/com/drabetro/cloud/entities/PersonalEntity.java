/*
 * Same shape as MenuListEntity: a single lists field, which the personal load returns in the
 * tests.
 */
package com.drabetro.cloud.entities;

import java.util.List;

/**
 * A column's items for the held areas.
 */
public class PersonalEntity {
    private List<NewItem> lists;

    public List<NewItem> getLists() { return lists; }

    public void setLists(List<NewItem> lists) { this.lists = lists; }
}
