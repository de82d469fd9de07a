// Stand-in for the LinkedIn SDK's ApiResponse: the JSON body of an answer.
package com.linkedin.platform.listeners;

public class ApiResponse {
    private final String responseData;

    public ApiResponse(String responseData) {
        this.responseData = responseData;
    }

    public String getResponseDataAsString() {
        return responseData;
    }
}
