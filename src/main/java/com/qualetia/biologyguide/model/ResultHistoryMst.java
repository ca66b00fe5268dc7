/*
 * Holds one finished mock test as ResultActivity saves it and the history list reads it back. It
 * is built only through the ten-argument constructor, and every field is read-only afterwards.
 */
package com.qualetia.biologyguide.model;

/**
 * One row of tbl_result_history: a finished mock test with its counts and time.
 */
public class ResultHistoryMst {
    /**
     * status has no getter; ResultActivity always saves 1 there.
     */
    private int id, attempted_question, correct, incorrect, skipped, chapter_no, status;
    private String chapter_name, test_date, time_taken;

    /**
     * The argument order differs from the field order: name and date come first, and time_taken
     * sits between attempted and correct, so positional calls must follow this list.
     * ResultActivity passes id 0 and a null test_date.
     */
    public ResultHistoryMst(int id, String chapter_name, String test_date, int attempted_question, String time_taken,
                            int correct, int incorrect, int skipped, int chapter_no, int status) {
        this.id = id;
        this.chapter_name = chapter_name;
        this.test_date = test_date;
        this.attempted_question = attempted_question;
        this.time_taken = time_taken;
        this.correct = correct;
        this.incorrect = incorrect;
        this.skipped = skipped;
        this.chapter_no = chapter_no;
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public String getTest_date() {
        return test_date;
    }

    public int getAttempted_question() {
        return attempted_question;
    }

    public String getTime_taken() {
        return time_taken;
    }

    /**
     * correct and incorrect give the score: for example, 5 correct and 2 incorrect make 5×4−2 =
     * 18.0 out of (5+2)×4 = 28.0.
     */
    public int getCorrect() {
        return correct;
    }

    public int getIncorrect() {
        return incorrect;
    }

    public int getSkipped() {
        return skipped;
    }

    public int getChapter_no() {
        return chapter_no;
    }
}
