/*
 * Shape of the login reply: a login object whose flag says whether sign-in succeeded and whose
 * message LoginActivity shows when it did not.
 */
package com.MINOMEX.thokla.model;

public class LoginResponse {

    private Login login;

    public Login getLogin() {
        return login;
    }

    public class Login {
        private boolean loginStatus;
        private String message;

        public boolean isLoginStatus() {
            return loginStatus;
        }

        public String getMessage() {
            return message;
        }
    }
}
