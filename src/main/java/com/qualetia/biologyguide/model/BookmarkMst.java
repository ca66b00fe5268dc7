/*
 * Holds one bookmarked question: id, chapter number and name, question number, correct answer and
 * a status. It is filled either by the full constructor or by the empty one plus setters.
 * BookmarkQuestionTest uses the second way before adding a row.
 */
package com.qualetia.biologyguide.model;

/**
 * One row of tbl_bookmark: a bookmarked question with its chapter and correct answer.
 */
public class BookmarkMst {
    /**
     * id and status have no setters, so an object built with the empty constructor keeps both at
     * 0.
     */
    private int id, chNo, queNo, status;
    private String chName, correctAns;

    public BookmarkMst() {
    }

    public BookmarkMst(int id, int chNo, int queNo, String chName, String correctAns, int status) {
        this.id = id;
        this.chNo = chNo;
        this.queNo = queNo;
        this.chName = chName;
        this.correctAns = correctAns;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public int getChNo() {
        return chNo;
    }

    public void setChNo(int chNo) {
        this.chNo = chNo;
    }

    public int getQueNo() {
        return queNo;
    }

    public void setQueNo(int queNo) {
        this.queNo = queNo;
    }

    public String getChName() {
        return chName;
    }

    public void setChName(String chName) {
        this.chName = chName;
    }

    public String getCorrectAns() {
        return correctAns;
    }

    public void setCorrectAns(String correctAns) {
        this.correctAns = correctAns;
    }
}
