package com.MINOMEX.thokla.model;

import java.util.ArrayList;

public class PriceResponse {

    private Price price;

    public Price getPrice() {
        return price;
    }

    public class Price {
        private ArrayList<Result> result;

        public ArrayList<Result> getResult() {
            return result;
        }
    }

    public class Result {
        private String basePrice;
        private String dollarPrice;
        private String rupeePrice;

        public String getBasePrice() {
            return basePrice;
        }

        public String getDollarPrice() {
            return dollarPrice;
        }

        public String getRupeePrice() {
            return rupeePrice;
        }
    }
}
