package onetap

/** The token, asId, uid and timer settings of one intent under the name the retry flow uses. */
internal typealias TokenWithTimer = TokenAsIdUIdAndTimerSettings
