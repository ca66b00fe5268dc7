package com.qualetia.biologyguide.model;

import java.io.Serializable;

/**
 * One row of the bookmarkpage table: a bookmarked page of a card's (field's) chapter.
 */
public class BookmarkPageModel implements Serializable {
    private int id, field, chapterno, pageno;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setField(int field) {
        this.field = field;
    }

    public void setChapterno(int chapterno) {
        this.chapterno = chapterno;
    }

    public int getPageno() {
        return pageno;
    }

    public void setPageno(int pageno) {
        this.pageno = pageno;
    }
}
