package app.error

/**
 * The failures a screen reports, each with the status code and the message handed to its
 * listener. CONNECTION_OFF and UNEXPECTED_RESPONSE are not HTTP statuses, so their negative codes
 * never match a server reply.
 */
enum class ErrorType(val code: Int, val message: String) {
    CONNECTION_OFF(-1, "No internet connection"),
    UNEXPECTED_RESPONSE(-2, "Unexpected response from server"),
    NO_CONTENT(204, "No content found"),
    FORBIDDEN(403, "You are not allowed to view this"),
    SERVER_ERROR(500, "Internal server error"),
    BAD_GATEWAY(502, "Bad gateway"),
    ENCOUNTERED_A_SITUATION(503, "The server has encountered a situation it doesn't know how to handle"),
    SOCKET_TIMEOUT(504, "Request timed out"),
}
