/*
 * Gson model for the email-check reply: a checkEmail object that carries a registration flag and a
 * message, filled from JSON keys with matching names.
 */
package com.MINOMEX.thokla.model;

public class CheckEmailResponse {

    private CheckEmail checkEmail;

    public CheckEmail getCheckEmail() {
        return checkEmail;
    }

    public void setCheckEmail(CheckEmail checkEmail) {
        this.checkEmail = checkEmail;
    }

    public class CheckEmail {
        /**
         * Read through isUserRegistrationStatus, and stays false when the JSON omits the key.
         */
        private boolean userRegistrationStatus;
        private String message;

        public boolean isUserRegistrationStatus() {
            return userRegistrationStatus;
        }

        public void setUserRegistrationStatus(boolean userRegistrationStatus) {
            this.userRegistrationStatus = userRegistrationStatus;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
