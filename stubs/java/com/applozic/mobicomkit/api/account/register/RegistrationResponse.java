// Stand-in for Applozic's RegistrationResponse: the answer to a chat user registration.
package com.applozic.mobicomkit.api.account.register;

public class RegistrationResponse {
    private final String message;

    public RegistrationResponse(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "RegistrationResponse{message='" + message + "'}";
    }
}
