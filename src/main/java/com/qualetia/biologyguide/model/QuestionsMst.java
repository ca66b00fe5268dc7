/*
 * Carries either a question row, through the six-argument constructor, or a chapter entry, through
 * the three-argument one. Only the chapter number, question number, chapter name and answer can be
 * read back.
 */
package com.qualetia.biologyguide.model;

import java.io.Serializable;

/**
 * One row of table_questions, or one chapter entry (number, name and question count) of the
 * chapter list.
 */
public class QuestionsMst implements Serializable {
    private int id, ch_no, que_no, status;
    private String ch_name, ans;

    public QuestionsMst(int id, int ch_no, int que_no, String ch_name, int status, String ans) {
        this.id = id;
        this.ch_no = ch_no;
        this.que_no = que_no;
        this.ch_name = ch_name;
        this.status = status;
        this.ans = ans;
    }

    /**
     * In this form que_no carries the count, so what getQue_no means depends on which constructor
     * built the object. id and status stay 0 and ans stays null.
     */
    public QuestionsMst(int ch_no, String ch_name, int que_no) {
        this.ch_no = ch_no;
        this.ch_name = ch_name;
        this.que_no = que_no;
    }

    public int getCh_no() {
        return ch_no;
    }

    public int getQue_no() {
        return que_no;
    }

    public String getCh_name() {
        return ch_name;
    }

    public String getAns() {
        return ans;
    }
}
