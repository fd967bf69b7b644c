/*
 * Shape of the registration reply: a registration object whose flag decides whether LoginActivity
 * goes on to the dashboard or shows the message.
 */
package com.MINOMEX.thokla.model;

public class RegistrationResponse {

    private Registration registration;

    public Registration getRegistration() {
        return registration;
    }

    public class Registration {
        private boolean registrationStatus;
        private String message;

        public boolean isRegistrationStatus() {
            return registrationStatus;
        }

        public String getMessage() {
            return message;
        }
    }
}
