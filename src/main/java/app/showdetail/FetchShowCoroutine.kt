/*
 * Fetches one page of show detail data, stamps the show onto every series in every returned item,
 * and publishes the outcome as a ShowActionState on mutableState. The show comes from the
 * response's details when present, otherwise from cachedShowDetails kept from an earlier call, so
 * later pages without details still carry it. Unsuccessful responses are mapped by HTTP status to
 * ErrorType messages through showError, and any exception becomes an UNEXPECTED_RESPONSE error
 * state.
 */
package app.showdetail

import android.util.Log
import app.error.ErrorType
import app.showdetail.ShowActionViewModel.Companion.parseErrorMessage
import app.showdetail.ShowActionViewModel.Companion.parseErrorResponse

suspend fun ShowActionViewModel.fetchShow(
        showSlug: String,
        page: Int,
        type: String? = null
    ) {

        try {

            val params = HashMap<String, String>()
            // A null language throws here; the catch below turns that into an UNEXPECTED_RESPONSE
            // error state.
            params["lang"] = actionHandler.language!!
            params["page"] = page.toString()
            // The type is sent only when given; the collector treats "all_series" as a refresh
            // instead of an append.
            if (type != null) {
                params["type"] = type
            }
            val response = actionHandler.api.fetchShowV2(showSlug, params)
            if (response.isSuccessful) {
                // The cache is overwritten only when this response has details, so a response
                // without them keeps the previous value.
                response.body()?.getShowDetails()?.let { cachedShowDetails = it }

                // For example, a page-2 response without details reuses the show cached from page
                // 1.
                val showInSection =
                    response.body()?.getShowDetails()?.show
                        ?: cachedShowDetails?.show

                val updatedSeriesItems = response.body()
                    ?.getItems()
                    ?.map { item ->
                        val updatedSeries =
                            item.categorySeries?.map { series ->
                                series.copy(show = showInSection)
                            }
                        // Items without categorySeries pass through unchanged.
                        updatedSeries?.let {
                            item.copy(categorySeries = ArrayList(it))
                        } ?: item
                    }
                val updatedResponse =
                    updatedSeriesItems?.let {
                        // When the body has no items, the original body is published as is.
                        response.body()?.copy(items = ArrayList(it))
                    } ?: response.body()
                if (updatedResponse != null) {
                    // The type is passed along so the collector can decide between refreshing a
                    // row and appending items.
                    mutableState.value = ShowActionState.SuccessState(show = updatedResponse,type = type)

                } else {
                    // Reached only when the successful response has no body.
                    mutableState.value =
                        ShowActionState.ErrorState(
                            ErrorType.NO_CONTENT.code,
                            ErrorType.NO_CONTENT.message
                        )

                }
            } else {
                val statusCode = response.code()
                // The specific codes are checked before the generic 500..599 range, so they keep
                // their own messages instead of ENCOUNTERED_A_SITUATION.
                if (statusCode == ErrorType.FORBIDDEN.code) {
                    // The server's own message is preferred for this code, with the ErrorType text
                    // as fallback.
                    val errorMessage = parseErrorMessage(response.errorBody()) ?: ErrorType.FORBIDDEN.message
                    showError(statusCode, errorMessage.toString())
                } else if (statusCode == ErrorType.SERVER_ERROR.code) {
                    showError(statusCode, ErrorType.SERVER_ERROR.message.toString())
                } else if (statusCode == ErrorType.SOCKET_TIMEOUT.code) {
                    showError(statusCode, ErrorType.SOCKET_TIMEOUT.message.toString())
                } else if (statusCode == ErrorType.BAD_GATEWAY.code) {
                    showError(statusCode, ErrorType.BAD_GATEWAY.message.toString())
                } else if (statusCode in 500..599) {
                    showError(
                        statusCode,
                        ErrorType.ENCOUNTERED_A_SITUATION.message.toString()
                    )
                } else {
                    val errorMessage =
                        parseErrorMessage(response.errorBody())

                    // A non-empty message parsed from the error body is shown directly.
                    if (errorMessage != null && errorMessage.isNotEmpty()) {
                        showError(statusCode, errorMessage)
                        Log.d("HTTP_ERROR1", errorMessage)
                    } else {

                        // The parsed error response is only logged; the user sees the status plus
                        // generic text, for example "404 " followed by UNEXPECTED_RESPONSE's
                        // message.
                        val errorMessage2 =
                            parseErrorResponse(response.errorBody())
                        Log.d("HTTP_ERROR2", errorMessage2.toString())
                        showError(
                            statusCode,
                            statusCode.toString() + " " + ErrorType.UNEXPECTED_RESPONSE.message
                        )

                    }
                }
            }
        } catch (ex: Exception) {
            Log.d("ShowDetailViewModel", ex.toString())
            mutableState.value =
                ShowActionState.ErrorState(
                    ErrorType.UNEXPECTED_RESPONSE.code,
                    ErrorType.UNEXPECTED_RESPONSE.message
                )
        }
    }
