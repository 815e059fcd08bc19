package com.dorvador.sdk.mediation;

/**
 * An ad load or show failure: the mediation code and its message. Codes used by the SDK: 1 config
 * not found, 2 placement not found, 3 no fill, 5 format not supported by the adapter, 6 internal
 * error; adapters pass on their network's own codes.
 */
public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "AdError(" + errorCode + ", " + errorMessage + ")";
    }
}
