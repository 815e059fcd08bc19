/*
 * Builds one cached Amazon S3 client per instance, which authenticates through a Cognito caching
 * credentials provider in region AP_SOUTH_1. It also builds a TransferUtility bound to that client
 * with a fixed default bucket. The init block already builds the TransferUtility, which calls
 * s3Client() to create the client, so both exist once the constructor returns and the getters hand
 * back the cached objects. Every context passed to the AWS SDK is the application context.
 */
package app.util

import android.content.Context
import com.amazonaws.ClientConfiguration
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client

class S3UploadManager(private val context: Context) {

    companion object {
        private const val S3_BUCKET_NAME = "example-raw-videos"
    }

    private var s3Client: AmazonS3Client? = null
    private var transferUtility: TransferUtility? = null
    private var credentialsProvider: CognitoCachingCredentialsProvider? = null

    init {
        transferUtility =
            TransferUtility.builder().context(context.applicationContext).s3Client(s3Client())
                .defaultBucket(S3_BUCKET_NAME).build()
    }

    fun s3Client(): AmazonS3Client {
        if (s3Client == null) {
            // Allows up to 3 retries on error, with connection and socket timeouts of 150000 ms,
            // that is 150 seconds.
            val clientConfig =
                ClientConfiguration().withMaxErrorRetry(3).withConnectionTimeout(150000)
                    .withSocketTimeout(150000)
            if (credentialsProvider == null) {
                credentialsProvider = CognitoCachingCredentialsProvider(
                    context.applicationContext,  /* Context of Application */
                    "COGNITO_IDENTITY_POOL_ID",  /* Identity Pool ID */
                    Regions.AP_SOUTH_1 /* Region */
                )
            }

            s3Client =
                AmazonS3Client(credentialsProvider!!, Region.getRegion(Regions.AP_SOUTH_1), clientConfig)
        }
        return s3Client!!
    }

    fun getTransferUtility(): TransferUtility {
        // Obtains the network-loss handler singleton on every call, before the transfer utility is
        // returned.
        TransferNetworkLossHandler.getInstance(context.applicationContext)
        if (transferUtility == null) {
            transferUtility =
                TransferUtility.builder().context(context.applicationContext).s3Client(s3Client())
                    .defaultBucket(S3_BUCKET_NAME).build()
        }
        return transferUtility!!
    }
}
