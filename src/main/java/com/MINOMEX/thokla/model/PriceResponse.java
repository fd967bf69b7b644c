/*
 * Shape of the price reply: a price object with a result list of base, dollar and rupee prices,
 * each kept as text.
 */
package com.MINOMEX.thokla.model;

import java.util.ArrayList;

public class PriceResponse {

    private Price price;

    public Price getPrice() {
        return price;
    }

    /**
     * true when the answer holds a price to show and to pay
     */
    public boolean hasPrice() {
        // Each level is checked in turn, so a reply missing price, missing its list or holding an
        // empty list counts as having no price. When this returns true, result entry 0 is there to
        // read.
        return price != null && price.getResult() != null && !price.getResult().isEmpty();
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
