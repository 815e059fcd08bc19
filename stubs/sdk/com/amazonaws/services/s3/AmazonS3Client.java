// Stand-in for the AWS Mobile SDK's S3 client: S3 can't be reached here, so objects are "put" as
// files under a local folder (<app files>/s3/<bucket>/<key>); see TransferUtility.
package com.amazonaws.services.s3;

import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;

public class AmazonS3Client {
    final CognitoCachingCredentialsProvider credentialsProvider;
    final Region region;
    final ClientConfiguration configuration;

    public AmazonS3Client(CognitoCachingCredentialsProvider credentialsProvider, Region region,
                          ClientConfiguration configuration) {
        this.credentialsProvider = credentialsProvider;
        this.region = region;
        this.configuration = configuration;
    }
}
