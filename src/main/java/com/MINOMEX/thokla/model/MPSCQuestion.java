/*
 * Gson model for a list of quiz questions under a result key: each MetaData entry holds an id, the
 * question text, four option strings, the correct option and the owning questionnaire id, all as
 * strings. The same field names are the question-table column names in Constants, and userAnswer
 * lives only in memory.
 */
package com.MINOMEX.thokla.model;

import java.util.ArrayList;

public class MPSCQuestion {


    /**
     * Null until it is set or filled by Gson; a missing result key leaves it null rather than
     * empty.
     */
    private ArrayList<MetaData> result;

    public ArrayList<MetaData> getResult() {
        return result;
    }

    public void setResult(ArrayList<MetaData> result) {
        this.result = result;
    }

    public class MetaData {

        private String id;
        private String question;
        private String ques_opt1;
        private String ques_opt2;
        private String ques_opt3;
        private String ques_opt4;
        /**
         * Stored as a string while userAnswer is an int, so comparing the two needs a conversion.
         */
        private String ques_corrOpt;
        private String questinnairID;
        /**
         * transient keeps Gson from reading or writing this field, so it is 0 after parsing and
         * never appears in serialized JSON.
         */
        private transient int userAnswer;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getQues_opt1() {
            return ques_opt1;
        }

        public void setQues_opt1(String ques_opt1) {
            this.ques_opt1 = ques_opt1;
        }

        public String getQues_opt2() {
            return ques_opt2;
        }

        public void setQues_opt2(String ques_opt2) {
            this.ques_opt2 = ques_opt2;
        }

        public String getQues_opt3() {
            return ques_opt3;
        }

        public void setQues_opt3(String ques_opt3) {
            this.ques_opt3 = ques_opt3;
        }

        public String getQues_opt4() {
            return ques_opt4;
        }

        public void setQues_opt4(String ques_opt4) {
            this.ques_opt4 = ques_opt4;
        }

        public String getQues_corrOpt() {
            return ques_corrOpt;
        }

        public void setQues_corrOpt(String ques_corrOpt) {
            this.ques_corrOpt = ques_corrOpt;
        }

        public String getQuestinnairID() {
            return questinnairID;
        }

        public void setQuestinnairID(String questinnairID) {
            this.questinnairID = questinnairID;
        }

        public int getUserAnswer() {
            return userAnswer;
        }

        public void setUserAnswer(int userAnswer) {
            this.userAnswer = userAnswer;
        }
    }
}
