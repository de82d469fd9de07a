// Stand-in for the Facebook SDK's GraphResponse (passed along with the answer; nothing reads it).
package com.facebook;

public class GraphResponse {

    GraphResponse() {
    }
}
