/*
 * Holds the list of question sets read from the questionairs JSON asset. Each MetaData entry
 * carries a string id, name, owning category id and solved marker.
 */
package com.MINOMEX.thokla.model;

import java.util.ArrayList;

public class MPSCQuestionairs {

    private ArrayList<MetaData> result;

    public ArrayList<MetaData> getResult() {
        return result;
    }

    public void setResult(ArrayList<MetaData> result) {
        this.result = result;
    }

    public class MetaData {

        private String id;
        private String name;
        /**
         * Matches the id of an MPSCCategories.MetaData, also a string. With no rename annotation,
         * the field name itself has to match the JSON key.
         */
        private String category_id;
        private String issolved;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getIssolved() {
            return issolved;
        }

        public void setIssolved(String issolved) {
            this.issolved = issolved;
        }
    }
}
