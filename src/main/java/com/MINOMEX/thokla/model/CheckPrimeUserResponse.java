/*
 * Shape of the prime-status reply: a primeStatus object holding a result list, each entry giving
 * an isPremium number and an expiry date string.
 */
package com.MINOMEX.thokla.model;

import java.util.ArrayList;

public class CheckPrimeUserResponse {

    private PrimeStatus primeStatus;

    public PrimeStatus getPrimeStatus() {
        return primeStatus;
    }

    public class PrimeStatus {
        private ArrayList<Result> result;

        public ArrayList<Result> getResult() {
            return result;
        }
    }

    public class Result {
        private int isPremium;
        private String expiryDate;

        public int getIsPremium() {
            return isPremium;
        }

        public String getExpiryDate() {
            return expiryDate;
        }
    }
}
