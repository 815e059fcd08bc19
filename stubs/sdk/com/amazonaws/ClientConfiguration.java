// Stand-in for the AWS Mobile SDK's ClientConfiguration (S3 can't be reached here): keeps the values the app sets.
package com.amazonaws;

public class ClientConfiguration {
    int maxErrorRetry;
    int connectionTimeout;
    int socketTimeout;

    public ClientConfiguration withMaxErrorRetry(int maxErrorRetry) {
        this.maxErrorRetry = maxErrorRetry;
        return this;
    }

    public ClientConfiguration withConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
        return this;
    }

    public ClientConfiguration withSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
        return this;
    }
}
