/*
 * An unchecked exception that carries a numeric error code alongside its message.
 */
package com.example.cantonese.retrifit.http;

public class Fault extends RuntimeException {

    private int errorCode;

    public Fault(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
